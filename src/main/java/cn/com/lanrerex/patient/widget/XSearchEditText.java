/*
 * Builds a one-row search bar in code from an autocomplete text field, a clear icon, a divider and
 * a search button. Typing is forwarded to a SearchListener as raw text-change events. Pressing the
 * button or the keyboard's search action both end in onSearchItemClick with the field and its
 * current text. The public setters restyle the children or pass adapters and listeners through to
 * the inner AutoCompleteTextView, and events arriving while no listener is set are dropped.
 */
package cn.com.lanrerex.patient.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.TextView;

import cn.com.lanrerex.patient.util.ScreenUtil;

import com.lanrerex.kkol.R;

public class XSearchEditText extends LinearLayout {
	public XSearchEditText(Context context) {
		super(context);
		init();
	}

	public XSearchEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	AutoCompleteTextView editText;
	Button searchButton;
	View divider;
	ImageView clearButton;
	boolean alwaysShowDivider = false;
	/**
	 * Null until setOnXSearchEditTextListener is called; every callback checks it before use.
	 */
	SearchListener listener = null;

	void init() {
		setOrientation(LinearLayout.HORIZONTAL);
		setGravity(Gravity.CENTER_VERTICAL);
		setBackgroundColor(getResources().getColor(R.color.white));
		editText = new AutoCompleteTextView(getContext());
		clearButton = new ImageView(getContext());
		divider = new View(getContext());
		searchButton = new Button(getContext());
		// Children are added before their layout params are read, because addView gives each one
		// LinearLayout.LayoutParams while a view not yet added has none. The add order also fixes
		// the left-to-right order.
		addView(editText);
		addView(clearButton);
		addView(divider);
		addView(searchButton);
		LinearLayout.LayoutParams editTextParams = (LinearLayout.LayoutParams) editText
				.getLayoutParams();
		editTextParams.width = ScreenUtil.dipToPx(getContext(), 0.0F);
		editTextParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
		// Zero width with weight 1 lets the field take whatever width the other three children
		// leave.
		editTextParams.weight = 1;
		editTextParams.setMargins(editTextParams.leftMargin,
				editTextParams.topMargin + 2, editTextParams.rightMargin,
				editTextParams.bottomMargin);
		editTextParams.gravity = Gravity.CENTER_VERTICAL;
		editText.setCursorVisible(true);
		editText.setHint(getResources().getString(R.string.search));
		editText.setPadding(ScreenUtil.dipToPx(getContext(), 10.0F),
				editText.getPaddingTop(), editText.getPaddingRight(),
				editText.getPaddingBottom());
		editText.setSingleLine(true);
		// setBackground exists from API 16; older versions use setBackgroundDrawable. Both remove
		// the field's own background.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			editText.setBackground(null);
		} else {

			editText.setBackgroundDrawable(null);
		}
		// Suggestions start after a single typed character.
		editText.setThreshold(1);
		Drawable searchDrawable = getResources().getDrawable(R.drawable.ic_search_small);
		// setCompoundDrawables draws with the drawable's existing bounds, so they are set to its
		// minimum size first; empty bounds would draw nothing.
		searchDrawable.setBounds(0, 0, searchDrawable.getMinimumWidth(),searchDrawable.getMinimumHeight());
		editText.setCompoundDrawables(searchDrawable, null, null, null);
		editText.setCompoundDrawablePadding((int) getResources().getDimension(R.dimen.dip_03));
		// Makes the keyboard offer a search action, which the editor-action listener below turns
		// into a search-button click.
		editText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
		editText.setTextColor(getResources().getColor(
				R.color.normal_txt_color_black));
		editText.setHintTextColor(getResources().getColor(
				R.color.color_D6D6D6));
		editText.setGravity(Gravity.CENTER_VERTICAL);
		editText.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// Forwards each change with TextWatcher's arguments unchanged; the before- and
				// after-change callbacks do nothing.
				if (listener != null)
					listener.onSearchTextChanged(s, start, before, count);
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});

		LinearLayout.LayoutParams clearButtonParams = (LinearLayout.LayoutParams) clearButton
				.getLayoutParams();
		clearButtonParams.width = LinearLayout.LayoutParams.WRAP_CONTENT;
		clearButtonParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
		clearButtonParams.gravity = Gravity.CENTER_VERTICAL;
		clearButtonParams.setMargins(0, 0,
				(int) getResources().getDimension(R.dimen.dip_05), 0);
		clearButton.setImageResource(R.drawable.del_search);
		clearButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Clearing goes through setText, so the text watcher reports it to the listener
				// like any other change.
				editText.setText("");
			}
		});

		// Hidden at start but still holding its space in the row; within this class only
		// setSearchBtnVisibility shows it again.
		clearButton.setVisibility(View.INVISIBLE);

		LinearLayout.LayoutParams dividerParams = (LinearLayout.LayoutParams) divider
				.getLayoutParams();
		dividerParams.width = (int) getResources().getDimension(R.dimen.dip_01);
		dividerParams.height = LinearLayout.LayoutParams.MATCH_PARENT;

		divider.setBackgroundResource(R.drawable.drawable_D6D6D6);
		dividerParams.setMargins(0,
				(int) getResources().getDimension(R.dimen.dip_10),
				(int) getResources().getDimension(R.dimen.dip_05),
				(int) getResources().getDimension(R.dimen.dip_10));

		// INVISIBLE keeps the divider's width and margins in the layout, unlike the GONE used by
		// setAlwaysShowDivider(false).
		divider.setVisibility(View.INVISIBLE);
		LinearLayout.LayoutParams searchButtonParams = (LinearLayout.LayoutParams) searchButton
				.getLayoutParams();
		searchButtonParams.width = LinearLayout.LayoutParams.WRAP_CONTENT;
		searchButtonParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
		searchButtonParams.gravity = Gravity.CENTER_VERTICAL;
		searchButton.setText(R.string.search);
		searchButton.setTextColor(getResources().getColor(R.color.white));
		searchButton.setPadding((int) getResources().getDimension(R.dimen.dip_09), (int) getResources().getDimension(R.dimen.dip_09), (int) getResources().getDimension(R.dimen.dip_09), (int) getResources().getDimension(R.dimen.dip_09));
		searchButton.setBackgroundResource(R.drawable.round_corner_searchbtn_bg);
		searchButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (listener != null) {
					// The field itself is passed as anchor, together with its text copied into a
					// String.
					listener.onSearchItemClick(editText, editText.getText()
							.toString());
				}
			}
		});
		editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId,
					KeyEvent event) {
				// The keyboard's search action reuses the button's click path, so both share one
				// listener check and one callback.
				if (actionId == EditorInfo.IME_ACTION_SEARCH) {
					searchButton.performClick();
				}
				return false;
			}
		});
	}

	public void setSearchEditBackgroundColor(int background) {
		// The field, clear icon and container all take the colour, whereas
		// setSearchEditBackgroundResource below changes only the container.
		editText.setBackgroundColor(background);
		clearButton.setBackgroundColor(background);
		this.setBackgroundColor(background);
	}

	public void setAlwaysShowDivider(boolean alwaysShowDivider) {
		// False uses GONE, which also drops the divider's width and margins from the row.
		if (alwaysShowDivider) {
			divider.setVisibility(View.VISIBLE);
		} else {
			divider.setVisibility(View.GONE);
		}
		this.alwaysShowDivider = alwaysShowDivider;
	}

	public void setSearchEditHintColor(int color) {
		editText.setHintTextColor(color);
	}

	public void setSearchEditHintText(String hint) {
		editText.setHint(hint);
	}

	public void setSearchEditTextColor(int color) {
		editText.setTextColor(color);
	}

	public void setSearchEditTextSize(int size) {
		// TextView.setTextSize(float) reads the value in scaled pixels (sp).
		editText.setTextSize(size);
	}

	public void setSearchButtonBackgroundColor(int color) {
		searchButton.setBackgroundColor(color);
	}

	public void setSearchEditBackgroundResource(int resId) {
		this.setBackgroundResource(resId);
	}

	public void setSearchButtonBackgroundResource(int resId) {
		searchButton.setBackgroundResource(resId);
	}

	public void setSearchButtonTextColor(int color) {
		searchButton.setTextColor(color);
	}

	public boolean focusEditText() {
		return editText.requestFocus();
	}

	/**
	 * 获取焦点信息
	 */
	public void focusAndShowInput(final EditText editText){
		// Acts on the EditText passed in, which shadows the field of the same name. It asks for
		// the soft keyboard and selects all text so typing replaces it.
		editText.requestFocus();
		InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, 0);
		editText.selectAll();
	}

	public void setSearchBtnVisibility(int visibility) {
		// The clear icon always gets the same visibility as the button. The IME option here is set
		// on the button, while the field keeps the search action set in init.
		searchButton.setVisibility(visibility);
		clearButton.setVisibility(visibility);
		if (visibility == View.VISIBLE) {
			searchButton.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
		} else {
			searchButton.setImeOptions(EditorInfo.IME_ACTION_UNSPECIFIED);
		}
	}

	public void setOnItemClickListener(AdapterView.OnItemClickListener mListener) {
		// Fires when a drop-down suggestion is chosen, separately from the search callback.
		editText.setOnItemClickListener(mListener);
	}

	public Editable getText() {
		return editText.getText();
	}

	public void setText(String text) {
		editText.setText(text);
	}

	public <T extends ListAdapter & Filterable> void setAdapter(T adapter) {
		editText.setAdapter(adapter);
	}

	public void setDropDownVerticalOffset(int offset) {
		editText.setDropDownVerticalOffset(offset);
	}

	public void setOnXSearchEditTextListener(SearchListener mListener) {
		listener = mListener;
	}

	/**
	 * onSearchTextChanged receives onTextChanged's arguments: count new characters starting at
	 * start replaced before old ones.
	 */
	public static interface SearchListener {
		public void onSearchTextChanged(CharSequence s, int start, int before,
				int count);

		public void onSearchItemClick(View anchor, String query);
	}
}
