/*
 * Multi-image picker for the freestyle editor. It starts loading the main-page ad as soon as it is
 * created. When the selection is confirmed, each chosen image becomes a PACollageSource, the list
 * is sent to PAFreestyleActivity, and the ad is shown.
 */
package melmevex.photoeditor.effect.cutout.ui;

import android.content.Intent;
import android.os.Bundle;

import melmevex.photoeditor.effect.cutout.libcommon.res.PACollageSource;
import melmevex.photoeditor.effect.cutout.libselector.media.PAMedia;
import melmevex.photoeditor.effect.cutout.libselector.media.PAMediaImage;
import melmevex.photoeditor.effect.cutout.libselector.ui.activity.PAAbsMultiImagePickerActivity;

import java.util.ArrayList;
import java.util.List;

import ads.MainPageAdManager;

public class PAFreestylePhotoPickerActivity extends PAAbsMultiImagePickerActivity
{
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The ad loads from creation onward, so it may be ready by the time showAd runs after a
        // confirmed selection.
        MainPageAdManager.getInstance().loadAd(getApplicationContext());
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onSelectionConfirmed(List items) {
        final ArrayList sources = new ArrayList();
        // Items that are not PAMediaImage are silently dropped, so the list sent on can be shorter
        // than the selection.
        for (PAMedia item : (List<PAMedia>) items) {
            if (item instanceof PAMediaImage) {
                final PAMediaImage imageItem = (PAMediaImage)item;
                final PACollageSource source = new PACollageSource();
                source.setName(imageItem.getDisplayName());
                source.setThumbnailUri(imageItem.getThumbnailUri());
                source.setOrder(0);
                source.setType(0);
                source.setPath(imageItem.getPath());
                // The thumbnail URI is used as both the thumbnail and the source id.
                source.setSourceId(imageItem.getThumbnailUri());
                sources.add(source);
            }
        }

        final Intent intent = new Intent(this, PAFreestyleActivity.class);
        intent.putParcelableArrayListExtra("key_selected_media_items", sources);
        startActivity(intent);
        // The ad is shown after the editor is started, so it appears on top of the new screen.
        MainPageAdManager.getInstance().showAd(this);
    }
}
