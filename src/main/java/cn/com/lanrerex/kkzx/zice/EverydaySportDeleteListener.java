/*
 * Runs when the delete button of a row's long-press dialog is tapped. For the clocks entry at the
 * captured position, it cancels the alarm by id, deletes the row through dbManager, removes the
 * entry from the list, hands the list to clockAdapter and resizes clockListView. A toast reports
 * success or the exception message, and the dialog is dismissed in both cases.
 */
package cn.com.lanrerex.kkzx.zice;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import cn.com.lanrerex.kkzx.zice.db.ClockEntity;
import cn.com.lanrerex.kkzx.zice.util.DensityUtil;
import cn.com.lanrerex.kkzx.zice.widget.EditDeleteDialog;

class EverydaySportDeleteListener implements View.OnClickListener {
	final EverydaySportItemLongClickListener owner;
	private final int position;
	private final EditDeleteDialog dialog;

	EverydaySportDeleteListener(EverydaySportItemLongClickListener owner,
			int position, EditDeleteDialog dialog) {
		this.owner = owner;
		this.position = position;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		try {
			// The entity is read once, before the alarm is cancelled, so the cancel, delete and
			// remove calls all act on the same object.
			ClockEntity entity = owner.activity.clocks.get(position);
			owner.activity.cancelAlarm(String.valueOf(entity.getId()));
			owner.activity.dbManager.delete(entity);
			owner.activity.clocks.remove(entity);
			owner.activity.clockAdapter
					.setAlarms(owner.activity.clocks);
			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) owner.activity.clockListView
					.getLayoutParams();
			if (owner.activity.clocks != null) {
				// The height follows the remaining count: for example, 2 entries left give a
				// height of 2 × dip2px(61) pixels.
				params.height = DensityUtil.dip2px(owner.activity.context,
						61) * owner.activity.clocks.size();
			}
			owner.activity.clockListView.setLayoutParams(params);

			Toast.makeText(owner.activity.getApplicationContext(),
					"删除成功", Toast.LENGTH_SHORT).show();

		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(owner.activity.getApplicationContext(),
					"删除失败" + e.getMessage(), Toast.LENGTH_SHORT)
					.show();
		}
		dialog.dismiss();
	}
}
