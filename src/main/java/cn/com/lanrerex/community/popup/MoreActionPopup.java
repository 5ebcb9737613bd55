/*
 * Builds a bottom popup with report, copy, delete and cancel buttons, reusing a layout whose
 * buttons carry photo-related ids. Cancel closes the popup itself; the other three share the
 * caller's listener, which must tell them apart by view id. Delete is shown only when userId
 * equals the session user, and a touch above the panel closes the popup through
 * OutsideTouchListener.
 */
package cn.com.lanrerex.community.popup;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.PopupWindow;

import cn.com.lanrerex.community.R;
import cn.com.lanrerex.community.util.UserSession;

/**
 * 更多删除、复制、举报功能的Popup
 */
public class MoreActionPopup extends PopupWindow {

	View contentView;

	private Button takePhotoButton, pickPhotoButton, cancelButton, deleteButton;

	public MoreActionPopup(Context context, final int userId, View.OnClickListener listener) {
		super(context);
		contentView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.sjhy_alert_dialog, null);
		takePhotoButton = (Button) contentView.findViewById(R.id.btn_take_photo);
		pickPhotoButton = (Button) contentView.findViewById(R.id.btn_pick_photo);
		cancelButton = (Button) contentView.findViewById(R.id.btn_cancel);
		deleteButton = (Button) contentView.findViewById(R.id.btn_delete);
		//是当前用户时才显示删除选项
		if(userId==Integer.valueOf(UserSession.getUserId())){
			deleteButton.setVisibility(View.VISIBLE);
		}else{
			deleteButton.setVisibility(View.GONE);
		}
		takePhotoButton.setText("举    报");
		pickPhotoButton.setText("复    制");
		cancelButton.setText("取   消");
		deleteButton.setText("删   除");

		// Cancel never reaches the caller's listener, so that listener need not handle btn_cancel.
		cancelButton.setOnClickListener(new CancelClickListener(this));
		pickPhotoButton.setOnClickListener(listener);
		takePhotoButton.setOnClickListener(listener);
		deleteButton.setOnClickListener(listener);
		this.setContentView(contentView);
		this.setWidth(LayoutParams.FILL_PARENT);
		this.setHeight(LayoutParams.WRAP_CONTENT);
		this.setFocusable(true);
		this.setAnimationStyle(R.style.AnimBottom);
		ColorDrawable dw = new ColorDrawable(0xb0000000);
		// 实例化一个ColorDrawable颜色为半透明
		this.setBackgroundDrawable(dw);
		// 设置触摸外消失
		contentView.setOnTouchListener(new OutsideTouchListener(this));
	}
}
