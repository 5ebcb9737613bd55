/*
 * Provides a generic list adapter base that holds the item list, inflates the row layout when no
 * recycled view is given, and hands each row to the subclass's bindView with a ViewHolder that
 * caches child view lookups. addAll and setItems change the list and then call
 * notifyDataSetChanged so the attached list redraws. A null list counts as empty.
 */
package cn.com.lanrerex.kkzx.base.common;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public abstract class CommonAdapter<T> extends BaseAdapter {

	private final int layoutResId;
	protected List<T> items;

	/**
	 * Leaves items null, so getCount reports 0 until addAll or setItems supplies a list.
	 */
	public CommonAdapter(int layoutResId) {
		this.layoutResId = layoutResId;
	}

	public CommonAdapter(int layoutResId, List<T> list) {
		this.layoutResId = layoutResId;
		this.items = list;
	}

	public void addAll(List<T> list) {
		if (list != null) {
			if (items == null) {
				// Created on the first add and sized to the incoming list; the passed list itself
				// is not kept.
				items = new ArrayList<T>(list.size());
			}
			items.addAll(list);
			notifyDataSetChanged();
		}
	}

	public List<T> getItems() {
		return items;
	}

	public void setItems(List<T> list) {
		if (list != null) {
			if (items == null) {
				// The first list given is kept by reference, so changes made to it elsewhere are
				// seen by getCount and getItem.
				items = list;
			} else if (items != list) {
				items.clear();
				items.addAll(list);
			}
			notifyDataSetChanged();
		}
	}

	public static class ViewHolder {
		private final View view;
		private final SparseArray<View> views;

		private ViewHolder(View view) {
			this.view = view;
			views = new SparseArray<View>();
			view.setTag(views);
		}

		public static ViewHolder from(View view) {
			ViewHolder viewHolder = (ViewHolder) view.getTag();
			if (viewHolder == null) {
				viewHolder = new ViewHolder(view);
				// The holder replaces the tag its constructor set, so later calls on the same
				// recycled row return this holder and its cached views.
				view.setTag(viewHolder);
			}
			return viewHolder;
		}

		public <T extends View> T findView(int resId) {
			View v = views.get(resId);
			if (v == null) {
				v = view.findViewById(resId);
				views.put(resId, v);
			}
			return (T) v;
		}

		public View getRootView() {
			return view;
		}

		public TextView findTextView(int id) {
			return (TextView) findView(id);
		}

		public Button findButton(int id) {
			return (Button) findView(id);
		}

		public ImageView findImageView(int id) {
			return (ImageView) findView(id);
		}

		public void setText(int id, CharSequence text) {
			findTextView(id).setText(text);
		}
	}

	public View inflateItem(ViewGroup parent, int layoutResId) {
		if (parent != null) {
			Context context = parent.getContext();
			if (context != null) {
				LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				if (inflater != null) {
					return inflater.inflate(layoutResId, parent, false);
				}
			}
		}
		return null;
	}

	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public T getItem(int position) {
		// For example, position 3 in a 3-item list, or -1, returns null instead of throwing, so
		// bindView can receive a null item.
		return items == null || items.size() <= position || position < 0 ? null : items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public String toString() {
		return items == null ? "CommonAdapter:Data Is Null" : "CommonAdapter{mData=" + items + "}";
	}

	public int getLayoutResId() {
		return layoutResId;
	}

	public abstract void bindView(Context context, ViewHolder holder, int position, T t);

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflateItem(parent, layoutResId);
		}
		bindView(parent.getContext(), ViewHolder.from(convertView), position, getItem(position));
		return convertView;
	}
}
