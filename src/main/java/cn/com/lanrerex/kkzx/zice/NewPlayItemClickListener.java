/*
 * Opens AddModifyAlarmActivity in FLAG_MODIFY mode for the tapped alarm. It passes the ClockEntity
 * at that position of host.clocks and the plan title, and uses request code 1 for the result.
 */
package cn.com.lanrerex.kkzx.zice;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.com.lanrerex.kkzx.zice.db.ClockEntity;

class NewPlayItemClickListener implements AdapterView.OnItemClickListener {
    final NewPlayAlarmSetActivity host;

    NewPlayItemClickListener(NewPlayAlarmSetActivity host) {
        this.host = host;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes clocks directly, so the list view's rows must stay in the same
        // order as that list.
        ClockEntity entity = host.clocks.get(position);
        Intent intent = new Intent(host.context, AddModifyAlarmActivity.class);
        intent.putExtra("title", host.title);
        intent.putExtra("clockEntity", entity);
        intent.putExtra("flag", AddModifyAlarmActivity.FLAG_MODIFY);
        host.startActivityForResult(intent, 1);
    }
}
