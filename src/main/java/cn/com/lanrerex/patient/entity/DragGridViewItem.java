/*
 * Bean for one tile in a drag grid holding a bitmap, title, sort time, tag and two flags for edit
 * state and upload success, each read and set through a getter and setter.
 */
package cn.com.lanrerex.patient.entity;

import android.graphics.Bitmap;

import java.io.Serializable;

public class DragGridViewItem implements Serializable {

	private static final long serialVersionUID = -8444472872453212195L;
	/**
	 * Transient, so Java serialization drops the bitmap and it comes back null after
	 * deserialization.
	 */
	private transient Bitmap bitmap;
	private String title;

	private long sortTime;

	private String tag;

	/**
	 * Both flags start out true, so a new item counts as in the normal state and as uploaded until
	 * set otherwise.
	 */
	private boolean isEditState = true;// 表示常规状态
	private boolean isUploadSuccess=true;

	public Bitmap getBitmap() {
		return bitmap;
	}

	public void setBitmap(Bitmap bitmap) {
		this.bitmap = bitmap;
	}

	

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public long getSortTime() {
		return sortTime;
	}

	public void setSortTime(long sortTime) {
		this.sortTime = sortTime;
	}

	public String getTag() {
		return tag;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

	public boolean isEditState() {
		return isEditState;
	}

	public void setEditState(boolean isEditState) {
		this.isEditState = isEditState;
	}

	public boolean isUploadSuccess() {
		return isUploadSuccess;
	}

	public void setUploadSuccess(boolean isUploadSuccess) {
		this.isUploadSuccess = isUploadSuccess;
	}

	@Override
	public String toString() {
		return "DragGridViewItem [bitmap=" + bitmap + ",isEditState=" + isEditState + ",isUploadSuccess=" + isUploadSuccess + "]";
	}

}
