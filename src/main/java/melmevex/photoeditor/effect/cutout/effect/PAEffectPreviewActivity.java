/*
 * Shows one group of effects as a swipeable banner, lets the user pick either one photo or two
 * photos to match the shown effect, and then opens the processing screen or the VIP page. The
 * group id and item id arrive as intent extras and are looked up in an EffectRepository; the
 * resulting group feeds the pager adapter. Each page change calls applyBannerSelection, which
 * picks the photo mode and hints. A pick button opens the image picker with an action string, and
 * a local broadcast with that same action carries the chosen URI back to the receiver, which fills
 * the matching slot and calls updateButtonState. The continue button's selected flag gates
 * startProcess, which hands URIs to PAEffectProcessActivity through its static fields; the
 * receiver is registered in onCreate and unregistered in onDestroy.
 */
package melmevex.photoeditor.effect.cutout.effect;

import broadcast.LocalBroadcaster;

import util.DensityUtils;
import util.PermissionHelper;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.tmall.ultraviewpager.UltraViewPager;

import ads.AdConfig;
import ads.BackSaveAds;

import app.effect.EffectGroup;
import app.effect.EffectItem;
import app.effect.EffectItemWithValue;
import app.effect.EffectRepository;

import imageloader.ImageLoader;

import melmevex.photoeditor.effect.cutout.R;
import melmevex.photoeditor.effect.cutout.libcommon.aieffect.PAAnimImageView;
import melmevex.photoeditor.effect.cutout.libcommon.ui.activity.BaseActivity;
import melmevex.photoeditor.effect.cutout.libcommon.vip.VipManager;

import cache.CachePolicy;

/**
 * 道具预览页面。
 */
public class PAEffectPreviewActivity extends BaseActivity {
    /**
     * Fraction of the screen width given to each banner card. It sizes the card in instantiateItem
     * and also sets the pager side padding, so neighbouring cards show at the edges; on a 1080 px
     * wide screen a card is 675 px.
     */
    private final float bannerWidthRatio = 0.625f;
    private final PermissionHelper permissionHelper = new PermissionHelper();
    /**
     * Read from the intent with a default of 0; both ids are forwarded to the processing screen,
     * and magicId is updated on every page change.
     */
    private int groupId;
    private int magicId;
    /**
     * Stays null when no group matches groupId; the adapter then reports zero pages and the title
     * and initial selection are skipped.
     */
    private EffectGroup effectGroup;

    /** 点击选图的广播接收 */
    private BroadcastReceiver pickReceiver;
    /** 整张图的 uri */
    private Uri onePhotoUri;
    /** 第一张图的 uri */
    private Uri photo1Uri;
    /** 第二张图的 uri */
    private Uri photo2Uri;
    /** 选择单张图的标题 */
    private TextView chooseOneHint;
    /** 选择两张图的标题 */
    private TextView chooseTwoHint;
    /**
     * Visible only for an EffectItemWithValue whose label resource is non-zero.
     */
    private View singlePhotoContainer;
    /** 多人 2 人视图 */
    private View collageView;
    /** 合拍 */
    private View coupleView;
    /** 整张图片 */
    private ImageView onePhotoView;
    /** 第一张图片 */
    private ImageView photo1View;
    /** 重新选择单张图片 */
    private TextView reselectOneText;
    /** 重新选择第一张图片 */
    private TextView reselect1Text;
    /** 第二张图片 */
    private ImageView photo2View;
    /** 重新选择第二张图片 */
    private TextView reselect2Text;
    /** 开始按钮 */
    private TextView continueButton;
    /** 当前显示的 banner */
    private View currentBannerView;

    // 申请权限
    private void requestPickImage(final String action) {
        // The callback is replaced on every request, so it always launches the picker for the most
        // recent action.
        permissionHelper.setCallback(new PermissionHelper.Callback() {
            @Override
            public void onGranted() {
                launchPicker();
            }

            @Override
            public void onDenied() {
                // Denial also opens the picker, so the picker appears whatever the permission
                // outcome is.
                launchPicker();
            }

            private void launchPicker() {
                Intent intent = new Intent(getApplicationContext(), PAEffectImagePickerActivity.class);
                // The action is one of the three strings the pick receiver filters on, which lets
                // the result land in the right slot.
                intent.setAction(action);
                startActivity(intent);
            }
        });
        permissionHelper.requestPermissions(this);
    }

    /**
     * Chooses one of three layouts. A plain EffectItem shows the one-photo hint in couple mode; an
     * EffectItemWithValue with a label resource shows the single container; one with label 0 shows
     * the two-photo hint. Both value cases set collage mode. Each branch returns early when its
     * own view is already visible, so swiping between items of the same kind keeps the photos
     * already picked.
     */
    private void applyBannerSelection(EffectItem item) {
        if (!(item instanceof EffectItemWithValue)) {
            if (chooseOneHint.getVisibility() == View.VISIBLE) {
                return;
            }

            // Switching kinds drops earlier picks, so the continue button goes back to its
            // disabled state after updateButtonState.
            clearImages();
            singlePhotoContainer.setVisibility(View.INVISIBLE);
            chooseOneHint.setVisibility(View.VISIBLE);
            chooseTwoHint.setVisibility(View.INVISIBLE);

            // false selects the couple tab, which shows only the single-photo slot.
            setSelectedMode(false);
            updateButtonState();
        } else {
            if (item.getLabelResId() != 0) {
                if (singlePhotoContainer.getVisibility() == View.VISIBLE) {
                    return;
                }

                clearImages();
                singlePhotoContainer.setVisibility(View.VISIBLE);
                chooseOneHint.setVisibility(View.INVISIBLE);
                chooseTwoHint.setVisibility(View.INVISIBLE);

                setSelectedMode(true);
                updateButtonState();
            } else {
                if (chooseTwoHint.getVisibility() == View.VISIBLE) {
                    return;
                }

                clearImages();
                singlePhotoContainer.setVisibility(View.INVISIBLE);
                chooseOneHint.setVisibility(View.INVISIBLE);
                chooseTwoHint.setVisibility(View.VISIBLE);

                setSelectedMode(true);
                updateButtonState();
            }
        }
    }

    /**
     * Views and URIs are cleared together, because updateButtonState reads only the URIs to decide
     * whether continue is enabled.
     */
    private void clearImages() {
        photo1View.setImageBitmap(null);
        photo2View.setImageBitmap(null);
        onePhotoView.setImageBitmap(null);

        photo1Uri = null;
        photo2Uri = null;
        onePhotoUri = null;
    }

    private void unregisterPickReceiver() {
        if (pickReceiver != null) {
            LocalBroadcaster.getInstance(getApplicationContext()).unregister(pickReceiver);
        }
    }

    /**
     * Returns early if the views are not bound yet. A pick broadcast can arrive at any time while
     * the receiver is registered.
     */
    private void updateButtonState() {
        if (continueButton == null) {
            return;
        }

        boolean enabled = true;
        // Collage mode needs both photos. Any other mode needs only the single photo. Each
        // reselect label is shown only for a slot that holds a URI.
        if (collageView.isSelected()) {
            enabled = (photo1Uri != null && photo2Uri != null);

            reselect1Text.setVisibility(photo1Uri != null ? View.VISIBLE : View.INVISIBLE);
            reselect2Text.setVisibility(photo2Uri != null ? View.VISIBLE : View.INVISIBLE);
        } else {
            enabled = onePhotoUri != null;

            reselectOneText.setVisibility(onePhotoUri != null ? View.VISIBLE : View.INVISIBLE);
        }

        // The selected state serves as the enabled flag; startProcess checks it instead of
        // isEnabled, so the button stays clickable and can show a hint.
        continueButton.setSelected(enabled);
        if (enabled) {
            continueButton.setTextColor(getResources().getColor(R.color.effect_continue_btn_txt_enable_color));
            continueButton.setBackgroundResource(R.drawable.abc_btn_effect_continue_bg_enable);
        } else {
            continueButton.setBackgroundResource(R.drawable.abc_btn_effect_continue_bg_unable);
            continueButton.setTextColor(getResources().getColor(R.color.effect_continue_btn_txt_unable_color));
        }
    }

    /**
     * Does nothing when the requested tab is already selected. Neither tab is selected at first,
     * so the first call always applies. The three slots are toggled through their parent views, so
     * the collage slots and the single slot are never visible together.
     */
    private void setSelectedMode(boolean collage) {
        if (collage && collageView.isSelected()) {
            return;
        }

        if (!collage && coupleView.isSelected()) {
            return;
        }

        collageView.setSelected(collage);
        coupleView.setSelected(!collage);

        ((View) photo1View.getParent()).setVisibility(collage ? View.VISIBLE : View.INVISIBLE);
        ((View) photo2View.getParent()).setVisibility(collage ? View.VISIBLE : View.INVISIBLE);
        ((View) onePhotoView.getParent()).setVisibility(collage ? View.INVISIBLE : View.VISIBLE);
    }

    /**
     * An unselected button only shows a toast. A VIP user goes on to processing. Anyone else is
     * sent to the VIP page instead.
     */
    private void startProcess() {
        if (!continueButton.isSelected()) {
            Toast.makeText(this, R.string.effect_no_pick_photo_tip, Toast.LENGTH_SHORT).show();
        } else {
            if (VipManager.isVip()) {
                if (collageView.isSelected()) {
                    // Inputs go through static fields, not extras, and the unused slot of the
                    // other mode is nulled so a URI from an earlier run is not picked up.
                    PAEffectProcessActivity.useDualImage = true;

                    PAEffectProcessActivity.firstUri = photo1Uri;
                    PAEffectProcessActivity.secondUri = photo2Uri;
                    PAEffectProcessActivity.photoUri = null;
                } else {
                    PAEffectProcessActivity.useDualImage = false;

                    PAEffectProcessActivity.photoUri = onePhotoUri;
                    PAEffectProcessActivity.firstUri = null;
                    PAEffectProcessActivity.secondUri = null;
                }

                Intent intent = new Intent(PAEffectPreviewActivity.this, PAEffectProcessActivity.class);
                intent.putExtra("key_group_id", groupId);
                intent.putExtra("key_magic_id", magicId);
                startActivity(intent);
            } else {
                // The counter is a static in AdConfig, so it keeps counting across instances of
                // this screen. The first press gives 1 and "app_func", the second gives 2 and
                // "app_func2", and the third and later give "app_func3".
                int count = AdConfig.clickCount;
                count++;

                AdConfig.clickCount = count;

                if (count >= 3) {
                    VipManager.startNewVip(this, "app_func3", this.effectGroup.getAssetKey());
                } else if (count >= 2) {
                    VipManager.startNewVip(this, "app_func2", this.effectGroup.getAssetKey());
                } else {
                    VipManager.startNewVip(this, "app_func", this.effectGroup.getAssetKey());
                }
            }
        }
    }

    private void registerPickReceiver() {
        // Each action fills one slot. A null URI is ignored and the previous pick stays in place.
        pickReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent == null) {
                    return;
                }

                String action = intent.getAction();
                if ("ai.pick.image".equals(action)) {
                    onePhotoUri = intent.getParcelableExtra("key_image_uri");
                    if (onePhotoUri != null) {
                        // The button state updates right away from the URI, before the image has
                        // finished loading into the slot.
                        updateButtonState();

                        ImageLoader.with(context).loadUri(onePhotoUri).cachePolicy(CachePolicy.DEFAULT).into(onePhotoView);
                    }
                } else if ("ai.pick.image1".equals(action)) {
                    photo1Uri = intent.getParcelableExtra("key_image_uri");
                    if (photo1Uri != null) {
                        updateButtonState();

                        ImageLoader.with(context).loadUri(photo1Uri).cachePolicy(CachePolicy.DEFAULT).into(photo1View);
                    }
                } else if ("ai.pick.image2".equals(action)) {
                    photo2Uri = intent.getParcelableExtra("key_image_uri");
                    if (photo2Uri != null) {
                        updateButtonState();

                        ImageLoader.with(context).loadUri(photo2Uri).cachePolicy(CachePolicy.DEFAULT).into(photo2View);
                    }
                }
            }
        };

        IntentFilter filter = new IntentFilter();
        filter.addAction("ai.pick.image");
        filter.addAction("ai.pick.image1");
        filter.addAction("ai.pick.image2");
        LocalBroadcaster.getInstance(getApplicationContext()).register(pickReceiver, filter);
    }

    /**
     * Reads the ids, builds the group data and the pager, then applies the initial selection
     * before any page listener exists.
     */
    private void setupBanner() {
        // 道具组和选中的道具 id
        Intent intent = getIntent();
        this.groupId = intent.getIntExtra("key_group_id", 0);
        this.magicId = intent.getIntExtra("key_magic_id", 0);

        // 道具组和道具数据
        final EffectRepository effectDataManager = new EffectRepository();
        // populateGroups must run before findGroupById on this fresh repository, otherwise the
        // lookup has nothing to search.
        effectDataManager.populateGroups();

        this.effectGroup = effectDataManager.findGroupById(groupId);

        final UltraViewPager bannerViewPager = findViewById(R.id.preview_banner);
        bannerViewPager.setScrollMode(UltraViewPager.ScrollMode.HORIZONTAL);
        bannerViewPager.setAdapter(new PagerAdapter() {

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                if (object instanceof View) {
                    container.removeView((View) object);
                }
            }

            @Override
            public int getCount() {
                return effectGroup != null ? effectGroup.size() : 0;
            }

            @Override
            public int getItemPosition(Object object) {
                // POSITION_NONE makes the pager rebuild every page whenever the data set is
                // reported changed.
                return POSITION_NONE;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                int adapterPageCount = getCount();
                // Clamps to the last page; with 5 items, position 5 becomes 4.
                int clampedPosition = position >= adapterPageCount ? adapterPageCount - 1 : position;
                EffectItem dataItem = effectGroup.getItemAt(clampedPosition);
                View root = LayoutInflater.from(getApplicationContext()).inflate(R.layout.abc_effect_preview_banner_item, container, false);
                View cardView = root.findViewById(R.id.iv_card_view);
                ViewGroup.LayoutParams layoutParams = cardView.getLayoutParams();
                // Card width is the screen width times bannerWidthRatio, matching the padding
                // computed below.
                layoutParams.width = (int) (DensityUtils.getScreenWidth(getApplicationContext()) * bannerWidthRatio);
                cardView.setLayoutParams(layoutParams);
                if (dataItem != null) {
                    ImageView originalImageView = root.findViewById(R.id.iv_toon_style_ori);
                    ImageLoader.with(getApplicationContext()).loadPath(dataItem.getOriginalPath()).cachePolicy(CachePolicy.DEFAULT).into(originalImageView);
                    ImageView previewImageView = root.findViewById(R.id.iv_toon_style_preview);
                    ImageLoader.with(getApplicationContext()).loadPath(dataItem.getPreviewPath()).cachePolicy(CachePolicy.DEFAULT).into(previewImageView);
                    TextView magicName = root.findViewById(R.id.txt_magic_name);
                    if (dataItem.getTitle() == null) {
                        // INVISIBLE, not GONE, so the card keeps its layout when an item has no
                        // title.
                        magicName.setVisibility(View.INVISIBLE);
                    } else {
                        magicName.setVisibility(View.VISIBLE);
                        magicName.setText(dataItem.getTitle());
                    }
                }
                // The view was inflated with attachToRoot false, so this only matters if it
                // already has a parent; addView would fail on a view that is still attached.
                if (root.getParent() != null && root.getParent() instanceof ViewGroup) {
                    ((ViewGroup) root.getParent()).removeView(root);
                }
                container.addView(root);
                return root;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // The object each page stands for is its root view, as returned by
                // instantiateItem.
                return view == object;
            }

            @Override
            public void setPrimaryItem(ViewGroup container, int position, final Object object) {
                // The pager calls this repeatedly for the same page. Comparing with
                // currentBannerView starts the new animation and stops the old one only once per
                // real change.
                if (object instanceof View) {
                    View pageView = (View) object;
                    // Don't replay already played
                    if (pageView != currentBannerView) {
                        View lastBannerView = currentBannerView;
                        currentBannerView = pageView;

                        // Start new icon motion
                        if (pageView != null) {
                            final PAAnimImageView imageView = pageView.findViewById(R.id.iv_toon_style_preview);
                            if (imageView != null) {
                                imageView.playAnim();
                            }
                        }

                        // Stop old icon motion
                        if (lastBannerView != null) {
                            final PAAnimImageView lastImageView = lastBannerView.findViewById(R.id.iv_toon_style_preview);
                            if (lastImageView != null) {
                                lastImageView.stopAnim();
                            }
                        }

                    }
                }
            }
        });
        // applyBannerSelection is called directly because the page change listener is attached
        // further down, so setCurrentItem here cannot reach it.
        if (effectGroup != null) {
            ((TextView)findViewById(R.id.txt_top_name)).setText(effectGroup.getName());

            int index = effectGroup.indexOfItemId(magicId);
            // An index outside 0 to size minus 1 leaves the pager where it was and applies no
            // selection, so no photo hint is shown until the user swipes.
            if (index >= 0 && index < effectGroup.size()) {
                bannerViewPager.setCurrentItem(index);

                EffectItem item = effectGroup.getItemAt(index);
                applyBannerSelection(item);
            }
        }
        // The indicator is built after the adapter is set.
        bannerViewPager.initIndicator();
        bannerViewPager.getIndicator()
                .setOrientation(UltraViewPager.Orientation.HORIZONTAL)
                .setFocusColor(getResources().getColor(melmevex.photoeditor.effect.cutout.libcommon.R.color.main_color_red))
                .setNormalColor(Color.WHITE)
                .setRadius(DensityUtils.dp2px(this, 3))
                .setGravity(Gravity.BOTTOM | Gravity.CENTER);
        bannerViewPager.getIndicator().build();
        float imageWidth = DensityUtils.getScreenWidth(this) * bannerWidthRatio;
        float margin = getResources().getDimension(R.dimen.effect_preview_banner_margin);
        // The pad centres one card and exposes its neighbours. For example, with a 1080 px screen,
        // a 675 px card and a 20 px margin, the pad is (1080 − 675 − 40) × 0.5 = 182 px on each
        // side.
        int pad = (int) ((DensityUtils.getScreenWidth(this) - imageWidth - margin * 2.f) * .5f);
        bannerViewPager.getViewPager().setPadding(pad, 0, pad, 0);
        // Without this the padding would clip the neighbouring cards instead of letting them show.
        bannerViewPager.getViewPager().setClipToPadding(false);
        bannerViewPager.setHGap(3);
        bannerViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageSelected(int position) {
                if (effectGroup != null) {
                    EffectItem item = effectGroup.getItemAt(position);
                    if (item != null) {
                        // Keeps magicId on the visible item, so continue sends the effect the user
                        // is looking at.
                        magicId = item.getId();
                        applyBannerSelection(item);
                    }
                }
            }
        });
    }

    /**
     * Pads the first argument by the status bar top and navigation bar bottom. The call site
     * passes the root view there. The insets are returned unconsumed.
     */
    private static WindowInsetsCompat applyWindowInsets(View view, View rootView, WindowInsetsCompat insets) {
        Insets statusBarInsets =  insets.getInsets(WindowInsetsCompat.Type.statusBars());
        Insets navigationBarInsets =  insets.getInsets(WindowInsetsCompat.Type.navigationBars());

        view.setPadding(0, statusBarInsets.top, 0, navigationBarInsets.bottom);

        return insets;
    }

    /**
     * Every clickable view shares this one dispatcher, which chooses by view id. The tabs switch
     * mode without clearing picks.
     */
    private void handleClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_back) {
            onBackPressed();
        } else if (id == R.id.btn_continue) {
            startProcess();
        } else if (id == R.id.btn_add_photo1) {
            requestPickImage("ai.pick.image1");
        } else if (id == R.id.btn_add_photo2) {
            requestPickImage("ai.pick.image2");
        } else if (id == R.id.btn_add_one_photo) {
            requestPickImage("ai.pick.image");
        } else if (id == R.id.txt_collage_photo) {
            setSelectedMode(true);
            updateButtonState();
        } else if (id == R.id.txt_couple_photo) {
            setSelectedMode(false);
            updateButtonState();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after the normal back handling. Any back press, including the back button, goes
        // through here.
        BackSaveAds.showBackSaveAd(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Loaded ahead so the back ad can be shown when the user leaves.
        BackSaveAds.preloadBackSaveAd(getApplicationContext());
        // 监听选择图片消息
        registerPickReceiver();

        // The receiver is already live here, even though the view fields are still unset until the
        // lookups below.
        setContentView(R.layout.abc_activity_effect_preview);

        // Only in edge-to-edge mode does the root take system bar insets as padding.
        if (PAEffectPreviewActivity.this.isEdgeToEdge()) {
            final View rootView = findViewById(R.id.root);
            ViewCompat.setOnApplyWindowInsetsListener(rootView, (view, insets) -> PAEffectPreviewActivity.applyWindowInsets(rootView, view, insets));
        }

        View.OnClickListener clickListener = (v) -> handleClick(v);

        chooseOneHint = findViewById(R.id.txt_choose_photo);
        chooseTwoHint = findViewById(R.id.txt_choose_two_photo);
        singlePhotoContainer = findViewById(R.id.txt_container);
        collageView = findViewById(R.id.txt_collage_photo);
        coupleView = findViewById(R.id.txt_couple_photo);
        onePhotoView = findViewById(R.id.btn_add_one_photo);
        photo1View = findViewById(R.id.btn_add_photo1);
        photo2View = findViewById(R.id.btn_add_photo2);
        reselectOneText = findViewById(R.id.btn_reselect_one_photo);
        reselect1Text = findViewById(R.id.btn_reselect1);
        reselect2Text = findViewById(R.id.btn_reselect2);
        continueButton = findViewById(R.id.btn_continue);
        // Starts with the disabled look while the selected flag stays false, matching the state
        // with no photos picked.
        continueButton.setBackgroundResource(R.drawable.abc_btn_effect_continue_bg_unable);
        continueButton.setTextColor(getResources().getColor(R.color.effect_continue_btn_txt_unable_color));

        // Must come after every view field is bound, because the initial selection calls
        // applyBannerSelection and updateButtonState.
        setupBanner();

        findViewById(R.id.btn_back).setOnClickListener(clickListener);
        onePhotoView.setOnClickListener(clickListener);
        photo1View.setOnClickListener(clickListener);
        photo2View.setOnClickListener(clickListener);
        continueButton.setOnClickListener(clickListener);
        collageView.setOnClickListener(clickListener);
        coupleView.setOnClickListener(clickListener);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Matches the registration in onCreate, so no broadcast reaches this screen after it is
        // destroyed.
        unregisterPickReceiver();
    }

    @Override
    protected void onPause() {
        // Pauses the preview animation of the current card while the screen is hidden; onResume
        // restarts it.
        super.onPause();

        // Stop the icon motion in the pause on screen State.
        if (currentBannerView != null) {
            PAAnimImageView lastImageView = currentBannerView.findViewById(R.id.iv_toon_style_preview);

            if (lastImageView != null) {
                lastImageView.stopAnim();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Forwarded so the helper can call the callback set in requestPickImage.
        permissionHelper.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Start the icon motion again when the page comes back.
        if (currentBannerView != null) {
            PAAnimImageView lastImageView = currentBannerView.findViewById(R.id.iv_toon_style_preview);
            if (lastImageView != null) {
                lastImageView.playAnim();
            }
        }

        // Changes the label for VIP users on every resume, so a user who bought VIP on the VIP
        // page sees it on return.
        if (VipManager.isVip() && continueButton != null) {
            continueButton.setText(R.string.effect_apply_now);
        }
    }
}
