/*
 * Shows a list of CircleCatogeryBean names in rows inflated from sjhy_mylist_item, reusing rows
 * through a ViewHolder kept in each view's tag. One row at a time can be marked selected via
 * setSelectedPosition. getView draws that row's label with a background drawable and white text,
 * and every other row with no background and grey text.
 */
package cn.com.lanrerex.community.util;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.lanrerex.community.R;
import cn.com.lanrerex.community.base.bean.CircleCatogeryBean;

import java.util.List;

public class CategoryAdapter extends BaseAdapter {
	Context context;
	LayoutInflater inflater;
	String[] labels;
	int unusedCount;
	private int selectedPosition = -1;//选中的位置,-1 表示都不选中
	int[] normalIcons,selectedIcons;
	private List<CircleCatogeryBean> items;
	private int unusedIndex;

	public CategoryAdapter(Context context, List<CircleCatogeryBean> items, int unusedIndex) {
		this.context = context;
		this.items = items;
		this.inflater = LayoutInflater.from(context);
		this.unusedIndex = unusedIndex;
	}
	
	@Override
	public int getCount() {
		// A null list is reported as zero rows, so the list view never asks getItem or getView for
		// a position.
		return items==null?0:items.size();
	}

	public Object getItem(int position) {
		return items.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;

		if (convertView == null) {
			convertView = inflater.inflate(R.layout.sjhy_mylist_item, null);
			viewHolder = new ViewHolder();
			viewHolder.textView = (TextView) convertView.findViewById(R.id.textview);
			viewHolder.imageView = (ImageView) convertView.findViewById(R.id.imageview);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		
		CircleCatogeryBean item = items.get(position);
		item.getImageUrl();

		if(selectedPosition == position) {
			viewHolder.textView.setBackgroundResource(R.drawable.txt_shape_font_bg);
			viewHolder.textView.setTextColor(Color.parseColor("#FFFFFF"));
		} else {
			// Resource 0 clears the background, because a recycled view may still carry the
			// selected drawable from a row it showed before.
			viewHolder.textView.setBackgroundResource(0);
			viewHolder.textView.setTextColor(Color.parseColor("#b3b3b3"));
		}

		
		viewHolder.textView.setText(item.getName());

		return convertView;
	}

	public static class ViewHolder {
		public TextView textView;
		public ImageView imageView;
	}

	/**
	 * Only stores the index; the highlight moves once the caller calls notifyDataSetChanged or the
	 * rows are rebuilt.
	 */
	public void setSelectedPosition(int position) {
		selectedPosition = position;
	}
	
	
}
