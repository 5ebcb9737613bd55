/*
 * Reports a Cancel click in the share dialog as StringCallback.onWarning on the host activity,
 * tagged with ShareDialogFragment's simple class name.
 */
package cn.com.lanrerex.patient.dialog;

import android.view.View;

import cn.com.lanrerex.patient.callback.StringCallback;

class ShareCancelListener implements  View.OnClickListener {  
	
    final ShareDialogFragment fragment;  
    
    ShareCancelListener(ShareDialogFragment f) {
        fragment = f;  
    }

	@Override
	public void onClick(View v) {
        ((StringCallback)fragment.getActivity()).onWarning(ShareDialogFragment.class.getSimpleName());
	}  
	
	 
}
