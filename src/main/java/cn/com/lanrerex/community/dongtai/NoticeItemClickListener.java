/*
 * Item-click listener set on the notice list. It holds its fragment, but its onItemClick does
 * nothing.
 */
package cn.com.lanrerex.community.dongtai;

import android.view.View;
import android.widget.AdapterView;

class NoticeItemClickListener implements AdapterView.OnItemClickListener {
	final NoticeFragment fragment;

	NoticeItemClickListener(NoticeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	}
}
