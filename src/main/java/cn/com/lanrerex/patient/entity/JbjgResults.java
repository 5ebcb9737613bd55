/*
 * Holds a disease search response: an ApiResult status plus the matching BaikeItem list.
 */
package cn.com.lanrerex.patient.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 疾病搜索结果：状态和疾病。
 */
public class JbjgResults implements Serializable {
	private static final long serialVersionUID = 1L;
	public ApiResult status;
	public List<BaikeItem> items;
}
