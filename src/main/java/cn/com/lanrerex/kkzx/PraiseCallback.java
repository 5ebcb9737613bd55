/*
 * Handles the response to the like request. A null response shows a network error. A success
 * response updates the article's like count and marks it liked. Any other response shows the
 * server's message.
 */
package cn.com.lanrerex.kkzx;

import android.graphics.Color;

import com.lanrerex.kkol.R;

import org.json.JSONException;
import org.json.JSONObject;

import cn.com.lanrerex.patient.callback.TaskCallback;
import cn.com.lanrerex.patient.common.ToastUtil;

class PraiseCallback implements TaskCallback<String> {

    final PraiseClickListener owner;

	PraiseCallback(PraiseClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void onStart() {
	}

	@Override
	public boolean isValid(String result) {
		// A null response means no reply came back, so it is reported as a network error.
		if (result == null) {
            ToastUtil.showNetworkError(owner.activity.activity);
			return false;
		}
		return true;
	}

	@Override
	public void onFinish(String result) {
		try {
            // The response is parsed as a JSON object with a success flag and a result field. A
            // missing flag counts as failure.
            JSONObject json = new JSONObject(result);
            if (json.optBoolean("success", false)) {
                String likeCount = json.optString("result");
                owner.activity.favoriteChanged = true;
                // On success, result carries the new like count as text. For example, "13" sets
                // likeCount to 13.
                owner.activity.article.likeCount = Integer.valueOf(likeCount);
                // Setting isLiked to 1 makes PraiseClickListener refuse any further like taps.
                owner.activity.article.isLiked = 1;
                owner.activity.praiseView.setText(Integer.toString(owner.activity.article.likeCount));
                // The counter then shows the new count on the active like background with gray
                // text.
                owner.activity.praiseView.setBackgroundResource(R.drawable.icon_zixun_dianzan_hot);
                owner.activity.praiseView.setTextColor(Color.GRAY);
            } else {
                ToastUtil.showToast(owner.activity.activity, json.optString("result"));
            }
        } catch (JSONException e) {
            // Unparseable JSON is logged and reported as a network error.
            e.printStackTrace();
            ToastUtil.showNetworkError(owner.activity.activity);
        }
	}

}
