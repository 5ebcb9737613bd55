/*
 * Runs on the main thread for each download message, decodes the file at the "filepath" key sized
 * to the view's area, and sets the result on the ImageView carried in msg.obj.
 */
package kkol.camera.file;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.ImageView;

class ImageHandler extends Handler{

	/** 在主线程设置图片, 无论哪个线程先加载 BitmapHelper (如图片选择的缩放线程) */
	ImageHandler() {
		super(Looper.getMainLooper());
	}

	@Override
	public void handleMessage(Message msg) {
		//读取msg中的文件路径
		Bundle bundle = msg.getData();
		String filepath = bundle.getString("filepath");
		//获取imageView，msg.obj即为imageView
		ImageView imgView = (ImageView) msg.obj;
		//通过imageView的区域大小，设置图片
		Bitmap bitmap = BitmapHelper.decodeFileToSize(filepath, imgView.getWidth() * imgView.getHeight());
		imgView.setImageBitmap(bitmap);
	} 
}
