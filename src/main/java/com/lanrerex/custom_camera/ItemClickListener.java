/*
 * Grid click handler that keeps each image's checked flag and the activity's selectedImages list
 * in step.
 */
package com.lanrerex.custom_camera;

import android.view.View;
import android.widget.AdapterView;

import com.lanrerex.custom_camera.model.ImageItem;

/**
 * Ticks or unticks the clicked image; no more than maxPic images can be ticked.
 */
class ItemClickListener implements AdapterView.OnItemClickListener {
	final AlbumItemActivity activity;

	ItemClickListener(AlbumItemActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		ImageItem item = activity.album.getImages().get(position);
		if (item.isChecked()) {
			item.setChecked(false);
			activity.selectedImages.remove(item);
		} else if (activity.selectedImages.size() < activity.maxPic) {
			item.setChecked(true);
			activity.selectedImages.add(item);
		} else {
			activity.showToast("最多只能选择" + activity.maxPic + "张图片");
			return;
		}
		activity.adapter.notifyDataSetChanged();
	}
}
