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
    // Key code 4 is BACK and action 0 is ACTION_DOWN. The matching key-up is not consumed.
    if ((keyCode == 4) && (event.getAction() == 0)) {
      this.popup.dismiss();
      return true;
    }

    return false;
  }
}
