/*
 * Bitmap helpers that each return a new bitmap, except scale, which returns the source when no
 * shrink is needed. createPreview crops to a 120 dp square. roundBitmap draws that square through
 * a shader into a rounded rectangle, and the two tone methods draw the source through a colour
 * matrix filter.
 */
package util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

/**
 * Small bitmap transforms: thumbnails, rounded icons and colour toning.
 */
public abstract class BitmapRounder {
    private static final int PREVIEW_SIDE_DP = 120;

    /**
     * A copy no larger than maxSide on its longer side; the source itself when it is small enough.
     */
    public static Bitmap scale(Bitmap src, int maxSide) {
        // The longer side decides: a 2000 by 1000 bitmap with maxSide 500 gets f 0.25 and becomes
        // 500 by 250.
        int longer = Math.max(src.getWidth(), src.getHeight());
        if (longer <= maxSide) {
            return src;
        }
        float f = maxSide / (float) longer;
        // Each side is kept to at least 1 px, so a very thin image does not round to a zero size,
        // which a bitmap cannot have.
        return Bitmap.createScaledBitmap(src, Math.max(1, Math.round(src.getWidth() * f)), Math.max(1, Math.round(src.getHeight() * f)), true);
    }

    /**
     * A small square, centre-cropped copy for the preview icons of the effect lists.
     */
    public static Bitmap createPreview(Context context, Bitmap src) {
        int side = DensityUtils.dp2px(context, PREVIEW_SIDE_DP);
        Bitmap out = Bitmap.createBitmap(side, side, Bitmap.Config.ARGB_8888);
        // Scaling by the shorter side makes the image cover the square. A 400 by 300 source drawn
        // into 360 px gets f 1.2 and becomes 480 by 360, and a translate of -60 px centres the
        // overflow.
        float f = side / (float) Math.min(src.getWidth(), src.getHeight());
        Canvas canvas = new Canvas(out);
        // The translate comes before the scale, so the offset is in output pixels rather than
        // source pixels.
        canvas.translate((side - src.getWidth() * f) / 2f, (side - src.getHeight() * f) / 2f);
        canvas.scale(f, f);
        canvas.drawBitmap(src, 0, 0, new Paint(Paint.FILTER_BITMAP_FLAG));
        return out;
    }

    /**
     * The preview with rounded corners.
     */
    public static Bitmap roundBitmap(Context context, Bitmap src) {
        Bitmap square = createPreview(context, src);
        Bitmap out = Bitmap.createBitmap(square.getWidth(), square.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The shader paints the square's pixels only inside the rounded rectangle, so the corners
        // outside it stay transparent.
        paint.setShader(new BitmapShader(square, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        float r = DensityUtils.dp2px(context, 8);
        new Canvas(out).drawRoundRect(new RectF(0, 0, out.getWidth(), out.getHeight()), r, r, paint);
        return out;
    }

    public static Bitmap toGrayscale(Bitmap src) {
        ColorMatrix m = new ColorMatrix();
        m.setSaturation(0);
        return filtered(src, m);
    }

    public static Bitmap toSepia(Bitmap src) {
        ColorMatrix m = new ColorMatrix();
        // Sepia starts from grey, then scales red, green and blue by 1, 0.95 and 0.82.
        m.setSaturation(0);
        ColorMatrix tone = new ColorMatrix();
        tone.setScale(1f, 0.95f, 0.82f, 1f);
        m.postConcat(tone);
        return filtered(src, m);
    }

    private static Bitmap filtered(Bitmap src, ColorMatrix matrix) {
        // The output is always ARGB_8888 at the source's size, whatever the source's config.
        Bitmap out = Bitmap.createBitmap(src.getWidth(), src.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        paint.setColorFilter(new ColorMatrixColorFilter(matrix));
        new Canvas(out).drawBitmap(src, 0, 0, paint);
        return out;
    }
}
