/*
 * On click, passes the clicked view and the search field's current text to XSearchEditText's
 * listener; does nothing when no listener is set.
 */
package cn.com.lanrerex.patient.widget;

import android.view.View;

class SearchClickListener implements View.OnClickListener {
  final XSearchEditText searchEditText;

  SearchClickListener(XSearchEditText searchEditText)
  {
    this.searchEditText = searchEditText;
  }

  @Override
  public void onClick(View v)
  {
    if (this.searchEditText.listener != null)
      this.searchEditText.listener.onSearchItemClick(v, this.searchEditText.editText.getText().toString());
  }
}
