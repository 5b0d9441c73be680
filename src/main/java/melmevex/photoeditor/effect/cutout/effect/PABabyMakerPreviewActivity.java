/*
 * Lets the user pick two parent photos (collage tab) or one photo (couple tab), choose a baby
 * gender, and then either opens the baby-maker processing screen or a VIP upsell. Picking is
 * asynchronous: a tap asks for permissions and opens the picker with an action string naming the
 * slot. Results come back as local broadcasts carrying those same action strings, and the receiver
 * stores each one in the matching URI field. The continue button's selected state doubles as its
 * enabled flag, so refreshContinueButton must run after every URI or mode change. Inputs reach the
 * processing screen through static fields on that activity.
 */
package melmevex.photoeditor.effect.cutout.effect;

import broadcast.LocalBroadcaster;

import util.PermissionHelper;

import ads.AdConfig;
import ads.BackSaveAds;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import imageloader.ImageLoader;

import melmevex.photoeditor.effect.cutout.R;
import melmevex.photoeditor.effect.cutout.libcommon.ui.activity.BaseActivity;
import melmevex.photoeditor.effect.cutout.libcommon.vip.VipManager;

import cache.CachePolicy;

public class PABabyMakerPreviewActivity extends BaseActivity {
    /**
     * One helper serves every slot; pickImage replaces its callback on each tap, so the latest
     * tapped slot decides which action the picker gets.
     */
    private final PermissionHelper permissionHelper = new PermissionHelper();

    private View collagePhotoTab;
    private View couplePhotoTab;

    private ImageView onePhotoImage;
    private ImageView photo1Image;
    private ImageView photo2Image;

    private TextView onePhotoReselectText;
    private TextView photo1ReselectText;
    private TextView photo2ReselectText;

    private View femalePoint;
    private View malePoint;
    private TextView continueButton;

    /**
     * Null until a pick arrives; onePhotoUri feeds couple mode, while photo1Uri and photo2Uri feed
     * collage mode.
     */
    private Uri onePhotoUri;
    private Uri photo1Uri;
    private Uri photo2Uri;

    /**
     * Created once, registered for the three pick actions in onCreate and unregistered in
     * onDestroy.
     */
    private BroadcastReceiver pickReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with showBackSaveAd in onBackPressed.
        BackSaveAds.preloadBackSaveAd(getApplicationContext());
        // Registered before setContentView, while the image view fields this receiver writes into
        // are still unassigned until further down.
        registerPickReceiver();

        setContentView(R.layout.abc_activity_baby_maker_preview);

        if (isEdgeToEdge()) {
            View root = findViewById(R.id.root);
            ViewCompat.setOnApplyWindowInsetsListener(root, (view, insets) -> applyInsetsPadding(root, view, insets));
        }

        // A single listener sends every tap to onOptionClicked, which dispatches by view id.
        View.OnClickListener listener = this::onOptionClicked;
        collagePhotoTab = findViewById(R.id.txt_collage_photo);
        couplePhotoTab = findViewById(R.id.txt_couple_photo);

        onePhotoImage = findViewById(R.id.btn_add_one_photo);
        photo1Image = findViewById(R.id.btn_add_photo1);
        photo2Image = findViewById(R.id.btn_add_photo2);

        onePhotoReselectText = findViewById(R.id.btn_reselect_one_photo);
        photo1ReselectText = findViewById(R.id.btn_reselect1);
        photo2ReselectText = findViewById(R.id.btn_reselect2);

        femalePoint = findViewById(R.id.female_point);
        malePoint = findViewById(R.id.male_point);
        continueButton = findViewById(R.id.btn_continue);

        collagePhotoTab.setOnClickListener(listener);
        couplePhotoTab.setOnClickListener(listener);
        onePhotoImage.setOnClickListener(listener);
        photo1Image.setOnClickListener(listener);
        photo2Image.setOnClickListener(listener);
        continueButton.setOnClickListener(listener);
        femalePoint.setOnClickListener(listener);
        malePoint.setOnClickListener(listener);
        findViewById(R.id.btn_back).setOnClickListener(listener);
        findViewById(R.id.txt_female).setOnClickListener(listener);
        findViewById(R.id.txt_male).setOnClickListener(listener);

        ImageView babyPreview = findViewById(R.id.iv_baby_preview);
        ImageLoader.with(getApplicationContext())
                .loadPath("file:///android_asset/effect/abc_effect_baby_preview.jpg")
                .cachePolicy(CachePolicy.NONE)
                .into(babyPreview);

        // Starting state: female selected, collage mode, and continue disabled because no URI is
        // set yet.
        setGender(true);
        switchMode(true);
        refreshContinueButton();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked on every resume, so VIP status gained while away updates the label.
        if (VipManager.isVip() && continueButton != null) {
            continueButton.setText(R.string.effect_apply_now);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterPickReceiver();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        permissionHelper.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Super handles back first, then the back-save ad is shown.
        BackSaveAds.showBackSaveAd(this);
    }

    /**
     * Pads the root by the status bar height on top and the navigation bar height at the bottom,
     * zeroing left and right, and returns the insets unchanged; the middle view parameter is
     * unused because root is captured.
     */
    private static WindowInsetsCompat applyInsetsPadding(View root, View ignored, WindowInsetsCompat insets) {
        Insets statusInsets = insets.getInsets(WindowInsetsCompat.Type.statusBars());
        Insets navInsets = insets.getInsets(WindowInsetsCompat.Type.navigationBars());
        root.setPadding(0, statusInsets.top, 0, navInsets.bottom);
        return insets;
    }

    /**
     * Each pick button passes the action string that later tells the receiver which slot to fill.
     * Tab switches refresh the button because the enable rule depends on the mode; gender taps
     * leave it alone.
     */
    private void onOptionClicked(View view) {
        int id = view.getId();
        if (id == R.id.btn_back) {
            onBackPressed();
        } else if (id == R.id.btn_add_one_photo) {
            pickImage("ai.pick.image");
        } else if (id == R.id.btn_add_photo1) {
            pickImage("ai.pick.image1");
        } else if (id == R.id.btn_add_photo2) {
            pickImage("ai.pick.image2");
        } else if (id == R.id.btn_continue) {
            onContinueClicked();
        } else if (id == R.id.female_point || id == R.id.txt_female) {
            setGender(true);
        } else if (id == R.id.male_point || id == R.id.txt_male) {
            setGender(false);
        } else if (id == R.id.txt_collage_photo) {
            switchMode(true);
            refreshContinueButton();
        } else if (id == R.id.txt_couple_photo) {
            switchMode(false);
            refreshContinueButton();
        }
    }

    private void registerPickReceiver() {
        if (pickReceiver == null) {
            pickReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    if (intent == null) return;
                    String action = intent.getAction();
                    if ("ai.pick.image".equals(action)) {
                        // The field is overwritten even when the extra is missing, leaving it
                        // null; the refresh and image load run only for a non-null URI.
                        onePhotoUri = intent.getParcelableExtra("key_image_uri");
                        if (onePhotoUri != null) {
                            refreshContinueButton();
                            ImageLoader.with(context).loadUri(onePhotoUri).cachePolicy(CachePolicy.NONE).into(onePhotoImage);
                        }
                    } else if ("ai.pick.image1".equals(action)) {
                        photo1Uri = intent.getParcelableExtra("key_image_uri");
                        if (photo1Uri != null) {
                            refreshContinueButton();
                            ImageLoader.with(context).loadUri(photo1Uri).cachePolicy(CachePolicy.NONE).into(photo1Image);
                        }
                    } else if ("ai.pick.image2".equals(action)) {
                        photo2Uri = intent.getParcelableExtra("key_image_uri");
                        if (photo2Uri != null) {
                            refreshContinueButton();
                            ImageLoader.with(context).loadUri(photo2Uri).cachePolicy(CachePolicy.NONE).into(photo2Image);
                        }
                    }
                }
            };
        }

        // These actions must match the strings passed to pickImage, or results for that slot are
        // never received.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("ai.pick.image");
        intentFilter.addAction("ai.pick.image1");
        intentFilter.addAction("ai.pick.image2");
        LocalBroadcaster.getInstance(getApplicationContext()).register(pickReceiver, intentFilter);
    }

    private void unregisterPickReceiver() {
        if (pickReceiver != null) {
            LocalBroadcaster.getInstance(getApplicationContext()).unregister(pickReceiver);
        }
    }

    private void pickImage(String pickAction) {
        permissionHelper.setCallback(new PermissionHelper.Callback() {
            @Override
            public void onGranted() {
                // The picker opens on grant and on denial alike, so the permission result never
                // blocks picking here.
                startPicker();
            }

            @Override
            public void onDenied() {
                startPicker();
            }

            private void startPicker() {
                Intent intent = new Intent(getApplicationContext(), PAEffectImagePickerActivity.class);
                // The action rides on the picker intent and identifies the slot the result belongs
                // to.
                intent.setAction(pickAction);
                startActivity(intent);
            }
        });
        permissionHelper.requestPermissions(this);
    }

    /**
     * Exactly one of the two gender points is selected; onContinueClicked reads femalePoint to
     * decide isGirl.
     */
    private void setGender(boolean isFemale) {
        femalePoint.setSelected(isFemale);
        malePoint.setSelected(!isFemale);
    }

    private void switchMode(boolean isCollageMode) {
        // Returns early when the requested tab is already selected, so taps on the active tab
        // change nothing.
        if (isCollageMode && collagePhotoTab.isSelected()) return;
        if (!isCollageMode && couplePhotoTab.isSelected()) return;

        // The slots' parent containers are hidden rather than the images, using INVISIBLE so each
        // slot keeps its layout space.
        collagePhotoTab.setSelected(isCollageMode);
        couplePhotoTab.setSelected(!isCollageMode);
        ((View) photo1Image.getParent()).setVisibility(isCollageMode ? View.VISIBLE : View.INVISIBLE);
        ((View) photo2Image.getParent()).setVisibility(isCollageMode ? View.VISIBLE : View.INVISIBLE);
        ((View) onePhotoImage.getParent()).setVisibility(isCollageMode ? View.INVISIBLE : View.VISIBLE);
    }

    private void refreshContinueButton() {
        // Needed because the receiver, registered before views are found, may call this before
        // continueButton is assigned.
        if (continueButton == null) return;
        boolean canContinue;
        // Example: collage mode with only photo1 picked gives canContinue false, shows the first
        // reselect label and hides the second.
        if (collagePhotoTab.isSelected()) {
            canContinue = photo1Uri != null && photo2Uri != null;
            photo1ReselectText.setVisibility(photo1Uri != null ? View.VISIBLE : View.INVISIBLE);
            photo2ReselectText.setVisibility(photo2Uri != null ? View.VISIBLE : View.INVISIBLE);
        } else {
            canContinue = onePhotoUri != null;
            onePhotoReselectText.setVisibility(onePhotoUri != null ? View.VISIBLE : View.INVISIBLE);
        }

        // The selected flag is what onContinueClicked checks; text color and background only
        // mirror it.
        continueButton.setSelected(canContinue);
        continueButton.setTextColor(getResources().getColor(
                canContinue ? R.color.effect_continue_btn_txt_enable_color : R.color.effect_continue_btn_txt_unable_color));
        continueButton.setBackgroundResource(canContinue
                ? R.drawable.abc_btn_effect_continue_bg_enable
                : R.drawable.abc_btn_effect_continue_bg_unable);
    }

    private void onContinueClicked() {
        // A disabled button still receives taps, so the missing-photo tip is shown instead of
        // proceeding.
        if (!continueButton.isSelected()) {
            Toast.makeText(this, R.string.effect_no_pick_photo_tip, Toast.LENGTH_SHORT).show();
            return;
        }

        if (VipManager.isVip()) {
            // The other mode's URIs are cleared because these static fields outlive this activity
            // and would otherwise keep values from an earlier launch.
            if (collagePhotoTab.isSelected()) {
                PABabyMakerProcessActivity.isTwoParent = true;
                PABabyMakerProcessActivity.parentOneUri = photo1Uri;
                PABabyMakerProcessActivity.parentTwoUri = photo2Uri;
                PABabyMakerProcessActivity.singleImageUri = null;
            } else {
                PABabyMakerProcessActivity.isTwoParent = false;
                PABabyMakerProcessActivity.singleImageUri = onePhotoUri;
                PABabyMakerProcessActivity.parentOneUri = null;
                PABabyMakerProcessActivity.parentTwoUri = null;
            }

            PABabyMakerProcessActivity.isGirl = femalePoint.isSelected();
            // The processing activity reads the static fields set above, so they must be assigned
            // before this call.
            startActivity(new Intent(this, PABabyMakerProcessActivity.class));
            return;
        }

        // Non-VIP users see a different upsell entry depending on how often they tried
        AdConfig.clickCount++;
        // clickCount is static and never reset here, so it carries across visits: the first tap
        // makes it 1 and opens app_func, the second 2 and app_func2, the third and later
        // app_func3.
        if (AdConfig.clickCount >= 3) {
            VipManager.startNewVip(this, "app_func3", "eft_baby");
        } else if (AdConfig.clickCount >= 2) {
            VipManager.startNewVip(this, "app_func2", "eft_baby");
        } else {
            VipManager.startNewVip(this, "app_func", "eft_baby");
        }
    }
}
