/*
 * Response type for reporting a post; it adds nothing to BaseResponse.
 */
package cn.com.lanrerex.community.quanzi.service;

import cn.com.lanrerex.community.base.service.BaseResponse;

public class ComplainPostResponse extends BaseResponse {
}
