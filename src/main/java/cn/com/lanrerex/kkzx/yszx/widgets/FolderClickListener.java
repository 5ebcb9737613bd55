/*
 * Handles a folder row tap only when a select listener is set. It stores the position as
 * selectedIndex, redraws the list so the check mark moves, then passes the folder at that position
 * to the listener.
 */
package cn.com.lanrerex.kkzx.yszx.widgets;

import android.view.View;
import android.widget.AdapterView;

class FolderClickListener implements AdapterView.OnItemClickListener {
	private final FolderListPopup popup;

	FolderClickListener(FolderListPopup folderListPopup) {
		this.popup = folderListPopup;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if (this.popup.selectListener != null) {
			this.popup.selectedIndex = position;
			this.popup.folderAdapter.notifyDataSetChanged();
			this.popup.selectListener.onFolderSelected(this.popup.dataList
					.get(position));
		}
	}
}
