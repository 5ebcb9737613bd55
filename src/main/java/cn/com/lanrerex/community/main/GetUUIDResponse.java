/*
 * Gson fills data from the JSON key "data" by field name. Without that key getData() returns null,
 * and inner numbers missing from the JSON stay 0.
 */
package cn.com.lanrerex.community.main;

import cn.com.lanrerex.community.base.service.BaseResponse;

/**
 * 凭据换到的社区用户：{"data": {"userId", "nickName", "state", "logoUrl"}}
 */
public class GetUUIDResponse extends BaseResponse {

	private UserData data;

	public UserData getData() {
		return data;
	}

	/**
	 * 社区用户；state 为 1 时禁言
	 */
	public static class UserData {

		private int userId;
		private String nickName;
		private int state;
		private String logoUrl;

		public int getUserId() {
			return userId;
		}

		public String getNickName() {
			return nickName;
		}

		public int getState() {
			return state;
		}

		public String getLogoUrl() {
			return logoUrl;
		}
	}
}
