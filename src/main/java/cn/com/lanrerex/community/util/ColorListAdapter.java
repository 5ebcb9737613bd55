/*
 * Builds menu-style rows from a label array plus two parallel icon arrays, one for the normal
 * state and one for the selected state. getView inflates sjhy_mylist_item once per recycled view
 * and caches its text, icon and colour container in a ViewHolder. It then styles the row by
 * comparing its position with selectedPosition.
 */
package cn.com.lanrerex.community.util;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.lanrerex.community.R;

public class ColorListAdapter extends BaseAdapter {
	Context context;
	LayoutInflater inflater;
	String[] labels;
	int unusedCount;
	private int selectedPosition = -1;//选中的位置,-1 表示都不选中
	int[] normalIcons,selectedIcons;

	/**
	 * labels, normal and selected are indexed by the same position, so both icon arrays need at
	 * least labels.length entries.
	 */
	public ColorListAdapter(Context context, String[] labels, int[] normal,int[] selected) {
		this.context = context;
		this.labels = labels;
		this.normalIcons = normal;
		this.selectedIcons = selected;
		this.inflater = LayoutInflater.from(context);
	}

	public int getCount() {
		return labels.length;
	}

	public Object getItem(int position) {
		// Returns the position itself, boxed as an Integer, rather than a row object.
		return position;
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
			viewHolder.colorLayout = (android.widget.LinearLayout) convertView.findViewById(R.id.colorlayout);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		
		// Each branch sets the text colour, icon and container background, so a recycled row never
		// keeps the look of the row it last showed. Example: with selectedPosition 2, row 2 gets
		// selectedIcons[2] and the light background, while row 3 gets normalIcons[3] and a
		// transparent one.
		if(selectedPosition == position) {
			viewHolder.textView.setTextColor(Color.rgb(84, 183, 238));
			viewHolder.imageView.setBackgroundResource(selectedIcons[position]);
			viewHolder.colorLayout.setBackgroundResource(R.drawable.sjhy_item_light);
			
		} else {
			viewHolder.textView.setTextColor(Color.rgb(92, 92, 92));
			viewHolder.colorLayout.setBackgroundColor(Color.TRANSPARENT);
			viewHolder.imageView.setBackgroundResource(normalIcons[position]);
		}

		
		viewHolder.textView.setText(labels[position]);

		return convertView;
	}

	public static class ViewHolder {
		public TextView textView;
		public ImageView imageView;
		public android.widget.LinearLayout colorLayout;
	}

	public void setSelectedPosition(int position) {
		selectedPosition = position;
	}
	
	
}
