/*
 * Shows report cover rows with hospital name, report code, name, gender and check date. Report
 * codes longer than 12 characters are cut to 12, underlined and made clickable. The full code goes
 * in the view's tag so ExpandTextClickListener can switch between short and full text. Each bind
 * also starts a ReportCoverCacheTask on the row's container and title, using the report's
 * issueAddress.
 */
package cn.com.lanrerex.patient.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.com.lanrerex.patient.common.DebugLog;
import cn.com.lanrerex.patient.entity.RepInfo;
import cn.com.lanrerex.patient.widget.ReportCoverCacheTask;

import com.lanrerex.kkol.R;

import java.util.ArrayList;
import java.util.List;

public class ReportCoverAdapter extends BaseAdapter {

	private List<RepInfo> reports;
	private LayoutInflater inflater;
	/**
	 * One listener is shared by all rows. It reads the full code from the tag of whichever view
	 * was clicked.
	 */
	private View.OnClickListener clickListener = new ExpandTextClickListener();
	
	public ReportCoverAdapter(Context context,List<RepInfo> reports){
		inflater = LayoutInflater.from(context);
		if(null == reports){
			this.reports = new ArrayList<RepInfo>();
		}else{
			this.reports = reports;
		}
	}
	
	/**
	 * Appends to the current list, which may be the caller's own list. Null is ignored and then no
	 * refresh happens.
	 */
	public void addReports(List<RepInfo> reports){
		if(null != reports){
			this.reports.addAll(reports);
			notifyDataSetChanged();
		}
	}
	
	/**
	 * Replaces the list, and null becomes an empty one.
	 */
	public void setReports(List<RepInfo> reports){
		if(null == reports){
			this.reports = new ArrayList<RepInfo>();
		}else{
			this.reports = reports;
		}
		notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		return reports.size();
	}

	@Override
	public Object getItem(int position) {
		return reports.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if(null == convertView){
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.item_informe, null);
			holder.container = convertView.findViewById(R.id.LinearLayout);
			holder.title = (TextView)convertView.findViewById(R.id.textView1);
			holder.description = (TextView)convertView.findViewById(R.id.textView2);
			holder.doctorName = (TextView)convertView.findViewById(R.id.textView3);
			holder.hospital = (TextView)convertView.findViewById(R.id.textView4);
			holder.department = (TextView)convertView.findViewById(R.id.textView5);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder)convertView.getTag();
		}
		
		final RepInfo info = reports.get(position);
		
		holder.title.setText(info.hospitalName);
		holder.doctorName.setText(info.name);
		// The view names differ from what they show: hospital shows gender and department shows
		// checkDate.
		holder.hospital.setText(info.gender);
		holder.department.setText(info.checkDate);
		
		String codeNo = info.reportCode;
		// For a 20-character code, the first 12 characters show underlined; one click shows all 20
		// and another cuts back to 12. Null codes and codes of 12 or fewer characters show as they
		// are. The else branch clears the underline and listener a recycled row may still carry.
		if(null != codeNo && codeNo.length()>12){
			holder.description.setText(info.reportCode.substring(0, 12));
			holder.description.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
			holder.description.getPaint().setAntiAlias(true);
			holder.description.setOnClickListener(clickListener);
			holder.description.setTag(info.reportCode);
		}else{
			holder.description.setText(info.reportCode);
			holder.description.getPaint().setFlags(0);
			holder.description.getPaint().setAntiAlias(true);
			holder.description.setOnClickListener(null);
		}
		DebugLog.printLong("报告封面数据:" + info + "," + convertView);
		// A new task starts on every bind, including for recycled rows.
		new ReportCoverCacheTask(holder.container, holder.title,info.issueAddress).execute();
		
		return convertView;
	}

	private class ViewHolder{
		private View container;
		private TextView title;
		private TextView description;
		private TextView doctorName;
		private TextView hospital;
		private TextView department;
	}
}
