package cn.com.lanrerex.patient.widget;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps the clear button and divider in step with the text, then forwards the change.
 */
class SearchTextWatcher implements TextWatcher {
  final XSearchEditText searchEditText;

  SearchTextWatcher(XSearchEditText searchEditText)
  {
    this.searchEditText = searchEditText;
  }

  @Override
  public void afterTextChanged(Editable arg0)
  {
  }

  @Override
  public void beforeTextChanged(CharSequence s, int arg1, int arg2, int arg3)
  {
  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count)
  {
    // Reads the edit text's current content rather than s.
    if (this.searchEditText.editText.getText().toString().length() > 0) {
      // 0 is VISIBLE. Below, 4 is INVISIBLE, which hides the view but keeps its space.
      this.searchEditText.clearButton.setVisibility(0);

      if (this.searchEditText.searchButton.getVisibility() == 0) {
        // The divider is shown only while the search button is visible.
        this.searchEditText.divider.setVisibility(0);
      }
    } else {
      this.searchEditText.clearButton.setVisibility(4);

      // alwaysShowDivider keeps the divider up even when the text is empty.
      if ((this.searchEditText.searchButton.getVisibility() == 0) && (!this.searchEditText.alwaysShowDivider)) {
        this.searchEditText.divider.setVisibility(4);
      }
    }

    // The listener is told only after visibility has been updated.
    if (this.searchEditText.listener != null)
      this.searchEditText.listener.onSearchTextChanged(s, start, before, count);
  }
}
