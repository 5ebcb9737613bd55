/*
 * Deletes one health plan and every alarm filed under it once the user confirms in the long-press
 * dialog. The plan is found by the list position captured when the dialog opened. Its alarms are
 * looked up by typeId, cancelled and bulk-deleted. The plan row is then deleted and dropped from
 * playEntities, and the adapter is refreshed.
 */
package cn.com.lanrerex.kkzx.zice;

import android.view.View;
import android.widget.Toast;

import cn.com.lanrerex.kkzx.zice.db.ClockEntity;
import cn.com.lanrerex.kkzx.zice.db.HealthPlayEntity;
import cn.com.lanrerex.kkzx.zice.widget.EditDeleteDialog;

import java.util.List;

class HealthPlayDeleteListener implements View.OnClickListener {
    final HealthPlayListItemLongClickListener host;
    private final int position;
    private final EditDeleteDialog dialog;

    HealthPlayDeleteListener(HealthPlayListItemLongClickListener host, int position, EditDeleteDialog dialog) {
        this.host = host;
        this.position = position;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        try {
            HealthPlayEntity entity = host.activity.playEntities.get(this.position);
            // Stores the plan id in the activity's shared currentTypeId field, which both the
            // alarm query and the bulk delete below read.
            host.activity.currentTypeId = entity.getId();
            List clocks = host.activity.dbManager.findAll(com.lidroid.xutils.db.sqlite.Selector.from(ClockEntity.class).where("typeId", "=", host.activity.currentTypeId));

            // Cancel every alarm that belongs to this plan before removing it
            for(int index = 0; index < clocks.size(); ++index) {
                host.activity.cancelAlarm(String.valueOf(((ClockEntity)clocks.get(index)).getId()));
            }

            // One WhereBuilder delete on typeId removes all of the plan's alarm rows, after each
            // system alarm has been cancelled by id above.
            host.activity.dbManager.delete(ClockEntity.class, com.lidroid.xutils.db.sqlite.WhereBuilder.b("typeId", "=", host.activity.currentTypeId));
            host.activity.dbManager.delete(entity);
            host.activity.playEntities.remove(entity);
            host.activity.playAdapter.setPlays(host.activity.playEntities);
            Toast.makeText(host.activity.getApplicationContext(), "删除成功", Toast.LENGTH_SHORT).show();
        } catch (com.lidroid.xutils.exception.DbException e) {
            e.printStackTrace();
            Toast.makeText(host.activity.getApplicationContext(), "删除失败" + e.getMessage(), Toast.LENGTH_SHORT).show();
        }

        this.dialog.dismiss();
    }
}
