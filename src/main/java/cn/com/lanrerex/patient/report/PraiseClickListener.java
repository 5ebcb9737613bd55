/*
 * Sends a like for the page's current detail when it is not yet liked, and refuses a second send
 * while one for the same detail is in flight.
 */
package cn.com.lanrerex.patient.report;

import android.view.View;

import cn.com.lanrerex.patient.common.ToastUtil;
import cn.com.lanrerex.patient.task.CallbackTask;

class PraiseClickListener implements View.OnClickListener
{
	final ProjectWikiPage owner;

	// The detail whose like is being sent; PraiseCallback clears it on the reply.
	Object pendingDetail;

	PraiseClickListener(ProjectWikiPage projectWikiPage)
	{
		owner = projectWikiPage;
	}

	@Override
	public void onClick(View v)
	{
		if (owner.currentDetail != null)
		{
			// Only "0" counts as not liked; any other value, null included, gets the already-liked
			// toast.
			if("0".equals(owner.currentDetail.isLiked)){
				// The comparison is by identity, so only the same detail object is blocked.
				if (pendingDetail == owner.currentDetail)
				{
					return;
				}
				pendingDetail = owner.currentDetail;
				new CallbackTask<>(new PraiseCallback(this),new PraiseTask(this))
				.execute();
			}else{
				ToastUtil.showToast(owner.getContext(), "您已经点过赞啦");
			}
		}
	}
}
