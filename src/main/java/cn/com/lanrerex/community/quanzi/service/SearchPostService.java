/*
 * Pairs SearchPostRequest with SearchPostResponse as the request and response types of BaseService
 * and forwards the Context to its constructor.
 */
package cn.com.lanrerex.community.quanzi.service;

import android.content.Context;

import cn.com.lanrerex.community.base.service.BaseService;

public class SearchPostService extends BaseService<SearchPostRequest, SearchPostResponse>{
        public SearchPostService(Context context) {
                super(context);
        }

        @Override
        public SearchPostRequest newRequest() {
                return null;
        }

}
