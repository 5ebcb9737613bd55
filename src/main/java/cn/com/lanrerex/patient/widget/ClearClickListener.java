/*
 * Empties the held XSearchEditText's text field when the attached view is clicked.
 */
package cn.com.lanrerex.patient.widget;

import android.view.View;

class ClearClickListener implements View.OnClickListener {
  final XSearchEditText searchEditText;

  ClearClickListener(XSearchEditText searchEditText)
  {
    this.searchEditText = searchEditText;
  }

  @Override
  public void onClick(View v)
  {
    this.searchEditText.editText.setText("");
  }
}
