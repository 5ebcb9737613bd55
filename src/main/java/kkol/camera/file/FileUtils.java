/*
 * Camera file helpers: an image-name check, a delete that tolerates a missing file, and a
 * downscaled JPEG copy for upload that falls back to the original path.
 */
package kkol.camera.file;

import android.graphics.Bitmap;

import java.io.File;
import java.util.Locale;

public class FileUtils {

	/** 上传用的缩小图最多这么多像素（约 1280 x 960）。 */
	private static final int MAX_UPLOAD_PIXELS = 1280 * 960;

	/**
	 * 是否 jpg / jpeg / png 图片文件名（不区分大小写）
	 */
	public static boolean isJpgOrPngName(String name) {
		if (name == null) {
			return false;
		}
		// Locale.US keeps the lower-casing the same whatever the device locale is.
		String lower = name.toLowerCase(Locale.US);
		return lower.endsWith(".jpg") || lower.endsWith(".jpeg") || lower.endsWith(".png");
	}

	/**
	 * 删除文件，不存在时不做任何事
	 */
	public static void deleteFile(File file) {
		if (file != null && file.exists()) {
			file.delete();
		}
	}

	/**
	 * 把图片缩小到上传尺寸，另存到下载目录，返回新文件路径；原图不动。
	 * 解码或保存失败时返回原路径。
	 */
	public static String getScaledImagePath(String path) {
		Bitmap bitmap = BitmapHelper.decodeFileScaled(path, -1, MAX_UPLOAD_PIXELS);
		if (bitmap == null) {
			return path;
		}
		// The name is the time in milliseconds, an underscore and the source name without its last
		// extension, so "a.b.png" becomes "<millis>_a.b.jpg".
		String newPath = StorageUtils.getDownloadDir() + System.currentTimeMillis() + "_"
				+ new File(path).getName().replaceAll("\\.[^.]*$", "") + ".jpg";
		boolean saved = BitmapHelper.saveBitmap(newPath, bitmap, 80);
		bitmap.recycle();
		return saved ? newPath : path;
	}
}
