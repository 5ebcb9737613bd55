/*
 * Makes RadioButtons anywhere under this layout act as one exclusive group. After inflation each
 * direct child is given touch listeners, and updateSelection walks the whole subtree and unchecks
 * every button except the selected one. The wiring happens only once in onFinishInflate, so
 * children added in code later get no listeners.
 */
package cn.com.lanrerex.kkzx.devices.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;

/**
 * 单选组：子视图里的 RadioButton 互斥选中。一个子项若是包着 RadioButton 的布局，触摸整个子项也选中它。
 */
public class OptionGroupView extends LinearLayout {

	public interface OnSelectedListener {
		void onSelected(OptionGroupView group, int checkedId);
	}

	OnSelectedListener listener;

	public OptionGroupView(Context context) {
		super(context);
	}

	public OptionGroupView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnSelectedListener(OnSelectedListener listener) {
		this.listener = listener;
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// Only direct children are wired here; deeper buttons are reached through their enclosing
		// child item.
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child instanceof RadioButton) {
				child.setOnTouchListener(new RadioButtonTouchListener(this, (RadioButton) child));
			} else if (child instanceof ViewGroup) {
				// Only the first RadioButton found depth-first is wired for each item; a second
				// button inside the same item gets no touch listener.
				RadioButton button = findRadioButton((ViewGroup) child);
				if (button != null) {
					child.setOnTouchListener(new RadioItemTouchListener(this, button));
					button.setOnTouchListener(new RadioButtonTouchListener(this, button));
				}
			}
		}
	}

	/**
	 * Searches depth-first in child order and checks whether a child is itself a button before
	 * searching inside it.
	 */
	private static RadioButton findRadioButton(ViewGroup group) {
		for (int i = 0; i < group.getChildCount(); i++) {
			View child = group.getChildAt(i);
			if (child instanceof RadioButton) {
				return (RadioButton) child;
			}
			if (child instanceof ViewGroup) {
				RadioButton button = findRadioButton((ViewGroup) child);
				if (button != null) {
					return button;
				}
			}
		}
		return null;
	}

	// 取消其它按钮的选中
	static void updateSelection(OptionGroupView group, RadioButton selected) {
		uncheckOthers(group, selected);
	}

	/**
	 * Recurses into nested groups, so buttons wrapped in item layouts are also unchecked; the
	 * selected button itself is left as it is.
	 */
	private static void uncheckOthers(ViewGroup group, RadioButton selected) {
		for (int i = 0; i < group.getChildCount(); i++) {
			View child = group.getChildAt(i);
			if (child instanceof RadioButton) {
				if (child != selected) {
					((RadioButton) child).setChecked(false);
				}
			} else if (child instanceof ViewGroup) {
				uncheckOthers((ViewGroup) child, selected);
			}
		}
	}
}
