/*
 * Opens the consultation screen from the report fragment's host activity when the bound view is
 * clicked.
 */
package cn.com.lanrerex.kkzx.fragment;

import android.content.Intent;
import android.view.View;

import cn.com.lanrerex.kkzx.yszx.ConsultActivity;

class ConsultClickListener implements View.OnClickListener {
    final ReportManualFragment owner;

    ConsultClickListener(ReportManualFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // owner.activity is assigned in onActivityCreated before bindListeners attaches this
        // listener.
        Intent intent = new Intent(owner.activity,
                ConsultActivity.class);
        owner.activity.startActivity(intent);
    }

}
