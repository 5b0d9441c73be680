/*
 * Builds the editor's built-in lists on first use and returns the same unmodifiable lists after
 * that. These are seven colour-matrix filters, three glitches, four light leaks, a background list
 * of twelve solid colours followed by four gradients, and twelve border colours. Every getter
 * calls load first, and load is synchronized, so callers need no set-up order.
 */
package data;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import effect.GlitchLayer;
import res.BackgroundItem;
import res.BorderRes;
import res.FilterOption;
import res.GlitchRes;
import res.LeakRes;

/**
 * The editor panels' own lists: filters as colour matrices, glitches and light leaks, background
 * colours and gradients, and the colours of borders and strokes. Built once, at load.
 */
public abstract class ResourceRepository {
    /**
     * ARGB values shared by backgrounds and borders, so index i in both lists means the same
     * colour.
     */
    private static final int[] COLORS = {0xFFFFFFFF, 0xFF000000, 0xFF9E9E9E, 0xFFFF3B5C, 0xFFFF9800,
            0xFFFFEB3B, 0xFF4CAF50, 0xFF00BCD4, 0xFF2196F3, 0xFF9C27B0, 0xFFF8BBD0, 0xFF795548};
    private static List<FilterOption> filters;
    private static List<GlitchRes> glitches;
    private static List<LeakRes> leaks;
    private static List<BackgroundItem> backgrounds;
    private static List<BorderRes> borders;

    public static synchronized void load() {
        // filters is assigned last below, so non-null filters means every other list is already
        // built.
        if (filters != null) {
            return;
        }
        List<FilterOption> f = new ArrayList<>();
        // Each array reads as a 4x5 colour matrix in row order, with rows for output R, G, B and
        // A, each holding R, G, B and A weights and a constant offset. Here every colour row is
        // the same luminance sum, so R=G=B and the photo turns grey; e.g. pure red (255,0,0)
        // becomes about 76 in all three channels.
        f.add(new FilterOption("Mono", false, new float[]{0.299f, 0.587f, 0.114f, 0, 0,
                0.299f, 0.587f, 0.114f, 0, 0, 0.299f, 0.587f, 0.114f, 0, 0, 0, 0, 0, 1, 0}));
        f.add(new FilterOption("Sepia", false, new float[]{0.393f, 0.769f, 0.189f, 0, 0,
                0.349f, 0.686f, 0.168f, 0, 0, 0.272f, 0.534f, 0.131f, 0, 0, 0, 0, 0, 1, 0}));
        f.add(new FilterOption("Warm", false, new float[]{1.1f, 0, 0, 0, 12, 0, 1.02f, 0, 0, 4,
                0, 0, 0.85f, 0, 0, 0, 0, 0, 1, 0}));
        f.add(new FilterOption("Cool", false, new float[]{0.85f, 0, 0, 0, 0, 0, 1.02f, 0, 0, 4,
                0, 0, 1.15f, 0, 12, 0, 0, 0, 1, 0}));
        f.add(new FilterOption("Vivid", true, new float[]{1.7f, -0.6f, -0.1f, 0, 0,
                -0.15f, 1.45f, -0.3f, 0, 0, -0.15f, -0.6f, 1.75f, 0, 0, 0, 0, 0, 1, 0}));
        // Scales each channel to 70% and lifts it by 45, or 50 for blue, so black becomes 45,45,50
        // and white about 224,224,229, a washed-out look.
        f.add(new FilterOption("Fade", true, new float[]{0.7f, 0, 0, 0, 45, 0, 0.7f, 0, 0, 45,
                0, 0, 0.7f, 0, 50, 0, 0, 0, 1, 0}));
        // Each channel becomes 255 minus itself, e.g. 200 gives 55; the alpha row passes alpha
        // through unchanged.
        f.add(new FilterOption("Negative", true, new float[]{-1, 0, 0, 0, 255, 0, -1, 0, 0, 255,
                0, 0, -1, 0, 255, 0, 0, 0, 1, 0}));
        List<GlitchRes> g = new ArrayList<>();
        g.add(new GlitchRes("Shift", false, GlitchLayer.SHIFT));
        g.add(new GlitchRes("Scan", false, GlitchLayer.SCAN));
        g.add(new GlitchRes("Slice", true, GlitchLayer.SLICE));
        List<LeakRes> l = new ArrayList<>();
        l.add(new LeakRes("Sunset", false, 0xFFFF7A1A, 0f, 0f));
        l.add(new LeakRes("Rose", false, 0xFFFF3B8E, 1f, 0f));
        l.add(new LeakRes("Sky", true, 0xFF3BA4FF, 0f, 1f));
        l.add(new LeakRes("Gold", true, 0xFFFFD23B, 0.5f, 0.5f));
        List<BackgroundItem> b = new ArrayList<>();
        List<BorderRes> r = new ArrayList<>();
        for (int c : COLORS) {
            BackgroundItem item = new BackgroundItem(null, false);
            item.setColor(c);
            b.add(item);
            r.add(new BorderRes(c));
        }
        int[][] gradients = {{0xFFFF9A8B, 0xFFFF6A88}, {0xFF43CEA2, 0xFF185A9D}, {0xFFFFD200, 0xFFF7971E},
                {0xFF8E2DE2, 0xFF4A00E0}};
        for (int i = 0; i < gradients.length; i++) {
            // The second argument is false for the first two gradients (i = 0, 1) and true for the
            // last two (i = 2, 3).
            BackgroundItem item = new BackgroundItem(null, i >= 2);
            item.setGradient(gradients[i][0], gradients[i][1]);
            b.add(item);
        }
        // Published only after every list is built, with filters last, so the early return in load
        // never sees a half-built set.
        glitches = Collections.unmodifiableList(g);
        leaks = Collections.unmodifiableList(l);
        backgrounds = Collections.unmodifiableList(b);
        borders = Collections.unmodifiableList(r);
        filters = Collections.unmodifiableList(f);
    }

    public static List<FilterOption> getFilters() {
        load();
        return filters;
    }

    public static List<GlitchRes> getGlitches() {
        load();
        return glitches;
    }

    public static List<LeakRes> getLeaks() {
        load();
        return leaks;
    }

    public static List<BackgroundItem> getBackgrounds() {
        load();
        return backgrounds;
    }

    /**
     * The colours of borders, also those of drawing strokes.
     */
    public static List<BorderRes> getBorders() {
        load();
        return borders;
    }
}
