package cn.com.lanrerex.patient.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds a FileTraversal from a Parcel.
 */
class FileTraversalCreator implements Parcelable.Creator {

	@Override
	public Object createFromParcel(Parcel source) {
		return createFromParcelInternal(source);
	}

	@Override
	public Object[] newArray(int size) {
		return createArray(size );
	}

	public FileTraversal[] createArray(int size) {
		return new FileTraversal[size];
	}

	/**
	 * Reads the folder name before the list, so the writer must write them in the same order.
	 */
	public FileTraversal createFromParcelInternal( Parcel source) {
		FileTraversal fileTraversal = new FileTraversal();
		fileTraversal.folderName = source.readString();
		fileTraversal.imagePaths.addAll(source.readArrayList(FileTraversal.class
				.getClassLoader()));
		return fileTraversal;
	}

}
