/*
 * Binds BaseService to the UUID request and response types, taking only a context; its newRequest
 * hook returns null instead of building a request.
 */
package cn.com.lanrerex.community.main;

import android.content.Context;

import cn.com.lanrerex.community.base.service.BaseService;

public class GetUUIDService extends BaseService<GetUUIDRequest,GetUUIDResponse>{

	public GetUUIDService(Context context) {
		super(context);
	}

	@Override
	public GetUUIDRequest newRequest() {
		return null;
	}

}
