/*
 * Lists City names in item_elv_group rows and tags each title TextView with its city's id.
 */
package cn.com.lanrerex.patient.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.com.lanrerex.patient.entity.City;

import com.lanrerex.kkol.R;

import java.util.ArrayList;

public class TextItemAdapter extends BaseAdapter {

	private ArrayList<City> items;
	private LayoutInflater inflater;

	public TextItemAdapter(Context context, ArrayList<City> items) {
		inflater = LayoutInflater.from(context);
		if (null == items) {
			this.items = new ArrayList<City>();
		} else {
			this.items = items;
		}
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
	
	public void addItems(ArrayList<City> items){
		// Appends into the held list, so the caller's list given to the constructor grows too.
		this.items.addAll(items);
		notifyDataSetChanged();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (null == convertView) {
			convertView = inflater.inflate(R.layout.item_elv_group, null);
		}
		TextView title = (TextView) convertView.findViewById(R.id.textView1);
		City city = items.get(position);
		title.setText(city.name);
		// The tag is reset on every bind, so a recycled row always carries the id of the city it
		// now shows.
		title.setTag(city.id);
		return convertView;
	}

}
