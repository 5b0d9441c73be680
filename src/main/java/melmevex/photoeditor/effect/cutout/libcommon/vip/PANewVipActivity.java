/*
 * A VIP subscription screen with a single purchase path. It shows an auto-scrolling, looping
 * banner of paired sample images with one caption per page, and a description list fitted to the
 * space left. Its continue button starts the subscription through NewVipPurchaseCallback. onCreate
 * builds the views, posts the description fit and shows prices that loadPrices later refreshes.
 * The banner adapter records the primary page in currentBannerView; setPrimaryItem, onPause and
 * onResume use it to start and stop that page's clip animation.
 */
package melmevex.photoeditor.effect.cutout.libcommon.vip;

import util.DensityUtils;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.OvershootInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.tmall.ultraviewpager.UltraViewPager;

import melmevex.photoeditor.effect.cutout.libcommon.R;
import melmevex.photoeditor.effect.cutout.libcommon.ui.activity.BaseActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import util.AppLog;

public class PANewVipActivity extends BaseActivity {
    protected TextView subPriceView;
    protected TextView newUserFreeView;
    protected TextView newUserDescView;

    private TextView bannerNameView;
    private View currentBannerView;
    /**
     * These captions share indexes with the adapter's image arrays. Each of the three holds 14
     * entries, so position % getCount() in onPageSelected always lands on a valid caption.
     */
    private final String[] bannerNames = new String[] {"Pixar-Style 3D Cartoon", "Ghibli-Style Studio", "Enhance Photo Quality", "Restore Old Photo",
            "Snowfall Collage", "Trend Japanese Anime", "Hot 3D Figure", "Art Exhibition", "Collage Photoshoot", "Remove Watermark",
            "Soft Clay-Style", "Cool Sketch", "Chibi-Style 3D Cartoon", "Art Show"};

    private void adjustDescribeLayout() {
        ViewGroup group = findViewById(R.id.ly_vip_describe);
        // Posted so the group and its placeholder have been laid out before their heights are
        // read.
        group.post(() -> fitDescribeGroup(group));
    }
    private void setupBanner() {
        UltraViewPager bannerView = findViewById(R.id.vip_banner);
        bannerView.setScrollMode(UltraViewPager.ScrollMode.HORIZONTAL);
        BannerAdapter adapter = new BannerAdapter();
        bannerView.setAdapter(adapter);
        bannerView.setInfiniteLoop(true);
        bannerView.setAutoScroll(1700);
        bannerNameView = findViewById(R.id.banner_name);
        bannerView.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageSelected(int position) {
                // The position is reduced modulo the item count before it indexes the captions,
                // e.g. position 15 with 14 items shows caption 1.
                int itemIndex = position % adapter.getCount();
                bannerNameView.setText(bannerNames[itemIndex]);
            }
        });
    }
    private void initViews() {
        subPriceView = findViewById(R.id.txt_sub_price);
        newUserFreeView = findViewById(R.id.txt_new_user_free);
        newUserDescView = findViewById(R.id.txt_new_user_des);
        View freeForNewUserButton = findViewById(R.id.btn_free_for_new_user);
        // The free-trial button is set selected only for its look; it has no click listener, and
        // continue always buys the subscription.
        freeForNewUserButton.setSelected(true);

        View closeButton = findViewById(R.id.btn_vip_close);
        closeButton.setOnClickListener(this::onCloseClicked);

        View rootView = findViewById(R.id.root_view);
        // Only in edge-to-edge mode does the navigation bar inset become bottom padding on the
        // root view.
        if (isEdgeToEdge()) {
            ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.root_view), (v, insets) -> applyBottomInset(rootView, v, insets));
        }

        View contentView = findViewById(R.id.continue_content);
        View loadingView = findViewById(R.id.continue_loading);
        View continueButton = findViewById(R.id.btn_continue);
        // The content and loading views are captured here and handed to each new purchase
        // callback, which toggles them.
        continueButton.setOnClickListener(v -> onContinueClicked(contentView, loadingView, v));

        View lightView = findViewById(R.id.light);
        // The light sweeps one screen width right every 2000 ms and restarts. The arrow below
        // moves between −8 dp and 0, 450 ms per run, reversing each repeat with an overshoot.
        Animation lightTranslateAnimation = new TranslateAnimation(0, DensityUtils.getScreenWidth(this), 0, 0);
        lightTranslateAnimation.setRepeatCount(Animation.INFINITE);
        lightTranslateAnimation.setDuration(2000);
        lightView.startAnimation(lightTranslateAnimation);

        View arrowHeadView = findViewById(R.id.view_continue_arrow_head);
        Animation arrowTranslateAnimation = new TranslateAnimation(-DensityUtils.dp2px(this, 8), 0, 0, 0);
        arrowTranslateAnimation.setRepeatCount(Animation.INFINITE);
        arrowTranslateAnimation.setRepeatMode(Animation.REVERSE);
        arrowTranslateAnimation.setInterpolator(new OvershootInterpolator());
        arrowTranslateAnimation.setDuration(450);
        arrowHeadView.startAnimation(arrowTranslateAnimation);

        setupBanner();

    }

    private void layoutDescribeItems(ViewGroup group, int placeviewHeight, int childHeight, int maxSpace) {
        // This second pass runs after fitDescribeGroup may have removed an item. Counts are taken
        // again from the group, but the heights measured in the first pass are reused.
        int totalVerticalSpacesCount = group.getChildCount() - 1;
        float freeSpaces = placeviewHeight - childHeight * group.getChildCount();
        // With one child the divisor is 0. A positive remainder then gives +Infinity, cast to
        // Integer.MAX_VALUE and treated as fitting, and a zero remainder gives NaN, cast to 0.
        int space = (int) (freeSpaces * 1.0f / totalVerticalSpacesCount);
        if (space >= 0) {
            for (int i = 0; i < group.getChildCount(); i++) {
                View view = group.getChildAt(i);
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
                if (i == 0) {
                    layoutParams.topMargin = 0;
                } else {
                    // Each gap is capped at maxSpace, so items are never spaced more than 15 dp
                    // apart.
                    layoutParams.topMargin = Math.min(space, maxSpace);
                }
                view.setLayoutParams(layoutParams);
            }
        } else {
            for (int i = 0; i < group.getChildCount(); i++) {
                View view = group.getChildAt(i);
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
                // Still too tall, so every gap goes to zero.
                layoutParams.topMargin = 0;
                view.setLayoutParams(layoutParams);
            }
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) group.getLayoutParams();
            // The group drops its top constraint and sits at the bottom of the parent.
            layoutParams.topToTop = ConstraintLayout.LayoutParams.UNSET;
            layoutParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
            group.setLayoutParams(layoutParams);
            // The banner caption is constrained above the group, so it follows the group's new
            // position.
            layoutParams = (ConstraintLayout.LayoutParams) bannerNameView.getLayoutParams();
            layoutParams.bottomToTop = group.getId();
            bannerNameView.setLayoutParams(layoutParams);
            AppLog.log("fit_test", "unset top");
        }
    }

    private void fitDescribeGroup(ViewGroup group) {
        View placeView = findViewById(R.id.ly_vip_describe_placeview);
        int placeviewHeight = placeView.getHeight();
        View firstView = group.getChildAt(0);
        int childHeight = firstView.getHeight();

        int maxSpace = DensityUtils.dp2px(getApplicationContext(), 15);

        int totalVerticalSpacesCount = group.getChildCount() - 1;
        float freeSpaces = placeviewHeight - childHeight * group.getChildCount();
        // Float division, then truncation toward zero. Take a 600 px placeholder and five 100 px
        // items: 100 px over 4 gaps gives 25, so items 1 to 4 get a top margin of min(25,
        // maxSpace) and item 0 gets 0. A deficit of 3 px gives −0.75, which truncates to 0 and
        // counts as fitting.
        int space = (int) (freeSpaces * 1.0f / totalVerticalSpacesCount);
        //freeSpace < 0说明布局放不下了，做适配
        if (space >= 0) {
            for (int i = 0; i < group.getChildCount(); i++) {
                View view = group.getChildAt(i);
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
                if (i == 0) {
                    layoutParams.topMargin = 0;
                } else {
                    layoutParams.topMargin = Math.min(space, maxSpace);
                }
                view.setLayoutParams(layoutParams);
            }
        } else {
            // With five or more items, the one at index 1 is dropped to gain room; fewer items are
            // only re-spaced. For example, five 130 px items in 600 px give −50/4, which does not
            // fit; after the removal, four items give (600 − 520)/3 = 26 per gap.
            if (group.getChildCount() >= 5) {
                group.removeViewAt(1);
            }
            // Posted so the removal has been laid out before the second pass changes margins.
            group.post(() -> layoutDescribeItems(group, placeviewHeight, childHeight, maxSpace));
        }
    }

    /**
     * Each page shows the images at the same index in both arrays. getCount() uses oriImages'
     * length, and both arrays hold 14 entries.
     */
    private class BannerAdapter extends PagerAdapter {
        private final String[] oriImages = new String[]{
                "file:///android_asset/effect/insta_pixar_ori.png",
                "file:///android_asset/effect/insta_ghibli_ori.png",
                "file:///android_asset/effect/ai_tools_enhance_ori.png",
                "file:///android_asset/effect/insta_restore_ori.png",

                "file:///android_asset/effect/collage_ori1.png",
                "file:///android_asset/effect/insta_anime_ori.png",
                "file:///android_asset/effect/collage_ori6.png",
                "file:///android_asset/effect/insta_q3d_ori.png",

                "file:///android_asset/effect/collage_ori1.png",
                "file:///android_asset/effect/insta_watermark_ori.png",
                "file:///android_asset/effect/insta_ghibli_ori.png",
                "file:///android_asset/effect/collage_ori2.png",

                "file:///android_asset/effect/insta_q3d_ori.png",
                "file:///android_asset/effect/collage_ori5.png",
        };
        private final String[] effectImages = new String[] {
                "file:///android_asset/effect/insta_pixar_effect.png",
                "file:///android_asset/effect/insta_ghibli_effect.png",
                "file:///android_asset/effect/ai_tools_enhance_pre.png",
                "file:///android_asset/effect/ai_tools_restore_pre.png",

                "file:///android_asset/effect/snow_collage3.png",
                "file:///android_asset/effect/insta_anime_effect.png",
                "file:///android_asset/effect/insta_figure_effect.png",
                "file:///android_asset/effect/insta_q3d_effect.png",

                "file:///android_asset/effect/collage_photoshoot5.png",
                "file:///android_asset/effect/insta_q3d_ori.png",
                "file:///android_asset/effect/insta_clay_effect.png",
                "file:///android_asset/effect/ill_sketch.png",

                "file:///android_asset/effect/insta_cute3d_effect.png",
                "file:///android_asset/effect/art_home3.png",
        };
        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Pages are the inflated views themselves (see isViewFromObject), so destroying one
            // just detaches it from the pager.
            if (object instanceof View) {
                container.removeView((View) object);
            }
        }

        @Override
        public int getCount() {
            return oriImages.length;
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // POSITION_NONE makes the pager treat every existing page as stale and recreate it on
            // notifyDataSetChanged.
            return POSITION_NONE;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // Positions past the end are clamped to the last item, e.g. 14 with 14 items loads
            // index 13.
            if (position >= getCount()) {
                position = getCount() - 1;
            }
            View view = LayoutInflater.from(getApplicationContext()).inflate(R.layout.pic_vip_banner_item, container, false);
            ImageView imageView = view.findViewById(R.id.iv_toon_style_ori);
            // Glide skips its disk cache for these asset files.
            Glide.with(getApplicationContext()).load(effectImages[position]).diskCacheStrategy(DiskCacheStrategy.NONE).into(imageView);
            imageView = view.findViewById(R.id.iv_toon_style_preview);
            Glide.with(getApplicationContext()).load(oriImages[position]).diskCacheStrategy(DiskCacheStrategy.NONE).into(imageView);
            if (view.getParent() != null && view.getParent() instanceof  ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            // The view is both added to the container and returned as the page key that
            // isViewFromObject compares.
            container.addView(view);
            return view;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @Override
        public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // This can be called again for the same page; acting only when the view changes keeps
            // the clip animation from restarting. The new page's animation starts before the
            // previous page's stops.
            if (object instanceof View) {
                View newView = (View) object;
                if (newView != currentBannerView) {
                    View lastBannerView = currentBannerView;
                    currentBannerView = newView;

                    if (currentBannerView != null) {
                        PicVipClipImageView clipImageView = currentBannerView.findViewById(R.id.iv_toon_style_ori);
                        if (null != clipImageView) {
                            clipImageView.beginClipAnimation();
                        }
                    }

                    if (lastBannerView != null) {
                        PicVipClipImageView clipImageView = lastBannerView.findViewById(R.id.iv_toon_style_ori);
                        if (null != clipImageView) {
                            clipImageView.stopClipAnimation();
                        }
                    }
                }
            }
        }
    }
    private void onCloseClicked(View v) {
        close();
    }

    private static WindowInsetsCompat applyBottomInset(View rootView, View v, WindowInsetsCompat insets) {
        int bottomInset = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom;
        // Left, top and right padding are set to 0, and the bottom to the navigation bar height.
        // The insets are returned unchanged rather than consumed.
        rootView.setPadding(0, 0, 0, bottomInset);
        return insets;
    }

    private void onContinueClicked(View contentView, View loadingView, View v) {
        // A visible loading view means a purchase is under way, so extra taps do nothing.
        if (loadingView.getVisibility() == View.VISIBLE) {
            return;
        }
        NewVipPurchaseCallback callback = new NewVipPurchaseCallback(this, contentView, loadingView);
        // This always buys the subscription with the "newfreetrial" tag; this screen has no
        // one-time option.
        VipManager.purchaseSubscription(this, "melmevex_week_sub", "newfreetrial", callback);
    }

    protected void finishWithAnimation() {
        // Right after finish(), this gives the screen below no enter animation and plays
        // vip_activity_close on this one.
        finish();
        overridePendingTransition(0, R.anim.vip_activity_close);
    }
    @Override
    public void onBackPressed() {
        // Back uses the same closing animation as the close button.
        finishWithAnimation();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        if(Build.VERSION.SDK_INT < 35) {
            setStatusBarColor(0);
        }
        // initViews must run before adjustDescribeLayout and updatePrices, which use the views it
        // finds; layoutDescribeItems also needs bannerNameView, set in setupBanner.
        setContentView(R.layout.pic_acy_vip);
        initViews();
        // Runs once: each run may remove one more description item when space is short.
        adjustDescribeLayout();
        updatePrices();
        // Only the subscription price is shown here, so the one-time callback is empty.
        // updatePrices is posted to the UI thread because it sets TextViews.
        VipManager.loadPrices(getApplicationContext(), "melmevex_week_sub", "newfreetrial", true, new VipManager.PriceCallback() {

            @Override
            public void onOneTimePriceLoaded() {
            }

            @Override
            public void onSubPriceLoaded(String str) {
                runOnUiThread(() -> updatePrices());
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Purchase callbacks hold this activity, and the manager's pending callback is cleared
        // when the activity is destroyed.
        VipManager.clearPendingCallback();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // This stops the current page's clip animation while the screen is paused, and onResume
        // restarts it. Before the first setPrimaryItem, currentBannerView is null and nothing
        // happens.
        if (null != currentBannerView) {
            PicVipClipImageView clipImageView = currentBannerView.findViewById(R.id.iv_toon_style_ori);
            if (null != clipImageView) {
                clipImageView.stopClipAnimation();
            }
        }
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        if (null != currentBannerView) {
            PicVipClipImageView clipImageView = currentBannerView.findViewById(R.id.iv_toon_style_ori);
            if (null != clipImageView) {
                clipImageView.beginClipAnimation();
            }
        }
    }

    protected void close() {
        // The close button goes through this protected method, so a subclass can change what
        // closing does.
        finishWithAnimation();
    }
    protected void updatePrices() {
        // Each text is the first string, a space, the subscription price, then the second string
        // with no space. This runs at start and again each time loadPrices reports a subscription
        // price.
        newUserDescView.setText(String.format("%s %s%s", getResources().getString(R.string.vip_sub_new_user_describe), VipManager.getSubPrice(this, "melmevex_week_sub"), getResources().getString(R.string.vip_sub_new_user_describe2)));
        subPriceView.setText(String.format("%s %s%s",
                getResources().getString(R.string.vip_sub_price_3_free_try),
                VipManager.getSubPrice(this, "melmevex_week_sub"),
                getResources().getString(R.string.vip_sub_price_week)));
    }
}
