/*
 * Toggles selection of one image file in the picker. A selected path is removed and its tint
 * cleared; an unselected one is added and tinted unless the limit is reached. The adapter's
 * handler is told after every tap.
 */
package cn.com.lanrerex.kkzx.yszx.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import cn.com.lanrerex.kkzx.base.util.ToastUtil;
import cn.com.lanrerex.kkzx.yszx.R;

import java.io.File;
import java.util.ArrayList;

class ImageItemClickListener implements View.OnClickListener {
    private final ImageView image;

    ImageItemClickListener(ImageSelectAdapter adapter, File item, ImageView selectIcon, ImageView image) {
        this.adapter = adapter;
        this.item = item;
        this.selectIcon = selectIcon;
        this.image = image;
    }

    final ImageSelectAdapter adapter;
    private final File item;
    private final ImageView selectIcon;

    @Override
    public void onClick(View v) {
        // setSelectedPaths can set the list to null, so it is recreated here before use.
        if (adapter.selectedPaths == null) {
            adapter.selectedPaths = new ArrayList<String>();
        }
        if (adapter.selectedPaths.contains(item.getAbsolutePath())) {
            adapter.selectedPaths.remove(item.getAbsolutePath());
            selectIcon.setImageResource(R.drawable.picture_unselected);
            image.setColorFilter(null);
        } else if (adapter.selectedPaths.size() > adapter.maxSelectCount - 1) {
            ToastUtil.show(adapter.context, "最多选择" + adapter.maxSelectCount + "张图片");
        } else {
            adapter.selectedPaths.add(item.getAbsolutePath());
            selectIcon.setImageResource(R.drawable.pictures_selected);
            image.setColorFilter(Color.parseColor("#77000000"));
        }

        // Message 0x1002 is sent even when the pick was refused.
        if (adapter.handler != null) {
            adapter.handler.sendEmptyMessage(0x1002);
        }
    }
}
