/*
 * Loads images into ImageViews asynchronously through a process-wide singleton that must be
 * created on the main thread. display and displaySized record the URL on the view as its content
 * description, show memory-cached bitmaps at once, and otherwise push a LoadTask onto a stack.
 * processQueue hands stacked tasks one at a time to a HandlerThread worker. The worker reads paths
 * on the device through the memory cache, the disk cache and then the file itself; for other URLs
 * it checks both caches and downloads the bytes. It decodes the image downsampled, optionally cuts
 * a thumbnail, stores the result under "url" or "url+width+height", and posts it to uiHandler as
 * MSG_RESULT. The memory and disk caches are shared with ImageCacheManager.
 */
package cn.com.lanrerex.patient.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.media.ThumbnailUtils;
import android.os.Environment;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.widget.ImageView;

import cn.com.lanrerex.kkzx.base.util.HashUtil;
import cn.com.lanrerex.patient.api.NetworkClient;
import cn.com.lanrerex.patient.common.DebugLog;
import cn.com.lanrerex.patient.common.PatientApplication;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Queue;
import java.util.Stack;

import org.apache.http.HttpResponse;
import org.apache.http.util.EntityUtils;

@SuppressLint("HandlerLeak")
public class ImageLoader{
	private static final String TAG = ImageCacheManager.class.getSimpleName();
	private static ImageLoader instance = null;
	private static PatientApplication app = null;
	private static final int MSG_LOAD = 1;
	static final int MSG_RESULT = 2;
	private static final int MSG_QUIT = 3;
	private ImageCacheManager cacheManager; // 缓存管理器
	public BitmapDiskCache diskCache;// 二级缓存管理器
	public android.support.v4.util.LruCache<String, Bitmap> memCache;// 一级缓存管理器
	/**
	 * Last in, first out, so the view requested most recently, such as a newly visible list row,
	 * loads first.
	 */
	private Stack<LoadTask> pendingTasks = new Stack<LoadTask>(); // 任务栈
	/**
	 * Created lazily by the first processQueue call and bound to the image_loader thread's Looper.
	 */
	Handler workerHandler; // 工作Handler 在此对本地与远程图片分别进行处理
	Queue<LoadTask> loadingQueue = new LinkedList<LoadTask>();
	/**
	 * processQueue sends a task only while this is true and clears it on each dispatch, so at most
	 * one load message is sent per idle period.
	 */
	boolean idle = true; // 忙碌状态
	/**
	 * Set to true by the worker after it decodes a downloaded image or a local thumbnail.
	 */
	boolean needsRedraw = true; 
	private Handler uiHandler = new BitmapHandler(this); // 显示Handler
	private static String rootPath = ""; // 根目录
	private static String externalPath = ""; // SD卡目录 
	private static String[] extraPaths = null; // 其它存储卷

	public static ImageLoader getInstance(Context context) {
		// The paths are read again on every call, before the thread check, so they track the
		// current storage volumes.
		initPaths(context);
		
		// 在UI线程中初始化
		if (Looper.myLooper() != Looper.getMainLooper())
			throw new RuntimeException("Cannot instantiate outside UI thread.");
		
		// The application context is kept so the singleton does not hold on to an Activity; the
		// cast requires the application to be a PatientApplication.
		if (app == null)
			app = (PatientApplication)context.getApplicationContext();
		
		// 单例模式
		if (instance == null)
			instance = new ImageLoader(app);	
		
		return instance;
	}
	
	// 初始化路径
	private static void initPaths(Context context) {
		rootPath = Environment.getRootDirectory().toString();
		externalPath = Environment.getExternalStorageDirectory().toString();
		extraPaths = FileUtils.getVolumePaths(context);
	}
	
	// 判断是否为本地路径
	private static boolean isLocalPath(String url) {
		// Local means the string starts with the system root, the primary external storage path,
		// or any non-empty extra volume path; anything else is handled as a download URL.
		if (!TextUtils.isEmpty(url)) {
			String path = url;
			
			// Check if this is rooted at root or the external storage directory 
			if (path.startsWith(rootPath) || path.startsWith(externalPath))
				return true;
			
			// Check for other volumes
			if (extraPaths == null || extraPaths.length == 0)
				return false;
			for (String p : extraPaths)
				if (!TextUtils.isEmpty(p) && path.startsWith(p))
					return true;
		}
		return false;
	}
	
	private ImageLoader(Context context) {
		initPaths(context);
		
		// 缓存初始化
		cacheManager = ImageCacheManager.getInstance(context);
		memCache = cacheManager.memCache;
		diskCache = cacheManager.diskCache;
	}
	
	// 加载图片
	public void display(ImageView imageView, String url, int placeholderResource) {
		// Returns early when the view already shows this URL, so repeated binds, for example while
		// a list scrolls, neither reset the view nor queue another load.
		if (imageView == null
				|| (imageView.getContentDescription() != null && imageView.getContentDescription().equals(url)))
			return;
		
		// placeholderResource >= 0 时设置占位背景并清空该view的 drawable
		if (placeholderResource >= 0) {
			if (imageView.getBackground() == null)
				imageView.setBackgroundResource(placeholderResource);
			imageView.setImageDrawable(null);
		}
		
		if (url == null || url.equals("")) {
			// An empty description makes the next call with a real URL pass the duplicate check
			// above.
			imageView.setContentDescription("");
			return;
		}
		
		// 1.ContentDescription设为当前的url
		imageView.setContentDescription(url);
		
		// 2.检查内存缓存
		Bitmap bitmap = memCache.get(url);
		if (bitmap != null) {
			setBitmap(imageView, bitmap, false);
			return;
		}
			
		// 3.检查磁盘缓存
		String cachePath = getCachePath(url);
		// A URL with no '.' gets no cache path and is never queued, so only the placeholder shows.
		if (cachePath != null) {
			enqueue(new LoadTask(imageView, url, cachePath, placeholderResource));
		}
	}
	
	/**
	 * Unlike display there is no check for the same URL, so each call clears the view and queues
	 * again unless the sized bitmap is in memory.
	 */
	public void displaySized(ImageView imageView, String url, int placeholderResource, int width, int height) {
		if (imageView == null)
			return;
		
		// placeholderResource >= 0 时设置占位背景并清空该view的 drawable
		if (placeholderResource >= 0) {
			if (imageView.getBackground() == null)
				imageView.setBackgroundResource(placeholderResource);
			imageView.setImageDrawable(null);
		}
		
		if (url == null || url.equals("")) {
			imageView.setContentDescription("");
			return;
		}
		
		// 1.ContentDescription设为当前的url
		imageView.setContentDescription(url);
		
		// 2.检查内存缓存
		Bitmap thumbnail = memCache.get(url + width + height);
		if (thumbnail != null) {
			setBitmap(imageView, thumbnail, false);
			return;
		}
		
		// 3.检查磁盘缓存
		String cachePath = getCachePath(url);
		if (cachePath != null) {
			enqueue(new LoadTask(imageView, url, cachePath, placeholderResource, width, height));
		}
	}
	
	// 入队
	public void enqueue(LoadTask task) {
		// 检查是否在等待队列
		Iterator<LoadTask> it = pendingTasks.iterator();
		// Drops any task still waiting for the same view, so a recycled view loads only its newest
		// URL and not an outdated one.
		while (it.hasNext()) {
			if (it.next().view == task.view) {
				it.remove();
			}
		}
		
		pendingTasks.push(task);
		processQueue();
	}
	
	class LoaderHandler extends Handler {
		public LoaderHandler(Looper l) {
			super(l);
		}
		
		@Override
		@SuppressLint({ "DefaultLocale", "NewApi" })
		public void handleMessage(Message msg) {
			if (msg == null) return;
			
			Bitmap bitmap = null;
			
			// MSG_RESULT is not handled here; it is only sent to uiHandler.
			switch (msg.what) {
				case MSG_LOAD:
					if (msg.obj != null && (msg.obj instanceof LoadTask)) {
						LoadTask task = (LoadTask)msg.obj;
						
						String resource = task.url;
						// A break here also skips the MSG_RESULT message, so this task gets no
						// reply.
						if (resource == null)
							break;
						
						// 本地图片资源，先从MemCache加载再从DiskCache加载，都没有时直接读取本地文件
						if (isLocalPath(resource)){							
							if (task.width != 0 && task.height != 0) {
								bitmap = memCache.get(resource + task.width + task.height);
								if (bitmap == null)
									bitmap = diskCache.get(resource + task.width + task.height);
							} else {								
								bitmap = memCache.get(resource);
								if (bitmap == null)
									bitmap = diskCache.get(resource);
							}
							
							if (bitmap == null) {
								// The bitmap argument is null at this point; decodeLocalFile
								// returns null when the file is missing or too large to decode.
								bitmap = decodeLocalFile(bitmap,task, resource);
							}
						}
						
						// 保存到MemCache
						if (bitmap != null) {
							if (task.width != 0 && task.height != 0) {

								// Puts into the memory cache only if the key is absent, so an
								// entry another path added first is not replaced.
								if (memCache.get(resource + task.width + task.height) == null) {
									memCache.put(resource + task.width + task.height, bitmap);
								}

							} else {

								if (memCache.get(resource) == null) {
									memCache.put(resource, bitmap);
								}

							}														
						} else{
							// This branch runs whenever no bitmap was produced, including a failed
							// local load, and then treats resource as a download URL.
							Bitmap tmpbitmap = null;
							try {

								if (task.width != 0 && task.height != 0) {
									bitmap = memCache.get(resource + task.width + task.height);
									if (bitmap == null)
										bitmap = diskCache.get(resource + task.width + task.height);
								} else {
									bitmap = memCache.get(resource);
									if (bitmap == null)
										bitmap = diskCache.get(resource);
								}								
								
								if (bitmap == null) {
									byte[] bytes = downloadBytes(resource);									
									if (bytes != null) {
										
										BitmapFactory.Options options = new BitmapFactory.Options();
										options.inSampleSize = 1;
										options.inJustDecodeBounds = true;
										// This pass reads only the image dimensions into options,
										// without allocating pixels.
										BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
										// Estimates ARGB_8888 memory as 4 bytes per pixel. For
										// example 800x600 gives 1,920,000, which is more than
										// 1,200,000, so the image is decoded at half size as
										// 400x300.
										if ((options.outHeight * options.outWidth * 4) > 1200000) {
											options.inSampleSize = 2;
										}
										options.inJustDecodeBounds = false;
										tmpbitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
										if (task.width != 0 && task.height != 0) {
											
										    // extractThumbnail scales and centre-crops to exactly
										    // width x height, and recycles tmpbitmap because of
										    // OPTIONS_RECYCLE_INPUT.
										    bitmap = ThumbnailUtils.extractThumbnail(tmpbitmap, task.width, task.height, ThumbnailUtils.OPTIONS_RECYCLE_INPUT);										

										} 
										else{
											bitmap = tmpbitmap;
											tmpbitmap = null;
										}

										if (bitmap != null && resource != null) {

											if (task.width != 0 && task.height != 0) {

												// A downloaded bitmap is written to both caches
												// under the same key the lookups above use.
												diskCache.put(resource + task.width + task.height, bitmap);
												memCache.put(resource + task.width + task.height, bitmap);

											} else{
												 
												diskCache.put(resource, bitmap);
												memCache.put(resource, bitmap);

											}																																						
											needsRedraw = true;
										}
									}
								}
								
							} catch (OutOfMemoryError m) {
								m.printStackTrace();
								// On OutOfMemoryError both bitmaps are freed and bitmap is null,
								// so the UI receives a null result for this task.
								if (bitmap != null && !bitmap.isRecycled()) {
									bitmap.recycle();
									bitmap = null;
								}
								if (tmpbitmap != null && !tmpbitmap.isRecycled()) {
									tmpbitmap.recycle();
									tmpbitmap = null;
								}	

								System.gc();
								
							}
						}								
						
					}
					
					// 发送给ui线程
					if (uiHandler != null) {
						// Every MSG_LOAD whose task has a URL sends exactly one MSG_RESULT, and
						// its obj is null when loading failed.
						Message uiMsg = uiHandler.obtainMessage(MSG_RESULT, bitmap);
						uiHandler.sendMessage(uiMsg);
					}
					
					break;
				
				case MSG_QUIT: // 退出
					// Stops the worker thread's loop. Any later MSG_LOAD sent to workerHandler is
					// not processed.
					Looper.myLooper().quit();
					break;
			}
		}	
		
		public Bitmap decodeLocalFile(Bitmap bitmap,LoadTask task, String path) {
			InputStream is = null;
			Bitmap tmpbitmap = null;
			File file = new File(path);			
	
			try {
				is = new FileInputStream(file);
				byte[] tmp = NetworkClient.readAllBytes(is);
				
				if(tmp != null && tmp.length != 0){
					BitmapFactory.Options options = new BitmapFactory.Options();
					options.inSampleSize = 1;
					options.inJustDecodeBounds = true;
					BitmapFactory.decodeByteArray(tmp, 0, tmp.length, options);
					// The sample size is the ARGB_8888 byte estimate divided by 2,000,000. For
					// 2000x1000 it is 8,000,000 / 2,000,000 = 4, decoding at 500x250; for images
					// under 500,000 pixels it is 0, which BitmapFactory treats as 1.
					options.inSampleSize = (options.outHeight * options.outWidth * 4) / 2000000;					
					options.inJustDecodeBounds = false;
					tmpbitmap = BitmapFactory.decodeByteArray(tmp, 0,
							tmp.length, options);
					tmp = null;

					if (task.width != 0 && task.height != 0) {
	
						bitmap = ThumbnailUtils.extractThumbnail(tmpbitmap, task.width, task.height,ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
						tmpbitmap = null;

						needsRedraw = true;

					} else {						
						bitmap = tmpbitmap;
						tmpbitmap = null;						
					}
				}
	
			} catch(OutOfMemoryError e){	
				e.printStackTrace();
				if (bitmap != null) {

					bitmap.recycle();
					bitmap = null;

				}
				if (tmpbitmap != null && !tmpbitmap.isRecycled()) {

					tmpbitmap.recycle();
					tmpbitmap = null;

				}
				System.gc();
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} finally {
				if (is != null) {
					try {
						is.close();
					} catch (IOException e) {
						e.printStackTrace();
						DebugLog.printLong(TAG + " -- Unable to decode stream: " + e.toString());
					}
				}
			}
			
			return bitmap;
		}
	}
	
	private byte[] downloadBytes(String url) {
		try {
			org.apache.http.client.methods.HttpGet request = null;
			
			request = new org.apache.http.client.methods.HttpGet(url);
			// Uses the application's shared HTTP client. Any failure, including a non-URL string,
			// gives null rather than an exception.
			HttpResponse responseGet = app.getHttpClient().execute(request);
			
			byte[] bytes = null;
			// The body is read whatever the HTTP status, so an error page's bytes are returned too
			// and then fail to decode.
			bytes = EntityUtils.toByteArray(responseGet.getEntity());
			return bytes;
		} catch (Exception e) {
			return null;
		}
	}
	
	final void processQueue() {
		// 第一次运行, 此部分代码只在第一次执行
		if (workerHandler == null) {
			// Each image decode and download runs on this one background thread, off the main
			// thread.
			HandlerThread thread = new HandlerThread("image_loader");
			thread.start();
			
			workerHandler = new LoaderHandler(thread.getLooper());
		}
		
		// 栈中图片在子线程中加载图片
		if (idle && pendingTasks.size() > 0) {
			LoadTask task = pendingTasks.pop();
			Message message = workerHandler.obtainMessage(MSG_LOAD, task);
			workerHandler.sendMessage(message);
			
			// 标识正在运行
			idle = false;
			
			// Records tasks already sent to the worker; cancelAll does not affect them.
			loadingQueue.add(task);
		}
	}
	
	void setBitmap(ImageView imageView, Bitmap bitmap, boolean fadeIn) {
		if (fadeIn) {
			// Fades from transparent to the bitmap over 300 ms; cross-fade hides the first layer
			// as the second appears.
			TransitionDrawable drawable = new TransitionDrawable(new Drawable[] { new ColorDrawable(
					android.graphics.Color.TRANSPARENT), new BitmapDrawable(bitmap) });
			
			drawable.setCrossFadeEnabled(true);
			imageView.setImageDrawable(drawable);
			drawable.startTransition(300);
		} else {
			imageView.setImageBitmap(bitmap);
		}
	}
	
	// ======================================================================
	class LoadTask {	
		/**
		 * The target view; enqueue compares it by identity to find older tasks for the same view.
		 */
		ImageView view;
		String path;
		String url;
		/**
		 * Width and height stay 0 for full-size loads; the worker makes a thumbnail only when both
		 * are non-zero.
		 */
		int width = 0;
		int height = 0;		
		int placeholder;		
		LoadTask(ImageView imageView, String resource, String cachePath, int placeholderResource) {
			view = imageView;
			url = resource;
			path = cachePath;		
			placeholder = placeholderResource;

		}
		
		LoadTask(ImageView imageView, String resource, String cachePath, int placeholderResource, int w, int h) {
			view = imageView;
			url = resource;
			path = cachePath;	
			placeholder = placeholderResource;

			width = w;
			height = h;
		}
	}
	
	public String getCachePath(String key) {
		int index = key.lastIndexOf('.');
		if (index == -1)
			return null;
		StringBuilder builder = new StringBuilder();
		builder.append(app.getCacheDir().toString()).append('/');
		builder.append(HashUtil.hash(key)).append(key.substring(index));
		return builder.toString();
	}
	
	public void cancelAll() {
		// Removes only tasks that are still waiting; the task already sent to the worker still
		// finishes and posts its result.
		pendingTasks.clear(); // 清空任务堆栈
	}	
}
