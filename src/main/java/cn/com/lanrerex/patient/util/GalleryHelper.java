/*
 * Finds images in the device's external media store, groups their paths by parent folder, and
 * decodes them downscaled. queryImagePaths feeds groupImagesByFolder, which relies on
 * getFolderName. loadBitmap starts a BitmapLoadTask: its background step runs decodeSampledBitmap
 * on each path at 200×200, and its UI-thread step hands any non-null result to the listener. All
 * content access goes through the Context given to the constructor.
 */
package cn.com.lanrerex.patient.util;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.MediaStore;
import android.widget.ImageView;

import cn.com.lanrerex.patient.common.DebugLog;
import cn.com.lanrerex.patient.entity.FileTraversal;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

public class GalleryHelper {

    private Context context;

    public GalleryHelper(Context _context) {
        this.context = _context;
    }

    /**
     * 查询所有的图片路径
     */
    public ArrayList<String> queryImagePaths() {
        // The Intent only carries the external images URI, and getData returns that same URI for
        // the query below.
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        Uri uri = intent.getData();
        ArrayList<String> listImageString = new ArrayList<String>();

        Cursor cur = null;
        try {
            String[] projection = {MediaStore.Images.Media.DATA};
            // The projection asks only for the DATA column, so column 0 of each row is the file
            // path.
            cur = context.getContentResolver().query(uri, projection, null, null, null);
            while (cur.moveToNext()) {
                listImageString.add(new File(cur.getString(0)).getAbsolutePath());
            }
        } catch (Exception e) {
            DebugLog.printLong("查询所有的图片路径出错: " + e.toString());
        } finally {
            if (cur != null) {
                cur.close();
            }
        }
        return listImageString;
    }

    /**
     * 根据文件夹名字分组图片
     */
    public List<FileTraversal> groupImagesByFolder() {
        List<FileTraversal> mImageFloders = new ArrayList<FileTraversal>();
        try {
            List<String> mAllImagesList = queryImagePaths();

            List<String> folderNames = new ArrayList<String>();
            if (mAllImagesList != null) {
                // The TreeSet drops duplicate folder names and keeps them in string order, e.g.
                // folders DCIM, Camera, DCIM give the list [Camera, DCIM].
                Set<String> tree = new TreeSet<>();
                for (String filePath : mAllImagesList) {
                    folderNames.add(getFolderName(filePath));
                }

                for (String folderName : folderNames) {
                    tree.add(folderName);
                }

                String[] sortedFolderNames = tree.toArray(new String[0]);
                for (String folderName : sortedFolderNames) {
                    FileTraversal t = new FileTraversal();
                    t.folderName = folderName;
                    mImageFloders.add(t);
                }

                // Each folder rescans the whole path list, so the cost is folders × images, and
                // paths keep their query order within a folder.
                for (FileTraversal t : mImageFloders) {
                    for (String s : mAllImagesList) {
                        if (t.folderName.equals(getFolderName(s))) {
                            t.imagePaths.add(s);
                        }
                    }
                }

            }
        } catch (Exception e) {
            // On failure the folders built so far are still returned.
            e.printStackTrace();
        }
        return mImageFloders;
    }

    /**
     * 压缩图片
     */
    public Bitmap decodeSampledBitmap(Uri uri, int reqWidth, int reqHeight) throws Exception {

        Bitmap bitmap = null;

        BitmapFactory.Options options = new BitmapFactory.Options();
        // This first pass fills only outWidth and outHeight. It consumes the stream, so the stream
        // is reopened for the real decode.
        options.inJustDecodeBounds = true;// 只获取图片的大小
        InputStream in = context.getContentResolver().openInputStream(uri);
        try {
            bitmap = BitmapFactory.decodeStream(in, null, options);
        } finally {
            if (in != null) {
                in.close();
            }
        }

        // Example: a 1000×800 image at 200×200 gives ratios 5 and 4.
        int widthRadio = (int) Math.ceil(options.outWidth / (float) reqWidth);
        int heightRadio = (int) Math.ceil(options.outHeight / (float) reqHeight);

        // Sampling happens only when both ratios exceed 1, and the larger one wins, so 5 is used
        // above. If either side already fits, the image is decoded at full size.
        if (widthRadio > 1 && heightRadio > 1) {
            if (widthRadio > heightRadio) {
                options.inSampleSize = widthRadio;
            } else {
                options.inSampleSize = heightRadio;
            }
        }
        options.inJustDecodeBounds = false;
        try {
            in = context.getContentResolver().openInputStream(uri);
            try {
                bitmap = BitmapFactory.decodeStream(in, null, options);
            } finally {
                if (in != null) {
                    in.close();
                }
            }
        } catch (OutOfMemoryError e) {
            if (bitmap != null) {
                bitmap.recycle();
                System.gc();
                bitmap = null;
            }
        }

        return bitmap;
    }

    /**
     * 根据路径获取文件夹名字
     *
     * @param path 文件路径
     * @return Back 文件夹名字字符串
     */
    public String getFolderName(String path) {
        // Example: "/sdcard/DCIM/a.jpg" splits into "", "sdcard", "DCIM", "a.jpg", and the
        // second-to-last element, "DCIM", is returned.
        String[] folderName = path.split("/");
        if (folderName != null) {
            return folderName[folderName.length - 2];
        } else {
            return null;
        }
    }

    /**
     * 暴露异步方法接口
     */
    public void loadBitmap(ImageView imageView, OnBitmapLoadedListener callback, String... paths) {
        // AsyncTask runs doInBackground off the main thread and onPostExecute on it, so the
        // listener may touch the ImageView.
        new BitmapLoadTask(imageView, callback).execute(paths);
    }

    /**
     * 异步加载图片回调接口
     */
    public interface OnBitmapLoadedListener {
        void onBitmapLoaded(ImageView imageView, Bitmap bitmap);
    }

    /**
     * 加载图片异步任务
     */
    public class BitmapLoadTask extends AsyncTask<String, Void, Bitmap> {

        OnBitmapLoadedListener callback;
        ImageView imageView;

        BitmapLoadTask(ImageView imageView, OnBitmapLoadedListener callback) {
            this.imageView = imageView;
            this.callback = callback;
        }

        @Override
        protected Bitmap doInBackground(String... params) {
            return decodeAll(params);
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            deliverBitmap(result);
        }

        /**
         * Paths are decoded in turn and each result replaces the previous one, so only the last
         * path's bitmap is returned. An exception stops the loop and returns the last bitmap
         * decoded before it.
         */
        protected Bitmap decodeAll(String... params) {
            Bitmap bitmap = null;
            if (params != null) {
                try {
                    for (int i = 0; i < params.length; i++) {
                        bitmap = decodeSampledBitmap(Uri.fromFile(new File(params[i])), 200, 200);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return bitmap;
        }

        /**
         * A null result, from no paths or a failed decode, means the listener is never called.
         */
        protected void deliverBitmap(Bitmap result) {
            super.onPostExecute(result);
            if (result != null)
                callback.onBitmapLoaded(imageView, result);
        }
    }

}
