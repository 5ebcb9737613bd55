/*
 * Holds a drug-encyclopedia category response: an ApiResult status plus a BaikeItem list.
 */
package cn.com.lanrerex.patient.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 药品百科分类：状态和分类。
 */
public class YpbkResults implements Serializable {
	private static final long serialVersionUID = 1L;
	public ApiResult status;
	public List<BaikeItem> items;
}
