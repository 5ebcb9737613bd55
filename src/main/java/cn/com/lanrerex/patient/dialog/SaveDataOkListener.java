/*
 * Forwards the OK click to the host activity's StringCallback.onSuccess, tagged with
 * SaveDataDialogFragment's simple name so the activity can tell which dialog answered.
 */
package cn.com.lanrerex.patient.dialog;

import android.view.View;

import cn.com.lanrerex.patient.callback.StringCallback;

/**
 * 
 * 数据保存OK按钮监听
 * 
 */
class SaveDataOkListener implements  View.OnClickListener {  
	
    final SaveDataDialogFragment fragment;  
    
    SaveDataOkListener(SaveDataDialogFragment fragment) {
        this.fragment = fragment;  
    }

	@Override
	public void onClick(View v) {
        ((StringCallback)fragment.getActivity()).onSuccess(SaveDataDialogFragment.class.getSimpleName());
	}
	 
}
