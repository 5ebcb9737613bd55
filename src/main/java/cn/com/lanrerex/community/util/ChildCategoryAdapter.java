/*
 * Binds a list of category beans to rows showing an icon, a name and a summary, and reuses rows
 * through a ViewHolder kept in each row's tag. Icons load asynchronously through the shared
 * ImageLoader singleton, which must already be initialised. Each bind sets the row's selected
 * state, so any selected-state drawable in the row layout shows the highlight. To change the
 * selection, call setSelectedPosition and then notifyDataSetChanged.
 */
package cn.com.lanrerex.community.util;

import android.app.Activity;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.lanrerex.community.R;
import cn.com.lanrerex.community.base.bean.CircleCatogeryListBean;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 圈子分类页右侧：所选分类下的圈子（图标、名称、简介），选中的一行高亮。
 * 点击由列表的 ChildCategoryItemClickListener 处理，分类页的 Handler 这里用不到。
 */
public class ChildCategoryAdapter extends BaseAdapter {

	private final LayoutInflater inflater;
	private final List<CircleCatogeryListBean> items;
	/**
	 * -1 matches no row, so nothing is highlighted until a position is set.
	 */
	private int selectedPosition = -1;

	public ChildCategoryAdapter(Activity activity, List<CircleCatogeryListBean> items, Handler handler) {
		this.inflater = LayoutInflater.from(activity);
		this.items = items;
	}

	/** 只记下位置，调用者再 notifyDataSetChanged */
	public void setSelectedPosition(int position) {
		selectedPosition = position;
	}

	@Override
	public int getCount() {
		// A null list counts as empty; getItem and getView index the list directly.
		return items == null ? 0 : items.size();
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
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			// Inflates with a null parent, so layout params on the row's root element are not
			// applied.
			convertView = inflater.inflate(R.layout.sjhy_quan_list_item, null);
			holder = new ViewHolder();
			holder.icon = (ImageView) convertView.findViewById(R.id.imageicon);
			holder.title = (TextView) convertView.findViewById(R.id.itemtitle);
			holder.content = (TextView) convertView.findViewById(R.id.textcontent);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		CircleCatogeryListBean item = items.get(position);
		// Passing the recycled ImageView lets the loader replace the earlier load that was meant
		// for this view.
		ImageLoader.getInstance().displayImage(item.getImageUrl(), holder.icon);
		holder.title.setText(item.getName());
		holder.content.setText(item.getTitle());
		// Set on every bind, so a recycled row that was selected at another position is cleared.
		convertView.setSelected(position == selectedPosition);
		return convertView;
	}

	static class ViewHolder {
		ImageView icon;
		TextView title;
		TextView content;
	}
}
