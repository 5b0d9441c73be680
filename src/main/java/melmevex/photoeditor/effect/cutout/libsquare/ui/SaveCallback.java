package melmevex.photoeditor.effect.cutout.libsquare.ui;

import utils.SaveCallbacks;

import android.net.Uri;

/**
 * Forwards the save result to the activity. Success passes through on the calling thread, while
 * failure moves to the UI thread and reports a null path.
 */
class SaveCallback implements SaveCallbacks.SaveListener {
    final PAAbsSquareActivity activity;

    SaveCallback(PAAbsSquareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSaved(String filePath, Uri fileUri) {
        this.activity.onSaveFinished(filePath);
    }

    @Override
    public void onFailed(Exception e) {
        final PAAbsSquareActivity squareActivity = this.activity;
        squareActivity.runOnUiThread(this::onSaveFailed);
    }

    private void onSaveFailed() {
        activity.onSaveFinished(null);
    }
}
