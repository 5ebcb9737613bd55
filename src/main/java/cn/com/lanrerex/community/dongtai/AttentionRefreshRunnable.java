package cn.com.lanrerex.community.dongtai;

/**
 * Posted by postRefreshComplete so that listView.onRefreshComplete() runs from the fragment's Handler queue.
 */
class AttentionRefreshRunnable implements Runnable {
	
	final AttentionFragment fragment;
	
	AttentionRefreshRunnable(AttentionFragment attentionFragment) {
		this.fragment = attentionFragment;
	}
	
		@Override
		public void run() {
			fragment.listView.onRefreshComplete();
		}
}
