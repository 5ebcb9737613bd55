/*
 * Groups medical-record entries by the year of their visit time and feeds them to an expandable
 * list. Each year is one group, and each record in that year is one child row. The constructor
 * does all of the grouping up front. It fills a SparseArray keyed by year and a separate list of
 * distinct years, then sorts that list newest first, so group position i stands for years.get(i).
 * The view methods and both click listeners find a record the same way, as
 * recordsByYear.get(years.get(group)).get(child). The grouping is never rebuilt after
 * construction.
 */
package cn.com.lanrerex.patient.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.lanrerex.patient.common.DebugLog;
import cn.com.lanrerex.patient.reflect.DABLInfo;
import cn.com.lanrerex.patient.util.DateUtils;

import com.lanrerex.kkol.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 电子病历年份、月内容数据列表 适配器
 *
 */
public class CaseHistoryAdapter extends BaseExpandableListAdapter {

	/**
	 * Taken from the context's system service in the constructor and used by both getGroupView and
	 * getChildView to inflate rows.
	 */
	private LayoutInflater inflater = null;
	/**
	 * Format applied to a visit time before its year, month or day is extracted.
	 * PrescriptionClickListener uses it too.
	 */
	public static String DATE_PATTERN = "yyyy-MM-dd HH:mm:ss";
	/**
	 * Maps a year to that year's records, kept in input order. It has package access so the click
	 * listeners can resolve records.
	 */
	SparseArray<List<DABLInfo>> recordsByYear;
	/**
	 * Distinct years, sorted descending once the constructor has run. A group's position is its
	 * index in this list.
	 */
	List<Integer> years;
	private List<DABLInfo> records;
	Context context;
	
	public CaseHistoryAdapter(Context context, List<DABLInfo> records) {
		this.context = context;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// A null input is treated as empty, which gives zero groups and an empty list.
		if(records==null)this.records = new ArrayList<DABLInfo>();
		else this.records = records;
		recordsByYear = new SparseArray<List<DABLInfo>>();
		years = new ArrayList<Integer>();
		for (int i = 0; i < this.records.size(); i++) {
			DebugLog.printLong("就诊时间： "+DateUtils.formatDate(this.records.get(i).getJZSJ(), DATE_PATTERN));
			// The year string comes from the formatted visit time. Integer.valueOf throws
			// NumberFormatException if that string is not a decimal integer.
			String year = DateUtils.getYear(DateUtils.formatDate(this.records.get(i).getJZSJ(), DATE_PATTERN));
			// The linear contains check keeps years distinct. For example, records from 2019, 2021
			// and 2019 give [2019, 2021], which the sort turns into [2021, 2019].
			if(!years.contains(Integer.valueOf(year)))years.add(Integer.valueOf(year));
			
			// A bucket is created the first time a year is seen, so the add below never finds a
			// missing list.
			if(recordsByYear.get(Integer.valueOf(year)) == null){
				List<DABLInfo> yearRecords = new ArrayList<DABLInfo>();
				recordsByYear.put(Integer.valueOf(year), yearRecords);
			}
			// Records are appended, so within a year they keep the order they had in the input
			// list.
			recordsByYear.get(Integer.valueOf(year)).add(this.records.get(i));
		}
		//排序
		sortYears();
		// Everything from here to the end of the constructor only writes to the debug log. It does
		// not change adapter state.
		DebugLog.printLong("+++++电子病历测试数据+++++");
		DebugLog.printLong("new size: " + recordsByYear.size());
		for(int i = 0;i<years.size();i++){
			DebugLog.printLong("new child size: " + recordsByYear.get(recordsByYear.keyAt(i)).size());
			
			for (int j = 0; j < recordsByYear.get(years.get(i)).size(); j++) {
				DebugLog.printLong("年份: " + String.valueOf(years.get(i)) 
							+"\n主诉："+recordsByYear.get(years.get(i)).get(j).getZS()
							+"\n病历类型： "+recordsByYear.get(years.get(i)).get(j).getBLLX()
							+"\n就诊时间： "+DateUtils.formatDate(recordsByYear.get(years.get(i)).get(j).getJZSJ(), DATE_PATTERN));
				
			}
		}
	}

	/**
	 * One group for each distinct year.
	 */
	public int getGroupCount() {
		DebugLog.printLong("+++++getGroupCount(): " + years.size() + "+++++");
		return years.size();
	}

	/**
	 * Returns the number of records in the bucket for this group.
	 */
	public int getChildrenCount(int groupPosition) {
		int count = 0;
		if(recordsByYear.get(recordsByYear.keyAt(groupPosition)) == null){
			DebugLog.printLong("+++++getChildrenCount(): " + 0 + "+++++");
			count = 0;
		}else{
			DebugLog.printLong("+++++getChildrenCount(): " + recordsByYear.get(years.get(groupPosition)).size() + "+++++");
			count = recordsByYear.get(years.get(groupPosition)).size();
		}
		return count;
	}

	/**
	 * Returns the list stored in the map itself, so changes to it show up in the adapter.
	 */
	public List<DABLInfo> getRecordsForYear(int groupPosition){
		return recordsByYear.get(years.get(groupPosition));
	}
	
	/**
	 * There is no bounds check, so an invalid position throws IndexOutOfBoundsException.
	 */
	public DABLInfo getRecord(int groupPosition, int childPosition){
		return recordsByYear.get(years.get(groupPosition)).get(childPosition);
	}

	public Object getChild(int groupPosition, int childPosition) {
		return getRecord(groupPosition, childPosition);
	}

	/**
	 * IDs are only the child index, so they repeat across groups. This matches hasStableIds
	 * returning false.
	 */
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
			ViewGroup parent) {
		// The holder is built once per inflated row and reused through the view's tag when the
		// list recycles convertView.
		ChildViewHolder holder;
		if (convertView == null) {
			holder = new ChildViewHolder();
			convertView = inflater.inflate(R.layout.layout_electronic_casehistory_child_item, null);
			
			holder.monthView = (TextView)convertView.findViewById(R.id.casehistory_child_month_tv);//日期
			holder.basicLayout = (LinearLayout)convertView.findViewById(R.id.casehistory_child_basic_layout);
			holder.typeView = (TextView)convertView.findViewById(R.id.casehistory_child_type_tv);//病历类型
			holder.chiefView = (TextView)convertView.findViewById(R.id.casehistory_child_chief_tv);//主诉
			holder.prescriptionLayout = (LinearLayout)convertView.findViewById(R.id.casehistory_child_prescription_layout);
			holder.prescriptionView = (TextView)convertView.findViewById(R.id.casehistory_child_prescription_tv);//病历处方
			holder.timelineImage = (ImageView)convertView.findViewById(R.id.casehistory_child_timeline_imgv);//时间轴
			holder.pointImage = (ImageView)convertView.findViewById(R.id.casehistory_child_point_imgv);//时间轴上的点
	        
			convertView.setTag(holder);
		} else
			holder = (ChildViewHolder) convertView.getTag();
		// Shows the month from DateUtils.getMonth, then the text_month string, a line break, and
		// the day followed by text_day. All values come from the record's formatted visit time.
		holder.monthView.setText(new StringBuilder(String.valueOf(DateUtils.getMonth(DateUtils.formatDate(recordsByYear.get(years.get(groupPosition)).get(childPosition).getJZSJ(),DATE_PATTERN))))
								.append(context.getString(R.string.text_month))
								.append("\n")
								.append(DateUtils.getDay(DateUtils.formatDate(recordsByYear.get(years.get(groupPosition)).get(childPosition).getJZSJ(),DATE_PATTERN)))
								.append(context.getString(R.string.text_day)).toString());
        
        //设置时间轴图片
        holder.timelineImage.setImageResource(R.color.color_26ADDF);
        //设置时间轴点按钮
        holder.pointImage.setImageResource(R.drawable.imgv_electronic_casehistory_month_bg);
        // Record type (BLLX) and chief complaint (ZS) are set on every bind because recycled rows
        // still hold text from earlier rows.
        holder.typeView.setText(recordsByYear.get(years.get(groupPosition)).get(childPosition).getBLLX());
        holder.chiefView.setText(recordsByYear.get(years.get(groupPosition)).get(childPosition).getZS());
        
        // A new listener is made on each bind so that a recycled row opens the record it shows
        // now.
        holder.basicLayout.setOnClickListener(new RecordClickListener(this, groupPosition, childPosition));
        
        // The prescription row is hidden when JZBH is null or CFSL is 0. Both branches set
        // visibility explicitly because a recycled row may still carry the other state.
        if(recordsByYear.get(years.get(groupPosition)).get(childPosition).getJZBH() == null || recordsByYear.get(years.get(groupPosition)).get(childPosition).getCFSL()==0){
        	holder.prescriptionLayout.setVisibility(View.GONE);
        }else{
        	holder.prescriptionLayout.setVisibility(View.VISIBLE);
        	
        	// The label is followed by the count in brackets. For example, CFSL of 2 shows the
        	// label followed by "(2份)".
        	holder.prescriptionView.setText(new StringBuilder(String.valueOf(context.getString(R.string.str_electronic_casehistory_prescription_tabs_txt))).append("(").append(recordsByYear.get(years.get(groupPosition)).get(childPosition).getCFSL()).append("份)").toString());
        	
         	holder.prescriptionLayout.setOnClickListener(new PrescriptionClickListener(this, groupPosition, childPosition));
        }
		return convertView;
	}

	public Object getGroup(int groupPosition) {
		return getRecordsForYear(groupPosition);
	}

	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	/**
	 * A group row shows only the year. iconView is looked up here but never set.
	 */
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		GroupViewHolder holder;
		if (convertView == null) {
			holder = new GroupViewHolder();
			convertView = inflater.inflate(R.layout.layout_electronic_casehistory_group_item, null);
			holder.iconView = (ImageView)convertView.findViewById(R.id.casehistory_group_imgv);
			holder.titleView = (TextView)convertView.findViewById(R.id.casehistory_group_tv);
			
			convertView.setTag(holder);
		} else
			holder = (GroupViewHolder) convertView.getTag();
		holder.titleView.setText(String.valueOf(years.get(groupPosition)));
		
        
		return convertView;
	}

	/**
	 * Returns false because IDs are plain positions.
	 */
	public boolean hasStableIds() {
		return false;
	}

	/**
	 * Children are not selectable, so taps are handled only by the listeners attached to
	 * basicLayout and prescriptionLayout.
	 */
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return false;
	}

	private class GroupViewHolder {
		public ImageView iconView;
		public TextView titleView;
	}
	private class ChildViewHolder {
		public TextView monthView;
		public LinearLayout basicLayout;
		public TextView typeView;
		public TextView chiefView;
		public LinearLayout prescriptionLayout;
		public TextView prescriptionView;
		public ImageView timelineImage;
		public ImageView pointImage;
	}
	/**
	 * Does nothing for an empty list. Otherwise it sorts years in place with YearComparator so the
	 * newest year comes first.
	 */
	private void sortYears(){
		if(years==null||years.size() == 0)return;
		Collections.sort(years,new YearComparator(this));
	}
}
