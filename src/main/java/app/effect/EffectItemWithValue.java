/*
 * EffectItem with one extra int value, which is 0 until set.
 */
package app.effect;

public class EffectItemWithValue extends EffectItem {

    private int value;

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
