/*
 * Holds a drug list response: an ApiResult status plus a BaikeItem list.
 */
package cn.com.lanrerex.patient.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 药品列表：状态和药品。
 */
public class YpxxResults implements Serializable {
	private static final long serialVersionUID = 1L;
	public ApiResult status;
	public List<BaikeItem> items;
}
