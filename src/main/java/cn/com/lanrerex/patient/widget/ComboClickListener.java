/*
 * Toggles a ComboBox's drop-down: the first click creates and shows the popup, and later clicks
 * alternate between dismissing and reshowing it.
 */
package cn.com.lanrerex.patient.widget;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.PopupWindow;

class ComboClickListener implements View.OnClickListener {
  final ComboBox combo;

  ComboClickListener(ComboBox combo)
  {
    this.combo = combo;
  }

  @Override
  public void onClick(View v)
  {
    if (this.combo.popupWindow == null) {
      // Width follows the combo's width at the first click, and the height is fixed at 300 pixels;
      // the popup is built once, so later size changes are not applied.
      this.combo.popupWindow = new PopupWindow(this.combo.popupView, this.combo.getWidth(), 300);

      this.combo.popupWindow.setBackgroundDrawable(new BitmapDrawable());
      this.combo.popupWindow.setFocusable(true);
      this.combo.popupWindow.setOutsideTouchable(true);
      this.combo.popupWindow.showAsDropDown(this.combo, 0, 0);
    } else if (this.combo.popupWindow.isShowing()) {
      this.combo.popupWindow.dismiss();
    } else {
      this.combo.popupWindow.showAsDropDown(this.combo);
    }
  }
}
