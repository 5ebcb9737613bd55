/*
 * Response type for the notice update call; it adds nothing to BaseResponse.
 */
package cn.com.lanrerex.community.dongtai.service;

import cn.com.lanrerex.community.base.service.BaseResponse;

public class DT_NoticeUpdateResponse extends BaseResponse {

}
