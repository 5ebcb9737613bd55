/*
 * Relays progress and cancellation messages posted by Downloader's background loop to its listener
 * on the Handler's thread. It reads the shared downloader fields at delivery time, so the reported
 * byte count may already be ahead of the message.
 */
package com.a.http;

import android.os.Handler;
import android.os.Message;

class DownloadHandler implements Handler.Callback {
	final Downloader downloader;
	
	DownloadHandler(Downloader downloader) {
		this.downloader = downloader;
	}

	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
		case Downloader.MSG_PROGRESS:
			if (downloader.listener!= null) {
				downloader.listener.onProgress(downloader.targetFile.getAbsolutePath(),downloader.downloadedBytes,downloader.totalSize);
			}
			break;
		case Downloader.MSG_CANCELLED:
			if (downloader.listener!= null) {
				downloader.listener.onCancelled();;
			}
			break;
		default:
			break;
		}
		return false;
	}
}
