/*
 * Backs a grid of local images, one cell per ImageItem. Each cell shows the image from its file
 * path and a checkbox mirroring the item's checked flag. The adapter sets the box from isChecked
 * but attaches no listener to it. Images load through the shared ImageLoader singleton, which
 * AlbumListAdapter's constructor sets up.
 */
package com.lanrerex.custom_camera.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.lujianfei.custom_camera.R;
import com.lanrerex.custom_camera.model.ImageItem;

import java.util.List;

public class ImageGridAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private List<ImageItem> items;
    private DisplayImageOptions displayOptions;
    private ImageLoader imageLoader;

    public ImageGridAdapter(List<ImageItem> items, Context context) {
        // Holds the caller's list itself, so changes to it appear after notifyDataSetChanged.
        this.items = items;
        inflater = LayoutInflater.from(context);
        // The singleton is used as already configured, since this adapter never calls init.
        imageLoader = ImageLoader.getInstance();
        // Unlike the album list's covers, grid images decode as ARGB_8888, which takes 4 bytes per
        // pixel and keeps an alpha channel.
        displayOptions = new DisplayImageOptions.Builder()
                .showStubImage(R.drawable.cc_album_default_loading_pic)
                .showImageForEmptyUri(R.drawable.cc_album_default_loading_pic)
                .showImageOnFail(R.drawable.cc_album_default_loading_pic)
                .cacheInMemory(true)
                .cacheOnDisc(true)
                .bitmapConfig(Bitmap.Config.ARGB_8888)
                .imageScaleType(ImageScaleType.IN_SAMPLE_INT).build();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ImageGridViewHolder viewHolder = null;
        if (view == null) {
            view = inflater.inflate(R.layout.cc_album_item_images_item_view, viewGroup, false);
            viewHolder = new ImageGridViewHolder();
            viewHolder.imageView = (ImageView) view.findViewById(R.id.image_item);
            viewHolder.checkBox = (CheckBox) view.findViewById(R.id.check);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ImageGridViewHolder) view.getTag();
        }
        imageLoader.displayImage("file://" + items.get(i).getPath(), viewHolder.imageView, displayOptions);
        // The box is set on every bind, so a recycled cell does not keep the previous item's
        // checked state.
        viewHolder.checkBox.setChecked(items.get(i).isChecked());
        return view;
    }

    class ImageGridViewHolder {
        ImageView imageView;
        CheckBox checkBox;
    }
}
