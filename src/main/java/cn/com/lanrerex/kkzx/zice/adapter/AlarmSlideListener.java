/*
 * Bridges one row's SlideView open and close events to the adapter's OnSlideListener, tagging each
 * event with the row position captured when the row was bound.
 */
package cn.com.lanrerex.kkzx.zice.adapter;

import cn.com.lanrerex.kkzx.zice.util.SlideView;

class AlarmSlideListener implements SlideView.OnChangedListener {

	private final int position;

	AlarmSlideListener(AlarmRemindAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	final AlarmRemindAdapter adapter;

	@Override
	public void onChanged(SlideView slideView, boolean isOpen) {
		// The adapter field is checked at each event, so no callback fires while the adapter has
		// no listener.
		if (adapter.slideListener != null) {
			adapter.slideListener.onSlideChanged(slideView, position, isOpen);
		}
	}

}
