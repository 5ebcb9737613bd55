/*
 * Starts AddModifyAlarmActivity in FLAG_ADD mode to create a new jogging alarm. It passes a fixed
 * title and a fresh ClockEntity tagged with the host's typeId; the result comes back under request
 * code 1.
 */
package cn.com.lanrerex.kkzx.zice;

import android.content.Intent;
import android.view.View;

import cn.com.lanrerex.kkzx.zice.db.ClockEntity;

class SlowRunAddListener implements View.OnClickListener {
    final HealthSlowRunActivity host;

    SlowRunAddListener(HealthSlowRunActivity host) {
        this.host = host;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(host.context, AddModifyAlarmActivity.class);
        ClockEntity entity = new ClockEntity();
        entity.setTypeId(host.typeId);
        intent.putExtra("title", "每天健康慢跑");
        intent.putExtra("flag", AddModifyAlarmActivity.FLAG_ADD);
        intent.putExtra("clockEntity", entity);
        host.startActivityForResult(intent, 1);
    }
}
