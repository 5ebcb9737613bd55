/*
 * Keeps RadioButtons single-select even when they sit in separate layouts. bindGroups collects
 * RadioButtons from nested layouts and makes every child non-clickable, so clicks reach the
 * layout's GroupClickListener. bindButtons attaches ButtonClickListener to each button directly.
 * Both listeners update the shared buttons list and selected field.
 */
package cn.com.lanrerex.kkzx.base.util;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import java.util.ArrayList;
import java.util.List;

public class RadioButtonGroup {
	List<RadioButton> buttons = new ArrayList<RadioButton>();
	RadioButton selected;

	public void bindGroups(ViewGroup... viewGroups) {
		int num = 0;
		for (ViewGroup g : viewGroups) {
			collectButtons(g);
			g.setOnClickListener(new GroupClickListener(this, num));
			num++;
		}
	}

	private void collectButtons(ViewGroup g) {
		for (int j = 0; j < g.getChildCount(); j++) {
			View c = g.getChildAt(j);
			if (c instanceof ViewGroup) {
				// A non-clickable child does not consume the touch, so the click goes to the outer
				// layout's listener.
				c.setClickable(false);// 拦截点击事件
				collectButtons((ViewGroup) c);
			} else if (c instanceof RadioButton) {
				c.setClickable(false);// 拦截点击事件
				// If several buttons start checked, the last one found becomes selected and the
				// others stay checked.
				if (((RadioButton) c).isChecked())
					selected = (RadioButton) c;
				buttons.add((RadioButton) c);
			} else {
				c.setClickable(false);// 拦截点击事件
			}
		}
	}

	public void bindButtons(RadioButton... radioButtons) {
		for (RadioButton rb : radioButtons) {
			if (rb.isChecked())
				selected = rb;
			rb.setOnClickListener(new ButtonClickListener(this));
			buttons.add(rb);
		}
	}

	/**
	 * Only unchecks the buttons; the listeners stay attached.
	 */
	public void clearSelection() {
		for (RadioButton rb : buttons) {
			rb.setChecked(false);
		}
		selected = null;
	}

	public RadioButton getSelected() {
		return selected;
	}
}
