/*
 * Starts AddModifyAlarmActivity in FLAG_ADD_TO_PLAN mode to add an alarm to the current plan. It
 * passes the plan title and a new ClockEntity tagged with the host's typeId.
 */
package cn.com.lanrerex.kkzx.zice;

import android.content.Intent;
import android.view.View;

import cn.com.lanrerex.kkzx.zice.db.ClockEntity;

class NewPlayAddListener implements View.OnClickListener {
    final NewPlayAlarmSetActivity host;

    NewPlayAddListener(NewPlayAlarmSetActivity host) {
        this.host = host;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(host.context, AddModifyAlarmActivity.class);
        ClockEntity entity = new ClockEntity();
        entity.setTypeId(host.typeId);
        intent.putExtra("title", host.title);
        intent.putExtra("flag", AddModifyAlarmActivity.FLAG_ADD_TO_PLAN);
        intent.putExtra("clockEntity", entity);
        // The result comes back to the host activity under request code 1.
        host.startActivityForResult(intent, 1);
    }
}
