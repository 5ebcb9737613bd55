/*
 * Typed response in this package, adding no fields to BaseResponse.
 */
package cn.com.lanrerex.community.quanzi.service;

import cn.com.lanrerex.community.base.service.BaseResponse;

public class PublishTopicResponse extends BaseResponse{

}
