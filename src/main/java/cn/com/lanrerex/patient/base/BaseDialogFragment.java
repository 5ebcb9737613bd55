package cn.com.lanrerex.patient.base;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

public class BaseDialogFragment extends DialogFragment {

	@Override
	public void a(Bundle savedInstanceState) {
		super.a(savedInstanceState);
	}

	@Override
	public void d(Bundle savedInstanceState) {

		super.d(savedInstanceState);

	}

	protected void setupWindow() {

		this.c().requestWindowFeature(STYLE_NO_TITLE);

		this.c().getWindow().setBackgroundDrawable(new ColorDrawable(0));

	}

}
