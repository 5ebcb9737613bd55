/*
 * Parcelable folder entry: a folder name and a list of image paths, written to a Parcel as a
 * string and then a string list, and read back in the same order.
 */
package cn.com.lanrerex.kkzx.yszx.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * 一个图片文件夹：文件夹名和其中图片的路径
 */
public class FileTraversal implements Parcelable {
	public String filename;
	/**
	 * Starts as an empty list, which createFromParcel relies on, because readStringList fills an
	 * existing list.
	 */
	public List<String> filecontent = new ArrayList<String>();

	public FileTraversal() {
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The write order must match the read order in createFromParcel.
		dest.writeString(filename);
		dest.writeStringList(filecontent);
	}

	public static final Creator<FileTraversal> CREATOR = new Creator<FileTraversal>() {
		@Override
		public FileTraversal createFromParcel(Parcel source) {
			FileTraversal ft = new FileTraversal();
			ft.filename = source.readString();
			source.readStringList(ft.filecontent);
			return ft;
		}

		@Override
		public FileTraversal[] newArray(int size) {
			return new FileTraversal[size];
		}
	};
}
