/*
 * Receives the outcome of the background image save and switches to the main thread before
 * touching the activity. On success it closes the saving dialog and opens the share screen with
 * the saved file path. On error it shows a toast and closes the dialog. It keeps a reference to
 * the activity for as long as the save runs.
 */
package melmevex.photoeditor.effect.cutout.effect;

import util.SaveCallbacks;

import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import melmevex.photoeditor.effect.cutout.libcommon.R;
import melmevex.photoeditor.effect.cutout.ui.PAShareActivity;

class SaveResultListener implements SaveCallbacks.Listener {
    final PAEffectProcessActivity activity;
    SaveResultListener(PAEffectProcessActivity activity) { this.activity = activity; }

    @Override
    public void onSaved(String filePath, Uri uri) {
        activity.runOnUiThread(() -> openShareScreen(filePath));
    }

    private void openShareScreen(String filePath) {
        activity.dismissDialog();
        // A null path only closes the dialog, with no share screen and no error toast.
        if (filePath != null) {
            Intent intent = new Intent(activity, PAShareActivity.class);
            intent.putExtra("key_share_file_path", filePath);
            activity.startActivity(intent);
        }
    }

    @Override
    public void onError(Exception e) {
        activity.runOnUiThread(this::showSaveError);
    }

    private void showSaveError() {
        Toast.makeText(activity.getApplicationContext(),
              R.string.save_image_error_tip,
              Toast.LENGTH_LONG).show();
        activity.dismissDialog();
    }
}
