/*
 * Lets the user pick up to a limit of local JPEG and PNG images. A background thread scans the
 * media store, groups images by parent directory and remembers the directory with the most images,
 * which showCurrentFolder then displays. The bottom bar opens a popup of all folders, and choosing
 * one reloads the grid from that directory, newest first. The right header button hands the
 * selection to a loading thread. The scan thread and onDestroy share the cancel flag and the
 * collections, guarded by synchronized blocks on the activity.
 */
package cn.com.lanrerex.kkzx.yszx;

import android.app.Dialog;
import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.lanrerex.kkzx.yszx.adapter.ImageSelectAdapter;
import cn.com.lanrerex.kkzx.yszx.callback.IntentKeys;
import cn.com.lanrerex.kkzx.yszx.header.BaseHeadActivity;
import cn.com.lanrerex.kkzx.yszx.model.ImageFloder;
import cn.com.lanrerex.kkzx.yszx.utils.ReflectHelper;
import cn.com.lanrerex.kkzx.yszx.widgets.FolderListPopup;

import com.lanrerex.cropper.util.CropperManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;

/**
 * 图片选择界面
 *
 */
public class ImageSelectActivity extends BaseHeadActivity implements FolderListPopup.FolderSelectListener {


    /**
     * 存储文件夹中的图片数量
     */
    private int maxFolderImageCount = 0;
    /**
     * 当前的文件夹路径
     */
    private File currentDir;
    /**
     * 扫描拿到所有的图片文件夹
     */
    HashSet<String> scannedDirs;
    /**
     * 所有的图片文件夹列表
     */
    private List<ImageFloder> folders;
    /**
     * 保存当前文件夹中的图片文件
     */
    private List<File> currentImages;
    /**
     * 图片数量最多的文件夹索引
     */
    private int currentFolderIndex = 0;
    /**
     * 最多选择图片数
     */
    int maxSelectCount = 10;
    /**
     * 进度条
     */
    Dialog progressDialog;
    /**
     * gridView
     */
    private GridView gridView;
    /**
     * 底部文件夹选择区域
     */
    RelativeLayout bottomLayout;
    /**
     * 选择区域TextView
     */
    private TextView chooseDirView;
    /**
     * 图片总数TextView
     */
    private TextView totalCountView;

    /**
     * 图片Adapter
     */
    ImageSelectAdapter imageAdapter;
    /**
     * 文件夹弹出框
     */
    FolderListPopup folderPopup;
    /**
     * 主线程UI更新Handler
     */
    Handler uiHandler = new ImageSelectHandler(this);
    /**
     * Set by onDestroy to stop the scan thread; volatile so the worker also sees the write at its
     * unlocked checks.
     */
    volatile boolean scanCancelled = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The collections are created before the scan starts, because the scan thread fills them.
        scannedDirs = new HashSet<String>();
        folders = new ArrayList<ImageFloder>();
        setContentView(R.layout.yszx_layout_image_select_activity);
        // The limit comes from the intent and defaults to 10, so the right button first reads
        // "完成(0/10)" when no limit is passed.
        maxSelectCount = getIntent().getIntExtra(IntentKeys.INTENT_SELECT_IMG_MAX_NUMBER_KEY, 10);
        setTitle("图片选择");
        setRightText("完成" + "(0/" + maxSelectCount + ")");
        bindViews();
        startScanImages();
        bindListeners();
    }



    /**
     * 显示当前文件夹下所有图片
     */
    final void showCurrentFolder() {
        // currentDir stays null when no scanned folder held at least one image, because it is set
        // only when a folder's count beats the running maximum, which starts at 0.
        if (currentDir == null) {//没有图片
            Toast.makeText(getApplicationContext(), "没有搜索到图片", Toast.LENGTH_SHORT).show();
        } else {
            loadCurrentFolderImages();
            totalCountView.setText(maxFolderImageCount + "张");//当前文件夹图片数
            chooseDirView.setText("/" + currentDir.getName());//当前文件夹名
        }
    }


    /**
     * 创建文件夹列表弹出框
     */
    final void showFolderPopup() {
        DisplayMetrics displayMatrics=new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMatrics);
        // The popup is full width and 70% of the screen height, for example 1344 pixels on a
        // 1920-pixel display.
        folderPopup = new FolderListPopup(ViewGroup.LayoutParams.MATCH_PARENT, (int) (displayMatrics.heightPixels * 0.7), folders,
                LayoutInflater.from(getApplicationContext()).inflate(R.layout.yszx_layout_image_list_dir, null));
        folderPopup.setSelectedIndex(currentFolderIndex);//显示当前选择的文件夹
        folderPopup.setOnDismissListener(new PopupDismissListener(this));
        folderPopup.setSelectListener(this);
    }

    @Override
    public void onHeadRightClick(View v) {
        // getSelectedImagePaths is null before any grid adapter exists, which counts as zero
        // selected.
        int size =(getSelectedImagePaths() == null) ? 0 : getSelectedImagePaths().size();
        if (size<= 0) {
            showToast("没有选择照片");
            return;
        } else {
            // The dialog is kept in the field so onDestroy can dismiss it, and ImageLoadThread
            // runs apart from the UI thread.
            progressDialog = ReflectHelper.createHttpLoadingDialog(this, "正在处理...");
            new ImageLoadThread(this).start();
        }
    }

    /**
     * 开启线程扫描所有图片
     */
    private void startScanImages() {
        // Without mounted external storage no scan runs, leaving currentDir null and the grid
        // empty.
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {//判断Sdcard是否可用
            Toast.makeText(this, "暂无外部存储", Toast.LENGTH_SHORT).show();
            return;
        }
        progressDialog = ReflectHelper.createHttpLoadingDialog(this, "正在处理...");
        // The scan runs on a worker thread through DelayedLoadRunnable, keeping the media store
        // query off the UI thread.
        new Thread(new DelayedLoadRunnable(this)).start();
    }

    private void bindViews() {
        gridView = (GridView) findViewById(R.id.id_gridView);
        chooseDirView = (TextView) findViewById(R.id.id_choose_dir);
        totalCountView = (TextView) findViewById(R.id.id_total_count);
        bottomLayout = (RelativeLayout) findViewById(R.id.id_bottom_ly);
    }

    /**
     * 绑定监听事件
     */
    private void bindListeners() {
        bottomLayout.setOnClickListener(new PopupShowClickListener(this));
    }

    /**
     * 选择了一个文件夹后
     */
    @Override
    public void onFolderSelected(ImageFloder folder) {
        // loadCurrentFolderImages builds a new adapter, so getSelectedImagePaths afterwards reads
        // from the adapter for this folder.
        currentDir = new File(folder.getDir());
        loadCurrentFolderImages();
        totalCountView.setText(folder.getCount() + "张");
        chooseDirView.setText(folder.getName());
        folderPopup.dismiss();
    }

    @Override
    protected void onDestroy() {
        // The flag is set and the shared collections are cleared under the same lock the scan
        // uses. The scan thread therefore either finishes an addition before this runs, or sees
        // the flag and stops before touching the nulled collections.
        synchronized (this) {
            scanCancelled = true;
            currentImages = null;
            folders = null;
            scannedDirs = null;
        }
        imageAdapter = null;
        currentDir = null;
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        folderPopup = null;
        CropperManager.getInstance().release();
        super.onDestroy();
        System.gc();
    }

    /**
     * 扫描全部图片
     */
    public boolean scanMediaStore() {
        // Walks the JPEG and PNG rows in order of modification date and adds each parent directory
        // once. Returns false as soon as cancellation is seen, and true after the cursor is used
        // up.
        Uri mImageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        ContentResolver mContentResolver = getContentResolver();
        String mFirstImage = null;
        int lastIdx = -1;

        //只查询jpeg和png的图片
        Cursor mCursor = mContentResolver.query(mImageUri, null,
                MediaStore.Images.Media.MIME_TYPE + "=? or "
                        + MediaStore.Images.Media.MIME_TYPE + "=?", new String[]{"image/jpeg", "image/png"},
                MediaStore.Images.Media.DATE_MODIFIED);
        Log.e("TAG", mCursor.getCount() + "");
        while (mCursor.moveToNext()) {
            if (scanCancelled) {
                mCursor.close();
                return false;
            }

            //获取图片的路径
            String imagePath = mCursor.getString(mCursor.getColumnIndex(MediaStore.Images.Media.DATA));

            Log.e("TAG", imagePath);

            //第一张图片路径
            if (mFirstImage == null) {
                mFirstImage = imagePath;
            }

            //获取该图片的父路径名
            File parentFile = new File(imagePath).getParentFile();
            // Paths without a parent directory are skipped and do not advance lastIdx.
            if (parentFile == null) {
                continue;
            }
            String dirPath = parentFile.getAbsolutePath();


            synchronized (this) {
                //为了下面的判断
                if (scanCancelled) {
                    mCursor.close();
                    return false;
                }

                //扫描过的目录就不再进入  这里用hashset保存扫描过的目录
                if (scannedDirs.contains(dirPath)) {
                    continue;
                }

                //添加路径:
                if (scanCancelled) {
                    mCursor.close();
                    return false;
                }
                scannedDirs.add(dirPath);
            }

            //以下就是为文件夹List集合添加数据了
            ImageFloder imageFolderInfo = new ImageFloder();
            imageFolderInfo.setDir(dirPath);
            imageFolderInfo.setFirstImagePath(imagePath);

            // The count comes from listing the directory on disk with ImageNameFilter rather than
            // from counting media store rows; a failed listing counts as 0.
            String[] imageNames = parentFile.list(new ImageNameFilter(this));
            int imageCount = (imageNames == null) ? 0 : imageNames.length;


            imageFolderInfo.setCount(imageCount);

            synchronized (this) {
                //为上面的判断加一个双重保险
                if (scanCancelled) {
                    mCursor.close();
                    return false;
                }

                folders.add(imageFolderInfo);
            }
            // lastIdx advances only after an add, so it equals the new folder's index in folders,
            // for example 0 for the first folder.
            lastIdx++;


            //记录图片数量最多的文件夹
            if (imageCount > maxFolderImageCount) {

                maxFolderImageCount = imageCount;
                currentDir = parentFile;
                currentFolderIndex = lastIdx;
            }

        }
        mCursor.close();
        return true;
    }

    /**
     * 加载当前文件夹中的所有图片
     */
    public void loadCurrentFolderImages() {

        // Arrays.asList gives a fixed-size list backed by the array, which Collections.sort can
        // still reorder in place.
        currentImages = Arrays.asList(currentDir.listFiles(new ImageFileFilter(this)));

        //时间排序(根据图片的最后修改时间)
        Collections.sort(currentImages, new FileDateComparator());
        imageAdapter = new ImageSelectAdapter(getApplicationContext(), currentImages, R.layout.yszx_layout_image_grid_item);
        imageAdapter.setHandler(uiHandler);
        imageAdapter.setMaxSelectCount(maxSelectCount);
        gridView.setAdapter(imageAdapter);
    }

    /**
     * Orders files newest first by last-modified time: a file modified at 2000 ms sorts before one
     * at 1000 ms, and equal times compare as 0.
     */
    public class FileDateComparator implements Comparator {
        @Override
        public int compare(Object lhs, Object rhs) {
            return compareLastModified((File) lhs, (File) rhs);
        }

        public int compareLastModified(File f1, File f2) {
            long modified1 = f1.lastModified();
            long modified2 = f2.lastModified();
            if (modified1 < modified2) {
                return 1;
            } else if (modified1 > modified2) {
                return -1;
            } else {
                return 0;
            }
        }
    }

    /**
     * 获取当前所有选中的图片路径
     */
    final ArrayList<String> getSelectedImagePaths() {
        // Returns null until loadCurrentFolderImages has created an adapter, and again after
        // onDestroy clears it.
        return imageAdapter == null ? null : imageAdapter.getSelectedPaths();
    }

}
