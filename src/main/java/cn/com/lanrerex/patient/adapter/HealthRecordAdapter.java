/*
 * Lists DzdaAdapterEntity records in item_health_record rows. getView reuses rows through a
 * ViewHolder that looks up seven child views once. It then hands the record and the holder to the
 * record's own dateHelper, which fills the row. addRecords and setRecords both notify the view,
 * and the record list is never null.
 */
package cn.com.lanrerex.patient.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.lanrerex.patient.entity.DzdaAdapterEntity;

import com.lanrerex.kkol.R;

import java.util.ArrayList;
import java.util.List;

public class HealthRecordAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private List<DzdaAdapterEntity> records;

	/**
	 * Delegates with a null list, which gives an empty adapter.
	 */
	public HealthRecordAdapter(Context context) {
		this(context, null);
	}

	public HealthRecordAdapter(Context context, List<DzdaAdapterEntity> records) {
		inflater = LayoutInflater.from(context);
		if (records == null)
			this.records = new ArrayList<DzdaAdapterEntity>();
		else
			this.records = records;
	}
	
	/**
	 * Appends to the current list in place, so a list the caller passed in is changed too; null is
	 * ignored and triggers no refresh.
	 */
	public void addRecords(List<DzdaAdapterEntity> list){
		if(list != null){
			records.addAll(list);
			notifyDataSetChanged();
		}
	}

	/**
	 * A null list becomes an empty one, so getCount returns 0 rather than failing.
	 */
	public void setRecords(List<DzdaAdapterEntity> records) {
		if (records == null)
			this.records = new ArrayList<DzdaAdapterEntity>();
		else
			this.records = records;

		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return records.size();
	}

	@Override
	public Object getItem(int position) {
		return records.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_health_record, parent, false);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		DzdaAdapterEntity record = (DzdaAdapterEntity) getItem(position);
		// How a row looks depends on the dateHelper each record carries, not on this adapter.
		record.dateHelper.bindRecordRow(record, holder);

		return convertView;
	}

	/**
	 * Public so the entity's dateHelper can fill its fields.
	 */
	public class ViewHolder {
		public ImageView				hospitalIcon;
		public TextView					hospitalName;
		public TextView					name;
		public TextView					sex;
		public TextView					num;
		public ImageView				typeIcon;
		public TextView					time;

		public ViewHolder(View view) {
			hospitalIcon = (ImageView) view.findViewById(R.id.iv_hospital);
			hospitalName = (TextView) view.findViewById(R.id.tv_hospital);
			name = (TextView) view.findViewById(R.id.tv_name);
			sex = (TextView) view.findViewById(R.id.tv_sex);
			num = (TextView) view.findViewById(R.id.tv_num);
			typeIcon = (ImageView) view.findViewById(R.id.iv_type);
			time = (TextView) view.findViewById(R.id.tv_time);
		}
	}
}
