/*
 * Reads image paths from the external media store, groups them by folder name, and decodes
 * down-sampled bitmaps, either directly or on an AsyncTask that hands the result to a listener on
 * the UI thread. getImagesGroupedByFolder builds on getAllImagePaths and getParentFolderName, and
 * LoadImageTask calls decodeSampledBitmap with a 200x200 target. The Context given to the
 * constructor supplies the content resolver for every query and stream. Doctor photos are handed
 * to BeanReflectUtils by method name.
 */
package cn.com.lanrerex.kkzx.yszx.utils;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.MediaStore;
import android.widget.ImageView;

import cn.com.lanrerex.kkzx.base.util.BeanReflectUtils;
import cn.com.lanrerex.kkzx.yszx.model.FileTraversal;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

public class GalleryImageHelper {
    
    public interface OnImageLoadedListener {
        void onImageLoaded(ImageView imageView, Bitmap bitmap);
    }
    
    private Context context;
    
    public GalleryImageHelper(Context context) {
        this.context = context;
    }
    
    public ArrayList<String> getAllImagePaths() {
        // The intent only carries the external images content URI; nothing is started.
        Uri uri = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI).getData();
        ArrayList<String> imagePaths = new ArrayList<String>();
        Cursor cursor = null;
        try {
            String[] projection = { MediaStore.Images.Media.DATA };
            // A null cursor or any query failure is caught below and logged through Logger.debug,
            // and the method returns the paths collected so far, possibly an empty list.
            cursor = context.getContentResolver().query(uri, projection, null, null, null);
            while (cursor.moveToNext()) {
                String dataPath = cursor.getString(0);
                imagePaths.add(new File(dataPath).getAbsolutePath());
            }
        } catch (Exception e) {
            Logger.debug("查询所有的图片路径出错: " + e.toString());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return imagePaths;
    }
    
    public List<FileTraversal> getImagesGroupedByFolder() {
        List<FileTraversal> imageFolders = new ArrayList<FileTraversal>();
        
        try {
            List<String> allImagePath = getAllImagePaths();
            List<String> folders = new ArrayList<String>();
            if (allImagePath != null) {
                // The TreeSet drops duplicate folder names and sorts them, so groups come out in
                // alphabetical order; images in different directories whose last folder name is
                // the same share one group.
                Set<String> folderNameSet = new TreeSet<String>();
                for (String path: allImagePath) {
                    folders.add(getParentFolderName(path));
                }
                
                for (String folder: folders) {
                    folderNameSet.add(folder);
                }
                
                String[] folderArray = folderNameSet.toArray(new String[] {});
                for (String folder: folderArray) {
                    FileTraversal fileTraversal = new FileTraversal();
                    fileTraversal.filename = folder;
                    imageFolders.add(fileTraversal);
                }
                
                // Checks every path against every folder, so the cost grows with folders times
                // images.
                for (FileTraversal folder: imageFolders) {
                    for (String path: allImagePath) {
                        if (folder.filename.equals(getParentFolderName(path))) {
                            folder.filecontent.add(path);
                        }
                    }
                }
            }
        } catch (Exception e) {
            // An exception, such as one from a path without a slash, leaves the groups built so
            // far in the returned list.
            e.printStackTrace();
        }
        return imageFolders;
    }
    
    public Bitmap decodeSampledBitmap(Uri uri, int targetWidth, int targetHeight) throws Exception {
        Bitmap bitmap = null;
        BitmapFactory.Options opts = new BitmapFactory.Options();
        // 先只读取图片尺寸，用于计算采样率
        opts.inJustDecodeBounds = true;
        // The first pass only fills outWidth and outHeight; that stream is consumed, so a second
        // one is opened for the real decode.
        InputStream boundsStream = context.getContentResolver().openInputStream(uri);
        try {
            bitmap = BitmapFactory.decodeStream(boundsStream, null, opts);
        } finally {
            if (boundsStream != null) {
                boundsStream.close();
            }
        }
        int widthRatio = (int) Math.ceil(opts.outWidth / (float) targetWidth);
        int heightRatio = (int) Math.ceil(opts.outHeight / (float) targetHeight);
        
        // The larger ratio wins, and sampling applies only when both dimensions exceed the target:
        // a 1600x1200 image with a 200x200 target gives ratios 8 and 6, so inSampleSize is 8; an
        // 800x150 image gives 4 and 1 and is decoded at full size.
        if (widthRatio > 1 && heightRatio > 1) {
            if (widthRatio > heightRatio) {
                opts.inSampleSize = widthRatio;
            } else {
                opts.inSampleSize = heightRatio;
            }
        }
        
        opts.inJustDecodeBounds = false;
        InputStream stream = null;
        try {
            stream = context.getContentResolver().openInputStream(uri);
            bitmap = BitmapFactory.decodeStream(stream, null, opts);
        } catch (OutOfMemoryError e) {
            if (bitmap != null) {
                bitmap.recycle();
                bitmap = null;
                System.gc();
            }
        } finally {
            if (stream != null) {
                stream.close();
            }
        }
        
        return bitmap;
    }
    
    public String getParentFolderName(String imagePath) {
        // Takes the second-to-last path segment: /sdcard/DCIM/Camera/a.jpg gives Camera; a path
        // with no slash throws ArrayIndexOutOfBoundsException.
        String[] folderArray = imagePath.split("/");
        if(folderArray != null) {
            return folderArray[folderArray.length - 2];
        }
        return null;
    }
    
    /**
     * Decodes off the UI thread and passes a non-null result to the listener on the UI thread;
     * like any AsyncTask, each instance executes only once.
     */
    public class LoadImageTask extends AsyncTask<String, Void, Bitmap> {
        ImageView imageView;
        OnImageLoadedListener listener;
        
        LoadImageTask(ImageView imageView, OnImageLoadedListener listener) {
            super();
            this.imageView = imageView;
            this.listener = listener;
        }
        

        @Override
        protected Bitmap doInBackground(String... params) {
            return decodeBitmaps(params);
        }
        
        @Override
        protected void onPostExecute(Bitmap bitmap) {
            deliverBitmap(bitmap);
        }
        
        protected Bitmap decodeBitmaps(String... params) {
            Bitmap bitmap = null;

            if (params != null) {
                try {
                    // Every path is decoded, but only the last bitmap is returned; an exception
                    // ends the loop and returns the bitmap decoded before it, or null.
                    for (int i = 0; i < params.length; i++) {
                        Uri uri = Uri.fromFile(new File(params[i]));
                        bitmap = decodeSampledBitmap(uri, 200, 200);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return bitmap;
        }
        
        protected void deliverBitmap(Bitmap bitmap) {
            super.onPostExecute(bitmap);
            if (bitmap != null) {
                listener.onImageLoaded(imageView, bitmap);
            }
        }
    }
    
    /**
     * Creates a new task for each call because an AsyncTask cannot be reused; execute has to be
     * called on the UI thread.
     */
    public void loadBitmapAsync(ImageView associatedView, OnImageLoadedListener listener, String... params) {
        new LoadImageTask(associatedView, listener).execute(params);
    }
    
    /**
     * 显示医生头像（通过反射调用）
     */
    public static void setDoctorPhoto(ImageView toView,String photo){
        Class<?>[] classArr            =    {ImageView.class,String.class};
        Object[]    paramValue    =    {toView,photo};
        // Hands the method name, the parameter types and the values to BeanReflectUtils.
        BeanReflectUtils.invokeReflectMethod("setDoctorPhoto", classArr, paramValue);
    }
}
