/*
 * Lays out every row a BaseListAdapter produces as a direct child of this LinearLayout, with no
 * view recycling, and rebuilds all rows whenever an adapter is set or refresh is called. Each row
 * gets a ListItemClickListener built from this layout, that row's item and its position.
 */
package cn.com.lanrerex.kkzx.devices.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import cn.com.lanrerex.kkzx.devices.base.BaseListAdapter;

public class LinearLayoutForListView extends LinearLayout {

	private BaseListAdapter adapter;
	
	OnItemClickListener itemClickListener;
	
	public LinearLayoutForListView(Context context, AttributeSet attr) {
		super(context, attr);
	}
	
	public LinearLayoutForListView(Context context) {
		super(context);
	}

	public void setAdapter(final BaseListAdapter adapter){
		this.adapter = adapter;
		rebuildViews();
	}
	
	public void setOnItemClickListener(OnItemClickListener listener){
		this.itemClickListener = listener;
	}
	
	/**
	 * Removes all children before adding, so repeated calls never duplicate rows. A null adapter
	 * leaves the current children untouched.
	 */
	private void rebuildViews(){
		if(adapter!=null){
			removeAllViews();
			// getCount is read again on every pass, so the row count follows the adapter's current
			// data.
			for(int i=0;i<adapter.getCount();i++){
				View itemView = adapter.getView(i);
				Object item = adapter.getItem(i);
				itemView.setOnClickListener(new ListItemClickListener(this, item, i));
				addView(itemView);
			}
		}
	}
	
	public void refresh(){
		rebuildViews();
	}
	
	public interface OnItemClickListener {

		public void onItemClick(View view, Object item, int position);
		
	}

	
}
