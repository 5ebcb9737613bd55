/*
 * Captures a view's drawing cache as a bitmap and writes it as a quality-100 JPEG under
 * KanYiSheng/Photo on external storage, returning the absolute path. Each file is named by the
 * current time to the second. When the class loads, the static block creates a KanYiSheng/.nomedia
 * path as directories.
 */
package cn.com.lanrerex.kkzx.devices.chart;

import android.graphics.Bitmap;
import android.os.Environment;
import android.view.View;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ScreenshotUtil {

    public static final String EMPTY = "";
    
    private static File storageDir;
    
    static {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            storageDir = Environment.getExternalStorageDirectory();
        } else {
            storageDir = Environment.getExternalStorageDirectory();
        }
        File file = new File(storageDir, "/KanYiSheng/.nomedia");
        if (!file.exists()) {
        	file.mkdirs();
        }
    }
    
    /**
     * Returns EMPTY for a null or recycled bitmap instead of throwing, so callers must check the
     * result.
     */
    public static String saveBitmap(Bitmap bitmap) throws FileNotFoundException {
        if (bitmap == null) {
            return EMPTY;
        }
        if (bitmap.isRecycled()) {
            return EMPTY;
        }
        return compressToJpeg(bitmap);
    }
    
    public static Bitmap captureView(View view) {
        // Turning the cache off first discards any stale cached bitmap, so the rebuild reflects
        // what the view draws now.
        view.setDrawingCacheEnabled(false);
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache();
        return view.getDrawingCache();
    }
    
    
    private static String compressToJpeg(Bitmap bitmap) throws FileNotFoundException {
        SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss");
        String date = sDateFormat.format(new Date());
        // Names change only once per second, so two saves in the same second use the same file and
        // the second save overwrites the first.
        File file = getPhotoFile("/screenshot_" + date + ".jpg");
        FileOutputStream fos = new FileOutputStream(file);
    	bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
    	return file.getAbsolutePath();
    }
    
    
    private static final File getPhotoFile(String name) {
        File dir = new File(storageDir, "/KanYiSheng/Photo");
        if (!dir.exists()) {
        	dir.mkdirs();
        }
        return new File(dir, name);
    }
}
