/*
 * Stores the loaded album list on the activity and refreshes its grid adapter.
 */
package com.lanrerex.custom_camera;

import com.lanrerex.custom_camera.model.Album;
import com.lanrerex.custom_camera.widgets.AlbumLoadTask;

import java.util.List;

/**
 * Shows the loaded albums in AlbumActivity's grid.
 */
class AlbumLoadCallback implements AlbumLoadTask.Callback {
	final AlbumActivity activity;

	AlbumLoadCallback(AlbumActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAlbumsLoaded(List<Album> albums) {
		// Kept on the activity so AlbumItemClickListener can look up the clicked album by
		// position.
		activity.albums = albums;
		activity.adapter.setAlbums(albums);
		activity.adapter.notifyDataSetChanged();
	}
}
