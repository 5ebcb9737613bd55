/*
 * Drives a two-level expandable list: groups come from a BkJbfl list, and children are disease
 * entries kept in a parallel list of lists, one inner list per group. The constructor, setGroups
 * and setChildren each pad the children list so that every group index has a non-null inner list.
 * That lets getChildrenCount and getChildView index it directly. Clicks on a row's content area go
 * to new listener objects made at bind time. These report the row's positions to the group or
 * child callback supplied at construction.
 */
package cn.com.lanrerex.patient.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.lanrerex.patient.entity.BaikeDiseaseInfo;
import cn.com.lanrerex.patient.entity.BkJbfl;

import com.lanrerex.kkol.R;

import java.util.ArrayList;
import java.util.List;

public class BaikeExpandableAdapter extends BaseExpandableListAdapter {

	private Context context;

	private List<BkJbfl> groups;
	/**
	 * Index i holds the children of group i. The padding keeps this list at least as long as
	 * groups, but never trims it.
	 */
	private List<ArrayList<BaikeDiseaseInfo>> children;

	ExpandableClickListeners.OnGroupClickListener groupListener;
	ExpandableClickListeners.OnChildClickListener childListener;

	private String[] labels = null;

	private int textColor;

	public BaikeExpandableAdapter(Context context, List<BkJbfl> groups,
			List<ArrayList<BaikeDiseaseInfo>> children, String[] labels,
			ExpandableClickListeners.OnGroupClickListener groupListener,
			ExpandableClickListeners.OnChildClickListener childListener) {
		this.context = context;
		this.groups = groups == null ? new ArrayList<BkJbfl>() : groups;
		this.children = children;
		// With no children given, each group gets its own empty inner list.
		if (children == null) {
			this.children = new ArrayList<ArrayList<BaikeDiseaseInfo>>();
			for (int i = 0, size = this.groups.size(); i < size; i++) {
				this.children.add(new ArrayList<BaikeDiseaseInfo>());
			}
		} else {
			// For example, 3 groups with a children list of size 1 keep index 0 (replaced by an
			// empty list if it is null) and get empty lists appended at 1 and 2. A longer children
			// list keeps its extra entries.
			for (int i = 0, size = this.groups.size(), allSize = this.children
					.size(); i < size; i++) {
				if (i < allSize) {
					if (this.children.get(i) == null)
						this.children.set(i, new ArrayList<BaikeDiseaseInfo>());
				} else {
					this.children.add(i, new ArrayList<BaikeDiseaseInfo>());
				}
			}
		}
		if(null != labels)
			this.labels = labels;
		this.groupListener = groupListener;
		this.childListener = childListener;
		// Falls back to dark gray if the color resource lookup throws, so construction does not
		// fail on it.
		try {
			textColor = context.getResources().getColor(
					R.color.color_baike_keshi_text);
		} catch (Exception e) {
			textColor = Color.DKGRAY;
		}
	}

	@Override
	public int getGroupCount() {
		return groups.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// Returns 0 for a group index past the end of children instead of throwing.
		return children == null || groupPosition >= children.size() ? 0
				: children.get(groupPosition).size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return groups.get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return children.get(groupPosition).get(childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// Ids are plain positions, so a child's id depends only on where it sits within its group.
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}

	public List<BkJbfl> getGroups() {
		return groups;
	}

	/**
	 * A null list resets both groups and children to empty, dropping any children held so far.
	 * Otherwise the existing children are padded up to the new group count.
	 */
	public void setGroups(List<BkJbfl> groups) {
		this.groups = groups;
		if (this.groups == null) {
			this.groups = new ArrayList<BkJbfl>();
			children = new ArrayList<ArrayList<BaikeDiseaseInfo>>();
		}
		else {
			if (children == null) {
				children = new ArrayList<ArrayList<BaikeDiseaseInfo>>();
				for (int i = 0, size = this.groups.size(); i < size; i++) {
					children.add(new ArrayList<BaikeDiseaseInfo>());
				}
			} else {
				for (int i = 0, size = this.groups.size(), allSize = children
						.size(); i < size; i++) {
					if (i < allSize) {
						if (children.get(i) == null)
							children.set(i, new ArrayList<BaikeDiseaseInfo>());
					} else {
						children.add(i, new ArrayList<BaikeDiseaseInfo>());
					}
				}
			}
		}
		notifyDataSetChanged();
	}

	public List<ArrayList<BaikeDiseaseInfo>> getChildren() {
		return children;
	}

	/**
	 * Padding uses the current group count, so call setGroups first when both change. The padding
	 * is added to the list passed in; null children become one empty list per group, which each
	 * group fills when it is first expanded.
	 */
	public void setChildren(ArrayList<ArrayList<BaikeDiseaseInfo>> children) {
		if (children == null) {
			children = new ArrayList<ArrayList<BaikeDiseaseInfo>>();
		}
		for (int i = 0, size = this.groups.size(), allSize = children
				.size(); i < size; i++) {
			if (i < allSize) {
				if (children.get(i) == null)
					children.set(i, new ArrayList<BaikeDiseaseInfo>());
			} else {
				children.add(i, new ArrayList<BaikeDiseaseInfo>());
			}
		}
		this.children = children;
		notifyDataSetChanged();
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.baike_expandable_listview_item_jbbk, null);
			holder.contentView = (TextView) convertView
					.findViewById(R.id.tv_content);
			holder.arrowView = (ImageView) convertView
					.findViewById(R.id.img_right);
			holder.contentLayout = (RelativeLayout) convertView
					.findViewById(R.id.relativelayout_content);
			holder.ksLayout = (RelativeLayout) convertView
					.findViewById(R.id.relativelayout_ks);
			holder.ksLayout.setClickable(true);
			holder.ksView = (TextView) convertView
					.findViewById(R.id.tv_ks);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// A recycled row may have shown any group, so visibility, clickability and the arrow state
		// are reset on every bind. The arrow's selected state follows isExpanded.
		holder.ksLayout.setVisibility(View.GONE);
		holder.contentLayout.setClickable(true);
		holder.arrowView.setVisibility(View.VISIBLE);
		holder.arrowView.setSelected(isExpanded);
		String categoryName = groups.get(groupPosition).categoryName;
		// 去掉分类名称末尾的逗号
		if(categoryName != null && categoryName.endsWith(",")) {
			// For example, a name of "Heart," is shown as "Heart".
			holder.contentView.setText(categoryName == null ? "" : categoryName.substring(0, categoryName.length()-1));
		} else {
			holder.contentView.setText(categoryName == null ? "" : categoryName);
		}
		// A new listener is made on every bind. It captures this group's position and the
		// isExpanded value from this bind, so the callback gets the state the row was last drawn
		// with.
		holder.contentLayout.setOnClickListener(new GroupClickListener(this, groupPosition,
				isExpanded));
		return convertView;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.baike_expandable_listview_child_item_jbbk, null);
			holder.contentView = (TextView) convertView
					.findViewById(R.id.tv_content);
			holder.arrowView = (ImageView) convertView
					.findViewById(R.id.img_right);
			holder.contentLayout = (RelativeLayout) convertView
					.findViewById(R.id.relativelayout_content);
			holder.ksLayout = (RelativeLayout) convertView
					.findViewById(R.id.relativelayout_ks);
			holder.ksView = (TextView) convertView
					.findViewById(R.id.tv_ks);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// The ks area is hidden and made unclickable. The arrow uses INVISIBLE, which keeps its
		// space, rather than GONE.
		holder.ksLayout.setVisibility(View.GONE);
		holder.ksLayout.setClickable(false);
		holder.contentLayout.setClickable(true);
		holder.arrowView.setVisibility(View.INVISIBLE);
		// Shows empty text when the group's inner list or the child's diseaseName is null. The
		// child entry itself must be non-null.
		holder.contentView.setText(children.get(groupPosition) == null ? "": children.get(groupPosition) .get(childPosition).diseaseName == null ? "" : children
						.get(groupPosition).get(childPosition).diseaseName);
		// The listener captures both positions from this bind and hands them to the child callback
		// when clicked.
		holder.contentLayout.setOnClickListener(new ChildClickListener2(
				this, groupPosition, childPosition));
		return convertView;
	}
	
	/**
	 * Group rows and child rows share this holder, because both layouts use the same view ids.
	 */
	private class ViewHolder {
		private RelativeLayout ksLayout;
		private TextView ksView;
		private RelativeLayout contentLayout;
		private TextView contentView;
		private ImageView arrowView;
	}

}
