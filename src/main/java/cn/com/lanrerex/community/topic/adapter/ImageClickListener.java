/*
 * Reports a tap on a row's content image to the adapter's OnTopicActionListener via onImageClick.
 * It passes the position captured when the row was bound, and does nothing if no listener is set.
 */
package cn.com.lanrerex.community.topic.adapter;

import android.view.View;

class ImageClickListener implements View.OnClickListener {

	final TopicAdapter adapter;
	private final int position;

	ImageClickListener(TopicAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		if (adapter.listener != null) {
			adapter.listener.onImageClick(position);
		}
	}
}
