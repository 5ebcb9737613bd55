/*
 * Handles the reply to a like request sent by PraiseClickListener. isValid ends the pending state
 * and rejects a missing reply. onFinish reads a JSON object whose success flag decides between
 * updating the shown detail and showing the server's message.
 */
package cn.com.lanrerex.patient.report;

import android.graphics.Color;

import com.lanrerex.kkol.R;

import org.json.JSONException;
import org.json.JSONObject;

import cn.com.lanrerex.patient.callback.TaskCallback;
import cn.com.lanrerex.patient.common.ToastUtil;

class PraiseCallback implements TaskCallback<String>
{
	final PraiseClickListener owner;

	PraiseCallback(PraiseClickListener praiseClickListener)
	{
		owner = praiseClickListener;
	}

	@Override
	public void onStart()
	{
	}

	@Override
	public boolean isValid(String result)
	{
		// The request is over: a failed like may be tried again.
		owner.pendingDetail = null;
		// A null result is treated as a network failure.
		if (result == null)
		{
			ToastUtil.showNetworkError(owner.owner.getContext());
			return false;
		}
		return true;
	}

	@Override
	public void onFinish(String result)
	{
		try
		{
			JSONObject object = new JSONObject(result);
			// A missing or non-boolean success field counts as failure; the result field holds the
			// new like count on success and the message to show otherwise.
			boolean success = object.optBoolean("success", false);
			String data = object.optString("result");
			if (success)
			{
				owner.owner.currentDetail.likeCount = data;
				// Marking the detail liked makes later clicks show the already-liked toast instead
				// of sending again.
				owner.owner.currentDetail.isLiked = "1";
				owner.owner.praiseView.setText(owner.owner.currentDetail.likeCount);
				owner.owner.praiseView.setBackgroundResource(R.drawable.icon_zixun_dianzan_hot);
				owner.owner.praiseView.setTextColor(Color.GRAY);
			} else
			{
				ToastUtil.showToast(owner.owner.getContext(), data);
			}
		} catch (JSONException e)
		{
			e.printStackTrace();
		}
	}
}
