package cn.com.lanrerex.gene.widget;

import android.graphics.drawable.Drawable;

/**
 * One row of TitlePopupWindow: its text and an optional icon shown left of it.
 */
public class PopupItem {
	public CharSequence text;
	public Drawable icon;

	public PopupItem(CharSequence text, Drawable icon) {
		this.text = text;
		this.icon = icon;
	}
}
