/*
 * Typed response for SignCircleService with no fields beyond BaseResponse.
 */
package cn.com.lanrerex.community.quanzi.service;

import cn.com.lanrerex.community.base.service.BaseResponse;

public class SignCircleResponse extends BaseResponse {

}
