/*
 * Adapts a BaseHeadActivity to HeadBarHelper's host interface. View lookups go to the activity,
 * and header clicks go to its onHeadLeftClick and onHeadRightClick.
 */
package cn.com.lanrerex.kkzx.yszx.header;

import android.view.View;

class ActivityHeadHost implements HeadBarHelper.HeadBarHost {

    final BaseHeadActivity activity;

    ActivityHeadHost(BaseHeadActivity activity) {
        this.activity = activity;
    }

    @Override
    public View findView(int id) {
        return activity.findViewById(id);
    }

    @Override
    public void onLeftClick(View v) {
        activity.onHeadLeftClick(v);
    }

    @Override
    public void onRightClick(View v) {
        activity.onHeadRightClick(v);
    }


}
