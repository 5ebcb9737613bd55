/*
 * Parcelable image folder entry. Three public fields point to one list, so a path added through
 * any of them shows up in all three.
 */
package cn.com.lanrerex.patient.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * 一个图片文件夹：文件夹名和其中图片的路径。filePaths、paths 与 imagePaths 是同一个列表。
 */
public class FileTraversal implements Parcelable {
	public static final Parcelable.Creator CREATOR = new FileTraversalCreator();

	public String folderName;
	public final List<String> imagePaths = new ArrayList<String>();
	public final List<String> filePaths = imagePaths;
	public final List<String> paths = imagePaths;

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(folderName);
		// Writes the name before the paths; Parcel data must be read back in this same order.
		dest.writeList(imagePaths);
	}
}
