/*
 * Queries /community/GetUUID with uuid; a null uuid gives a URL with no query string.
 */
package cn.com.lanrerex.community.main;

import cn.com.lanrerex.community.base.service.BaseRequest;

/**
 * 用患者登录的凭据换社区用户
 */
public class GetUUIDRequest extends BaseRequest {

	private String uuid;

	public GetUUIDRequest(String uuid) {
		super();
		this.uuid = uuid;
	}
}
