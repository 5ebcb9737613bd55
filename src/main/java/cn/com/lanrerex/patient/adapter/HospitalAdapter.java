/*
 * Lists hospitals as single text rows, with an extra first row that means no hospital restriction.
 * Each row's TextView shows the hospital name and carries the hospital number yybh as its tag,
 * where code handling a selection can read it.
 */
package cn.com.lanrerex.patient.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.com.lanrerex.patient.entity.HospitalInfo;

import com.lanrerex.kkol.R;

import java.util.ArrayList;

public class HospitalAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private ArrayList<HospitalInfo> items;

    public HospitalAdapter(Context context, ArrayList<HospitalInfo> items) {
        inflater = LayoutInflater.from(context);
        if (items == null) {
            this.items = new ArrayList<HospitalInfo>();
        } else {
            this.items = items;
        }
        // 首项为不限医院的选项
        this.items.add(0,new HospitalInfo("", "医院不限"));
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
    
	public void addItems(ArrayList<HospitalInfo> items) {
	    // New hospitals go after the existing ones, so the placeholder stays first.
	    this.items.addAll(items);
	    notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_elv_group, null);
        }

        // Looked up on every bind because no view holder is kept.
        TextView textView = (TextView) convertView.findViewById(R.id.textView1);

        HospitalInfo hInfo = items.get(position);

        textView.setText(hInfo.yymc);// 医院名字
        textView.setTag(hInfo.yybh);// 医院编号

        return convertView;
    }
}
