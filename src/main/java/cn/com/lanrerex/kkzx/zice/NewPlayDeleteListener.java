/*
 * Deletes one alarm from NewPlayAlarmSetActivity once the user confirms in the long-press dialog.
 * The alarm at the captured position is cancelled by id, deleted from the database and removed
 * from clocks. The adapter is then refreshed and the list view resized, and a toast reports the
 * outcome.
 */
package cn.com.lanrerex.kkzx.zice;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import cn.com.lanrerex.kkzx.zice.db.ClockEntity;
import cn.com.lanrerex.kkzx.zice.util.DensityUtil;
import cn.com.lanrerex.kkzx.zice.widget.EditDeleteDialog;

class NewPlayDeleteListener implements View.OnClickListener {
    final NewPlayItemLongClickListener host;
    private final int position;
    private final EditDeleteDialog dialog;

    NewPlayDeleteListener(NewPlayItemLongClickListener host, int position, EditDeleteDialog dialog) {
        this.host = host;
        this.position = position;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        try {
            ClockEntity entity = host.host.clocks.get(this.position);
            this.host.host.cancelAlarm(String.valueOf(entity.getId()));
            this.host.host.database.delete(entity);
            this.host.host.clocks.remove(entity);
            this.host.host.adapter.setAlarms(this.host.host.clocks);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)this.host.host.clockList.getLayoutParams();
            // Resize the list so it fits the remaining rows
            if (this.host.host.clocks != null) {
                // Example: if dip2px returns 122 for 61 and two alarms remain, the height becomes
                // 244; with none left it is 0.
                layoutParams.height = DensityUtil.dip2px(this.host.host.context, 61.0F) * this.host.host.clocks.size();
            }

            this.host.host.clockList.setLayoutParams(layoutParams);
            Toast.makeText(host.host.getApplicationContext(), "删除成功", Toast.LENGTH_SHORT).show();
        } catch (com.lidroid.xutils.exception.DbException e) {
            e.printStackTrace();
            Toast.makeText(host.host.getApplicationContext(), "删除失败" + e.getMessage(), Toast.LENGTH_SHORT).show();
        }

        this.dialog.dismiss();
    }
}
