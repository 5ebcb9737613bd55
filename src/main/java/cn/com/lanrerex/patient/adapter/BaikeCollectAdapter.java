/*
 * Backs a list of collected entries: each row shows an entry's title, category, collect time and
 * count, and any null entry or field is shown as empty text. The list can be replaced, appended
 * to, or shortened by id. Each of these changes calls notifyDataSetChanged so the bound list view
 * redraws. One item-click listener is built with the adapter and handed out by
 * getItemClickListener for the hosting view to register.
 */
package cn.com.lanrerex.patient.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.com.lanrerex.patient.entity.BaikeCollectList;

import com.lanrerex.kkol.R;

import java.util.ArrayList;
import java.util.List;

public class BaikeCollectAdapter extends BaseAdapter {

	Context context;

	private List<BaikeCollectList> items;
	private final AdapterView.OnItemClickListener itemClickListener = new BaikeItemClickListener(this);

	public BaikeCollectAdapter(Context context, List<BaikeCollectList> items) {
		this.context = context;
		// A null list becomes an empty ArrayList, so the other methods can use items without null
		// checks. A non-null list is kept as given, not copied, so addItems and removeItem also
		// change the caller's list.
		this.items = items == null ? new ArrayList<BaikeCollectList>() : items;
	}

	@Override
	public int getCount() {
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

	public void setItems(List<BaikeCollectList> items) {
		// Applies the same null rule as the constructor, and the view redraws at once.
		this.items = items == null ? new ArrayList<BaikeCollectList>() : items;
		notifyDataSetChanged();
	}

	public void addItems(List<BaikeCollectList> items) {
		if (items == null || items.size() == 0)
			return;
		// addAll needs a list that accepts additions; the empty-list default does, and any list
		// passed in must as well.
		this.items.addAll(items);
		notifyDataSetChanged();
	}
	
	/**
	 * Removes only the first entry whose infoId equals the given id, then stops. The id passed in
	 * must not be null, since equals is called on it. An id that is not found leaves both the list
	 * and the view unchanged.
	 */
	public void removeItem(String infoId) {
		if(null != items) {
			for(int i=0; i<items.size(); i++) {
				if(infoId.equals(items.get(i).infoId)) {
					items.remove(i);
					notifyDataSetChanged();
					break;
				}
			}
		}
	}

	/**
	 * Caches the four text views of an inflated row, so a recycled row skips findViewById.
	 */
	private class ViewHolder {
		TextView title;
		TextView category;
		TextView collectTime;
		TextView collectCount;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_baike_collect_list, null);
			holder.title = (TextView) convertView.findViewById(R.id.title);
			holder.category = (TextView) convertView.findViewById(R.id.leibie);
			holder.collectTime = (TextView) convertView.findViewById(R.id.coll_time);
			holder.collectCount = (TextView) convertView.findViewById(R.id.coll_count);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Every field falls back to an empty string, so a recycled row never keeps the text of the
		// entry it showed before.
		BaikeCollectList item = items.get(position);
		holder.title.setText(item == null ? "" : item.title == null ? "" : item.title);
		holder.category.setText(item == null ? "" : item.collectCategory == null ? "" : item.collectCategory);
		holder.collectTime.setText(item == null ? "" : item.collectTime == null ? "" : item.collectTime);
		holder.collectCount.setText(item == null ? "" : item.collectCount == null ? "" : item.collectCount);
		return convertView;
	}

	public AdapterView.OnItemClickListener getItemClickListener() {
		return itemClickListener;
	}

}
