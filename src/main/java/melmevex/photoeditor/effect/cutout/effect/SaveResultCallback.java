/*
 * Receives ImageSaver's outcome for PABabyMakerProcessActivity and moves it onto that activity's
 * UI thread. Either outcome dismisses the saving dialog. Success with a file path opens
 * PAShareActivity with that path, and an error shows a toast.
 */
package melmevex.photoeditor.effect.cutout.effect;

import util.SaveCallbacks;

import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import melmevex.photoeditor.effect.cutout.libcommon.R;
import melmevex.photoeditor.effect.cutout.ui.PAShareActivity;

class SaveResultCallback implements SaveCallbacks.Listener {
                    final PABabyMakerProcessActivity activity;

                    SaveResultCallback(PABabyMakerProcessActivity activity) {
                        this.activity = activity;
                    }

                    @Override
                    public void onSaved(String filePath, Uri fileUri) {
                        activity.runOnUiThread(() -> openShareScreen(filePath));
                    }

                    private void openShareScreen(String filePath) {
                        activity.dismissDialog();
                        if (filePath != null) {
                            Intent intent = new Intent(activity, PAShareActivity.class);
                            intent.putExtra("key_share_file_path", filePath);
                            activity.startActivity(intent);
                        }
                    }

                    @Override
                    public void onError(Exception error) {
                        // The toast and the dismissal run on the UI thread, since the error can
                        // arrive from the background save.
                        activity.runOnUiThread(this::showSaveError);
                    }

                    private void showSaveError() {
                        Toast.makeText(activity.getApplicationContext(), R.string.save_image_error_tip, Toast.LENGTH_LONG).show();
                        activity.dismissDialog();
                    }
                }
