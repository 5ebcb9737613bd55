package com.lanrerex.custom_camera.widgets;

import android.content.Context;
import android.database.Cursor;
import android.os.AsyncTask;
import android.provider.MediaStore;

import com.lanrerex.custom_camera.model.Album;
import com.lanrerex.custom_camera.model.ImageItem;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads the device's images from the media store and groups them into albums by folder, newest
 * image first. The albums are kept, so a later execute(false) answers at once.
 */
public class AlbumLoadTask {

	public interface Callback {
		void onAlbumsLoaded(List<Album> albums);
	}

	private static AlbumLoadTask instance;

	private Context context;
	private Callback callback;
	private List<Album> albums;

	public static synchronized AlbumLoadTask getInstance() {
		if (instance == null) {
			instance = new AlbumLoadTask();
		}
		return instance;
	}

	public void setContext(Context context) {
		this.context = context.getApplicationContext();
	}

	public void setCallback(Callback callback) {
		this.callback = callback;
	}

	/**
	 * @param reload true reads the media store again even when albums were loaded before
	 */
	public void execute(boolean reload) {
		if (!reload && albums != null) {
			deliver(albums);
			return;
		}
		new LoadTask().execute();
	}

	private void deliver(List<Album> result) {
		albums = result;
		if (callback != null) {
			callback.onAlbumsLoaded(result);
		}
	}

	/**
	 * Groups image paths into albums named by their folder, in the order the folders first
	 * appear; files that no longer exist are skipped.
	 */
	static List<Album> groupByFolder(List<String> paths) {
		Map<String, Album> byFolder = new LinkedHashMap<String, Album>();
		for (String path : paths) {
			File file = new File(path);
			if (!file.exists()) {
				continue;
			}
			File folder = file.getParentFile();
			String key = folder == null ? "" : folder.getAbsolutePath();
			Album album = byFolder.get(key);
			if (album == null) {
				album = new Album();
				album.setName(folder == null ? "" : folder.getName());
				album.setImages(new ArrayList<ImageItem>());
				byFolder.put(key, album);
			}
			ImageItem item = new ImageItem();
			item.setName(file.getName());
			item.setPath(path);
			album.getImages().add(item);
			album.setCount(album.getImages().size());
		}
		return new ArrayList<Album>(byFolder.values());
	}

	private class LoadTask extends AsyncTask<Void, Void, List<Album>> {
		@Override
		protected List<Album> doInBackground(Void... params) {
			List<String> paths = new ArrayList<String>();
			Cursor cursor = context.getContentResolver().query(
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
					new String[] { MediaStore.Images.Media.DATA }, null, null,
					MediaStore.Images.Media.DATE_ADDED + " DESC");
			if (cursor != null) {
				try {
					while (cursor.moveToNext()) {
						String path = cursor.getString(0);
						if (path != null) {
							paths.add(path);
						}
					}
				} finally {
					cursor.close();
				}
			}
			return groupByFolder(paths);
		}

		@Override
		protected void onPostExecute(List<Album> result) {
			deliver(result);
		}
	}
}
