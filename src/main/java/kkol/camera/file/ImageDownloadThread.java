/*
 * Downloads one URL into a cache file off the main thread, then posts the file path and the target
 * ImageView to BitmapHelper.handler; on any failure the partial file is deleted and no message is
 * sent.
 */
package kkol.camera.file;

import android.os.Bundle;
import android.os.Message;
import android.widget.ImageView;

import java.io.File;

class ImageDownloadThread extends Thread {

	private final String url;
	private final File file;
	private final ImageView imageView;

	ImageDownloadThread(String url, File file, ImageView imageView) {
		this.url = url;
		this.file = file;
		this.imageView = imageView;
	}

	@Override
	public void run() {
		try {
			BitmapHelper.downloadFile(url, file);
			Message message = Message.obtain();
			Bundle bundle = new Bundle();
			bundle.putString("filepath", file.getAbsolutePath());
			message.setData(bundle);
			// message中能包含一个对象，即为imageView的本身
			message.obj = imageView;
			BitmapHelper.handler.sendMessage(message);
		} catch (Exception ex) {
			ex.printStackTrace();
			if (file != null && file.exists())
				file.delete();
		}
	}
}
