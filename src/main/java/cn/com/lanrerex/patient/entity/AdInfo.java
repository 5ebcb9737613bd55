package cn.com.lanrerex.patient.entity;

import java.io.Serializable;

/**
 * One ad picture entry. Every field is kept as a string exactly as the server sent it, including
 * width and height.
 */
public class AdInfo implements Serializable {
	/*
	 * URL 图片地址 SM 图片显示模式 W 图片宽 H 图片高 BL 图片是否需要显示边线 LX 图片链接跳转类型 NR 图片链接跳转内容
	 * LB 图片链接绑定科室（也是跳转类型） GJZ 绑定科室的关键字
	 */

	public String url;// URL
	public String sizeMode;// SM
	public String width;// W
	public String height;// H
	public String borderLine;// BL
	public String linkType;// LX
	public String content;// NR
	public String listBrief;// LB
	public String guidance;// GJZ

	/**
	 * Changing this id breaks reading back any saved copy of this class.
	 */
	private static final long serialVersionUID = 550247750516919264L;

	@Override
	public String toString() {
		return "ADInfo [URL=" + url + ", SM=" + sizeMode + ", W=" + width
				+ ", H=" + height + ", BL=" + borderLine + ", LX=" + linkType
				+ ", NR=" + content + ", LB=" + listBrief + ", GJZ="
				+ guidance + "]";
	}

}
