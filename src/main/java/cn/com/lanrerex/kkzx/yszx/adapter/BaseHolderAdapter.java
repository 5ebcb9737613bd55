/*
 * Base list adapter over a caller's list that leaves row filling to subclasses. getView gets a
 * CommonViewHolder for the fixed layout resource and position, calls the subclass's bindView with
 * that row's item and index, and returns the holder's view. The list is kept by reference, not
 * copied, so count and items follow whatever the caller's list holds.
 */
package cn.com.lanrerex.kkzx.yszx.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

public abstract class BaseHolderAdapter<T> extends BaseAdapter {
	protected Context context;
	protected List<T> items;
	protected LayoutInflater inflater;
	protected final int layoutRes;

	public BaseHolderAdapter(Context context, List<T> items, int layoutRes) {
		this.context = context;
		inflater = LayoutInflater.from(context);
		this.items = items;
		this.layoutRes = layoutRes;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public T getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are just positions, so they shift when the list is reordered.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CommonViewHolder holder = createHolder(position, convertView, parent);
		bindView(holder, getItem(position), position);
		return holder.getConvertView();
	}

	private CommonViewHolder createHolder(int position, View convertView, ViewGroup parent) {
		return CommonViewHolder.get(context, convertView, parent, layoutRes, position);
	}

	public abstract void bindView(CommonViewHolder holder, T item, int index);
}
