/*
 * Worker thread that copies the raw yybk resource through CacheDbFiles.copyRawResource under the
 * name YYBK, so the copy runs off the UI thread.
 */
package cn.com.lanrerex.patient.ui;

import com.lanrerex.kkol.R;

import cn.com.lanrerex.patient.db.CacheDbFiles;

class InitResourceThread extends Thread {

	final InitActivity activity;

	InitResourceThread(InitActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		CacheDbFiles.copyRawResource(activity, R.raw.yybk, "YYBK");
	}

}
