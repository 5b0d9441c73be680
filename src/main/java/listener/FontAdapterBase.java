package listener;

import res.FontData;

/**
 * Told to apply a resource once it is unlocked.
 */
public interface FontAdapterBase {
    void onResourceSelected(FontData data);
}
