/*
 * Binds ToPraizeRequest and ToPraizeResponse as the BaseService type arguments and forwards the
 * Context to the base constructor.
 */
package cn.com.lanrerex.community.quanzi.service;

import android.content.Context;

import cn.com.lanrerex.community.base.service.BaseService;

public class ToPraizeService extends BaseService<ToPraizeRequest, ToPraizeResponse>{
        public ToPraizeService(Context context) {
                super(context);
        }

        @Override
        public ToPraizeRequest newRequest() {
                return null;
        }

}
