/*
 * Dialog that shows one line of text in an untitled, transparent, wrap-content window. The text
 * comes from the arguments under this class's simple name, and the fixed default applies only when
 * there are no arguments.
 */
package kkol.camera.crop;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import cn.com.lanrerex.kkzx.yszx.R;

import kkol.camera.CameraSurfaceViewActivity;

public class TextDialogFragment extends DialogFragment implements CameraSurfaceViewActivity.OnCameraSurfaceViewListener {

	String text = "";
	
	@Override
	public void a(Bundle savedInstanceState) {
		super.a(savedInstanceState);
		text = "正在裁剪";
		Bundle args = n();
		if(args != null) {
			// If the arguments lack the key, getString gives null, which the view code turns into
			// an empty string.
			text = args.getString(TextDialogFragment.class.getSimpleName());
		}
	}
	
	@Override
	public View a(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		c().requestWindowFeature(Window.FEATURE_NO_TITLE);
		c().getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
		
		TextView tv = (TextView)inflater.inflate(R.layout.yszx_fragment_text_dialog, container, false);
		tv.setText(text == null ? "" : text);
		return tv;
	}
	
	@Override
	public void onDiscardRequested() {
	}
	
	@Override
	public void h() {
		super.h();
		if(c() != null) {
			// Runs after super.h() and only while c() is non-null, so the window shrinks to fit
			// the text.
			c().getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		}
	}

}
