/*
 * Binds health plan entries to list rows showing a title, content, an icon chosen by image flag
 * and the number of reminders that belong to that plan. The reminder count is read from the xUtils
 * database during each bind, by selecting ClockEntity rows whose typeId equals the plan id. The
 * same count is passed to an optional OnCountChangedListener. Rows are reused through a view
 * holder stored in the view tag.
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
import cn.com.lanrerex.kkzx.zice.db.HealthPlayEntity;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;

import java.util.List;

/**
 * 健康计划adapter
 */
public class HealthPlayAdapter extends BaseAdapter {

	private Context context;
	List<HealthPlayEntity> plays = null;
	DbUtils dbManager = null;
	OnCountChangedListener countListener;

	public HealthPlayAdapter(Context context, List<HealthPlayEntity> plays) {
		this.context = context;
		this.plays = plays;
		// One DbUtils instance is created with the adapter and reused for every count query in
		// getView.
		dbManager = DbUtils.create(context);
	}

	public void setCountListener(OnCountChangedListener countListener) {
		this.countListener = countListener;
	}

	@Override
	public int getCount() {
		// No null check here, so the plan list must be non-null whenever the list view asks for a
		// count, including after setPlays.
		return plays.size();
	}

	@Override
	public Object getItem(int position) {
		return plays.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public void setPlays(List<HealthPlayEntity> plays) {
		this.plays = plays;
		this.notifyDataSetChanged();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HealthPlayViewHolder holder = null;
		if (convertView == null) {
			holder = new HealthPlayViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.health_play_list_item, null);
			holder.icon = (ImageView) convertView.findViewById(R.id.imageView1);
			holder.title = (TextView) convertView.findViewById(R.id.title);
			holder.content = (TextView) convertView.findViewById(R.id.content);
			holder.count = (TextView) convertView.findViewById(R.id.count);
			convertView.setTag(holder);
		} else {
			holder = (HealthPlayViewHolder) convertView.getTag();
		}
		HealthPlayEntity entity = plays.get(position);
		if (entity != null) {
			holder.title.setText(entity.getPlay_title());
			holder.content.setText(entity.getPlay_content());
			// The query runs on every bind, so scrolling queries again. A DbException only prints
			// its trace and leaves the count text as the reused row last showed it.
			try {
				// 查询属于该计划的提醒数量
				List<ClockEntity> clocks = dbManager
						.findAll(Selector.from(ClockEntity.class).where("typeId", "=",
								entity.getId()));
				if (clocks != null) {
					holder.count.setText(clocks.size() + "");
				} else {
					holder.count.setText("0");
				}
				if (countListener != null) {
					// Called once per bound row with that row's own count, not a total across
					// plans; for example, binding a plan with 5 reminders reports 5.
					countListener
							.onCountChanged(clocks == null ? 0 : clocks.size());
				}
			} catch (DbException e) {
				e.printStackTrace();
			}

			// Flags 0 to 7 each pick their own drawable, and any flag of 8 or more shares the
			// default background. A negative flag sets nothing, so a reused row keeps its earlier
			// icon.
			int image_flag = entity.getImage_flag();
			if (image_flag == 0) {
				holder.icon.setBackgroundResource(R.drawable.dring_water);
			} else if (image_flag == 1) {
				holder.icon.setBackgroundResource(R.drawable.morning);
			} else if (image_flag == 2) {
				holder.icon.setBackgroundResource(R.drawable.bed);
			} else if (image_flag == 3) {
				holder.icon.setBackgroundResource(R.drawable.read);
			} else if (image_flag == 4) {
				holder.icon.setBackgroundResource(R.drawable.eat_fruit);
			} else if (image_flag == 5) {
				holder.icon.setBackgroundResource(R.drawable.eat_breakfast);
			} else if (image_flag == 6) {
				holder.icon.setBackgroundResource(R.drawable.jogging);
			} else if (image_flag == 7) {
				holder.icon.setBackgroundResource(R.drawable.movement);
			} else if (image_flag >= 8) {
				holder.icon.setBackgroundResource(R.drawable.play_default_bg);
			}
		}
		return convertView;
	}

	private class HealthPlayViewHolder {
		private ImageView icon;
		private TextView title;
		private TextView content;
		private TextView count;
	}

	public interface OnCountChangedListener {
		public void onCountChanged(int count);
	}

}
