/*
 * Reports the outcome of a join/leave request sent by JoinCircleClickListener with a toast, and on
 * success also reloads page 1 of the activity's posts.
 */
package cn.com.lanrerex.community.quanzi;

import cn.com.lanrerex.community.base.service.BaseRequest;
import cn.com.lanrerex.community.base.service.BaseResponse;
import cn.com.lanrerex.community.base.service.NetListener;
import cn.com.lanrerex.community.util.CommonUtils;

class JoinCircleListener implements NetListener {

	final JoinCircleClickListener owner;

	JoinCircleListener(JoinCircleClickListener owner)
	{
		super();
		this.owner = owner;
	}

	@Override
	public void onPrepare()
	{
	}

	@Override
	public void onLoading()
	{
	}

	@Override
	public void onLoadSuccess(BaseResponse response)
	{
		CommonUtils.showShortToast(owner.activity.activity, "加入圈子成功");
		owner.activity.loadPosts(1);
	}

	@Override
	public void onFailed(Exception e, BaseResponse response)
	{
		// Only a toast is shown: isAdded is not changed here, so the next tap builds the same kind
		// of request again.
		CommonUtils.showShortToast(owner.activity.activity, "加入圈子失败");
	}

	@Override
	public void onComplete(String responseString, BaseRequest request, BaseResponse response)
	{
	}

	@Override
	public void onCancel()
	{
	}

}
