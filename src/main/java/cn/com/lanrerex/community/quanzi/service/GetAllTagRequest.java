package cn.com.lanrerex.community.quanzi.service;

import cn.com.lanrerex.community.base.service.BaseRequest;

/**
 * 全部标签（没有参数）
 */
public class GetAllTagRequest extends BaseRequest {
}
