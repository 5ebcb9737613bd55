/*
 * Abstract base for simple list adapters that hold a context and an item list. The count and item
 * lookups tolerate a null list, and subclasses supply getView(position).
 */
package cn.com.lanrerex.kkzx.yszx.header;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import java.util.List;

public abstract class BaseListAdapter {
	
	private List<? extends Object> items;
	
	protected Context context;
	
	public BaseListAdapter(Context context,List<? extends Object> items) {
		this.context = context;
		this.items = items;
	}
	
	public LayoutInflater getInflater() {
		// Returns null when no context was given.
		return context != null ? LayoutInflater.from(context) : null;
	}
	
	public int getCount() {
		return items != null ? items.size() : 0;
	}
	
	public Object getItem(int position) {
		// Returns null for a null list; otherwise an out-of-range position throws from List.get.
		return items != null ? items.get(position) : null;
	}
	
	public abstract View getView(int position);
	
}
