/*
 * Closes the post search screen when its back button is tapped, by finishing the
 * PostSearchActivity it was given.
 */
package cn.com.lanrerex.community.quanzi;

import android.view.View;

class BackClickListener implements View.OnClickListener {

	final PostSearchActivity activity;

	BackClickListener(PostSearchActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
