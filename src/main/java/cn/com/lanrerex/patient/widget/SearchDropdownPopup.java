/*
 * Shows a full-screen search popup with an XSearchEditText above a ListView of suggestion strings.
 * It opens the soft keyboard when shown and hides it on dismiss. The constructor inflates the
 * layout and then runs view lookup, listener wiring and adapter setup in that order, since the
 * last two use the views the first one finds. The edit-text, item-click and outside-touch
 * listeners each receive this popup.
 */
package cn.com.lanrerex.patient.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.lanrerex.kkol.R;

import java.util.ArrayList;
import java.util.List;

public class SearchDropdownPopup extends PopupWindow {
	
	XSearchEditText searchEditText = null;
	
	private ListView dropdownListView = null;
	
	/**
	 * The adapter is built over this list, so entries added or removed here appear after
	 * adapter.notifyDataSetChanged().
	 */
	List<String> items = new ArrayList<String>();
	
	private boolean initialized = false;
	
	ArrayAdapter<String> adapter = null;
	
	SearchCallback listener;

	public SearchDropdownPopup(Activity activity,SearchCallback listener) {
		super(activity);
		
		this.listener = listener;
		
		LayoutInflater layoutInflater = (LayoutInflater) activity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
		this.setContentView(layoutInflater.inflate(R.layout.popupwindow_search, null));
		
		initViews();
		
		initListeners();
		
		initAdapter();
	}

	private void initViews() {
		// 初始化EditText,ListView
		if(null != getContentView()){
			searchEditText = (XSearchEditText) getContentView().findViewById(R.id.search_edittext);
			dropdownListView = (ListView) getContentView().findViewById(R.id.dropdown_listview);
			
			this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
			this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
			this.setFocusable(true);
			
			// A semi-transparent black background that dims whatever lies under the popup.
			this.setBackgroundDrawable(new ColorDrawable(0xb0000000));
		}
	}

	private void initListeners() {
		if(null != getContentView()){
			searchEditText.setOnXSearchEditTextListener(new SearchEditListener(this));
			
			dropdownListView.setOnItemClickListener(new SearchItemClickListener(this));
			
			getContentView().setOnTouchListener(new OutsideTouchListener(this));
		}
	}

	private void initAdapter() {
		if(null != getContentView()){
			adapter = new ArrayAdapter<String>(getContentView().getContext(), 
					R.layout.simple_dropdown_item_search, 
					items);
			dropdownListView.setAdapter(adapter);
		}
	}

	@Override
	public void showAsDropDown(View anchor) {
		super.showAsDropDown(anchor);
		
		if(null != getContentView()){
			this.searchEditText.focusEditText();
			
			toggleSoftInput(true);
		}
	}
	
	/**
	 * Acts on the activity's currently focused view: true shows the keyboard for it, and false
	 * hides the keyboard from its window. With a non-Activity context or no focused view, nothing
	 * happens.
	 */
	private void toggleSoftInput(boolean flag){
		if(getContentView().getContext() instanceof Activity){
			View cFocusView = ((Activity)getContentView().getContext()).getCurrentFocus();
			if(null != cFocusView){
				InputMethodManager imm = (InputMethodManager) cFocusView.getContext()
						.getSystemService(Context.INPUT_METHOD_SERVICE);
				if(flag){
					imm.showSoftInput(cFocusView, 0);
				}else{
					imm.hideSoftInputFromWindow(cFocusView.getWindowToken(), 0);
				}
			}
		}
	}
	
	public void setSearchButtonVisibility(int visibility){
		searchEditText.setSearchBtnVisibility(visibility);
	}
	
	@Override
	public void dismiss() {
		super.dismiss();
		
		// The keyboard is hidden after the popup closes, on every dismissal that goes through this
		// method.
		toggleSoftInput(false);
	}
	
	public interface SearchCallback{
		List<String> getItems();
		void onItemSelected(String keywords);
	}

}
