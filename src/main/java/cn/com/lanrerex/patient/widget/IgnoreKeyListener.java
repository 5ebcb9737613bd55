/*
 * Key listener that returns true for every key event, which keeps the back key from dismissing the
 * update prompt.
 */
package cn.com.lanrerex.patient.widget;

import android.content.DialogInterface;
import android.view.KeyEvent;

class IgnoreKeyListener implements DialogInterface.OnKeyListener {
  final AppUpdater owner;

  IgnoreKeyListener(AppUpdater owner)
  {
    this.owner = owner;
  }

  @Override
  public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event)
  {
    return true;
  }
}
