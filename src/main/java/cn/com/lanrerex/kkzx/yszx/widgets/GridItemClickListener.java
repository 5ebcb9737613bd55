/*
 * Maps a grid tap to a PanelActionListener method by comparing the tapped item's text with the
 * panel labels. Nothing happens without a listener or when the text matches no label.
 */
package cn.com.lanrerex.kkzx.yszx.widgets;

import android.view.View;
import android.widget.AdapterView;

import cn.com.lanrerex.kkzx.yszx.model.PanelModel;

class GridItemClickListener implements AdapterView.OnItemClickListener {
	private final FooterPanel panel;

	GridItemClickListener(FooterPanel panel) {
		this.panel = panel;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if (this.panel.listener != null) {
			PanelModel item = this.panel.items.get(position);
			if (item.text.equals("图片")) {
				this.panel.listener.onAlbumClick();
				return;
			}
			if (item.text.equals("拍照")) {
				this.panel.listener.onCameraClick();
				return;
			}
			// This branch runs only when an entry with this text is in the panel's list.
			if (item.text.equals("导入报告")) {
				this.panel.listener.onImportReport();
				return;
			}
		}
	}
}
