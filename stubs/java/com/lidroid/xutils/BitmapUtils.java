// Stand-in for xUtils 2 (com.lidroid.xutils), which no registry serves: shows an image from a file
// path, "assets/..." or an http(s) URL in a view, loading it in the background with a memory cache.
package com.lidroid.xutils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;
import android.view.View;

import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.callback.BitmapLoadCallBack;
import com.lidroid.xutils.bitmap.callback.BitmapLoadFrom;
import com.lidroid.xutils.bitmap.callback.DefaultBitmapLoadCallBack;
import com.lidroid.xutils.bitmap.core.BitmapSize;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BitmapUtils {
	private static final ExecutorService POOL = Executors.newFixedThreadPool(3);
	private static final Handler MAIN = new Handler(Looper.getMainLooper());
	private static final LruCache<String, Bitmap> MEMORY = new LruCache<String, Bitmap>(8 * 1024 * 1024) {
		@Override
		protected int sizeOf(String key, Bitmap value) {
			return value.getByteCount();
		}
	};
	/** The uri each view waits for, so a recycled view shows only its latest image. */
	private static final Map<View, String> PENDING = new WeakHashMap<View, String>();
	private final Context context;
	private final BitmapDisplayConfig defaultConfig = new BitmapDisplayConfig();

	public BitmapUtils(Context context) {
		this(context, null);
	}

	/**
	 * The disk cache path is ignored, so images are kept only in the in-memory LRU cache; in
	 * xUtils that folder also holds a disk cache.
	 */
	public BitmapUtils(Context context, String diskCachePath) {
		this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
		int w = this.context.getResources().getDisplayMetrics().widthPixels;
		int h = this.context.getResources().getDisplayMetrics().heightPixels;
		defaultConfig.setBitmapMaxSize(new BitmapSize(w > 0 ? w : 1024, h > 0 ? h : 1024));
	}

	public BitmapUtils configDefaultLoadingImage(int resId) {
		defaultConfig.setLoadingDrawable(context.getResources().getDrawable(resId));
		return this;
	}

	public BitmapUtils configDefaultLoadFailedImage(int resId) {
		defaultConfig.setLoadFailedDrawable(context.getResources().getDrawable(resId));
		return this;
	}

	/**
	 * Empties only the memory cache, because this stub keeps no disk cache; in xUtils both caches
	 * are cleared.
	 */
	public void clearCache() {
		MEMORY.evictAll();
	}

	public <T extends View> void display(T container, String uri) {
		display(container, uri, new DefaultBitmapLoadCallBack<T>());
	}

	public <T extends View> void display(final T container, final String uri, final BitmapLoadCallBack<T> cb) {
		final BitmapDisplayConfig cfg = defaultConfig;
		final Drawable failed = cfg.getLoadFailedDrawable();
		synchronized (PENDING) {
			PENDING.put(container, uri);
		}
		if (uri == null || uri.length() == 0) {
			cb.onLoadFailed(container, uri, failed);
			return;
		}
		Bitmap cached = MEMORY.get(uri);
		if (cached != null) {
			cb.onLoadCompleted(container, uri, cached, cfg, BitmapLoadFrom.MEMORY_CACHE);
			return;
		}
		Drawable loading = cfg.getLoadingDrawable();
		if (loading != null) {
			if (container instanceof android.widget.ImageView) {
				((android.widget.ImageView) container).setImageDrawable(loading);
			} else {
				container.setBackgroundDrawable(loading);
			}
		}
		cb.onLoadStarted(container, uri, cfg);
		POOL.execute(new Runnable() {
			public void run() {
				Bitmap bitmap = null;
				try {
					byte[] data = read(uri, container, cfg, cb);
					bitmap = decode(data, cfg.getBitmapMaxSize());
				} catch (IOException e) {
					bitmap = null;
				}
				if (bitmap != null) {
					MEMORY.put(uri, bitmap);
				}
				final Bitmap result = bitmap;
				MAIN.post(new Runnable() {
					public void run() {
						synchronized (PENDING) {
							if (!uri.equals(PENDING.get(container))) {
								return;
							}
						}
						if (result != null) {
							cb.onLoadCompleted(container, uri, result, cfg, BitmapLoadFrom.URI);
						} else {
							cb.onLoadFailed(container, uri, failed);
						}
					}
				});
			}
		});
	}

	private <T extends View> byte[] read(final String uri, final T container, final BitmapDisplayConfig cfg,
			final BitmapLoadCallBack<T> cb) throws IOException {
		InputStream in;
		long length = -1;
		if (uri.startsWith("assets/")) {
			in = context.getAssets().open(uri.substring("assets/".length()));
		} else if (uri.startsWith("http://") || uri.startsWith("https://")) {
			HttpURLConnection conn = (HttpURLConnection) new URL(uri).openConnection();
			conn.setConnectTimeout(15000);
			conn.setReadTimeout(15000);
			if (conn.getResponseCode() >= 300) {
				throw new IOException("HTTP " + conn.getResponseCode());
			}
			length = conn.getContentLength();
			in = conn.getInputStream();
		} else {
			in = new FileInputStream(uri.startsWith("file://") ? uri.substring("file://".length()) : uri);
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try {
			byte[] buf = new byte[8192];
			for (int n; (n = in.read(buf)) > 0; ) {
				out.write(buf, 0, n);
				final long total = length;
				final long current = out.size();
				MAIN.post(new Runnable() {
					public void run() {
						cb.onLoading(container, uri, cfg, total, current);
					}
				});
			}
		} finally {
			in.close();
		}
		return out.toByteArray();
	}

	private static Bitmap decode(byte[] data, BitmapSize max) {
		BitmapFactory.Options o = new BitmapFactory.Options();
		o.inJustDecodeBounds = true;
		BitmapFactory.decodeByteArray(data, 0, data.length, o);
		o.inSampleSize = 1;
		while (o.outWidth / (o.inSampleSize * 2) >= max.getWidth() && o.outHeight / (o.inSampleSize * 2) >= max.getHeight()) {
			o.inSampleSize *= 2;
		}
		o.inJustDecodeBounds = false;
		return BitmapFactory.decodeByteArray(data, 0, data.length, o);
	}
}
