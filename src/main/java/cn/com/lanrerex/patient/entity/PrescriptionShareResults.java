/*
 * Gathers a link, title, text and image link for sharing, together with the request status;
 * toString prints all five fields.
 */
package cn.com.lanrerex.patient.entity;

import java.io.Serializable;

public class PrescriptionShareResults implements Serializable {
	private static final long serialVersionUID = -5257012692251431792L;
	/** 链接 */
	public String url;
	/** 标题 */
	public String title;
	/** 内容 */
	public String content;
	/** 图片链接 */
	public String imageUrl;
	/** 状态 */
	public ApiResult status;

	@Override
	public String toString() {
		return "YYCF_ShareResults [url=" + url + ", BT=" + title + ", NR=" + content + ", TPLJ=" + imageUrl + ", statusZ=" + status
				+ "]";
	}

}
