/*
 * Shows a list of reviews, one row per review, with the reviewer name, a shortened time, the
 * review text and up to four icons. The adapter keeps one list, and updateItem, addItemFirst,
 * addItems and setItems change it and then call notifyDataSetChanged so the list view redraws.
 * getView fills each row from the item at that position. Any exception while filling a row is
 * logged and the row view is still returned.
 */
package cn.com.lanrerex.patient.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.lanrerex.patient.common.DebugLog;
import cn.com.lanrerex.patient.entity.ReadReviewsInfo;

import com.lanrerex.kkol.R;

import java.util.ArrayList;

public class CommentAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private ArrayList<ReadReviewsInfo> items;

	/**
	 * A null list becomes a new empty list. Any other list is kept as the backing list, so the add
	 * methods change the caller's list too.
	 */
	public CommentAdapter(Context context, ArrayList<ReadReviewsInfo> items) {
		inflater = LayoutInflater.from(context);

		if (items == null) {
			this.items = new ArrayList<ReadReviewsInfo>();
		} else {
			this.items = items;
		}
	}

	/**
	 * Finds the first stored item whose evalCode equals the given one and replaces it at the same
	 * position. If no item matches, the list stays unchanged, but the view is still told to
	 * refresh.
	 */
	public void updateItem(ReadReviewsInfo ir) {
		int len = items.size();
		for (int i = 0; i < len; i++) {
			if (items.get(i).evalCode.equals(ir.evalCode)) {
				items.set(i, ir);
				break;
			}
		}
		notifyDataSetChanged();
	}

	/**
	 * Index 0 puts the new review at the top of the list.
	 */
	public void addItemFirst(ReadReviewsInfo item) {
		items.add(0, item);
		notifyDataSetChanged();
	}

	public void addItems(ArrayList<ReadReviewsInfo> add) {
		items.addAll(add);
		notifyDataSetChanged();
	}

	/**
	 * Keeps the given list as the backing list and does not copy it.
	 */
	public void setItems(ArrayList<ReadReviewsInfo> items) {
		this.items = items;

		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	private class ViewHolder {
		private TextView titleView;
		private TextView contentView;
		private TextView timeView;
		private ImageView star1;
		private ImageView star2;
		private ImageView star3;
		private ImageView star4;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		ViewHolder holder = null;
		try {
			// A recycled row already carries its ViewHolder in its tag, so the findViewById
			// lookups only run once per inflated row.
			if (view != null) {
				holder = (ViewHolder) view.getTag();
			} else {
				holder = new ViewHolder();
				view = inflater.inflate(R.layout.item_pingjia, null);
				holder.titleView = (TextView) view
						.findViewById(R.id.textView1);
				holder.timeView = (TextView) view.findViewById(R.id.textView3);
				holder.contentView = (TextView) view
						.findViewById(R.id.textView2);
				holder.star1 = (ImageView) view.findViewById(R.id.ImageView1);
				holder.star2 = (ImageView) view.findViewById(R.id.ImageView2);
				holder.star3 = (ImageView) view.findViewById(R.id.ImageView3);
				holder.star4 = (ImageView) view.findViewById(R.id.ImageView4);
				view.setTag(holder);
			}
			ReadReviewsInfo info = items.get(position);
			holder.titleView.setText(info.patientName);
			// Cuts the time at its last colon, so "10:20:30" shows as "10:20". With no colon,
			// lastIndexOf gives -1 and substring throws; the catch below logs that, and the row
			// keeps whatever it showed before.
			String time = info.evalTime.substring(0,
					info.evalTime.lastIndexOf(":"));
			holder.timeView.setText(time);
			// Decodes the entities in place on the stored item. "&amp;" is decoded last so that
			// "&amp;lt;" becomes "&lt;" and not "<" within one pass.
			info.evalContent = info.evalContent.replace("&lt;", "<");
			info.evalContent = info.evalContent.replace("&gt;", ">");
			info.evalContent = info.evalContent.replace("&amp;", "&");
			holder.contentView.setText(info.evalContent);
			// each icon is shown when its code appears in the info
			if (info.evaluatorName != null && info.evaluatorName.contains("001")) {
				holder.star1.setVisibility(View.VISIBLE);
			} else {
				holder.star1.setVisibility(View.GONE);
			}
			if (info.evaluatorName != null && info.evaluatorName.contains("002")) {
				holder.star2.setVisibility(View.VISIBLE);
			} else {
				holder.star2.setVisibility(View.GONE);
			}
			if (info.evaluatorName != null && info.evaluatorName.contains("003")) {
				holder.star3.setVisibility(View.VISIBLE);
			} else {
				holder.star3.setVisibility(View.GONE);
			}
			if (info.evaluatorName != null && info.evaluatorName.contains("004")) {
				holder.star4.setVisibility(View.VISIBLE);
			} else {
				holder.star4.setVisibility(View.GONE);
			}
		} catch (Exception e) {
			DebugLog.printErr("!!!PingJiaAdapter报错!");
			DebugLog.logException(e);
		}

		return view;
	}
}
