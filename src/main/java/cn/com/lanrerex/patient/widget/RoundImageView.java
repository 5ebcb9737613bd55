/*
 * Subclass whose only members are the three standard view constructors, each passed straight to
 * the shared round image view class.
 */
package cn.com.lanrerex.patient.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 圆形头像，即 kkzx.yszx.widgets.RoundImageView。
 */
public class RoundImageView extends cn.com.lanrerex.kkzx.yszx.widgets.RoundImageView {
	public RoundImageView(Context context) {
		super(context);
	}

	public RoundImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public RoundImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
}
