/*
 * Shows a horizontal list of AI effects with a row of group labels above it, and opens a preview
 * dialog when an effect is picked. In that dialog, the continue button either starts processing
 * for VIP users or opens the VIP flow for everyone else. setupFilterList links the two adapters:
 * scrolling the effect list moves the label selection, and tapping a label scrolls the list.
 * Processing runs through AiEffectProcessor on sourceBitmap, and every callback posts its UI work
 * to the main looper. Success hands the bitmap to the listener and closes the dialog; each failure
 * returns the dialog to a retry state and shows a toast. Row 0 stands for no effect and passes
 * sourceBitmap straight to the listener.
 */
package melmevex.photoeditor.effect.cutout.libsquare.ui;

import util.DensityUtils;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.google.firebase.analytics.FirebaseAnalytics;

import melmevex.photoeditor.effect.cutout.libcommon.aieffect.PAAnimImageView;
import melmevex.photoeditor.effect.cutout.libcommon.ui.FuncView;
import melmevex.photoeditor.effect.cutout.libcommon.vip.VipManager;
import melmevex.photoeditor.effect.cutout.libsquare.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.List;

import effect.AiEffectProcessor;
import app.effect.EffectGroup;
import app.effect.EffectItem;
import app.effect.EffectRepository;

public class AIEffectView extends FuncView {
    /**
     * Receives the bitmap to display, which is either a processed result or sourceBitmap unchanged
     * when the no-effect row is chosen.
     */
    public interface OnEffectAppliedListener {
        void onEffectApplied(Bitmap bitmap);
    }

    /**
     * The preview dialog for the chosen effect. showPreviewDialog replaces it, and dismissDialog
     * sets it back to null after dismissing it.
     */
    private Dialog dialog;
    private final Uri imageUri;
    /**
     * The input for processing and also the no-effect result. setSrc can replace it, and later
     * startProcessing calls and row-0 taps use the new value.
     */
    private Bitmap sourceBitmap;
    private final Bitmap previewBitmap;
    private final Activity activity;
    /**
     * These four views belong to the current dialog and stay null until the first dialog is built,
     * which is why showError checks each one.
     */
    private PAAnimImageView previewView;
    private View loadingView;
    private TextView continueButton;
    private EffectListAdapter filterAdapter;
    private GroupIndicatorAdapter indicatorAdapter;
    private OnEffectAppliedListener listener;
    private View closeButton;

    /**
     * original is the bitmap sent for processing and returned for the first row. preview is only
     * the icon of that first row.
     */
    public AIEffectView(Activity activity, Uri uri, Bitmap original, Bitmap preview) {
        super(activity);
        this.activity = activity;
        imageUri = uri;
        sourceBitmap = original;
        previewBitmap = preview;
        // setupFilterList looks up the list views by id, so the view's layout must already be in
        // place when this runs.
        setup();
    }

    /**
     * Sends sourceBitmap, imageUri and the item's label resource id to a new AiEffectProcessor.
     * position is captured so that success can mark that row selected. A null item sends nothing.
     */
    private void startProcessing(EffectItem item, int position) {
        if (item == null) {
            return;
        }
        // Each callback logs an analytics event on whatever thread calls it and then posts its
        // view work to the main thread, because views may only be touched there.
        AiEffectProcessor.Callback callback = new AiEffectProcessor.Callback() {
            // All of these helpers end in showError, which resets the dialog so the user can retry
            // or close it.
            private void showDoneFailure() {
                showError(getContext().getResources().getText(melmevex.photoeditor.effect.cutout.libcommon.R.string.effect_process_network_error_tip));
            }

            private void showMaxUseCountTip() {
                showError(getContext().getResources().getText(melmevex.photoeditor.effect.cutout.libcommon.R.string.effect_process_exceed_max_use_count_tip));
            }

            private void showFailure(String message) {
                showError(message);
            }

            private void showImageFailure(String message) {
                showError(message);
            }

            private void showNetworkError() {
                showError(getContext().getResources().getText(melmevex.photoeditor.effect.cutout.libcommon.R.string.effect_process_network_error_tip));
            }

            @Override
            public void onSuccess(Bitmap bitmap) {
                FirebaseAnalytics.getInstance(getContext()).logEvent("doubao_suc", null);
                runOnMainThread(() -> {
                    // A null result counts as a failure: the dialog stays open and the generic
                    // fail text is shown.
                    if (bitmap != null) {
                        // The dialog is closed before the listener runs. setSelectedIndex then
                        // moves the highlight, for example from row 0 to row 5, rebinding both
                        // rows.
                        dismissDialog();
                        if (listener != null) {
                            listener.onEffectApplied(bitmap);
                        }
                        if (filterAdapter != null) {
                            filterAdapter.setSelectedIndex(position);
                        }
                    } else {
                        showError(getContext().getResources().getText(melmevex.photoeditor.effect.cutout.libcommon.R.string.effect_process_fail_tip));
                    }
                });
            }

            @Override
            public void onFailure(String message) {
                FirebaseAnalytics.getInstance(getContext()).logEvent("doubao_fail", null);
                runOnMainThread(() -> showFailure(message));
            }

            @Override
            public void onNetworkError() {
                FirebaseAnalytics.getInstance(getContext()).logEvent("doubao_neterr", null);
                runOnMainThread(() -> showNetworkError());
            }

            @Override
            public void onDoneFailed() {
                FirebaseAnalytics.getInstance(getContext()).logEvent("doubao_donfail", null);
                runOnMainThread(() -> showDoneFailure());
            }

            @Override
            public void onMaxUseCount() {
                FirebaseAnalytics.getInstance(getContext()).logEvent("daubao_maxrequ", null);
                runOnMainThread(() -> showMaxUseCountTip());
            }

            @Override
            public void onImageFailed(String message) {
                FirebaseAnalytics.getInstance(getContext()).logEvent("doubao_imgfail", null);
                runOnMainThread(() -> showImageFailure(message));
            }
        };

        new AiEffectProcessor().process(getContext(), item.getLabelResId(), sourceBitmap, imageUri, callback);
    }

    /**
     * Loads the groups once and gives the same list to both adapters. onGroupChanged hands the
     * group's getIndex() value to the indicator, which uses it as a row position, so the two must
     * match.
     */
    private void setupFilterList() {
        EffectRepository repository = new EffectRepository();
        repository.loadGroups();
        List groups = repository.getGroups();
        RecyclerView filterPager = findViewById(R.id.pager_filter);
        filterPager.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        filterAdapter = new EffectListAdapter(getContext(), groups, previewBitmap);
        indicatorAdapter = new GroupIndicatorAdapter(getContext(), groups);
        filterAdapter.setEffectListener(new EffectListAdapter.OnEffectSelectListener() {

            @Override
            public void onGroupChanged(EffectListAdapter adapter, EffectGroup group, int groupPosition) {
                indicatorAdapter.selectPosition(groupPosition);
            }

            @Override
            public void onEffectSelected(EffectListAdapter adapter, EffectItem item, int position) {
                // A null item comes from row 0: sourceBitmap is sent unchanged and no dialog
                // opens.
                if (item == null) {
                    if (listener != null) {
                        listener.onEffectApplied(sourceBitmap);
                    }
                    return;
                }
                showPreviewDialog(item, position);
            }
        });
        filterPager.setAdapter(filterAdapter);
        RecyclerView indicatorView = findViewById(R.id.filter_pager_indicator);
        // Turning off change animations stops indicator rows from crossfading on every
        // notifyItemChanged while the selection follows the scroll.
        if (indicatorView.getItemAnimator() instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) indicatorView.getItemAnimator()).setSupportsChangeAnimations(false);
        }
        indicatorView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        indicatorView.setAdapter(indicatorAdapter);
        // A label tap scrolls the effect list so that group's first item sits at the left edge.
        indicatorAdapter.setGroupClickListener((group, groupId) -> onGroupSelected(group, groupId));
    }

    private void onGroupSelected(EffectGroup group, int groupId) {
        filterAdapter.scrollToGroup(group);
    }

    private void onCloseClicked(View v) {
        dismissDialog();
    }

    /**
     * The isEnabled guard ignores taps while a request runs, because the button is disabled during
     * processing. Non-VIP users go to the VIP flow with the category's asset key, and the dialog
     * stays open so refreshVipState can relabel the button.
     */
    private void onApplyClicked(EffectItem item, int position, View v) {
        if (!continueButton.isEnabled()) {
            return;
        }
        if (VipManager.isVip()) {
            // Stops the preview, fades the loading overlay in over 300 ms and hides both buttons,
            // so the dialog can't be closed or resubmitted until a callback resets it.
            previewView.stopAnim();
            loadingView.setAlpha(0.0f);
            loadingView.animate().alpha(1.0f).setDuration(300L).start();
            loadingView.setVisibility(View.VISIBLE);
            continueButton.setEnabled(false);
            continueButton.setVisibility(View.INVISIBLE);
            closeButton.setVisibility(View.INVISIBLE);
            startProcessing(item, position);
        } else {
            VipManager.startNewVip(activity, "app_squa", item.getCategory().getAssetKey());
        }
    }

    /**
     * Restores a usable dialog: hides the loading overlay, restarts the preview animation, and
     * shows the close button and the continue button, which is re-enabled and relabelled as retry.
     * The null checks cover calls made before any dialog exists.
     */
    private void showError(CharSequence text) {
        if (loadingView != null) {
            loadingView.setVisibility(View.INVISIBLE);
        }
        if (previewView != null) {
            previewView.playAnim();
        }
        if (continueButton != null) {
            continueButton.setEnabled(true);
            continueButton.setVisibility(View.VISIBLE);
            continueButton.setText(melmevex.photoeditor.effect.cutout.libcommon.R.string.effect_retry);
        }
        if (closeButton != null) {
            closeButton.setVisibility(View.VISIBLE);
        }
        Toast.makeText(getContext(), text, Toast.LENGTH_LONG).show();
    }

    /**
     * Always posts, even from the main thread, so the runnable runs on a later pass of the looper
     * and never inline.
     */
    private void runOnMainThread(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    /**
     * Builds a fresh dialog on each call and points the view fields at it. Its width is 65% of the
     * screen width, so a 1080 px screen gives 702 px. Back and outside touches are disabled, so
     * the close button or a successful result dismisses it.
     */
    private void showPreviewDialog(EffectItem item, int position) {
        dialog = new Dialog(getContext(), melmevex.photoeditor.effect.cutout.libcommon.R.style.DarkDialogTheme);
        dialog.setContentView(R.layout.abc_dlg_square_aieffect);
        View dialogRoot = dialog.findViewById(R.id.dlg_root_view);
        ViewGroup.LayoutParams layoutParams = dialogRoot.getLayoutParams();
        layoutParams.width = (int) (DensityUtils.getScreenWidth(getContext()) * 0.65f);
        dialogRoot.setLayoutParams(layoutParams);
        dialog.show();
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        loadingView = dialog.findViewById(R.id.view_load);
        ImageView originalView = dialog.findViewById(R.id.iv_toon_style_ori);
        // Disk caching is off for both the before and after sample images.
        Glide.with(getContext()).load(item.getOriginalPath()).diskCacheStrategy(DiskCacheStrategy.NONE).into(originalView);
        previewView = dialog.findViewById(R.id.iv_toon_style_preview);
        Glide.with(getContext()).load(item.getPreviewPath()).diskCacheStrategy(DiskCacheStrategy.NONE).into(previewView);
        previewView.playAnim();
        TextView titleView = dialog.findViewById(R.id.txt_magic_name);
        // INVISIBLE keeps the title's space in the layout when there is no title.
        if (item.getTitle() == null) {
            titleView.setVisibility(View.INVISIBLE);
        } else {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(item.getTitle());
        }
        closeButton = dialog.findViewById(R.id.btn_close);
        closeButton.setOnClickListener(v -> onCloseClicked(v));
        continueButton = dialog.findViewById(R.id.btn_continue);
        // Non-VIP users see the layout's default label until refreshVipState changes it.
        if (VipManager.isVip()) {
            continueButton.setText(melmevex.photoeditor.effect.cutout.libcommon.R.string.effect_apply_now);
        }
        // The tap passes along the item and position captured when this dialog was built.
        continueButton.findViewById(R.id.btn_continue).setOnClickListener(v -> onApplyClicked(item, position, v));
    }

    private void setup() {
        setupFilterList();
    }

    /**
     * Stops the preview animation first. Dismissal is skipped when the activity is finishing or
     * destroyed, since the dialog's window may already be gone.
     */
    private void dismissDialog() {
        if (previewView != null) {
            previewView.stopAnim();
        }
        if (activity.isFinishing()) {
            return;
        }
        if (activity.isDestroyed()) {
            return;
        }
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    /**
     * Highlights row 0, the no-effect entry, without notifying the listener.
     */
    public void selectFirstEffect() {
        if (filterAdapter != null) {
            filterAdapter.setSelectedIndex(0);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.abc_view_func_square_aieffect;
    }

    /**
     * Only changes the label to apply-now on an open dialog and never changes it back.
     */
    @Override
    public void refreshVipState() {
        if (dialog != null && continueButton != null && VipManager.isVip()) {
            continueButton.setText(melmevex.photoeditor.effect.cutout.libcommon.R.string.effect_apply_now);
        }
    }

    public void setOnAIEffectListener(OnEffectAppliedListener listener) {
        this.listener = listener;
    }

    /**
     * This does not change row 0's icon, which was drawn from previewBitmap.
     */
    public void setSrc(Bitmap bitmap) {
        sourceBitmap = bitmap;
    }
}
