package model;

import java.util.ArrayList;
import java.util.List;

import melmevex.photoeditor.effect.cutout.libselector.media.PAMedia;

/**
 * A folder of the device's photos: its name and its photos, newest first.
 */
public class Album {
    private final String name;
    private final List<PAMedia> mediaList = new ArrayList<>();

    public Album(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public List<PAMedia> getMediaList() {
        return mediaList;
    }
}
