/*
 * Rebuilds the search popup's result list on each text change from the listener's source items and
 * passes a typed search on to that listener. Results are the source strings that contain the
 * field's current text; with an empty field every source item matches, since any string contains
 * the empty string.
 */
package cn.com.lanrerex.patient.widget;

import android.view.View;

import cn.com.lanrerex.patient.common.ToastUtil;

class SearchEditListener implements XSearchEditText.SearchListener {
	final SearchDropdownPopup popup;
	
	SearchEditListener(SearchDropdownPopup popup) {
		this.popup = popup;
	}
	
	@Override
	public void onSearchTextChanged(CharSequence s, int start, int before,
			int count) {
		// 绑定搜索基准
		if(popup.items==null){
			return;
		}
		
		// The list is cleared before the listener checks, so a missing listener or an empty source
		// leaves no results shown.
		popup.items.clear();
		popup.adapter.notifyDataSetChanged();
		if(popup.listener==null){
			return;
		}
		if(popup.listener.getItems()==null||popup.listener.getItems().size()<=0){
			return;
		}
		
		popup.adapter.notifyDataSetChanged();
		for (String str : popup.listener.getItems()) {
			if(str.contains(popup.searchEditText.getText().toString())){
				popup.items.add(str);
				popup.adapter.notifyDataSetChanged();
			}
		}
	}

	@Override
	public void onSearchItemClick(View view, String txt) {
		// Blank or whitespace-only input is refused with a toast; otherwise the untrimmed text is
		// passed on and the popup closes.
		if(popup.searchEditText.getText().toString().trim().equals("")) {
			ToastUtil.showToast(popup.getContentView().getContext(), "搜索内容不能为空");
			return;
		}
		if(popup.listener!=null){
			popup.listener.onItemSelected(popup.searchEditText.getText().toString());
		}
		
		popup.dismiss();
	}

}
