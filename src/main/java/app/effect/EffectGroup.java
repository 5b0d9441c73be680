/*
 * Ordered, mutable group of EffectItem objects with an id, a display name and an asset key. Items
 * are appended with addItem and found either by position or by item id through a linear scan.
 */
package app.effect;

import java.util.ArrayList;
import java.util.List;

public class EffectGroup {
    /**
     * Keeps insertion order; getItems returns this live list, so callers can change it directly.
     */
    private final List<EffectItem> items = new ArrayList<>();

    private final int id;
    private final String name;
    private final String assetKey;
    /**
     * Position of the group in EffectRepository's list, written by its addGroup; stays 0 until
     * then.
     */
    private int index;

    public EffectGroup(int id, String name, String assetKey) {
        this.id = id;
        this.name = name;
        this.assetKey = assetKey;
    }

    public void addItem(EffectItem item) {
        items.add(item);
    }

    public List<EffectItem> getItems() {
        return items;
    }

    public String getAssetKey() {
        return assetKey;
    }

    public EffectItem getFirstItem() {
        if (!items.isEmpty()) {
            return items.get(0);
        }
        return null;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getIndex() {
        return index;
    }

    public EffectItem getLastItem() {
        if (!items.isEmpty()) {
            return items.get(items.size() - 1);
        }
        return null;
    }

    /**
     * No bounds check: an index outside 0..size()-1 throws IndexOutOfBoundsException from the
     * list.
     */
    public EffectItem getItemAt(int index) {
        return items.get(index);
    }

    /**
     * Returns the position of the first item with a matching id, or -1; e.g. with ids 0xFFF101 and
     * 0xFFF102, looking up 0xFFF102 gives 1.
     */
    public int indexOfItemId(int itemId) {
        for (int i = 0; i < size(); i++) {
            EffectItem item = items.get(i);
            if (item.getId() == itemId) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Same scan as indexOfItemId, but it returns the item itself or null; the isEmpty check only
     * skips the loop.
     */
    public EffectItem findItemById(int id) {
        if (items.isEmpty()) return null;
        for (EffectItem effectItem : items) {
            if (effectItem.getId() == id) {
                return effectItem;
            }
        }
        return null;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int size() {
        return items.size();
    }
}
