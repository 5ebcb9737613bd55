/*
 * Feeds an expandable list in which each BK_YPFL group has its own list of BK_YPXXFL children,
 * stored at the same index in children. The constructor, setGroups and setChildren all pad
 * children so that every group index has a non-null list, which getChildrenCount and getChild rely
 * on. Group and child rows reuse one DrugViewHolder layout. Each bind attaches a new
 * GroupClickListener3 or ChildClickListener4, which reads the package-level callbacks below when a
 * row is tapped.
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

import cn.com.lanrerex.patient.reflect.BK_YPFL;
import cn.com.lanrerex.patient.reflect.BK_YPXXFL;
import cn.com.lanrerex.patient.util.HtmlTextUtils;

import com.lanrerex.kkol.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 药品分类
 * 
 */
public class DrugCategoryAdapter extends BaseExpandableListAdapter {

	private String[] titles;
	private Context context;
	private List<BK_YPFL> groups;
	private List<ArrayList<BK_YPXXFL>> children;
	private int textColor;
	/**
	 * Read by GroupClickListener3 and ChildClickListener4 at click time, so they are
	 * package-visible; either may be null.
	 */
	BaikeExpandableAdapter2.OnGroupClickListener groupClickListener;
	BaikeExpandableAdapter2.OnChildClickListener childClickListener;

	public DrugCategoryAdapter(Context context, List<BK_YPFL> groups,
			List<ArrayList<BK_YPXXFL>> children,String[] titles, BaikeExpandableAdapter2.OnGroupClickListener groupClickListener,
			BaikeExpandableAdapter2.OnChildClickListener childClickListener)
	{
		this.titles = null;
		this.context = context;
		this.groups = groups == null ? new ArrayList<BK_YPFL>() : groups;

		// With no children given, one empty list is built per group, so every group shows with no
		// children.
		if (null == children)
		{
			children = new ArrayList<ArrayList<BK_YPXXFL>>();
			for (int i = 0, size = this.groups.size(); i < size; i++)
			{
				children.add(new ArrayList<BK_YPXXFL>());
			}
		}
		else
		{
             // Pads the caller's list in place: a null entry is replaced and missing entries are
             // added, while extra lists past the group count are kept. With 3 groups and [a,
             // null], the result is [a, [], []].
             for (int k = 0, groupCount = this.groups.size(), childCount = children.size(); k < groupCount; k++)
            	 {
                 	if (k<childCount)
                 	{
                 		 if (children.get(k)==null)
                 		 {
                 			children.set(k, new ArrayList<BK_YPXXFL>());
                 		 }
                 	}
            	 	else
            	 	{
            	 		// At this point k always equals the list's current size, because entries
            	 		// are added in order from childCount on, so add(k, ...) appends.
            	 		children.add(k, new ArrayList<BK_YPXXFL>());
            	 	}
            	 }
		}

		this.children = children;
		this.titles = titles;
		this.groupClickListener = groupClickListener;
		this.childClickListener = childClickListener;
		// If the color resource cannot be read, dark gray is used instead.
		try
		{
			textColor = context.getResources().getColor(R.color.color_baike_keshi_text);
		}
		catch (Exception e)
		{
			textColor = Color.DKGRAY;
		}
	}

	@Override
	public int getGroupCount()
	{
		return groups.size();
	}

	@Override
	public int getChildrenCount(int groupPosition)
	{
		 // Depends on the padding above to give every group index a non-null list.
		 return children.get(groupPosition).size();
	}

	@Override
	public Object getGroup(int groupPosition)
	{
		return groups.get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition)
	{
		return children.get(groupPosition).get(childPosition);
	}

	@Override
	public long getGroupId(int groupPosition)
	{
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition)
	{
		return childPosition;
	}

	@Override
	public boolean hasStableIds()
	{
		return true;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition)
	{
		return true;
	}

	public List<BK_YPFL> getGroups()
	{
		return groups;
	}

	public void setGroups(List<BK_YPFL> groups)
	{
		this.groups = groups;
		// A null group list resets both lists to empty, so the group and child counts stay in step
		// at zero.
		if (null == this.groups)
		{
			this.groups = new ArrayList<BK_YPFL>();
			this.children = new ArrayList<ArrayList<BK_YPXXFL>>();
		}
		else if (null == this.children)
		{
			this.children = new ArrayList<ArrayList<BK_YPXXFL>>();
			for (int i = 0, size = this.groups.size(); i < size; i++)
			{
				this.children.add(new ArrayList<BK_YPXXFL>());
			}
		}
		else
		{
             // Pads the current children against the new groups, the same way the constructor
             // does; child lists for groups that no longer exist are kept.
             for (int k = 0, groupCount = this.groups.size(), childCount = this.children.size(); k < groupCount; k++)
            	 {
                 	if (k<childCount)
                 	{
                 		 if (this.children.get(k)==null)
                 		 {
                 			this.children.set(k, new ArrayList<BK_YPXXFL>());
                 		 }
                 	}
            	 	else
            	 	{
            	 		this.children.add(k, new ArrayList<BK_YPXXFL>());
            	 	}
            	 }
		}
		notifyDataSetChanged();
	}

	public List<ArrayList<BK_YPXXFL>> getChildren()
	{
		return this.children;
	}

	public void setChildren(ArrayList<ArrayList<BK_YPXXFL>> children)
	{
		// Padding uses the current groups, so call setGroups first when both change.
		if (null == children)
			children = new ArrayList<ArrayList<BK_YPXXFL>>();
		else
		{
			//重新为子列表赋值，此处子列表数量小于父列表数量增加之，避免越界错误
             for (int k = 0, groupCount = this.groups.size(), childCount = children.size(); k < groupCount; k++)
            	 {
                 	if (k<childCount)
                 	{
                 		 if (children.get(k)==null)
                 		 {
                 			 children.set(k, new ArrayList<BK_YPXXFL>());
                 		 }
                 	}
            	 	else
            	 	{
            	 		children.add(k, new ArrayList<BK_YPXXFL>());
            	 	}
            	 }
		}
		// A null argument leaves an empty children list here.
		this.children = children;
		notifyDataSetChanged();
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent)
	{
		DrugViewHolder holder;
		// A new row is inflated only when there is nothing to recycle; otherwise the holder comes
		// back from the view's tag.
		if (null == convertView)
		{
			holder = new DrugViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.baike_expandable_listview_item, null);
			holder.titleView = (TextView) convertView.findViewById(R.id.tv_content);
			holder.arrowView = (ImageView) convertView.findViewById(R.id.img_right);
			holder.contentLayout = (RelativeLayout) convertView.findViewById(R.id.relativelayout_content);
			holder.ksLayout = (RelativeLayout) convertView.findViewById(R.id.relativelayout_ks);
			holder.ksLayout.setClickable(true);
			holder.ksView = (TextView) convertView.findViewById(R.id.tv_ks);
			convertView.setTag(holder);
		}
		else
		{
			holder = (DrugViewHolder) convertView.getTag();
		}
		// Every setting is made again on each bind because a recycled view may still hold another
		// row's state.
		holder.ksLayout.setVisibility(View.GONE);
		holder.contentLayout.setClickable(true);
		holder.arrowView.setVisibility(View.VISIBLE);
		// The selected state of the arrow follows whether the group is expanded.
		holder.arrowView.setSelected(isExpanded);
		// A null category name shows as empty text; the name is HTML-unescaped before display.
		String title = groups.get(groupPosition).YPFLMC == null ? "" : groups.get(groupPosition).YPFLMC;
		holder.titleView.setText(HtmlTextUtils.unescapeHtml(title));
		// A new listener is made on each bind so a recycled view reports its current position and
		// expansion state.
		holder.contentLayout.setOnClickListener(new GroupClickListener3(this, groupPosition, isExpanded));
		return convertView;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent)
	{
		DrugViewHolder holder;
		if (null == convertView)
		{
			holder = new DrugViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.baike_expandable_listview_child_item, null);
			holder.titleView = (TextView) convertView.findViewById(R.id.tv_content);
			holder.arrowView = (ImageView) convertView.findViewById(R.id.img_right);
			holder.contentLayout = (RelativeLayout) convertView.findViewById(R.id.relativelayout_content);
			holder.ksLayout = (RelativeLayout) convertView.findViewById(R.id.relativelayout_ks);
			holder.ksView = (TextView) convertView.findViewById(R.id.tv_ks);
			convertView.setTag(holder);
		}
		else
		{
			holder = (DrugViewHolder) convertView.getTag();
		}
		holder.ksLayout.setVisibility(View.GONE);
		holder.ksLayout.setClickable(false);
		holder.contentLayout.setClickable(true);
		// INVISIBLE rather than GONE keeps the arrow's space, so child titles line up with group
		// titles.
		holder.arrowView.setVisibility(View.INVISIBLE);
		
		// A null child list or a null name both give empty text.
		String title = children.get(groupPosition) == null ? "" : children.get(groupPosition).get(childPosition).YPXXFLMC == null ? "" 
				: children.get(groupPosition).get(childPosition).YPXXFLMC;
		holder.titleView.setText(HtmlTextUtils.unescapeHtml(title));
		holder.contentLayout.setOnClickListener(new ChildClickListener4(this, groupPosition, childPosition));
		return convertView;
	}

	private class DrugViewHolder
	{
		private TextView titleView;
		private ImageView arrowView;
		private RelativeLayout contentLayout;
		private RelativeLayout ksLayout;
		private TextView ksView;
	}
	
}
