package melmevex.photoeditor.effect.cutout.ui;

import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

import ads.MainPageAdManager;
import melmevex.photoeditor.effect.cutout.libcommon.res.PACollageSource;
import melmevex.photoeditor.effect.cutout.libselector.media.PAMedia;
import melmevex.photoeditor.effect.cutout.libselector.media.PAMediaImage;
import melmevex.photoeditor.effect.cutout.libselector.ui.activity.PAAbsMultiImagePickerActivity;

/**
 * Picks the photos of a collage and starts the collage editor with them.
 */
public class PACollagePhotoPickerActivity extends PAAbsMultiImagePickerActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Preloads the main-page ad so it is ready when the selection is confirmed.
        MainPageAdManager.getInstance().loadAd(getApplicationContext());
    }

    /**
     * Each photo goes as a source of type 0 that the collage decodes from its file path; its
     * content Uri is its source id.
     */
    @Override
    protected void onSelectionConfirmed(List items) {
        ArrayList<PACollageSource> sources = new ArrayList<>();
        for (PAMedia item : (List<PAMedia>) items) {
            if (item instanceof PAMediaImage) {
                PAMediaImage image = (PAMediaImage) item;
                PACollageSource source = new PACollageSource();
                source.setName(image.getDisplayName());
                source.setThumbnailUri(image.getThumbnailUri());
                source.setOrder(sources.size());
                source.setType(0);
                source.setPath(image.getPath());
                source.setSourceId(image.getThumbnailUri());
                sources.add(source);
            }
        }
        Intent intent = new Intent(this, PACollageActivity.class);
        intent.putParcelableArrayListExtra("key_selected_media_items", sources);
        startActivity(intent);
        MainPageAdManager.getInstance().showAd(this);
    }
}
