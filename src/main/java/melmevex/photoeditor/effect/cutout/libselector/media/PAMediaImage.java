/*
 * Extends the media item with image metadata gathered while listing photos: thumbnail Uri, MIME
 * type, display name, date added, pixel size and bucket id and name. Parcelling is layered: the
 * base class writes its fields first, then this class appends its own. Its Parcel constructor
 * calls super(in) before reading, so both halves stay in step. Adding a field means adding it at
 * the same place in both writeToParcel and the Parcel constructor.
 */
package melmevex.photoeditor.effect.cutout.libselector.media;

import android.net.Uri;
import android.os.Parcel;

public class PAMediaImage extends PAMedia {

	private Uri thumbnailUri;
	private String mimeType;
	private String displayName;
	private long dateAdded;
	private int width;
	private int height;
	/**
	 * Bucket id and name identify the storage folder the image came from.
	 */
	private String bucketId;
	private String bucketName;

	public PAMediaImage() {
	}

	public String getMimeType() {
		return mimeType;
	}

	public String getBucketName() {
		return bucketName;
	}

	public String getDisplayName() {
		return displayName;
	}

	public Uri getThumbnailUri() {
		return thumbnailUri;
	}

	public void setMimeType(String mimeType) {
		this.mimeType = mimeType;
	}

	public void setBucketName(String bucketName) {
		this.bucketName = bucketName;
	}

	public void setDateAdded(long dateAdded) {
		this.dateAdded = dateAdded;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public void setThumbnailUri(Uri thumbnailUri) {
		this.thumbnailUri = thumbnailUri;
	}

	public void setBucketId(String bucketId) {
		this.bucketId = bucketId;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Base fields must be written before this class's fields, because the Parcel constructor
		// calls super(in) before its own reads.
		super.writeToParcel(dest, flags);
		dest.writeString(this.bucketId);
		dest.writeString(this.bucketName);
		dest.writeString(this.mimeType);
		dest.writeString(this.displayName);
		dest.writeLong(this.dateAdded);
		dest.writeInt(this.width);
		dest.writeInt(this.height);
		dest.writeParcelable(this.thumbnailUri, flags);
	}

	/**
	 * Reads in the exact order written above: bucket id, bucket name, MIME type, display name,
	 * date, width, height, thumbnail. Any mismatch would shift every later value.
	 */
	protected PAMediaImage(Parcel in) {
		super(in);
		this.bucketId = in.readString();
		this.bucketName = in.readString();
		this.mimeType = in.readString();
		this.displayName = in.readString();
		this.dateAdded = in.readLong();
		this.width = in.readInt();
		this.height = in.readInt();
		this.thumbnailUri = in.readParcelable(Uri.class.getClassLoader());
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * This subclass needs its own CREATOR. Without it, unparcelling through the inherited one
	 * would build a plain PAMedia and misread the stream.
	 */
	public static final Creator<PAMediaImage> CREATOR = new Creator<PAMediaImage>() {
		@Override
		public PAMediaImage createFromParcel(Parcel source) {
			return new PAMediaImage(source);
		}

		@Override
		public PAMediaImage[] newArray(int size) {
			return new PAMediaImage[size];
		}
	};

}
