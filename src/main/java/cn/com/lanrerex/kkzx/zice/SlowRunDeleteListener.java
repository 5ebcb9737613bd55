/*
 * Deletes one jogging alarm once the user confirms in the long-press dialog. The alarm at the
 * captured position is cancelled by id, deleted from the database and removed from clocks. The
 * adapter is then refreshed and the list is resized to the remaining rows.
 */
package cn.com.lanrerex.kkzx.zice;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import cn.com.lanrerex.kkzx.zice.db.ClockEntity;
import cn.com.lanrerex.kkzx.zice.util.DensityUtil;
import cn.com.lanrerex.kkzx.zice.widget.EditDeleteDialog;

class SlowRunDeleteListener implements View.OnClickListener {
    final SlowRunItemLongClickListener host;
    private final int position;
    private final EditDeleteDialog dialog;

    SlowRunDeleteListener(SlowRunItemLongClickListener host, int position, EditDeleteDialog dialog) {
        this.host = host;
        this.position = position;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        try {
            ClockEntity entity = host.host.clocks.get(this.position);
            host.host.cancelAlarm(String.valueOf(entity.getId()));
            host.host.database.delete(entity);
            host.host.clocks.remove(entity);
            host.host.adapter.setAlarms(host.host.clocks);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)host.host.clockList.getLayoutParams();
            // Resize the list so it fits the remaining rows
            if (host.host.clocks != null) {
                // Example: if dip2px returns 122 and three alarms remain, the height becomes 366;
                // an empty list gets height 0.
                layoutParams.height = DensityUtil.dip2px(host.host.context, 61.0F) * host.host.clocks.size();
            }

            host.host.clockList.setLayoutParams(layoutParams);
            Toast.makeText(host.host.getApplicationContext(), "删除成功", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(host.host.getApplicationContext(), "删除失败" + e.getMessage(), Toast.LENGTH_SHORT).show();
        }

        this.dialog.dismiss();
    }
}
