/*
 * Network callback for the grade rules request that fills GradeRulesActivity's shared grades list
 * and asks it to redraw. The other callbacks do nothing, so a failure or cancel leaves the list
 * and view as they were.
 */
package cn.com.lanrerex.community.user;

import cn.com.lanrerex.community.base.service.BaseRequest;
import cn.com.lanrerex.community.base.service.BaseResponse;
import cn.com.lanrerex.community.base.service.NetListener;
import cn.com.lanrerex.community.user.service.GradeInfoResponse;

class GradeRulesListener implements NetListener {
	
	final GradeRulesActivity activity;

	GradeRulesListener(GradeRulesActivity activity) {
		this.activity = activity;
	}
	
	public void onPrepare() {
	}

	public void onLoading() {

	}

	public void onLoadSuccess(BaseResponse response) {
		activity.refreshView();

	}

	public void onFailed(Exception e, BaseResponse response) {

	}

	public void onComplete(String tag, BaseRequest request,
			BaseResponse response) {
		// The cast assumes the request was built for GradeInfoResponse; any other response type
		// throws ClassCastException.
		GradeInfoResponse gradeInfoResponse = (GradeInfoResponse) response;
		// Clearing before addAll replaces the list instead of appending, so repeated responses
		// leave no duplicates.
		activity.grades.clear();
		activity.grades.addAll(gradeInfoResponse.getLevels());
		
	}

	public void onCancel() {
	}
}
