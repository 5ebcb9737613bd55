package cn.com.lanrerex.community.quanzi.service;

import cn.com.lanrerex.community.base.service.BaseRequest;

/**
 * 我的圈子和推荐圈子（没有参数）
 */
public class GetMyAndRecomCircleRequest extends BaseRequest {
}
