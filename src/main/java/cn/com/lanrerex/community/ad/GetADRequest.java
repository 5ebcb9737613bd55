/*
 * Builds the request URL by appending the request's path to the base server address.
 */
package cn.com.lanrerex.community.ad;

import cn.com.lanrerex.community.base.service.BaseRequest;

public class GetADRequest extends BaseRequest {
    @Override
    public String getUrl() {
        return  getSERVIER_URL() + getPath();
    }
}
