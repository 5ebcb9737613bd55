/*
 * A full-screen, focusable popup that searches a contact list as the user types. The constructor
 * inflates the layout and wires it in a fixed order: views first, then the ContactAdapter over
 * filteredContacts, then the listeners, since one click listener is set on the adapter.
 * SearchTextWatcher refills filteredContacts in place from contacts and refreshes the adapter. A
 * chosen result goes through ContactSelectListener to selectListener after the popup closes.
 */
package cn.com.lanrerex.kkzx.member.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lanrerex.kkol.R;

import cn.com.lanrerex.kkzx.base.common.DebugLog;
import cn.com.lanrerex.kkzx.member.adapter.ContactAdapter;
import cn.com.lanrerex.kkzx.member.listener.AddClickListener;
import cn.com.lanrerex.kkzx.member.bean.PhoneBookContact;

import java.util.ArrayList;
import java.util.List;

public class SearchPopup extends PopupWindow {

	EditText searchInput;

	TextView cancelButton;

	ListView resultList;

	/**
	 * The full list that SearchTextWatcher searches; it must be set with setContacts before any
	 * text is entered.
	 */
	List<PhoneBookContact> contacts;

	/**
	 * The same list object the adapter shows, so it is cleared and refilled rather than replaced.
	 */
	List<PhoneBookContact> filteredContacts = new ArrayList<PhoneBookContact>();

	ContactAdapter resultAdapter;

	AddClickListener selectListener;

	public SearchPopup(Context context) {

		super(context);
		LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		View view = layoutInflater.inflate(R.layout.member_dialog_search, null);
		// -1 selects the default animation.
		setAnimationStyle(-1);
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		// Focusable, so the search field can take input from the keyboard.
		setFocusable(true);
		ColorDrawable colorDrawable = new ColorDrawable(Color.BLACK);
		setBackgroundDrawable(colorDrawable);
		setContentView(view);
		// The result list resizes above the keyboard.
		setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

		bindViews();
		setupAdapter();
		bindListeners();

	}

	private void bindViews() {
		searchInput = (EditText) getContentView().findViewById(R.id.edit_search);
		cancelButton = (TextView) getContentView().findViewById(R.id.txt_cancel);
		resultList = (ListView) getContentView().findViewById(R.id.listview);
	}

	private void bindListeners() {
		cancelButton.setOnClickListener(new CancelClickListener(this
				));
		searchInput.addTextChangedListener(new SearchTextWatcher(this));
		resultAdapter.setClickListener(new ContactSelectListener(this
				));
	}

	private void setupAdapter() {
		resultAdapter = new ContactAdapter(getContentView().getContext(), filteredContacts);
		resultList.setAdapter(resultAdapter);
		resultAdapter.notifyDataSetChanged();
	}

	public void setSelectListener(AddClickListener selectListener) {
		this.selectListener = selectListener;
	}

	/**
	 * The list itself is stored, so later changes to it show up in the next search.
	 */
	public void setContacts(List<PhoneBookContact> infos) {
		this.contacts = infos;
	}

	@Override
	public void showAtLocation(View parent, int gravity, int x, int y) {
		super.showAtLocation(parent, gravity, x, y);
		View contentView = getContentView();
		if (contentView != null) {
			searchInput.requestFocus();
			toggleKeyboard(true);
		}
	}

	@Override
	public void dismiss() {
		super.dismiss();
		// Clearing the text after dismissal runs SearchTextWatcher, which matches every contact on
		// empty input, so the results are full on the next show.
		searchInput.setText("");
	}

	/**
	 * Does nothing unless the content's context is an Activity with a focused view; true shows the
	 * keyboard for that view, and false hides it using the view's window token.
	 */
	private void toggleKeyboard(boolean show) {
		if (getContentView().getContext() instanceof Activity) {
			View currentFocus = ((Activity) getContentView().getContext()).getCurrentFocus();
			if (currentFocus != null) {
				InputMethodManager inputManager = (InputMethodManager) currentFocus.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
				if (show) {
					inputManager.showSoftInput(currentFocus, 0);
				} else {
					inputManager.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
				}
			}
		}
	}

	/**
	 * Prefixes the message with the class name.
	 */
	void logMessage(String msg) {
		DebugLog.logDebug((new StringBuilder(String.valueOf(getClass().getSimpleName()))).append(":").append(msg).toString());
	}
}
