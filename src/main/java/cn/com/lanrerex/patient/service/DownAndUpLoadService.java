/*
 * Runs photo uploads and downloads in the background and relays their status to bound clients
 * through Messenger. Start intents carry a flag and a photo list: upload groups go into a FIFO
 * queue and download batches onto a LIFO stack. The static isUploading and isDownloading flags let
 * only one batch of each kind run on the executor at a time. Worker callbacks post status messages
 * to serviceHandler, which forwards copies to every registered client. On completion or failure it
 * clears the matching flag and starts the next pending batch.
 */
package cn.com.lanrerex.patient.service;

import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.Parcelable;
import android.os.Process;
import android.os.RemoteException;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import cn.com.lanrerex.patient.common.DebugLog;
import cn.com.lanrerex.patient.db.TjbgDatabaseManager;
import cn.com.lanrerex.patient.entity.CheckTemplateGroup;
import cn.com.lanrerex.patient.entity.TJ_TJBG_LR_PZ;
import cn.com.lanrerex.patient.util.ImageDownloader;
import cn.com.lanrerex.patient.util.MessageCopier;
import cn.com.lanrerex.patient.util.PhotoUploadUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;
import java.util.Queue;
import java.util.Stack;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 下载，上传服务
 */
public class DownAndUpLoadService extends Service
{
	/**
	 * Values read from EXTRA_DO_FLAG in onStartCommand: DO_FLAG_NONE is accepted and ignored, and
	 * any other value does nothing.
	 */
	public static final int DO_FLAG_NONE = 10;

	public static final int DO_FLAG_UPLOAD = 11;

	public static final int DO_FLAG_DOWNLOAD = 21;

	/*本批下载完成*/
	public static final int MSG_DOWNLOAD_DONE = 22;

	/*下载成功*/
	public static final int MSG_DOWNLOAD_OK = 23;

	/*下载并保存成功*/
	public static final int MSG_DOWNLOAD_SAVED = 24;

	/*上传失败*/
	public static final int MSG_UPLOAD_FAILED = 12;

	/*注册客户端*/
	public static final int MSG_REGISTER_CLIENT = 1;

	/*取消客户端*/
	public static final int MSG_UNREGISTER_CLIENT = 2;

	/*上传进度*/
	public static final int MSG_UPLOAD_PROGRESS = 31;

	/*上传成功*/
	public static final int MSG_UPLOAD_OK = 32;

	/*下载进度*/
	public static final int MSG_DOWNLOAD_PROGRESS = 33;

	/**
	 * Bundle keys sendProgress uses for the byte counts attached to progress messages.
	 */
	public static final String PROGRESS_MAX_KEY = "Progress_Value_Max";

	public static final String PROGRESS_CURRENT_KEY = "Progress_Value_Current";

	public static final String EXTRA_DO_FLAG = "do_flag";

	public static final String EXTRA_DATA = "data";

	public static final int STATE_IDLE = 1;

	public static final int STATE_BUSY = 2;

	public static final String TAG = DownAndUpLoadService.class.getSimpleName();

	/*正在下载状态*/
	public static boolean isDownloading = false;

	/*正在上传状态*/
	public static boolean isUploading = false;

	/*上传回调*/
	private ProgressCallback progressCallback = null;

	/*下载回调*/
	private DownloadCallback downloadCallback = null;

	/**
	 * Wraps serviceHandler; its binder is what onBind hands to clients, so client messages are
	 * handled by ServiceHandler.
	 */
	private Messenger messenger = null;

	/**
	 * Static list of maps, each holding one client key mapped to that client's reply Messenger;
	 * registration puts a new key into a new map.
	 */
	private static ArrayList<HashMap<String, Messenger>> clientMessengers = new ArrayList<HashMap<String, Messenger>>();

	private Context context;

	private HandlerThread handlerThread;

	private Looper looper;

	private MainHandler mainHandler;

	private ExecutorService executor = null;

	/**
	 * A stack, so the most recently queued download batch runs next: if A and then B arrive while
	 * a download is busy, B is started before A.
	 */
	private Stack<ArrayList<TJ_TJBG_LR_PZ>> pendingBatches = new Stack<ArrayList<TJ_TJBG_LR_PZ>>();

	/**
	 * FIFO queue of upload groups, so groups are uploaded in arrival order.
	 */
	private Queue<CheckTemplateGroup> pendingUploads = new LinkedList<CheckTemplateGroup>();

	/*命令处理*/
	private ServiceHandler serviceHandler = new ServiceHandler();

	/** 用于显示通知消息的管理器 */
	private NotificationManager notificationManager;

	private NotificationCompat.Builder notificationBuilder;

	/**
	 * Created by a field initializer with no Looper argument, so it runs on the Looper of the
	 * thread that constructs the service.
	 */
	private class ServiceHandler extends Handler
	{

		/**
		 * 命令处理
		 */
		@Override
		public void handleMessage(Message message)
		{
			switch (message.what) {
				case MSG_REGISTER_CLIENT:
					// Clients register with obj set to their key and replyTo set to their
					// Messenger; registering an existing key again replaces its Messenger in the
					// same map.
					if (message.obj != null && message.obj instanceof String) {
						String msgFlag = (String) message.obj;
						if (!TextUtils.isEmpty(msgFlag)) {
							HashMap<String, Messenger> map = findClientMap(msgFlag);
							if (map == null) {
								map = new HashMap<String, Messenger>();
								clientMessengers.add(map);
							}
							map.put(msgFlag, message.replyTo);
						}
					}
					break;

				case MSG_UNREGISTER_CLIENT:
					if (message.obj != null && message.obj instanceof String) {
						String msgFlag = (String) message.obj;
						if (!TextUtils.isEmpty(msgFlag)) {
							removeClient(msgFlag);
						}
					}

					break;
				// Frees the upload slot and starts the next queued group before the failure is
				// forwarded.
				case MSG_UPLOAD_FAILED:
					isUploading = false;

					processNextUpload();
					broadcastMessage(message);
					break;
				case MSG_DOWNLOAD_DONE:
					isDownloading = false;

					processNextBatch();
				// Reached directly or by falling through from the case above, so every status
				// message, including completion and failure, is also copied to the registered
				// clients.
				case MSG_DOWNLOAD_OK:
				case MSG_DOWNLOAD_SAVED:
				case MSG_UPLOAD_PROGRESS:
				case MSG_UPLOAD_OK:
				case MSG_DOWNLOAD_PROGRESS:
					broadcastMessage(message);
					break;
				default:
					super.handleMessage(message);
					break;
			}
		}
	}

	@Override
	public IBinder onBind(Intent intent)
	{

		// Valid only after onCreate has built the messenger; the LocalBinder class is not returned
		// here.
		return messenger.getBinder();
	}

	@Override
	public boolean onUnbind(Intent intent)
	{
		// Returning true makes the system call onRebind instead of onBind when clients bind again.
		return true;
	}

	@Override
	public void onRebind(Intent intent)
	{
		super.onRebind(intent);
	}

	public class LocalBinder extends Binder
	{

		public DownAndUpLoadService getService()
		{
			return DownAndUpLoadService.this;
		}
	}

	@Override
	public void onCreate()
	{
		this.context = getApplicationContext();
		// mainHandler runs on this thread and is handed to PhotoUploadUtil.
		this.handlerThread = new HandlerThread(TAG, Process.THREAD_PRIORITY_FOREGROUND);
		this.handlerThread.start();
		this.looper = handlerThread.getLooper();
		this.mainHandler = new MainHandler(looper);

		messenger = new Messenger(serviceHandler);

		// Creates the cached pool eagerly so the first batch does not pay for its setup.
		getExecutor();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId)
	{
		if (intent != null) {
			// A missing flag yields -1, which matches no branch, so the intent is ignored.
			final int what = intent.getIntExtra(EXTRA_DO_FLAG, -1);
			logDebug("onStartCommand what=" + what + " intent=" + intent);
			if (what == DO_FLAG_UPLOAD) {
				if (pendingUploads == null) {
					pendingUploads = new LinkedList<CheckTemplateGroup>();
				}
				/*保存要上载的批次数据*/
				final ArrayList<TJ_TJBG_LR_PZ> photos = intent.getParcelableArrayListExtra(EXTRA_DATA);
				// Both the "TJPH" group name and a non-empty photo list are needed, or nothing is
				// queued; processNextUpload still runs so waiting groups can proceed.
				final String groupName = intent.getStringExtra("TJPH");
				if (!TextUtils.isEmpty(groupName) && photos != null && photos.size() != 0) {
					CheckTemplateGroup group = new CheckTemplateGroup();
					group.groupName = groupName;
					group.pzList = photos;
					pendingUploads.add(group);
				}
				processNextUpload();
			} else if (what == DO_FLAG_NONE) {
				/*无需处理*/
			} else if (what == DO_FLAG_DOWNLOAD) {
				if (pendingBatches == null) {
					pendingBatches = new Stack<ArrayList<TJ_TJBG_LR_PZ>>();
				}
				/*保存要下载的批次数据*/
				final ArrayList<TJ_TJBG_LR_PZ> photos = intent.getParcelableArrayListExtra(EXTRA_DATA);
				if (photos != null && photos.size() != 0) {
					pendingBatches.push(photos);
				}
				processNextBatch();
			}
		}
		// Queues live only in memory, and with START_NOT_STICKY the system does not restart a
		// killed service, so pending batches are lost in that case.
		return START_NOT_STICKY;
	}

	/**
	 * 处理下一批数据
	 */
	private void processNextBatch()
	{
		// Does nothing while a download is running; the MSG_DOWNLOAD_DONE case calls this again to
		// take the next batch.
		if (pendingBatches == null || pendingBatches.size() == 0 || isDownloading) {
			return;
		}
		downloadBatch(pendingBatches.pop());
	}

	/**
	 * 处理下一批上载的数据
	 */
	private void processNextUpload()
	{
		if (pendingUploads == null || pendingUploads.size() == 0 || isUploading) {
			return;
		}
		uploadBatch(pendingUploads.remove());
	}

	@Override
	public void onDestroy()
	{
		releaseResources();
		super.onDestroy();
	}

	private void releaseResources()
	{
		if (handlerThread != null) {
			// Quitting stops mainHandler's looper; shutdown lets tasks already submitted finish
			// but accepts no new ones.
			handlerThread.quit();
			handlerThread = null;
		}
		if (executor != null) {
			executor.shutdown();
		}
	}

	private ExecutorService getExecutor()
	{
		if (executor == null) {
			executor = Executors.newCachedThreadPool();

		}
		return executor;
	}

	/**
	 * 判断hashmap里面是否存在指定key的对象
	 */
	public static HashMap<String, Messenger> findClientMap(String key)
	{
		if (clientMessengers == null) clientMessengers = new ArrayList<HashMap<String, Messenger>>();
		HashMap<String, Messenger> clientMap = null;
		// The inner break leaves only the entry loop, so every map is scanned and, if a key
		// appeared in several maps, the last match would be returned; null or empty keys never
		// match.
		for (HashMap<String, Messenger> map : clientMessengers) {
			Iterator iterator = map.entrySet().iterator();
			while (iterator.hasNext()) {
				Map.Entry entry = (Map.Entry) iterator.next();
				final String mapKey = (String) entry.getKey();
				if (!TextUtils.isEmpty(mapKey) && mapKey.equals(key)) {
					clientMap = map;
					break;
				}
			}
		}

		return clientMap;
	}

	/**
	 * 移除指定的客户端
	 * 
	 * @param key
	 */
	private void removeClient(String key)
	{
		if (clientMessengers == null || clientMessengers.size() == 0) return;
		HashMap<String, Messenger> clientMap = null;
		for (HashMap<String, Messenger> map : clientMessengers) {
			Iterator iterator = map.entrySet().iterator();
			while (iterator.hasNext()) {
				Map.Entry entry = (Map.Entry) iterator.next();
				final String mapcKey = (String) entry.getKey();
				if (!TextUtils.isEmpty(mapcKey) && mapcKey.equals(key)) {
					clientMap = map;
					break;
				}
			}
		}
		if (clientMap != null) {
			// Removes the whole map holding the key, which also drops any other entries stored in
			// it.
			clientMessengers.remove(clientMap);
		}
	}

	/**
	 * 向所有客户端广播消息
	 * 
	 * @param message
	 */
	private void broadcastMessage(Message message)
	{
		if (clientMessengers == null) clientMessengers = new ArrayList<HashMap<String, Messenger>>();
		if (clientMessengers.size() == 0) return;
		Iterator iterator;
		for (HashMap<String, Messenger> map : clientMessengers) {
			iterator = map.entrySet().iterator();
			while (iterator.hasNext()) {
				Map.Entry entry = (Map.Entry) iterator.next();
				final String key = (String) entry.getKey();
				if (!TextUtils.isEmpty(key)) {
					final Messenger client = (Messenger) entry.getValue();
					try {
						// Each client gets its own copy because one Message object cannot be
						// queued to several targets, and this one is still being dispatched. A
						// RemoteException, such as a client process that has died, is printed and
						// the loop continues.
						client.send(MessageCopier.copyMessage(message));
					} catch (RemoteException e) {
						e.printStackTrace();
					}

					// Sends to only the first entry with a non-empty key in each map; with one
					// entry per map, that is once per client.
					break;
				}
			}
		}

	}

	/**
	 * 向指定的客户端发送消息
	 * 
	 * @param message
	 */
	private void sendMessageTo(Message message, String key)
	{
		if (clientMessengers == null) clientMessengers = new ArrayList<HashMap<String, Messenger>>();
		if (clientMessengers.size() == 0) return;
		Iterator iterator;
		for (HashMap<String, Messenger> map : clientMessengers) {
			iterator = map.entrySet().iterator();
			while (iterator.hasNext()) {
				Map.Entry entry = (Map.Entry) iterator.next();
				final String mapcKey = (String) entry.getKey();

				if (!TextUtils.isEmpty(mapcKey) && mapcKey.equals(key)) {
					Messenger client = (Messenger) entry.getValue();
					try {
						client.send(MessageCopier.copyMessage(message));
					} catch (RemoteException e) {
						e.printStackTrace();
					}
					break;
				}
			}
		}

	}

	/**
	 * 发送下载成功,只经过了下载，未真正保存到本地
	 * 
	 * @param rep
	 */
	private void sendDownloadOk(Object rep)
	{
		Message msg = new Message();
		msg.what = MSG_DOWNLOAD_OK;
		msg.obj = rep;
		// Posting instead of broadcasting directly moves the client fan-out from the worker thread
		// onto serviceHandler's thread.
		serviceHandler.sendMessage(msg);
	}

	/**
	 * 发送下载并保存成功
	 * 
	 * @param obj
	 */
	private void sendDownloadSaved(Object obj)
	{
		Message msg = new Message();
		msg.what = MSG_DOWNLOAD_SAVED;
		msg.obj = obj;
		serviceHandler.sendMessage(msg);

		// The message is queued before the database write, so clients can receive
		// MSG_DOWNLOAD_SAVED before the record is updated.
		saveRecord(obj);
	}

	/**
	 * 发送本批下载完成
	 * 
	 * @param obj
	 */
	private void sendDownloadDone(Object obj)
	{
		Message msg = new Message();
		msg.what = MSG_DOWNLOAD_DONE;
		msg.obj = obj;
		serviceHandler.sendMessage(msg);
	}

	/**
	 * 把下载的文件保存到数据库
	 * 
	 * @param obj
	 */
	private void saveRecord(Object obj)
	{
		if (obj == null) return;
		if (obj instanceof TJ_TJBG_LR_PZ) {
			TjbgDatabaseManager dbManager = null;
			try {
				TJ_TJBG_LR_PZ img = (TJ_TJBG_LR_PZ) obj;
				dbManager = TjbgDatabaseManager.getInstance(context);
				// Marks the row found by batch number and file MD5 as uploaded. Objects of any
				// other type are ignored, errors are printed and swallowed, and the manager is
				// closed in every case.
				dbManager.updateUploadState(img.checkBatchNo, img.fileMd5, true);
			} catch (Exception ex) {
				ex.printStackTrace();
			} finally {
				if (dbManager != null) {
					dbManager.close();
				}
			}
		}
	}

	/**
	 * 上载和下载进度
	 * 
	 * @param obj
	 * @param current
	 * @param total
	 */
	private void sendProgress(int what, Object obj, long current, long total)
	{
		Message msg = new Message();
		msg.what = what;
		msg.obj = obj;
		Bundle data = new Bundle();
		// Clients get raw counts, not a percentage: for current 512 and total 2048 they compute
		// 25%.
		data.putLong(PROGRESS_CURRENT_KEY, current);
		data.putLong(PROGRESS_MAX_KEY, total);
		msg.setData(data);
		serviceHandler.sendMessage(msg);
	}

	/**
	 * 发送上载成功
	 * 
	 * @param obj
	 */
	private void sendUploadSaved(Object obj)
	{
		Message msg = new Message();
		msg.what = MSG_UPLOAD_OK;
		msg.obj = obj;
		serviceHandler.sendMessage(msg);

		updateRecord(obj);
	}

	/**
	 * 上载失败
	 * 
	 * @param obj
	 */
	private void sendUploadFailed(Object obj)
	{
		Message msg = new Message();
		msg.what = MSG_UPLOAD_FAILED;
		msg.obj = obj;
		serviceHandler.sendMessage(msg);
	}

	/**
	 * 把上载的文件的服务器下载地址保存到数据库
	 * 
	 * @param obj
	 */
	private void updateRecord(Object obj)
	{
		if (obj == null) return;
		if (obj instanceof TJ_TJBG_LR_PZ) {
			TjbgDatabaseManager dbManager = null;
			try {
				TJ_TJBG_LR_PZ img = (TJ_TJBG_LR_PZ) obj;
				dbManager = TjbgDatabaseManager.getInstance(context);
				// Writes the attachmentPath the uploader set on the photo, keyed by report id and
				// image id.
				dbManager.updateAttachmentPath(img.reportId, img.imageId, img.attachmentPath);
			} catch (Exception ex) {
				ex.printStackTrace();
			} finally {
				if (dbManager != null) {
					dbManager.close();
				}
			}
		}
	}

	/**
	 * 上载回调
	 */
	private class ProgressCallback implements ImageDownloader.DownloadListener
	{

		@Override
		public void onDownloadFinished(TJ_TJBG_LR_PZ obj)
		{
			sendUploadSaved(obj);
		}

		@Override
		public void onDownloadProgress(TJ_TJBG_LR_PZ obj, long current, long total)
		{
			sendProgress(MSG_UPLOAD_PROGRESS, obj, current, total);
		}

		@Override
		public void onDownloadStarted(TJ_TJBG_LR_PZ obj)
		{

		}

		@Override
		public void onDownloadFailed(String msg)
		{
			sendUploadFailed(msg);
		}
	}

	/**
	 * 下载回调
	 */
	private class DownloadCallback implements PhotoUploadUtil.UploadCallback
	{

		@Override
		public void onResult(boolean isDownnloading)
		{
			// Lets PhotoUploadUtil set the static busy flag directly from its own thread, not
			// through serviceHandler.
			isDownloading = isDownnloading;
		}

		@Override
		public void onFailed(Object obj)
		{
			// Forwards the object to clients as MSG_DOWNLOAD_OK; unlike onUploaded, nothing is
			// written to the database.
			sendDownloadOk(obj);
		}

		@Override
		public void onComplete(Object rep)
		{
			// MSG_DOWNLOAD_DONE clears isDownloading in the handler and pops the next stacked
			// batch.
			sendDownloadDone(rep);
		}

		@Override
		public void onUploaded(Object obj)
		{
			sendDownloadSaved(obj);
		}

		@Override
		public void onProgress(TJ_TJBG_LR_PZ rep, long current, long total)
		{
			sendProgress(MSG_DOWNLOAD_PROGRESS, rep, current, total);
		}

	}

	private final class MainHandler extends Handler
	{
		public MainHandler(Looper looper)
		{
			super(looper);
		}

		@Override
		public void handleMessage(Message msg)
		{
			if (msg == null) {
				return;
			}
			// With no cases of its own, every message goes to Handler's default handling.
			switch (msg.what) {

				default:
					super.handleMessage(msg);
					return;
			}
		}
	}

	public void uploadBatch(CheckTemplateGroup group)
	{
		/*数据无效时处理下一批*/
		if (group == null || TextUtils.isEmpty(group.groupName) || group.pzList == null || group.pzList.size() == 0) {
			isUploading = false;
			processNextUpload();
			return;
		}
		// Set before submitting, so a start intent that arrives while the task is pending cannot
		// launch a second upload.
		isUploading = true;
		getExecutor().submit(new UploadTask(DO_FLAG_UPLOAD, group));

	}

	public void downloadBatch(ArrayList<? extends Parcelable> downloads)
	{
		/*数据无效时处理下一批*/
		if (downloads == null || downloads.size() == 0) {
			isDownloading = false;
			processNextBatch();
			return;
		}
		if (notificationManager != null) {
			// Clears any notification shown with id 2 and the cached builder before a new batch
			// starts.
			notificationManager.cancel(2);
		}
		if (notificationBuilder != null) {
			notificationBuilder = null;
		}
		isDownloading = true;
		getExecutor().submit(new UploadTask(DO_FLAG_DOWNLOAD, downloads));
	}

	/**
	 * One Callable for both directions. taskType selects the branch, and the constructor used
	 * decides whether records (download) or batch (upload) is filled.
	 */
	private class UploadTask implements Callable<Object>
	{

		private ArrayList<? extends Parcelable> records;

		private int taskType;

		private CheckTemplateGroup batch;

		public UploadTask(int taskType, ArrayList<? extends Parcelable> records)
		{
			this.taskType = taskType;
			this.records = records;
		}

		public UploadTask(int taskType, CheckTemplateGroup batch)
		{
			this.taskType = taskType;

			this.batch = batch;
		}

		@Override
		public Object call() throws Exception
		{

			if (taskType == DO_FLAG_UPLOAD) {
				/*数据无效时通知上传失败*/
				if (batch == null || TextUtils.isEmpty(batch.groupName) || batch.pzList == null || batch.pzList.size() == 0) {
					// Reports the group name, or null when there is no group, so the handler frees
					// the upload slot.
					sendUploadFailed(batch == null ? null : batch.groupName);
					return null;
				}
				isUploading = true;

				// progressCallback is never assigned in this class, so each task gets a new
				// callback instance.
				ImageDownloader.download(getApplicationContext(), batch, progressCallback == null ? new ProgressCallback() : progressCallback);

			} else if (taskType == DO_FLAG_DOWNLOAD) {
				ArrayList<? extends Parcelable> mBatch = records;
				/*数据无效时不处理*/
				if (mBatch == null || mBatch.size() == 0) {
					return null;
				}
				// The busy flag is set before the task is submitted and again here. It is cleared by
				// MSG_DOWNLOAD_DONE, by an invalid batch, or through DownloadCallback.onResult.
				isDownloading = true;

				// The label is "1/" plus the batch size, for example "1/5" for five photos. The
				// list is cast unchecked to TJ_TJBG_LR_PZ elements, mainHandler supplies the
				// background looper, and processing starts at index 0.
				PhotoUploadUtil.uploadPhotos(context, 1 + "/" + mBatch.size(), mainHandler, (ArrayList<TJ_TJBG_LR_PZ>) mBatch, 0, downloadCallback == null ? new DownloadCallback() : downloadCallback);

			}
			// The returned Future is not kept by either submitter, so the result is never read.
			return null;
		}

	}

	void logDebug(String msg)
	{
		// Prefixes the runtime class name so these lines can be found in the shared debug log.
		DebugLog.logDebug(getClass().getSimpleName() + ":" + msg);
	}

}
