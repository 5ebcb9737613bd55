/*
 * Passes an avatar tap to the adapter's avatar listener, along with the row position captured when
 * the row was bound; without a listener it does nothing.
 */
package cn.com.lanrerex.kkzx.yszx.adapter;

import android.view.View;

class AvatarClickForwarder implements View.OnClickListener {
	final DoctorAdapter adapter;
	private final int position;

	AvatarClickForwarder(DoctorAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		if (adapter.avatarClickListener != null) {
			adapter.avatarClickListener.onClick(v, position);
		}
	}
}
