/*
 * Startup runs in order: onCreate wires the views, shows the loading overlay and decodes the
 * photos on a worker thread, and onPhotosLoaded hands them to the canvas on the main thread. Each
 * bottom-bar button builds its panel once, adds it to bottomFuncContainer and opens it through
 * showFuncView. showFuncView and hideFuncView share currentFuncView, and while it is set no other
 * panel opens. Saving renders the canvas on a worker thread and passes the file path, or null on
 * error, to onSaveResult.
 */
package melmevex.photoeditor.effect.cutout.libfreestyle.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.List;

import app.collage.CollageBuilder;
import assets.AssetLoader;
import data.ResourceCache;
import data.ResourceRepository;
import font.FontManager;
import melmevex.photoeditor.effect.cutout.libcommon.res.PACollageSource;
import melmevex.photoeditor.effect.cutout.libcommon.ui.BackgroundFuncView;
import melmevex.photoeditor.effect.cutout.libcommon.ui.BlurFuncView;
import melmevex.photoeditor.effect.cutout.libcommon.ui.BorderFuncView;
import melmevex.photoeditor.effect.cutout.libcommon.ui.BottomBarHost;
import melmevex.photoeditor.effect.cutout.libcommon.ui.FuncView;
import melmevex.photoeditor.effect.cutout.libcommon.ui.RatioFuncView;
import melmevex.photoeditor.effect.cutout.libcommon.ui.StickerFuncView;
import melmevex.photoeditor.effect.cutout.libcommon.ui.activity.BaseActivity;
import melmevex.photoeditor.effect.cutout.libcommon.ui.activity.BaseEditActivity;
import melmevex.photoeditor.effect.cutout.libcommon.vip.PAVipTipView;
import melmevex.photoeditor.effect.cutout.libcommon.vip.VipManager;
import melmevex.photoeditor.effect.cutout.libfreestyle.R;
import melmevex.photoeditor.effect.cutout.libfreestyle.core.PAFreestyleView;
import melmevex.photoeditor.effect.cutout.text.ui.PATextView;
import res.BackgroundItem;
import res.BorderRes;
import textres.TextResources;
import util.BackgroundTaskRunner;
import util.BitmapRounder;
import util.BlurUtils;
import util.DensityUtils;
import util.ImageSaver;
import util.SaveCallbacks;

/**
 * The freestyle editor: the chosen photos placed freely on a canvas, with background, blur,
 * border, ratio, sticker and text panels. One panel at a time is open over the bottom bar; panels
 * are built when first opened and kept.
 */
public abstract class PAAbsFreestyleActivity extends BaseEditActivity implements BottomBarHost.OnBottomBarListener, View.OnClickListener {
    /**
     * Null until loadPhotos assigns it on the worker thread; the blur panel is later built from
     * this same list.
     */
    private List<Bitmap> srcBitmaps;

    private PAFreestyleView freestyleView;
    private PAFreestyleBottomBarView bottomBar;
    private PAVipTipView vipTipView;
    private ViewGroup bottomFuncContainer;
    private View topBar;
    private View loadingView;
    private AVLoadingIndicatorView loadingIndicator;
    private PATextView textView;

    private BackgroundFuncView bgView;
    private BlurFuncView blurView;
    private BorderFuncView borderView;
    private RatioFuncView scaleView;
    private StickerFuncView stickerView;

    private int funcViewOffset;
    /**
     * The open panel, or null; set only by showFuncView and cleared only by hideFuncView.
     */
    private FuncView currentFuncView;
    /**
     * The VIP state last seen; onResume compares it with VipManager so the panel refresh runs
     * once, on the change to VIP.
     */
    private boolean vipActive;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.abc_activity_freestyle);
        // How far the canvas slides up while a panel is open.
        funcViewOffset = DensityUtils.dp2px(this, 75f);
        // Must come before startLoad, because showLoading uses loadingIndicator and loadingView,
        // which are found here.
        initViews();
        startLoad();
        // Read at creation, so the onResume that follows onCreate sees no change unless VIP is
        // granted later.
        vipActive = VipManager.isVip();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only the way to VIP refreshes the panels already built.
        if (!vipActive && VipManager.isVip()) {
            vipActive = true;
            hideVipTip();
            // Panels not yet built are skipped.
            if (bgView != null) bgView.refreshVipState();
            if (stickerView != null) stickerView.refreshVipState();
        }
    }

    private void initViews() {
        vipTipView = findViewById(R.id.view_vip_tip);
        vipTipView.setActivity(this);
        topBar = findViewById(R.id.top_bar);
        bottomFuncContainer = findViewById(R.id.bottom_func_view_container);
        bottomBar = findViewById(R.id.bottom_bar);
        bottomBar.setOnBottomBarListener(this);
        // The listener is attached only in edge-to-edge mode; it sits on the top bar but also pads
        // the bottom bar and the panel container.
        if (isEdgeToEdge()) {
            ViewCompat.setOnApplyWindowInsetsListener(topBar, this::applyInsets);
        }
        findViewById(R.id.btn_back).setOnClickListener(this);
        findViewById(R.id.btn_save).setOnClickListener(this);
        loadingView = findViewById(R.id.view_loading);
        loadingIndicator = findViewById(R.id.loading_indicator_view);
        freestyleView = findViewById(R.id.freestyle_view);

        TextResources.init(this);
        textView = findViewById(R.id.instaTextView3);
        textView.setVipTipView(vipTipView);
        // Texts go into the canvas's StickerHost, which PAFreestyleView measures and lays out over
        // the canvas rect only.
        textView.setStickerView(freestyleView.getStickerView());
    }

    /**
     * The status bar pads the top bar; the navigation bar pads the bottom bar and the panels and
     * sizes the placeholder under them.
     */
    private WindowInsetsCompat applyInsets(View v, WindowInsetsCompat insets) {
        Insets statusBar = insets.getInsets(WindowInsetsCompat.Type.statusBars());
        Insets navBar = insets.getInsets(WindowInsetsCompat.Type.navigationBars());
        topBar.setPadding(0, statusBar.top, 0, 0);
        bottomBar.setPadding(0, 0, 0, navBar.bottom);
        bottomFuncContainer.setPadding(0, 0, 0, navBar.bottom);
        View navPlaceView = findViewById(R.id.nav_place_view);
        ViewGroup.LayoutParams lp = navPlaceView.getLayoutParams();
        lp.height = navBar.bottom;
        navPlaceView.setLayoutParams(lp);
        // The insets are returned unconsumed, so other views still receive them.
        return insets;
    }

    private void startLoad() {
        // The overlay stays up until onPhotosLoaded hides it; with no photos, showReselectTip
        // closes the activity instead.
        showLoading();
        BackgroundTaskRunner.execute(this::loadPhotos);
    }

    /**
     * Runs off the main thread: decodes the chosen photos as the collage does, loads the
     * resources, and hands the photos, on a blurred copy of the first, to the canvas.
     */
    private void loadPhotos() {
        Intent intent = getIntent();
        // A missing extra becomes an empty list, which leads to the reselect tip.
        ArrayList<PACollageSource> sources = intent.getParcelableArrayListExtra("key_selected_media_items");
        int screenWidth = DensityUtils.getScreenWidth(getApplicationContext());
        int thumbSize = DensityUtils.dp2px(getApplicationContext(), 60);
        srcBitmaps = new CollageBuilder(getApplicationContext(), sources != null ? sources : new ArrayList<>(),
                screenWidth, screenWidth, thumbSize, thumbSize).getSrcBitmaps();
        // Returning here skips the resource loading, since the editor is about to close.
        if (srcBitmaps.isEmpty()) {
            runOnUiThread(this::showReselectTip);
            return;
        }
        // Shared resources are loaded on this worker thread, before the main thread is told the
        // photos are ready.
        ResourceRepository.load();
        ResourceCache.load();
        AssetLoader.load(getApplicationContext());
        FontManager.init(getApplicationContext());

        // The blur writes into a mutable ARGB_8888 copy of the scaled first photo, and that copy
        // becomes the default background.
        Bitmap scaled = BitmapRounder.scale(srcBitmaps.get(0), 300);
        Bitmap blurred = scaled.copy(Bitmap.Config.ARGB_8888, true);
        BlurUtils.blur(scaled, blurred, 24);
        final BackgroundItem defaultBg = new BackgroundItem();
        defaultBg.setBitmap(blurred);
        // The canvas and the overlay are views, so they are changed on the main thread.
        runOnUiThread(() -> onPhotosLoaded(defaultBg));
    }

    private void onPhotosLoaded(BackgroundItem bg) {
        // setPhotos clears any earlier arrangement; the pieces are placed as soon as the canvas
        // rect has a size.
        freestyleView.setPhotos(srcBitmaps);
        freestyleView.setBgRes(bg);
        freestyleView.animate().alpha(1f).setDuration(300L).start();
        hideLoading();
    }

    private void showReselectTip() {
        Toast.makeText(this, melmevex.photoeditor.effect.cutout.libcommon.R.string.please_reselect_photo_tip, Toast.LENGTH_SHORT).show();
        finish();
    }

    /**
     * Dispatch is by view id and position is not used; an id not listed does nothing.
     */
    @Override
    public void onBottomItemClick(View view, int position) {
        int id = view.getId();
        if (id == R.id.btn_scale) {
            showScale();
        } else if (id == R.id.btn_background) {
            showBackground();
        } else if (id == R.id.btn_blur) {
            showBlur();
        } else if (id == R.id.btn_border) {
            showBorder();
        } else if (id == R.id.btn_sticker) {
            showSticker();
        } else if (id == R.id.btn_text) {
            onTextClicked();
        }
    }

    private void showScale() {
        if (scaleView == null) {
            scaleView = new RatioFuncView(this);
            // setScale asks for a new layout, and onLayout scales the pieces and stickers to the
            // new rect. In a 1080x1500 view, ratio 1 gives a 1080x1080 canvas. Ratio 0.75 gives
            // 1080/0.75 = 1440, so 1080x1440. The factor min(1080/1080, 1440/1080) = 1 keeps the
            // pieces' size and only moves them to the new centre.
            scaleView.setOnScaleListener(ratio -> freestyleView.setScale(ratio.getScale()));
            bottomFuncContainer.addView(scaleView);
        }
        showFuncView(scaleView);
    }

    private void showBackground() {
        if (bgView == null) {
            bgView = new BackgroundFuncView(this, BackgroundFuncView.BgType.FreestyleBgType);
            bgView.setVipTipView(vipTipView);
            // setBgRes drops the cached background bitmap, so the next draw builds one at the
            // canvas size.
            bgView.setOnBgListener(freestyleView::setBgRes);
            bottomFuncContainer.addView(bgView);
        }
        // The background and blur panels are linked each time either one opens, in both
        // directions, so whichever is built second links to the first; a panel not yet built is
        // passed as null.
        bgView.setBottomBlurView(blurView);
        if (blurView != null) blurView.setBottomBgView(bgView);
        showFuncView(bgView);
    }

    private void showBlur() {
        if (blurView == null) {
            blurView = new BlurFuncView(this, srcBitmaps, BackgroundFuncView.BgType.FreestyleBgType);
            blurView.setOnFuncBlurViewListener(new BlurFuncView.OnFuncBlurViewListener() {
                @Override
                public void onBgSelected(BackgroundItem item) {
                    freestyleView.setBgRes(item);
                }

                @Override
                public void onBlurFinished() {
                    // Both blur callbacks go through runOnUiThread, so the overlay is changed on
                    // the main thread whatever thread reports.
                    runOnUiThread(PAAbsFreestyleActivity.this::hideLoading);
                }

                @Override
                public void onBlurStarted() {
                    runOnUiThread(PAAbsFreestyleActivity.this::showLoading);
                }
            });
            bottomFuncContainer.addView(blurView);
        }
        blurView.setBottomBgView(bgView);
        if (bgView != null) bgView.setBottomBlurView(blurView);
        showFuncView(blurView);
    }

    /**
     * The slider starts at the canvas's border width, and initData reports the first colour,
     * white, and that width, so the panel and the pieces agree.
     */
    private void showBorder() {
        if (borderView == null) {
            borderView = new BorderFuncView(this);
            borderView.setOnFreeStyleFuncBorderViewListener(new BorderFuncView.OnFreeStyleFuncBorderViewListener() {
                @Override
                public void onBorderColorChanged(BorderRes borderRes) {
                    freestyleView.setBorderColor(borderRes.getColor());
                }

                @Override
                public void onBorderWidthChanged(int progress) {
                    // The progress is stored as thousandths of the canvas's short side: 20 on a
                    // 1080-wide square canvas draws a border of 21.6 px.
                    freestyleView.setBorderWidth(progress);
                }
            });
            ((SeekBar) borderView.findViewById(R.id.seekbar_change_border_width)).setProgress(freestyleView.getBorderWidth());
            borderView.initData();
            bottomFuncContainer.addView(borderView);
        }
        showFuncView(borderView);
    }

    private void showSticker() {
        if (stickerView == null) {
            stickerView = new StickerFuncView(this);
            stickerView.setVipTipView(vipTipView);
            // Each chosen sticker's bitmap is added to the canvas's StickerHost, where onLayout
            // rescales it with the pieces on a ratio change.
            stickerView.setOnStickerListener(res -> freestyleView.getStickerView().addSticker(res.getBitmap(getApplicationContext())));
            bottomFuncContainer.addView(stickerView);
        }
        showFuncView(stickerView);
    }

    private void onTextClicked() {
        // Any open panel is closed first, so the canvas slides back and the bars return before the
        // new text is added.
        if (currentFuncView != null) {
            hideFuncView();
        }
        textView.addNewText();
    }

    /**
     * Back closes an open panel, and only then leaves the editor.
     */
    @Override
    public void onBackPressed() {
        if (currentFuncView != null) {
            hideFuncView();
            return;
        }
        exitEditing();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btn_back) {
            // The top-bar back button also goes through onBackPressed, so it closes an open panel
            // before leaving.
            onBackPressed();
        } else if (id == R.id.btn_save) {
            save();
        }
    }

    private void showFuncView(FuncView view) {
        // While a panel is open, any other panel button is ignored until that panel is closed.
        if (currentFuncView != null) return;
        view.show();
        // The listener is set on every opening and closes the panel through hideFuncView, which
        // keeps currentFuncView in step.
        view.setOnFuncViewListener(v -> hideFuncView());
        // The bottom bar slides down by its own height and fades out, while the canvas rises by
        // funcViewOffset to stay above the panel.
        bottomBar.animate().translationY(bottomBar.getHeight()).alpha(0f).setDuration(300L).start();
        // INVISIBLE keeps the top bar's space, so the layout does not shift while a panel is open.
        topBar.setVisibility(View.INVISIBLE);
        freestyleView.animate().translationY(-funcViewOffset).setDuration(300L).start();
        currentFuncView = view;
        setEditState(BaseActivity.EDIT_STATE_FUNC);
    }

    private void hideFuncView() {
        if (currentFuncView == null) return;
        currentFuncView.hide();
        // Alpha is restored at once, and only the slide back is animated.
        bottomBar.setAlpha(1f);
        bottomBar.animate().translationY(0f).setDuration(300L).start();
        topBar.setVisibility(View.VISIBLE);
        freestyleView.animate().translationY(0f).setDuration(300L).start();
        currentFuncView = null;
        // Closing any panel also hides the VIP tip that a panel may have shown.
        hideVipTip();
        setEditState(BaseActivity.EDIT_STATE_NORMAL);
    }

    private void hideVipTip() {
        vipTipView.hide();
    }

    /**
     * The canvas is rendered at full size off the main thread and written to DCIM as a PNG; the
     * saved path goes to the share screen.
     */
    private void save() {
        showSaveLoading();
        // exportBitmap runs here on the worker thread, and draws at 1440 px on the short side with
        // the stickers included.
        BackgroundTaskRunner.execute(() -> ImageSaver.save(getApplicationContext(), freestyleView.exportBitmap(),
                ImageSaver.Directory.DCIM, Bitmap.CompressFormat.PNG, new SaveCallbacks.Listener() {
                    @Override
                    public void onSaved(String filePath, Uri uri) {
                        onSaveResult(filePath);
                    }

                    @Override
                    public void onError(Exception e) {
                        // A failed save reports a null path to onSaveResult.
                        onSaveResult(null);
                    }
                }));
    }

    public void showLoading() {
        // The indicator and the overlay always change together; GONE frees their space when
        // hidden.
        loadingIndicator.setVisibility(View.VISIBLE);
        loadingView.setVisibility(View.VISIBLE);
    }

    public void hideLoading() {
        loadingIndicator.setVisibility(View.GONE);
        loadingView.setVisibility(View.GONE);
    }
}
