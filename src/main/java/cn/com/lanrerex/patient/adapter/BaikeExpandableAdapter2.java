/*
 * Backs a two-level expandable list in which each group is a category row and each child is a
 * baike item row, with the child lists kept index-aligned to the groups. The constructor pads the
 * child lists so each group index has a non-null list. The view methods bind rows from these lists
 * and attach per-row click listeners that hand the positions back to the two callback interfaces.
 * In department-label mode, a group row shows its department name only where its deptId starts a
 * new run compared with the previous group.
 */
package cn.com.lanrerex.patient.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.lanrerex.patient.entity.BaikeItem;
import cn.com.lanrerex.patient.entity.CategoryItem;

import com.lanrerex.kkol.R;

import java.util.ArrayList;
import java.util.List;

public class BaikeExpandableAdapter2 extends BaseExpandableListAdapter {
    private Context context;

    private List<CategoryItem> groups;
    /**
     * Index i holds the children of groups.get(i); the constructor guarantees a non-null list for
     * every group index that existed at construction time.
     */
    private List<ArrayList<BaikeItem>> children;

    /**
     * Text color for child rows, read from resources once in the constructor.
     */
    private int defaultColor;

    /**
     * Read by GroupClickListener2 and ChildClickListener3 at click time; a null listener makes
     * those clicks do nothing.
     */
    OnGroupClickListener groupClickListener;
    OnChildClickListener childClickListener;

    private String[] titles = null;
    
    // 用于是否是科室展示
    private boolean showKsLabel = false;
    

    public BaikeExpandableAdapter2(Context context, List<CategoryItem> groups,
            List<ArrayList<BaikeItem>> children, String[] titles, OnGroupClickListener groupClickListener,
            OnChildClickListener childClickListener, boolean showKsLabel) {
        this.context = context;
        this.groups = groups == null ? new ArrayList<CategoryItem>() : groups;

        // A null children list is replaced by one empty list per group.
        if (children == null) {
            children = new ArrayList<ArrayList<BaikeItem>>();
            for (int i = 0, len = this.groups.size(); i < len; i++) {
                children.add(new ArrayList<BaikeItem>());
            }
        } else {
            // Otherwise the caller's list is changed in place: null entries become empty lists and
            // missing trailing entries are appended. Example: 3 groups with children [null] gives
            // [[], [], []]; entries beyond the group count are left as they are.
            for (int i = 0, len = this.groups.size(), childCount = children.size(); i < len; i++) {
                if (i < childCount) {
                    if (children.get(i) == null) {
                        children.set(i, new ArrayList<BaikeItem>());
                    }
                } else {
                    // Here i always equals the list's current size, because every lower index was
                    // already present or was appended earlier in this loop, so this add appends.
                    children.add(i, new ArrayList<BaikeItem>());
                }
            }
        }

        this.children = children;
        this.titles = titles;

        this.groupClickListener = groupClickListener;
        this.childClickListener = childClickListener;

        // Any failure while reading the color resource falls back to Color.DKGRAY.
        try {
            this.defaultColor = context.getResources().getColor(R.color.color_6E6E6F);
        } catch (Exception e) {
            this.defaultColor = Color.DKGRAY;
        }
        
        // 用于是否是科室展示
        this.showKsLabel = showKsLabel;
    }

    @Override
    public int getGroupCount() {

        return groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {

        // Requires children to have an entry at groupPosition, which the constructor's padding
        // provides.
        return children.get(groupPosition).size();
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

        return childPosition;
    }

    @Override
    public boolean hasStableIds() {

        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {

        return true;
    }

    public List<CategoryItem> getGroups() {
        return groups;
    }

    /**
     * Takes the reference as given, without the null handling or child padding that the
     * constructor applies and without notifying the list, so the caller must keep children
     * index-aligned.
     */
    public void setGroups(List<CategoryItem> groups) {
        this.groups = groups;
    }

    public List<ArrayList<BaikeItem>> getChildren() {
        return children;
    }

    /**
     * As with setGroups, the reference is taken as is and no change notification is sent.
     */
    public void setChildren(ArrayList<ArrayList<BaikeItem>> children) {
        this.children = children;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        BaikeViewHolder holder;
        if (convertView == null) {
            holder = new BaikeViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.baike_expandable_listview_item, null);
            holder.contentView = (TextView) convertView.findViewById(R.id.tv_content);
            holder.arrowView = (ImageView) convertView.findViewById(R.id.img_right);
            holder.contentLayout = (RelativeLayout) convertView.findViewById(R.id.relativelayout_content);
            // 科室标签
            holder.ksLayout = (RelativeLayout) convertView.findViewById(R.id.relativelayout_ks);
            // Marked clickable so the label takes taps itself; child rows set this back to false
            // on the same holder field.
            holder.ksLayout.setClickable(true);
            holder.ksView = (TextView) convertView.findViewById(R.id.tv_ks);
            convertView.setTag(holder);
        } else {
            holder = (BaikeViewHolder) convertView.getTag();
        }

        // 展示科室信息时，deptId与上一组不同才显示科室标签
        if (showKsLabel) {
            // Rules: the first group shows the label; a group with an empty deptId hides it;
            // otherwise the label shows unless the previous group has the same non-empty deptId.
            // Example with deptIds A, A, B: shown, hidden, shown. Visibility is set on every path
            // because recycled rows keep their last state.
            if (groupPosition - 1 >=0) {
                if (!TextUtils.isEmpty(groups.get(groupPosition).deptId)) {
                    if (!TextUtils.isEmpty(groups.get(groupPosition - 1).deptId)) {
                        if (groups.get(groupPosition).deptId.equals(groups.get(groupPosition - 1).deptId)) {
                            holder.ksLayout.setVisibility(View.GONE);
                        } else {
                            holder.ksLayout.setVisibility(View.VISIBLE);
                        }
                    }
                    else {
                        holder.ksLayout.setVisibility(View.VISIBLE);
                    }
                }
                else {
                    holder.ksLayout.setVisibility(View.GONE);
                }
            }
            else {
                holder.ksLayout.setVisibility(View.VISIBLE);
            }
            
            // An empty deptName overrides the rules above and hides the label.
            if (TextUtils.isEmpty(groups.get(groupPosition).deptName)) {
                holder.ksLayout.setVisibility(View.GONE);
                holder.ksView.setText("");
            }
            else {
                holder.ksView.setText(groups.get(groupPosition).deptName);
            }
        } 
        else {
            // When department mode is off, the label is hidden for every group.
            holder.ksLayout.setVisibility(View.GONE);
        }
        
        holder.contentLayout.setClickable(true);
        holder.arrowView.setVisibility(View.VISIBLE);
        // isExpanded is passed to setSelected so the arrow image can differ between open and
        // closed groups.
        holder.arrowView.setSelected(isExpanded);
        holder.contentView.setText((groups.get(groupPosition).name == null ? "" : groups.get(groupPosition).name));
        // A new listener is made on each bind because it captures this row's position and expanded
        // state; a recycled view would otherwise report the values of its earlier row.
        holder.contentLayout.setOnClickListener(new GroupClickListener2(this, groupPosition, isExpanded));
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        BaikeViewHolder holder;
        if (convertView == null) {
            holder = new BaikeViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.baike_expandable_listview_child_item, null);
            holder.contentView = (TextView) convertView.findViewById(R.id.tv_content);
            holder.arrowView = (ImageView) convertView.findViewById(R.id.img_right);
            holder.contentLayout = (RelativeLayout) convertView.findViewById(R.id.relativelayout_content);
            
            // 科室标签
            holder.ksLayout = (RelativeLayout) convertView.findViewById(R.id.relativelayout_ks);
            holder.ksView = (TextView) convertView.findViewById(R.id.tv_ks);
            convertView.setTag(holder);
        } else {
            holder = (BaikeViewHolder) convertView.getTag();
        }

        // Child rows always hide the department label and clear the clickability that group
        // binding sets.
        holder.ksLayout.setVisibility(View.GONE);
        holder.ksLayout.setClickable(false);
        holder.contentLayout.setClickable(true);
        // INVISIBLE keeps the arrow's space in the layout, unlike GONE.
        holder.arrowView.setVisibility(View.INVISIBLE);
        holder.contentView.setTextColor(defaultColor);
        // Shows empty text when the group's child list is null or the item's name is null.
        holder.contentView.setText((children.get(groupPosition) == null ? "" : (children.get(groupPosition).get(childPosition).name == null ? "" : children
                .get(groupPosition).get(childPosition).name)));
        // A per-bind listener that captures both positions, as for group rows.
        holder.contentLayout.setOnClickListener(new ChildClickListener3(this, groupPosition, childPosition));
        return convertView;
    }

    /**
     * Kept in the row's tag so recycled rows skip findViewById; group rows and child rows both use
     * it.
     */
    private class BaikeViewHolder {
        private TextView contentView; //内容
        private ImageView arrowView;
        private RelativeLayout contentLayout;
        private RelativeLayout ksLayout; // 科室展示
        private TextView ksView;
    }

    /**
     * Receives the group position and the expanded state captured when the row was last bound;
     * GroupClickListener2 passes null for the view.
     */
    public interface OnGroupClickListener {

        public void onGroupClick(int groupPosition, boolean isExpanded, View view);
    }

    /**
     * Receives the group and child positions of a tapped child row.
     */
    public interface OnChildClickListener {

        public void onChildClick(int groupPosition, int childPosition);
    }

}
