package cn.com.lanrerex.patient.dialog;

import android.view.View;

import cn.com.lanrerex.patient.callback.StringCallback;

class ShareOkListener implements  View.OnClickListener {  
	
    final ShareDialogFragment fragment;  
    
    ShareOkListener(ShareDialogFragment fragment) {
        this.fragment = fragment;  
    }

	/**
	 * Confirm goes to onSuccess with the same class-name tag. getActivity() must implement StringCallback.
	 */
	@Override
	public void onClick(View v) {
        ((StringCallback)fragment.getActivity()).onSuccess(ShareDialogFragment.class.getSimpleName());
	}
	 
}
