/*
 * Runs the square photo editor screen. onCreate binds the views, then a background task decodes
 * the image from the intent's data URI, preloads resources, and posts panel creation and a blurred
 * default background to the UI thread, after which the editor fades in. Tool panels live in the
 * bottom container and open one at a time through showFuncView, which slides the bar away and
 * lifts the canvas; hideFuncView reverses this. Panels forward user choices to PASquareView, which
 * holds the edit state, and crop or AI results replace srcBitmap. Save exports the canvas on a
 * background task and hands the outcome to SaveCallback.
 */
package melmevex.photoeditor.effect.cutout.libsquare.ui;

import res.AspectRatio;
import res.BackgroundItem;
import res.BorderRes;
import res.FilterOption;
import res.FrameRes;
import res.GlitchRes;
import res.LeakRes;
import res.StickerRes;

import util.BackgroundTaskRunner;
import util.BitmapDecoder;
import util.BitmapRounder;
import util.BlurUtils;
import util.DensityUtils;
import util.DeviceUtils;
import util.ImageSaver;

import data.ResourceCache;
import data.ResourceRepository;
import assets.AssetLoader;
import textres.TextResources;

import font.FontManager;
import effect.EffectLayerGroup;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.wang.avi.AVLoadingIndicatorView;

import melmevex.photoeditor.effect.cutout.libcommon.crop.view.CropView;
import melmevex.photoeditor.effect.cutout.libcommon.ui.AdjustFuncView;
import melmevex.photoeditor.effect.cutout.libcommon.ui.BackgroundFuncView;
import melmevex.photoeditor.effect.cutout.libcommon.ui.BlurFuncView;
import melmevex.photoeditor.effect.cutout.libcommon.ui.BorderFuncView;
import melmevex.photoeditor.effect.cutout.libcommon.ui.BottomBarHost;
import melmevex.photoeditor.effect.cutout.libcommon.ui.FilterFuncView;
import melmevex.photoeditor.effect.cutout.libcommon.ui.FrameFuncView;
import melmevex.photoeditor.effect.cutout.libcommon.ui.FuncView;
import melmevex.photoeditor.effect.cutout.libcommon.ui.GlitchFuncView;
import melmevex.photoeditor.effect.cutout.libcommon.ui.GraffitiFuncView;
import melmevex.photoeditor.effect.cutout.libcommon.ui.RatioFuncView;
import melmevex.photoeditor.effect.cutout.libcommon.ui.StickerFuncView;
import melmevex.photoeditor.effect.cutout.libcommon.ui.activity.BaseActivity;
import melmevex.photoeditor.effect.cutout.libcommon.ui.activity.BaseEditActivity;
import melmevex.photoeditor.effect.cutout.libcommon.vip.PAVipTipView;
import melmevex.photoeditor.effect.cutout.libcommon.vip.VipManager;
import melmevex.photoeditor.effect.cutout.libsquare.R;
import melmevex.photoeditor.effect.cutout.libsquare.core.PASquareView;
import melmevex.photoeditor.effect.cutout.text.ui.PATextView;

import java.util.ArrayList;
import java.util.List;

public abstract class PAAbsSquareActivity extends BaseEditActivity implements BottomBarHost.OnBottomBarListener, View.OnClickListener {

    // ── Core data ──────────────────────────────────────────────────────────

    private Uri    imageUri;
    /**
     * The working image. It is first decoded on the load thread, then replaced by crop results and
     * by AI effect results, and each new one is pushed into squareView and the blur panel.
     */
    private Bitmap srcBitmap;
    /**
     * Made once from the first decoded image. The filter, glitch and AI panels receive it when
     * they are built, and a later crop or AI result does not rebuild it.
     */
    private Bitmap previewBitmap;

    // ── Views ──────────────────────────────────────────────────────────────

    private PASquareView    squareView;
    private PASquareBottomBarView bottomBar;
    private PAVipTipView vipTipView;
    private ViewGroup bottomFuncContainer;
    private ViewGroup rootView;

    private AVLoadingIndicatorView loadingIndicator;
    private View loadingView;
    private View topBar;
    /**
     * The background and label of the original/fit toggle are kept in step with squareView's mode
     * by updateOriginalButton.
     */
    private View originalButton;
    private TextView originalText;
    private View newFlagView;

    // ── Bottom func sub-views (lazily created) ──────────────────────────────

    private AdjustFuncView adjustView;
    private FilterFuncView filterView;
    private AIEffectView aiEffectView;
    private StickerFuncView stickerView;
    private GlitchFuncView glitchView;
    private FrameFuncView frameView;
    private BackgroundFuncView bgView;
    private BlurFuncView blurView;
    private BorderFuncView borderView;
    private GraffitiFuncView graffitiView;
    private SquareEditView editView;
    private RatioFuncView scaleView;

    private PATextView textView;

    // ── State ──────────────────────────────────────────────────────────────

    private int funcViewOffset;
    /**
     * The open tool panel, or null. showFuncView refuses to open another panel while this is set,
     * and hideFuncView clears it.
     */
    private FuncView currentFuncView;
    /**
     * Status bar top and navigation bar bottom insets, recorded by applyInsets. They stay 0 unless
     * edge-to-edge insets were applied, and they are passed to each new CropView.
     */
    private int topInset;
    private int bottomInset;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.abc_activity_square);
        // The distance in pixels that showFuncView lifts the canvas by while a panel is open,
        // computed once from 75 with DensityUtils.dp2px.
        funcViewOffset = DensityUtils.dp2px(this, 75f);
        initViews();
        // Loading starts only after initViews, because the load thread later posts work that uses
        // squareView, the loading views and the panel container.
        startLoad();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only the VIP case does anything: the AI panel refreshes its VIP state and the new flag
        // is hidden. aiEffectView is null until prepareViews has run, hence its check.
        if ( VipManager.isVip()) {
            if (aiEffectView != null) aiEffectView.refreshVipState();
            if (newFlagView != null) newFlagView.setVisibility(View.GONE);
        }
    }

    // ── Initialisation ─────────────────────────────────────────────────────

    private void initViews() {
        vipTipView = findViewById(R.id.view_vip_tip);
        vipTipView.setActivity(this);
        topBar = findViewById(R.id.top_bar);
        bottomFuncContainer = findViewById(R.id.bottom_func_view_container);
        rootView = findViewById(R.id.root);

        bottomBar = findViewById(R.id.bottom_bar);
        bottomBar.setOnBottomBarListener(this);

        originalButton = findViewById(R.id.view_original);
        originalText = findViewById(R.id.txt_original);
        newFlagView = findViewById(R.id.v_new_flag);

        // If 65 dp (via dp2px) is wider than one bar item, the new flag is narrowed to the item
        // width. For example, on a 1080-pixel-wide screen an item is 196 pixels.
        int itemWidth = bottomBar.getItemWidth();
        if (DensityUtils.dp2px(this, 65) > itemWidth) {
            ViewGroup.LayoutParams lp = newFlagView.getLayoutParams();
            lp.width = itemWidth;
            newFlagView.setLayoutParams(lp);
        }

        // The insets listener is installed only in edge-to-edge mode; otherwise no padding is
        // added and topInset and bottomInset stay 0.
        if (isEdgeToEdge()) {
            ViewCompat.setOnApplyWindowInsetsListener(topBar, this::applyInsets);
        }

        findViewById(R.id.btn_back).setOnClickListener(this);
        findViewById(R.id.btn_save).setOnClickListener(this);

        loadingView = findViewById(R.id.view_loading);
        loadingIndicator = findViewById(R.id.loading_indicator_view);

        squareView = findViewById(R.id.view_square);
        squareView.setOnAsyncTaskListener(new PASquareView.AsyncTaskListener() {});

        // The text view is wired to squareView's sticker view, so this must run after squareView
        // has been found.
        initTextView();
    }

    private void initTextView() {
        TextResources.init(this);
        textView = findViewById(R.id.instaTextView3);
        textView.setVipTipView(vipTipView);
        textView.setStickerView(squareView.getStickerView());
    }

    private WindowInsetsCompat applyInsets(View v, WindowInsetsCompat insets) {
        Insets statusBar = insets.getInsets(WindowInsetsCompat.Type.statusBars());
        Insets navBar = insets.getInsets(WindowInsetsCompat.Type.navigationBars());
        // Only the status bar top and the navigation bar bottom are used. The top bar, bottom bar
        // and panel container are padded by them, the nav placeholder is sized to the navigation
        // bar height, and the insets are returned unchanged.
        topInset = statusBar.top;
        bottomInset = navBar.bottom;
        topBar.setPadding(0, topInset, 0, 0);
        bottomBar.setPadding(0, 0, 0, navBar.bottom);
        bottomFuncContainer.setPadding(0, 0, 0, navBar.bottom);
        View navPlaceView = findViewById(R.id.nav_place_view);
        ViewGroup.LayoutParams lp = navPlaceView.getLayoutParams();
        lp.height = navBar.bottom;
        navPlaceView.setLayoutParams(lp);
        return insets;
    }

    // ── Image loading ──────────────────────────────────────────────────────

    private void startLoad() {
        // The overlay shown here is removed by showEditorAfterLoad after a successful load.
        showLoading();
        BackgroundTaskRunner.execute(this::loadImage);
    }

    private void loadImage() {
        if (getIntent() == null) return;
        imageUri = getIntent().getData();
        // Decode target is 720 on low-end devices and 1440 otherwise. A null or recycled result
        // posts showReselectTip, which shows a toast and finishes the activity.
        int decodeSize = DeviceUtils.isLowEndDevice(getApplicationContext()) ? 720 : 1440;
        srcBitmap = BitmapDecoder.decode(getApplicationContext(), imageUri, decodeSize);
        if (srcBitmap == null || srcBitmap.isRecycled()) {
            runOnUiThread(this::showReselectTip);
            return;
        }
        // Built before the UI-thread work that needs it: prepareViews hands previewBitmap to the
        // filter and glitch panels, and srcBitmap and previewBitmap to the AI panel.
        previewBitmap = BitmapRounder.createPreview(getApplicationContext(), srcBitmap);
        // Pre-load all resources
        ResourceRepository.load();
        ResourceCache.load();
        AssetLoader.load(getApplicationContext());
        FontManager.init(getApplicationContext());
        // prepareViews is posted before onBgLoaded, and both are posted from this same thread. The
        // UI thread therefore runs them in that order, so every panel exists when hideAllPanels
        // later runs.
        runOnUiThread(this::prepareViews);

        // Default background: srcBitmap is scaled with a target of 300 and copied into a mutable
        // ARGB_8888 bitmap, and BlurUtils.blur is run with 24. All of this work stays on the
        // background thread.
        final BackgroundItem defaultBgItem = new BackgroundItem();
        if (srcBitmap != null && !srcBitmap.isRecycled()) {
            Bitmap scaled = BitmapRounder.scale(srcBitmap, 300);
            Bitmap blurred = scaled.copy(Bitmap.Config.ARGB_8888, true);
            BlurUtils.blur(scaled, blurred, 24);
            defaultBgItem.setBitmap(blurred);
        }
        runOnUiThread(() -> onBgLoaded(defaultBgItem));
    }

    // ── Sub-view initialisation ────────────────────────────────────────────

    private void prepareViews() {
        // Builds the filter, AI, sticker, glitch, background, blur and border panels up front;
        // show=false adds each to the container without opening it. Each is then made almost fully
        // transparent, and hideAllPanels later makes them invisible. Background is built before
        // blur, so bgView is first linked to a null blurView; each later showBackground or
        // showBlur call relinks the pair.
        showFilter(false);
        filterView.setAlpha(0.01f);
        showAiEffect(false);
        aiEffectView.setAlpha(0.01f);
        showSticker(false);
        stickerView.setAlpha(0.01f);
        showGlitch(false);
        glitchView.setAlpha(0.01f);
        showBackground(false);
        bgView.setAlpha(0.01f);
        showBlur(false);
        blurView.setAlpha(0.01f);
        showBorder(false);
        borderView.setAlpha(0.01f);
    }

    /**
     * Created on first use and kept in the container. Each call hides the canvas overlays before
     * opening, and hideFuncView shows them again.
     */
    private void showAdjust() {
        if (adjustView == null) {
            adjustView = new AdjustFuncView(this);
            adjustView.setOnAdjustListener(new AdjustFuncView.OnAdjustListener() {
                @Override
                public void onAdjustChanged(EffectLayerGroup layerGroup, boolean preview) {
                    squareView.setLayerGroup(layerGroup, preview);
                }

                @Override
                public void onCompareTouch(MotionEvent event) {
                    squareView.previewOriginal(event);
                }
            });
            bottomFuncContainer.addView(adjustView);
        }
        squareView.hideOverlays();
        showFuncView(adjustView);
    }

    /**
     * With show=false this only builds the panel, as prepareViews does. With show=true it also
     * logs an analytics event, hides the overlays and opens the panel, unless another panel is
     * already open.
     */
    private void showFilter(boolean show) {
        if (filterView == null) {
            filterView = new FilterFuncView(this, previewBitmap);
            filterView.setVipTipView(vipTipView);
            filterView.setOnFilterListener(new FilterFuncView.OnFilterListener() {
                // A selection applies the option with true, and a restore reapplies the given
                // option with false. Compare touches are forwarded to squareView.previewOriginal.
                @Override
                public void onFilterSelected(FilterOption filterOption, int position) {
                    squareView.setFilter(filterOption, true);
                }

                @Override
                public void onCompareTouch(MotionEvent event) {
                    squareView.previewOriginal(event);
                }

                @Override
                public void onFilterRestored(FilterOption filterOption) {
                    squareView.setFilter(filterOption, false);
                }
            });
            bottomFuncContainer.addView(filterView);
        }
        if (show) {
            FirebaseAnalytics.getInstance(getApplicationContext()).logEvent("squa_filteclk",null);
            squareView.hideOverlays();
            showFuncView(filterView);
        }
    }

    /**
     * The AI panel receives imageUri, srcBitmap and previewBitmap as they are when it is first
     * built; its results come back through setAiBitmap.
     */
    private void showAiEffect(boolean show) {
        if (aiEffectView == null) {
            aiEffectView = new AIEffectView(this, imageUri, srcBitmap, previewBitmap);
            aiEffectView.setOnAIEffectListener(PAAbsSquareActivity.this::setAiBitmap);
            bottomFuncContainer.addView(aiEffectView);
        }
        if (show) {
            FirebaseAnalytics.getInstance(getApplicationContext()).logEvent("squa_efftclk",null);
            squareView.hideOverlays();
            showFuncView(aiEffectView);
        }
    }

    /**
     * A new CropView is built and added on top of rootView on every tap rather than kept like the
     * panels. It works from imageUri and the recorded insets, not from srcBitmap.
     */
    private void showCrop() {
        final CropView cropView = new CropView(
                getApplicationContext(), imageUri,
                topInset, bottomInset);
        cropView.setOnCropBarClickListner(new CropView.OnCropBarClickListener() {
            @Override
            public void onLoadingStart() {
                showLoading();
            }

            @Override
            public void onCropDone(Bitmap bitmap) {
                // The crop view is dismissed first, so a null or recycled result still closes it
                // and leaves srcBitmap unchanged. A usable result becomes the new srcBitmap for
                // the canvas and for the blur panel's source slot 0. It also goes to the AI panel,
                // which then reselects its first effect.
                cropView.dismiss(PAAbsSquareActivity.this);
                if (bitmap != null && !bitmap.isRecycled()) {
                    srcBitmap = bitmap;
                    squareView.setSrc(bitmap);
                    if (blurView != null) {
                        blurView.setSource(0, srcBitmap);
                    }
                    if (aiEffectView != null) {
                        aiEffectView.setSrc(srcBitmap);
                        aiEffectView.selectFirstEffect();
                    }
                }
            }

            @Override
            public void onLoadingEnd() {
                hideLoading();
            }

            @Override
            public void onCancel() {
                cropView.dismiss(PAAbsSquareActivity.this);
            }
        });
        rootView.addView(cropView);
        cropView.show(this);
    }

    private void showEdit() {
        if (editView == null) {
            editView = new SquareEditView(this);
            editView.setOnEditItemClickListener(new SquareEditView.OnEditItemClickListener() {
                @Override public void centerInside() { squareView.centerInside(); }
                @Override public void fullSize() { squareView.fullSize(); }
                @Override public void mirror() { squareView.mirror(); }
                @Override public void flip() { squareView.flip(); }
                @Override public void zoomOut() { squareView.zoomOut(); }
                @Override public void zoomIn() { squareView.zoomIn(); }
            });
            bottomFuncContainer.addView(editView);
        }
        // The panel is given the current original-mode state on every open, because
        // toggleOriginal, background choices and ratio changes can switch the mode while it is
        // closed.
        editView.setOriginalMode(squareView.isOriginalMode());
        showFuncView(editView);
    }

    private void showGraffiti() {
        if (graffitiView == null) {
            graffitiView = new GraffitiFuncView(this);
            // The graffiti panel drives squareView's own graffiti view instead of receiving
            // callbacks through this activity.
            graffitiView.setGraffitiView(squareView.getGraffitiView());
            bottomFuncContainer.addView(graffitiView);
        }
        showFuncView(graffitiView);
    }

    /**
     * Glitch and leak share one panel. Glitch choices go to squareView.setOverlay and leak choices
     * to setTexture, with true on select and false on restore.
     */
    private void showGlitch(boolean show) {
        if (glitchView == null) {
            glitchView = new GlitchFuncView(this, previewBitmap);
            glitchView.setVipTipView(vipTipView);
            glitchView.setOnGlitchListener(new GlitchFuncView.OnGlitchListener() {
                @Override
                public void onGlitchSelected(GlitchRes glitchRes, int position) {
                    squareView.setOverlay(glitchRes, true);
                }

                @Override
                public void onLeakSelected(LeakRes leakRes, int position) {
                    squareView.setTexture(leakRes, true);
                }

                @Override
                public void onCompareTouch(MotionEvent event) {
                    squareView.previewOriginal(event);
                }

                @Override
                public void onGlitchRestored(GlitchRes glitchRes) {
                    squareView.setOverlay(glitchRes, false);
                }

                @Override
                public void onLeakRestored(LeakRes leakRes) {
                    squareView.setTexture(leakRes, false);
                }
            });
            bottomFuncContainer.addView(glitchView);
        }
        if (show) {
            squareView.hideOverlays();
            showFuncView(glitchView);
        }
    }

    /**
     * Frame selections and compare touches go to squareView's frame view, not to squareView
     * itself.
     */
    private void showFrame() {
        if (frameView == null) {
            frameView = new FrameFuncView(this);
            frameView.setVipTipView(vipTipView);
            frameView.setOnFrameListener(new FrameFuncView.OnFrameListener() {
                @Override
                public void onFrameSelected(FrameRes frameRes, int position) {
                    squareView.getFrameView().setFrame(frameRes, true);
                }

                @Override
                public void onCompareTouch(MotionEvent event) {
                    squareView.getFrameView().previewOriginal(event);
                }

                @Override
                public void onFrameRestored(FrameRes frameRes) {
                    squareView.getFrameView().setFrame(frameRes, false);
                }
            });
            bottomFuncContainer.addView(frameView);
        }
        showFuncView(frameView);
    }

    private void showBorder(boolean show) {
        if (borderView == null) {
            borderView = new BorderFuncView(this);
            borderView.setOnFreeStyleFuncBorderViewListener(new BorderFuncView.OnFreeStyleFuncBorderViewListener() {
                @Override
                public void onBorderColorChanged(BorderRes borderRes) {
                    squareView.setBorderColor(borderRes.getColor());
                }

                @Override
                public void onBorderWidthChanged(int progress) {
                    // The border width is the raw progress value reported by the panel.
                    squareView.setBorderWidth(progress);
                }
            });
            // initData runs once, on first creation, after the listener is attached.
            borderView.initData();
            bottomFuncContainer.addView(borderView);
        }
        if (show) {
            showFuncView(borderView);
        }
    }

    private void showBlur(boolean show) {
        if (blurView == null) {
            // The blur panel is built from srcBitmap as it is at first creation; a crop or an AI
            // effect gives it the new srcBitmap.
            final List<Bitmap> bitmapList = new ArrayList<>();
            bitmapList.add(srcBitmap);
            blurView = new BlurFuncView(this, bitmapList, BackgroundFuncView.BgType.SquareBgType);
            blurView.setOnFuncBlurViewListener(new BlurFuncView.OnFuncBlurViewListener() {
                @Override
                public void onBgSelected(BackgroundItem bgRes) {
                    // Same handling as onBgSelected: choosing a blurred background while in
                    // original mode calls setScale(1), then refreshes the button and panels from
                    // the mode squareView reports.
                    squareView.setBgRes(bgRes);
                    if (squareView.isOriginalMode()) {
                        squareView.setScale(1);
                        updateOriginalButton();
                        updateModeViews();
                    }
                }

                @Override
                public void onBlurFinished() {
                    // Blur start and finish are posted to the UI thread because they touch the
                    // loading views.
                    runOnUiThread(PAAbsSquareActivity.this::hideLoading);
                }

                @Override
                public void onBlurStarted() {
                    runOnUiThread(PAAbsSquareActivity.this::showLoading);
                }
            });
            bottomFuncContainer.addView(blurView);
        }
        // The blur and background panels are relinked on every call, since either may have been
        // created after the other.
        blurView.setBottomBgView(bgView);
        if (show) {
            showFuncView(blurView);
        }
    }

    private void showBackground(boolean show) {
        if (bgView == null) {
            bgView = new BackgroundFuncView(this, BackgroundFuncView.BgType.SquareBgType);
            bgView.setVipTipView(vipTipView);
            bgView.setOnBgListener(PAAbsSquareActivity.this::onBgSelected);
            bottomFuncContainer.addView(bgView);
        }
        bgView.setBottomBlurView(blurView);
        if (show) {
            showFuncView(bgView);
        }
    }

    private void showScale() {
        if (scaleView == null) {
            scaleView = new RatioFuncView(this);
            scaleView.setOnScaleListener((ratio) -> onScaleChanged(ratio));
            scaleView.setOnScaleListener((ratio) -> onScaleChangedWithMode(ratio));
            bottomFuncContainer.addView(scaleView);
        }
        // Synced with the current original mode on each open, as in showEdit.
        scaleView.setOriginalMode(squareView.isOriginalMode());
        showFuncView(scaleView);
    }

    private void showSticker(boolean show) {
        if (stickerView == null) {
            stickerView = new StickerFuncView(this);
            stickerView.setVipTipView(vipTipView);
            stickerView.setOnStickerListener(PAAbsSquareActivity.this::onStickerSelected);
            bottomFuncContainer.addView(stickerView);
        }
        if (show) {
            showFuncView(stickerView);
        }
    }


    /**
     * Opens the shared glitch panel on its glitch tab. If another panel is already open,
     * showFuncView leaves that one in place, and only the tab switch and the event log happen.
     */
    private void onGlitchClicked() {
        showGlitch(true);
        if (glitchView != null) glitchView.showGlitchTab();
        FirebaseAnalytics.getInstance(getApplicationContext()).logEvent("squa_glchclk",null);
    }

    private void onLeakClicked() {
        showGlitch(true);
        if (glitchView != null) glitchView.showLeakTab();
        FirebaseAnalytics.getInstance(getApplicationContext()).logEvent("squa_leakclk",null);
    }

    private void onTextClicked() {
        if (textView != null) {
            // Any open panel is closed first, so the new text is added with the bottom bar and
            // canvas back in their normal positions.
            if ((currentFuncView != null)) {
                hideFuncView();
            }
            textView.addNewText();
        }
    }

    /**
     * The AI result replaces srcBitmap, so later saves, crops and blurs start from it. A null or recycled
     * result is ignored.
     */
    private void setAiBitmap(Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled()) {
            srcBitmap = bitmap;
            squareView.setSrc(srcBitmap);
            if (blurView != null) {
                blurView.setSource(0, srcBitmap);
            }
        }
    }

    private void onBgLoaded(BackgroundItem bgRes) {
        // Runs on the UI thread after prepareViews. The canvas gets srcBitmap and the default
        // background, then showEditorAfterLoad is posted to run after this.
        squareView.setSrc(srcBitmap);
        squareView.setBgRes(bgRes);
        new Handler().post(PAAbsSquareActivity.this::showEditorAfterLoad);
    }

    private void showEditorAfterLoad() {
        hideAllPanels();
        // The canvas fades to full opacity over 300 ms while all panels are hidden and the loading
        // overlay is removed.
        squareView.animate().alpha(1.0f).setDuration(300L).start();
        hideLoading();
    }

    // ── Call-backs from bottom bar ─────────────────────────────────────────

    @Override
    public void onBottomItemClick(View view, int position) {
        int id = view.getId();
        if (id == R.id.btn_scale) {
            showScale();
        } else if (id == R.id.btn_draw) {
            showGraffiti();
        } else if (id == R.id.btn_crop) {
            showCrop();
        } else if (id == R.id.btn_background) {
            showBackground(true);
        } else if (id == R.id.btn_sticker) {
            showSticker(true);
        } else if (id == R.id.btn_adjust) {
            showAdjust();
        } else if (id == R.id.btn_glitch) {
            onGlitchClicked();
        } else if (id == R.id.btn_leak) {
            onLeakClicked();
        } else if (id == R.id.btn_blur) {
            showBlur(true);
        } else if (id == R.id.btn_frame) {
            showFrame();
        } else if (id == R.id.btn_edit) {
            showEdit();
        } else if (id == R.id.btn_border) {
            showBorder(true);
        } else if (id == R.id.btn_original) {
            toggleOriginal();
        } else if (id == R.id.btn_text) {
            onTextClicked();
        } else if (id == R.id.btn_filter) {
            showFilter(true);
        } else if (id == R.id.btn_aieffect) {
            showAiEffect(true);
        }
    }

    private void toggleOriginal() {
        if (squareView == null) return;
        boolean wasOriginal = squareView.isOriginalMode();
        // In original mode 1.0 is passed, otherwise -1.0. The button and panels are then updated
        // from whatever mode squareView reports afterwards.
        float targetScale = wasOriginal ? 1.0f : -1.0f;
        squareView.setScale(targetScale);
        updateOriginalButton();
        updateModeViews();
    }

    private void updateModeViews() {
        boolean isOriginal = squareView.isOriginalMode();
        if (bgView != null) {
            if (isOriginal) bgView.onOriginalModeOn(); else bgView.onOriginalModeOff();
        }
        if (blurView != null) {
            if (isOriginal) blurView.onOriginalModeOn(); else blurView.onOriginalModeOff();
        }
    }

    private void updateOriginalButton() {
        // The button offers the other mode: the fit icon and text while original mode is on, the
        // original ones otherwise. A toast appears each time this runs in original mode.
        boolean isOriginal = squareView.isOriginalMode();
        originalButton.setBackgroundResource(
                isOriginal ? melmevex.photoeditor.effect.cutout.libcommon.R.drawable.abc_bottom_fit
                        : melmevex.photoeditor.effect.cutout.libcommon.R.drawable.abc_bottom_original
        );
        originalText.setText(
                isOriginal ? melmevex.photoeditor.effect.cutout.libcommon.R.string.fit
                        : melmevex.photoeditor.effect.cutout.libcommon.R.string.original
        );
        if (isOriginal) {
            android.widget.Toast.makeText(this, melmevex.photoeditor.effect.cutout.libcommon.R.string.original_mode,
                    android.widget.Toast.LENGTH_SHORT).show();
        }
    }

    private void onFuncViewClosed(FuncView view) {
        hideFuncView();
    }

    private void onSaveClicked() {
        doSave();
    }

    private void onBgSelected(BackgroundItem bgRes) {
        squareView.setBgRes(bgRes);
        // Choosing a background while in original mode calls setScale(1), then refreshes the
        // button and panels from the mode squareView now reports.
        if (squareView.isOriginalMode()) {
            squareView.setScale(1);
            updateOriginalButton();
            updateModeViews();
        }
    }

    private void onStickerSelected(StickerRes stickerRes) {
        squareView.setStickerImage(stickerRes.getBitmap(this.getApplicationContext()));
    }

    private void onScaleChanged(AspectRatio ratio) {
        squareView.setScale(ratio.getScale());
    }

    private void onScaleChangedWithMode(AspectRatio ratio) {
        boolean wasOriginal = squareView.isOriginalMode();
        squareView.setScale(ratio.getScale());
        // The button and panels are refreshed only when the ratio change flips original mode, so
        // the original-mode toast is not repeated for every ratio tap.
        if (squareView.isOriginalMode() != wasOriginal) {
            updateOriginalButton();
            updateModeViews();
        }
    }

    @Override
    public void onBackPressed() {
        // Close the crop view if it is on top
        if (rootView.getChildCount() > 0) {
            // Back closes things in order: first a visible CropView on top of rootView, then an
            // open panel, and only then leaves through exitEditing.
            View top = rootView.getChildAt(rootView.getChildCount() - 1);
            if (top.getVisibility() == View.VISIBLE
                    && top instanceof CropView) {
                ((CropView) top)
                        .dismiss(this);
                return;
            }
        }
        if (currentFuncView != null && currentFuncView.getVisibility() == View.VISIBLE) {
            hideFuncView();
            return;
        }
        exitEditing();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btn_back) {
            // The on-screen back button takes the same steps as the system back key.
            onBackPressed();
        } else if (id == R.id.btn_save) {
            onSaveClicked();
        }
    }

    // ── Func view show/hide ────────────────────────────────────────────────

    private void showFuncView(FuncView view) {
        // Only one panel at a time: while currentFuncView is set, the call does nothing. The close
        // callback is attached on each open, so closing the panel runs hideFuncView.
        if (currentFuncView != null) return;
        view.show();
        view.setOnFuncViewListener(PAAbsSquareActivity.this::onFuncViewClosed);
        // The bottom bar slides down by its own height and fades out, the top bar is hidden, and
        // the canvas moves up by funcViewOffset, all over 300 ms.
        bottomBar.animate().translationY(bottomBar.getHeight()).alpha(0f)
                .setDuration(300L).start();
        topBar.setVisibility(View.INVISIBLE);
        squareView.animate().translationY(-funcViewOffset).setDuration(300L).start();
        currentFuncView = view;
        setEditState(BaseActivity.EDIT_STATE_FUNC);
    }

    private void hideFuncView() {
        if (currentFuncView == null) return;
        currentFuncView.hide();
        // Alpha is restored at once while the bar slides back. The canvas returns to its place,
        // and the overlays hidden when the panel opened are shown again.
        bottomBar.setAlpha(1f);
        bottomBar.animate().translationY(0f).setDuration(300L).start();
        topBar.setVisibility(View.VISIBLE);
        squareView.animate().translationY(0f).setDuration(300L).start();
        squareView.showOverlays();
        currentFuncView = null;
        hideVipTip();
        setEditState(BaseActivity.EDIT_STATE_NORMAL);
    }

    private void hideAllPanels() {
        // All seven panels must exist, so this only runs after prepareViews.
        filterView.setVisibility(View.INVISIBLE);
        aiEffectView.setVisibility(View.INVISIBLE);
        stickerView.setVisibility(View.INVISIBLE);
        glitchView.setVisibility(View.INVISIBLE);
        bgView.setVisibility(View.INVISIBLE);
        blurView.setVisibility(View.INVISIBLE);
        borderView.setVisibility(View.INVISIBLE);
    }

    private void hideVipTip() {
        vipTipView.hide();
    }

    // ── Save ───────────────────────────────────────────────────────────────

    private void doSave() {
        showSaveLoading();
        BackgroundTaskRunner.execute(this::saveToGallery);
    }

    private void saveToGallery() {
        // Runs on the background thread. The canvas is exported and written as PNG to DCIM, and
        // SaveCallback reports the outcome back to this activity.
        Bitmap exported = squareView.exportBitmap();
        ImageSaver.save(getApplicationContext(),
                exported,
                ImageSaver.Directory.DCIM,
                Bitmap.CompressFormat.PNG,
                new SaveCallback(this));
    }

    private void showReselectTip() {
        // Shown when the decoded image is missing or recycled; the activity finishes right after
        // the toast.
        android.widget.Toast.makeText(this, melmevex.photoeditor.effect.cutout.libcommon.R.string.please_reselect_photo_tip, android.widget.Toast.LENGTH_SHORT).show();
        finish();
    }

    public void showLoading() {
        // Shows both the indicator and its overlay, and hideLoading removes both. Both touch
        // views, which is why the blur callbacks post them to the UI thread.
        loadingIndicator.setVisibility(View.VISIBLE);
        loadingView.setVisibility(View.VISIBLE);
    }

    public void hideLoading() {
        loadingIndicator.setVisibility(View.GONE);
        loadingView.setVisibility(View.GONE);
    }
}
