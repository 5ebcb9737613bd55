/*
 * Keeps the clear button and the divider in step with whether the search field holds text, then
 * forwards each change to the listener.
 */
package cn.com.lanrerex.patient.widget;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class SearchTextWatcher implements TextWatcher {
  final XSearchEditText searchEditText;

  SearchTextWatcher(XSearchEditText searchEditText)
  {
    this.searchEditText = searchEditText;
  }

  @Override
  public void afterTextChanged(Editable s)
  {
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after)
  {
  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count)
  {
    // With text, the clear button shows, and the divider shows too when the search button is
    // visible.
    if (this.searchEditText.editText.getText().toString().length() > 0) {
      // Below, INVISIBLE hides the view but keeps its space.
      this.searchEditText.clearButton.setVisibility(View.VISIBLE);

      if (this.searchEditText.searchButton.getVisibility() == View.VISIBLE) {
        this.searchEditText.divider.setVisibility(View.VISIBLE);
      }
    } else {
      // When the field is empty, the clear button hides, and the divider hides only if the search
      // button is visible and alwaysShowDivider is off. If the search button is not visible, the
      // divider is left as it is.
      this.searchEditText.clearButton.setVisibility(View.INVISIBLE);

      if ((this.searchEditText.searchButton.getVisibility() == View.VISIBLE) && (!this.searchEditText.alwaysShowDivider)) {
        this.searchEditText.divider.setVisibility(View.INVISIBLE);
      }
    }

    // The listener gets the raw onTextChanged arguments; the before and after callbacks do
    // nothing.
    if (this.searchEditText.listener != null)
      this.searchEditText.listener.onSearchTextChanged(s, start, before, count);
  }
}
