/*
 * Adapts a list of ValueHolder items into dialog rows, each showing a text and a check box that
 * mirrors the item's flag. Rows are inflated from one layout using an inflater kept from
 * construction, and reused through a holder in the view tag. The adapter only reflects the flags;
 * nothing here writes a check box change back to the item.
 */
package cn.com.lanrerex.kkzx.zice.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import cn.com.lanrerex.kkzx.zice.R;
import cn.com.lanrerex.kkzx.zice.model.ValueHolder;

import java.util.ArrayList;

public class SelectItemAdapter extends BaseAdapter {

	private LayoutInflater inflater = null;
	private Context context;
	private ArrayList<ValueHolder> items = null;

	/**
	 * The list is held by reference, so edits to it reach the rows on their next bind.
	 */
	public SelectItemAdapter(ArrayList<ValueHolder> item, Context context) {
		super();
		this.context = context;
		this.items = item;
		inflater = LayoutInflater.from(context);
	}

	public int getCount() {
		return items.size();
	}

	public Object getItem(int position) {
		return items.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		SelectItemViewHolder holder = null;
		if (convertView == null) {
			holder = new SelectItemViewHolder();
			convertView = inflater.inflate(R.layout.dialog_select_item, null);
			holder.title = (TextView) convertView.findViewById(R.id.item_tv);
			holder.checkBox = (CheckBox) convertView.findViewById(R.id.item_cb);
			convertView.setTag(holder);
		} else {
			holder = (SelectItemViewHolder) convertView.getTag();
		}
		ValueHolder item = items.get(position);
		holder.title.setText(item.getText());
		// Set on every bind so a reused row never keeps the previous item's checked state.
		holder.checkBox.setChecked(item.isFlag());
		return convertView;
	}

	public static class SelectItemViewHolder {
		public TextView title;
		public CheckBox checkBox;
	}

}
