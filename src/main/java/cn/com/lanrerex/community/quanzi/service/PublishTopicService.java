/*
 * Binds the request and response types from the user.service package, not the same-named response
 * declared in this package, to BaseService and forwards the Context to the base constructor.
 */
package cn.com.lanrerex.community.quanzi.service;

import android.content.Context;

import cn.com.lanrerex.community.base.service.BaseService;

public class PublishTopicService extends BaseService<cn.com.lanrerex.community.user.service.PublishTopicRequest, cn.com.lanrerex.community.user.service.PublishTopicResponse> {
    public PublishTopicService(Context context) {
        super(context);
    }

    @Override
    public cn.com.lanrerex.community.user.service.PublishTopicRequest newRequest() {
        return null;
    }
}
