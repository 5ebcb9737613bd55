/*
 * Handles the network result of a notice update, where operation 0 means mark read and any other
 * value means delete. On success it reloads the fragment's first page, toasting only when
 * showToast is 1; for mark read this happens only when flag is 0, after hiding the given view. On
 * failure it always toasts, and for mark read it makes the view visible again. The other callbacks
 * do nothing.
 */
package cn.com.lanrerex.community.dongtai.adapter;

import android.view.View;

import cn.com.lanrerex.community.base.service.BaseRequest;
import cn.com.lanrerex.community.base.service.BaseResponse;
import cn.com.lanrerex.community.base.service.NetListener;
import cn.com.lanrerex.community.util.CommonUtils;

/**
 * 标为已读或删除的网络回调
 */
class MarkReadListener implements NetListener {
	final NoticeAdapter owner;

	private final int operation;

	private final int flag;

	private final View view;

	private final int showToast;

	 MarkReadListener(NoticeAdapter noticeAdapter, int operation,
			int flag, View view, int showToast) {
		owner=noticeAdapter;
		this.operation = operation;
		this.flag = flag;
		this.view = view;
		this.showToast = showToast;
	}

	@Override
	public void onPrepare() {

	}

	@Override
	public void onLoading() {
	}

	@Override
	public void onLoadSuccess(BaseResponse response) {

		//标记已读
		if (operation == 0) {
			// A nonzero flag skips the reload and can only produce the already-read toast.
			if (flag == 0) {
				view.setVisibility(View.GONE);
				// The page number is reset to 1 before loading, so the list is fetched again from
				// its first page.
				owner.fragment.pageNo = 1;
				owner.fragment.loadNotices(owner.fragment.pageNo);
				if (showToast == 1) {
					CommonUtils.showShortToast(owner.context, "标为已读成功");
				}
			} else {
				if (showToast == 1) {
					CommonUtils.showShortToast(owner.context,
							"已经标为已读了，不能重复操作");
				}
			}
		} else {
			// 刷新页面
			owner.fragment.pageNo = 1;
			owner.fragment.loadNotices(owner.fragment.pageNo);
			if (showToast == 1) {
				CommonUtils.showShortToast(owner.context, "删除成功");
			}
		}

	}

	@Override
	public void onFailed(Exception e, BaseResponse response) {
		if (operation == 0) {
			// The view hidden by the request is shown again because the notice stays unread.
			view.setVisibility(View.VISIBLE);
			CommonUtils.showShortToast(owner.context, "标为已读失败");
		} else {
			CommonUtils.showShortToast(owner.context, "删除失败");
		}
	}

	@Override
	public void onComplete(String requestUrl, BaseRequest request,
			BaseResponse response) {

	}

	@Override
	public void onCancel() {

	}
}
