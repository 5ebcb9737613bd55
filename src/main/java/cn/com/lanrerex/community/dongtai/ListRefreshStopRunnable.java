/*
 * Runnable that ends the pull-to-refresh animation on the list of its MessageFragment.
 */
package cn.com.lanrerex.community.dongtai;

class ListRefreshStopRunnable implements Runnable {
	final MessageFragment owner;

	ListRefreshStopRunnable(MessageFragment owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		this.owner.listView.onRefreshComplete();
	}
}
