/*
 * Reacts to the balance check sent by CategoryClickListener. A loading dialog shows while the
 * request runs and is dismissed on either outcome. Success opens AskActivity for the chosen
 * category, and a server message is shown as a toast.
 */
package cn.com.lanrerex.kkzx.yszx;

import android.content.Intent;

import cn.com.lanrerex.kkzx.yszx.model.ConsultCategory;
import cn.com.lanrerex.kkzx.yszx.parser.ResponseEntity;
import cn.com.lanrerex.kkzx.yszx.parser.VoidResponseHandler;
import cn.com.lanrerex.kkzx.base.common.ToastUtils;

class CategoryOrderCallback extends VoidResponseHandler {

    final CategoryClickListener clickListener;
    private final ConsultCategory category;

    CategoryOrderCallback(CategoryClickListener clickListener, ConsultCategory category) {
        this.clickListener = clickListener;
        this.category = category;
    }

    @Override
    public void onStart() {
        clickListener.adapter.activity.getDialog().show();
    }

    @Override
    public void onMessage(String message) {
        clickListener.adapter.activity.getDialog().dismiss();
        ToastUtils.showToast(clickListener.adapter.activity.activity, message);
        // When the server message contains the insufficient-balance text, the user is also sent to
        // the activity named by this class string, started from the category chooser.
        if (message.contains("余额不足")) {
            Intent intent = new Intent();
            intent.setClassName(clickListener.adapter.activity.activity, "cn.com.lanrerex.patient.ui.ChongZhiActivity");
            clickListener.adapter.activity.startActivity(intent);
        }
    }

    @Override
    public void onResult(ResponseEntity<Void> data) {
        clickListener.adapter.activity.getDialog().dismiss();
        AskActivity.start(
                clickListener.adapter.activity.activity,
                clickListener.adapter.activity.hospitalCode,
                clickListener.adapter.activity.doctorCode,
                category, 0);
    }
}
