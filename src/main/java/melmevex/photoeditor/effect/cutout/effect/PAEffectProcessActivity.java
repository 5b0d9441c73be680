/*
 * Runs an image effect on one or two photos and saves the result. The caller sets the static Uri
 * fields and useDualImage before launching; onCreate decodes the bitmaps, finds the effect item
 * from the group and item ids in the intent, and starts processing at once. EffectProcessor
 * reports back through a callback that switches to the main thread, then shows the result or a
 * retry state. The save button does two jobs: with no result it runs processing again, and with a
 * result it writes a PNG in the background. SaveResultListener then closes the shared progress
 * dialog and opens the share screen.
 */
package melmevex.photoeditor.effect.cutout.effect;

import util.BackgroundTaskRunner;
import util.BitmapDecoder;
import util.ImageSaver;

import android.app.Dialog;
import android.content.Intent;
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

import com.google.firebase.analytics.FirebaseAnalytics;

import melmevex.photoeditor.effect.cutout.R;
import melmevex.photoeditor.effect.cutout.libcommon.imageview.PAImageView;
import melmevex.photoeditor.effect.cutout.libcommon.ui.activity.BaseActivity;

import app.effect.EffectItem;
import app.effect.EffectGroup;
import app.effect.EffectRepository;
import app.effect.EffectItemWithValue;
import magiceffect.EffectProcessor;

public class PAEffectProcessActivity extends BaseActivity {

    /**
     * These static fields outlive any one instance, so onCreate reads whatever the caller last
     * assigned.
     */
    public static Uri photoUri;
    public static Uri firstUri;
    public static Uri secondUri;
    /**
     * Both onCreate and startProcessing read this, so it decides both which bitmaps are decoded
     * and which processor call receives them.
     */
    public static boolean useDualImage;
    private Bitmap originalBitmap;
    private Bitmap firstBitmap;
    private Bitmap secondBitmap;
    private View contrastButton;
    /**
     * Stays null until a successful result arrives; onSaveClicked uses that to choose between
     * retrying and saving.
     */
    private Bitmap resultBitmap;
    /**
     * Holds only the most recently shown dialog, since showProgressDialog overwrites it each time.
     */
    private Dialog processDialog;
    private View originalView;
    private PAImageView previewView;
    private TextView saveButton;
    /**
     * Stays null when the group or item id from the intent matches nothing, and startProcessing
     * then does nothing.
     */
    private EffectItem magicItem;

    /**
     * Left non-private so SaveResultListener can close the saving dialog. The checks skip
     * dismissal once the activity is finishing or destroyed.
     */
    final void dismissDialog() {
        if (processDialog != null && !isFinishing() && !isDestroyed()) processDialog.dismiss();
    }

    private void startProcessing() {
        // Returning here shows no dialog and sends no request.
        if (magicItem == null) return;
        // The dialog can't be cancelled, so one of the callbacks below, or the invalid-item
        // branch, must dismiss it.
        showProgressDialog(R.layout.abc_dialog_effect_process);
        EffectProcessor.Callback listener = new EffectProcessor.Callback() {
            @Override
            public void onSuccess(Bitmap result) {
                // Each callback logs its analytics event on the calling thread, then posts all
                // view changes through runOnUiThread.
                FirebaseAnalytics.getInstance(getApplicationContext()).logEvent("doubao_suc", null);
                runOnUiThread(() -> {
                    dismissDialog();
                    if (result != null) {
                        // Storing the result switches the save button into save mode and reveals
                        // the contrast button. Hiding originalView leaves the processed preview
                        // visible.
                        resultBitmap = result;
                        previewView.setBitmap(result);
                        saveButton.setText(R.string.effect_save);
                        contrastButton.setVisibility(View.VISIBLE);
                        originalView.setVisibility(View.INVISIBLE);
                    } else {
                        // A null result counts as a failure, and resultBitmap stays null, so the
                        // next tap processes again.
                        Toast.makeText(getApplicationContext(), R.string.effect_process_fail_tip, Toast.LENGTH_LONG).show();
                        saveButton.setText(R.string.effect_retry);
                    }
                });
            }

            @Override
            public void onImageFailure(String message) {
                FirebaseAnalytics.getInstance(getApplicationContext()).logEvent("doubao_imgfail", null);
                runOnUiThread(() -> {
                    dismissDialog();
                    // Every failure callback leaves resultBitmap untouched, so the retry label
                    // leads onSaveClicked back to startProcessing.
                    saveButton.setText(R.string.effect_retry);
                    Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
                });
            }

            @Override
            public void onFailure(String message) {
                FirebaseAnalytics.getInstance(getApplicationContext()).logEvent("doubao_fail", null);
                runOnUiThread(() -> {
                    dismissDialog();
                    saveButton.setText(R.string.effect_retry);
                    Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
                });
            }

            @Override
            public void onDownloadFailure() {
                FirebaseAnalytics.getInstance(getApplicationContext()).logEvent("doubao_donfail", null);
                runOnUiThread(() -> {
                    dismissDialog();
                    saveButton.setText(R.string.effect_retry);
                    Toast.makeText(getApplicationContext(), R.string.effect_process_network_error_tip, Toast.LENGTH_LONG).show();
                });
            }

            @Override
            public void onNetworkError() {
                FirebaseAnalytics.getInstance(getApplicationContext()).logEvent("doubao_neterr", null);
                runOnUiThread(() -> {
                    dismissDialog();
                    saveButton.setText(R.string.effect_retry);
                    Toast.makeText(getApplicationContext(), R.string.effect_process_network_error_tip, Toast.LENGTH_LONG).show();
                });
            }

            @Override
            public void onLimitExceeded() {
                FirebaseAnalytics.getInstance(getApplicationContext()).logEvent("daubao_maxrequ", null);
                runOnUiThread(() -> {
                    dismissDialog();
                    saveButton.setText(R.string.effect_retry);
                    Toast.makeText(getApplicationContext(), melmevex.photoeditor.effect.cutout.libcommon.R.string.effect_process_exceed_max_use_count_tip, Toast.LENGTH_LONG).show();
                });
            }
        };
        EffectProcessor manager = new EffectProcessor();
        if (useDualImage) {
            // The dual-image call needs getValue, which only EffectItemWithValue provides. Any
            // other item type fails here without a request.
            if (magicItem instanceof EffectItemWithValue) {
                manager.processDualImages(getApplicationContext(), ((EffectItemWithValue) magicItem).getValue(), firstBitmap, firstUri, secondBitmap, secondUri, listener);
            } else {
                // The dialog opened at the start of this method must be closed here, because no
                // callback will ever fire.
                dismissDialog();
                Toast.makeText(getApplicationContext(), R.string.effect_process_fail_tip, Toast.LENGTH_LONG).show();
            }
        } else {
            // The single-image path sends the item's prompt, the decoded bitmap and its Uri.
            manager.processImage(getApplicationContext(), magicItem.getLabelResId(), originalBitmap, photoUri, listener);
        }
    }

    /**
     * Pads the root by the status bar height at the top and the navigation bar height at the
     * bottom. For example, a 24 px status bar and a 48 px navigation bar give padding (0, 24, 0,
     * 48). The insets are returned unconsumed.
     */
    private static WindowInsetsCompat applyWindowInsets(View root, View v, WindowInsetsCompat insets) {
        Insets bottomNav = insets.getInsets(WindowInsetsCompat.Type.navigationBars());
        root.setPadding(0, insets.getInsets(WindowInsetsCompat.Type.statusBars()).top, 0, bottomNav.bottom);
        return insets;
    }

    private void onBackClicked(View view) {
        onBackPressed();
    }

    private void onSaveClicked(View view) {
        if (resultBitmap == null) {
            startProcessing();
        } else {
            startSaving();
        }
    }

    // Shows the original image while the contrast button is held down; a cancelled press ends it too.
    private boolean onContrastTouch(View view, MotionEvent event) {
        // Returning true consumes ACTION_DOWN, so this button also receives the later UP or CANCEL
        // that restores the preview.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            originalView.setVisibility(View.VISIBLE);
            previewView.setVisibility(View.INVISIBLE);
        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            originalView.setVisibility(View.INVISIBLE);
            previewView.setVisibility(View.VISIBLE);
        }
        return true;
    }

    private void saveToGallery() {
        // Runs on the background thread that startSaving starts. SaveResultListener returns to the
        // main thread before it touches views.
        ImageSaver.save(getApplicationContext(), resultBitmap, ImageSaver.Directory.DCIM, Bitmap.CompressFormat.PNG, new SaveResultListener(this));
    }

    private void startSaving() {
        // The saving dialog replaces the processing dialog's reference. SaveResultListener closes
        // it through dismissDialog.
        showProgressDialog(melmevex.photoeditor.effect.cutout.libcommon.R.layout.abc_dialog_saving_no_ad);
        BackgroundTaskRunner.execute(this::saveToGallery);
    }

    private void showProgressDialog(int layoutRes) {
        // When the activity is going away, no dialog is created and processDialog keeps its
        // previous value.
        if (!isFinishing() && !isDestroyed()) {
            processDialog = new Dialog(this, melmevex.photoeditor.effect.cutout.libcommon.R.style.DarkDialogTheme);
            processDialog.setContentView(layoutRes);
            // Neither back nor an outside tap closes the dialog, so only code paths that call
            // dismiss remove it.
            processDialog.setCancelable(false);
            processDialog.setCanceledOnTouchOutside(false);
            processDialog.show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.abc_activity_effect_process);
        // The insets listener is installed only in edge-to-edge mode; otherwise the root keeps its
        // layout padding.
        if (isEdgeToEdge()) {
            View root = findViewById(R.id.root);
            ViewCompat.setOnApplyWindowInsetsListener(root, (v, insets) -> applyWindowInsets(root, v, insets));
        }
        originalView = findViewById(R.id.ori_view);
        findViewById(R.id.btn_back).setOnClickListener(this::onBackClicked);
        saveButton = findViewById(R.id.btn_save);
        saveButton.setOnClickListener(this::onSaveClicked);
        previewView = findViewById(R.id.iv_preview);
        previewView.setScaleType(PAImageView.Display.ScaleType.CENTER_INSIDE);
        contrastButton = findViewById(R.id.btn_contrast);
        // The contrast button stays hidden until a result exists, because before then there is
        // nothing to compare.
        contrastButton.setVisibility(View.INVISIBLE);
        contrastButton.setOnTouchListener(this::onContrastTouch);
        Intent intent = getIntent();
        if (useDualImage) {
            firstBitmap = BitmapDecoder.decode(getApplicationContext(), firstUri, 1080);
            secondBitmap = BitmapDecoder.decode(getApplicationContext(), secondUri, 1080);
            // Both bitmaps must decode and still be usable, or the activity finishes before any
            // effect lookup or request.
            if (firstBitmap == null || firstBitmap.isRecycled() || secondBitmap == null || secondBitmap.isRecycled()) {
                Toast.makeText(this, melmevex.photoeditor.effect.cutout.libcommon.R.string.please_reselect_photo_tip, Toast.LENGTH_SHORT).show();
                finish();
                // Returning here after finish keeps startProcessing from running with missing
                // bitmaps.
                return;
            }
            ImageView img1 = findViewById(R.id.iv_ori1);
            ImageView img2 = findViewById(R.id.iv_ori2);
            img1.setImageBitmap(firstBitmap);
            img2.setImageBitmap(secondBitmap);
        } else {
            originalBitmap = BitmapDecoder.decode(getApplicationContext(), photoUri, 1080);
            if (originalBitmap == null || originalBitmap.isRecycled()) {
                Toast.makeText(this, melmevex.photoeditor.effect.cutout.libcommon.R.string.please_reselect_photo_tip, Toast.LENGTH_SHORT).show();
                finish();
                return;
            }
            ImageView imageView = findViewById(R.id.iv_ori);
            imageView.setImageBitmap(originalBitmap);
        }
        // Missing extras default to 0. If no group or item has that id, the lookups return null
        // and magicItem stays null.
        int groupId = intent.getIntExtra("key_group_id", 0);
        int magicId = intent.getIntExtra("key_magic_id", 0);
        EffectRepository repository = new EffectRepository();
        // The repository is filled before the lookup, because findGroupById searches what
        // populateGroups loaded.
        repository.populateGroups();
        EffectGroup group = repository.findGroupById(groupId);
        if (group != null) {
            magicItem = group.findItemById(magicId);
            TextView topName = findViewById(R.id.txt_top_name);
            // The item's title is preferred over the group name. When no item is found, the top
            // label keeps its layout text.
            if (magicItem != null) {
                if (magicItem.getTitle() != null) {
                    topName.setText(magicItem.getTitle());
                } else {
                    topName.setText(group.getName());
                }
            }
        }
        // Processing starts as soon as the screen opens, so the user gets a result or a retry
        // state without pressing anything.
        startProcessing();
    }

    @Override
    protected void onDestroy() {
        // The dialog's window belongs to this activity, so it closes with it.
        if (processDialog != null) {
            processDialog.dismiss();
        }
        super.onDestroy();
    }
}
