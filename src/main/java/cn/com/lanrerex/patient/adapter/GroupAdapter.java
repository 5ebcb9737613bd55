/*
 * Lists BannerItem titles, one item_elv_group row each. A null list passed to the constructor
 * becomes an empty one.
 */
package cn.com.lanrerex.patient.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.com.lanrerex.patient.entity.BannerItem;

import com.lanrerex.kkol.R;

import java.util.ArrayList;

public class GroupAdapter extends BaseAdapter {
	
	private ArrayList<BannerItem> groups;
	private LayoutInflater inflater;
	
	public GroupAdapter(Context context,ArrayList<BannerItem> groups){
		inflater = LayoutInflater.from(context);
		if(null == groups){
			this.groups = new ArrayList<BannerItem>();
		}else{
			this.groups = groups;
		}
	}

	@Override
	public int getCount() {
		return groups.size();
	}

	@Override
	public Object getItem(int position) {
		return groups.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	public void setGroups(ArrayList<BannerItem> groups){
		// The list is stored by reference, so the caller's later edits show on the next redraw.
		this.groups = groups;
		notifyDataSetChanged();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Recycled rows are reused as they are. No holder is kept, so the title is looked up with
		// findViewById and rebound on every call.
		if(null == convertView){
			convertView = inflater.inflate(R.layout.item_elv_group, null);
		}
		TextView title = (TextView)convertView.findViewById(R.id.textView1);
		title.setText(groups.get(position).title);
		return convertView;
	}

}
