package melmevex.photoeditor.effect.cutout.ui;

import java.util.List;

import melmevex.photoeditor.effect.cutout.libselector.ui.activity.PAAbsMultiImagePickerActivity;

/**
 * Picks the photos of a collage and starts the collage editor with them.
 */
public class PACollagePhotoPickerActivity extends PAAbsMultiImagePickerActivity {
    @Override
    protected void onSelectionConfirmed(List items) {
    }
}
