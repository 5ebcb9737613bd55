/*
 * Builds the grade-rules URL by appending getPath() to the server URL, and adds no query string.
 */
package cn.com.lanrerex.community.user.service;

import cn.com.lanrerex.community.base.service.BaseRequest;

/**
 * 等级规则
 */
public class GradeInfoRequest extends BaseRequest {
	
	@Override
	public String getUrl() {
		return getSERVIER_URL() + getPath();
	}
}
