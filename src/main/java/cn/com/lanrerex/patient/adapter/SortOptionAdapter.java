/*
 * Lists sort options. Each row shows a label and an up or down arrow, and each item can hide its
 * arrow. Rows are reused when the list view passes one back. Views are looked up with findViewById
 * on every bind instead of being cached in a holder.
 */
package cn.com.lanrerex.patient.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.lanrerex.patient.entity.SortItem;

import com.lanrerex.kkol.R;

import java.util.ArrayList;

public class SortOptionAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private ArrayList<SortItem> items;

	public SortOptionAdapter(Context context, ArrayList<SortItem> items) {
		inflater = LayoutInflater.from(context);
		this.items = items == null ? new ArrayList<SortItem>() : items;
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
		if (convertView == null)
			convertView = inflater.inflate(R.layout.item_select_paixu, null);
		// direction 0 draws sort_down, and any other value draws sort_up; for example, direction 1
		// shows sort_up.
		SortItem item = items.get(position);
		// 排序箭头方向
		if (item.direction == 0) {
			((ImageView) convertView.findViewById(R.id.imageView1))
					.setImageResource(R.drawable.sort_down);
		} else {
			((ImageView) convertView.findViewById(R.id.imageView1))
					.setImageResource(R.drawable.sort_up);
		}
		// arrowFlag 为 "0" 时不显示箭头
		if ("0".equals(item.arrowFlag)) {
			// Visibility is set in both branches because a reused row may still carry the previous
			// item's setting. For example, a row that hid its arrow for "0" shows it again for any
			// other arrowFlag, including null.
			convertView.findViewById(R.id.imageView1).setVisibility(View.GONE);
		} else {
			convertView.findViewById(R.id.imageView1).setVisibility(View.VISIBLE);
		}
		
		((TextView) convertView.findViewById(R.id.textView1))
				.setText(item.label);
		return convertView;
	}

}
