/*
 * Bound service whose Binder hands same-process clients the service object itself. addTask queues
 * runnables on a single executor thread, which is created in onCreate and shut down in onDestroy.
 */
package cn.com.lanrerex.kkzx.base.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 后台服务: 按提交顺序在一个后台线程里逐个执行任务(如测量数据上传)
 */
public class BackstageService extends Service {

	private final IBinder binder = new BackstageBinder();
	private ExecutorService executor;

	public class BackstageBinder extends Binder {
		public BackstageService getService() {
			return BackstageService.this;
		}
	}

	@Override
	public void onCreate() {
		super.onCreate();
		executor = Executors.newSingleThreadExecutor();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return binder;
	}

	public void addTask(Runnable task) {
		// Tasks given before onCreate or after onDestroy are dropped without any error.
		if (executor != null && !executor.isShutdown()) {
			executor.execute(task);
		}
	}

	@Override
	public void onDestroy() {
		if (executor != null) {
			// shutdown lets tasks already queued finish but accepts no new ones.
			executor.shutdown();
		}
		super.onDestroy();
	}
}
