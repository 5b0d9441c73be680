/*
 * Builds, once per process, name-sorted lists of the files found in the frame and sticker asset
 * folders. Each entry keeps its asset path and is marked VIP when its name contains "_vip". The
 * getters call load first, so callers need no set-up order.
 */
package assets;

import android.content.Context;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import res.FrameRes;
import res.StickerRes;

/**
 * The frames and stickers shipped under assets (frame/, sticker/). A file whose name holds
 * "_vip" is for VIP users.
 */
public abstract class AssetLoader {
    private static List<FrameRes> frames;
    private static List<StickerRes> stickers;

    public static synchronized void load(Context context) {
        // frames is assigned last, so non-null frames means stickers is already set; synchronized
        // keeps two threads from building the lists twice.
        if (frames != null) {
            return;
        }
        List<FrameRes> f = new ArrayList<>();
        for (String name : list(context, "frame")) {
            f.add(new FrameRes(name, name.contains("_vip"), "frame/" + name));
        }
        List<StickerRes> s = new ArrayList<>();
        for (String name : list(context, "sticker")) {
            s.add(new StickerRes(name, name.contains("_vip"), "sticker/" + name));
        }
        stickers = Collections.unmodifiableList(s);
        frames = Collections.unmodifiableList(f);
    }

    /**
     * A folder that cannot be listed or returns null yields an empty list instead of an error, so
     * a missing folder simply gives no items.
     */
    private static List<String> list(Context context, String folder) {
        try {
            String[] names = context.getAssets().list(folder);
            if (names != null) {
                // Sorting by name keeps the order fixed across devices, since the asset listing
                // order is not relied on.
                Arrays.sort(names);
                return Arrays.asList(names);
            }
        } catch (IOException ignored) {
        }
        return Collections.emptyList();
    }

    public static List<FrameRes> getFrames(Context context) {
        load(context);
        return frames;
    }

    public static List<StickerRes> getStickers(Context context) {
        load(context);
        return stickers;
    }
}
