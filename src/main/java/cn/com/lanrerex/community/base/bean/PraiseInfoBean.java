/*
 * Holds one praise entry, an id with a logo URL, name and remark, as a serializable bean with
 * getters, setters and a toString. Unset strings read as null and the id as 0.
 */
package cn.com.lanrerex.community.base.bean;

import java.io.Serializable;

public class PraiseInfoBean implements Serializable{

	private static final long serialVersionUID = -3649713107337671779L;
	
	private int praiseId;
	private String praiseLogoUrl;
	private String praiseName;
	private String praiseRemark;
	
	public int getPraiseId() {
		return praiseId;
	}
	public void setPraiseId(int praiseId) {
		this.praiseId = praiseId;
	}
	public String getPraiseLogoUrl() {
		return praiseLogoUrl;
	}
	public void setPraiseLogoUrl(String praiseLogoUrl) {
		this.praiseLogoUrl = praiseLogoUrl;
	}
	public String getPraiseName() {
		return praiseName;
	}
	public void setPraiseName(String praiseName) {
		this.praiseName = praiseName;
	}
	public String getPraiseRemark() {
		return praiseRemark;
	}
	public void setPraiseRemark(String praiseRemark) {
		this.praiseRemark = praiseRemark;
	}
	@Override
	public String toString() {
		// Prints all four fields in declaration order; for example, a new bean gives praiseId=0
		// and praiseLogoUrl=null.
		return "PraiseInfoBean [praiseId=" + praiseId + ", praiseLogoUrl="
				+ praiseLogoUrl + ", praiseName=" + praiseName
				+ ", praiseRemark=" + praiseRemark + "]";
	}
	
	
	
}
