/*
 * Shows finished check results read-only, one row per CheckItem, with category title rows,
 * reference range, value and unit. When the host activity is a ReportManualActivity, getCount and
 * getEntry take rows from its selectedItems instead of this adapter's items. Rows are recycled
 * through convertView, so each bind first restores the title, flag and value colour defaults
 * captured at inflation, and then applyRangeFlag marks numeric values outside the range. A tap on
 * a row goes to ShowRowClickListener, which passes the entry on to the ShowItemListener.
 */
package cn.com.lanrerex.patient.adapter;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import cn.com.lanrerex.kkzx.ReportManualActivity;
import cn.com.lanrerex.patient.common.DebugLog;
import cn.com.lanrerex.patient.entity.CheckItem;

import com.lanrerex.kkol.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 单条明细 - 检验单 adapter
 * 
 */
public class FormsShowAdapter extends BaseAdapter {
	/**
	 * Loaded once in the constructor and shared by all rows: down marks a value under the low
	 * bound, up a value over the high bound.
	 */
	private Drawable downIcon;
	private Drawable upIcon;

	private Activity activity;
	/**
	 * Supplies the rows unless the host is a ReportManualActivity; ShowRowClickListener also reads
	 * it by index.
	 */
	List<CheckItem> items;

	ShowItemListener listener;

	/**
	 * A null list becomes empty; when the given list has entries, the first one is written to the
	 * debug log.
	 */
	public FormsShowAdapter(Activity a, List<CheckItem> items,
			ShowItemListener listener) {
		activity = a;
		this.items = items == null ? new ArrayList<CheckItem>() : items;

		this.listener = listener;

		downIcon = activity.getResources().getDrawable(R.drawable.ic_down);
		upIcon = activity.getResources().getDrawable(R.drawable.ic_up);

		if (null != items && items.size() > 0) {
			logMessage("FormsInputLvShowAdapter " + String.valueOf(items.get(0)));
		}
	}

	public void setItems(List<CheckItem> items) {
		this.items = items == null ? new ArrayList<CheckItem>() : items;
		notifyDataSetChanged();
	}

	public List<CheckItem> getItems() {
		if (null == items) {
			items = new ArrayList<CheckItem>();
		}
		return items;
	}

	/**
	 * Counts the host's selectedItems when the host is a ReportManualActivity, with a null list
	 * giving zero rows; otherwise counts items.
	 */
	@Override
	public int getCount() {
		int size = 0;
		if (activity instanceof ReportManualActivity) {
			size = ((ReportManualActivity) activity).selectedItems != null ? ((ReportManualActivity) activity).selectedItems.size() : 0;
		} else {
			size = items.size();
		}

		return size;
	}

	/**
	 * Takes the row entry from the same source getCount uses, so positions match the count.
	 */
	public CheckItem getEntry(int position) {
		CheckItem sel = null;

		if (activity instanceof ReportManualActivity) {
			sel = ((ReportManualActivity) activity).selectedItems.get(position);
		} else {
			sel = items.get(position);
		}
		return sel;
	}

	@Override
	public Object getItem(int position) {
		return getEntry(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Inflates a row only when no recycled view is passed in, then rebinds every widget, because a
	 * recycled row still shows its previous entry.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ShowViewHolder holder;

		if (null == convertView) {
			holder = new ShowViewHolder();

			LayoutInflater lif = LayoutInflater.from(activity);
			convertView = lif.inflate(R.layout.item_forms_input_show_lv, null);

			holder.titleRow = (TableRow) convertView
					.findViewById(R.id.tablerow_title);
			holder.projectName = (TextView) convertView
					.findViewById(R.id.tv_project_name);

			holder.contentRow = (TableRow) convertView
					.findViewById(R.id.tablerow_content);
			holder.contentRow.setTag(position);

			holder.nameRow = (TableRow) convertView
					.findViewById(R.id.tablerow_name);
			holder.nameRow.setTag(position);
			holder.name = (TextView) convertView.findViewById(R.id.tv_name);

			holder.rangeRow = (TableRow) convertView
					.findViewById(R.id.tablerow_range);
			holder.rangeLeft = (TextView) convertView
					.findViewById(R.id.tv_range_left);
			holder.rangeRight = (TextView) convertView
					.findViewById(R.id.tv_range_right);

			holder.valueText = (TextView) convertView
					.findViewById(R.id.tv_jgz);
			holder.flagText = (TextView) convertView.findViewById(R.id.tv_flag);
			// Keeps the value colours and flag visibility from the layout so each bind can restore
			// them before flags are applied.
			holder.valueColors = holder.valueText.getTextColors();
			holder.flagVisibility = holder.flagText.getVisibility();
			holder.unitLayout = (LinearLayout) convertView
					.findViewById(R.id.layout_unit);
			holder.unitText = (TextView) convertView.findViewById(R.id.tv_unit);

			convertView.setTag(holder);
		} else {
			holder = (ShowViewHolder) convertView.getTag();
			// a recycled row must report its current position when clicked
			holder.contentRow.setTag(position);
		}

		// Rows alternate colours: position 2 is white, position 3 gets 0xfff7f8fc.
		if (position % 2 == 0) {
			convertView.setBackgroundColor(Color.WHITE);
		} else {
			convertView.setBackgroundColor(0xfff7f8fc);
		}

		CheckItem item = getEntry(position);

		// Hidden first because a recycled row may still show an earlier title; it then shows at
		// position 0 or where categoryCode changes, so codes A, A, B give titles at 0 and 2.
		holder.titleRow.setVisibility(View.GONE);
		if (0 == position) {
			holder.titleRow.setVisibility(View.VISIBLE);
		} else if (position > 0) {
			CheckItem prev = getEntry(position - 1);
			if (null != prev && null != item
					&& !TextUtils.isEmpty(item.categoryCode)
					&& !item.categoryCode.equals(prev.categoryCode)) {
				holder.titleRow.setVisibility(View.VISIBLE);
			}
		}
		holder.projectName
				.setText(null == item ? "" : (null == item.categoryName ? ""
						: item.categoryName));
		holder.name.setText(null == item ? "" : (null == item.itemName ? ""
				: item.itemName));

		// Only refLow/refHigh are shown here; the range row hides when both are empty.
		String minVal = null == item ? "" : (null == item.refLow ? ""
				: item.refLow);
		String maxVal = null == item ? "" : (null == item.refHigh ? ""
				: item.refHigh);
		holder.rangeLeft.setText(minVal);
		holder.rangeRight.setText(maxVal);

		holder.rangeRow.setVisibility(TextUtils.isEmpty(minVal)
				&& TextUtils.isEmpty(maxVal) ? View.GONE : View.VISIBLE);

		String jgzVal = null == item ? "" : (null == item.normalValue ? ""
				: item.normalValue);
		// normalValue is the result shown in the value column and the number the range check
		// reads.
		holder.valueText.setText(jgzVal);

		holder.unitText.setText(null == item ? "" : (null == item.unit ? ""
				: item.unit));
		// The unit block hides when the unit is missing or empty.
		holder.unitLayout
				.setVisibility(TextUtils.isEmpty(holder.unitText.getText()) ? View.GONE
						: View.VISIBLE);

		// A missing or empty dataType counts as "C".
		String categoryType = null == item ? "C" : (TextUtils
				.isEmpty(item.dataType) ? "C" : item.dataType);
		// Restored to the layout defaults so a recycled row does not keep the flag or colour of
		// another entry's out-of-range value.
		holder.flagText.setVisibility(holder.flagVisibility);
		holder.flagText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
		holder.valueText.setTextColor(holder.valueColors);
		// Only N rows are checked against the range; D, S and other rows show their value as it
		// is.
		if ("N".equals(categoryType)) {
			applyRangeFlag(holder, minVal, maxVal, jgzVal);
		} else if ("D".equals(categoryType)) {
		} else if ("S".equals(categoryType)) {
		} else {
		}

		// Clicks go to the shared rowClickListener, which reads the position from the contentRow
		// tag.
		holder.contentRow.setClickable(true);
		holder.contentRow.setOnClickListener(rowClickListener);

		return convertView;
	}

	/**
	 * 数值低于下限或高于上限时显示标志并改变结果颜色
	 */
	private void applyRangeFlag(ShowViewHolder holder, String minVal,
			String maxVal, String jgzVal) {
		String normalLeft = minVal;
		String normalRight = maxVal;
		// An empty value leaves the row at its defaults.
		if (!TextUtils.isEmpty(jgzVal)) {
			try {
				// The value and bounds parse as floats: with range 3.5 to 9.5, value 2.0 gets the
				// down icon and color_52BC8B, 10.2 gets the up icon and color_DA516B, and 5.0 gets
				// no flag.
				float fVal = Float.parseFloat(jgzVal);
				if (!TextUtils.isEmpty(normalLeft)) {
					if (fVal < Float.parseFloat(normalLeft)) {
						holder.flagText.setVisibility(View.VISIBLE);
						holder.flagText.setCompoundDrawablesWithIntrinsicBounds(
								downIcon, null, null, null);
						holder.valueText.setTextColor(activity.getResources()
								.getColor(R.color.color_52BC8B));
					} else if (!TextUtils.isEmpty(normalRight)) {
						// The high bound is checked only when the value is not below the low
						// bound.
						if (fVal > Float.parseFloat(normalRight)) {
							holder.flagText.setVisibility(View.VISIBLE);
							holder.flagText.setCompoundDrawablesWithIntrinsicBounds(
									upIcon, null, null, null);
							holder.valueText.setTextColor(activity.getResources()
									.getColor(R.color.color_DA516B));
						}
					}
				} else {
					// With no low bound, only the high bound is checked.
					if (!TextUtils.isEmpty(normalRight)) {
						if (fVal > Float.parseFloat(normalRight)) {
							holder.flagText.setVisibility(View.VISIBLE);
							holder.flagText.setCompoundDrawablesWithIntrinsicBounds(
									upIcon, null, null, null);
							holder.valueText.setTextColor(activity.getResources()
									.getColor(R.color.color_DA516B));
						}
					}
				}
			} catch (Exception e) {
				// A value or bound that is not a number, such as text, throws
				// NumberFormatException; it is caught here, the stack trace is printed and the row
				// keeps its defaults.
				e.printStackTrace();
			}
		}
	}

	/**
	 * Widgets of one recycled row plus the layout defaults that each bind restores.
	 */
	public class ShowViewHolder {
		// 标题行
		public TableRow titleRow; // 标准项目标题行（如：血尿常规）
		public TableRow contentRow;// 行（可点击而进入子级）
		public TableRow nameRow;// 子项标题行（如：白细胞）
		public TableRow rangeRow;// 正常值范围表格行

		public TextView projectName;// 检验项目名称
		public TextView name;// 检验项目名称
		public TextView rangeLeft;// 正常值范围
		public TextView rangeRight;// 正常值范围

		public TextView valueText;// 结果值展示
		public TextView flagText;// 结果超出标志
		/**
		 * Text colours of valueText as inflated, restored on every bind.
		 */
		public ColorStateList valueColors;
		/**
		 * Visibility of flagText as inflated, restored on every bind.
		 */
		public int flagVisibility;

		public LinearLayout unitLayout;// 单位
		public TextView unitText;// 单位
	}

	/**
	 * Receives the entry of a tapped row from ShowRowClickListener.
	 */
	public interface ShowItemListener {
		void onItemSelected(CheckItem selectedItem);
	}

	/**
	 * A field initializer runs before the constructor body, so this listener is set before any row
	 * is bound; one instance serves all rows.
	 */
	private View.OnClickListener rowClickListener = new ShowRowClickListener(this);

	/**
	 * Prefixes each message with the class name before passing it to DebugLog.
	 */
	void logMessage(String message) {
		DebugLog.logDebug(getClass().getSimpleName() + ":" + message);
	}
}
