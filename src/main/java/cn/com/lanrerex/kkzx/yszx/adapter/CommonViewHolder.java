/*
 * Row view holder reused by list adapters. get either inflates a fresh row and tags it with a new
 * holder, or recovers the holder from a recycled row's tag and updates its position. Child views
 * are found once by id and cached. The setters look up a child, change it and return the holder,
 * so calls can be chained.
 */
package cn.com.lanrerex.kkzx.yszx.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanrerex.cropper.util.ImageLoader;

public class CommonViewHolder {
    /**
     * 用来存放界面的view
     */
    private final SparseArray<View> views;
    /**
     * 当前的视图
     */
    private View convertView;
    /**
     * 当data的index
     */
    private int position;

    private CommonViewHolder(Context context, ViewGroup parent, int layoutId, int position) {
        this.position = position;
        this.views = new SparseArray<View>();
        // Inflating against parent without attaching it lets the parent build the row's layout
        // params while the list adds the row itself.
        convertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        // setTag
        convertView.setTag(this);
    }

    /**
     * 获取 ViewHolder
     *
     * @param context
     * @param convertView
     * @param parent
     * @param layoutId
     * @param position
     * @return
     */
    public static CommonViewHolder get(Context context, View convertView, ViewGroup parent, int layoutId,
                                       int position) {
        if (convertView == null) {
            return new CommonViewHolder(context, parent, layoutId, position);
        }
        // A non-null convertView must have been created by this class, because its tag is cast to
        // CommonViewHolder.
        CommonViewHolder holder = (CommonViewHolder) convertView.getTag();
        // The cached child views stay valid on reuse because they belong to the same row; only the
        // position changes.
        holder.position = position;
        return holder;
    }

    /**
     * 获取adapter中的视图
     *
     * @return
     */
    public View getConvertView() {
        return convertView;
    }

    /**
     * 通过 viewId 获取控件
     *
     * @param viewId
     * @return
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = views.get(viewId);
        // A miss queries the row once and stores the result, so later lookups of the same id skip
        // findViewById. A null result is stored too, and is looked up again next time.
        if (view == null) {
            view = convertView.findViewById(viewId);
            views.put(viewId, view);
        }
        // The cast is unchecked: asking for the wrong view type throws ClassCastException where
        // the caller assigns the result.
        return (T) view;
    }

    /**
     * 为 textViewId 设置文本内容
     *
     * @param viewId
     * @param text
     * @return
     */
    public CommonViewHolder setText(int viewId, String text) {
        TextView tv = getView(viewId);
        tv.setText(text);
        return this;
    }


    public CommonViewHolder setVisibility(int viewId, int visible) {
        View tv = getView(viewId);
        tv.setVisibility(visible);
        return this;
    }

    /**
     * 为 imageViewId 设置本地图片
     *
     * @param viewId
     * @param resId
     * @return
     */
    public CommonViewHolder setImageResource(int viewId, int resId) {
        ImageView iv = getView(viewId);
        iv.setImageResource(resId);
        return this;
    }

    /**
     * 为 imageViewId 设置bitmap
     *
     * @param viewId
     * @param bitmap
     * @return
     */
    public CommonViewHolder setImageBitmap(int viewId, Bitmap bitmap) {
        ImageView iv = getView(viewId);
        iv.setImageBitmap(bitmap);
        return this;
    }

    /**
     * 加载图片
     *
     * @param viewId
     * @param url
     * @return
     */
    public CommonViewHolder setImageUrl(int viewId, String url) {
        ImageLoader.getInstance(3, ImageLoader.Type.LIFO).loadImage(url, (ImageView) getView(viewId));
        return this;
    }


    public int getPosition() {
        return position;
    }


}
