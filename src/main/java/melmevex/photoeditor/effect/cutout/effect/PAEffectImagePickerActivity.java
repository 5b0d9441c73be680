/*
 * Lets the user pick one image and sends its URI back to the requester as a local broadcast.
 */
package melmevex.photoeditor.effect.cutout.effect;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import melmevex.photoeditor.effect.cutout.libselector.media.PAMedia;
import melmevex.photoeditor.effect.cutout.libselector.media.PAMediaImage;
import melmevex.photoeditor.effect.cutout.libselector.ui.activity.PAAbsSingleImagePickerActivity;

public class PAEffectImagePickerActivity extends PAAbsSingleImagePickerActivity implements View.OnClickListener {
    /**
     * Default broadcast action. onCreate replaces it with the launch intent's action whenever an
     * intent is present.
     */
    private String pickAction = "ai.pick.image";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (intent != null) {
            pickAction = intent.getAction();
        }
    }

    @Override
    protected void onMediaSelected(PAMedia media) {
        // Only image media get an answer; anything else is ignored and the picker stays open. The
        // thumbnail URI goes out under key_image_uri to receivers of pickAction, then the picker
        // closes.
        if (media instanceof PAMediaImage) {
            Intent intent = new Intent(pickAction);
            intent.putExtra("key_image_uri", ((PAMediaImage) media).getThumbnailUri());
            LocalBroadcastManager.getInstance(PAEffectImagePickerActivity.this).sendBroadcast(intent);
            finish();
        }
    }

}
