/*
 * Re-exposes the community round image view in this package; each constructor passes its arguments
 * unchanged to the matching superclass constructor, and nothing else is added.
 */
package cn.com.lanrerex.kkzx.yszx.widgets;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 圆形头像，即 community.base.component.RoundImageView。
 */
public class RoundImageView extends cn.com.lanrerex.community.base.component.RoundImageView {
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
