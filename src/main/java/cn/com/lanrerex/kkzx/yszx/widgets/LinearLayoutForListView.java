/*
 * Non-scrolling list that creates every adapter row at once as child views, each followed by a
 * transparent spacer. setAdapter and refresh both clear and rebuild all children, so changes to
 * the adapter data appear only after refresh. Row clicks are forwarded with the item and position
 * captured when the row was built.
 */
package cn.com.lanrerex.kkzx.yszx.widgets;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import cn.com.lanrerex.kkzx.yszx.header.BaseListAdapter;
import cn.com.lanrerex.kkzx.yszx.utils.Logger;

/**
 * 一个不能滚动的ListView
 */
public class LinearLayoutForListView extends LinearLayout {

	/**
	 * Spacer height in pixels; a new value takes effect only at the next rebuild.
	 */
	private int dividerHeight = 2;
	private BaseListAdapter adapter;
	OnItemClickListener itemClickListener;

	public int getDeviderHeight() {
		return dividerHeight;
	}

	public void setDeviderHeight(int h) {
		this.dividerHeight = h;
	}

	public LinearLayoutForListView(Context context) {
		super(context);
	}

	public void setAdapter(BaseListAdapter adapter) {
		this.adapter = adapter;
		rebuildViews();
	}

	public void setOnItemClickListener(OnItemClickListener l) {
		this.itemClickListener = l;
	}

	public static interface OnItemClickListener {
		public void onItemClick(View view, Object object, int position);
	}

	public LinearLayoutForListView(Context context, AttributeSet atts) {
		super(context, atts);
	}

	private void rebuildViews() {
		// With a null adapter the existing children are left as they are.
		if (adapter != null) {
			removeAllViews();
			for (int i = 0; i < adapter.getCount(); i++) {
				View view = adapter.getView(i);
				// Item and position are fixed at build time, so after the data changes, refresh
				// must be called or clicks report the old items.
				final Object item = adapter.getItem(i);
				final int position = i;

				view.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						// The listener is read at click time, so it can be set before or after the
						// rows are built.
						if (LinearLayoutForListView.this.itemClickListener != null) {
							LinearLayoutForListView.this.itemClickListener
									.onItemClick(v, item, position);
						}
					}
				});

				View divider = new View(getContext());
				divider.setLayoutParams(new LayoutParams(
						LayoutParams.MATCH_PARENT, dividerHeight));
				divider.setBackgroundColor(Color.TRANSPARENT);
				addView(view);
				addView(divider);
			}
		}
	}

	public void refresh() {
		rebuildViews();
	}

	void logMessage(String msg) {
		Logger.debug(getClass() + ":" + msg);
	}

}
