/*
 * Dialog fragment base whose setupWindow calls requestWindowFeature with STYLE_NO_TITLE and gives
 * the dialog window a transparent background, colour 0; the lifecycle overrides only call through.
 */
package cn.com.lanrerex.patient.base;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

public class BaseDialogFragment extends DialogFragment {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {

		super.onActivityCreated(savedInstanceState);

	}

	protected void setupWindow() {

		this.getDialog().requestWindowFeature(STYLE_NO_TITLE);

		this.getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));

	}

}
