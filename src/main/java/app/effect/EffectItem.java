/*
 * Plain mutable record for one effect: a numeric id, an optional title, asset paths for the
 * original and preview images, a label resource id and a reference to its owning group. Every
 * field starts at its default (0 or null) and is filled through setters, so a field never set
 * stays 0 or null.
 */
package app.effect;

public class EffectItem {
    private int id;
    private String title;
    private String originalPath;
    private String previewPath;
    private int labelResId;
    /**
     * EffectRepository sets this to the same group whose list holds the item, so code holding only
     * the item can reach that group.
     */
    private EffectGroup category;


    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getOriginalPath() {
        return originalPath;
    }

    public EffectGroup getCategory() {
        return category;
    }

    public String getPreviewPath() {
        return previewPath;
    }

    public int getLabelResId() {
        return labelResId;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setOriginalPath(String originalPath) {
        this.originalPath = originalPath;
    }

    public void setCategory(EffectGroup category) {
        this.category = category;
    }

    public void setPreviewPath(String previewPath) {
        this.previewPath = previewPath;
    }

    public void setLabelResId(int labelResId) {
        this.labelResId = labelResId;
    }
}
