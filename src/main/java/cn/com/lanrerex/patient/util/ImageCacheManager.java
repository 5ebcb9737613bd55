package cn.com.lanrerex.patient.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.LinkedList;

/**
 * 图片缓存：内存缓存（最大内存的 1/8）和磁盘缓存（应用缓存目录 images，50MB），
 * 以及按顺序逐个下载的图片请求队列（下载结果由 ImageHandler 在主线程放进 ImageView）。
 */
public class ImageCacheManager {
	private static ImageCacheManager instance;

	public final BitmapSizeCache memCache;
	public final BitmapDiskCache diskCache;
	final LinkedList<ImageRequest> requestQueue = new LinkedList<ImageRequest>();
	/** 下一张显示时是否淡入。 */
	boolean fadeIn = true;
	/** 当前没有下载在进行。 */
	boolean ready = true;
	/** 等待下载的请求（队列中最早的一个）。 */
	ImageRequest pendingTask;
	private final ImageHandler handler = new ImageHandler(this);
	private final Context context;

	/** 一次图片请求：要显示到的控件和图片地址。 */
	static class ImageRequest {
		final ImageView imageView;
		final String url;

		ImageRequest(ImageView imageView, String url) {
			this.imageView = imageView;
			this.url = url;
		}
	}

	private ImageCacheManager(Context context) {
		this.context = context.getApplicationContext() == null ? context : context.getApplicationContext();
		int maxMemory = (int) Math.min(Runtime.getRuntime().maxMemory(), Integer.MAX_VALUE);
		memCache = new BitmapSizeCache(this, maxMemory / 8);
		diskCache = BitmapDiskCache.open(this.context, BitmapDiskCache.getCacheDirFor(this.context, "images"),
				50L * 1024 * 1024);
	}

	public static synchronized ImageCacheManager getInstance(Context context) {
		if (instance == null) {
			instance = new ImageCacheManager(context);
		}
		return instance;
	}

	/** 显示 url 的图片：先查内存和磁盘缓存，没有时排队下载。 */
	public void display(ImageView imageView, String url) {
		imageView.setContentDescription(url);
		Bitmap bitmap = memCache.get(url);
		if (bitmap == null && diskCache != null) {
			bitmap = diskCache.get(url);
			if (bitmap != null) {
				memCache.put(url, bitmap);
			}
		}
		if (bitmap != null) {
			imageView.setImageBitmap(bitmap);
			return;
		}
		synchronized (requestQueue) {
			requestQueue.add(new ImageRequest(imageView, url));
			pendingTask = requestQueue.peek();
		}
		if (ready) {
			processNext();
		}
	}

	/** 下载队首的请求，完成后由 ImageHandler 处理（消息 2）。 */
	void processNext() {
		final ImageRequest request = requestQueue.peek();
		pendingTask = request;
		if (request == null) {
			return;
		}
		ready = false;
		new Thread() {
			@Override
			public void run() {
				Bitmap bitmap = download(request.url);
				if (bitmap != null) {
					memCache.put(request.url, bitmap);
					if (diskCache != null) {
						diskCache.put(request.url, bitmap);
					}
				}
				synchronized (requestQueue) {
					pendingTask = requestQueue.size() > 1 ? requestQueue.get(1) : null;
				}
				handler.obtainMessage(2, bitmap).sendToTarget();
			}
		}.start();
	}

	private static Bitmap download(String url) {
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(20000);
			InputStream in = conn.getInputStream();
			try {
				return BitmapFactory.decodeStream(in);
			} finally {
				in.close();
			}
		} catch (Exception e) {
			return null;
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	/** 放入图片；fadeIn 时由透明渐变显示。 */
	void setBitmapToImageView(ImageView imageView, Bitmap bitmap, boolean fadeIn) {
		if (fadeIn) {
			TransitionDrawable td = new TransitionDrawable(new Drawable[] { new ColorDrawable(0x00000000),
					new BitmapDrawable(context.getResources(), bitmap) });
			imageView.setImageDrawable(td);
			td.startTransition(200);
		} else {
			imageView.setImageBitmap(bitmap);
		}
	}
}
