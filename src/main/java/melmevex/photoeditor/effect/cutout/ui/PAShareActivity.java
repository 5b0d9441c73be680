/*
 * Share screen for an image whose file path arrives under "key_share_file_path". The bitmap is
 * shown in a PAImageView; a tap zooms the view to full screen with a fading black overlay, and a
 * second tap or Back reverses it. The share buttons save the bitmap to a file, wrap it in a
 * FileProvider URI and pass it to SocialShare. The ad container starts invisible and is shown 500
 * ms after creation unless ads are restricted or the user is VIP.
 */
package melmevex.photoeditor.effect.cutout.ui;

import util.BitmapSaver;
import util.DensityUtils;
import util.RectAnimator;

import policy.AppPolicy;

import social.SocialShare;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import melmevex.photoeditor.effect.cutout.R;
import melmevex.photoeditor.effect.cutout.libcommon.imageview.PAImageView;
import melmevex.photoeditor.effect.cutout.libcommon.ui.activity.BaseActivity;
import melmevex.photoeditor.effect.cutout.libcommon.vip.VipManager;

import java.io.File;

public class PAShareActivity extends BaseActivity implements View.OnClickListener
{
    private Bitmap shareBitmap;
    private PAImageView previewImage;
    private boolean zoomedIn;
    /**
     * fullRect and previewRect are filled in lazily on the first zoom and reused after that.
     */
    private Rect fullRect;
    private Rect previewRect;
    private View blackAlphaView;
    private ViewGroup adContainer;

    /**
     * Runs in two phases: first the image's own scale or pan is animated back, then, after that
     * animation's length, the view bounds shrink to previewRect.
     */
    private void resetZoom() {
        if (previewImage == null) {
            return;
        }

        applySystemBarStyle(BaseActivity.BAR_STYLE_ALTERNATE);
        zoomedIn = false;
        final PAImageView.ImageLocation imageLocation = previewImage.getImageLocation();
        final float scale = imageLocation.getScale();
        final float[] targetOffset = imageLocation.getTargetOffset();
        final float[] currentOffset = imageLocation.getCurrentOffset();
        final float baseScale = imageLocation.getBaseScale();
        // Example: scale 1.5 with baseScale 3 gives 0.5, which is below 0.999, so a 200 ms scale
        // of 0.5 runs around the computed midpoint. A ratio of 1 takes the translate branch
        // instead.
        final float scaleFactor = scale / baseScale;
        int animDuration = 0;
        // Undo the user's zoom or pan first, then shrink the view back to its preview bounds
        if (scaleFactor < 0.999) {
            final float[] midPoint = previewImage.computeMidpoint(currentOffset, targetOffset, scaleFactor);
            animDuration = 200;
            previewImage.animateScale(scaleFactor, scaleFactor, midPoint[0], midPoint[1], animDuration);
        } else {
            final float dx = targetOffset[0] - currentOffset[0];
            final float dy = targetOffset[1] - currentOffset[1];
            // Offsets under one pixel on both axes are ignored, so sub-pixel drift causes no
            // animation and no delay.
            if (Math.abs(dx) >= 1.0f || Math.abs(dy) >= 1.0f) {
                animDuration = 200;
                previewImage.animateTranslate(dx, dy, animDuration);
            }
        }

        // With nothing to undo the delay is 0, and the shrink starts immediately.
        new Handler().postDelayed(() -> this.animateToPreviewRect(), animDuration);
    }

    private void zoomToFullscreen() {
        if (previewImage == null) {
            return;
        }

        applySystemBarStyle(BaseActivity.BAR_STYLE_DEFAULT);
        zoomedIn = true;
        if (previewRect == null) {
            // Captured on the first zoom only, so it records the view's original layout position
            // for every later reset.
            previewRect = new Rect(previewImage.getLeft(), previewImage.getTop(), previewImage.getRight(), previewImage.getBottom());
        }

        if (fullRect == null) {
            fullRect = new Rect(0, 0, DensityUtils.getScreenWidth(this), DensityUtils.getScreenHeight(this));
        }

        // Animates from the current bounds to the screen rect over 300 ms; each frame re-lays out
        // the view and raises the overlay alpha.
        RectAnimator.animate(new Rect(previewImage.getLeft(),
                        previewImage.getTop(), previewImage.getRight(), previewImage.getBottom()), fullRect)
                .setDuration(300L).setUpdateListener((rectAnimator, rect) -> this.animateToFullscreen(rectAnimator, rect)).start();
    }

    private void loadShareImage() {
        final String filePath = getIntent().getStringExtra("key_share_file_path");
        if (filePath != null) {
            // A missing extra or an undecodable file leaves shareBitmap null, which triggers the
            // error toast and finish below.
            shareBitmap = BitmapFactory.decodeFile(filePath);
        }

        if (shareBitmap != null && !shareBitmap.isRecycled()) {
            blackAlphaView = findViewById(R.id.view_black_alpha);
            previewImage = findViewById(R.id.share_touch_preview);
            if (previewImage == null) {
                // Without the preview view the bitmap is kept but nothing is displayed and no tap
                // handling is set.
                return;
            }

            previewImage.setScaleType(PAImageView.Display.ScaleType.CENTER_INSIDE);
            previewImage.setBitmap(shareBitmap);
            previewImage.setOnSPImageViewGestureListener(new PAImageView.OnImageGestureListener() {
                @Override
                public void onImageClick(PAImageView view, MotionEvent event) {
                    // Each tap toggles between zooming to full screen and resetting.
                    if (!zoomedIn) {
                        zoomToFullscreen();
                    } else {
                        resetZoom();
                    }
                }
            });
        } else {
            Toast.makeText(this, "error", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    private void initViews() {
        adContainer = findViewById(R.id.share_ad_container);
        findViewById(R.id.iv_share_back).setOnClickListener(this);
        findViewById(R.id.tv_share_home).setOnClickListener(this);
        findViewById(R.id.ll_share_more).setOnClickListener(this);
        findViewById(R.id.ll_share_instagram).setOnClickListener(this);
        findViewById(R.id.ll_share_facebook).setOnClickListener(this);
        findViewById(R.id.ll_share_twitter).setOnClickListener(this);
        if (isEdgeToEdge()) {
            View topBar = findViewById(R.id.top_bar);
            View placeView = findViewById(R.id.top_bar_placeview);
            ViewCompat.setOnApplyWindowInsetsListener(topBar, (v, insets) -> applyInsets(topBar, placeView, v, insets));
        }

    }

    private void animateToPreview(RectAnimator animator, Rect rect) {
        previewImage.layout(rect.left, rect.top, rect.right, rect.bottom);
        // Alpha runs from 1 down to 0 as the animation progresses, so the overlay fades out while
        // the image shrinks.
        blackAlphaView.setAlpha(1.0f - animator.getAnimator().getAnimatedFraction());
    }

    private void animateToPreviewRect() {
        RectAnimator.animate(new Rect(previewImage.getLeft(), previewImage.getTop(), previewImage.getRight(), previewImage.getBottom()), previewRect)
                .setDuration(200L)
                .setUpdateListener((rectAnimator, rect) -> this.animateToPreview(rectAnimator, rect)).start();
    }

    private void animateToFullscreen(RectAnimator animator, Rect rect) {
        previewImage.layout(rect.left, rect.top, rect.right, rect.bottom);
        // Alpha follows the animated fraction from 0 to 1, so the overlay fades in while the image
        // grows.
        blackAlphaView.setAlpha(animator.getAnimator().getAnimatedFraction());
    }

    /**
     * Pads both the top bar and its placeholder by the status bar height, so content under the bar
     * shifts by the same amount.
     */
    private static WindowInsetsCompat applyInsets(View topBar, View placeView, View v, WindowInsetsCompat insets) {
        Insets statusBars = insets.getInsets(WindowInsetsCompat.Type.statusBars());
        topBar.setPadding(0, statusBars.top, 0, 0);
        placeView.setPadding(0, statusBars.top, 0, 0);
        return insets;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        applySystemBarStyle(BAR_STYLE_DEFAULT);
        getWindow().setBackgroundDrawable(null);
        setContentView(R.layout.abc_activity_share);
        // Views are looked up before the image loads, and loadShareImage may finish the activity.
        initViews();
        loadShareImage();
        if (adContainer != null) {
            // Kept invisible instead of gone, so its space stays reserved when it is shown later.
            adContainer.setVisibility(View.INVISIBLE);
        }

        noop();
        new Handler().postDelayed(() -> this.showAdIfAllowed(), 500);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void showAdIfAllowed() {
        // Checked once, 500 ms after creation; if ads are restricted or the user is VIP, the
        // container simply stays invisible.
        if (!AppPolicy.isAdRestricted(this) && !VipManager.isVip()) {
            adContainer.setVisibility(View.VISIBLE);
        }
    }

    private void noop() {
    }

    @Override
    public void onBackPressed() {
        // Back while zoomed only undoes the zoom; a second Back leaves the screen.
        if (zoomedIn) {
            resetZoom();
        } else {
            super.onBackPressed();
        }

    }

    /**
     * Writes the bitmap to a file named after the app with a .jpg extension on every call, then
     * returns a FileProvider URI with authority "<package>.fileprovider". Any failure returns
     * null, and that null is passed on to SocialShare.
     */
    private Uri buildShareUri() {
        try {
            if (shareBitmap == null || shareBitmap.isRecycled()) {
                return null;
            }

            final String fileName = this.getResources().getString(R.string.app_name) + ".jpg";
            final String filePath = BitmapSaver.saveToFile(getApplicationContext(), fileName, shareBitmap);
            if (filePath == null) {
                return null;
            }

            final File file = new File(filePath);
            return FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", file);
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.iv_share_back) {
            onBackPressed();
        } else if (viewId == R.id.ll_share_facebook) {
            SocialShare.shareToFacebook(this, buildShareUri());
        } else if (viewId == R.id.ll_share_instagram) {
            SocialShare.shareToInstagram(this, buildShareUri());
        } else if (viewId == R.id.ll_share_more) {
            SocialShare.shareToMore(this, buildShareUri());
        } else if (viewId == R.id.ll_share_twitter) {
            SocialShare.shareToTwitter(this, buildShareUri());
        } else if (viewId == R.id.tv_share_home) {
            final Intent intent = new Intent(this, PAHomeActivity.class);
            // An existing home screen is reused and the screens above it are closed.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // Tells the home screen that it was reached from the share screen.
            intent.putExtra("enter_from", "share");
            startActivity(intent);
            finish();
        }
    }
}
