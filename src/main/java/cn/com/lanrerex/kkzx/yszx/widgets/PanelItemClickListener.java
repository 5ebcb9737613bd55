/*
 * Sends clicks on the function grid to the face panel's listener, choosing the callback by the
 * clicked model's label text; labels that match none of the three are ignored.
 */
package cn.com.lanrerex.kkzx.yszx.widgets;

import android.view.View;
import android.widget.AdapterView;

import cn.com.lanrerex.kkzx.yszx.model.PanelModel;

class PanelItemClickListener implements AdapterView.OnItemClickListener {

	final FacePanel facePanel;

	PanelItemClickListener(FacePanel facePanel) {
		this.facePanel = facePanel;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

		// With no listener set, the click does nothing.
		if (facePanel.listener != null) {
			// Grid positions match list indexes because the adapter is built over panelModels.
			PanelModel pm = facePanel.panelModels.get(position);
			if (pm.text.equals("图片")) {
				facePanel.listener.onPickAlbum();
			} else if (pm.text.equals("拍照")) {
				facePanel.listener.onTakePhoto();
			} else if (pm.text.equals("导入报告")) {
				facePanel.listener.onImportReport();
			}
		}
	}

}
