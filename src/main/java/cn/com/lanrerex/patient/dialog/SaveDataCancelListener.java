package cn.com.lanrerex.patient.dialog;

import android.view.View;

import cn.com.lanrerex.patient.callback.StringCallback;

/**
 * 
 * 数据保存取消按钮监听
 * 
 */
class SaveDataCancelListener implements  View.OnClickListener {  
	
    final SaveDataDialogFragment fragment;  
    
    SaveDataCancelListener(SaveDataDialogFragment f) {
        fragment = f;  
    }

	/**
	 * Cancel maps to onWarning with the class-name tag. A getActivity() that is not a StringCallback throws
	 * ClassCastException.
	 */
	@Override
	public void onClick(View v) {
        ((StringCallback)fragment.getActivity()).onWarning(SaveDataDialogFragment.class.getSimpleName()); 
	}
	 
	 
}
