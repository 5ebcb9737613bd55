/*
 * Touch listener that returns false for every event, so the ComboBox's own touch and click
 * handling still runs.
 */
package cn.com.lanrerex.patient.widget;

import android.view.MotionEvent;
import android.view.View;

class ComboTouchListener implements View.OnTouchListener {
  final ComboBox combo;

  ComboTouchListener(ComboBox combo)
  {
    this.combo = combo;
  }

  @Override
  public boolean onTouch(View v, MotionEvent event)
  {
    return false;
  }
}
