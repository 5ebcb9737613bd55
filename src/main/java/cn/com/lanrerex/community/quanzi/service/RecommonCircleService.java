/*
 * Pairs RecommonCircleRequest with RecommonCircleResponse as the BaseService type arguments and
 * forwards the Context to the base constructor.
 */
package cn.com.lanrerex.community.quanzi.service;

import android.content.Context;

import cn.com.lanrerex.community.base.service.BaseService;

public class RecommonCircleService extends BaseService<RecommonCircleRequest, RecommonCircleResponse>{
    public RecommonCircleService(Context context) {
        super(context);
    }

    @Override
    public RecommonCircleRequest newRequest() {
        return null;
    }
}
