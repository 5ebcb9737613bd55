/*
 * Treats editor action id 4, or a key event with key code 66, as submitting the search, and
 * reports the current text to the listener.
 */
package cn.com.lanrerex.patient.widget;

import android.view.KeyEvent;
import android.widget.TextView;

class SearchEditorActionListener implements TextView.OnEditorActionListener {
  final XSearchEditText searchEditText;

  SearchEditorActionListener(XSearchEditText searchEditText)
  {
    this.searchEditText = searchEditText;
  }

  @Override
  public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
  {
    boolean consumed = false;

    if (actionId == 4) {
      consumed = true;
    } else if ((event != null) && (event.getKeyCode() == 66)) {
      consumed = true;
    }
    // only handled when a listener is attached
    if ((consumed) && (this.searchEditText.listener != null)) {
      this.searchEditText.listener.onSearchItemClick(v, this.searchEditText.editText.getText().toString());
      return true;
    }

    // Returning false lets the default editor handling go on.
    return false;
  }
}
