/*
 * Mutable row data for FolderListAdapter. imagePath is the cover that the adapter loads and uses
 * as the row tag, so null means no cover; imageCount defaults to 0.
 */
package cn.com.lanrerex.kkzx.yszx.model;

/**
 * 图片文件夹列表的一行：文件夹名、图片数、封面图片路径
 */
public class FileAttribute {
	private String fileName;
	private int imageCount;
	private String imagePath;

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public int getImageCount() {
		return imageCount;
	}

	public void setImageCount(int imageCount) {
		this.imageCount = imageCount;
	}

	public String getImagePath() {
		return imagePath;
	}

	public void setImagePath(String imagePath) {
		this.imagePath = imagePath;
	}
}
