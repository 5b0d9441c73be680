/*
 * Told which colour was picked, passed as one int.
 */
package listener;

public interface ColorSelectListener {
    void onColorSelected(int color);
}
