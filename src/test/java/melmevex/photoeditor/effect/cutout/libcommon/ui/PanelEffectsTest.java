/*
 * Checks the filter options on their own bitmaps and through the square editor view. A filter is
 * looked up by name in ResourceRepository, turned into a layer with createLayer and applied to a
 * plain orange bitmap, and the test reads a single pixel back. In the view test, setFilter with
 * true only changes the intensity of the layer already shown, and setFilter with false builds a
 * new layer from the option. Results reach the canvas on the main looper, so nextShown polls and
 * idles until the shown bitmap is a different object.
 */
package melmevex.photoeditor.effect.cutout.libcommon.ui;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import data.ResourceRepository;
import melmevex.photoeditor.effect.cutout.libsquare.core.PASquareView;
import melmevex.photoeditor.effect.cutout.libsquare.core.SquareCanvasView;
import res.FilterOption;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The effects the panels apply, on bitmaps, and the editor's rule for them: a new choice rebuilds
 * the layer, a slider only changes the intensity of the layer there is.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PanelEffectsTest {
    /**
     * Not grey, with red well above blue, so both the grey check and the warm-tone check can tell
     * the source apart from a filtered pixel.
     */
    static final int ORANGE = Color.rgb(230, 120, 30);

    static FilterOption filter(String name) {
        for (FilterOption option : ResourceRepository.getFilters()) {
            if (option.getName().equals(name)) {
                return option;
            }
        }
        // An unknown name fails the test with that name as the message, rather than returning
        // null.
        throw new AssertionError(name);
    }

    static boolean grey(int c) {
        return Color.red(c) == Color.green(c) && Color.green(c) == Color.blue(c);
    }

    /** Runs the main looper until the square view shows something other than shown. */
    static Bitmap nextShown(SquareCanvasView canvas, Bitmap shown) throws InterruptedException {
        // Up to 200 rounds of 10 ms, about two seconds, each idling the main looper so posted
        // results can land; == tests identity, so a new bitmap with the same pixels still counts
        // as a change.
        for (int i = 0; i < 200 && canvas.getSrc() == shown; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotEquals(shown, canvas.getSrc());
        return canvas.getSrc();
    }

    @Test
    public void greyFilterGivesGreyPixelsAndItsIntensityMixesWithTheSource() {
        Bitmap src = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        src.eraseColor(ORANGE);
        FilterOption mono = filter("Mono");
        int full = mono.createLayer(null).apply(src).getPixel(3, 3);
        assertTrue(grey(full));
        // At intensity 50 each channel should sit halfway between source and filtered: for red,
        // (full red + 230) / 2, within 1.5 for rounding.
        mono.setIntensity(50);
        int half = mono.createLayer(null).apply(src).getPixel(3, 3);
        // Set back before the assertions run, so the option is at 100 again even if one of them
        // fails.
        mono.setIntensity(100);
        assertEquals((Color.red(full) + Color.red(ORANGE)) / 2f, Color.red(half), 1.5f);
        // apply must return a new bitmap and leave the source's pixels as they were.
        assertEquals(ORANGE, src.getPixel(3, 3));
    }

    @Test
    public void aChoiceRebuildsTheLayerAndASliderOnlyChangesItsIntensity() throws Exception {
        PASquareView view = new PASquareView(RuntimeEnvironment.getApplication(), null);
        SquareCanvasView canvas = (SquareCanvasView) view.getChildAt(0);
        Bitmap src = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        src.eraseColor(ORANGE);
        view.setSrc(src);
        FilterOption mono = filter("Mono");
        FilterOption sepia = filter("Sepia");

        // A slider move before any choice has no layer to change, so the source stays on the
        // canvas and this can be checked without waiting.
        view.setFilter(mono, true);
        assertEquals(src, canvas.getSrc());

        view.setFilter(mono, false);
        Bitmap shown = nextShown(canvas, src);
        assertTrue(grey(shown.getPixel(1, 1)));

        sepia.setIntensity(100);
        // With true the mono layer is kept and only takes sepia's intensity of 100, so the result
        // is still grey, not sepia.
        view.setFilter(sepia, true);
        shown = nextShown(canvas, shown);
        assertTrue(grey(shown.getPixel(1, 1)));

        sepia.setIntensity(0);
        // Intensity 0 on the kept layer shows the source unchanged; raising it again after the
        // call does not alter this result, so the value is read when setFilter is called.
        view.setFilter(sepia, true);
        sepia.setIntensity(100);
        assertEquals(ORANGE, nextShown(canvas, shown).getPixel(1, 1));

        // With false the sepia layer is built at intensity 100, giving a warm tone where red
        // exceeds blue.
        view.setFilter(sepia, false);
        int toned = nextShown(canvas, canvas.getSrc()).getPixel(1, 1);
        assertTrue(Color.red(toned) > Color.blue(toned) && !grey(toned));
    }
}
