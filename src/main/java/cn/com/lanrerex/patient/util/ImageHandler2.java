/*
 * Takes a DownloadThread message, decodes the "filepath" file scaled to the view's pixel area, and
 * sets the result on the ImageView held in obj.
 */
package cn.com.lanrerex.patient.util;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

class ImageHandler2 extends Handler {
	ImageHandler2() {
	}

	@Override
	public void handleMessage(Message msg) {
		String s = msg.getData().getString("filepath");
		ImageView imageview = (ImageView) msg.obj;
		Bitmap bitmap = ImageLoader2.decodeFileScaled(s, imageview.getWidth()
				* imageview.getHeight());
		imageview.setImageBitmap(bitmap);

	}
}
