/*
 * Abstract base for list adapters: it keeps a context and an item list, answers count and item
 * lookups with fallbacks for a null list, and leaves building each row's view to subclasses
 * through getView.
 */
package cn.com.lanrerex.kkzx.devices.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import java.util.List;

public abstract class BaseListAdapter
{
	private List<? extends Object> items;

	protected Context context;

	public BaseListAdapter(Context context, List<? extends Object> items)
	{
		this.context = context;
		this.items = items;
	}

	/**
	 * Get LayoutInflater for inflating.
	 * 
	 * @return null if context is null.
	 */
	public LayoutInflater getInflater()
	{
		return context != null ? LayoutInflater.from(context) : null;
	}

	public int getCount()
	{
		return items != null ? items.size() : 0;
	}

	public Object getItem(int position)
	{
		// A null list yields null, but a position outside the list still throws from List.get.
		return items != null ? items.get(position) : null;
	}

	public abstract View getView(int position);

}
