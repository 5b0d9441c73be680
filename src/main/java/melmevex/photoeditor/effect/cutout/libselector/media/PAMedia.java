/*
 * Holds one picked media item: its file path, content Uri, owning album and selection order. It is
 * passed between components as a Parcelable, and the private Parcel constructor must read fields
 * in exactly the order writeToParcel writes them. The album is not part of the parcel, so an
 * instance rebuilt from a Parcel has a null album.
 */
package melmevex.photoeditor.effect.cutout.libselector.media;

import model.Album;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

public class PAMedia implements Parcelable {

	private String path;
	private Uri uri;
	private Album album;
	/**
	 * Position of this item in the user's selection. The pickers treat values above 0 as selected
	 * and reset the value to 0 on clear.
	 */
	private int selectedOrder;

	public PAMedia() {
	}

	public Uri getUri() {
		return uri;
	}

	public String getPath() {
		return path;
	}

	public Album getAlbum() {
		return album;
	}

	public int getSelectedOrder() {
		return selectedOrder;
	}

	public void setUri(Uri uri) {
		this.uri = uri;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public void setAlbum(Album album) {
		this.album = album;
	}

	public void setSelectedOrder(int selectedOrder) {
		this.selectedOrder = selectedOrder;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.path);
		dest.writeParcelable(this.uri, flags);
		dest.writeInt(this.selectedOrder);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Reads path, Uri and order in the same sequence writeToParcel uses. Subclasses call this
	 * first, so their own fields come after these three values.
	 */
	protected PAMedia(Parcel in) {
		this.path = in.readString();
		this.uri = in.readParcelable(Uri.class.getClassLoader());
		this.selectedOrder = in.readInt();
	}

	public static final Creator<PAMedia> CREATOR = new Creator<PAMedia>() {
		@Override
		public PAMedia createFromParcel(Parcel source) {
			return new PAMedia(source);
		}

		@Override
		public PAMedia[] newArray(int size) {
			return new PAMedia[size];
		}
	};
}
