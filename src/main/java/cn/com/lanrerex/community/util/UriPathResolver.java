/*
 * Returns null for a null Uri. It falls back on the Uri's own path when the scheme is neither file
 * nor content, or when the media store gives no row.
 */
package cn.com.lanrerex.community.util;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * 把图片的 Uri 换成文件路径：file:// 直接取路径，content:// 查媒体库的 DATA 列
 */
public class UriPathResolver {

	public static String resolvePath(Context context, Uri uri) {
		if (uri == null) {
			return null;
		}
		if ("file".equalsIgnoreCase(uri.getScheme())) {
			return uri.getPath();
		}
		if ("content".equalsIgnoreCase(uri.getScheme())) {
			String[] projection = { MediaStore.Images.Media.DATA };
			// Requests only the DATA column; getColumnIndexOrThrow throws if the provider does not
			// have it.
			Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null);
			if (cursor != null) {
				try {
					if (cursor.moveToFirst()) {
						return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
					}
				} finally {
					cursor.close();
				}
			}
		}
		// Used for any other scheme, and for a content query that returns no cursor or no row.
		return uri.getPath();
	}
}
