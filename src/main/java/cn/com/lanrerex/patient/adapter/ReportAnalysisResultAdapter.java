/*
 * Shows the result rows of the report held by a ReportManualActivity. Each row shows the name, the
 * reference range, the value and an optional unit. Clicks go through ResultClickHandler, which
 * builds a ReportItem and passes it to the listener set with setListener. Both getCount and
 * getResult treat a missing report or detail list as empty.
 */
package cn.com.lanrerex.patient.adapter;

import android.graphics.Point;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.com.lanrerex.kkzx.ReportManualActivity;
import cn.com.lanrerex.patient.common.DebugLog;
import cn.com.lanrerex.patient.entity.ReportDetailException;
import cn.com.lanrerex.patient.util.ActivityUtil;

import com.lanrerex.kkol.R;

/**
 * Reads its rows live from the activity's reportEntity.detailItems, so that list must change before
 * notifyDataSetChanged is called.
 */
public class ReportAnalysisResultAdapter extends BaseAdapter {

	/**
	 * Package-private so that ResultClickHandler can read reportEntity from it when a row is
	 * clicked.
	 */
	ReportManualActivity activity;
	FormsShowAdapter.ShowItemListener listener;

	public ReportAnalysisResultAdapter(ReportManualActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return activity.reportEntity == null
				|| activity.reportEntity.detailItems == null ? 0 : activity.reportEntity.detailItems.size();
	}

	@Override
	public Object getItem(int position) {
		return getResult(position);
	}

	/**
	 * Returns null when there is no report or no detail list. Otherwise it reads the live list at
	 * that position.
	 */
	public ReportDetailException getResult(int position) {
		return activity.reportEntity == null || activity.reportEntity.detailItems == null ? null : activity.reportEntity.detailItems.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	class ViewHolder {
		public TextView nameView;
		public TextView rangeView;
		public TextView valueView;
		public TextView unitView;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final ViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(activity).inflate(R.layout.item_report_show_result_tab2, null);
			holder = new ViewHolder();
			holder.nameView = (TextView) convertView.findViewById(R.id.txt_Name);
			holder.rangeView = (TextView) convertView.findViewById(R.id.txt_Range);
			holder.valueView = (TextView) convertView.findViewById(R.id.txt_ResultValue);
			holder.unitView = (TextView) convertView.findViewById(R.id.txt_Unit);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		final ReportDetailException rde = getResult(position);
		// The name column is 80% of the display width, measured again on each bind; for example, a
		// display 1080 px wide gives 864 px.
		Point point = ActivityUtil.getDisplaySize(activity);
		int fWidth = (int) (point.x * 0.8f);
		holder.nameView.setWidth(fWidth);
		holder.nameView.setText(rde.getName());
		holder.rangeView.setText("参考范围:" + rde.getMin() + "~" + rde.getMax());
		holder.valueView.setText(rde.getResultValue());
		// A null or empty unit sets empty text, so a reused row does not keep the unit of the row
		// it showed before.
		if (rde.getUnit() == null || rde.getUnit().equals("")){
			holder.unitView.setText("");
		}else{
			holder.unitView.setText("单位:" + rde.getUnit());
		}
		// Each bind puts a new handler holding this row's result, so a reused row reports its
		// current item.
		convertView.setOnClickListener(new ResultClickHandler(this, rde));

		return convertView;
	}

	public void setListener(FormsShowAdapter.ShowItemListener listener) {
		this.listener = listener;
	}
	
	void logInfo(String msg){
		DebugLog.logDebug("ReportAnalysisResutlAdapter:"+msg);
	}
}
