/*
 * Forwards an item click to the wrapped listener, if there is one, and then dismisses the popup.
 */
package cn.com.lanrerex.patient.widget;

import android.view.View;
import android.widget.AdapterView;

class PopupItemClickListener implements AdapterView.OnItemClickListener {
  private final AdapterView.OnItemClickListener listener;
  final ListPopup popup;

  PopupItemClickListener(ListPopup popup, AdapterView.OnItemClickListener listener)
  {
    this.popup = popup;
    this.listener = listener;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {
    if (this.listener != null)
      this.listener.onItemClick(parent, view, position, id);
    // Dismissing only after forwarding lets the listener run while the popup is still showing.
    this.popup.dismiss();
  }
}
