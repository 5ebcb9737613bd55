/*
 * Binds a list of blood sugar records to history rows and groups them by calendar day by comparing
 * each record's yyyy-MM-dd with its neighbours. The date label shows only on the first row of a
 * day, and the divider below a row shows only on the last row of a day. For available records, the
 * trend result sets the state icon and the value colour, and the meal timing sets the meal icon.
 * Unavailable records are drawn in grey and hide the "more" icon. Tapping "more" goes through a
 * BloodSugarItemClickListener that reads itemClickListener at click time.
 */
package cn.com.lanrerex.kkzx.devices.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.lanrerex.kkzx.devices.R;
import cn.com.lanrerex.kkzx.devices.chart.DateUtils;
import cn.com.lanrerex.kkzx.devices.chart.HistoryItemStyler;
import cn.com.lanrerex.kkzx.devices.dbModels.BloodSugar;
import cn.com.lanrerex.kkzx.devices.enums.DeviceAvailabilityFlag;
import cn.com.lanrerex.kkzx.devices.enums.InputSource;
import cn.com.lanrerex.kkzx.devices.enums.MealTiming;
import cn.com.lanrerex.kkzx.devices.enums.TrendDirection;

import java.util.ArrayList;
import java.util.List;

/**
 * 血糖历史记录适配器
 */
public class BloodSugarHistoryAdapter extends BaseAdapter {

    /**
     * Used only to inflate rows and load drawables.
     */
    private Context context;
    /**
     * Never null: both the constructor and the setter substitute an empty list, so getCount and
     * getView need no null check. Grouping compares only adjacent records, so same-day records are
     * grouped only when they sit next to each other.
     */
    private List<BloodSugar> bloodSugarList;

    /**
     * Package-private so BloodSugarItemClickListener can read it when a click happens; it may be
     * null, and that class checks for it.
     */
    OnItemClickListener itemClickListener;

    public BloodSugarHistoryAdapter(Context context, List<BloodSugar> bloodSugarList, OnItemClickListener onItemClickListener) {
        this.context = context;
        this.bloodSugarList = bloodSugarList == null ? new ArrayList<BloodSugar>() : bloodSugarList;
        this.itemClickListener = onItemClickListener;
    }

    public List<BloodSugar> getBloodSugarList() {
        return bloodSugarList;
    }

    /**
     * Swaps the backing list without calling notifyDataSetChanged, so the list view keeps its old
     * rows until that is called.
     */
    public void setBloodSugarList(List<BloodSugar> list) {
        this.bloodSugarList = list == null ? new ArrayList<BloodSugar>() : list;
    }

    @Override
    public int getCount() {
        return bloodSugarList.size();
    }

    @Override
    public Object getItem(int i) {
        return bloodSugarList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The row position doubles as the id, so ids are not stable across list changes.
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // A new holder is built only when the row is inflated; recycled rows reuse the holder
        // stored as their tag, so every field below must be reset on each bind.
        if (view == null) {
            holder = new ViewHolder();
            // Inflating with a null parent drops the layout parameters of the item layout's root.
            view = LayoutInflater.from(context).inflate(R.layout.device_layout_fragment_device_bloodsugar_history_item, null);
            holder.dateTv = (TextView) view.findViewById(R.id.blood_sugar_history_item_date_tv);
            holder.stateImgv = (ImageView) view.findViewById(R.id.blood_sugar_history_item_state_imgv);
            holder.timeTv = (TextView) view.findViewById(R.id.blood_sugar_history_item_time_tv);
            holder.typeTv = (TextView) view.findViewById(R.id.blood_sugar_history_item_type_tv);
            holder.moreImgv = (ImageView) view.findViewById(R.id.blood_sugar_history_item_more_imgv);
            holder.valueTv = (TextView) view.findViewById(R.id.blood_sugar_history_item_value_tv);
            holder.unitTv = (TextView) view.findViewById(R.id.blood_sugar_history_item_unit_tv);
            holder.meatypeTv = (TextView) view.findViewById(R.id.blood_sugar_history_item_meatype_tv);
            holder.belowImgv = view.findViewById(R.id.blood_sugar_history_item_below_imgv);

            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // Position 0 is checked first, so a one-row list takes this branch and shows both its date
        // and its divider. Example with days A, A, B: row 0 hides its divider, row 1 hides its
        // date and shows its divider, and row 2 shows its date and its divider.
        if (position == 0) {
            holder.dateTv.setVisibility(View.VISIBLE);
            // Meadate is parsed as a long timestamp; a non-numeric value throws
            // NumberFormatException. The size check keeps position + 1 in range.
            if (bloodSugarList.size() > 1 && DateUtils.formatDate(Long.parseLong(bloodSugarList.get(position).getMeadate()), "yyyy-MM-dd")
                    .equals(DateUtils.formatDate(Long.parseLong(bloodSugarList.get(position + 1).getMeadate()), "yyyy-MM-dd"))) {
                setDividerVisible(holder.belowImgv, false);
            } else {
                setDividerVisible(holder.belowImgv, true);
            }
        } else if (position == bloodSugarList.size() - 1) {
            setDividerVisible(holder.belowImgv, true);
            if (bloodSugarList.size() > 1 && DateUtils.formatDate(Long.parseLong(bloodSugarList.get(position).getMeadate()), "yyyy-MM-dd")
                    .equals(DateUtils.formatDate(Long.parseLong(bloodSugarList.get(position - 1).getMeadate()), "yyyy-MM-dd"))) {
                holder.dateTv.setVisibility(View.GONE);
            } else {
                holder.dateTv.setVisibility(View.VISIBLE);
            }
        } else {
            // Middle rows are neither first nor last, so both position - 1 and position + 1 are
            // valid indexes.
            if (DateUtils.formatDate(Long.parseLong(bloodSugarList.get(position).getMeadate()), "yyyy-MM-dd")
                    .equals(DateUtils.formatDate(Long.parseLong(bloodSugarList.get(position - 1).getMeadate()), "yyyy-MM-dd"))) {
                holder.dateTv.setVisibility(View.GONE);
                if (DateUtils.formatDate(Long.parseLong(bloodSugarList.get(position).getMeadate()), "yyyy-MM-dd")
                        .equals(DateUtils.formatDate(Long.parseLong(bloodSugarList.get(position + 1).getMeadate()), "yyyy-MM-dd"))) {
                    setDividerVisible(holder.belowImgv, false);
                } else {
                    setDividerVisible(holder.belowImgv, true);
                }

            } else {
                holder.dateTv.setVisibility(View.VISIBLE);
                if (DateUtils.formatDate(Long.parseLong(bloodSugarList.get(position).getMeadate()), "yyyy-MM-dd")
                        .equals(DateUtils.formatDate(Long.parseLong(bloodSugarList.get(position + 1).getMeadate()), "yyyy-MM-dd"))) {
                    setDividerVisible(holder.belowImgv, false);
                } else {
                    setDividerVisible(holder.belowImgv, true);
                }
            }
        }

        // The text is set even when the label is hidden; visibility alone decides whether the day
        // appears.
        holder.dateTv.setText(DateUtils.formatDate(Long.parseLong(bloodSugarList.get(position).getMeadate()), "MM-dd"));
        holder.timeTv.setText(DateUtils.formatDate(Long.parseLong(bloodSugarList.get(position).getMeadate()), "HH:mm"));
        InputSource inputSource = InputSource.fromCode(bloodSugarList.get(position).getInputFlag());
        holder.typeTv.setText(inputSource.getLabel());

        // The flag string is compared with the AVAILABLE label; a null flag throws
        // NullPointerException.
        if (bloodSugarList.get(position).getAvailableFlag().equals(DeviceAvailabilityFlag.AVAILABLE.getLabel())) {
            final TrendDirection trendDirection = TrendDirection.fromSymbol(bloodSugarList.get(position).getResult());
            // Only LOW, NORMAL and HIGH are handled; any other value leaves the icon and colour
            // the recycled row already had.
            switch (trendDirection) {
                case LOW:
                    holder.stateImgv.setImageResource(R.drawable.device_imgv_blood_sugar_history_state_low);
                    holder.valueTv.setTextColor(Color.parseColor("#d9d760"));
                    break;
                case NORMAL:
                    holder.stateImgv.setImageResource(R.drawable.device_imgv_blood_sugar_history_state_normal);
                    holder.valueTv.setTextColor(Color.parseColor("#84cb3e"));
                    break;
                case HIGH:
                    holder.stateImgv.setImageResource(R.drawable.device_imgv_blood_sugar_history_state_high);
                    holder.valueTv.setTextColor(Color.parseColor("#ff6971"));
                    break;
            }

            // Resets the unit colour, because a recycled row may still carry the grey from the
            // unavailable branch.
            holder.unitTv.setTextColor(Color.parseColor("#4D4D4D"));

            Drawable drawable;
            // Every meal-type code other than the empty-stomach code, including an empty one, gets
            // the post-meal icon. A null code throws here, before the empty check further down.
            if (bloodSugarList.get(position).getMeatype().equals(MealTiming.EMPTY_STOMACH.getCode())) {
                drawable = context.getResources().getDrawable(R.drawable.device_imgv_blood_sugar_history_empty_stomach_normal);
            } else {
                drawable = context.getResources().getDrawable(R.drawable.device_imgv_blood_sugar_history_post_meal_normal);
            }
            // setCompoundDrawables uses the drawable's bounds as given, so without setBounds the
            // icon would have zero size.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            holder.meatypeTv.setCompoundDrawables(drawable, null, null, null);
            holder.meatypeTv.setTextColor(Color.parseColor("#4D4D4D"));
            // Only available rows expose the "more" icon, so only they can trigger the item click.
            holder.moreImgv.setVisibility(View.VISIBLE);
        } else {
            // Unavailable records skip the trend lookup entirely and use the grey state icon and
            // text colours.
            holder.stateImgv.setImageResource(R.drawable.device_imgv_blood_sugar_history_state_unavailable);
            holder.valueTv.setTextColor(Color.parseColor("#b3b3b3"));
            holder.unitTv.setTextColor(Color.parseColor("#b3b3b3"));

            Drawable drawable;
            if (bloodSugarList.get(position).getMeatype().equals(MealTiming.EMPTY_STOMACH.getCode())) {
                drawable = context.getResources().getDrawable(R.drawable.device_imgv_blood_sugar_history_empty_stomach_abnormal);
            } else {
                drawable = context.getResources().getDrawable(R.drawable.device_imgv_blood_sugar_history_post_meal_abnormal);
            }
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            holder.meatypeTv.setCompoundDrawables(drawable, null, null, null);
            holder.meatypeTv.setTextColor(Color.parseColor("#b3b3b3"));
            holder.moreImgv.setVisibility(View.GONE);
        }

        // An empty value shows as blank text.
        holder.valueTv.setText(TextUtils.isEmpty(bloodSugarList.get(position).getValue()) ? "" : bloodSugarList.get(position).getValue() + "");
        // The meal-type label is looked up only for a non-empty code; an empty code shows blank
        // text.
        holder.meatypeTv.setText(TextUtils.isEmpty(bloodSugarList.get(position).getMeatype()) ? "" : MealTiming.fromCode(bloodSugarList.get(position).getMeatype()).getLabel());
        // A new listener is made on every bind, so a recycled view reports the position it
        // currently shows rather than the one it was first bound to.
        holder.moreImgv.setOnClickListener(new BloodSugarItemClickListener(this, position));

        return view;
    }

    /**
     * Passes the divider view and the wanted visibility to HistoryItemStyler, together with the
     * adapter's context.
     */
    void setDividerVisible(final View belowImgv, final boolean visible) {
        HistoryItemStyler.styleHistoryItem(context, belowImgv, visible);
    }

    /**
     * Caches the child views of one row so that findViewById runs once per inflated view.
     */
    private class ViewHolder {
        private TextView dateTv;
        private ImageView stateImgv;
        private TextView timeTv;
        private TextView typeTv;
        private ImageView moreImgv;
        private TextView valueTv;
        private TextView unitTv;
        private TextView meatypeTv;
        private View belowImgv;
    }

    /**
     * Receives the tapped "more" icon and the row position it was bound to.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
