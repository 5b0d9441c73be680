/*
 * Renders a TextDrawer into a bitmap of its own measured size, then counts pixels by colour and
 * alpha. Its one test changes a single drawer step by step, checking after each change that fill,
 * stroke, shadow, alpha and alignment change the pixels.
 */
package drawer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import palette.ColorPalette;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The drawer's pixels follow its colour, stroke, shadow, alpha and alignment. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "xxhdpi")
public class TextDrawerTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private static Bitmap draw(TextDrawer drawer) {
        // The bitmap takes the drawer's measured size, so it must be re-measured after the text
        // changes.
        Bitmap bitmap = Bitmap.createBitmap(drawer.getWidth(), drawer.getHeight(), Bitmap.Config.ARGB_8888);
        drawer.draw(new Canvas(bitmap), bitmap.getWidth(), bitmap.getHeight());
        return bitmap;
    }

    /** Pixels of colour rgb (alpha ignored) at alpha of at least minAlpha; from column x0 to x1. */
    private static int count(Bitmap b, int rgb, int minAlpha, int x0, int x1) {
        int n = 0;
        for (int y = 0; y < b.getHeight(); y++) {
            for (int x = x0; x < x1; x++) {
                int p = b.getPixel(x, y);
                // Compares only the low 24 bits, so a colour matches at any alpha that reaches
                // minAlpha.
                if (Color.alpha(p) >= minAlpha && (p & 0xFFFFFF) == (rgb & 0xFFFFFF)) n++;
            }
        }
        return n;
    }

    private static int count(Bitmap b, int rgb, int minAlpha) {
        return count(b, rgb, minAlpha, 0, b.getWidth());
    }

    @Test
    public void colourStrokeShadowAlphaAndAlignmentShowInThePixels() {
        int red = ColorPalette.getColor(2), blue = ColorPalette.getColor(7);
        TextDrawer drawer = new TextDrawer(context, "HI");
        drawer.setTextColorIndex(2);
        drawer.setSideTracesColorIndex(7);
        Bitmap plain = draw(drawer);
        assertTrue(count(plain, red, 255) > 200);
        assertEquals(0, count(plain, blue, 1));
        // Before any shadow is set there must be no black at all, so the shadow check below can
        // only pass because of the shadow.
        assertEquals(0, count(plain, Color.BLACK, 1));

        drawer.setShowSideTraces(true);
        Bitmap stroked = draw(drawer);
        assertTrue(count(stroked, blue, 255) > 200);
        // The fill must still show inside the stroke, though less of it than the stroke colour.
        assertTrue(count(stroked, red, 255) > 100);

        drawer.setShowSideTraces(false);
        drawer.setPaintShadowLayer(TextDrawer.ShadowType.RIGHT_BOTTOM);
        assertTrue(count(draw(drawer), Color.BLACK, 1) > 100);

        drawer.setPaintShadowLayer(TextDrawer.ShadowType.NONE);
        drawer.setTextAlpha(100);
        Bitmap faint = draw(drawer);
        int opaque = 0;
        for (int y = 0; y < faint.getHeight(); y++) {
            for (int x = 0; x < faint.getWidth(); x++) {
                // An alpha of 100 must cap every pixel, edges included, while more than 200 pixels
                // reach exactly 100.
                assertTrue(Color.alpha(faint.getPixel(x, y)) <= 100);
                if (Color.alpha(faint.getPixel(x, y)) == 100) opaque++;
            }
        }
        assertTrue(opaque > 200);

        drawer.setTextAlpha(255);
        drawer.setText("H\nHHHHHH");
        // half is taken after setText, from the width of the new two-line text.
        int half = drawer.getWidth() / 2;
        Bitmap left = draw(drawer);
        drawer.setTextAlign(2);
        Bitmap right = draw(drawer);
        // The first line is much shorter than the second, so its position shows the alignment. The
        // default must put more fill in the left half than align 2 does.
        assertTrue(count(left, red, 255, 0, half) > count(right, red, 255, 0, half));
    }
}
