/*
 * Shows the save-data confirmation as a dialog fragment with no title and no border, whose width
 * is fixed once it starts. The Cancel and OK buttons get SaveDataCancelListener and
 * SaveDataOkListener, which report back to the host activity.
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
 * Save-data prompt. Like ShareDialogFragment, its buttons cast getActivity() to StringCallback and tag
 * events with this class's simple name.
 */
public class SaveDataDialogFragment extends android.support.v4.app.DialogFragment{

	 @Override
	 public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		 // The title feature must be requested before the dialog's content is set, and
		 // DialogFragment sets that content only after onCreateView returns.
		 getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
		 getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
		 View view  = inflater.inflate(R.layout.fragment_dialog_tip_save_data, container, false);
		 Button btn_cancel = (Button) view.findViewById(R.id.btn_cancel);
		 Button btn_ok = (Button) view.findViewById(R.id.btn_ok);
		 btn_cancel.setClickable(true);
		 btn_ok.setClickable(true);
		 btn_cancel.setOnClickListener(new SaveDataCancelListener(this));
		 btn_ok.setOnClickListener(new SaveDataOkListener(this));
		 return view;
	 }
	 
	 
	 @Override
	 public void onStart() {
		 super.onStart();
		 if (getDialog()!=null) {
			 // The window exists by onStart. Its width is set to 4/5 of the screen width, so 1080
			 // px gives 864 px, and the height wraps.
			 getDialog().getWindow().setLayout(ScreenUtil.getScreenWidth((Context) getActivity())*4/5, LayoutParams.WRAP_CONTENT);
		 }
	 }
}
