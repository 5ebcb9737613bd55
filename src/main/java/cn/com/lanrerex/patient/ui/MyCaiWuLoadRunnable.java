/*
 * Runnable that hands a list of items to the outer MyCaiWuActivity's setupImageData, so that call
 * runs on whatever thread this runnable is posted to.
 */
package cn.com.lanrerex.patient.ui;

import java.util.List;

class MyCaiWuLoadRunnable implements Runnable {

	final MyCaiWuActivity.SyncTask owner;

	private final List items;

	MyCaiWuLoadRunnable(MyCaiWuActivity.SyncTask owner, List items) {
		this.owner = owner;
		this.items = items;
	}

	@Override
	public void run() {
		owner.outer.setupImageData(items);
	}
}
