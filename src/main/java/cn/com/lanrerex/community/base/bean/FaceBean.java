/*
 * Mutable emoji entry pairing an index with a drawable resource id; unlike the other beans it is
 * not Serializable.
 */
package cn.com.lanrerex.community.base.bean;

/**
 * 表情：序号和图片资源
 */
public class FaceBean {

	private int id;
	private int resId;

	public void setId(int id) {
		this.id = id;
	}

	public int getResId() {
		return resId;
	}

	public void setResId(int resId) {
		this.resId = resId;
	}
}
