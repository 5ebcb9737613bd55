package cn.com.lanrerex.patient.widget;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 百科首页的入口宫格：每格一个图标和名称，末尾一格为“添加”按钮（setBtnAddBg 设其图标）。
 * 点入口格时 onItemClick，点末尾一格时 onClickEmpty。
 */
public class BaikeHomeGridView extends GridView {

	public interface OnGridItemClickListener {
		void onItemClick(View view, int position);

		void onClickEmpty();
	}

	/** 一个入口：图标、名称、点后打开的页面。 */
	public static class GridItem {
		public final int icon;
		public final String name;
		public final Intent target;

		public GridItem(int icon, String name, Intent target) {
			this.icon = icon;
			this.name = name;
			this.target = target;
		}
	}

	/** 宫格的数据和它所在的控件。 */
	class GridDataHolder extends android.widget.BaseAdapter {
		final BaikeHomeGridView outer = BaikeHomeGridView.this;
		final List<GridItem> items;

		GridDataHolder(List<GridItem> items) {
			this.items = items;
		}

		@Override
		public int getCount() {
			return items.size() + (addButtonRes != 0 ? 1 : 0);
		}

		@Override
		public Object getItem(int position) {
			return position < items.size() ? items.get(position) : null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			LinearLayout cell = new LinearLayout(getContext());
			cell.setOrientation(LinearLayout.VERTICAL);
			cell.setGravity(Gravity.CENTER);
			ImageView icon = new ImageView(getContext());
			cell.addView(icon);
			if (position < items.size()) {
				icon.setImageResource(items.get(position).icon);
				TextView name = new TextView(getContext());
				name.setGravity(Gravity.CENTER);
				name.setText(items.get(position).name);
				cell.addView(name);
			} else {
				icon.setImageResource(addButtonRes);
			}
			cell.setOnClickListener(new GridItemClickListener(this, position));
			return cell;
		}
	}

	OnGridItemClickListener itemListener;
	private int addButtonRes;
	private GridDataHolder holder = new GridDataHolder(new ArrayList<GridItem>());

	public BaikeHomeGridView(Context context) {
		this(context, null);
	}

	public BaikeHomeGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setNumColumns(4);
		setAdapter(holder);
	}

	public void setOnItemClickListener(OnGridItemClickListener listener) {
		this.itemListener = listener;
	}

	public void setBtnAddBg(int resId) {
		addButtonRes = resId;
		holder.notifyDataSetChanged();
	}

	/** 入口列表（之后对列表的增删在下次刷新时显示）。 */
	public void setData(List<GridItem> items) {
		holder = new GridDataHolder(items == null ? new ArrayList<GridItem>() : items);
		setAdapter(holder);
	}
}
