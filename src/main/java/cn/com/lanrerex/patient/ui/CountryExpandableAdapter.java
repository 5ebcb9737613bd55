/*
 * Exposes the counties of activity.mTown as expandable-list groups that have no children. It reads
 * the list from the activity on every call, so a refreshed list reflects the current mTown. Group
 * ids are the positions themselves, and child views are never built.
 */
package cn.com.lanrerex.patient.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.lanrerex.kkol.R;

/**
 * 县区列表：每个县区一组，没有子项（点组即选中，见 CountryGroupClickListener）。
 */
class CountryExpandableAdapter extends BaseExpandableListAdapter {

	final SelectCountryActivity activity;

	CountryExpandableAdapter(SelectCountryActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public int getGroupCount() {
		// A null town or null county list counts as zero groups, so the list stays empty until
		// data is present.
		return activity.mTown == null || activity.mTown.counties == null ? 0 : activity.mTown.counties.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return 0;
	}

	@Override
	public Object getGroup(int groupPosition) {
		return activity.mTown.counties.get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return null;
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Inflated without a parent and then recycled through convertView; only the textView1
			// label is rewritten per county.
			convertView = activity.mInflater.inflate(R.layout.item_elv_group, null);
		}
		TextView textView = (TextView) convertView.findViewById(R.id.textView1);
		textView.setText(activity.mTown.counties.get(groupPosition).name);
		return convertView;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
			ViewGroup parent) {
		return convertView;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return false;
	}
}
