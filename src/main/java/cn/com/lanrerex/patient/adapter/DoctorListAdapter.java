/*
 * Binds a list of DoctorBasicInfo records to recycled row views in a list. Callers replace,
 * append, remove or clear the backing list through the public methods, and each method calls
 * notifyDataSetChanged so the list redraws. Each row first gets a gender-based placeholder avatar
 * and then hands the photo to ImageLoader2. The text fields come from the record, with the job
 * title and education level looked up through EducationJobNames from their ids.
 */
package cn.com.lanrerex.patient.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.com.lanrerex.kkzx.yszx.widgets.RoundImageView;
import cn.com.lanrerex.patient.common.DebugLog;
import cn.com.lanrerex.patient.common.EducationJobNames;
import cn.com.lanrerex.patient.entity.DoctorBasicInfo;
import cn.com.lanrerex.patient.util.ImageLoader2;
import cn.com.lanrerex.patient.util.ParseUtil;

import com.lanrerex.kkol.R;

import java.util.ArrayList;

public class DoctorListAdapter extends BaseAdapter {
	
	/**
	 * Never null after construction or clear; setDoctors stores whatever list the caller passes.
	 */
	private ArrayList<DoctorBasicInfo> doctors;
	private LayoutInflater inflater;
	private Drawable maleAvatar;
	private Drawable femaleAvatar;
	private Drawable feeIcon, freeIcon;
	private EducationJobNames formatter;
	
	public DoctorListAdapter(Context context, ArrayList<DoctorBasicInfo> doctors) {
		this.inflater = LayoutInflater.from(context);
		// A null list becomes an empty one, so getCount starts at 0 instead of failing.
		if (doctors != null)
			this.doctors = doctors;
		else
			this.doctors = new ArrayList<DoctorBasicInfo>();
		this.formatter = new EducationJobNames();
		// The four drawables are loaded once here and shared by every row.
		Resources res = context.getResources();
		this.maleAvatar = res.getDrawable(R.drawable.photo_nan);
		this.femaleAvatar = res.getDrawable(R.drawable.photo_nv);
		this.feeIcon = res.getDrawable(R.drawable.kkol_jiage_fee);
		this.freeIcon = res.getDrawable(R.drawable.kkol_jiage_free);
	}
	
	public void setDoctors(ArrayList<DoctorBasicInfo> doctors) {
		// Keeps the caller's list itself, not a copy, so later addDoctors and removeDoctor calls
		// change that list.
		this.doctors = doctors;
		this.notifyDataSetChanged();
	}
	
	public void addDoctors(ArrayList<DoctorBasicInfo> doctors) {
		this.doctors.addAll(doctors);
		this.notifyDataSetChanged();
	}
	
	/**
	 * Removes only the first record whose doctorId matches, and redraws only when a match was
	 * found.
	 */
	public void removeDoctor(String doctorId) {
		if (this.doctors == null)
			return;
		
		for (int i = 0; i < this.doctors.size(); i++) {
			if (doctorId.equals(this.doctors.get(i).doctorId)) {
				this.doctors.remove(i);
				this.notifyDataSetChanged();
				break;
			}
		}
	}

	public void clear() {
		// Swaps in a new empty list rather than emptying the old one, so a list handed in earlier
		// keeps its contents.
		this.doctors = new ArrayList<DoctorBasicInfo>();
		this.notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		return this.doctors.size();
	}

	@Override
	public Object getItem(int position) {
		return this.doctors.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are just positions, so a row's id changes when records before it are removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		DoctorViewHolder holder;
		try {
			// A recycled row already carries its DoctorViewHolder as its tag; a new row is
			// inflated once and its views are looked up and cached in a new holder.
			if (convertView != null) {
				holder = (DoctorViewHolder) convertView.getTag();
			} else {
				holder = new DoctorViewHolder();
				convertView = this.inflater.inflate(R.layout.layout_yisheng_item, null);
				holder.avatar = (RoundImageView) convertView.findViewById(R.id.ImageView1);
				holder.nameView = (TextView) convertView.findViewById(R.id.TextView1);
				holder.visitCountView = (TextView) convertView.findViewById(R.id.TextView2);
				holder.scheduleView = (TextView) convertView.findViewById(R.id.TextView3);
				holder.departmentView = (TextView) convertView.findViewById(R.id.TextView4);
				holder.educationView = (TextView) convertView.findViewById(R.id.xueli);
				holder.experienceView = (TextView) convertView.findViewById(R.id.jingyan);
				holder.skillsView = (TextView) convertView.findViewById(R.id.tv_skilled);
				convertView.setTag(holder);
			}
			
			DoctorBasicInfo doctor = this.doctors.get(position);
			DebugLog.printLong("医生基本信息："+doctor); 
			// The gender placeholder is set before the photo is loaded, so a recycled row never
			// keeps the previous doctor's picture in the meantime.
			if("女".equals(doctor.gender))//性别 
			{
				holder.avatar.setImageDrawable(femaleAvatar);
			}else {
				holder.avatar.setImageDrawable(maleAvatar);
			}  
			ImageLoader2.displayImage(holder.avatar, doctor.photo);
			holder.nameView.setText(doctor.name);
			holder.visitCountView.setText(doctor.evalCount+"次");//评价总次数
			// Shows the department name, a slash, and the job title looked up from titleId.
			holder.scheduleView.setText(doctor.deptName+"/"+formatter.getJobTitle(doctor.titleId));//科室
			holder.departmentView.setText(doctor.hospitalName);//医院名称
			holder.educationView.setText(formatter.getEducationLevel(doctor.educationId));
			// The years figure is whatever ParseUtil.calculateAge returns for workStartYear.
			holder.experienceView.setText(ParseUtil.calculateAge(doctor.workStartYear)+"年从业经验");//从业经验
			holder.skillsView.setText(doctor.specialty);
		} catch (Exception e) {
			  
			// Any failure while binding is only logged; the row is returned as far as it was
			// filled in.
			DebugLog.printLong("getView医生列表时出错");
			DebugLog.logException(e);
		}
		return convertView;
	}
	
	/**
	 * Caches the row's child views so a recycled row skips findViewById.
	 */
	private class DoctorViewHolder {
		RoundImageView avatar;//头像
		TextView nameView;//名字
		TextView departmentView;//所在医院名称
		TextView visitCountView;//评价总次数
		TextView scheduleView;//科室
		TextView educationView;//学历
		TextView experienceView;//行业经验
		TextView skillsView;//专长
	}

	private void bindFee(TextView feeView,DoctorBasicInfo doctor) {
		if (DoctorBasicInfo.GENDER_MALE.equals(doctor.consultMode)
				|| DoctorBasicInfo.GENDER_UNKNOWN.equals(doctor.consultMode)) {
			feeView.setCompoundDrawablesWithIntrinsicBounds(this.freeIcon, null, null, null);
			feeView.setTextColor(Color.rgb(0x2c, 0xac, 0x5a));
			feeView.setText("免费咨询");
		} else {
			feeView.setCompoundDrawablesWithIntrinsicBounds(this.feeIcon, null, null, null);
			feeView.setTextColor(Color.rgb(0xb2, 0x34, 0x30));
			// A fee that parses to zero shows only the per-minute rate from flagStatus; a count of
			// "0" shows a per-visit fee; otherwise the fee, the minutes and the overtime rate are
			// all shown.
			if (ParseUtil.parseDoubleOrZero(doctor.totalConsultFee) == 0) {
				feeView.setText(doctor.flagStatus + "康币/分钟");
			} else if ("0".equals(doctor.totalConsultCount)) {
				feeView.setText(doctor.totalConsultFee + "康币/次");
			} else {
				feeView.setText(doctor.totalConsultFee + "康币" + doctor.totalConsultCount + "分钟(超时" + doctor.flagStatus + "康币/分钟)");
			}
		}
	}
}
