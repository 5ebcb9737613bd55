/*
 * Shows up to ten grid cells from a doctor list, with the cell at index 9 used as a "more" cell.
 * The two cell types are each inflated with this adapter as click listener, and every bind stores
 * the position under the R.string.data tag. onClick reads that tag to open
 * ConsultDoctorListActivity for the more cell, or DoctorInfoNewActivity with the tapped
 * DoctorListModel. Avatar size is derived from a quarter of the display width.
 */
package cn.com.lanrerex.patient.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.lanrerex.kkzx.yszx.ConsultDoctorListActivity;
import cn.com.lanrerex.kkzx.yszx.DoctorInfoNewActivity;
import cn.com.lanrerex.kkzx.yszx.model.DoctorListModel;
import cn.com.lanrerex.kkzx.yszx.parser.RequestHelper;
import cn.com.lanrerex.patient.base.BaseActivity;
import cn.com.lanrerex.patient.util.ActivityUtil;
import cn.com.lanrerex.patient.util.ImageLoader2;

import com.lanrerex.kkol.R;

import java.util.ArrayList;
import java.util.List;

public class DoctorAdapter extends BaseAdapter implements View.OnClickListener {

	/**
	 * Position of the more cell; with ten or more doctors, the doctor at this index is not shown.
	 */
	private final int moreIndex = 9;

	private final int doctorViewType = 0;
	private final int moreViewType = 1;

	private Context context;
	private List<DoctorListModel> doctors;
	private int columnWidth;
	private int imageSize;

	private Drawable maleDrawable;
	private Drawable femaleDrawable;

	/**
	 * The context must be an Activity because of the cast used to read the display size. A display
	 * 1080 pixels wide gives columnWidth 270 and imageSize 270 / 3 * 2 = 180, dividing before
	 * multiplying.
	 */
	public DoctorAdapter(Context context, List<DoctorListModel> doctors) {
		this.context = context;
		this.doctors = doctors;
		columnWidth = ActivityUtil.getDisplaySize((Activity) context).x / 4;
		imageSize = columnWidth / 3 * 2;

		if (this.doctors == null)
			this.doctors = new ArrayList<DoctorListModel>();

		Resources resources = context.getResources();
		maleDrawable = resources.getDrawable(R.drawable.photo_nan);
		femaleDrawable = resources.getDrawable(R.drawable.photo_nv);
	}

	public int getColumnWidth() {
		return columnWidth;
	}

	@Override
	public int getCount() {
		int size = doctors.size();
		// With fewer than ten doctors every cell is a doctor and no more cell appears; with ten or
		// more, positions 0 to 8 are doctors and 9 is the more cell.
		return size <= 10 ? size : 10;
	}

	@Override
	public Object getItem(int position) {
		return doctors.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getViewTypeCount() {
		// Two view types keep the list from handing a doctor view to the more cell or the other
		// way round.
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		return position == moreIndex ? moreViewType : doctorViewType;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		switch (getItemViewType(position)) {
		case doctorViewType:
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(R.layout.item_health_record_doctor, parent, false);
				holder = new ViewHolder();
				holder.avatar = (ImageView) convertView.findViewById(R.id.iv_doctor);
				holder.name = (TextView) convertView.findViewById(R.id.tv_name);
				holder.job = (TextView) convertView.findViewById(R.id.tv_job);
				convertView.setTag(holder);
				convertView.setOnClickListener(this);

				// Avatar size is set only when the view is inflated; a recycled view keeps it.
				ViewGroup.LayoutParams layoutParams = holder.avatar.getLayoutParams();
				layoutParams.height = imageSize;
				layoutParams.width = imageSize;
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			DoctorListModel doctor = (DoctorListModel) getItem(position);
			// Set on every bind because a recycled view may now sit at another position, and
			// onClick depends on this tag.
			convertView.setTag(R.string.data, position);

			// The gender placeholder is set first, then ImageLoader2 is asked to load ZPURL into
			// the same view.
			if ("女".equals(doctor.getXB()))
				holder.avatar.setImageDrawable(femaleDrawable);
			else
				holder.avatar.setImageDrawable(maleDrawable);

			ImageLoader2.displayImage(holder.avatar, doctor.getZPURL());
			holder.name.setText(doctor.getXM());
			holder.job.setText(doctor.getKSMC());
			break;
		case moreViewType:
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(R.layout.item_health_record_doctor_more, parent, false);
				convertView.setOnClickListener(this);
				ViewGroup.LayoutParams layoutParams = convertView.findViewById(R.id.iv_doctor).getLayoutParams();
				layoutParams.height = imageSize;
				layoutParams.width = imageSize;
			}
			convertView.setTag(R.string.data, position);
			break;
		}
		return convertView;
	}

	@Override
	public void onClick(View v) {
		int position = (Integer) v.getTag(R.string.data);
		if (position == moreIndex) {
			Intent intent = new Intent(context, ConsultDoctorListActivity.class);
			// The list URL is built with "*" for the first two arguments and the InformeHospitals
			// preference, or an empty string when BaseActivity.preferences is null.
			intent.putExtra("requestURL", 
					RequestHelper.buildPagedMessageUrl(
							"*", "*", BaseActivity.preferences != null ? BaseActivity.preferences.getString("InformeHospitals", "") : ""));
			context.startActivity(intent);
		} else {
			DoctorListModel doctor = (DoctorListModel) getItem(position);
			Intent intent = new Intent(context, DoctorInfoNewActivity.class);
			intent.putExtra("data", doctor);
			context.startActivity(intent);
		}
	}

	private class ViewHolder {
		public ImageView avatar;
		public TextView name;
		public TextView job;
	}
}
