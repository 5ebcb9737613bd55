/*
 * Click handler that asks for active-consult data for FreeChatActivity. It builds the URL from the
 * user id and the clicked view's tag, then shows a loading dialog while ApiClient.get runs.
 */
package cn.com.lanrerex.kkzx.yszx;

import android.app.Dialog;
import android.view.View;

import cn.com.lanrerex.kkzx.yszx.parser.ApiClient;
import cn.com.lanrerex.kkzx.yszx.parser.RequestHelper;
import cn.com.lanrerex.kkzx.yszx.utils.ConsultHelper;
import cn.com.lanrerex.kkzx.yszx.utils.ReflectHelper;

class DataLoadClickListener implements View.OnClickListener {

    final FreeChatActivity activity;

    DataLoadClickListener(FreeChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Views without a tag are ignored, and a tag that is not a String makes the cast throw.
        if (v.getTag() != null) {
            final Dialog dialog = ReflectHelper.createHttpLoadingDialog(activity.activity, "正在获取数据...");
            String url = RequestHelper.buildActiveConsultUrl(ConsultHelper.getUserId(), (String) v.getTag());
            // The dialog goes to the callback, which dismisses it on either reply.
            ApiClient.get(url, new DataLoadCallback(this, dialog));
        }
    }
}
