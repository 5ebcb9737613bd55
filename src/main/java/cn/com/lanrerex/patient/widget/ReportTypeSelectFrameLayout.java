/*
 * Frame layout that passes each new width and height to one optional listener whenever its size
 * changes; the old size is not passed on.
 */
package cn.com.lanrerex.patient.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * 报告类型选择区：尺寸变化（如软键盘弹出使可见高度改变）时通知监听。
 */
public class ReportTypeSelectFrameLayout extends FrameLayout {
	public interface OnSizeChangedListener {
		void onSizeChanged(int w, int h);
	}

	private OnSizeChangedListener listener;

	public ReportTypeSelectFrameLayout(Context context) {
		super(context);
	}

	public ReportTypeSelectFrameLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setListener(OnSizeChangedListener listener) {
		this.listener = listener;
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// With no listener set, size changes are handled only by the frame layout itself.
		if (listener != null) {
			listener.onSizeChanged(w, h);
		}
	}
}
