/*
 * Runnable posted by NoticeFragment.postStopRefresh that ends the notice list's refresh animation.
 */
package cn.com.lanrerex.community.dongtai;

class NoticeRefreshStopRunnable implements Runnable {
	final NoticeFragment fragment;

	NoticeRefreshStopRunnable(NoticeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		this.fragment.listView.onRefreshComplete();
	}
}
