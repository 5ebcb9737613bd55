/*
 * Sends join-circle requests. newRequest returns null, so RecommendCircleAdapter2.joinCircle
 * builds the request and sets it before each call.
 */
package cn.com.lanrerex.community.quanzi.service;

import android.content.Context;

import cn.com.lanrerex.community.base.service.BaseService;

public class AddToCircleService
        extends
        BaseService<AddToCircleRequest, AddToCircleResponse> {

    public AddToCircleService(Context context) {
        super(context);
    }

    @Override
    public AddToCircleRequest newRequest() {
        return null;
    }
}
