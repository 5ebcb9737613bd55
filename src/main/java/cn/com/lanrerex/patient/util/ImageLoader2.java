/*
 * Loads, downsamples, rescales and saves bitmaps. displayImage decodes a cached file named after
 * the URL's last path segment, or else starts a DownloadThread, which calls downloadFile and posts
 * to loadHandler. The file and resource decoders share one sampling path: a bounds-only decode
 * fills outWidth and outHeight, computeDynamicSampleSize turns them into a ratio,
 * computePowerOfTwoSampleSize rounds it, and a second decode uses it.
 */
package cn.com.lanrerex.patient.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.BitmapFactory;
import android.graphics.BitmapFactory.Options;
import android.graphics.Matrix;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.widget.ImageView;

import cn.com.lanrerex.patient.api.NetworkClient;
import cn.com.lanrerex.patient.common.DebugLog;
import cn.com.lanrerex.patient.common.StorageUtil;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.HttpURLConnection;
import java.net.URL;

public class ImageLoader2 {

    /**
     * Created during class initialization, so it is bound to the Looper of the thread that first
     * uses this class, and handleMessage (including setImageBitmap) runs on that thread.
     */
    static Handler loadHandler = new ImageHandler2();

    public static void displayImage(ImageView imageView, String url) {
        try {

            if (url != null && !url.equals("")) {
                // The name keeps the leading slash, so ".../a/b.jpg" gives "/b.jpg" and different
                // URLs ending in the same segment share one file. A URL without '/' makes
                // substring(-1) throw, and the catch below logs that.
                String photoName = url.substring(url.lastIndexOf("/"));
                File photoFile = StorageUtil.photoFile(photoName);

                if (photoFile.exists()) {
                    // Decodes on the calling thread. A view that is not yet measured has area 0,
                    // which decodeFileScaled treats as no pixel limit.
                    imageView.setImageBitmap(decodeFileScaled(photoFile.getAbsolutePath(),
                            imageView.getWidth() * imageView.getHeight()));
                } else {
                    startDownload(imageView, url, photoFile);
                }
            }
        } catch (Exception e) {
            DebugLog.printErr("设置头像出错,可能是url有问题，" + "url=" + url);
            DebugLog.logException(e);
        }
    }

    private static void startDownload(ImageView imageView, String url, File photoFile) {
        new DownloadThread(url, photoFile, imageView).start();
    }

    static void downloadFile(String imageUrl, File photoFile) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(imageUrl)
                .openConnection();
        connection.setConnectTimeout(5 * 1000);
        connection.setRequestMethod("GET");
        connection.setDoInput(true);

        NetworkClient.addOperationLogHeader(connection);

        // Any status other than 200 throws before the output file is opened, so no file is created
        // in that case.
        int code = connection.getResponseCode();
        if (code == HttpURLConnection.HTTP_OK) {
            InputStream inStream = connection.getInputStream();
            FileOutputStream outStream = new FileOutputStream(photoFile);
            byte buffer[] = new byte[1024];
            int temp = -1;
            while ((temp = inStream.read(buffer)) != -1) {
                outStream.write(buffer, 0, temp);
            }
            inStream.close();
            outStream.close();
        } else {
            throw new RuntimeException("响应码不是200：" + code);
        }
    }

    static final Bitmap decodeFileScaled(String filePath, int maxPixels) {
        // -1 turns off the width bound in computeDynamicSampleSize. A non-positive maxPixels
        // likewise becomes -1, meaning no pixel-count bound.
        final int noBehalfImage = -1;

        return decodeFileSampled(filePath, noBehalfImage, maxPixels <= 0 ? -1
                : maxPixels);
    }

    /**
     * <p>
     * 功能：将图片的宽度拉伸或压缩到屏幕宽度，并根据等比原理调节高度
     * </p>
     *
     * @param activity   当前Activity
     * @param resourceId 资源id
     * @return 拉伸或压缩后的Bitmap，可能为null
     */

    public static Bitmap decodeResourceToScreenWidth(Activity activity, int resourceId) {

        // For example, a 2160x3840 image on a 1080-pixel-wide screen gives scale 0.5, a 1080x1920
        // target and maxPixels 2,073,600. Since 8,294,400 / 2,073,600 = 4 and its square root is
        // 2, inSampleSize is 2. A 540x960 image instead gets sample size 1 and is upscaled.
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        int dstWidth = dm.widthPixels;

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(activity.getResources(), resourceId, options);

        int actualWidth = options.outWidth;
        int actualHeight = options.outHeight;
        double scale = dstWidth * 1.0 / actualWidth;
        int dstHeight = (int) (actualHeight * scale);
        int maxPixels = dstWidth * dstHeight;

        options.inSampleSize = computePowerOfTwoSampleSize(options, -1, maxPixels);

        Bitmap temp = null;
        try {
            options.inJustDecodeBounds = false;
            temp = BitmapFactory.decodeResource(activity.getResources(), resourceId, options);
            Bitmap result = Bitmap.createScaledBitmap(temp, dstWidth, dstHeight,
                    true);
            // createScaledBitmap may hand back temp itself when no resize is needed, so temp is
            // recycled only when a new bitmap was made.
            if (temp != result) {
                temp.recycle();
            }
            return result;
        } catch (OutOfMemoryError ox) {
            return null;
        } catch (Exception ex) {
            return null;
        }
    }

    /**
     * Counts up from 1 until the integer quotient fits the width within maxWidth, then keeps
     * counting until the height fits too. For example, 1000x600 with bounds 300x300 gives 4
     * (1000/4 = 250, 600/4 = 150). Bounds are expected to be non-negative, since a quotient here
     * never drops below zero.
     */
    public static int computeSampleSizeFromSize(Options options, int maxWidth,
                                                int maxHeight) {
        int actualHeight = options.outHeight;
        int actualWidth = options.outWidth;

        int size = 1;

        while ((actualWidth / size) > maxWidth) {
            size++;
        }

        while ((actualHeight / size) > maxHeight) {
            size++;
        }
        return size;
    }

    /**
     * Rounds the dynamic size up to a power of two while it is 8 or less (3 → 4, 5 → 8), and up to
     * a multiple of 8 above that (9 → 16, 17 → 24). A value of 0 or less gives 1.
     */
    public static int computePowerOfTwoSampleSize(Options options, int maxWidth,
                                                  int maxHeight) {

        final int dynamicSize = computeDynamicSampleSize(options, maxWidth,
                maxHeight);

        if (dynamicSize <= 8) {
            int i = 1;
            while (i < dynamicSize) {
                i <<= 1;
            }
            return i;
        } else {
            return (dynamicSize + 7) / 8 * 8;
        }
    }

    /**
     * maxHeight acts as a maximum pixel count and maxWidth as a bound on both sides, and -1 turns
     * off either one. sizeA is ceil(sqrt(pixels / maxHeight)) and sizeB is the shorter side over
     * maxWidth. The result is the larger of the two when maxWidth is set, sizeA when only the
     * pixel bound is set, and 1 when neither is. For example, 4000x3000 with 1,000,000 pixels
     * gives ceil(3.46) = 4.
     */
    private static int computeDynamicSampleSize(Options options, int maxWidth,
                                                int maxHeight) {

        double width = options.outWidth;
        double height = options.outHeight;

        int sizeA;
        if (maxHeight == -1) {
            sizeA = 1;
        } else {
            double pixels = width * height;
            double rate = pixels / maxHeight;
            sizeA = (int) Math.ceil(Math.sqrt(rate));
        }

        int sizeB;
        if (maxWidth == -1) {
            sizeB = 128;
        } else {
            sizeB = (int) Math.min(Math.floor(width / maxWidth),
                    Math.floor(height / maxWidth));
        }

        int size;
        if (sizeB < sizeA) {
            size = sizeA;
        } else {
            if (maxHeight == -1 && maxWidth == -1) {
                size = 1;
            } else {
                if (maxWidth == -1) {
                    size = sizeA;
                } else {
                    size = sizeB;
                }
            }
        }

        return size;
    }

    /**
     * Returns null for a null or empty path, an unreadable file, an out-of-memory decode, or data
     * BitmapFactory cannot read. The file is opened once through a descriptor for its bounds, then
     * again by path for the pixels.
     */
    public static Bitmap decodeFileSampled(String filePath, int maxWidth,
                                           int maxHeight) {
        if (filePath == null || filePath.length() == 0) {
            return null;
        }

        Bitmap result = null;

        try {
            FileInputStream inStream = new FileInputStream(filePath);
            FileDescriptor fdescr = inStream.getFD();

            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFileDescriptor(fdescr, null, options);
            inStream.close();

            options.inSampleSize = computePowerOfTwoSampleSize(options, maxWidth, maxHeight);

            Bitmap temp = null;
            try {
                options.inJustDecodeBounds = false;
                temp = BitmapFactory.decodeFile(filePath, options);

                if (temp != null) {
                    result = temp;
                }

            } catch (OutOfMemoryError ox) {
                // 内存不足时返回null
            }
        } catch (Exception ex) {
            // 文件读取失败时返回null
        }

        return result;
    }

    /**
     * <p>功能：获取本地图片资源，内存优化模式</p>
     */
    public static Bitmap decodeRawResource(Context context, int resId) {

        Options options = new Options();

        // RGB_565 stores 2 bytes per pixel and has no alpha. The purgeable and input-shareable
        // flags are ignored on newer Android versions.
        options.inPreferredConfig = Config.RGB_565;
        options.inPurgeable = true;
        options.inInputShareable = true;

        return BitmapFactory.decodeStream(context.getResources().openRawResource(resId), null, options);

    }

    /**
     * Scales each axis independently to about width x height, so the aspect ratio is not kept. For
     * example, 200x100 to 100x100 uses factors 0.5 and 1.0.
     */
    public static Bitmap scaleBitmap(Bitmap src, int width, int height) {
        int source_width = src.getWidth();
        int source_height = src.getHeight();
        Matrix matrix = new Matrix();
        float scale_width = ((float) width) / source_width;
        float scale_height = (float)height / source_height;
        matrix.postScale(scale_width, scale_height);
        return Bitmap.createBitmap(src, 0, 0,
                source_width, source_height,
                matrix, true);
    }

    /**
     * Each factor is a BigDecimal quotient rounded to scale decimal places with the rounding mode
     * roundType. For example, width 100 over 300 at scale 2 with ROUND_HALF_UP gives 0.33, so the
     * result is about 99 pixels wide.
     */
    public static Bitmap scaleBitmapWithRatio(Bitmap src, BigDecimal width, BigDecimal height, int scale, int roundType) {
        BigDecimal source_width = new BigDecimal(src.getWidth());
        BigDecimal source_height = new BigDecimal(src.getHeight());
        Matrix matrix = new Matrix();
        float scale_width = width.divide(source_width, scale, roundType).floatValue(); //宽度缩放比例
        float scale_height = height.divide(source_height, scale, roundType).floatValue(); //高度缩放比例

        matrix.postScale(scale_width, scale_height);
        return Bitmap.createBitmap(src, 0, 0,
                source_width.intValue(), source_height.intValue(),
                matrix, true);
    }

    /**
     * Overwrites any existing file. A null bitmap still leaves an empty file and returns true, and
     * a quality outside 1 to 100 becomes 60. Any exception returns false, such as one from a new
     * path with no parent directory.
     */
    public static boolean saveBitmapAsJpeg(String savePath, Bitmap bitmap, int quality) {
        boolean isOperateSuccess = true;
        try {
            // 如果文件不存在创建新的
            File file = new File(savePath);
            if (!file.exists()) {
                if (!file.getParentFile().exists()) {
                    file.getParentFile().mkdirs();
                }
                file.createNewFile();
            }
            OutputStream os = new FileOutputStream(file);
            if (bitmap != null) {
                if (quality <= 0 || quality > 100) {
                    quality = 60;
                }
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, os);
            }
            os.flush();
            os.close();
        } catch (Exception e) {
            e.printStackTrace();
            isOperateSuccess = false;
        }
        return isOperateSuccess;
    }

    /**
     * byte数组 异常安全解析成Bitmap(注意该方法会对传过来的byte数组进行1个判空)
     */
    public static Bitmap decodeByteArraySafe(byte[] data) {
        Bitmap result = null;
        try {
            // A null array throws here and the outer catch returns null. An empty array returns
            // null without decoding.
            if (data.length == 0)
                return result;
            try {
                result = BitmapFactory.decodeByteArray(data, 0, data.length);
            } catch (OutOfMemoryError error) {
                error.printStackTrace();
                if (result != null) {
                    result.recycle();
                    result = null;
                    System.gc();
                }
            }
        } catch (Exception e) {
            result = null;
        }
        return result;

    }
}
