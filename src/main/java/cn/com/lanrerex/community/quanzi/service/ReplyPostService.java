/*
 * Sets ReplyPostRequest and ReplyPostResponse as the request and response types of BaseService,
 * passing the Android Context up unchanged.
 */
package cn.com.lanrerex.community.quanzi.service;

import android.content.Context;

import cn.com.lanrerex.community.base.service.BaseService;

public class ReplyPostService extends BaseService<ReplyPostRequest, ReplyPostResponse> {

        public ReplyPostService(Context context) {
                super(context);
        }

        @Override
        public ReplyPostRequest newRequest() {
                return null;
        }
}
