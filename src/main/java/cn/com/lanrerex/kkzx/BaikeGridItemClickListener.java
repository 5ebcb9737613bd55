/*
 * Handles taps on encyclopedia grid items: logs an analytics event carrying the tapped item's
 * name, then opens that item's target screen with the same name passed as the title extra.
 */
package cn.com.lanrerex.kkzx;

import android.view.View;

import com.umeng.analytics.MobclickAgent;

import cn.com.lanrerex.patient.util.ActivityUtil;
import cn.com.lanrerex.patient.widget.BaikeHomeGridView;

import java.util.HashMap;

class BaikeGridItemClickListener implements BaikeHomeGridView.OnGridItemClickListener {
    final SelectBaikeActivity activity;

    BaikeGridItemClickListener(SelectBaikeActivity activity) {
        this.activity = activity;
    }

    public void onItemClick(View view, int position) {
        //友盟
        HashMap<String, String> umeng_map = new HashMap<String, String>();
        // The item at the tapped position supplies both the event attribute and the screen to
        // open, so the position must index gridData.
        umeng_map.put("EncyclopediaName", activity.gridData.get(position).name);
        MobclickAgent.onEvent(activity.activity, "Encyclopedia", umeng_map);

        ActivityUtil.ExtrasBuilder extrasBuilder = ActivityUtil.ExtrasBuilder.create().put("title", activity.gridData.get(position).name);
        ActivityUtil.startActivityWithExtras(activity, activity.gridData.get(position).target, extrasBuilder);
    }

    /**
     * Taps on empty grid space are ignored.
     */
    public void onClickEmpty() {
    }
}
