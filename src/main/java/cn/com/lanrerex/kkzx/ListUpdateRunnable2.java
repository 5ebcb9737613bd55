/*
 * Runnable holding a loaded ad list that passes the list to the owner's AdManager showAds when
 * run.
 */
package cn.com.lanrerex.kkzx;

import java.util.List;

class ListUpdateRunnable2 implements Runnable {

	final HomePageActivity.AdManager.AdLoadTask owner;

	private final List adList;

	ListUpdateRunnable2(HomePageActivity.AdManager.AdLoadTask owner, List adList) {
		this.owner = owner;

		this.adList = adList;
	}

	@Override
	public void run() {
		owner.adManager.showAds(adList);
	}

}
