/*
 * Deletes one reading alarm once the user confirms in the long-press dialog. Unlike the other
 * delete listeners here, it cancels the system alarm before the try block. The entity is then
 * deleted through dbUtils and removed from clocks. Finally the adapter is refreshed and the list
 * view is resized to the remaining rows.
 */
package cn.com.lanrerex.kkzx.zice;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import cn.com.lanrerex.kkzx.zice.db.ClockEntity;
import cn.com.lanrerex.kkzx.zice.util.DensityUtil;
import cn.com.lanrerex.kkzx.zice.widget.EditDeleteDialog;

 class ReadBookDeleteListener implements View.OnClickListener {
    final ReadBookItemLongClickListener host;
    private final EditDeleteDialog  dialog;
    private final int position;

    ReadBookDeleteListener(ReadBookItemLongClickListener host, int position, EditDeleteDialog dialog) {
        this.host = host;
        this.position = position;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // This runs before the try, so only the steps after it are covered by the DbException
        // handler.
        this.host.host.cancelAlarm(String.valueOf(host.host.clocks.get(position).getId()));

        try {
            ClockEntity entity = host.host.clocks.get(this.position);
            host.host.dbUtils.delete(entity);
            this.host.host.clocks.remove(entity);
            this.host.host.clockAdapter.setAlarms(this.host.host.clocks);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)this.host.host.listView.getLayoutParams();
            // Resize the list so it fits the remaining rows
            if (host.host.clocks != null) {
                // Example: if dip2px returns 183 and one alarm remains, the list height becomes
                // 183; an empty list gets height 0.
                layoutParams.height = DensityUtil.dip2px(this.host.host.context, 61.0F) * host.host.clocks.size();
            }

            host.host.listView.setLayoutParams(layoutParams);
            Toast.makeText(this.host.host.getApplicationContext(), "删除成功", Toast.LENGTH_SHORT).show();
        } catch (com.lidroid.xutils.exception.DbException e) {
            e.printStackTrace();
            Toast.makeText(host.host.getApplicationContext(), "删除失败" + e.getMessage(), Toast.LENGTH_SHORT).show();
        }

        this.dialog.dismiss();
    }
}
