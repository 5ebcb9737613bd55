/*
 * Starts AddModifyAlarmActivity in FLAG_ADD mode to create a new reading alarm. It passes a fixed
 * title and a fresh ClockEntity tagged with the host's typeId; the result comes back under request
 * code 1.
 */
package cn.com.lanrerex.kkzx.zice;

import android.content.Intent;
import android.view.View;

import cn.com.lanrerex.kkzx.zice.db.ClockEntity;

class ReadBookAddListener implements View.OnClickListener {
    final ReadBookActivity host;

    ReadBookAddListener(ReadBookActivity host) {
        this.host = host;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(host.context, AddModifyAlarmActivity.class);
        ClockEntity entity = new ClockEntity();
        entity.setTypeId(host.typeId);
        intent.putExtra("title", "读书");
        intent.putExtra("flag", AddModifyAlarmActivity.FLAG_ADD);
        intent.putExtra("clockEntity", entity);
        host.startActivityForResult(intent, 1);
    }
}
