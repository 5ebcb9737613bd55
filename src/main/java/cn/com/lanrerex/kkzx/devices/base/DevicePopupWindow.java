/*
 * Popup window preset for device screens: as wide as its parent, as tall as its content,
 * focusable, shown over a translucent dark backdrop and animated with the device popup style.
 */
package cn.com.lanrerex.kkzx.devices.base;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;

import cn.com.lanrerex.kkzx.devices.R;

public class DevicePopupWindow extends PopupWindow
{

	public DevicePopupWindow(Context context)
	{
		super(context);

		// 设置宽高
		this.setWidth(LayoutParams.FILL_PARENT);
		this.setHeight(LayoutParams.WRAP_CONTENT);
		this.setFocusable(true);
		// 设置背景
		this.setBackgroundDrawable(new ColorDrawable(0x2b000000));
		// 设置动画
		this.setAnimationStyle(R.style.device_PopupWindowAnim);

	}
}
