/*
 * Lists two search types, post and query, each carrying a numeric code and a display label.
 */
package cn.com.lanrerex.community.type;

/**
 * 搜索类型
 * 
 */
public enum PostSearchType {

	TIEZI(0, "帖子"), CHAXUN(1, "查询");

	private final int code;// 编号

	private final String label;// 显示名称

	private PostSearchType(int code, String label) {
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
