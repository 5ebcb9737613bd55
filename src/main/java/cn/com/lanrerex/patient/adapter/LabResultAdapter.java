/*
 * Shows lab result rows on alternating backgrounds. Each row has a name, a result, and an optional
 * reference range, unit and up or down flag. getView ignores convertView: it builds one view per
 * position and keeps it in viewCache, so each position always gets its own view back. details and
 * callback are package-private and are read by LabItemClickListener.
 */
package cn.com.lanrerex.patient.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import cn.com.lanrerex.patient.reflect.DAJYDDetail;

import com.lanrerex.kkol.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：检验结果的listview的Adapter
 *
 */
public class LabResultAdapter extends BaseAdapter {
    /**
     * Entries are never removed, not even by setDetails. The cache grows to the largest position
     * shown, and a position always reuses its first view.
     */
    private SparseArray<View> viewCache;
    private View.OnClickListener clickListener = new LabItemClickListener(this);
    private Activity activity;
    List<DAJYDDetail> details;
    /**
     * May be null, in which case LabItemClickListener does nothing.
     */
    ItemClickCallback callback;

    //向上向下的详情标识图
    private Drawable downIcon, upIcon;

    public LabResultAdapter(Activity activity, List<DAJYDDetail> list, ItemClickCallback callback) {
        this.activity = activity;
        this.details = list == null ? new ArrayList<DAJYDDetail>() : list;
        viewCache = new SparseArray<View>();
        this.callback = callback;
        //列表使用的图标
        downIcon = activity.getResources().getDrawable(R.drawable.ic_down);
        // Both icons are loaded once and shared by every row's flag view.
        upIcon = activity.getResources().getDrawable(R.drawable.ic_up);


    }

    public void setDetails(List<DAJYDDetail> details) {
        // A null list becomes an empty one, so getCount returns 0.
        this.details = details == null ? new ArrayList<DAJYDDetail>() : details;
        notifyDataSetChanged();
    }

    /**
     * Returns the live list, so edits made through it show once the adapter is notified.
     */
    public List<DAJYDDetail> getDetails() {
        if (details == null)
            details = new ArrayList<DAJYDDetail>();
        return details;
    }

    @Override
    public int getCount() {
        return details.size();
    }

    @Override
    public Object getItem(int position) {
        return details.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View rowView = viewCache.get(position);
        ViewHolder holder;
        if (null == rowView) {
            rowView = LayoutInflater.from(activity).inflate(R.layout.item_laboratory_lv, null);
            holder = new ViewHolder();
            holder.row = (TableRow) rowView.findViewById(R.id.tablerow_name);
            // LabItemClickListener reads this tag as the index. It is set only when the row is
            // created, which still holds because a cached row always belongs to the same position.
            holder.row.setTag(Integer.valueOf(position));
            holder.nameView = (TextView) rowView.findViewById(R.id.tv_name);
            holder.rangeLayout = (LinearLayout) rowView.findViewById(R.id.layout_range);
            holder.rangeView = (TextView) rowView.findViewById(R.id.tv_range);
            holder.resultView = (TextView) rowView.findViewById(R.id.tv_jgz);
            holder.flagView = (TextView) rowView.findViewById(R.id.tv_flag);
            holder.unitLayout = (LinearLayout) rowView.findViewById(R.id.layout_unit);
            holder.unitView = (TextView) rowView.findViewById(R.id.tv_unit);
            rowView.setTag(holder);
            viewCache.put(position, rowView);
        } else {
            holder = (ViewHolder) rowView.getTag();
        }

        //设置背景颜色
        if (position % 2 == 0) {
            rowView.setBackgroundColor(Color.WHITE);
        } else {
            rowView.setBackgroundColor(0xfff7f8fc);
        }

        DAJYDDetail detail = details.get(position);

        // Each text falls back to "" when the detail or its field is null.
        holder.nameView.setText(detail == null ? "" : detail.getXMMC() == null ? "" : detail.getXMMC());

        String range = detail == null ? "" : detail.getCKFW() == null ? "" : detail.getCKFW();

        holder.rangeView.setText(range);
        // The range row is hidden when range is empty, including when the detail is null.
        holder.rangeLayout.setVisibility(TextUtils.isEmpty(range) ? View.GONE : View.VISIBLE);

        String result = detail == null ? "" : detail.getJYJG() == null ? "" : detail.getJYJG();
        holder.resultView.setText(result);

        holder.unitView.setText(detail == null ? "" : detail.getJLDW() == null ? "" : detail.getJLDW());
        // Checks the text just set, so the unit row hides when getJLDW is null or empty.
        holder.unitLayout.setVisibility(TextUtils.isEmpty(holder.unitView.getText()) ? View.GONE : View.VISIBLE);

        String flag = detail == null ? "" : detail.getTSXX() == null ? "" : detail.getTSXX();

        // An up arrow in getTSXX shows upIcon and colors the result color_DA516B. A down arrow
        // shows downIcon with color_52BC8B. Any other value hides the flag and uses color_656565.
        // Every branch sets the text color, so a rebound row never keeps an old color.
        if ("↑".equals(flag)) {
            holder.flagView.setVisibility(View.VISIBLE);
            holder.resultView.setTextColor(activity.getResources().getColor(R.color.color_DA516B));
            holder.flagView.setCompoundDrawablesWithIntrinsicBounds(upIcon, null, null, null);
        } else if ("↓".equals(flag)) {
            holder.flagView.setVisibility(View.VISIBLE);
            holder.flagView.setCompoundDrawablesWithIntrinsicBounds(downIcon, null, null, null);
            holder.resultView.setTextColor(activity.getResources().getColor(R.color.color_52BC8B));
        } else {
            holder.flagView.setVisibility(View.GONE);
            holder.resultView.setTextColor(activity.getResources().getColor(R.color.color_656565));
        }

        return rowView;
    }

    public class ViewHolder {
        public TableRow row;
        public TextView nameView;
        public LinearLayout rangeLayout;
        public TextView rangeView, resultView, flagView;
        public LinearLayout unitLayout;
        public TextView unitView;
    }

    /**
     * Receives the clicked row's index, its detail and the whole current list.
     */
    public interface ItemClickCallback {
        public void onItemClick(int position, DAJYDDetail detail, List<DAJYDDetail> details);
    }
}
