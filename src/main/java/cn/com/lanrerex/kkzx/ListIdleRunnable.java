/*
 * Runnable bound to its owning MemberLoadTask; running it changes no state.
 */
package cn.com.lanrerex.kkzx;

class ListIdleRunnable implements Runnable {

	final HomePageActivity.MemberLoadTask owner;

	ListIdleRunnable(HomePageActivity.MemberLoadTask owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
	}

}
