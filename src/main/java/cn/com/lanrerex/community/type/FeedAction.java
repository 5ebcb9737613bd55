/*
 * Lists the refresh and like feed actions, each with a numeric code and a display label.
 */
package cn.com.lanrerex.community.type;

/**
 * 刷新点赞
 * 
 */
public enum FeedAction {

	FRESH(0, "刷新"), PRAISE(1, "点赞");

	private final int code;// 编号

	private final String label;// 显示名称

	private FeedAction(int code, String label) {
		this.code = code;
		this.label = label;
	}

	public int getCode() {
		return code;
	}

	public String getLabel() {
		return this.label;
	}

}
