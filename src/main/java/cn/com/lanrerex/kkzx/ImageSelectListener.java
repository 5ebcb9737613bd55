/*
 * Toggles selection of a local image in the picker grid. Deselecting removes the image's thumbnail
 * and path; selecting adds them unless maxSelectCount is reached. The activity's selectedViews
 * map, selectedFiles list and selectedImagesLayout strip are changed together, and the bottom bar
 * and title are refreshed after each change.
 */
package cn.com.lanrerex.kkzx;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanrerex.kkol.R;

import cn.com.lanrerex.patient.adapter.ImagesAdapter;
import cn.com.lanrerex.patient.common.ToastUtil;

import java.io.FileNotFoundException;

/**
 * 图片选择点击事件
 */
class ImageSelectListener implements ImagesAdapter.ItemClickListener {

    final ImageChoiceFromLocalFileActivity activity;

    ImageSelectListener(ImageChoiceFromLocalFileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View v, int position, RelativeLayout checkLayout, TextView selectView) {
        // The path at this grid position is the key used in selectedFiles, while the position
        // itself is the key in selectedViews.
        String fileName = activity.fileTraversal.paths.get(position);
        // The check layout's selected state decides whether this image counts as chosen. The
        // label's selected state is copied from it.
        if (checkLayout.isSelected()) {// 取消选择
            checkLayout.setSelected(false);
            selectView.setSelected(checkLayout.isSelected());
            // The thumbnail stored for this position when it was selected is looked up and removed
            // from the strip.
            View picLayout = activity.selectedViews.get(position);
            activity.selectedImagesLayout.removeView(picLayout);
            activity.updateBottomBarVisibility();
            activity.selectedFiles.remove(fileName);
            activity.updateTitle();
        } else {// 当前未选择
            try {
                // When selectedFiles already holds maxSelectCount paths, the tap only shows a
                // toast and the item stays unselected.
                if (activity.selectedFiles != null
                        && activity.selectedFiles.size() >= ImageChoiceFromLocalFileActivity.maxSelectCount) {

                    if (!activity.isFinishing()) {
                        // The "*" in the message is replaced by the limit padded with spaces. The
                        // toast is skipped while the activity is finishing.
                        ToastUtil.showToast(activity.context, activity.context
                                .getString(R.string.text_choice_max).replace("*",
                                        " " + ImageChoiceFromLocalFileActivity.maxSelectCount + " "));
                    }
                } else {
                    checkLayout.setSelected(true);
                    selectView.setSelected(checkLayout.isSelected());
                    // createImageView builds the thumbnail for the strip. If it returns null,
                    // nothing is added to selectedViews, selectedFiles or the strip.
                    ImageView imageview = activity.createImageView(fileName, position, checkLayout, selectView);

                    if (imageview != null) {
                        activity.selectedViews.put(position, imageview);
                        activity.selectedFiles.add(fileName);
                        activity.selectedImagesLayout.addView(imageview);
                        activity.updateBottomBarVisibility();
                        // scrollToLatestImage runs after addView, so the newly added thumbnail is
                        // brought into view.
                        activity.scrollToLatestImage();
                        activity.updateTitle();
                    }
                }
            } catch (FileNotFoundException e) {
                // A FileNotFoundException from createImageView is only logged.
                e.printStackTrace();
            }
        }

    }

}
