/*
 * Typed response for ToPraizeService, adding no fields to BaseResponse.
 */
package cn.com.lanrerex.community.quanzi.service;

import cn.com.lanrerex.community.base.service.BaseResponse;

public class ToPraizeResponse extends BaseResponse{

}
