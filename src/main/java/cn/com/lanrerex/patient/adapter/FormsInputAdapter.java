/*
 * Shows check-form items as table rows, either as editable fields in input mode or as read-only
 * results with their reference range and an out-of-range arrow. Rows are cached per position in
 * viewCache instead of reusing convertView, so each position keeps its own row, and the position
 * tag set once on its edit field, combo box and name row stays valid. setItems and setInputMode
 * clear the cache so rows are rebuilt. Edits flow back through the watchers and the combo listener
 * into the refUnit field of the item at that position. Name-row clicks reach selectionListener
 * through RowClickListener.
 */
package cn.com.lanrerex.patient.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.TableRow;
import android.widget.TextView;

import cn.com.lanrerex.patient.entity.CheckItemTemplate;
import cn.com.lanrerex.patient.util.ScreenUtil;
import cn.com.lanrerex.patient.widget.ComboBox;

import com.lanrerex.kkol.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 检验单填写界面列表数据适配器
 */
public class FormsInputAdapter extends BaseAdapter {

	/**
	 * Receives the item of the row whose name row was clicked; that item may be null.
	 */
	public interface OnRowSelectedListener {
		void onRowSelected(CheckItemTemplate item);
	}

	/**
	 * Child views of one row, found once when the row is built and kept as the row's tag.
	 */
	public class RowHolder {
		public TableRow titleRow;
		public TextView projectName;
		public TextView nameView;
		public TableRow nameRow;
		public TableRow rangeRow;
		public TextView rangeLeftView;
		public TextView rangeRightView;
		public TableRow jgzRow;// 结果值所在那一行//自填效果
		public TableRow yinyangRow;// 结果值所在那一行//阴阳模式
		public TextView jgzView;
		public EditText jgzEdit;// 自填结果
		public TextView flagView;
		public TextView unitView;
		public TextView yinView;
		public TextView yangView;
		public ComboBox jgzCombo; // 结果（下拉多选）
	}

	private Activity activity;
	/**
	 * Package-visible so RowClickListener can read it; in input mode this is the caller's own
	 * list, so typed results land in the caller's items.
	 */
	List<CheckItemTemplate> items;
	private boolean inputMode = false;// 是否处于自填模式

	/**
	 * -2 matches no position, so getView focuses no edit field until this is changed to a row
	 * position.
	 */
	int focusPosition = -2;// 当前得到焦点的item的位置号,默认值为-2

	OnRowSelectedListener selectionListener;

	/**
	 * Localized label of the chosen sex, compared with the "man" string to choose which reference
	 * range is shown.
	 */
	private String gender;

	private Drawable arrowDown;
	private Drawable arrowUp;

	private SparseArray<View> viewCache; // 按位置缓存的行视图

	public FormsInputAdapter(Activity activity, List<CheckItemTemplate> items, boolean inputMode, OnRowSelectedListener selectionListener) {
		this.activity = activity;
		this.items = items == null ? new ArrayList<CheckItemTemplate>() : items;
		this.inputMode = inputMode;
		this.viewCache = new SparseArray<View>();
		this.selectionListener = selectionListener;

		// Starts as man, so the refLow/refHigh range is shown until setGenderWoman is called.
		gender = this.activity.getString(R.string.choose_sex_man);
		arrowDown = this.activity.getResources().getDrawable(R.drawable.ic_down);
		arrowUp = this.activity.getResources().getDrawable(R.drawable.ic_up);

		// Must run after items is set, since it filters that list.
		removeEmptyEntries(inputMode);
	}

	/**
	 * <p>
	 * 非自填模式下，去掉结果值为空的条目
	 * </p>
	 */
	private void removeEmptyEntries(boolean inputMode) {
		if (!inputMode) {
			// Builds a new list, so the caller's list is left unchanged in read-only mode: items
			// with refUnit "5", "" and null, or a null item, reduce to the one with "5".
			List<CheckItemTemplate> temp = new ArrayList<CheckItemTemplate>();
			for (CheckItemTemplate it : items) {
				if (it != null && !TextUtils.isEmpty(it.refUnit))
					temp.add(it);
			}
			items = temp;
		}
	}

	public void setItems(List<CheckItemTemplate> items) {

		this.items = items == null ? new ArrayList<CheckItemTemplate>() : items;

		removeEmptyEntries(inputMode);

		// Drops rows built for the old list so each row is rebuilt for the new one.
		viewCache.clear();
		notifyDataSetChanged();
	}

	public List<CheckItemTemplate> getItems() {
		if (items == null) {
			items = new ArrayList<CheckItemTemplate>();
		}
		return items;
	}

	public void setGenderMan(Context context) {
		gender = context.getString(R.string.choose_sex_man);
		notifyDataSetChanged();
	}

	public void setGenderWoman(Context context) {
		gender = context.getString(R.string.choose_sex_woman);
		notifyDataSetChanged();
	}

	/**
	 * True only when gender equals the given context's current "man" string; an empty gender gives
	 * false.
	 */
	public boolean isGenderMan(Context context) {
		if (!TextUtils.isEmpty(gender) && context.getString(R.string.choose_sex_man).equals(gender))
			return true;
		else
			return false;
	}

	public void setInputMode(boolean inputMode) {
		this.inputMode = inputMode;
		viewCache.clear();
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		// A row is looked up by position, not taken from convertView, so the same row object
		// always serves the same position.
		View row = viewCache.get(position);
		RowHolder holder = null;
		if (row == null) {
			holder = new RowHolder();
			row = LayoutInflater.from(activity).inflate(R.layout.item_forms_input_lv, null);

			holder.titleRow = (TableRow) row.findViewById(R.id.tablerow_title);
			holder.projectName = (TextView) row.findViewById(R.id.tv_project_name);
			holder.nameRow = (TableRow) row.findViewById(R.id.tablerow_name);
			// The name row, edit field and combo box carry the position as a tag; the watchers and
			// click listeners read it back to find the item to update.
			holder.nameRow.setTag(position);
			holder.nameView = (TextView) row.findViewById(R.id.tv_name);
			holder.rangeRow = (TableRow) row.findViewById(R.id.tablerow_range);
			holder.rangeLeftView = (TextView) row.findViewById(R.id.tv_range_left);
			holder.rangeRightView = (TextView) row.findViewById(R.id.tv_range_right);
			holder.jgzView = (TextView) row.findViewById(R.id.tv_jgz);
			holder.jgzRow = (TableRow) row.findViewById(R.id.tablerow_jgz);
			holder.jgzEdit = (EditText) row.findViewById(R.id.edt_jgz);
			holder.jgzEdit.setTag(position);
			holder.jgzEdit.setFocusable(true);
			holder.jgzEdit.setClickable(true);
			holder.jgzEdit.setFocusableInTouchMode(true);
			holder.jgzEdit.addTextChangedListener(new EditTextWatcher(holder));
			holder.flagView = (TextView) row.findViewById(R.id.tv_flag);
			holder.unitView = (TextView) row.findViewById(R.id.tv_unit);
			TableRow.LayoutParams unitParams = (TableRow.LayoutParams) holder.unitView.getLayoutParams();
			// The unit width is decided when a row is built. A mode change rebuilds the cached
			// rows.
			if (inputMode)
				unitParams.width = TableRow.LayoutParams.WRAP_CONTENT;
			else
				unitParams.width = ScreenUtil.dpToPx(activity, 64.0F);// 结果单位值固定宽度

			holder.yinyangRow = (TableRow) row.findViewById(R.id.tablerow_yinyang);
			holder.yinView = (TextView) row.findViewById(R.id.tv_yin);
			// The yin and yang views carry the holder rather than a position.
			holder.yinView.setTag(holder);
			holder.yangView = (TextView) row.findViewById(R.id.tv_yang);
			holder.yangView.setTag(holder);

			holder.jgzCombo = (ComboBox) row.findViewById(R.id.comb_jgz);
			holder.jgzCombo.setTag(position);
			holder.jgzCombo.setFocusable(true);
			holder.jgzCombo.setClickable(true);
			holder.jgzCombo.setFocusableInTouchMode(true);
			holder.jgzCombo.addTextWatcher(new ComboBoxTextWatcher(holder));

			row.setTag(holder);

			viewCache.put(position, row);
		} else {
			holder = (RowHolder) row.getTag();
		}

		// 隔离行显示
		if (position % 2 == 0)
			row.setBackgroundColor(0xFFFFFFFF);
		else
			row.setBackgroundColor(0xFFF7F8FC);

		// Backgrounds alternate between two colors for even and odd positions. Position 0 always
		// shows the category title, and a later row shows it when its categoryCode is non-empty
		// and differs from the previous item's.
		CheckItemTemplate item = items.get(position);

		if (position == 0)
			holder.titleRow.setVisibility(View.VISIBLE);
		else if (position > 0) {
			CheckItemTemplate lastItem = items.get(position - 1);
			if (lastItem != null && item!=null && !TextUtils.isEmpty(item.categoryCode) && !item.categoryCode.equals(lastItem.categoryCode))
				holder.titleRow.setVisibility(View.VISIBLE);

		}

		holder.projectName.setText(item == null ? "" : (item.categoryName == null ? "" : item.categoryName));
		holder.nameView.setText(item == null ? "" : (item.itemName == null ? "" : item.itemName));

		String left = "";
		String right = "";

		// Man uses refLow/refHigh and anything else uses refLowN/refHighN; missing values become
		// "".
		if (gender != null && activity.getString(R.string.choose_sex_man).equals(gender)) {
			left = item == null ? "" : (item.refLow == null ? "" : item.refLow);
			right = item == null ? "" : (item.refHigh == null ? "" : item.refHigh);
		} else {
			left = item == null ? "" : (item.refLowN == null ? "" : item.refLowN);
			right = item == null ? "" : (item.refHighN == null ? "" : item.refHighN);
		}

		holder.rangeLeftView.setText(left);
		holder.rangeRightView.setText(right);
		if (TextUtils.isEmpty(left) && TextUtils.isEmpty(right))
			holder.rangeRow.setVisibility(View.GONE);
		else
			holder.rangeRow.setVisibility(View.VISIBLE);

		String custom = "";
		// refUnit holds the result value, shown read-only in jgzView and loaded into jgzEdit and,
		// for type D, into the combo box.
		custom = item == null ? "" : (item.refUnit == null ? "" : item.refUnit);

		holder.jgzView.setText(custom);

		holder.jgzEdit.setText(custom);

		holder.unitView.setText(item == null ? "" : (item.unit == null ? "" : item.unit));

		String subType = item == null ? "" : (item.dataTypeSub == null ? "" : item.dataTypeSub);
		// Options come from dataTypeSub split on '|': "A|B" gives ["A", "B"], an empty value gives
		// [""], and "|" gives an empty array because Java drops trailing empty parts.
		String[] rs = subType == null ? null : subType.split("\\|");
		// A missing or empty dataType is treated as text 'C'.
		String dateType = item == null ? "C" : (TextUtils.isEmpty(item.dataType) ? "C" : item.dataType);

		// 在我们的系统中：
		// 'D' : 下拉多选
		// 'N' : 数值
		// 'C' : 文本
		// 'S' : 是非
		if (inputMode) {
			if ("N".equals(dateType)) {// 数值
				holder.jgzEdit.setVisibility(View.VISIBLE);
				holder.jgzEdit.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED);
				// Signed integers of at most six characters.
				holder.jgzEdit.setFilters(new InputFilter[] { new InputFilter.LengthFilter(6) });
				holder.flagView.setVisibility(View.GONE);
				holder.unitView.setVisibility(View.VISIBLE);
			} else if ("D".equals(dateType)) {// 下拉多选
				holder.jgzCombo.setVisibility(View.VISIBLE);
				holder.jgzCombo.setData(rs);
				holder.jgzCombo.setText(custom);
				holder.jgzCombo.setInputType(InputType.TYPE_CLASS_TEXT);
				holder.jgzCombo.setListViewOnClickListener(new ComboBoxItemListener(holder));
			} else if ("S".equals(dateType)) {// 是非
				holder.yinyangRow.setVisibility(View.VISIBLE);
				holder.yinView.setVisibility(View.VISIBLE);
				holder.yangView.setVisibility(View.VISIBLE);
				// With "A|B" the views read A and B, and with one option only the yin view is
				// filled. With an empty array the yin view shows the current result instead, and
				// an empty option leaves that view's text as it was.
				if (rs != null) {
					int length = rs.length;
					if (length == 0) {
						if (!TextUtils.isEmpty(custom)) {
							holder.yinView.setText(custom);
							holder.yinView.setVisibility(View.VISIBLE);
						}
					} else if (length == 1) {
						if (!TextUtils.isEmpty(rs[0])) {
							holder.yinView.setVisibility(View.VISIBLE);
							holder.yinView.setText(rs[0]);
						}
					} else if (length >= 2) {
						if (!TextUtils.isEmpty(rs[0])) {
							holder.yinView.setVisibility(View.VISIBLE);
							holder.yinView.setText(rs[0]);
						}
						if (!TextUtils.isEmpty(rs[1])) {
							holder.yangView.setVisibility(View.VISIBLE);
							holder.yangView.setText(rs[1]);
						}
					}
				}
				holder.yinView.setClickable(true);
				holder.yinView.setOnClickListener(choiceClickListener);
				holder.yangView.setClickable(true);
				holder.yangView.setOnClickListener(choiceClickListener);
			} else {// 文本
				holder.jgzEdit.setVisibility(View.VISIBLE);
				holder.unitView.setVisibility(View.VISIBLE);
				holder.jgzEdit.setInputType(InputType.TYPE_CLASS_TEXT);
			}

			holder.jgzEdit.setOnTouchListener(new PositionTouchListener(this, position));
			// Restores focus and puts the cursor at the end of the text when this row is the
			// remembered focus position.
			if (focusPosition == position) {
				holder.jgzEdit.requestFocus();
				holder.jgzEdit.setSelection(holder.jgzEdit.getText().length());
				holder.jgzEdit.setCursorVisible(true);
			}
		} else {
			// Read-only mode shows the result row and unit; only numeric items are checked against
			// the range, and other types get no flag.
			holder.jgzRow.setVisibility(View.VISIBLE);
			holder.unitView.setVisibility(View.VISIBLE);
			if ("N".equals(dateType)) {
				checkRange(holder, left, right, custom);
			} else if ("D".equals(dateType)) {
				;
			} else if ("S".equals(dateType)) {
				;
			} else {
				;
			}
		}

		holder.nameRow.setClickable(true);
		holder.nameRow.setOnClickListener(rowClickListener);

		return row;
	}

	/**
	 * One shared listener serves every name row; it tells rows apart by their position tag.
	 */
	private View.OnClickListener rowClickListener = new RowClickListener(this);
	
	/**阴性阳性点击事件
	 */
	private View.OnClickListener choiceClickListener = new YinYangClickListener(this);

	/**
	 * Shows a down arrow when the result is below left and an up arrow when it is above right;
	 * either bound may be empty. Example: left "3.5", right "5.5", result "6.0" is not below 3.5,
	 * so the right bound is checked and 6.0 > 5.5 gives the up arrow. A value that does not parse,
	 * such as "neg", ends in the catch with no flag.
	 */
	private void checkRange(FormsInputAdapter.RowHolder holder, String left, String right, String custom) {
		if (TextUtils.isEmpty(custom))// 结果未填写
			return;
		try {
			float customf = Float.parseFloat(custom);
			if (!TextUtils.isEmpty(left)) {
				float leftf = Float.parseFloat(left);
				if (customf < leftf) {// ↓,出标记
					holder.flagView.setVisibility(View.VISIBLE);
					holder.flagView.setCompoundDrawablesWithIntrinsicBounds(arrowDown, null, null, null);
				} else if (!TextUtils.isEmpty(right)) {
					float rightf = Float.parseFloat(right);
					if (customf > rightf) {// ↑,出标记
						holder.flagView.setVisibility(View.VISIBLE);
						holder.flagView.setCompoundDrawablesWithIntrinsicBounds(arrowUp, null, null, null);
					}
				}
			} else if (!TextUtils.isEmpty(right)) {// left=="";right!=""
				float rightf = Float.parseFloat(right);
				if (customf > rightf) {// ↑,出标记
					holder.flagView.setVisibility(View.VISIBLE);
					holder.flagView.setCompoundDrawablesWithIntrinsicBounds(arrowUp, null, null, null);
				}
			}
		} catch (Exception ex) {
			;
		}
	}

	/**
	 * Writes the chosen option into refUnit of the item at the combo box's position tag.
	 */
	private class ComboBoxItemListener implements ComboBox.ComboItemClickListener {

		RowHolder rowHolder;

		public ComboBoxItemListener(RowHolder holder) {
			rowHolder = holder;
		}

		@Override
		public void onItemClick(int position) {
			;
		}

		@Override
		public void onItemClick(int position, String[] results) {
			if (results != null) {
				int rsSize = results.length;
				// Both the option index and the row position are bounds-checked, so an
				// out-of-range index or tag changes nothing.
				if (rsSize > 0 && position >= 0 && position < rsSize) {
					int totalSize = items.size();
					int currentPosition = (Integer) rowHolder.jgzCombo.getTag();// 获取当前正在编辑的那一行的下标号
					if (totalSize > 0 && currentPosition >= 0 && currentPosition < totalSize) {
						CheckItemTemplate single = items.get(currentPosition);
						if (single != null)
							single.refUnit = results[position];
					}
				}
			}
		}
	}

	private class EditTextWatcher implements TextWatcher {

		RowHolder rowHolder;

		public EditTextWatcher(RowHolder holder) {
			rowHolder = holder;
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			;
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			;
		}

		@Override
		public void afterTextChanged(Editable s) {
			// Every non-empty change, including the setText during binding, is copied into
			// refUnit; clearing the field leaves refUnit at its last non-empty value.
			if (s != null && !TextUtils.isEmpty(s.toString()) && rowHolder != null) {
				// The tag must be a valid index into items; getView tags each field with its own
				// position.
				int currentPosition = (Integer) rowHolder.jgzEdit.getTag();// 获取当前正在编辑的那一行的下标号
				CheckItemTemplate current = items.get(currentPosition);
				if (current != null)
					current.refUnit = s.toString();
			}
		}

	}

	/**
	 * Works like EditTextWatcher but on the combo box's text, so typed or picked combo text also
	 * reaches refUnit.
	 */
	private class ComboBoxTextWatcher implements TextWatcher {

		RowHolder rowHolder;

		public ComboBoxTextWatcher(RowHolder holder) {
			rowHolder = holder;
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			;
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			;
		}

		@Override
		public void afterTextChanged(Editable s) {
			if (s != null && !TextUtils.isEmpty(s.toString()) && rowHolder != null) {
				int currentPosition = (Integer) rowHolder.jgzCombo.getTag();// 获取当前正在编辑的那一行的下标号
				CheckItemTemplate current = items.get(currentPosition);
				if (current != null)
					current.refUnit = s.toString();
			}
		}

	}
}
