/*
 * Builds an untitled dialog from R.layout.dialog_edite_delete with a title, a message and edit and
 * delete buttons, sized from the screen and then bound to its views. The dialog attaches no click
 * listeners itself, so the listeners callers pass in decide what each button does, including any
 * dismiss. The context must be an Activity, since the constructor casts it to read display
 * metrics.
 */
package cn.com.lanrerex.kkzx.zice.widget;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.lanrerex.kkzx.zice.R;
import cn.com.lanrerex.kkzx.zice.util.DensityUtil;

public class EditDeleteDialog extends BaseDialog {

	private Context context;
	private LinearLayout rootLayout;
	private TextView titleView;
	private TextView messageView;
	private Button editButton;
	private Button deleteButton;

	public EditDeleteDialog(Context context) {
		super(context, R.style.SimpleDialog);
		// Requested before setContentView, as Android requires for window features.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		this.context = context;
		rootLayout = (LinearLayout) LayoutInflater.from(context).inflate(
				R.layout.dialog_edite_delete, new FrameLayout(context), false);
		setContentView(rootLayout);

		DisplayMetrics dm = new DisplayMetrics();
		((Activity) context).getWindowManager().getDefaultDisplay()
				.getMetrics(dm);
		int screenWidth = dm.widthPixels;
		int screenHeight = dm.heightPixels;
		// Shorter screen side minus 100dp, e.g. 720x1280 at density 2 gives 720 - 200 = 520 px;
		// inflating without attaching to the FrameLayout is what gives the root these layout
		// params.
		rootLayout.getLayoutParams().width = Math.min(screenWidth, screenHeight)
				- DensityUtil.dipToPx(context, 100.0F);
		bindViews();
	}

	private void bindViews() {
		titleView = (TextView) findViewById(R.id.title);
		messageView = (TextView) findViewById(R.id.tvmsg);
		editButton = (Button) findViewById(R.id.edit);
		deleteButton = (Button) findViewById(R.id.delete);
	}

	public void setTitleText(String text) {
		if (titleView != null) {
			titleView.setText(text);
		}
	}

	public void setMessage(String message) {
		if (messageView != null) {
			// Null hides the message; non-null sets the text and shows it again.
			if (message == null)
				messageView.setVisibility(View.GONE);
			else {
				messageView.setText(message);
				messageView.setVisibility(View.VISIBLE);
			}
		}
	}

	public void setMessageVisibility(int visiblity) {
		if (messageView != null) {
			messageView.setVisibility(visiblity);
		}
	}

	public void setEditVisibility(int visiblity) {
		editButton.setVisibility(visiblity);
	}

	public void setEditClickListener(android.view.View.OnClickListener listener) {
		editButton.setOnClickListener(listener);
	}

	public void setDeleteClickListener(
			android.view.View.OnClickListener listener) {
		deleteButton.setOnClickListener(listener);
	}

	public void setEditText(String text) {
		editButton.setText(text);
	}
	public void setDeleteText(String text) {
		deleteButton.setText(text);
	}
}
