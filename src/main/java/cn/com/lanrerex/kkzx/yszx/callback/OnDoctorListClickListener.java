package cn.com.lanrerex.kkzx.yszx.callback;

import android.app.Activity;
import android.view.View;

import cn.com.lanrerex.kkzx.yszx.model.DoctorListModel;

/**
 * Called when a list entry is chosen, with its model and view.
 */
public interface OnDoctorListClickListener {

    /**
     * 接口回调
     * 
     * @param activity 当前Activity
     * @param docListModel 被选中的对象
     * @param view
     */
    void onDoctorSelected(Activity activity, DoctorListModel docListModel, View view);

}
