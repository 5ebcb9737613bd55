/*
 * Response type that adds a list of ADBean entries to BaseResponse; the data list stays null until
 * something assigns it.
 */
package cn.com.lanrerex.community.ad;

import cn.com.lanrerex.community.base.bean.ADBean;
import cn.com.lanrerex.community.base.service.BaseResponse;

import java.util.List;

/**
 * 圈子首页的广告
 */
public class GetADResponse extends BaseResponse {

	private List<ADBean> data;

	public List<ADBean> getData() {
		return data;
	}
}
