/*
 * Click handler for the album grid that starts the image picker for one album with
 * startActivityForResult.
 */
package com.lanrerex.custom_camera;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * Opens the clicked album's images; their result comes back to AlbumActivity.
 */
class AlbumItemClickListener implements AdapterView.OnItemClickListener {
	final AlbumActivity activity;

	AlbumItemClickListener(AlbumActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(activity, AlbumItemActivity.class);
		// position indexes the albums list set by AlbumLoadCallback; the picked album, maxPic and
		// needCrop are passed on.
		intent.putExtra("imagelist", activity.albums.get(position));
		intent.putExtra(AlbumActivity.DATA_MAX_PIC_KEY, activity.maxPic);
		intent.putExtra(AlbumActivity.DATA_NEED_CROP_KEY, activity.needCrop);
		activity.startActivityForResult(intent, AlbumActivity.REQUEST_CODE);
	}
}
