/*
 * Forwards a tap on a doctor row's consult count to the adapter's consult listener, if one is set.
 */
package cn.com.lanrerex.kkzx.yszx.adapter;

import android.view.View;

class ConsultClickForwarder implements View.OnClickListener {
	final DoctorAdapter adapter;

	ConsultClickForwarder(DoctorAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		if (adapter.consultClickListener != null) {
			adapter.consultClickListener.onClick(v);
		}
	}
}
