package cn.com.lanrerex.kkzx.yszx.callback;

import android.app.Activity;
import android.view.View;

/**
 * Same signature as OnActivityViewClickListener.onClick, but declared as a separate type.
 */
public interface OnViewActionListener {

    /**
     * 接口回调
     * 
     * @param activity 当前Activity
     * @param viewHolder 选中的View
     * @param showText 选中的View的文本
     * @param value
     */
    void onViewAction(Activity activity, View viewHolder, String showText, String value);

}
