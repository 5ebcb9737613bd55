/*
 * Pairs MyCircleRequest with MyCircleResponse as the type arguments of BaseService and forwards
 * the Context to its constructor.
 */
package cn.com.lanrerex.community.quanzi.service;

import android.content.Context;

import cn.com.lanrerex.community.base.service.BaseService;

public class MyCircleService extends BaseService<MyCircleRequest, MyCircleResponse>{
    public MyCircleService(Context context) {
        super(context);
    }

    @Override
    public MyCircleRequest newRequest() {
        return null;
    }
}
