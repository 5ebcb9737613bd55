/*
 * Shows consultation records as list rows: avatar, name, title, fee, and a time line built from
 * the record's start and end times. The record list comes from the constructor and can be replaced
 * with setItems or extended with addItems; both trigger a redraw. Each row view is inflated once
 * and then reused through a holder stored in its tag.
 */
package cn.com.lanrerex.patient.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanrerex.kkol.R;

import java.util.ArrayList;

import cn.com.lanrerex.patient.common.DebugLog;
import cn.com.lanrerex.patient.entity.ConsultativeRecord;
import cn.com.lanrerex.patient.util.ImageLoader2;

public class ConsultAdapter extends BaseAdapter {

	private ArrayList<ConsultativeRecord> items;
	private LayoutInflater inflater;

	/**
	 * A null list becomes an empty list, so getCount works before any data arrives.
	 */
	public ConsultAdapter(Context context, ArrayList<ConsultativeRecord> listItems) {
		this.inflater = LayoutInflater.from(context);
		if (listItems == null)
			this.items = new ArrayList<ConsultativeRecord>();
		else
			this.items = listItems;
	}

	public void setItems(ArrayList<ConsultativeRecord> items) {
		this.items = items;
		this.notifyDataSetChanged();
	}

	/**
	 * Appends into the list object already held, which is the same object passed to the
	 * constructor or setItems, so that caller's list grows as well.
	 */
	public void addItems(ArrayList<ConsultativeRecord> items) {
		this.items.addAll(items);
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return this.items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		ViewHolder viewholder = null;
		try {
			// A recycled row already carries its holder in its tag, so no lookups are repeated.
			if (convertView != null) {
				viewholder = (ViewHolder) view.getTag();
			} else {
				viewholder = new ViewHolder();
				view = this.inflater.inflate(R.layout.item_my_zixun, null);
				viewholder.avatarView = (ImageView) view.findViewById(R.id.ImageView1);
				viewholder.titleText = (TextView) view.findViewById(R.id.TextView1);
				viewholder.subtitleText = (TextView) view.findViewById(R.id.TextView2);
				viewholder.timeText = (TextView) view.findViewById(R.id.TextView3);
				viewholder.stateText = (TextView) view.findViewById(R.id.TextView4);
				view.setTag(viewholder);
			}
			ConsultativeRecord item = items.get(position);

			ImageLoader2.displayImage(viewholder.avatarView,item.doctorPhoto);
			viewholder.titleText.setText(item.doctorName);
			viewholder.subtitleText.setText(item.doctorTitle);
			viewholder.stateText.setText(item.fee);
			// 时间显示格式: 日期(开始时间-结束时间)
			String date=item.endTime.substring(0, item.startTime.lastIndexOf(" "));
			String timeStart=item.startTime.substring(item.startTime.lastIndexOf(" ")+1);
			String timeEnd=item.endTime.substring(item.endTime.lastIndexOf(" ")+1);
			
			String itemTime=date+"("+timeStart+"-"+timeEnd+")";
			viewholder.timeText.setText(itemTime);
		} catch (Exception e) {
			DebugLog.printLong("getView医生列表时出错");

			DebugLog.logException(e);
		}
		return view;
	}

	private class ViewHolder {
	
		private ImageView avatarView;//头像
		private TextView titleText;	 //名称
		private TextView subtitleText;//职称
		private TextView timeText;//日期和时间
		private TextView stateText;//价格

	}

}
