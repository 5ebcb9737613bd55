/*
 * Sends each string field as a query parameter on /community/ModifyUserInfo. Null values are left
 * out, while empty strings go out as name= with no value. An image attached with setImageFlag and
 * setBitmaps makes the call a multipart POST.
 */
package cn.com.lanrerex.community.user.service;

import cn.com.lanrerex.community.base.service.BaseRequest;

/**
 * 修改用户资料，可带一张头像图片；空字符串表示该项不改
 */
public class ModifyUserInfoRequest extends BaseRequest {

	private int userId;
	private String remark;
	private String age;
	private String telephone;
	private String nickName;
	private String sex;

	public ModifyUserInfoRequest(int userId, String remark, String age, String telephone, String nickName,
			String sex) {
		super();
		this.userId = userId;
		this.remark = remark;
		this.age = age;
		this.telephone = telephone;
		this.nickName = nickName;
		this.sex = sex;
	}

	public ModifyUserInfoRequest(String userId, String remark, String age, String telephone, String nickName,
			String sex) {
		// Integer.parseInt throws NumberFormatException for null, or for text such as "12a",
		// before the other constructor runs.
		this(Integer.parseInt(userId), remark, age, telephone, nickName, sex);
	}
}
