/*
 * Binds SearchCircleTypeRequest and SearchCircleTypeResponse as the BaseService type pair and
 * hands the Context to the base constructor.
 */
package cn.com.lanrerex.community.quanzi.service;

import android.content.Context;

import cn.com.lanrerex.community.base.service.BaseService;

public class SearchCircleTypeService extends BaseService<SearchCircleTypeRequest, SearchCircleTypeResponse> {
    public SearchCircleTypeService(Context context) {
        super(context);
    }

    @Override
    public SearchCircleTypeRequest newRequest() {
        return null;
    }
}
