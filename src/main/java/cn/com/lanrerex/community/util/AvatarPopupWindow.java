/*
 * Builds a full-width popup in code: a white vertical column of two or three buttons becomes its
 * content view. The two option buttons share the caller's listener, which tells them apart by view
 * id. The optional cancel button gets its own listener that only dismisses. Because the popup is
 * focusable and touchable outside, a tap outside or the back key also closes it.
 */
package cn.com.lanrerex.community.util;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import cn.com.lanrerex.community.R;

/**
 * 底部弹出的两个选项（默认"拍照""从相册选择"）和"取消"。
 * 选项的 id 为 btn_take_photo、btn_pick_photo，点击交给调用者的监听器；"取消"只关闭弹框。
 */
public class AvatarPopupWindow extends PopupWindow {

	public AvatarPopupWindow(Activity context, View.OnClickListener listener) {
		// Uses the photo-capture and album-pick captions, with the cancel button shown.
		this(context, "拍照", "从相册选择", true, listener);
	}

	public AvatarPopupWindow(Activity context, String firstText, String secondText, boolean showCancel,
			View.OnClickListener listener) {
		super(context);
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setBackgroundColor(Color.WHITE);
		layout.addView(createButton(context, R.id.btn_take_photo, firstText, listener));
		layout.addView(createButton(context, R.id.btn_pick_photo, secondText, listener));
		if (showCancel) {
			// Given no id, so it cannot be mistaken for either option button.
			layout.addView(createButton(context, View.NO_ID, "取消", new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dismiss();
				}
			}));
		}
		setContentView(layout);
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		setFocusable(true);
		setOutsideTouchable(true);
		// Puts half-transparent black behind the buttons; having a background drawable also lets
		// outside touches dismiss the popup.
		setBackgroundDrawable(new ColorDrawable(0x80000000));
	}

	/**
	 * Each button fills the width and wraps its height, so the column grows by one button height
	 * per option.
	 */
	private static Button createButton(Activity context, int id, String text, View.OnClickListener listener) {
		Button button = new Button(context);
		button.setId(id);
		button.setText(text);
		button.setGravity(Gravity.CENTER);
		button.setOnClickListener(listener);
		button.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		return button;
	}
}
