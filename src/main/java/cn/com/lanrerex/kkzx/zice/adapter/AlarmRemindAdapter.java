/*
 * Feeds a list of ClockEntity alarms into list rows, each showing the time, the day and a fixed
 * alarm icon inside a SlideView. Rows are inflated once and then reused through a view holder kept
 * in the view tag. Each time a row is bound, the registered OnSlideListener first gets onSlide for
 * that row's SlideView. The SlideView then receives a fresh AlarmSlideListener, which forwards
 * open and close changes back through this adapter's slideListener field along with the row's
 * position.
 */
package cn.com.lanrerex.kkzx.zice.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.lanrerex.kkzx.zice.R;
import cn.com.lanrerex.kkzx.zice.db.ClockEntity;
import cn.com.lanrerex.kkzx.zice.util.SlideView;

import java.util.List;

/**
 * 提醒列表
 */
public class AlarmRemindAdapter extends BaseAdapter {

	private Context context;
	List<ClockEntity> alarms = null;
	/**
	 * Left package-visible because AlarmSlideListener reads it when an event happens, so a
	 * listener set after rows are bound still receives later changes.
	 */
	OnSlideListener slideListener;

	public AlarmRemindAdapter(Context context, List<ClockEntity> alarms) {
		this.context = context;
		this.alarms = alarms;
	}

	public void setAlarms(List<ClockEntity> alarms) {
		this.alarms = alarms;
		// Replacing the list and notifying makes the list view rebind every visible row from the
		// new data.
		this.notifyDataSetChanged();
	}

	public void setSlideListener(OnSlideListener slideListener) {
		this.slideListener = slideListener;
	}

	@Override
	public int getCount() {
		return alarms != null ? alarms.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return alarms == null ? null : alarms.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		AlarmViewHolder holder = null;
		if (convertView == null) {
			holder = new AlarmViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.alarm_remind_list_item, null);
			holder.icon = (ImageView) convertView.findViewById(R.id.imageView1);
			holder.time = (TextView) convertView.findViewById(R.id.time);
			holder.day = (TextView) convertView.findViewById(R.id.day);
			holder.slideView = (SlideView) convertView
					.findViewById(R.id.slideView);
			convertView.setTag(holder);
		} else {
			holder = (AlarmViewHolder) convertView.getTag();
		}
		// Unlike getCount and getItem, this reads alarms without a null check; it is reached only
		// after getCount has reported rows, and getCount reports none when the list is null.
		ClockEntity entity = alarms.get(position);
		if (entity != null) {
			holder.time.setText(entity.getTime());
			holder.day.setText(entity.getDay());
			holder.icon.setBackgroundResource(R.drawable.alarm_image);
			if (slideListener != null) {
				slideListener.onSlide(holder.slideView, position);
			}
			// A new listener is attached on every bind because a reused row may now show a
			// different position, and the old listener would report a stale index.
			holder.slideView.setOnChangedListener(new AlarmSlideListener(this,
					position));
		}
		return convertView;
	}

	public interface OnSlideListener {
		public void onSlideChanged(SlideView slideView, int position,
				boolean opened);

		public void onSlide(SlideView slideView, int position);
	}

	private class AlarmViewHolder {
		private ImageView icon;
		private TextView time;
		private TextView day;
		private SlideView slideView;
	}

}
