package com.lanrerex.cropper.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.LruCache;
import android.widget.ImageView;

import java.util.LinkedList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads local image files into ImageViews off the UI thread, sampled down to the view's size and
 * kept in a memory cache. Pending loads are taken newest first (LIFO) or oldest first (FIFO); a
 * view that was given another path meanwhile keeps that one.
 */
public class ImageLoader {

	public enum Type {
		FIFO, LIFO
	}

	private static ImageLoader instance;

	private final LruCache<String, Bitmap> cache;
	private final ExecutorService pool;
	private final LinkedList<Runnable> tasks = new LinkedList<Runnable>();
	private final Type type;
	private final Handler uiHandler = new Handler(Looper.getMainLooper());

	private ImageLoader(int threadCount, Type type) {
		this.type = type;
		int cacheSize = (int) (Runtime.getRuntime().maxMemory() / 8);
		cache = new LruCache<String, Bitmap>(cacheSize) {
			@Override
			protected int sizeOf(String key, Bitmap value) {
				return value.getRowBytes() * value.getHeight();
			}
		};
		pool = Executors.newFixedThreadPool(threadCount);
	}

	/** The loader; the count and order given at the first call stay until release. */
	public static synchronized ImageLoader getInstance(int threadCount, Type type) {
		if (instance == null) {
			instance = new ImageLoader(threadCount, type);
		}
		return instance;
	}

	public void loadImage(final String path, final ImageView imageView) {
		imageView.setTag(path);
		Bitmap cached = cache.get(path);
		if (cached != null) {
			imageView.setImageBitmap(cached);
			return;
		}
		final int width = targetSize(imageView.getWidth(), imageView, true);
		final int height = targetSize(imageView.getHeight(), imageView, false);
		synchronized (tasks) {
			tasks.add(new Runnable() {
				@Override
				public void run() {
					final Bitmap bitmap = decodeSampled(path, width, height);
					if (bitmap == null) {
						return;
					}
					cache.put(path, bitmap);
					uiHandler.post(new Runnable() {
						@Override
						public void run() {
							if (path.equals(imageView.getTag())) {
								imageView.setImageBitmap(bitmap);
							}
						}
					});
				}
			});
		}
		pool.execute(new Runnable() {
			@Override
			public void run() {
				Runnable task;
				synchronized (tasks) {
					task = type == Type.LIFO ? tasks.pollLast() : tasks.pollFirst();
				}
				if (task != null) {
					task.run();
				}
			}
		});
	}

	private static int targetSize(int viewSize, ImageView view, boolean width) {
		if (viewSize > 0) {
			return viewSize;
		}
		DisplayMetrics metrics = view.getResources().getDisplayMetrics();
		return width ? metrics.widthPixels : metrics.heightPixels;
	}

	static Bitmap decodeSampled(String path, int reqWidth, int reqHeight) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		options.inSampleSize = sampleSize(options.outWidth, options.outHeight, reqWidth, reqHeight);
		options.inJustDecodeBounds = false;
		return BitmapFactory.decodeFile(path, options);
	}

	/** The largest power of two that keeps both sides at least the requested ones. */
	static int sampleSize(int width, int height, int reqWidth, int reqHeight) {
		int size = 1;
		while (width / (size * 2) >= reqWidth && height / (size * 2) >= reqHeight) {
			size *= 2;
		}
		return size;
	}

	/** Drops the cached images and the pending loads and stops the loader's threads. */
	static synchronized void release() {
		if (instance != null) {
			synchronized (instance.tasks) {
				instance.tasks.clear();
			}
			instance.pool.shutdownNow();
			instance.cache.evictAll();
			instance = null;
		}
	}
}
