/*
 * Holds a disease-encyclopedia category response: an ApiResult status plus a list of BaikeItem
 * entries.
 */
package cn.com.lanrerex.patient.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 疾病百科分类：状态和分类。
 */
public class JbbkResults implements Serializable {
	private static final long serialVersionUID = 1L;
	public ApiResult status;
	public List<BaikeItem> items;
}
