/*
 * Sets up process-wide state when the app starts. It records itself for static lookup, gives its
 * context to UserSession, and configures the ImageLoader singleton once. Code that calls
 * getInstance before onCreate runs gets null.
 */
package cn.com.lanrerex.community.util;

import android.app.Application;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

/**
 * 应用的基类：保存实例，启动时准备社区用到的会话和图片加载器。
 */
public class MyApplication extends Application {

	private static MyApplication instance;

	public static MyApplication getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		UserSession.init(this);
		// Skipped when the loader is already set up, so an existing configuration is kept.
		if (!ImageLoader.getInstance().isInited()) {
			// Lower thread priority keeps decoding behind the UI thread. LIFO loads the most
			// recently requested images first. Only one size per image is kept in memory, and disk
			// cache files are named by MD5.
			ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(getApplicationContext())
					.threadPriority(Thread.NORM_PRIORITY - 2).denyCacheImageMultipleSizesInMemory()
					.discCacheFileNameGenerator(new Md5FileNameGenerator())
					.tasksProcessingOrder(QueueProcessingType.LIFO).build();
			ImageLoader.getInstance().init(config);
		}
	}
}
