/*
 * Plain serializable holder; the two-argument constructor sets only code and name, leaving title
 * and imageUrl null.
 */
package cn.com.lanrerex.patient.entity;

import java.io.Serializable;

/**
 * 广告或分类条目：编号、名称、标题和图片地址。
 */
public class BannerItem implements Serializable {
	private static final long serialVersionUID = 1L;
	public String code;
	public String name;
	public String title;
	public String imageUrl;

	public BannerItem() {
	}

	public BannerItem(String code, String name) {
		this.code = code;
		this.name = name;
	}
}
