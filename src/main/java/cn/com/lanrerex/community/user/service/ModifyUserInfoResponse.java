package cn.com.lanrerex.community.user.service;

import cn.com.lanrerex.community.base.service.BaseResponse;

/**
 * 修改个人信息
 * 
 */
public class ModifyUserInfoResponse extends BaseResponse {

}
