/*
 * Binds PraisePostRequest and PraisePostResponse as the BaseService type pair, passing the Context
 * through to the base constructor unchanged.
 */
package cn.com.lanrerex.community.quanzi.service;

import android.content.Context;

import cn.com.lanrerex.community.base.service.BaseService;

public class PraisePostService extends BaseService<PraisePostRequest, PraisePostResponse> {

    public PraisePostService(Context context) {
        super(context);
    }

    @Override
    public PraisePostRequest newRequest() {
        return null;
    }
}
