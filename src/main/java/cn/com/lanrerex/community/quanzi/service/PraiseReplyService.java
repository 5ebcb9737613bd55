/*
 * Sets PraiseReplyRequest and PraiseReplyResponse as the BaseService type pair and passes the
 * Context up to the base constructor.
 */
package cn.com.lanrerex.community.quanzi.service;

import android.content.Context;

import cn.com.lanrerex.community.base.service.BaseService;

public class PraiseReplyService extends BaseService<PraiseReplyRequest, PraiseReplyResponse> {

    public PraiseReplyService(Context context) {
        super(context);
    }

    @Override
    public PraiseReplyRequest newRequest() {
        return null;
    }

}
