/*
 * Response type for the join-circle request; it adds no fields to BaseResponse.
 */
package cn.com.lanrerex.community.quanzi.service;

import cn.com.lanrerex.community.base.service.BaseResponse;

public class AddToCircleResponse extends BaseResponse {
}
