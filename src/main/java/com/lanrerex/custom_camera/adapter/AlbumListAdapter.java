/*
 * Backs a list of albums, one row per album showing a cover image, the album name and its image
 * count. The constructor sets up the app-wide ImageLoader singleton, including its disk and memory
 * caching. ImageGridAdapter reuses that singleton without setting it up itself, so one of these
 * adapters must be built before any grid image is shown. The album list starts empty and shows
 * nothing until setAlbums supplies a list.
 */
package com.lanrerex.custom_camera.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.lujianfei.custom_camera.R;
import com.lanrerex.custom_camera.model.Album;

import java.util.ArrayList;
import java.util.List;

public class AlbumListAdapter extends BaseAdapter {
    private ImageLoader imageLoader = ImageLoader.getInstance();

    private LayoutInflater inflater;

    private String TAG = AlbumListAdapter.class.getSimpleName();

    private DisplayImageOptions displayOptions;

    public AlbumListAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        albums = new ArrayList<Album>();
        // Requests are served LIFO, so the rows most recently asked for, such as those reached
        // after a fast scroll, load before older ones. Only one decoded size of each image is kept
        // in memory. Disk cache files are named by an MD5 hash of the image URI.
        ImageLoaderConfiguration.Builder config = new ImageLoaderConfiguration.Builder(context).threadPriority(3).denyCacheImageMultipleSizesInMemory().discCacheFileNameGenerator(new com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator()).tasksProcessingOrder(QueueProcessingType.LIFO);
        // Caps the width and height of bitmaps kept in the memory cache at 96 by 120 pixels.
        config.memoryCacheExtraOptions(96, 120);
        ImageLoaderConfiguration ini = config.build();
        // init acts on the shared singleton, so this configuration applies to every caller of
        // ImageLoader.getInstance().
        imageLoader.init(ini);

        // One placeholder drawable is used while loading, for an empty URI and on failure. RGB_565
        // uses 2 bytes per pixel instead of the 4 of ARGB_8888. IN_SAMPLE_INT downsamples by a
        // whole-number factor while decoding.
        displayOptions = new DisplayImageOptions.Builder()
                .showStubImage(R.drawable.cc_album_default_loading_pic)
                .showImageForEmptyUri(R.drawable.cc_album_default_loading_pic)
                .showImageOnFail(R.drawable.cc_album_default_loading_pic)
                .cacheInMemory(true)
                .cacheOnDisc(true)
                .bitmapConfig(Bitmap.Config.RGB_565).imageScaleType(ImageScaleType.IN_SAMPLE_INT).build();
    }

    @Override
    public int getCount() {
        return albums.size();
    }

    @Override
    public Object getItem(int i) {
        return albums.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // Each inflated row keeps its child views in a holder tag, so recycled rows skip the
        // findViewById calls.
        AlbumViewHolder holder = null;
        if (view == null) {
            holder = new AlbumViewHolder();
            view = inflater.inflate(R.layout.cc_albums_adapter_item, viewGroup, false);
            holder.cover = (ImageView) view.findViewById(R.id.image);
            holder.name = (TextView) view.findViewById(R.id.name);
            holder.count = (TextView) view.findViewById(R.id.count);
            view.setTag(holder);
        } else {
            holder = (AlbumViewHolder) view.getTag();
        }
        // Prefixing "" makes the count a String. Passing the bare int would call setText(int),
        // which treats it as a string resource id.
        holder.count.setText("" + albums.get(i).getCount());
        holder.name.setText(albums.get(i).getName());
        imageLoader.displayImage("file://" + albums.get(i).getImages().get(0).getPath(), holder.cover, displayOptions);
        return view;
    }

    private List<Album> albums;

    /**
     * Stores the caller's list itself. Nothing here calls notifyDataSetChanged, so the list
     * redraws only when that is called.
     */
    public void setAlbums(List<Album> albums) {
        this.albums = albums;
    }

    class AlbumViewHolder {
        ImageView cover;
        TextView name, count;
    }
}
