/*
 * Grade-rules response: it extends BaseResponse with a single list of GradeRulesBean, held in the
 * field Levels and read or written through getLevels and setLevels.
 */
package cn.com.lanrerex.community.user.service;

import cn.com.lanrerex.community.base.bean.GradeRulesBean;
import cn.com.lanrerex.community.base.service.BaseResponse;

import java.util.List;

/**
 * 等级规则
 */
public class GradeInfoResponse extends BaseResponse {

	private List<GradeRulesBean> Levels;

	public List<GradeRulesBean> getLevels() {
		return Levels;
	}

	public void setLevels(List<GradeRulesBean> levels) {
		Levels = levels;
	}
}
