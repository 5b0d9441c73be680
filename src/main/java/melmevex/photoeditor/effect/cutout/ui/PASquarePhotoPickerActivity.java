package melmevex.photoeditor.effect.cutout.ui;

import melmevex.photoeditor.effect.cutout.libselector.media.PAMedia;
import melmevex.photoeditor.effect.cutout.libselector.ui.activity.PAAbsSingleImagePickerActivity;

/**
 * Picks the photo of the square editor and starts the editor with it.
 */
public class PASquarePhotoPickerActivity extends PAAbsSingleImagePickerActivity {
    @Override
    protected void onMediaSelected(PAMedia media) {
    }
}
