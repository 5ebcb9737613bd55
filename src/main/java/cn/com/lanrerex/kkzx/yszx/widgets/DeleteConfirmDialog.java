/*
 * Confirmation dialog built from an inflated layout with a title, a message and two buttons, sized
 * to the screen's shorter side minus 100 dp. The constructor inflates the layout, measures the
 * display and looks up the views, so every setter works right after construction. The caller
 * attaches the click listeners that decide what delete and cancel do.
 */
package cn.com.lanrerex.kkzx.yszx.widgets;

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

import cn.com.lanrerex.kkzx.yszx.R;
import cn.com.lanrerex.kkzx.base.util.DensityUtils;

/**
 * 删除确认对话框
 */
public class DeleteConfirmDialog extends BaseDialog {

	private LinearLayout rootView;
	private Context context;
	private TextView titleView;
	private TextView messageView;
	private Button deleteButton;
	private Button cancelButton;

	public DeleteConfirmDialog(Context context) {
		super(context, R.style.SimpleDialog);
		// requestWindowFeature must be called before setContentView, which is why it comes first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.context = context;

		// Inflating against a throwaway FrameLayout without attaching gives the root view layout
		// params, which the width adjustment below writes into.
		rootView = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.yszx_dialog_delete, new FrameLayout(context), false);
		setContentView(rootView);

		DisplayMetrics dm = new DisplayMetrics();
		((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
		int width = dm.widthPixels;
		int height = dm.heightPixels;
		// Taking the smaller of width and height keeps the dialog the same width in portrait and
		// landscape. For example, a 1080×1920 display yields 1080 px minus 100 dp in pixels.
		rootView.getLayoutParams().width = Math.min(width, height) - DensityUtils.dip2px(context, 100.0F);
		initViews();
	}

	private void initViews() {
		titleView = (TextView) findViewById(R.id.title);
		messageView = (TextView) findViewById(R.id.tvmsg);
		deleteButton = (Button) findViewById(R.id.delete);
		cancelButton = (Button) findViewById(R.id.cancle);
	}

	public void setTitleText(String message) {
		if (titleView != null) {
			titleView.setText(message);
		}
	}

	/**
	 * A null message hides the view, and later text shows it again.
	 */
	public void setMessage(String message) {
		if (messageView != null) {
			if (message == null) {
				messageView.setVisibility(View.GONE);
			} else {
				messageView.setText(message);
				messageView.setVisibility(View.VISIBLE);
			}
		}
	}

	public void setMessageVisibility(int visibility) {
		if (messageView != null) {
			messageView.setVisibility(visibility);
		}
	}

	/**
	 * Unlike the title and message setters, the button setters do not check for null, so they rely
	 * on the layout containing the delete and cancle ids.
	 */
	public void setCancelVisibility(int visibility) {
		cancelButton.setVisibility(visibility);
	}

	public void setCancelListener(View.OnClickListener listener) {
		cancelButton.setOnClickListener(listener);
	}

	public void setDeleteListener(View.OnClickListener listener) {
		deleteButton.setOnClickListener(listener);
	}

	public void setCancelText(String text) {
		cancelButton.setText(text);
	}

	public void setDeleteText(String text) {
		deleteButton.setText(text);
	}
}
