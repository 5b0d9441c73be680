/*
 * Holds one chosen photo as plain fields and makes it Parcelable, so it can travel in an Intent or
 * Bundle. writeToParcel writes the six fields and the Parcel constructor reads them back in
 * exactly the same order, which is what pairs each value with its field.
 */
package melmevex.photoeditor.effect.cutout.libcommon.res;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * A photo chosen for the collage or freestyle editor: its name, its content Uri, its place in the
 * choice, its kind (0 for a photo), its file path, and its source id, which is the content Uri.
 */
public class PACollageSource implements Parcelable {
    private String name;
    private Uri thumbnailUri;
    private int order;
    private int type;
    private String path;
    private Uri sourceId;

    public PACollageSource() {
    }

    /**
     * The read order must match writeToParcel; a new field has to be added at the same place in
     * both.
     */
    protected PACollageSource(Parcel in) {
        name = in.readString();
        // Uri's class loader lets the Parcel rebuild the Uri object; a null Uri written by
        // writeParcelable reads back as null.
        thumbnailUri = in.readParcelable(Uri.class.getClassLoader());
        order = in.readInt();
        type = in.readInt();
        path = in.readString();
        sourceId = in.readParcelable(Uri.class.getClassLoader());
    }

    /**
     * Android finds this static CREATOR by name to rebuild objects and arrays of this class from a
     * Parcel.
     */
    public static final Creator<PACollageSource> CREATOR = new Creator<PACollageSource>() {
        @Override
        public PACollageSource createFromParcel(Parcel in) {
            return new PACollageSource(in);
        }

        @Override
        public PACollageSource[] newArray(int size) {
            return new PACollageSource[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeParcelable(thumbnailUri, flags);
        dest.writeInt(order);
        dest.writeInt(type);
        dest.writeString(path);
        dest.writeParcelable(sourceId, flags);
    }

    @Override
    public int describeContents() {
        // None of the fields is a file descriptor, so no content flags are reported.
        return 0;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Uri getThumbnailUri() {
        return thumbnailUri;
    }

    public void setThumbnailUri(Uri thumbnailUri) {
        this.thumbnailUri = thumbnailUri;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public Uri getSourceId() {
        return sourceId;
    }

    public void setSourceId(Uri sourceId) {
        this.sourceId = sourceId;
    }
}
