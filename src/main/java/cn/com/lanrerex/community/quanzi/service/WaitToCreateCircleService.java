/*
 * Pairs WaitToCreateCircleRequest with WaitToCreateCircleResponse as the request and response
 * types of BaseService, passing the Android Context straight to the base constructor.
 */
package cn.com.lanrerex.community.quanzi.service;

import android.content.Context;

import cn.com.lanrerex.community.base.service.BaseService;

public class WaitToCreateCircleService extends BaseService<WaitToCreateCircleRequest, WaitToCreateCircleResponse>{
        public WaitToCreateCircleService(Context context) {
                super(context);
        }

        @Override
        public WaitToCreateCircleRequest newRequest() {
                return null;
        }

}
