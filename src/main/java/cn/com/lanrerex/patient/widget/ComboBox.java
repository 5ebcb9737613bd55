/*
 * Lays out an editable field beside a tappable arrow, and builds a white ListView whose item-click
 * handler is given this box. setData backs that list with an ArrayAdapter over the items. The
 * field alone holds the text that getText reads, whether it was typed or put there by setText.
 */
package cn.com.lanrerex.patient.widget;

import android.content.Context;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * 可输入也可从下拉列表选择的输入框：点右侧箭头弹出选项列表，选中后填入输入框并通知监听。
 */
public class ComboBox extends LinearLayout {

	/** 选中下拉项的回调。 */
	public interface ComboItemClickListener {
		void onItemClick(int position);

		void onItemClick(int position, String[] values);
	}

	EditText textView;
	ListView popupView;
	PopupWindow popupWindow;
	/**
	 * Starts empty, and setData never stores null, so the adapter always has an array to show.
	 */
	String[] items = new String[0];
	ComboItemClickListener listener;

	public ComboBox(Context context) {
		this(context, null);
	}

	public ComboBox(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
		setGravity(Gravity.CENTER_VERTICAL);
		textView = new EditText(context);
		// Width 0 with weight 1 lets the field take all the width the arrow leaves.
		addView(textView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1.0f));
		TextView arrow = new TextView(context);
		arrow.setText("▼");
		arrow.setPadding(16, 0, 16, 0);
		arrow.setOnClickListener(new ComboClickListener(this));
		arrow.setOnTouchListener(new ComboTouchListener(this));
		addView(arrow, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		popupView = new ListView(context);
		popupView.setBackgroundColor(0xFFFFFFFF);
		popupView.setOnItemClickListener(new cn.com.lanrerex.patient.widget.ComboItemClickListener(this));
	}

	/** 下拉选项。 */
	public void setData(String[] data) {
		// Example: setData(null) clears the list to zero rows instead of failing.
		items = data == null ? new String[0] : data;
		popupView.setAdapter(new ArrayAdapter<String>(getContext(), android.R.layout.simple_list_item_1, items));
	}

	public void setText(String text) {
		textView.setText(text);
	}

	public String getText() {
		return textView.getText().toString();
	}

	public void setInputType(int type) {
		textView.setInputType(type);
	}

	public void setListViewOnClickListener(ComboItemClickListener listener) {
		this.listener = listener;
	}

	public void addTextWatcher(TextWatcher watcher) {
		textView.addTextChangedListener(watcher);
	}

	@Override
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		// The inner EditText is disabled as well, because disabling a ViewGroup does not pass the
		// enabled state down to its children.
		textView.setEnabled(enabled);
	}
}
