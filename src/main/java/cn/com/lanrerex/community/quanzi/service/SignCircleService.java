/*
 * Sets SignCircleRequest and SignCircleResponse as the BaseService type pair and passes the
 * Android Context through to the base constructor.
 */
package cn.com.lanrerex.community.quanzi.service;

import android.content.Context;

import cn.com.lanrerex.community.base.service.BaseService;

public class SignCircleService extends BaseService<SignCircleRequest, SignCircleResponse>{
        public SignCircleService(Context context) {
                super(context);
        }

        @Override
        public SignCircleRequest newRequest() {
                return null;
        }

}
