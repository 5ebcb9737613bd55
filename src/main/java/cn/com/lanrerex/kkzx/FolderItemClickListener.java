/*
 * Opens the image picker for the tapped folder in the folder list. It forwards the page type and
 * the chosen folder's FileTraversal.
 */
package cn.com.lanrerex.kkzx;

import android.view.View;
import android.widget.AdapterView;

import cn.com.lanrerex.patient.entity.FileTraversal;
import cn.com.lanrerex.patient.util.ActivityUtil;

/**
 * 文件夹条目点击事件监听
 */
class FolderItemClickListener implements AdapterView.OnItemClickListener {

    final ImageFileListActivity activity;

    FolderItemClickListener(ImageFileListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position,
                            long id) {
        // 跳转到图片选择页面
        FileTraversal fileTraversal = activity.traversals.get(position);
        // position indexes activity.traversals directly. The page type is keyed by
        // ImageFileListActivity's simple class name, and the folder is keyed by "data".
        ActivityUtil.ExtrasBuilder extrasBuilder = ActivityUtil.ExtrasBuilder
                .create().put(ImageFileListActivity.class.getSimpleName(), activity.pageType)
                .put("data", fileTraversal);
        // The picker is started for result with request code 1, so this activity receives the
        // picker's result in onActivityResult.
        ActivityUtil.startActivityForResultWithExtras(activity, ImageChoiceFromLocalFileActivity.class,
                extrasBuilder, 1);
    }

}
