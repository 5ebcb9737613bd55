/*
 * Passes a tap on a followed-feed row to the adapter's item listener, using the position captured
 * at bind time; with no listener set, the tap is ignored.
 */
package cn.com.lanrerex.community.dongtai.adapter;

import android.view.View;

/**
 * info【你关注的】item
 */
class ContentClickListener implements View.OnClickListener {
	final AttentionAdapter adapter;

	private final int position;

	ContentClickListener(AttentionAdapter attentionAdapter, int position) {
		adapter=attentionAdapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		if (adapter.listener != null) {
			adapter.listener.onContentClick(position);
		}
	}
}
