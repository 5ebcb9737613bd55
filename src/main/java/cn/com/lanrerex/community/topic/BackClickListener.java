/*
 * Finishes the TopicDetail activity when its back button is clicked, returning to the previous
 * screen.
 */
package cn.com.lanrerex.community.topic;

import android.view.View;

class BackClickListener implements View.OnClickListener {

	final TopicDetail detail;

	BackClickListener(TopicDetail detail) {
		this.detail = detail;
	}

	@Override
	public void onClick(View v) {
		detail.finish();
	}

}
