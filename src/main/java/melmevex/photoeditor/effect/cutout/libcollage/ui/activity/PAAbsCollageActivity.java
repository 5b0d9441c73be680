/*
 * Runs the collage editing screen for photos passed in the starting intent. On creation it binds
 * the views and starts a background load. The load builds a CollageBuilder, then posts work back
 * to the UI thread to preload several tool panels and hand the bitmaps and first layout to the
 * collage view, which then fades in. Bottom-bar buttons create each tool panel on first use in a
 * shared container. showFuncPanel and hideFuncPanel swap the bottom bar for a panel, shift the
 * collage, and track currentFuncView and the edit state. Selecting a photo opens a per-photo bar,
 * back presses close open layers one at a time, and saving renders the collage to a PNG.
 */
package melmevex.photoeditor.effect.cutout.libcollage.ui.activity;

import res.AspectRatio;
import res.BackgroundItem;
import res.FilterOption;
import res.FrameRes;
import res.GlitchRes;
import res.LeakRes;
import res.StickerRes;

import util.BackgroundTaskRunner;
import util.DensityUtils;
import util.ImageSaver;
import util.SaveCallbacks;

import font.FontManager;

import assets.AssetLoader;

import data.ResourceCache;
import data.ResourceRepository;

import textres.TextResources;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import app.collage.CollageBuilder;
import drawer.CollageImageDrawer;

import com.wang.avi.AVLoadingIndicatorView;

import melmevex.photoeditor.effect.cutout.libcollage.R;
import melmevex.photoeditor.effect.cutout.libcollage.core.view.PACollageView;
import melmevex.photoeditor.effect.cutout.libcollage.ui.CollageAdjustView;
import melmevex.photoeditor.effect.cutout.libcollage.ui.PACollageBottomBarView;
import melmevex.photoeditor.effect.cutout.libcollage.ui.CollageTemplateView;
import melmevex.photoeditor.effect.cutout.libcommon.crop.view.CropView;
import melmevex.photoeditor.effect.cutout.libcommon.ui.FilterFuncView;
import melmevex.photoeditor.effect.cutout.libcommon.ui.FrameFuncView;
import melmevex.photoeditor.effect.cutout.libcommon.ui.GlitchFuncView;
import melmevex.photoeditor.effect.cutout.libcommon.ui.GraffitiFuncView;
import melmevex.photoeditor.effect.cutout.libcommon.ui.StickerFuncView;
import melmevex.photoeditor.effect.cutout.libcommon.ui.RatioFuncView;
import melmevex.photoeditor.effect.cutout.libcommon.ui.SinglePhotoEditView;
import melmevex.photoeditor.effect.cutout.libcommon.ui.FuncView;
import melmevex.photoeditor.effect.cutout.libcommon.ui.BottomBarHost;
import melmevex.photoeditor.effect.cutout.libcommon.ui.activity.BaseActivity;
import melmevex.photoeditor.effect.cutout.libcommon.ui.activity.BaseEditActivity;
import melmevex.photoeditor.effect.cutout.libcommon.ui.BackgroundFuncView;
import melmevex.photoeditor.effect.cutout.libcommon.ui.BlurFuncView;
import melmevex.photoeditor.effect.cutout.libcommon.vip.PAVipTipView;
import melmevex.photoeditor.effect.cutout.libcommon.vip.VipManager;
import melmevex.photoeditor.effect.cutout.text.ui.PATextView;

import layout.LayoutConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * Subclasses inherit the whole editor. The activity itself listens for bottom-bar item clicks, the
 * back and save buttons, and the collage view's requests to show or hide the single-photo bar.
 */
public abstract class PAAbsCollageActivity extends BaseEditActivity implements
    BottomBarHost.OnBottomBarListener, View.OnClickListener, PACollageView.OnBarVisibilityChangeListener {

  private PAVipTipView vipTipView;
  private ViewGroup rootView;
  private View topBar;
  private PACollageBottomBarView bottomBarView;
  private PACollageView collageView;
  private View loadingView;
  private AVLoadingIndicatorView loadingIndicator;
  /**
   * Parent of the tool panels created by the show methods. Each panel is added once and then shown
   * or hidden in place; text editing is the exception.
   */
  private ViewGroup bottomFuncContainer;

  private SinglePhotoEditView singlePhotoEditView;
  private CollageTemplateView templateView;
  private RatioFuncView scaleView;
  private BackgroundFuncView backgroundView;
  private BlurFuncView blurView;
  private StickerFuncView stickerView;
  private GlitchFuncView glitchView;
  private FilterFuncView filterView;
  private CollageAdjustView adjustView;
  private GraffitiFuncView graffitiView;
  private FrameFuncView frameView;

  private PATextView textView;

  /**
   * Holds the single-photo bar. It gets bottom padding for the navigation bar when insets are
   * applied.
   */
  private ViewGroup singlePhotoContainer;

  /**
   * Built in loadPhotos on the loading thread and null until then, so the template and blur
   * panels, which read it, can only be created after loading.
   */
  private CollageBuilder collageDataProvider;
  private int panelOffsetPx; // offset for func panels (collageView translationY)
  /**
   * Status-bar and navigation-bar heights recorded by onApplyWindowInsets. They stay 0 unless the
   * edge-to-edge listener ran, and both are passed to CropView.
   */
  private int topInsetPx;
  private int bottomInsetPx;

  /**
   * The open tool panel, or null while the bottom bar is showing. showFuncPanel sets it;
   * hideFuncPanel and showSinglePhotoEditorBar clear it.
   */
  private FuncView currentFuncView;

  /**
   * VIP state from onCreate or the last upgrade seen. onResume compares it with VipManager so the
   * panels are refreshed only once, on the transition to VIP.
   */
  private boolean vipActive;

  /**
   * The border panel is created on first use. Its callbacks pass the inner and outer widths
   * straight to the collage view.
   */
  private void showAdjustPanel() {
    if (adjustView == null) {
      adjustView = new CollageAdjustView(this);
      adjustView.setOnCollageAdjustListener(new CollageAdjustView.OnCollageAdjustListener() {
        @Override
        public void onInnerWidthChanged(int innerWidth) {
          collageView.setInnerWidth(innerWidth);
        }

        @Override
        public void onOuterWidthChanged(int outerWidth) {
          collageView.setOuterWidth(outerWidth);
        }
      });
      bottomFuncContainer.addView(adjustView);
    }
    showFuncPanel(adjustView);
  }

  /**
   * The panel is created once, but it is relinked to the blur panel on every call. On the first
   * call from prepareToolAlphas, blurView is still null because blur is created after it. With
   * showFuncPanel false, the panel is only built or relinked, not opened.
   */
  private void showBackgroundPanel(final boolean showFuncPanel) {
    if (backgroundView == null) {
      backgroundView = new BackgroundFuncView(this, BackgroundFuncView.BgType.CollageBgType);

      backgroundView.setVipTipView(vipTipView);

      backgroundView.setOnBgListener(this::applyBackground);

      bottomFuncContainer.addView(backgroundView);
    }

    backgroundView.setBottomBlurView(blurView);

    if (showFuncPanel) {
      showFuncPanel(backgroundView);
    }
  }

  /**
   * Blur is built from the source bitmaps, so collageDataProvider must already be loaded. Its
   * start and finish callbacks are moved onto the UI thread with runOnUiThread before the loading
   * overlay is toggled.
   */
  private void showBlurPanel(boolean showFuncPanel) {
    if (blurView == null) {
      blurView = new BlurFuncView(this, collageDataProvider.getSrcBitmaps(), BackgroundFuncView.BgType.CollageBgType);

      blurView.setOnFuncBlurViewListener(new BlurFuncView.OnFuncBlurViewListener() {
        @Override
        public void onBlurFinished() {
          // Inside the anonymous listener, this is the listener, so these method references target
          // the private helpers below, which forward to the activity.
          runOnUiThread(this::hideLoadingUi);
        }

        @Override
        public void onBgSelected(BackgroundItem backgroundRes) {
          collageView.setBgRes(backgroundRes);
        }

        @Override
        public void onBlurStarted() {
          runOnUiThread(this::showLoadingUi);
        }

        private void hideLoadingUi() {
          PAAbsCollageActivity.this.hideLoading();
        }

        private void showLoadingUi() {
          PAAbsCollageActivity.this.showLoading();
        }
      });

      bottomFuncContainer.addView(blurView);
    }

    // Linking back here completes the pair, because backgroundView already exists when
    // prepareToolAlphas reaches this point.
    blurView.setBottomBgView(backgroundView);

    if (showFuncPanel) {
      showFuncPanel(blurView);
    }
  }

  /**
   * The drawing panel is attached to the collage view's own graffiti layer, so strokes land on the
   * collage.
   */
  private void showDrawPanel() {
    if (graffitiView == null) {
      graffitiView = new GraffitiFuncView(this);
      graffitiView.setGraffitiView(collageView.getGraffitiView());

      bottomFuncContainer.addView(graffitiView);
    }
    showFuncPanel(graffitiView);
  }

  private void openFilterPanel() {
    showFilterPanel(true);
  }

  /**
   * When opened, stickers and graffiti are hidden. The preview then shows the selected photo's
   * filter icon and current filter. With no photo selected, it keeps the panel's own current
   * choice and passes no icon.
   */
  private void showFilterPanel(boolean showFuncPanel) {
    if (filterView == null) {
      filterView = new FilterFuncView(this, null);

      filterView.setVipTipView(vipTipView);

      filterView.setOnFilterListener(new FilterFuncView.OnFilterListener() {
        @Override
        public void onFilterSelected(FilterOption filterRes, int filterIntensity) {
          collageView.setFilterRes(filterRes);
        }

        @Override
        public void onCompareTouch(MotionEvent event) {
          collageView.handleCompareTouch(event);
        }

        @Override
        public void onFilterRestored(FilterOption filterRes) {
          collageView.setFilterRes(filterRes);
        }
      });

      bottomFuncContainer.addView(filterView);
    }

    if (showFuncPanel) {
      collageView.hideStickerAndGraffiti();

      showFuncPanel(filterView);

      CollageImageDrawer drawer = collageView.getCurSelectedCollageImageDrawer();
      if (drawer != null) {
        filterView.setupPreview(drawer.getSrcFilterIcon(), drawer.getFilterRes());
      } else {
        filterView.updatePreview(null, filterView.getCurSelectedFilterRes());
      }
    }
  }

  /**
   * Frame callbacks act on the collage's frame layer. Selection passes true and restore passes
   * false as the second argument to setFrame.
   */
  private void showFramePanel() {
    if (frameView == null) {
      frameView = new FrameFuncView(this);

      frameView.setVipTipView(vipTipView);

      frameView.setOnFrameListener(new FrameFuncView.OnFrameListener() {
        @Override
        public void onFrameSelected(FrameRes frameRes, int frameAlpha) {
          collageView.getFrameView().setFrame(frameRes, true);
        }

        @Override
        public void onCompareTouch(MotionEvent event) {
          collageView.getFrameView().previewOriginal(event);
        }

        @Override
        public void onFrameRestored(FrameRes frameRes) {
          collageView.getFrameView().setFrame(frameRes, false);
        }
      });

      bottomFuncContainer.addView(frameView);
    }
    showFuncPanel(frameView);
  }

  /**
   * Mirrors the filter panel, but tracks a glitch and a leak together. Selection and restore of
   * either one write straight to the collage view.
   */
  private void showGlitchPanel(boolean showFuncPanel) {
    if (glitchView == null) {
      glitchView = new GlitchFuncView(this, null);

      glitchView.setVipTipView(vipTipView);

      glitchView.setOnGlitchListener(new GlitchFuncView.OnGlitchListener() {
        @Override
        public void onLeakRestored(LeakRes leakRes) {
          collageView.setLeakRes(leakRes);
        }

        @Override
        public void onCompareTouch(MotionEvent event) {
          collageView.handleCompareTouch(event);
        }

        @Override
        public void onGlitchSelected(GlitchRes glitchRes, int glitchAlpha) {
          collageView.setGlitchRes(glitchRes);
        }

        @Override
        public void onGlitchRestored(GlitchRes glitchRes) {
          collageView.setGlitchRes(glitchRes);
        }

        @Override
        public void onLeakSelected(LeakRes leakRes, int leakAlpha) {
          collageView.setLeakRes(leakRes);
        }
      });

      bottomFuncContainer.addView(glitchView);
    }

    if (showFuncPanel) {
      collageView.hideStickerAndGraffiti();

      showFuncPanel(glitchView);

      CollageImageDrawer drawer = collageView.getCurSelectedCollageImageDrawer();
      if (drawer != null) {
        glitchView.setupPreview(drawer.getSrcFilterIcon(),
            drawer.getGlitchRes(), drawer.getLeakRes());
      } else {
        glitchView.setupPreview(null, glitchView.getCurSelectedGlitchRes(), glitchView.getCurSelectedLeakRes());
      }
    }
  }

  /**
   * The chosen ratio is handled by applyScale.
   */
  private void showScalePanel() {
    if (scaleView == null) {
      scaleView = new RatioFuncView(this);

      scaleView.setOnScaleListener(this::applyScale);

      bottomFuncContainer.addView(scaleView);
    }
    showFuncPanel(scaleView);
  }

  private void showStickerPanel(boolean showFuncPanel) {
    if (stickerView == null) {
      stickerView = new StickerFuncView(this);

      stickerView.setVipTipView(vipTipView);

      stickerView.setOnStickerListener(this::applySticker);

      bottomFuncContainer.addView(stickerView);
    }

    if (showFuncPanel) {
      showFuncPanel(stickerView);
    }
  }

  /**
   * Needs collageDataProvider, so it is only valid after loading. A picked layout replaces the
   * collage's current one.
   */
  private void showTemplatePanel() {
    if (templateView == null) {
      templateView = new CollageTemplateView(this, collageDataProvider);

      templateView.setOnTemplateListener(this::applyTemplate);

      bottomFuncContainer.addView(templateView);
    }
    showFuncPanel(templateView);
  }

  /**
   * Text editing uses the PATextView from the layout rather than the panel container. Any open
   * panel is closed first, then a new text item is added.
   */
  private void showTextPanel() {
    if (textView != null) {
      if (currentFuncView != null) {
        hideFuncPanel();
      }
      textView.addNewText();
    }
  }

  /**
   * Undoes showFuncPanel. Alpha is set back to 1 at once because opening a panel faded the bar
   * out; the bar and the collage then slide back to 0 over 300 ms. Resetting the touch mask and
   * allowing deselection again restore normal collage interaction.
   */
  private void hideFuncPanel() {
    if (currentFuncView == null) {
      return;
    }
    currentFuncView.hide();

    bottomBarView.setAlpha(1);
    bottomBarView.animate()
        .translationY(0)
        .setDuration(300)
        .start();

    topBar.setVisibility(View.VISIBLE);

    collageView.animate()
        .translationY(0)
        .setDuration(300)
        .start();
    collageView.resetTouchMask();
    collageView.showStickerAndGraffiti();
    collageView.setCanCancelAlreadySelectedCollage(true);

    currentFuncView = null;

    hideVipTip();

    setEditState(BaseActivity.EDIT_STATE_NORMAL);
  }

  /**
   * Hides the five preloaded panels. Every one of these fields must be non-null, which holds only
   * after prepareToolAlphas has run.
   */
  private void hideToolViews() {
    filterView.setVisibility(View.INVISIBLE);
    stickerView.setVisibility(View.INVISIBLE);
    glitchView.setVisibility(View.INVISIBLE);
    backgroundView.setVisibility(View.INVISIBLE);
    blurView.setVisibility(View.INVISIBLE);
  }

  private void hideVipTip() {
    vipTipView.hide();
  }

  /**
   * TextResources.init runs before the text view is configured. Text items are placed on the
   * collage's sticker layer.
   */
  private void initTextView() {
    TextResources.init(this);
    textView = findViewById(R.id.instaTextView3);

    textView.setVipTipView(vipTipView);
    textView.setStickerView(collageView.getStickerView());
  }

  /**
   * Runs before startLoading, so the loading overlay and the collage view exist before the
   * background load posts anything back.
   */
  private void initViews() {
    vipTipView = findViewById(R.id.view_vip_tip);
    vipTipView.setActivity(this);

    rootView = findViewById(R.id.root);
    findViewById(R.id.btn_back).setOnClickListener(this);
    findViewById(R.id.btn_save).setOnClickListener(this);
    topBar = findViewById(R.id.top_bar);
    loadingView = findViewById(R.id.view_loading);
    loadingIndicator = findViewById(R.id.loading_indicator_view);
    bottomFuncContainer = findViewById(R.id.bottom_func_view_container);

    bottomBarView = findViewById(R.id.bottom_bar);
    bottomBarView.setOnBottomBarListener(this);

    singlePhotoContainer = findViewById(R.id.single_photo_edit_view_container);

    // Without edge-to-edge, the layout's own padding is used and the inset fields stay 0.
    if (isEdgeToEdge()) {
      ViewCompat.setOnApplyWindowInsetsListener(topBar, this::onApplyWindowInsets);
    }

    collageView = findViewById(R.id.collage_view);
    collageView.setOnSinglePhotoEditorBarVisibilityChangeListener(this);
    // Async work inside the collage view toggles the overlay. Both callbacks go through
    // runOnUiThread, with helpers that forward to the activity, as in the blur listener.
    collageView.setOnAsyncTaskListener(new PACollageView.OnAsyncTaskListener() {
      @Override
      public void onAsyncTaskStart(PACollageView view) {
        runOnUiThread(this::showLoadingUi);
      }

      @Override
      public void onAsyncTaskEnd(PACollageView view) {
        runOnUiThread(this::hideLoadingUi);
      }

      private void showLoadingUi() {
        PAAbsCollageActivity.this.showLoading();
      }

      private void hideLoadingUi() {
        PAAbsCollageActivity.this.hideLoading();
      }
    });
    // A finished swap changes which photo is selected, so the single-photo bar is refreshed if it
    // has been created.
    collageView.setOnSwapPhotoFinishListener(this::onSwapPhotoFinish);

    initTextView();
  }

  private void applyBackground(BackgroundItem backgroundRes) {
    collageView.setBgRes(backgroundRes);
  }

  /**
   * The collage view takes the new ratio first, and its rect then gives the target size. If there
   * is no rect yet, the other layouts are left unchanged.
   */
  private void applyScale(AspectRatio scaleRes) {
    collageView.setScale(scaleRes.getScale());

    Rect collageRect = collageView.getCollageRect();
    if (collageRect == null) {
      return;
    }
    // Resizing the other layouts runs off the UI thread. The rect is captured now, so every layout
    // uses the size from this selection.
    BackgroundTaskRunner.submit(() -> PAAbsCollageActivity.this.scaleCollagesTo(collageRect));
  }

  /**
   * The identity check skips the layout currently shown. For example, with a 1080 by 810 rect,
   * every other layout in the list receives resize(1080, 810).
   */
  private void scaleCollagesTo(Rect collageRect) {
    for (LayoutConfig layoutConfig : collageDataProvider.getCollageResList()) {
      if (layoutConfig == collageView.getCollageRes()) {
        continue;
      }
      layoutConfig.resize(collageRect.width(), collageRect.height());
    }
  }

  /**
   * The sticker bitmap is obtained with the application context and added to the collage's sticker
   * layer.
   */
  private void applySticker(StickerRes stickerRes) {
    collageView.addStickerBitmap(stickerRes.getBitmap(getApplicationContext()));
  }

  private void applyTemplate(LayoutConfig collageRes) {
    collageView.setCollageRes(collageRes);
  }

  /**
   * Records the bar heights for CropView, pads the top bar, the bottom bar and both panel
   * containers to clear the system bars, and sizes the navigation placeholder to the navigation
   * bar's height. The insets are returned unconsumed.
   */
  private WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
    Insets statusInsets = insets.getInsets(WindowInsetsCompat.Type.statusBars());
    Insets navInsets = insets.getInsets(WindowInsetsCompat.Type.navigationBars());

    topInsetPx = statusInsets.top;
    bottomInsetPx = navInsets.bottom;

    topBar.setPadding(0, statusInsets.top, 0, 0);
    bottomBarView.setPadding(0, 0, 0, navInsets.bottom);
    singlePhotoContainer.setPadding(0, 0, 0, navInsets.bottom);
    bottomFuncContainer.setPadding(0, 0, 0, navInsets.bottom);

    View navPlaceView = findViewById(R.id.nav_place_view);
    ViewGroup.LayoutParams layoutParams = navPlaceView.getLayoutParams();
    layoutParams.height = navInsets.bottom;
    navPlaceView.setLayoutParams(layoutParams);

    return insets;
  }

  private void onSwapPhotoFinish(int oriPhotoIndex, int curPhotoIndex) {
    if (singlePhotoEditView != null) {
      singlePhotoEditView.refresh();
    }
  }

  /**
   * Reached when loading produced no bitmaps. The activity finishes right after the toast.
   */
  private void showPhotoMissingError() {
    Toast.makeText(PAAbsCollageActivity.this,
        melmevex.photoeditor.effect.cutout.libcommon.R.string.please_reselect_photo_tip,
        Toast.LENGTH_SHORT).show();
    finish();
  }

  /**
   * Last step of loading. The preloaded panels become invisible, the collage fades to full opacity
   * over 300 ms, and the overlay started in startLoading is removed.
   */
  private void onPhotosReady() {
    hideToolViews();
    collageView.animate()
        .alpha(1)
        .setDuration(300)
        .start();
    hideLoading();
  }

  /**
   * Bitmaps, filter icons and URIs are set before the layout, and the first layout in the list is
   * shown, so that list must not be empty. onPhotosReady is posted to a Handler created on the UI
   * thread, so it runs after the current message finishes.
   */
  private void setupCollageWithPhotos() {
    collageView.setSrcBitmaps(collageDataProvider.getSrcBitmaps());
    collageView.setSrcFilterIconList(collageDataProvider.getSrcFilterIconList());
    collageView.setSrcUris(collageDataProvider.getSrcUris());
    collageView.setCollageRes(collageDataProvider.getCollageResList().get(0));
    new Handler().post(PAAbsCollageActivity.this::onPhotosReady);
  }

  /**
   * Runs on the BackgroundTaskRunner thread. UI steps are posted with runOnUiThread and run in the
   * order posted, so prepareToolAlphas always runs before setupCollageWithPhotos.
   */
  private void loadPhotos() {
    Intent intent = getIntent();
    ArrayList mediaItems = intent.getParcelableArrayListExtra("key_selected_media_items");

    // Both preview bounds use the screen width, making a square limit. Thumbnails are 60 dp
    // converted to pixels, for example 180 px at a density of 3.
    int previewSizePx = DensityUtils.getScreenWidth(getApplicationContext());
    int thumbSize = DensityUtils.dp2px(getApplicationContext(), 60);

    collageDataProvider = new CollageBuilder(getApplicationContext(),
        mediaItems,
        previewSizePx,
        previewSizePx,
        thumbSize,
        thumbSize);

    List<?> bitmaps = collageDataProvider.getSrcBitmaps();
    // A null or empty bitmap list stops loading before any shared resources are loaded.
    if (bitmaps == null || bitmaps.isEmpty()) {
      runOnUiThread(PAAbsCollageActivity.this::showPhotoMissingError);
      return;
    }
    // Shared resources, assets and fonts are loaded before the panels are preloaded.
    ResourceRepository.load();
    AssetLoader.load(this.getApplicationContext());
    FontManager.init(getApplicationContext());

    runOnUiThread(PAAbsCollageActivity.this::prepareToolAlphas);

    collageDataProvider.prepareSources();

    // The resource cache is loaded after sources are prepared and before the collage receives its
    // photos.
    ResourceCache.load();

    runOnUiThread(PAAbsCollageActivity.this::setupCollageWithPhotos);
  }

  /**
   * Closes the current panel, whichever panel reported the dismissal.
   */
  private void onFuncViewDismissed(FuncView funcView) {
    hideFuncPanel();
  }

  private void saveCollage() {
    saveImage();
  }

  // Creates the tool panels ahead of time, almost invisible
  private void prepareToolAlphas() {
    showFilterPanel(false);
    filterView.setAlpha(0.01f);

    showStickerPanel(false);
    stickerView.setAlpha(0.01f);

    showGlitchPanel(false);
    glitchView.setAlpha(0.01f);

    // Background is created before blur, so blur's creation step can link back to it.
    showBackgroundPanel(false);
    backgroundView.setAlpha(0.01f);

    showBlurPanel(false);
    blurView.setAlpha(0.01f);
  }

  /**
   * Shows the save overlay, renders the collage asynchronously, and writes it as a PNG to DCIM.
   * Both failure paths pass null to onSaveResult on the UI thread, and only a render failure also
   * shows a toast. On success, the saved file path is passed without switching threads.
   */
  private void saveImage() {
    showSaveLoading();

    collageView.renderCollageAsync(new PACollageView.RenderCallback() {
      @Override
      public void onRendered(Bitmap renderedBmp) {
        ImageSaver.save(getApplicationContext(), renderedBmp, ImageSaver.Directory.DCIM,
                Bitmap.CompressFormat.PNG, new SaveCallbacks.Listener() {
                  @Override
                  public void onSaved(String filePath, Uri uri) {
                    onSaveResult(filePath);
                  }

                  @Override
                  public void onError(Exception e) {
                    runOnUiThread(this::notifyFailure);
                  }

                  private void notifyFailure() {
                    onSaveResult(null);
                  }
                });
      }

      @Override
      public void onError(Throwable t) {
        runOnUiThread(this::showSaveError);
      }

      private void showSaveError() {
        onSaveResult(null);
        Toast.makeText(getApplicationContext(),
                melmevex.photoeditor.effect.cutout.libcommon.R.string.save_image_error_tip,
                Toast.LENGTH_SHORT).show();
      }
    });
  }

  /**
   * The overlay stays up through the whole load until onPhotosReady hides it. It stays up on the
   * missing-photo path too, where the activity finishes.
   */
  private void startLoading() {
    showLoading();
    BackgroundTaskRunner.execute(PAAbsCollageActivity.this::loadPhotos);
  }

  /**
   * The bottom bar slides down by its own height and fades, the top bar is hidden, and the collage
   * moves up by panelOffsetPx (75 dp) so the panel does not cover it. The dismiss listener is set
   * again on every show.
   */
  private void showFuncPanel(FuncView funcView) {
    funcView.show();
    funcView.setOnFuncViewListener(this::onFuncViewDismissed);

    bottomBarView.animate()
        .translationY(bottomBarView.getHeight())
        .alpha(0)
        .setDuration(300)
        .start();

    topBar.setVisibility(View.INVISIBLE);
    collageView.animate()
        .translationY(-panelOffsetPx)
        .setDuration(300)
        .start();

    currentFuncView = funcView;
    setEditState(BaseActivity.EDIT_STATE_FUNC);
  }

  /**
   * Hides the indicator and its overlay together. Blur, collage async tasks and crop all call this
   * as well.
   */
  public void hideLoading() {
    loadingIndicator.setVisibility(View.GONE);
    loadingView.setVisibility(View.GONE);
  }

  /**
   * Called when the collage reports deselection. With the glitch or filter panel open, only that
   * panel's preview is reset to no photo and its current choice. Otherwise a visible single-photo
   * bar closes in 200 ms and the bottom bar returns. The null check stops a match when no panel is
   * open and that panel was never created, since both sides would then be null.
   */
  @Override
  public void hideSinglePhotoEditorBar() {
    if (currentFuncView == glitchView && currentFuncView != null) {
      glitchView.updatePreview(null, glitchView.getCurSelectedGlitchRes(), glitchView.getCurSelectedLeakRes());
      hideVipTip();
    } else if (currentFuncView == filterView && currentFuncView != null) {
      filterView.updatePreview(null, filterView.getCurSelectedFilterRes());
      hideVipTip();
    } else {
      if (singlePhotoEditView != null && singlePhotoEditView.getVisibility() == View.VISIBLE) {
        singlePhotoEditView.hide(200);

        bottomBarView.setAlpha(1);
        bottomBarView.animate()
            .translationY(0)
            .setDuration(200)
            .start();

        collageView.resetTouchMask();
      }
    }
  }

  /**
   * Called when a photo is selected. With the glitch or filter panel open, the preview switches to
   * that photo. Otherwise, if the bar is not already visible, it is created once and shown.
   */
  @Override
  public void showSinglePhotoEditorBar() {
    hideVipTip();

    CollageImageDrawer curDrawer = collageView.getCurSelectedCollageImageDrawer();

    if (currentFuncView == glitchView && currentFuncView != null) {
      if (curDrawer != null) {
        glitchView.updatePreview(curDrawer.getSrcFilterIcon(),
            curDrawer.getGlitchRes(), curDrawer.getLeakRes());
      }
    } else if (currentFuncView == filterView && currentFuncView != null) {
      if (curDrawer != null) {
        filterView.updatePreview(curDrawer.getSrcFilterIcon(), curDrawer.getFilterRes());
      }
    } else if (singlePhotoEditView == null || singlePhotoEditView.getVisibility() != View.VISIBLE) {
      if (singlePhotoEditView == null) {
        singlePhotoEditView = new SinglePhotoEditView(this, true);
        // Each action works on the collage's selected photo. The filter and glitch actions hide
        // the bar first and open the matching panel, which then previews that photo.
        singlePhotoEditView.setOnSingPhotoEditListener(new SinglePhotoEditView.OnSingPhotoEditListener() {
          @Override
          public void onCloseClick() {
            PAAbsCollageActivity.this.hideSinglePhotoEditorBar();
          }

          @Override
          public void onSwapClick() {
            if (collageView != null) {
              collageView.setSwapMode(true);
            }
          }

          @Override
          public void onFilterClick() {
            if (singlePhotoEditView != null) {
              singlePhotoEditView.hide();
            }

            showFilterPanel(true);
          }

          @Override
          public void onGlitchClick() {
            if (singlePhotoEditView != null) {
              singlePhotoEditView.hide();
            }

            showGlitchPanel(true);
          }

          // Crop needs a selected photo with a source URI; otherwise nothing happens. The CropView
          // is added to rootView, where onBackPressed looks for it as the last child.
          @Override
          public void onCropClick() {
            CollageImageDrawer drawer = collageView.getCurSelectedCollageImageDrawer();
            if (drawer == null) {
              return;
            }

            Uri uri = drawer.getUri();
            if (uri == null) {
              return;
            }

            CropView cropView = new CropView(getApplicationContext(), uri, topInsetPx, bottomInsetPx);
            cropView.setOnCropBarClickListner(new CropView.OnCropBarClickListener() {
              @Override
              public void onCropDone(Bitmap croppedBitmap) {
                cropView.dismiss(PAAbsCollageActivity.this);

                if (croppedBitmap == null || croppedBitmap.isRecycled()) {
                  return;
                }

                // The crop becomes the new source. With no filter, glitch or leak, it is displayed
                // as it is. Otherwise the effects are reapplied on a background task behind the
                // loading overlay.
                drawer.setSrc(croppedBitmap);
                if (drawer.getFilterRes() == null && drawer.getGlitchRes() == null && drawer.getLeakRes() == null) {
                  drawer.setBitmap(croppedBitmap);
                } else {
                  PAAbsCollageActivity.this.showLoading();
                  BackgroundTaskRunner.execute(this::applyCrop);
                }
              }

              @Override
              public void onCancel() {
                cropView.dismiss(PAAbsCollageActivity.this);
              }

              private void applyCrop() {
                drawer.applyEffects();
                runOnUiThread(PAAbsCollageActivity.this::hideLoading);
              }
            });

            rootView.addView(cropView);

            cropView.show(PAAbsCollageActivity.this);
          }

          @Override
          public void onGrayscaleClick() {
            if (collageView != null) {
              collageView.applyGrayscale();
            }
          }

          @Override
          public void onResetClick() {
            if (collageView != null) {
              collageView.resetSelectedImage();
            }
          }

          @Override
          public void onShrinkClick() {
            if (collageView != null) {
              collageView.shrinkSelected();
            }
          }

          @Override
          public void onClearClick() {
            if (collageView != null) {
              collageView.clearSelectedImage();
            }
          }

          @Override
          public void onEnlargeClick() {
            if (collageView != null) {
              collageView.enlargeSelected();
            }
          }

          @Override
          public void onMoveDownClick() {
            if (collageView != null) {
              collageView.moveSelectedDown();
            }
          }

          @Override
          public void onMoveUpClick() {
            if (collageView != null) {
              collageView.moveSelectedUp();
            }
          }

          @Override
          public void onMoveLeftClick() {
            if (collageView != null) {
              collageView.moveSelectedLeft();
            }
          }

          @Override
          public void onMoveRightClick() {
            if (collageView != null) {
              collageView.moveSelectedRight();
            }
          }

          @Override
          public void onSepiaClick() {
            if (collageView != null) {
              collageView.applySepia();
            }
          }
        });

        singlePhotoContainer.addView(singlePhotoEditView);
      }

      // A photo selected while a panel is open replaces that panel directly. The bottom bar is
      // already hidden, so only the top bar and the collage position are restored.
      if (currentFuncView != null) {
        singlePhotoEditView.show();
        currentFuncView.hide();

        topBar.setVisibility(View.VISIBLE);
        topBar.animate()
            .alpha(1)
            .setDuration(300)
            .setListener(null)
            .start();

        collageView.animate()
            .translationY(0)
            .setDuration(300)
            .start();

        currentFuncView = null;
      } else {
        // With no panel open, the bar appears as panels do: the bottom bar slides down by its
        // height and fades, here over 200 ms.
        singlePhotoEditView.show(200);

        bottomBarView.animate()
            .translationY(bottomBarView.getHeight())
            .alpha(0)
            .setDuration(200)
            .start();
      }
    }
  }

  /**
   * Routes the click by view id to the matching panel. Unknown ids do nothing.
   */
  @Override
  public void onBottomItemClick(View v, int position) {
    int id = v.getId();
    if (id == R.id.btn_template) {
      showTemplatePanel();
    } else if (id == R.id.btn_adjust) {
      showAdjustPanel();
    } else if (id == R.id.btn_background) {
      showBackgroundPanel(true);
    } else if (id == R.id.btn_scale) {
      showScalePanel();
    } else if (id == R.id.btn_filter) {
      openFilterPanel();
    } else if (id == R.id.btn_sticker) {
      showStickerPanel(true);
    } else if (id == R.id.btn_blur) {
      showBlurPanel(true);
    } else if (id == R.id.btn_draw) {
      showDrawPanel();
    } else if (id == R.id.btn_text) {
      showTextPanel();
    } else if (id == R.id.btn_frame) {
      showFramePanel();
    } else if (id == R.id.btn_glitch) {
      showGlitchPanel(true);
    }
  }

  public void showLoading() {
    loadingIndicator.setVisibility(View.VISIBLE);
    loadingView.setVisibility(View.VISIBLE);
  }

  /**
   * Closes one layer per press, in this order: a visible crop view, the single-photo bar, the open
   * panel, and finally the editor itself through exitEditing.
   */
  @Override
  public void onBackPressed() {
    // Only a visible CropView that is the topmost child of rootView is dismissed here.
    if (rootView.getChildCount() > 0) {
      View view = rootView.getChildAt(rootView.getChildCount() - 1);
      if (view.getVisibility() == View.VISIBLE && view instanceof CropView) {
        ((CropView) view).dismiss(this);
        return;
      }
    }

    if (singlePhotoEditView != null && singlePhotoEditView.getVisibility() == View.VISIBLE) {
      hideSinglePhotoEditorBar();
    } else {
      if (currentFuncView != null) {
        hideFuncPanel();
      } else {
        exitEditing();
      }
    }
  }

  /**
   * The back button follows the same path as the system back press.
   */
  @Override
  public void onClick(View v) {
    int id = v.getId();
    if (id == R.id.btn_back) {
      onBackPressed();
      return;
    }

    if (id == R.id.btn_save) {
      saveCollage();
    }
  }

  /**
   * initViews must come before startLoading, because loading shows the overlay and posts work that
   * uses the views.
   */
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.abc_activity_collage);

    // The shift applied to the collage when a panel opens, fixed at 75 dp before any panel can be
    // shown.
    panelOffsetPx = DensityUtils.dp2px(this, 75.0f);

    initViews();
    startLoading();

    // Read after loading starts. Any later upgrade is detected against this value in onResume.
    vipActive = VipManager.isVip();
  }

  /**
   * When VipManager now reports VIP but vipActive does not, the tip is hidden and each VIP-gated
   * panel that already exists refreshes its state. The flag is then set so this runs only once.
   */
  @Override
  protected void onResume() {
    super.onResume();
    if (!vipActive && VipManager.isVip()) {
      vipActive = true;

      hideVipTip();

      if (stickerView != null) {
        stickerView.refreshVipState();
      }

      if (frameView != null) {
        frameView.refreshVipState();
      }

      if (backgroundView != null) {
        backgroundView.refreshVipState();
      }

      if (filterView != null) {
        filterView.refreshVipState();
      }

      if (glitchView != null) {
        glitchView.refreshVipState();
      }
    }
  }
}
