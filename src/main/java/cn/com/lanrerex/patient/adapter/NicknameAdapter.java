/*
 * Shows each MemberRelation's relation text in a popupwindow_nicheng_listview_item row. A null
 * list passed to the constructor becomes an empty one.
 */
package cn.com.lanrerex.patient.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.com.lanrerex.patient.entity.MemberRelation;

import com.lanrerex.kkol.R;

import java.util.ArrayList;
import java.util.List;

public class NicknameAdapter extends BaseAdapter {

	private List<MemberRelation> items;
	private Context context;

	public NicknameAdapter(Context context, List<MemberRelation> items) {
		if (null == items) {
			this.items = new ArrayList<MemberRelation>();
		} else {
			this.items = items;
		}
		this.context = context;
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
		ViewHolder holder;
		// New rows keep a ViewHolder in their tag, so recycled rows skip findViewById.
		if (null == convertView) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.popupwindow_nicheng_listview_item, null);

			holder.textView = (TextView) convertView.findViewById(R.id.text);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// TextUtils.isEmpty also treats null as empty, so a null relation and an empty one both
		// show as an empty string.
		holder.textView
				.setText(TextUtils.isEmpty(items.get(position).relation) ? ""
						: items.get(position).relation);
		return convertView;
	}

	private class ViewHolder {
		private TextView textView;
	}

}
