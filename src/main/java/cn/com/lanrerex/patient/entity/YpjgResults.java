/*
 * Holds a drug organization response: an ApiResult status plus a BaikeOrganization list.
 */
package cn.com.lanrerex.patient.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 药品机构：状态和机构。
 */
public class YpjgResults implements Serializable {
	private static final long serialVersionUID = 1L;
	public ApiResult status;
	public List<BaikeOrganization> items;
}
