/*
 * Closes the order popup menu and opens the order list screen.
 */
package cn.com.lanrerex.kkzx;

import android.content.Intent;
import android.view.View;

/**
 * 预约订单点击监听
 */
class OrderClickListener implements View.OnClickListener {

    final InformeDetailActivity activity;

    OrderClickListener(InformeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The popup is dismissed before MyOrderActivity is started.
        activity.orderPopupMenu.dismiss();
        // 跳转到订单列表页
        activity.startActivity(new Intent(activity.activity, MyOrderActivity.class));
    }

}
