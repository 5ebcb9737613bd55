/*
 * Reacts to the early-bedtime alarm switch. It reloads the clock row matching the activity's
 * typeId, refuses to enable it while its day field is "永不" (showing a toast and turning the switch
 * back off), and otherwise stores the new clock flag in the database and schedules or cancels the
 * alarm with id "1".
 */
package cn.com.lanrerex.kkzx.zice;

import android.widget.Toast;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;

import cn.com.lanrerex.kkzx.zice.db.ClockEntity;
import cn.com.lanrerex.kkzx.zice.util.SlideView;

class EarlyToBedSlideListener implements SlideView.OnChangedListener{
	  final EarlyToBedActivity activity;
	  EarlyToBedSlideListener(EarlyToBedActivity a){
		  activity = a;
	  }

	@Override
	public void onChanged(SlideView v, boolean checkState) {
		// If this query throws, activity.clock keeps whatever value it held before, and the steps
		// below use that value.
		try {
			// 按typeId查询闹钟
			activity.clock = activity.dbUtils.findFirst(Selector.from(ClockEntity.class).where("typeId", "=", activity.typeId));
		} catch (DbException e1) {
			e1.printStackTrace();
		}
		final ClockEntity c = activity.clock;
		if(c.getDay().equals("永不")){
			Toast.makeText(activity.context, "请设置闹钟响铃周期", Toast.LENGTH_SHORT).show();
			activity.switchView.setChecked(false);
		}else{
			c.setClock(checkState);
			// A fresh DbUtils is created from the context here rather than reusing
			// activity.dbUtils.
			final DbUtils dbUtils = DbUtils.create(activity.context);
			try {
				// Only the clock column of the row is written back.
				dbUtils.update(c, "clock");
			} catch (DbException e) {
				e.printStackTrace();
			}
			// 开启闹钟
			if(checkState){ 
				activity.startAlarmService(c, "1");
				Toast.makeText(activity.context, "闹钟设置成功", Toast.LENGTH_SHORT).show();
			}else{ // 关闭闹钟
				activity.cancelAlarm("1");
				Toast.makeText(activity.context, "闹钟取消成功", Toast.LENGTH_SHORT).show();
			}
		}
	}
	
}
