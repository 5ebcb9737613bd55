/*
 * Dismisses the given ListPopup when the attached view is clicked.
 */
package cn.com.lanrerex.patient.widget;

import android.view.View;

class DismissClickListener2 implements View.OnClickListener {
  final ListPopup popup;

  DismissClickListener2(ListPopup popup)
  {
    this.popup = popup;
  }

  @Override
  public void onClick(View v)
  {
    this.popup.dismiss();
  }
}
