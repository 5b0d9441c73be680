/*
 * Passes save outcomes to the activity. onSaved hands over the file path directly on the calling
 * thread, while onError posts a call with null to the UI thread.
 */
package melmevex.photoeditor.effect.cutout.libsquare.ui;

import util.SaveCallbacks;

import android.net.Uri;

class SaveCallback implements SaveCallbacks.Listener {
    final PAAbsSquareActivity activity;

    SaveCallback(PAAbsSquareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSaved(String filePath, Uri fileUri) {
        this.activity.onSaveResult(filePath);
    }

    @Override
    public void onError(Exception e) {
        this.activity.runOnUiThread(this::onSaveFailed);
    }

    private void onSaveFailed() {
        activity.onSaveResult(null);
    }
}
