/*
 * Shows one line of text in a dialog with no title and a wrapped size, by default the cropping
 * message. The same fragment also acts as the camera surface view listener.
 */
package cn.com.lanrerex.patient.dialog;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.TextView;

import cn.com.lanrerex.kkzx.CameraSurfaceViewActivity;

import com.lanrerex.kkol.R;

public class TextDialogFragment extends android.support.v4.app.DialogFragment implements CameraSurfaceViewActivity.OnCameraSurfaceViewListener {
	
	String text  = "";
	
	 @Override
	 public void onCreate(Bundle savedInstanceState) {
		 super.onCreate(savedInstanceState);
		    // The default text is R.string.croping. When arguments are present, it is replaced by
		    // the value stored under this class's simple name, even if that value is null.
		    this.text = getActivity().getString(R.string.croping);
     		Bundle args = getArguments();
     		if (args!=null) {
    			this.text = args.getString(TextDialogFragment.class.getSimpleName());
    			
    		}
	 }
	 
	
	 
	 @Override
	 public View onCreateView(LayoutInflater inflater, ViewGroup container,
             Bundle savedInstanceState) {
		 TextView test_view  = (TextView) inflater.inflate(R.layout.fragment_text_dialog, container, false);
		 // A null text, as when the arguments lack that key, is shown as an empty string.
		 test_view.setText(text==null?"":text);
		 getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
		 getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
		 return test_view;
	 }
	 
	 
	 @Override
	 public void onStart() {
		 super.onStart();
		 if (getDialog()!=null) {
			 getDialog().getWindow().setLayout(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		 }
	 }


	/**
	 * Does nothing, so a back press reported through this listener has no effect here.
	 */
	@Override
	public void onBackPressed() {
		
	}
}
