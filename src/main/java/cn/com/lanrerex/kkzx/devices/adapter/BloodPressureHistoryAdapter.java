/*
 * Binds a list of BloodPressure records to rows of a list view, reusing row views through a
 * ViewHolder kept in each view's tag. For each row, getView decides whether to show the date label
 * and the divider by comparing the record's calendar day with its neighbours. It then fills in
 * date, time, source label and the reading, and picks an icon and colors from the blood pressure
 * level and the availability flag. A MoreClickListener is attached to the more icon and forwards
 * the row position to the OnMoreClickListener given to the constructor. markUnavailable and
 * setRecords only change the data, so the rows change only when the list next rebinds them, for
 * example after notifyDataSetChanged().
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
import cn.com.lanrerex.kkzx.devices.dbModels.BloodPressure;
import cn.com.lanrerex.kkzx.devices.enums.BloodPressureLevel;
import cn.com.lanrerex.kkzx.devices.enums.DataSource;
import cn.com.lanrerex.kkzx.devices.enums.DeviceAvailability;
import cn.com.lanrerex.kkzx.devices.chart.DateUtils;
import cn.com.lanrerex.kkzx.devices.chart.HistoryItemStyler;

import java.util.ArrayList;
import java.util.List;

public class BloodPressureHistoryAdapter extends BaseAdapter {
    private Context context;
    /**
     * Never null once constructed, since both the constructor and setRecords replace null with an
     * empty list. The caller's list is kept by reference, so outside edits change what the rows
     * show.
     */
    private List<BloodPressure> records;
    /**
     * Package-private so that MoreClickListener can read it when a click happens; it may be null,
     * and MoreClickListener checks for that before calling it.
     */
    OnMoreClickListener listener;

    public BloodPressureHistoryAdapter(Context context,
                                       List<BloodPressure> records, OnMoreClickListener listener) {
        this.context = context;
        // Replacing null with an empty list lets getCount return 0 instead of throwing when no
        // history has been loaded.
        this.records = records == null ? new ArrayList<BloodPressure>()
                : records;
        this.listener = listener;
    }

    /**
     * Returns the live backing list rather than a copy, so changes made through it affect the rows
     * on the next redraw.
     */
    public List<BloodPressure> getRecords() {
        return records;
    }

    /**
     * Does not notify the list itself, so rows keep showing the old data until the caller triggers
     * a refresh. As in the constructor, a null list becomes an empty one.
     */
    public void setRecords(List<BloodPressure> records) {
        this.records = records == null ? new ArrayList<BloodPressure>()
                : records;
    }

    /**
     * The position must be within the list, or List.get throws IndexOutOfBoundsException. Once the
     * flag is set to the unavailable label, getView greys the row and hides its more icon the next
     * time it binds that row.
     */
    public void markUnavailable(int position) {
        this.records.get(position).setAvailableFlag(
                DeviceAvailability.UNAVAILABLE.getLabel());
    }

    /**
     * Receives the row position from MoreClickListener when the user taps a row's more icon.
     */
    public interface OnMoreClickListener {
        void onMoreClick(int position);
    }

    @Override
    public int getCount() {
        return records.size();
    }

    @Override
    public Object getItem(int position) {
        return records.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids are not stable when records are inserted or removed.
        return position;
    }

    /**
     * Suppresses the warning for Resources.getDrawable(int), which getView calls for the heart
     * icons.
     */
    @SuppressWarnings("deprecation")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A new row is inflated only when there is no recycled view. Passing null as the parent
        // means the layout's root layout_* attributes are not applied.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.device_layout_fragment_device_bloodpressure_history_item, null);
            holder.dateView = (TextView) convertView
                    .findViewById(R.id.blood_pressure_history_item_date_tv);
            holder.stateImage = (ImageView) convertView
                    .findViewById(R.id.blood_pressure_history_item_state_imgv);
            holder.timeView = (TextView) convertView
                    .findViewById(R.id.blood_pressure_history_item_time_tv);
            holder.typeView = (TextView) convertView
                    .findViewById(R.id.blood_pressure_history_item_type_tv);
            holder.moreImage = (ImageView) convertView
                    .findViewById(R.id.blood_pressure_history_item_more_imgv);
            holder.systolicDiastolicView = (TextView) convertView
                    .findViewById(R.id.blood_pressure_history_item_systolic_diastolic_tv);
            holder.systolicUnitView = (TextView) convertView
                    .findViewById(R.id.blood_pressure_history_item_systolic_unit_tv);
            holder.heartRateView = (TextView) convertView
                    .findViewById(R.id.blood_pressure_history_item_heartrate_tv);
            holder.dividerView = convertView
                    .findViewById(R.id.blood_pressure_history_item_below_imgv);
            // The holder is stored in the tag so that a recycled view skips all the findViewById
            // lookups below.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Show the date only on the first item of each day; the divider follows the last item of a day
        if (position == 0) {
            holder.dateView.setVisibility(View.VISIBLE);
            // With a single record there is no next row to compare with, so the divider is shown.
            if (records.size() > 1) {
                if (DateUtils
                        .format(Long.parseLong(records.get(position).getMeadate()),
                                "yyyy-MM-dd")
                        .equals(DateUtils
                                .format(Long.parseLong(records.get(position + 1)
                                                .getMeadate()),
                                        "yyyy-MM-dd"))) {
                    setViewVisibility(holder.dividerView, false);
                } else {
                    setViewVisibility(holder.dividerView, true);
                }
            } else {
                setViewVisibility(holder.dividerView, true);
            }
        } else if (position == records.size() - 1) {
            setViewVisibility(holder.dividerView, true);
            if (records.size() > 1) {
                if (DateUtils
                        .format(Long.parseLong(records.get(position).getMeadate()),
                                "yyyy-MM-dd")
                        .equals(DateUtils
                                .format(Long.parseLong(records.get(position - 1)
                                                .getMeadate()),
                                        "yyyy-MM-dd"))) {
                    holder.dateView.setVisibility(View.GONE);
                } else {
                    holder.dateView.setVisibility(View.VISIBLE);
                }
            } else {
                // Unreachable in practice, because a one-record list is handled by the position 0
                // branch, but it keeps the date visible.
                holder.dateView.setVisibility(View.VISIBLE);
            }
        } else {
            // Middle rows look at both neighbours: the previous record decides the date label and
            // the next record decides the divider. Both inner branches use the same divider rule.
            if (DateUtils
                    .format(Long.parseLong(records.get(position).getMeadate()),
                            "yyyy-MM-dd")
                    .equals(DateUtils
                            .format(Long.parseLong(records.get(position - 1)
                                            .getMeadate()),
                                    "yyyy-MM-dd"))) {
                holder.dateView.setVisibility(View.GONE);
                if (DateUtils
                        .format(Long.parseLong(records.get(position).getMeadate()),
                                "yyyy-MM-dd")
                        .equals(DateUtils
                                .format(Long.parseLong(records.get(position + 1)
                                                .getMeadate()),
                                        "yyyy-MM-dd"))) {
                    setViewVisibility(holder.dividerView, false);
                } else {
                    setViewVisibility(holder.dividerView, true);
                }
            } else {
                holder.dateView.setVisibility(View.VISIBLE);

                if (DateUtils
                        .format(Long.parseLong(records.get(position).getMeadate()),
                                "yyyy-MM-dd")
                        .equals(DateUtils
                                .format(Long.parseLong(records.get(position + 1)
                                                .getMeadate()),
                                        "yyyy-MM-dd"))) {
                    setViewVisibility(holder.dividerView, false);
                } else {
                    setViewVisibility(holder.dividerView, true);
                }
            }

        }
        // The text is set even when the label is hidden, because the view may be recycled and
        // later shown for a row that needs the date.
        holder.dateView
                .setText(DateUtils.format(
                        Long.parseLong(records.get(position).getMeadate()),
                        "MM-dd"));
        holder.timeView
                .setText(DateUtils.format(
                        Long.parseLong(records.get(position).getMeadate()),
                        "HH:mm"));
        // The record's input flag is mapped to a DataSource, and the label of that source is shown
        // as the record type.
        DataSource dataSource = DataSource.fromCode(records.get(position)
                .getInputFlag());
        holder.typeView.setText(dataSource.getLabel());
        // The level is stored as a string and must parse as an integer, or Integer.valueOf throws
        // NumberFormatException. A level matching none of the cases leaves the row's icon, colors
        // and more-icon visibility unchanged, so they keep the values of whichever row last used
        // this recycled view.
        switch (BloodPressureLevel.fromCode(Integer.valueOf(records.get(
                position).getBloodPressureLevel()))) {
            case LOW:
                // The record's flag is the receiver of equals, so it must not be null. An
                // available record gets the level's own icon and systolic/diastolic color, dark
                // unit and heart-rate text, the normal heart icon and a visible more icon.
                if (records
                        .get(position)
                        .getAvailableFlag()
                        .equals(DeviceAvailability.AVAILABLE
                                .getLabel())) {
                    holder.stateImage
                            .setImageResource(R.drawable.device_imgv_blood_pressure_history_state_low);
                    holder.systolicDiastolicView.setTextColor(Color
                            .parseColor("#79A6CF"));
                    holder.systolicUnitView.setTextColor(Color
                            .parseColor("#4D4D4D"));
                    Drawable drawable = context
                            .getResources()
                            .getDrawable(
                                    R.drawable.device_imgv_blood_pressure_history_heart_normal);
                    // setCompoundDrawables uses the drawable's existing bounds, unlike the
                    // WithIntrinsicBounds variant. Without these bounds the heart icon would have
                    // zero size and not appear.
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                            drawable.getMinimumHeight());
                    holder.heartRateView.setCompoundDrawables(drawable, null,
                            null, null);
                    holder.heartRateView
                            .setTextColor(Color.parseColor("#4D4D4D"));
                    holder.moreImage.setVisibility(View.VISIBLE);
                } else {
                    // An unavailable record is greyed out: a gray cancel icon for this level,
                    // #b3b3b3 text, the abnormal heart icon, and a hidden more icon, so no further
                    // action can be started from the row.
                    holder.stateImage
                            .setImageResource(R.drawable.device_cancel_gray_01);
                    holder.systolicDiastolicView.setTextColor(Color
                            .parseColor("#b3b3b3"));
                    holder.systolicUnitView.setTextColor(Color
                            .parseColor("#b3b3b3"));
                    Drawable drawable = context
                            .getResources()
                            .getDrawable(
                                    R.drawable.device_imgv_blood_pressure_history_heart_abnormal);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                            drawable.getMinimumHeight());
                    holder.heartRateView.setCompoundDrawables(drawable, null,
                            null, null);
                    holder.heartRateView
                            .setTextColor(Color.parseColor("#b3b3b3"));
                    holder.moreImage.setVisibility(View.GONE);
                }
                break;
            // Same structure as LOW; only the state icon, the systolic/diastolic color and the
            // gray cancel icon differ.
            case NORMAL:
                if (records
                        .get(position)
                        .getAvailableFlag()
                        .equals(DeviceAvailability.AVAILABLE
                                .getLabel())) {
                    holder.stateImage
                            .setImageResource(R.drawable.device_imgv_blood_pressure_history_state_normal);
                    holder.systolicDiastolicView.setTextColor(Color
                            .parseColor("#a7ca6e"));
                    holder.systolicUnitView.setTextColor(Color
                            .parseColor("#4D4D4D"));
                    Drawable drawable = context
                            .getResources()
                            .getDrawable(
                                    R.drawable.device_imgv_blood_pressure_history_heart_normal);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                            drawable.getMinimumHeight());
                    holder.heartRateView.setCompoundDrawables(drawable, null,
                            null, null);
                    holder.heartRateView
                            .setTextColor(Color.parseColor("#4D4D4D"));
                    holder.moreImage.setVisibility(View.VISIBLE);
                } else {
                    holder.stateImage
                            .setImageResource(R.drawable.device_cancel_gray_02);
                    holder.systolicDiastolicView.setTextColor(Color
                            .parseColor("#b3b3b3"));
                    holder.systolicUnitView.setTextColor(Color
                            .parseColor("#b3b3b3"));
                    Drawable drawable = context
                            .getResources()
                            .getDrawable(
                                    R.drawable.device_imgv_blood_pressure_history_heart_abnormal);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                            drawable.getMinimumHeight());
                    holder.heartRateView.setCompoundDrawables(drawable, null,
                            null, null);
                    holder.heartRateView
                            .setTextColor(Color.parseColor("#b3b3b3"));
                    holder.moreImage.setVisibility(View.GONE);
                }
                break;
            // Same structure as LOW, with its own state icon, reading color and gray cancel icon.
            case HIGH_NORMAL:
                if (records
                        .get(position)
                        .getAvailableFlag()
                        .equals(DeviceAvailability.AVAILABLE
                                .getLabel())) {
                    holder.stateImage
                            .setImageResource(R.drawable.device_imgv_blood_pressure_history_state_normal_high);
                    holder.systolicDiastolicView.setTextColor(Color
                            .parseColor("#7fa929"));
                    holder.systolicUnitView.setTextColor(Color
                            .parseColor("#4D4D4D"));
                    Drawable drawable = context
                            .getResources()
                            .getDrawable(
                                    R.drawable.device_imgv_blood_pressure_history_heart_normal);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                            drawable.getMinimumHeight());
                    holder.heartRateView.setCompoundDrawables(drawable, null,
                            null, null);
                    holder.heartRateView
                            .setTextColor(Color.parseColor("#4D4D4D"));
                    holder.moreImage.setVisibility(View.VISIBLE);
                } else {
                    holder.stateImage
                            .setImageResource(R.drawable.device_cancel_gray_03);
                    holder.systolicDiastolicView.setTextColor(Color
                            .parseColor("#b3b3b3"));
                    holder.systolicUnitView.setTextColor(Color
                            .parseColor("#b3b3b3"));
                    Drawable drawable = context
                            .getResources()
                            .getDrawable(
                                    R.drawable.device_imgv_blood_pressure_history_heart_abnormal);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                            drawable.getMinimumHeight());
                    holder.heartRateView.setCompoundDrawables(drawable, null,
                            null, null);
                    holder.heartRateView
                            .setTextColor(Color.parseColor("#b3b3b3"));
                    holder.moreImage.setVisibility(View.GONE);
                }
                break;
            // Same structure as LOW, with its own state icon, reading color and gray cancel icon.
            case MID_HIGH:
                if (records
                        .get(position)
                        .getAvailableFlag()
                        .equals(DeviceAvailability.AVAILABLE
                                .getLabel())) {
                    holder.stateImage
                            .setImageResource(R.drawable.device_imgv_blood_pressure_history_state_mid_high);
                    holder.systolicDiastolicView.setTextColor(Color
                            .parseColor("#e98587"));
                    holder.systolicUnitView.setTextColor(Color
                            .parseColor("#4D4D4D"));
                    Drawable drawable = context
                            .getResources()
                            .getDrawable(
                                    R.drawable.device_imgv_blood_pressure_history_heart_normal);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                            drawable.getMinimumHeight());
                    holder.heartRateView.setCompoundDrawables(drawable, null,
                            null, null);
                    holder.heartRateView
                            .setTextColor(Color.parseColor("#4D4D4D"));
                    holder.moreImage.setVisibility(View.VISIBLE);
                } else {
                    holder.stateImage
                            .setImageResource(R.drawable.device_cancel_gray_04);
                    holder.systolicDiastolicView.setTextColor(Color
                            .parseColor("#b3b3b3"));
                    holder.systolicUnitView.setTextColor(Color
                            .parseColor("#b3b3b3"));
                    Drawable drawable = context
                            .getResources()
                            .getDrawable(
                                    R.drawable.device_imgv_blood_pressure_history_heart_abnormal);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                            drawable.getMinimumHeight());
                    holder.heartRateView.setCompoundDrawables(drawable, null,
                            null, null);
                    holder.heartRateView
                            .setTextColor(Color.parseColor("#b3b3b3"));
                    holder.moreImage.setVisibility(View.GONE);
                }
                break;
            // Same structure as LOW, with its own state icon, reading color and gray cancel icon.
            case MODERRATELY_HIGH:
                if (records
                        .get(position)
                        .getAvailableFlag()
                        .equals(DeviceAvailability.AVAILABLE
                                .getLabel())) {
                    holder.stateImage
                            .setImageResource(R.drawable.device_imgv_blood_pressure_history_state_moderrately_high);
                    holder.systolicDiastolicView.setTextColor(Color
                            .parseColor("#e46166"));
                    holder.systolicUnitView.setTextColor(Color
                            .parseColor("#4D4D4D"));
                    Drawable drawable = context
                            .getResources()
                            .getDrawable(
                                    R.drawable.device_imgv_blood_pressure_history_heart_normal);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                            drawable.getMinimumHeight());
                    holder.heartRateView.setCompoundDrawables(drawable, null,
                            null, null);
                    holder.heartRateView
                            .setTextColor(Color.parseColor("#4D4D4D"));
                    holder.moreImage.setVisibility(View.VISIBLE);
                } else {
                    holder.stateImage
                            .setImageResource(R.drawable.device_cancel_gray_05);
                    holder.systolicDiastolicView.setTextColor(Color
                            .parseColor("#b3b3b3"));
                    holder.systolicUnitView.setTextColor(Color
                            .parseColor("#b3b3b3"));
                    Drawable drawable = context
                            .getResources()
                            .getDrawable(
                                    R.drawable.device_imgv_blood_pressure_history_heart_abnormal);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                            drawable.getMinimumHeight());
                    holder.heartRateView.setCompoundDrawables(drawable, null,
                            null, null);
                    holder.heartRateView
                            .setTextColor(Color.parseColor("#b3b3b3"));
                    holder.moreImage.setVisibility(View.GONE);
                }
                break;
            // Same structure as LOW, with its own state icon, reading color and gray cancel icon.
            case SEVERE_HIGH:
                if (records
                        .get(position)
                        .getAvailableFlag()
                        .equals(DeviceAvailability.AVAILABLE
                                .getLabel())) {
                    holder.stateImage
                            .setImageResource(R.drawable.device_imgv_blood_pressure_history_state_severe_high);
                    holder.systolicDiastolicView.setTextColor(Color
                            .parseColor("#e74449"));
                    holder.systolicUnitView.setTextColor(Color
                            .parseColor("#4D4D4D"));
                    Drawable drawable = context
                            .getResources()
                            .getDrawable(
                                    R.drawable.device_imgv_blood_pressure_history_heart_normal);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                            drawable.getMinimumHeight());
                    holder.heartRateView.setCompoundDrawables(drawable, null,
                            null, null);
                    holder.heartRateView
                            .setTextColor(Color.parseColor("#4D4D4D"));
                    holder.moreImage.setVisibility(View.VISIBLE);
                } else {
                    holder.stateImage
                            .setImageResource(R.drawable.device_cancel_gray_06);
                    holder.systolicDiastolicView.setTextColor(Color
                            .parseColor("#b3b3b3"));
                    holder.systolicUnitView.setTextColor(Color
                            .parseColor("#b3b3b3"));
                    Drawable drawable = context
                            .getResources()
                            .getDrawable(
                                    R.drawable.device_imgv_blood_pressure_history_heart_abnormal);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                            drawable.getMinimumHeight());
                    holder.heartRateView.setCompoundDrawables(drawable, null,
                            null, null);
                    holder.heartRateView
                            .setTextColor(Color.parseColor("#b3b3b3"));
                    holder.moreImage.setVisibility(View.GONE);
                }
                break;
            default:
                break;
        }
        // An empty or null part shows as blank. For example, systolic "120" and diastolic "80"
        // give "120 / 80 ", and both empty give " /  ". The trailing space separates the value
        // from the separate unit view.
        holder.systolicDiastolicView.setText(""
                + (TextUtils.isEmpty(records.get(position).getSystolic()) ? ""
                : records.get(position).getSystolic()) + " / "
                + (TextUtils.isEmpty(records.get(position).getDiastolic()) ? ""
                : records.get(position).getDiastolic()) + " ");
        // An empty or null heart rate leaves only the fixed unit suffix after a space. For
        // example, "72" becomes "72" followed by the suffix.
        holder.heartRateView.setText(""
                + (TextUtils.isEmpty(records.get(position).getHeartrate()) ? ""
                : records.get(position).getHeartrate()) + " 次/分钟");
        // A new listener is attached on every bind because the view may have been recycled from
        // another position. Capturing the current position keeps the click tied to the record this
        // row now shows.
        holder.moreImage.setOnClickListener(new MoreClickListener(this, position));
        return convertView;
    }

    /**
     * Holds the row's child views, looked up once at inflation and reused on every later bind of
     * the same view.
     */
    private class ViewHolder {
        private TextView dateView;
        private ImageView stateImage;
        private TextView timeView;
        private TextView typeView;
        private ImageView moreImage;
        private TextView systolicDiastolicView;
        private TextView systolicUnitView;
        private TextView heartRateView;
        private View dividerView;
    }

    /**
     * Divider visibility is handed to HistoryItemStyler.styleHistoryItem along with the adapter's
     * context, and the boolean is passed through unchanged.
     */
    void setViewVisibility(View view, boolean isVisibility) {
        HistoryItemStyler.styleHistoryItem(context, view, isVisibility);
    }
}
