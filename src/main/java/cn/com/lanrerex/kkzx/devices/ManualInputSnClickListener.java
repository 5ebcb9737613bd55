/*
 * Verifies a manually typed serial number. An empty field shows a prompt; otherwise a background
 * task runs CodeQueryTask and reports to ManualInputSnVerifyCallback, and both receive this
 * listener to reach the activity.
 */
package cn.com.lanrerex.kkzx.devices;

import android.view.View;
import android.widget.TextView;

import cn.com.lanrerex.kkzx.base.entity.BaseResult;
import cn.com.lanrerex.kkzx.base.task.BackgroundTask;
import cn.com.lanrerex.kkzx.base.util.ToastUtil;
import cn.com.lanrerex.kkzx.base.util.ValidationUtil;

class ManualInputSnClickListener implements View.OnClickListener {
    /**
     * Package-visible, which lets the callback and query task reach the activity through this
     * listener.
     */
    final ManualInputSnActivity activity;

    ManualInputSnClickListener(ManualInputSnActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (ValidationUtil.isEmpty((TextView) activity.snEditText)) {
            ToastUtil.showShort(activity, "请输入SN码");
        } else {
            BackgroundTask<Void, BaseResult> task = new BackgroundTask<Void, BaseResult>(
                    new ManualInputSnVerifyCallback(this),
                    new CodeQueryTask(this));
            task.execute();
        }
    }

}
