/*
 * Grid adapter for picking local image files. Each bind shows a loading placeholder, starts
 * loading the file and restores the selection mark from selectedPaths. The handler, limit and path
 * list are package-visible, so ImageItemClickListener can read and update them on taps.
 */
package cn.com.lanrerex.kkzx.yszx.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.widget.ImageView;

import cn.com.lanrerex.kkzx.yszx.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ImageSelectAdapter extends BaseHolderAdapter<File> {


    Handler handler;
    /**
     * 最大选择数
     */
    int maxSelectCount = 10;
    /**
     * 选择的集合
     */
    ArrayList<String> selectedPaths = new ArrayList<String>();

    /**
     * @param context
     * @param datas      数据源
     * @param itemLayout 项布局文件
     */

    public ImageSelectAdapter(Context context, List<File> datas, int itemLayout) {
        super(context, datas, itemLayout);
    }

    @Override
    public void bindView(CommonViewHolder helper, final File item, int position) {


        // Each bind first resets the placeholder, the icon and the tint, because a recycled cell
        // may still show another file's state.
        helper.setImageResource(R.id.id_item_image, R.drawable.yszx_icon_img_loading_square);
        helper.setImageResource(R.id.id_item_select, R.drawable.picture_unselected);

        helper.setImageUrl(R.id.id_item_image, item.getAbsolutePath());
        final ImageView image = helper.getView(R.id.id_item_image);
        final ImageView selectIcon = helper.getView(R.id.id_item_select);

        image.setColorFilter(null);

        image.setOnClickListener(new ImageItemClickListener(this, item, selectIcon, image));

        // Paths are compared as absolute paths, the same form the click handler stores.
        if (selectedPaths.contains(item.getAbsolutePath())) {
            selectIcon.setImageResource(R.drawable.pictures_selected);
            image.setColorFilter(Color.parseColor("#77000000"));
        }

    }

    public Handler getHandler() {
        return handler;
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    public int getMaxSelectCount() {
        return maxSelectCount;
    }

    public void setMaxSelectCount(int maxSelectCount) {
        this.maxSelectCount = maxSelectCount;
    }

    public ArrayList<String> getSelectedPaths() {
        return selectedPaths;
    }

    public void setSelectedPaths(ArrayList<String> selectedPaths) {
        // The given list is stored by reference, so the caller and the adapter share one list.
        this.selectedPaths = selectedPaths;
    }


}
