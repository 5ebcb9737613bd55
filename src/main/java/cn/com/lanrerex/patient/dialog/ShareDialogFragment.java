/*
 * Presents the share prompt from fragment_dialog_share as a dialog with no title and a transparent
 * window background, sized in onStart. Cancel and OK clicks go through ShareCancelListener and
 * ShareOkListener.
 */
package cn.com.lanrerex.patient.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.Button;

import cn.com.lanrerex.patient.util.ScreenUtil;

import com.lanrerex.kkol.R;

/**
 * Share prompt whose buttons cast getActivity() to StringCallback. Anything else there makes a click throw
 * ClassCastException.
 */
public class ShareDialogFragment extends android.support.v4.app.DialogFragment{


	 @Override
	 public void onCreate(Bundle savedInstanceState) {
		 super.onCreate(savedInstanceState);
	 }

	 
	 
	 @Override
	 public View onCreateView(LayoutInflater inflater, ViewGroup container,
             Bundle savedInstanceState) {
		 // Requested here because the dialog's content is set only after onCreateView returns, and
		 // the feature must come before that.
		 getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
		 // ColorDrawable(0) is fully transparent, so only the layout's own background is drawn.
		 getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
		 View view  = inflater.inflate(R.layout.fragment_dialog_share, container, false);
		 Button btn_cancel = (Button) view.findViewById(R.id.btn_cancel);
		 Button btn_ok = (Button) view.findViewById(R.id.btn_ok);
		 btn_cancel.setClickable(true);
		 btn_ok.setClickable(true);
		 btn_cancel.setOnClickListener(new ShareCancelListener(this));
		 btn_ok.setOnClickListener(new ShareOkListener(this));
		 return view;
	 }
	 
	 
	 @Override
	 public void onStart() {
		 super.onStart();
		 if (getDialog()!=null) {
			 // Runs after super.onStart, which shows the dialog. It sets the width to 4/5 of the
			 // screen width, so 720 px gives 576, and the height wraps.
			 getDialog().getWindow().setLayout(ScreenUtil.getScreenWidth((Context) getActivity())*4/5, LayoutParams.WRAP_CONTENT);
		 }
	 }
}
