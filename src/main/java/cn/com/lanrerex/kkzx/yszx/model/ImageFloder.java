/*
 * Mutable description of a local image folder; name has no setter and is always derived from dir.
 */
package cn.com.lanrerex.kkzx.yszx.model;

/**
 * 本地图片文件夹（路径、名称、第一张图片、图片数）
 */
public class ImageFloder {
	private String dir;
	private String name;
	private String firstImagePath;
	private int count;

	public String getDir() {
		return dir;
	}

	/** 设置路径时文件夹名取路径的最后一段 */
	public void setDir(String dir) {
		this.dir = dir;
		// For example, "/sdcard/DCIM/Camera" gives "Camera"; a path without "/" is its own name, a
		// trailing "/" gives an empty name, and null gives null.
		int index = dir == null ? -1 : dir.lastIndexOf('/');
		this.name = index < 0 ? dir : dir.substring(index + 1);
	}

	public String getName() {
		return name;
	}

	public String getFirstImagePath() {
		return firstImagePath;
	}

	public void setFirstImagePath(String firstImagePath) {
		this.firstImagePath = firstImagePath;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}
}
