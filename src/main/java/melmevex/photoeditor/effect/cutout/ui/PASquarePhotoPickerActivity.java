package melmevex.photoeditor.effect.cutout.ui;

import android.content.Intent;

import melmevex.photoeditor.effect.cutout.libselector.media.PAMedia;
import melmevex.photoeditor.effect.cutout.libselector.media.PAMediaImage;
import melmevex.photoeditor.effect.cutout.libselector.ui.activity.PAAbsSingleImagePickerActivity;

/**
 * Picks the photo of the square editor and starts the editor with its content Uri as the data.
 */
public class PASquarePhotoPickerActivity extends PAAbsSingleImagePickerActivity {
    @Override
    protected void onMediaSelected(PAMedia media) {
        if (media instanceof PAMediaImage) {
            Intent intent = new Intent(this, PASquareEditActivity.class);
            intent.setData(((PAMediaImage) media).getThumbnailUri());
            startActivity(intent);
        }
    }
}
