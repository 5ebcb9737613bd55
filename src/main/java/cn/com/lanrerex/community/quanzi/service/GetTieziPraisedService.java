/*
 * Ties GetTieziPraisedRequest to GetTieziPraisedResponse as the request and response types of a
 * BaseService, handing the Android Context straight to the base constructor.
 */
package cn.com.lanrerex.community.quanzi.service;

import android.content.Context;

import cn.com.lanrerex.community.base.service.BaseService;

public class GetTieziPraisedService extends BaseService<GetTieziPraisedRequest, GetTieziPraisedResponse> {
        public GetTieziPraisedService(Context context) {
                super(context);
        }

        @Override
        public GetTieziPraisedRequest newRequest() {
                return null;
        }

}
