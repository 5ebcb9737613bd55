/*
 * Feeds a list view with one row per BK_JYKPLB item, showing its JYKPBT text and passing row taps
 * to an ItemClickListener. getView inflates a row or reuses one, keeps its two child views in a
 * ViewHolder stored as the row's tag, and binds a fresh ScienceItemClickHandler that carries the
 * position back through the adapter's listener field. The constructor stores its arguments only
 * when the context is non-null, and getView binds nothing without a context.
 */
package cn.com.lanrerex.patient.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.lanrerex.patient.common.DebugLog;
import cn.com.lanrerex.patient.reflect.BK_JYKPLB;

import com.lanrerex.kkol.R;

import java.util.ArrayList;
import java.util.List;

public class BaikeScienceAdapter extends BaseAdapter {

	private Context context;
	private List<BK_JYKPLB> items;

	private String[] colors = null;

	/**
	 * Package-visible so ScienceItemClickHandler can read it on each tap; a null listener makes
	 * taps do nothing.
	 */
	ItemClickListener listener;

	/**
	 * A null items list becomes an empty list, so getCount returns 0 instead of failing.
	 */
	public BaikeScienceAdapter(Context context, List<BK_JYKPLB> items, String[] colors, ItemClickListener listener) {
		if (context != null) {
			if (items == null) {
				this.items = new ArrayList<BK_JYKPLB>();
			} else {
				this.items = items;
			}
			this.context = context;
			this.colors = colors;
			this.listener = listener;
		}
	}

	/**
	 * Swaps the backing list without calling notifyDataSetChanged, so the caller has to notify the
	 * view after using it.
	 */
	public void setItems(List<BK_JYKPLB> items) {

		this.items = items;
	}

	public List<BK_JYKPLB> getItems() {
		return items;
	}

	@Override
	public int getCount() {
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
		ViewHolder holder;
		if (context != null) {
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = LayoutInflater.from(context).inflate(R.layout.layout_gene_baike_science_item, null);
				holder.layout = (RelativeLayout) convertView.findViewById(R.id.gene_baike_science_adapter_layout);
				holder.content = (TextView) convertView.findViewById(R.id.gene_baike_science_adapter_content_tv);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			try {
				if (colors != null) {
					int length = colors.length;
				}
			} catch (Exception e) {
				DebugLog.printLong("设置彩条颜色出错: " + e.toString());
			}

			// A null or empty title sets empty text, so a recycled row does not keep the previous
			// item's title.
			if (TextUtils.isEmpty(items.get(position).JYKPBT)) {
				holder.content.setText("");
			} else {
				holder.content.setText(items.get(position).JYKPBT);
			}
			// A new handler is bound on every call because a recycled row may now stand for a
			// different position.
			holder.layout.setOnClickListener(new ScienceItemClickHandler(this, position));
		}
		return convertView;
	}

	private class ViewHolder {
		private RelativeLayout layout;
		private TextView content;
	}

	public interface ItemClickListener {
		void onItemClick(int position);
	}

}
