/*
 * Dismisses the given ListPopup when the back key goes down on the view this listener is attached
 * to.
 */
package cn.com.lanrerex.patient.widget;

import android.view.KeyEvent;
import android.view.View;

class BackKeyListener2 implements View.OnKeyListener {
  final ListPopup popup;

  BackKeyListener2(ListPopup popup)
  {
    this.popup = popup;
  }

  @Override
  public boolean onKey(View v, int keyCode, KeyEvent event)
  {
    // The matching key-up is not consumed.
    if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
      // Other keys return false and reach normal handling.
      this.popup.dismiss();
      return true;
    }

    return false;
  }
}
