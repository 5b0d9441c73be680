/*
 * Holds a fixed table of ARGB colours that pickers read by position. getColor clamps any index
 * into the table, so callers can pass slider or list positions without checking the range, and
 * colorCount gives the table's size.
 */
package palette;

/**
 * The colours that text and strokes are chosen from, by index.
 */
public abstract class ColorPalette {
    private static final int[] COLORS = {
            0xFFFFFFFF, 0xFF000000, 0xFFE53935, 0xFFD81B60, 0xFF8E24AA, 0xFF5E35B1, 0xFF3949AB,
            0xFF1E88E5, 0xFF039BE5, 0xFF00ACC1, 0xFF00897B, 0xFF43A047, 0xFF7CB342, 0xFFC0CA33,
            0xFFFDD835, 0xFFFFB300, 0xFFFB8C00, 0xFFF4511E, 0xFF6D4C41, 0xFF757575, 0xFF546E7A,
            0xFFFFCDD2, 0xFFF8BBD0, 0xFFE1BEE7, 0xFFD1C4E9, 0xFFC5CAE9, 0xFFBBDEFB, 0xFFB2EBF2,
            0xFFB2DFDB, 0xFFC8E6C9, 0xFFFFF9C4, 0xFFFFE0B2, 0xFFD7CCC8, 0xFFFF3B5C, 0xFF00E5FF,
            0xFF76FF03, 0xFFFFEA00, 0xFF651FFF
    };

    public static int colorCount = COLORS.length;

    public static int getColor(int index) {
        // Clamps before indexing. With 38 entries, index -3 gives entry 0 and index 50 gives entry
        // 37, so no index throws.
        return COLORS[Math.max(0, Math.min(COLORS.length - 1, index))];
    }
}
