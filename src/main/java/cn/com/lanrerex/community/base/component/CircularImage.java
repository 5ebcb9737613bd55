/*
 * RoundImageView subclass that adds no drawing of its own; it forwards only the two common
 * constructors and has no defStyle one.
 */
package cn.com.lanrerex.community.base.component;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 私信里的圆形头像
 */
public class CircularImage extends RoundImageView {

	public CircularImage(Context context) {
		super(context);
	}

	public CircularImage(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
