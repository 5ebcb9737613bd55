/*
 * Receives the tag list for the fragment. onComplete replaces fragment.tags with the response
 * data, and onLoadSuccess hands a non-empty list to the hosting MainTabActivity.
 */
package cn.com.lanrerex.community.quanzi;

import cn.com.lanrerex.community.base.service.BaseRequest;
import cn.com.lanrerex.community.base.service.BaseResponse;
import cn.com.lanrerex.community.base.service.NetListener;
import cn.com.lanrerex.community.quanzi.service.GetTagResponse;
import cn.com.lanrerex.community.main.MainTabActivity;

class TagLoadListener implements NetListener {

	final QuanZiTieZiFragment fragment;

	TagLoadListener(QuanZiTieZiFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onPrepare() {
	}

	@Override
	public void onLoading() {
	}

	@Override
	public void onLoadSuccess(BaseResponse response) {
		// 请求成功
		if (fragment.tags.size() > 0) {
			// activity is null-checked before the cast; when there are no tags, the host's tags
			// are left as they were.
			if (fragment.activity != null) {
				((MainTabActivity) fragment.activity).setTags(fragment.tags);
			}
		}
	}

	@Override
	public void onFailed(Exception e, BaseResponse response) {

	}

	@Override
	public void onComplete(String responseString, BaseRequest request, BaseResponse response) {
		// Clearing first makes each reply replace the list rather than add to it; a response of
		// another type would throw ClassCastException.
		GetTagResponse tagResponse = (GetTagResponse) response;
		fragment.tags.clear();
		fragment.tags.addAll(tagResponse.getData());
	}

	@Override
	public void onCancel() {

	}

}
