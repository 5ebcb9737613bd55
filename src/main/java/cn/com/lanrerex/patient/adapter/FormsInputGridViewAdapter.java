/*
 * Shows check categories as a grid of labels. A label is colored red when its category name is a
 * key in the values provider's map, and gray otherwise. Each bind attaches a GridItemClickListener
 * with the position, which forwards clicks to the current itemClickListener. setItems and
 * setFilterText both trigger a redraw, while filterText is only stored and returned here.
 */
package cn.com.lanrerex.patient.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.com.lanrerex.patient.common.DebugLog;
import cn.com.lanrerex.patient.entity.CheckCategory;

import com.lanrerex.kkol.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FormsInputGridViewAdapter extends BaseAdapter {

	public interface OnItemClickListener {
		void onItemClick(View item, int position);
	}

	/**
	 * Supplies selected values keyed by category name; getView calls it once per label.
	 */
	public interface SelectedValuesProvider {
		HashMap<String, String> getSelectedValues();
	}

	private String filterText = null;
	private Activity activity;
	private List<CheckCategory> items;
	/**
	 * Package-visible so GridItemClickListener reads it at click time; a listener set later also
	 * applies to labels already bound.
	 */
	OnItemClickListener itemClickListener;
	private int redColor;
	private int grayColor;
	SelectedValuesProvider valuesProvider;

	public FormsInputGridViewAdapter(Activity activity) {
		this(activity, null, null);
	}

	public FormsInputGridViewAdapter(Activity activity, List<CheckCategory> items, OnItemClickListener itemClickListener) {
		this.activity = activity;

		if (items == null)
			this.items = new ArrayList<CheckCategory>();
		else
			this.items = items;

		this.itemClickListener = itemClickListener;

		// Colors are read once, at construction.
		redColor = this.activity.getResources().getColor(R.color.red);
		grayColor = this.activity.getResources().getColor(R.color.color_FFb3b3b3);
	}

	public void setItemClickListener(OnItemClickListener itemClickListener) {
		this.itemClickListener = itemClickListener;
	}

	public void setItems(List<CheckCategory> items) {
		if (items == null)
			this.items = new ArrayList<CheckCategory>();
		else
			this.items = items;

		notifyDataSetChanged();
	}

	public void setFilterText(String text) {
		filterText = text;
		notifyDataSetChanged();
	}

	public String getFilterText() {
		return filterText;
	}

	@Override
	public int getCount() {
		logMessage("getCount = " + items.size());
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		logMessage("getView = " + position);

		GridItemHolder holder = null;
		if (convertView == null) {
			holder = new GridItemHolder();
			convertView = LayoutInflater.from(this.activity).inflate(R.layout.item_forms_input_gridview, null);

			holder.label = (TextView) convertView.findViewById(R.id.tv);
			// The label, not the cell, is made clickable, so clicks are taken on the label.
			holder.label.setClickable(true);
			convertView.setTag(holder);
		} else {
			holder = (GridItemHolder) convertView.getTag();
		}

		String name = "";
		// A null item or a null categoryName shows as an empty label.
		if (items.get(position) == null)
			name = "";
		else if (items.get(position).categoryName == null)
			name = "";
		else
			name = items.get(position).categoryName;

		holder.label.setText(name);
		// Without a provider the text color is not changed, and a recycled label keeps its earlier
		// color.
		if (valuesProvider != null) {
			if (valuesProvider.getSelectedValues().containsKey(name))
				holder.label.setTextColor(redColor);// 选过啦
			else
				holder.label.setTextColor(grayColor);
		}
		// A new listener is made on each bind so a recycled label reports its current position.
		holder.label.setOnClickListener(new GridItemClickListener(this, position));
		return convertView;
	}

	private class GridItemHolder {
		TextView label;
	}

	/**
	 * 设置已选值的提供者
	 */
	public void setValuesProvider(SelectedValuesProvider selectedValuesProvider) {
		this.valuesProvider = selectedValuesProvider;
	}

	void logMessage(String message) {
		DebugLog.logDebug("FormsInputGridViewAdapter:" + message);
	}

}
