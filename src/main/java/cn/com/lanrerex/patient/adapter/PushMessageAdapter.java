/*
 * Shows pushed messages as rows with a title, content and time, and greys out the rows whose
 * message is marked read. Rows are built or recycled in getView, which fills the text and then
 * calls setReadStyle to colour them. setReadStyle reads the ViewHolder from the view's tag, so it
 * only works on views that getView has set up.
 */
package cn.com.lanrerex.patient.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.com.lanrerex.patient.entity.PushMessage;

import com.lanrerex.kkol.R;

import java.util.ArrayList;

public class PushMessageAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private ArrayList<PushMessage> items;

	public PushMessageAdapter(Context context, ArrayList<PushMessage> items) {
		inflater = LayoutInflater.from(context);
		if (items == null) {
			this.items = new ArrayList<PushMessage>();
		} else {
			this.items = items;
		}
	}

	/**
	 * Adds the messages after the current ones and refreshes the list.
	 */
	public void addItems(ArrayList<PushMessage> add) {
		items.addAll(add);
		notifyDataSetChanged();
	}

	/**
	 * Empties the list but does not call notifyDataSetChanged. The list view only redraws after a
	 * later addItems, or after the caller calls notifyDataSetChanged.
	 */
	public void clear() {
		items.clear();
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
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		ViewHolder holder;

		if (view == null) {
			holder = new ViewHolder();
			view = inflater.inflate(R.layout.item_push_msg, null);
			holder.titleView = (TextView) view.findViewById(R.id.textView1);
			holder.contentView = (TextView) view.findViewById(R.id.textView2);
			holder.timeView = (TextView) view.findViewById(R.id.textView3);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}
		PushMessage msg = items.get(position);
		holder.titleView.setText(msg.title);
		holder.contentView.setText(msg.content);
		holder.timeView.setText(msg.time);
		setReadStyle(view, msg.readed);
		return view;
	}

	/**
	 * The match is exact: only the string "true" counts as read, and then all three texts are grey
	 * 177. Any other value, null included, shows the unread look: dark title and time (28) and
	 * lighter content (151). Both branches set every colour, so a recycled row never keeps the
	 * colours of its last message.
	 */
	public void setReadStyle(View view, String isread) {
		ViewHolder holder = (ViewHolder) view.getTag();
		if ("true".equals(isread)) {
			holder.titleView.setTextColor(Color.rgb(177, 177, 177));
			holder.contentView.setTextColor(Color.rgb(177, 177, 177));
			holder.timeView.setTextColor(Color.rgb(177, 177, 177));
		} else {
			holder.titleView.setTextColor(Color.rgb(28, 28, 28));
			holder.contentView.setTextColor(Color.rgb(151, 151, 151));
			holder.timeView.setTextColor(Color.rgb(28, 28, 28));
		}
	}
}
