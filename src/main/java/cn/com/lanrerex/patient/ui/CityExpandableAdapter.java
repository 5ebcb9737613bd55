/*
 * Feeds an ExpandableListView with provinces as groups and their towns as children. It reads
 * straight from the static SelectCityActivity.sProvince tree on every call instead of keeping a
 * copy. Row views are inflated from the activity's shared inflater and reused through convertView.
 * While the tree or its items list is null, the count methods return 0, so the list stays empty
 * until the data is set.
 */
package cn.com.lanrerex.patient.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.lanrerex.kkol.R;

/**
 * 城市可展开列表适配器
 * 
 *
 */
class CityExpandableAdapter extends BaseExpandableListAdapter {
	
	final SelectCityActivity activity;

	
	CityExpandableAdapter(SelectCityActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return SelectCityActivity.sProvince.items.get(groupPosition).towns.get(childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// Child ids are the town's hashCode, so they stay fixed only while each town object and
		// its hashCode do not change.
		return SelectCityActivity.sProvince.items.get(groupPosition).towns.get(childPosition).hashCode();
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// The row is inflated with a null parent, so layout parameters from its root element
			// are not applied; later calls reuse the recycled view.
			convertView = activity.mInflater.inflate(R.layout.item_elv_child, null);
		}
		
		TextView textView = (TextView) convertView.findViewById(R.id.textView1);
		textView.setText(SelectCityActivity.sProvince.items.get(groupPosition).towns.get(childPosition).name);
		
		return convertView;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// Returns 0 while the tree or its items list is not yet loaded, so the list asks for no
		// rows.
		if (SelectCityActivity.sProvince != null && SelectCityActivity.sProvince.items != null) {
			return SelectCityActivity.sProvince.items.get(groupPosition).towns.size();
		} else {
			return 0;
		}
	}

	@Override
	public Object getGroup(int groupPosition) {
		if (SelectCityActivity.sProvince != null && SelectCityActivity.sProvince.items != null) {
			return SelectCityActivity.sProvince.items.get(groupPosition);
		} else {
			return null;
		}
	}

	@Override
	public int getGroupCount() {
		if (SelectCityActivity.sProvince != null && SelectCityActivity.sProvince.items != null) {
			return SelectCityActivity.sProvince.items.size();
		} else {
			return 0;
		}
	}

	@Override
	public long getGroupId(int groupPosition) {
		// Group ids are the positions themselves, so they stay stable only while the order of the
		// province list does not change.
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = activity.mInflater.inflate(R.layout.item_elv_group, null);
		}
		TextView textView = (TextView) convertView.findViewById(R.id.textView1);
		textView.setText(SelectCityActivity.sProvince.items.get(groupPosition).name);
		return convertView;
	}

	@Override
	public boolean hasStableIds() {
		// Tells the list that the ids from getGroupId and getChildId name the same items across
		// data changes.
		return true;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		// Every city row is selectable, which lets CityChildClickListener receive its taps.
		return true;
	}

}
