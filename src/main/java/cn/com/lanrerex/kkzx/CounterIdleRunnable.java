/*
 * Runnable bound to its owning MemberLoadTask; running it changes no state.
 */
package cn.com.lanrerex.kkzx;

class CounterIdleRunnable implements Runnable {

	final HomePageActivity.MemberLoadTask owner;

	CounterIdleRunnable(HomePageActivity.MemberLoadTask owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
	}

}
