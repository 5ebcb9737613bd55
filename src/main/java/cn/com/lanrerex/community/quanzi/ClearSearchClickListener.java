/*
 * Empties the community search field and hides the delete image view on the same screen.
 */
package cn.com.lanrerex.community.quanzi;

import android.view.View;

class ClearSearchClickListener implements View.OnClickListener {

	final CommunitySearchActivity activity;

	ClearSearchClickListener(CommunitySearchActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Passing null leaves the EditText with empty text.
		activity.searchInput.setText(null);
		activity.deleteImage.setVisibility(View.GONE);
	}
}
