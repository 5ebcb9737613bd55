/*
 * Lists BannerItem titles in item_select_keyvalue rows. A null list passed to the constructor
 * becomes an empty one, so getCount returns 0.
 */
package cn.com.lanrerex.patient.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.com.lanrerex.patient.entity.BannerItem;

import com.lanrerex.kkol.R;

import java.util.ArrayList;

public class KeyValueAdapter extends BaseAdapter {

	private ArrayList<BannerItem> items;
	private LayoutInflater inflater;

	public KeyValueAdapter(Context context, ArrayList<BannerItem> items) {
		inflater = LayoutInflater.from(context);
		if (null == items) {
			this.items = new ArrayList<BannerItem>();
		} else {
			// Kept by reference, and there is no setter. The rows change only if the caller edits
			// this list and the adapter is notified.
			this.items = items;
		}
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

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Recycled rows are reused, and the title TextView is looked up again on each bind.
		if (null == convertView) {
			convertView = inflater.inflate(R.layout.item_select_keyvalue, null);
		}
		TextView title = (TextView) convertView.findViewById(R.id.textView1);
		title.setText(items.get(position).title);
		return convertView;
	}

}
