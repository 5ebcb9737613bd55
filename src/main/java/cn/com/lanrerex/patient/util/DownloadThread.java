/*
 * Fetches one image into a file on its own thread, then passes the file's absolute path and the
 * target ImageView to ImageLoader2's shared handler, which decodes the file and shows it.
 */
package cn.com.lanrerex.patient.util;

import android.os.Bundle;
import android.os.Message;
import android.widget.ImageView;

import cn.com.lanrerex.patient.common.DebugLog;

import java.io.File;

class DownloadThread extends Thread {

	private final String url;
	private final File file;
	private final ImageView view;

	DownloadThread(String url, File file, ImageView view) {
		super();
		this.url = url;
		this.file = file;
		this.view = view;
	}

	@Override
	public void run() {
		try {
			ImageLoader2.downloadFile(url, file);
			Message message = Message.obtain();
			Bundle bundle = new Bundle();
			bundle.putString("filepath", file.getAbsolutePath());
			message.setData(bundle);
			message.obj = view;
			ImageLoader2.loadHandler.sendMessage(message);
		} catch (Exception exception) {
			// Removes a partly written file, because displayImage treats any existing file as
			// cached and would not fetch it again.
			if (file != null && file.exists()) {
				file.delete();
			}
			DebugLog.printErr("PhotoUtil:从网络上下载图片出错!");
			DebugLog.logException(exception);
		}
	}
}
