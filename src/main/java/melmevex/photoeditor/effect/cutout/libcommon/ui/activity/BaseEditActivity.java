package melmevex.photoeditor.effect.cutout.libcommon.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.widget.Toast;

import melmevex.photoeditor.effect.cutout.libcommon.R;

/**
 * Base of the three editors: whether a panel is open, the saving dialog, and the hand-over of the
 * saved picture to the share screen that the subclass names.
 */
public abstract class BaseEditActivity extends BaseActivity {
    private int editState = EDIT_STATE_NORMAL;
    private Dialog savingDialog;

    protected abstract Class getShareActivityClass();

    public void setEditState(int state) {
        editState = state;
    }

    public int getEditState() {
        return editState;
    }

    public void showSaveLoading() {
        if (isFinishing() || isDestroyed()) {
            return;
        }
        savingDialog = new Dialog(this, R.style.DarkDialogTheme);
        savingDialog.setContentView(R.layout.abc_dialog_saving_no_ad);
        savingDialog.setCancelable(false);
        savingDialog.setCanceledOnTouchOutside(false);
        savingDialog.show();
    }

    /**
     * Ends a save with the saved file's path, or null when it failed. May be called on any thread.
     */
    public void onSaveResult(String path) {
        runOnUiThread(() -> {
            if (savingDialog != null) {
                savingDialog.dismiss();
                savingDialog = null;
            }
            if (path == null) {
                Toast.makeText(getApplicationContext(), R.string.save_image_error_tip, Toast.LENGTH_SHORT).show();
                return;
            }
            Intent intent = new Intent(this, getShareActivityClass());
            intent.putExtra("key_share_file_path", path);
            startActivity(intent);
        });
    }

    public void exitEditing() {
        finish();
    }
}
