/*
 * Binds the ad request and response types to the base service, passing the Context on to the base
 * constructor.
 */
package cn.com.lanrerex.community.ad;

import android.content.Context;

import cn.com.lanrerex.community.base.service.BaseService;

public class GetADService extends BaseService<GetADRequest,GetADResponse> {
    public GetADService(Context context) {
        super(context);
    }

    @Override
    public GetADRequest newRequest() {
        return null;
    }
}
