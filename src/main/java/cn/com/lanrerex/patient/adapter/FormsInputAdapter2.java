/*
 * Binds a list of CheckItemTemplate entries to editable rows, picks one of three row layouts per
 * entry by its dataType, and writes what the user enters back into that entry's refUnit. getView
 * builds each row once per position and keeps it in viewCache, so its widgets, watchers and tags
 * stay tied to one entry until setItems clears the cache. Text watchers, combo picks and yin/yang
 * clicks all find their entry through a position held in a view tag or a listener. The sex field
 * picks which reference range pair is shown, and focusedPosition, set by InputTouchListener,
 * decides which input gets focus back when rows are rebound.
 */
package cn.com.lanrerex.patient.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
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
import cn.com.lanrerex.patient.widget.ComboBox;

import com.lanrerex.kkol.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 单条明细 - 输入项 adapter
 * 
 */
public class FormsInputAdapter2 extends BaseAdapter {

    /**
     * Used to inflate row layouts and to read the sex strings that sex is compared against.
     */
    private Activity activity;
    /**
     * After construction or setItems this is the null-free copy made by removeNullItems, not the
     * caller's list; adapter positions index it, and InputRowClickListener reads it directly.
     */
    List<CheckItemTemplate> items;

    /**
     * Holds the text of choose_sex_man or choose_sex_woman; on each bind getView compares it with
     * the man string to choose refLow/refHigh or refLowN/refHighN.
     */
    private String sex;

    /**
     * Holds one inflated row per position; convertView is ignored, so a row is never reused for
     * another position and keeps its own watchers and tags. Only setItems empties it.
     */
    private SparseArray<View> viewCache;

    // 指定的输入EditText应该处于“焦点”状态（其行索引）
    int focusedPosition = -2;

    // 行项（单条项目）监听器
    FormsInputAdapter.OnRowSelectedListener listener;

    /**
     * Starts with the man ranges, and turns a null list into an empty one before null entries are
     * filtered out.
     */
    public FormsInputAdapter2(Activity a,
            List<CheckItemTemplate> items,
            FormsInputAdapter.OnRowSelectedListener listener) {
        activity = a;
        this.items = items == null ? new ArrayList<CheckItemTemplate>() : items;
        viewCache = new SparseArray<View>();
        this.listener = listener;

        sex = activity.getString(R.string.choose_sex_man);

        removeNullItems();
    }

    /**
     * Copies the non-null entries into a new list and keeps that list, so the caller's list is
     * left as it was. For [a, null, b] the result is [a, b], and b moves from index 2 to index 1.
     */
    private void removeNullItems() {
        List<CheckItemTemplate> srcData = new ArrayList<CheckItemTemplate>();
        for (CheckItemTemplate item : items) {
            if (null != item) {
                srcData.add(item);
            }
        }
        items = srcData;
    }

    /**
     * Replaces the data with a null-free copy of the given list and redraws from scratch.
     */
    public void setItems(List<CheckItemTemplate> items) {
        this.items = items == null ? new ArrayList<CheckItemTemplate>() : items;

        removeNullItems();

        // Cached rows are keyed by position and keep the old entry's layout type and listeners, so
        // they must be dropped here; otherwise a position could keep a layout of the wrong
        // dataType.
        viewCache.clear();
        notifyDataSetChanged();
    }

    /**
     * Returns the list the rows write into, so the refUnit values entered by the user can be read
     * from its entries.
     */
    public List<CheckItemTemplate> getItems() {
        if (items == null) {
            items = new ArrayList<CheckItemTemplate>();
        }
        return items;
    }

    /**
     * Switches to the refLow/refHigh ranges; notifyDataSetChanged makes getView rebind the cached
     * rows with them.
     */
    public void setSexToMan(Context context) {
        sex = context.getString(R.string.choose_sex_man);
        notifyDataSetChanged();
    }

    /**
     * Switches to the refLowN/refHighN ranges, which getView uses for any sex value other than the
     * man string.
     */
    public void setSexToWoman(Context context) {
        sex = context.getString(R.string.choose_sex_woman);
        notifyDataSetChanged();
    }

    /**
     * True only when sex is non-empty and equal to choose_sex_man as read from the given context.
     */
    public boolean isSexMan(Context context) {
        return !TextUtils.isEmpty(sex) && context.getString(R.string.choose_sex_man).equals(sex);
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

    /**
     * Builds the row for a position on its first request and later only rebinds it: background,
     * title row, range row, and the result widget for the entry's type.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        final CheckItemTemplate item = items.get(position);

        // A missing or empty dataType counts as "C"; every type other than N, D and S gets a plain
        // text input row.
        String categoryType = null == item ? "C" : (TextUtils.isEmpty(item.dataType) ? "C" : item.dataType);
        // cache holder to speed up repeated updating.
        View cachedView = viewCache.get(position);
        ItemViewHolder holder;
        if (null == cachedView) {
            holder = new ItemViewHolder();
            // N rows share the number-row layout with the default branch; they differ only in the
            // input type and length filter set further down.
            if ("N".equals(categoryType)) {
                cachedView = createNumberRow(position, holder);
            } else if ("D".equals(categoryType)) {
                LayoutInflater lif = LayoutInflater.from(activity);
                cachedView = lif.inflate(R.layout.item_forms_input_lv_d, null);

                holder.comboBox = (ComboBox) cachedView.findViewById(R.id.comb_jgz);
                holder.comboBox.setTag(position);
                makeFocusable(holder.comboBox);
                holder.comboBox.addTextWatcher(new ComboTextWatcher(holder));
            } else if ("S".equals(categoryType)) {
                LayoutInflater lif = LayoutInflater.from(activity);
                cachedView = lif.inflate(R.layout.item_forms_input_lv_s, null);

                holder.yinView = (TextView) cachedView.findViewById(R.id.tv_yin);
                holder.yinView.setTag(holder);
                makeFocusable(holder.yinView);

                holder.yangView = (TextView) cachedView.findViewById(R.id.tv_yang);
                holder.yangView.setTag(holder);
                makeFocusable(holder.yangView);
            } else {
                cachedView = createNumberRow(position, holder);
            }

            // All three layouts must contain these ids: findViewById would return null and the
            // setTag and setVisibility calls would throw.
            holder.titleRow = (TableRow) cachedView.findViewById(R.id.tablerow_title);
            holder.projectName = (TextView) cachedView.findViewById(R.id.tv_project_name);

            holder.nameRow = (TableRow) cachedView.findViewById(R.id.tablerow_name);
            // InputRowClickListener reads this tag to find the entry; setting it only here is
            // enough because a cached row never changes position.
            holder.nameRow.setTag(position);
            holder.name = (TextView) cachedView.findViewById(R.id.tv_name);

            holder.rangeRow = (TableRow) cachedView.findViewById(R.id.tablerow_range);
            holder.rangeLeft = (TextView) cachedView.findViewById(R.id.tv_range_left);
            holder.rangeRight = (TextView) cachedView.findViewById(R.id.tv_range_right);

            cachedView.setTag(holder);

            viewCache.put(position, cachedView);
        } else {
            holder = (ItemViewHolder) cachedView.getTag();
        }

        // Rows alternate colours: position 4 is white, position 5 gets 0xfff7f8fc.
        if (position % 2 == 0) {
            cachedView.setBackgroundColor(Color.WHITE);
        } else {
            cachedView.setBackgroundColor(0xfff7f8fc);
        }

        // A title row opens each category: for categoryCode A, A, B it shows at positions 0 and 2
        // and hides at 1. An empty categoryCode never opens a new title after position 0.
        if (0 == position) {
            holder.titleRow.setVisibility(View.VISIBLE);
        } else if (position > 0) {
            CheckItemTemplate prev = items.get(position - 1);
            if (null != prev && null != item && !TextUtils.isEmpty(item.categoryCode)
                    && !item.categoryCode.equals(prev.categoryCode)) {
                holder.titleRow.setVisibility(View.VISIBLE);
            } else {
                holder.titleRow.setVisibility(View.GONE);
            }
        }
        holder.projectName
                .setText(null == item ? "" : (null == item.categoryName ? "" : item.categoryName));
        holder.name.setText(null == item ? "" : (null == item.itemName ? "" : item.itemName));

        // When sex equals the man string the refLow/refHigh pair is shown, otherwise
        // refLowN/refHighN; null bounds become empty text.
        String minVal = activity.getString(R.string.choose_sex_man).equals(sex) ? (null == item ? "" : (null == item.refLow ? "" : item.refLow))
                : (null == item ? "" : (null == item.refLowN ? "" : item.refLowN));
        String maxVal = activity.getString(R.string.choose_sex_man).equals(sex) ? (null == item ? "" : (null == item.refHigh ? "" : item.refHigh))
                : (null == item ? "" : (null == item.refHighN ? "" : item.refHighN));

        holder.rangeLeft.setText(minVal);
        holder.rangeRight.setText(maxVal);
        // The range row hides only when both bounds are empty; one bound is enough to show it.
        holder.rangeRow.setVisibility(TextUtils.isEmpty(minVal) && TextUtils.isEmpty(maxVal) ? View.GONE
                : View.VISIBLE);

        // refUnit holds the result value: the widgets display it, and the watchers and listeners
        // write into it.
        String unitSrcVal = null == item ? "" : (null == item.refUnit ? "" : item.refUnit);
        // dataTypeSub holds the choices separated by |; it is never null at this point, so the
        // split below always yields an array.
        String selectionSrcText = null == item ? "" : (null == item.dataTypeSub ? "" : item.dataTypeSub);

        // split the options.
        String[] optionsForSelection = null == selectionSrcText ? null : selectionSrcText.split("\\|");

        // bind data to the widget/view.
        if ("N".equals(categoryType)) {
            bindInputRow(item, holder, unitSrcVal, position);

            // Signed integers only; the filter caps input at 6 characters, so "-12345" fits and a
            // seventh character is dropped.
            holder.inputEdit.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED);
            holder.inputEdit.setFilters(new InputFilter[] { new InputFilter.LengthFilter(6) });

        } else if ("D".equals(categoryType)) {
            // The combo gets the split choices for its list and shows the current refUnit as its
            // editable text.
            holder.comboBox.setData(optionsForSelection);
            holder.comboBox.setText(unitSrcVal);
            holder.comboBox.setInputType(InputType.TYPE_CLASS_TEXT);
            // Each bind replaces the listener with a new one, which writes the picked choice into
            // refUnit.
            holder.comboBox.setListViewOnClickListener(new ComboItemListener(holder));
        } else if ("S".equals(categoryType)) {
            // The first two choices label the yin and yang views: "a|b" gives yin "a" and yang
            // "b", and any further choices are ignored. An empty choice leaves the label from the
            // layout.
            if (null != optionsForSelection) {
                int len = optionsForSelection.length;
                // split drops trailing empty strings, so a dataTypeSub made only of separators,
                // such as "|", gives length 0 and yin shows refUnit instead; an empty dataTypeSub
                // gives one empty string, not zero.
                if (0 == len) {
                    if (!TextUtils.isEmpty(unitSrcVal)) {
                        holder.yinView.setText(unitSrcVal);
                    }
                } else if (1 == len) {
                    if (!TextUtils.isEmpty(optionsForSelection[0])) {
                        holder.yinView.setText(optionsForSelection[0]);
                    }
                } else if (len >= 2) {
                    if (!TextUtils.isEmpty(optionsForSelection[0])) {
                        holder.yinView.setText(optionsForSelection[0]);
                    }
                    if (!TextUtils.isEmpty(optionsForSelection[1])) {
                        holder.yangView.setText(optionsForSelection[1]);
                    }
                }
            }
            // Each view gets a listener holding this position, which it uses to write the chosen
            // text into the entry.
            holder.yinView.setOnClickListener(new ChoiceClickListener(position));
            holder.yangView.setOnClickListener(new ChoiceClickListener(position));
        } else {
            // Default rows take free text with no length limit.
            bindInputRow(item, holder, unitSrcVal, position);

            holder.inputEdit.setInputType(InputType.TYPE_CLASS_TEXT);
        }

        // Every row uses the same rowClickListener, which finds the tapped entry through the
        // nameRow tag.
        holder.nameRow.setClickable(true);
        holder.nameRow.setOnClickListener(rowClickListener);

        return cachedView;
    }

    /**
     * Inflates the number-row layout used by N and default rows and wires its EditText; the
     * watcher is added only once because the row stays cached for its position.
     */
    private View createNumberRow(int position, ItemViewHolder holder) {
        View cachedView;
        LayoutInflater lif = LayoutInflater.from(activity);
        cachedView = lif.inflate(R.layout.item_forms_input_lv_n, null);

        holder.inputEdit = (EditText) cachedView.findViewById(R.id.edt_jgz);
        holder.inputEdit.setTag(position);
        holder.inputEdit.addTextChangedListener(new EditTextWatcher(holder));

        makeFocusable(holder.inputEdit);

        holder.unitText = (TextView) cachedView.findViewById(R.id.tv_unit);
        // The cast requires the unit view to sit directly in a TableRow; the unit column then
        // takes only the width of its text.
        TableRow.LayoutParams lp = (TableRow.LayoutParams) holder.unitText.getLayoutParams();
        lp.width = TableRow.LayoutParams.WRAP_CONTENT;
        return cachedView;
    }

    /**
     * Lets a view take focus by touch as well as by keyboard, so an input inside a list row can be
     * edited.
     */
    private void makeFocusable(View view) {
        view.setFocusable(true);
        view.setClickable(true);
        view.setFocusableInTouchMode(true);
    }

    /**
     * Shows refUnit and the unit text in a number or text row and, when this row was touched last,
     * gives its input the focus back.
     */
    private void bindInputRow(final CheckItemTemplate item, ItemViewHolder holder, String unitSrcVal, int position) {
        // This fires EditTextWatcher, which writes the same non-empty value back into refUnit.
        holder.inputEdit.setText(unitSrcVal);
        holder.unitText.setText(null == item ? "" : (null == item.unit ? "" : item.unit));

        // On touch release, records this position in focusedPosition, which the check below reads
        // on the next bind.
        holder.inputEdit.setOnTouchListener(new InputTouchListener(this, position));

        // restore focus on the last touched input
        if (focusedPosition == position) {
            // Focus comes back with the cursor at the end: for the text "123" the cursor goes to
            // index 3.
            holder.inputEdit.requestFocus();
            holder.inputEdit.setSelection(holder.inputEdit.getText().length());
            holder.inputEdit.setCursorVisible(true);
        }
    }

    /**
     * Copies each non-empty edit into refUnit of the entry at the input's tag position; clearing
     * the field writes nothing, so refUnit keeps its last non-empty value.
     */
    private class EditTextWatcher implements TextWatcher {

        ItemViewHolder holder;

        public EditTextWatcher(ItemViewHolder itemViewHolder) {
            holder = itemViewHolder;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (null != s && !TextUtils.isEmpty(s.toString()) && null != holder) {
                int index = (Integer) holder.inputEdit.getTag();
                CheckItemTemplate entry = items.get(index);
                if (null != entry) {
                    entry.refUnit = s.toString();
                }
            }
        }

    }

    /**
     * Writes the picked choice into refUnit of the entry at the combo's tag position; the
     * one-argument callback does nothing.
     */
    private class ComboItemListener implements ComboBox.ComboItemClickListener {

        ItemViewHolder holder;

        public ComboItemListener(ItemViewHolder itemViewHolder) {
            holder = itemViewHolder;
        }

        @Override
        public void onItemClick(int position) {
        }

        @Override
        public void onItemClick(int position, String[] values) {
            if (null == values) {
                return;
            }
            int len = values.length;
            if (0 >= len) {
                return;
            }
            // The picked index must lie inside values and the tag inside items; any other pick is
            // ignored, as are null or empty values.
            if (0 <= position && position < len) {
                int count = items.size();
                int index = (Integer) holder.comboBox.getTag();
                if (count > 0 && index >= 0 && index < count) {

                    CheckItemTemplate entry = items.get(index);
                    if (null != entry) {
                        entry.refUnit = values[position];
                    }
                }
            }
        }

    }

    /**
     * Works like EditTextWatcher but on the combo's editable text, so typed values reach refUnit
     * as well as picked ones.
     */
    private class ComboTextWatcher implements TextWatcher {

        ItemViewHolder holder;

        public ComboTextWatcher(ItemViewHolder itemViewHolder) {
            holder = itemViewHolder;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (null != s && !TextUtils.isEmpty(s.toString()) && null != holder) {
                int index = (Integer) holder.comboBox.getTag();
                CheckItemTemplate entry = items.get(index);
                if (null != entry) {
                    entry.refUnit = s.toString();
                }
            }
        }

    }

    /**
     * Which result widgets get set depends on the row type: N and default rows fill inputEdit and
     * unitText, D rows comboBox, S rows yinView and yangView; the rest stay null.
     */
    public class ItemViewHolder {
        // 标题行
        public TableRow titleRow;
        public TextView projectName;// 项目名称

        public TableRow nameRow;// 项目（细项）名称表格行
        public TableRow rangeRow;// 正常值范围表格行

        public TextView name;// 名称
        public TextView rangeLeft;// 正常值范围
        public TextView rangeRight;// 正常值范围

        public EditText inputEdit;// 结果 - （数值）输入框
        public ComboBox comboBox;// 结果-组合输入（可编辑、可选择）
        public TextView yinView;// 结果-判断项： yin
        public TextView yangView;// 结果-判断项：yang

        public TextView unitText;// 单位或说明
        public TableRow extraRow1;// 扩展行1
        public TableRow extraRow2;// 扩展行2
        public TextView extraText1;// 扩展项1
        public TextView extraText2;// 扩展项2

    }

    /**
     * Toggles one of the two choice views of an S row and stores that view's text in refUnit of
     * the entry at the listener's position.
     */
    private class ChoiceClickListener implements View.OnClickListener {

        int position = -2;

        public ChoiceClickListener(int position) {
            super();
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            final int count = items.size();
            switch (v.getId()) {
            case R.id.tv_yin: {
                ItemViewHolder holder = (ItemViewHolder) v.getTag();

                // Tapping yin flips its selection and always clears yang, so at most one of the
                // two is selected.
                final boolean isSelected = holder.yinView.isSelected();
                holder.yinView.setSelected(!isSelected);
                holder.yangView.setSelected(false);

                if (count > 0 && position >= 0 && position < count) {

                    CheckItemTemplate entry = items.get(position);
                    if (null != entry) {
                        // refUnit takes the yin text whether this tap selected or deselected it.
                        entry.refUnit = holder.yinView.getText().toString();
                    }
                }

            }
                break;
            case R.id.tv_yang: {
                ItemViewHolder holder = (ItemViewHolder) v.getTag();
                final boolean isSelected = holder.yangView.isSelected();
                holder.yangView.setSelected(!isSelected);
                holder.yinView.setSelected(false);

                if (count > 0 && position >= 0 && position < count) {

                    CheckItemTemplate entry = items.get(position);
                    if (null != entry) {
                        entry.refUnit = holder.yangView.getText().toString();
                    }
                }

            }
                break;

            default:
                break;
            }

        }

    }

    /**
     * A field initializer runs before the constructor body, so this listener exists before any
     * getView call; one instance serves every row.
     */
    private View.OnClickListener rowClickListener = new InputRowClickListener(this);
}
