/*
 * Keeps RadioButtons from separate layouts mutually exclusive by tracking the checked one in
 * checkedView, which SingleChoiceListener updates on clicks.
 */
package cn.com.lanrerex.kkzx.devices.chart;

import android.view.View;
import android.widget.RadioButton;

import java.util.ArrayList;
import java.util.List;

/**
 * 单选分组类
 */
public class SingleChoiceGroup {
	List<RadioButton> buttons = new ArrayList<RadioButton>();
	View checkedView;

	/**
	 * 增加多个单选组合Button
	 */
	public void addButtons(RadioButton... buttons) {
		for (RadioButton b : buttons) {
			if (b.isChecked()) {
				// If several added buttons start checked, the last one becomes checkedView.
				checkedView = b;
			}

			b.setOnClickListener(new SingleChoiceListener(this));

			this.buttons.add(b);
		}
	}

	public RadioButton getCheckedButton() {
		return (RadioButton) checkedView;
	}
}
