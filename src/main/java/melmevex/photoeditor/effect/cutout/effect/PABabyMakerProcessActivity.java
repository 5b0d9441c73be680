/*
 * Generates an AI baby image from one or two parent photos and lets the user compare, retry or
 * save it. onCreate decodes the photos named by the static URI fields, shows them in the
 * original-photo views and calls startGeneration. startGeneration sends a one- or two-parent
 * request to BabyGenerator with a listener that moves every outcome onto the UI thread. Success
 * stores resultBitmap and turns the button into save, while each failure dismisses the progress
 * dialog and turns it into retry. onSaveClicked checks resultBitmap to choose between generating
 * again and saving, and saving runs in the background with SaveResultCallback reporting back.
 */
package melmevex.photoeditor.effect.cutout.effect;

import util.BackgroundTaskRunner;
import util.BitmapDecoder;
import util.ImageSaver;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import effect.BabyGenerator;

import com.google.firebase.analytics.FirebaseAnalytics;

import melmevex.photoeditor.effect.cutout.R;
import melmevex.photoeditor.effect.cutout.libcommon.imageview.PAImageView;
import melmevex.photoeditor.effect.cutout.libcommon.ui.activity.BaseActivity;

public class PABabyMakerProcessActivity extends BaseActivity {
    /**
     * Request options read by onCreate and startGeneration. Because they are static, they must be
     * set before this activity is created and are shared by every instance. isTwoParent chooses
     * between singleImageUri and the two parent URIs.
     */
    public static boolean isGirl = false;
    public static boolean isTwoParent = false;
    public static Uri singleImageUri;
    public static Uri parentOneUri;
    public static Uri parentTwoUri;
    /**
     * Shown only after a successful generation; holding it down reveals originalView.
     */
    private View contrastButton;
    private Bitmap parentOneBitmap;
    private Bitmap parentTwoBitmap;
    private TextView saveButton;
    /**
     * Null until a generation succeeds. onSaveClicked treats null as generate again and non-null
     * as save.
     */
    private Bitmap resultBitmap;
    private Bitmap singleBitmap;
    /**
     * Replaced on each showProgressDialog call, so dismissDialog closes whichever dialog was shown
     * last.
     */
    private Dialog progressDialog;
    private View originalView;
    private PAImageView previewView;

    /**
     * Shows the processing dialog and starts a request. It is called from onCreate and again from
     * the retry button, and each call builds a new generator and listener.
     */
    private void startGeneration() {
        showProgressDialog(R.layout.abc_dialog_effect_process);
        // Each callback logs an analytics event and then posts its UI work with runOnUiThread,
        // because the views and the dialog may only be touched on the UI thread.
        BabyGenerator.GenerateListener listener = new BabyGenerator.GenerateListener() {
            @Override
            public void onSuccess(Bitmap bitmap) {
                FirebaseAnalytics.getInstance(getApplicationContext()).logEvent("doubao_suc", null);
                runOnUiThread(() -> {
                    showResult(bitmap);
                });
            }

            @Override
            public void onImageFail(String reason) {
                reportImageFail("doubao_imgfail", reason);
            }

            @Override
            public void onDoneFail() {
                reportFail("doubao_donfail");
            }

            @Override
            public void onNetworkError() {
                reportFail("doubao_neterr");
            }

            @Override
            public void onMaxRequest() {
                FirebaseAnalytics.getInstance(getApplicationContext()).logEvent("daubao_maxrequ", null);
                runOnUiThread(this::showMaxUseError);
            }

            @Override
            public void onFailure(String reason) {
                reportImageFail("doubao_fail", reason);
            }

            // Shared by onImageFail and onFailure: shows the reason text the generator supplied.
            private void reportImageFail(String eventName, String reason) {
                FirebaseAnalytics.getInstance(getApplicationContext()).logEvent(eventName, null);
                runOnUiThread(() -> showErrorMessage(reason));
            }

            // Shared by onDoneFail and onNetworkError, which both show the same network tip.
            private void reportFail(String eventName) {
                FirebaseAnalytics.getInstance(getApplicationContext()).logEvent(eventName, null);
                runOnUiThread(this::showNetworkError);
            }


            private void showErrorMessage(String message) {
                dismissDialog();
                // The retry label matches onSaveClicked, which regenerates while resultBitmap is
                // still null.
                saveButton.setText(R.string.effect_retry);
                Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG)
                        .show();
            }


            private void showNetworkError() {
                dismissDialog();
                saveButton.setText(R.string.effect_retry);
                Toast.makeText(getApplicationContext(), R.string.effect_process_network_error_tip,
                        Toast.LENGTH_LONG).show();
            }


            private void showMaxUseError() {
                dismissDialog();
                saveButton.setText(R.string.effect_retry);
                Toast.makeText(getApplicationContext(),
                        melmevex.photoeditor.effect.cutout.libcommon.R.string.effect_process_exceed_max_use_count_tip,
                        Toast.LENGTH_LONG)
                        .show();
            }

            // A null bitmap counts as a failure: resultBitmap is left untouched and the button
            // offers retry.
            private void showResult(Bitmap bitmap) {
                dismissDialog();
                if (bitmap != null) {
                    resultBitmap = bitmap;
                    previewView.setBitmap(bitmap);
                    saveButton.setText(R.string.effect_save);
                    // The compare button appears and the originals hide, so the preview stays the
                    // visible image until the compare button is held.
                    contrastButton.setVisibility(View.VISIBLE);
                    originalView.setVisibility(View.INVISIBLE);
                } else {
                    Toast.makeText(getApplicationContext(), R.string.effect_process_fail_tip,
                            Toast.LENGTH_LONG).show();
                    saveButton.setText(R.string.effect_retry);
                }
            }
        };

        BabyGenerator generator = new BabyGenerator();
        // Both flags choose the prompt string resource; for example, isTwoParent true and isGirl
        // false sends baby_boy_generator_two_parent along with both bitmaps and their URIs.
        if (isTwoParent) {
            int resId = isGirl ? melmevex.photoeditor.effect.cutout.libcommon.R.string.baby_girl_generator_two_parent :
                    melmevex.photoeditor.effect.cutout.libcommon.R.string.baby_boy_generator_two_parent;
            generator.generateTwoParent(getApplicationContext(), resId, parentOneBitmap,
                    parentOneUri, parentTwoBitmap, parentTwoUri, listener);
        } else {
            int resId = isGirl ? melmevex.photoeditor.effect.cutout.libcommon.R.string.baby_girl_generator_one_parent :
                    melmevex.photoeditor.effect.cutout.libcommon.R.string.baby_boy_generator_one_parent;
            generator.generateOneParent(getApplicationContext(), resId, singleBitmap,
                    singleImageUri, listener);
        }
    }

    /**
     * Package-private so SaveResultCallback can close the saving dialog. It skips dismissal while
     * the activity is finishing or destroyed, and it does nothing before any dialog exists.
     */
    void dismissDialog() {
        if (progressDialog != null && !isFinishing() && !isDestroyed()) {
            progressDialog.dismiss();
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.abc_activity_effect_process);

        if (isEdgeToEdge()) {
            View root = this.findViewById(R.id.root);
            ViewCompat.setOnApplyWindowInsetsListener(root, (v, windowInsets) -> applyWindowInsets(root, v, windowInsets));
        }

        originalView = this.findViewById(R.id.ori_view);

        this.findViewById(R.id.btn_back)
                .setOnClickListener(this::onBackClicked);

        saveButton = this.findViewById(R.id.btn_save);
        saveButton.setOnClickListener(this::onSaveClicked);

        previewView = this.findViewById(R.id.iv_preview);
        previewView.setScaleType(PAImageView.Display.ScaleType.CENTER_INSIDE);

        contrastButton = this.findViewById(R.id.btn_contrast);
        // Hidden until showResult, since before a result exists there is nothing to compare
        // against.
        contrastButton.setVisibility(View.INVISIBLE);
        contrastButton.setOnTouchListener(this::onContrastTouch);


        // Each photo is decoded through BitmapDecoder. A null or recycled bitmap means the photo
        // cannot be used, so the user is asked to reselect and the activity finishes; the return
        // keeps startGeneration from running with a missing bitmap.
        if (isTwoParent) {
            parentOneBitmap = BitmapDecoder.decode(getApplicationContext(), parentOneUri, 1080);
            parentTwoBitmap = BitmapDecoder.decode(getApplicationContext(), parentTwoUri, 1080);
            if (parentOneBitmap == null || parentOneBitmap.isRecycled() ||
                    parentTwoBitmap == null || parentTwoBitmap.isRecycled()) {
                Toast.makeText(PABabyMakerProcessActivity.this,
                        melmevex.photoeditor.effect.cutout.libcommon.R.string.please_reselect_photo_tip,
                        Toast.LENGTH_SHORT).show();
                finish();
                return;
            }

            ImageView originalView1 = findViewById(R.id.iv_ori1);
            ImageView originalView2 = findViewById(R.id.iv_ori2);
            originalView1.setImageBitmap(parentOneBitmap);
            originalView2.setImageBitmap(parentTwoBitmap);
        } else {
            singleBitmap = BitmapDecoder.decode(getApplicationContext(), singleImageUri, 1080);
            if (singleBitmap == null || singleBitmap.isRecycled()) {
                Toast.makeText(PABabyMakerProcessActivity.this,
                        melmevex.photoeditor.effect.cutout.libcommon.R.string.please_reselect_photo_tip,
                        Toast.LENGTH_SHORT).show();
                finish();
                return;
            }
            // This local shadows the originalView field, which stays the view found as ori_view
            // and toggled by the compare button.
            ImageView originalView = findViewById(R.id.iv_ori);
            originalView.setImageBitmap(singleBitmap);
        }

        TextView topNameText = findViewById(R.id.txt_top_name);
        topNameText.setText("AI Baby Generator");
        // Generation starts only after the bitmaps are decoded and all views it touches have been
        // looked up.
        startGeneration();
    }

    /**
     * Pads the root with the status bar height at the top and the navigation bar height at the
     * bottom, and returns the insets unconsumed.
     */
    private static WindowInsetsCompat applyWindowInsets(View root, View v,
                                                        WindowInsetsCompat insetsCompat) {
        Insets systemBarsInsets = insetsCompat.getInsets(WindowInsetsCompat.Type.navigationBars());
        root.setPadding(0, insetsCompat.getInsets(WindowInsetsCompat.Type.statusBars()).top, 0,
                systemBarsInsets.bottom);
        return insetsCompat;
    }

    private void onBackClicked(View v) {
        this.onBackPressed();
    }

    /**
     * resultBitmap decides the action, which keeps it in step with the label that showResult and
     * the failure handlers set on this button.
     */
    private void onSaveClicked(View v) {
        if (resultBitmap == null) {
            startGeneration();
        } else {
            startSaving();
        }
    }

    // Shows the original photo while the contrast button is held down; a cancelled press ends it too.
    private boolean onContrastTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            originalView.setVisibility(View.VISIBLE);
            previewView.setVisibility(View.INVISIBLE);
        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            originalView.setVisibility(View.INVISIBLE);
            previewView.setVisibility(View.VISIBLE);
        }
        // Returning true claims the gesture, so the later up or cancel event also arrives here and
        // restores the preview.
        return true;
    }

    /**
     * Runs on a background task started by startSaving and writes resultBitmap as a PNG into the
     * DCIM directory. SaveResultCallback then dismisses the dialog and either opens sharing or
     * shows an error.
     */
    private void saveResult() {
        ImageSaver.save(
                getApplicationContext(),
                resultBitmap,
                ImageSaver.Directory.DCIM,
                Bitmap.CompressFormat.PNG,
                new SaveResultCallback(this)
        );
    }

    /**
     * The saving dialog is shown first on the UI thread, then saveResult is handed to
     * BackgroundTaskRunner.
     */
    private void startSaving() {
        showProgressDialog(melmevex.photoeditor.effect.cutout.libcommon.R.layout.abc_dialog_saving_no_ad);
        BackgroundTaskRunner.run(this::saveResult);
    }

    /**
     * Neither back nor an outside touch can cancel the dialog, so only dismissDialog closes it.
     * When the activity is finishing or destroyed no dialog is built and progressDialog keeps its
     * earlier value.
     */
    private void showProgressDialog(int layoutRes) {
        if (!this.isFinishing() && !this.isDestroyed()) {
            progressDialog = new Dialog(this, melmevex.photoeditor.effect.cutout.libcommon.R.style.DarkDialogTheme);
            progressDialog.setContentView(layoutRes);
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.show();
        }
    }
}
