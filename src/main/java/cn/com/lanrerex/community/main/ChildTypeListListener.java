/*
 * Network callback for a child-type list request: on completion it stores the typed response on
 * the activity's childTypeListService, and on success it tells the activity which parent type id
 * the load was for.
 */
package cn.com.lanrerex.community.main;

import cn.com.lanrerex.community.base.service.BaseRequest;
import cn.com.lanrerex.community.base.service.BaseResponse;
import cn.com.lanrerex.community.base.service.NetListener;
import cn.com.lanrerex.community.quanzi.service.GetChildTypeListResponse;

class ChildTypeListListener implements NetListener {

    final QuanZiActivity activity;
    /**
     * Type id of this request, kept so onLoadSuccess can report which parent category the result
     * belongs to.
     */
    private final int typeId;
	ChildTypeListListener(QuanZiActivity activity,int typeId) {
        this.activity = activity;
        this.typeId = typeId;
    }

    @Override
	public void onPrepare() {
	}

	@Override
	public void onLoading() {
	}

	@Override
	public void onComplete(String result, BaseRequest request,
			BaseResponse response) {
		// Throws ClassCastException if the service delivers any other response type.
		GetChildTypeListResponse   childTypeListResponse=(GetChildTypeListResponse) response;
		activity.childTypeListService.setResponse(childTypeListResponse);
	}

	@Override
	public void onLoadSuccess(BaseResponse response) {
		activity.onChildTypesLoaded(typeId);
	}

	@Override
	public void onCancel() {
	}

	@Override
	public void onFailed(Exception e, BaseResponse response) {
	}

}
