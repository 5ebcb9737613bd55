/*
 * Checks whether the server has a newer build of the app and takes the user through downloading
 * and installing it. checkForUpdate starts a VersionCheckTask, which on the main thread calls back
 * into showUpdateDialog when the server version is higher, or into showMessage otherwise. The
 * prompt's click listener calls startDownload, whose ApkDownloadTask shows a progress dialog,
 * streams the APK to storage on a background thread, and then reports failure or cancellation or
 * launches the installer. Every outcome except installing is reported as text through
 * callback.onText, and context must be an Activity because the install path finishes it.
 */
package cn.com.lanrerex.patient.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.view.View;

import cn.com.lanrerex.patient.api.NetworkClient;
import cn.com.lanrerex.patient.common.DebugLog;
import cn.com.lanrerex.patient.common.DeviceUtils;
import cn.com.lanrerex.patient.common.SimpleCallback;
import cn.com.lanrerex.patient.common.StorageUtil;

import com.lanrerex.kkol.R;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;
import java.util.HashMap;

/**
 * 检查Server端apk是否为最新
 * 
 */
public class AppUpdater {

	/**
	 * Package-visible so the listener classes can use it for toasts.
	 */
	Context context;
	private SimpleCallback callback;

	public AppUpdater(Context context, SimpleCallback callback) {
		this.context = context;
		this.callback = callback;
	}

	/**
	 * A new task is built on each call because an AsyncTask instance can be executed only once.
	 */
	public final void checkForUpdate() {
		VersionCheckTask task = new VersionCheckTask(this);
		task.execute();
	}

	/**
	 * Reads the description entry here; the click listener later reads url, name and must from the
	 * same map.
	 */
	final void showUpdateDialog(HashMap<String, String> info) {
		BackBlockingDialog dialog = new BackBlockingDialog(context,
				R.layout.dialog_2button);
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
		dialog.setTextResById(R.id.simple_dialog_title, R.string.dialog_title_update);

		String message = "";
		// Type 1 adds a WiFi note and type 0 adds a mobile-data note; any other value adds no
		// prefix. A missing description is appended as the text null.
		int networkType = DeviceUtils.getNetworkType(context);
		if (networkType == 1) {
			message = "您的手机当前使用WiFi接入网络，升级只需几秒钟。\n\n";
		} else if (networkType == 0) {
			message = "您当前使用的是手机网络，会耗费您一定的流量。\n\n";
		}
		message = message + info.get("description");
		dialog.setTextById(R.id.simple_dialog_context, message);

		dialog.setTextResById(R.id.simple_dialog_left, R.string.dialog_update_now);
		dialog.setTextResById(R.id.simple_dialog_right, R.string.dialog_update_after);

		// The key listener consumes every key, so the back key cannot close the prompt.
		dialog.setOnKeyListener(new IgnoreKeyListener(this));

		View.OnClickListener clickListener = new UpdateDialogClickListener(this, dialog, info);
		dialog.setClickListeners(new int[] { R.id.simple_dialog_left,
				R.id.simple_dialog_right }, clickListener);
	}

	final void showMessage(String msg) {
		callback.onText(msg);
	}

	/**
	 * mustUpdate stays a raw string; only the exact value "true" stops the progress dialog from
	 * being closed.
	 */
	final void startDownload(String url, String savedName, String mustUpdate) {
		ApkDownloadTask task = new ApkDownloadTask(mustUpdate);
		task.execute(url, savedName);
	}

	/**
	 * Accepts the file only if it parses as a package, carries signatures, has this app's package
	 * name, and its signature array equals the installed one element by element and in order. A
	 * failed lookup returns false.
	 */
	private boolean matchesInstalledPackage(String apkFilePath) {
		PackageManager pm = context.getPackageManager();
		PackageInfo archive = pm.getPackageArchiveInfo(apkFilePath,
				PackageManager.GET_SIGNATURES);
		if (archive == null || archive.signatures == null
				|| !context.getPackageName().equals(archive.packageName)) {
			return false;
		}
		try {
			PackageInfo installed = pm.getPackageInfo(context.getPackageName(),
					PackageManager.GET_SIGNATURES);
			return Arrays.equals(archive.signatures, installed.signatures);
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	/**
	 * outer exposes the enclosing AppUpdater to DownloadDialogClickListener.
	 */
	class ApkDownloadTask extends AsyncTask<String, Integer, String> {

		final AppUpdater outer = AppUpdater.this;
		/**
		 * Volatile because the cancel button clears it on the main thread while the download loop
		 * reads it on the background thread.
		 */
		volatile boolean downloading = true;
		/**
		 * The progress dialog is built and shown in the constructor, so it appears before execute
		 * runs.
		 */
		BackBlockingDialog progressDialog = new BackBlockingDialog(context,
				R.layout.dialog_download);

		public ApkDownloadTask(String mustUpdate) {

			progressDialog.setCanceledOnTouchOutside(false);
			progressDialog.show();

			View.OnClickListener l = new DownloadDialogClickListener(this,
					mustUpdate);
			progressDialog.setClickListeners(new int[] {
					R.id.simple_dialog_left, R.id.simple_dialog_right }, l);
		}

		@Override
		protected void onPreExecute() {
			progressDialog.setTextById(R.id.simple_dialog_context, "");
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(String... params) {
			return downloadApk(params);
		}

		/**
		 * params[0] is the URL and params[1] the file name given to StorageUtil.downloadFile.
		 * Returns the absolute path when the loop ends, whether at end of stream or on cancel, and
		 * null on any exception.
		 */
		protected String downloadApk(String... params) {
			HttpURLConnection conn = null;
			InputStream is = null;
			OutputStream fos = null;
			try {
				URL url = new URL(params[0]);
				// 设置连接属性
				conn = (HttpURLConnection) url
						.openConnection();
				conn.setConnectTimeout(7000);
				conn.setReadTimeout(7000);
				conn.setRequestMethod("GET");
				conn.setDoInput(true);

				// Headers must be added before getContentLength or getInputStream, because both
				// open the connection.
				NetworkClient.addOperationLogHeader(conn);

				// 获取文件大小
				int fileLength = conn.getContentLength();
				// 创建输入流
				is = conn.getInputStream();

				BufferedInputStream bis = new BufferedInputStream(is);
				File file = StorageUtil.downloadFile(params[1]);
				fos = new BufferedOutputStream(
						new FileOutputStream(file));// 写入到文件

				int nRead = 0;
				byte[] data = new byte[1024];
				int totalRead = 0;

				// The loop stops at end of stream or once downloading is cleared; handleResult
				// uses the flag to tell the two apart. For example, 512000 of 1024000 bytes read
				// gives 0.5, published as 50.
				while (true) {
					nRead = bis.read(data);
					if (nRead != -1 && downloading) {
						fos.write(data, 0, nRead);
						totalRead = totalRead + nRead;
						float percent = (float) totalRead / fileLength;
						publishProgress((int) (percent * 100));
					} else {
						// The finally block closes these streams again; closeQuietly ignores the
						// resulting IOException.
						fos.close();
						bis.close();
						break;
					}
				}
				return file.getAbsolutePath();
			} catch (Exception e) {
				DebugLog.printErr("下载新版本apk出错!");
				DebugLog.logException(e);
			} finally {
				closeQuietly(fos);
				closeQuietly(is);
				if (conn != null) {
					conn.disconnect();
				}
			}
			return null;
		}

		private void closeQuietly(Closeable c) {
			if (c == null) {
				return;
			}
			try {
				c.close();
			} catch (IOException e) {
				// already closed or failed to close; nothing more to do
			}
		}

		@Override
		protected void onPostExecute(String result) {
			handleResult(result);
		}

		/**
		 * Runs on the main thread. The order matters: a null path means failure, then cancellation
		 * deletes the partial file, then a package or signature mismatch deletes the file and
		 * reports failure, and only otherwise does the installer start.
		 */
		protected void handleResult(String apkFilePath) {
			progressDialog.cancel();
			if (apkFilePath == null) {// 下载失败
				showMessage("下载失败");
			} else if (!downloading) {// 取消下载
				showMessage("取消下载");
				new File(apkFilePath).delete();
			} else if (downloading && !matchesInstalledPackage(apkFilePath)) {
				showMessage("下载失败");
				new File(apkFilePath).delete();
			} else if (downloading) {
				DebugLog.printLong("开始安装");
				Intent intent = new Intent(Intent.ACTION_VIEW);
				// ACTION_VIEW with the APK MIME type and a file URI opens the package installer.
				// The cast on the next line requires context to be an Activity.
				intent.setDataAndType(Uri.parse("file://" + apkFilePath),
						"application/vnd.android.package-archive");
				context.startActivity(intent);
				((Activity) context).finish();
			}
		}

		@Override
		protected void onProgressUpdate(Integer... values) {
			updateProgress(values);
		}

		/**
		 * values[0] is the percentage passed to publishProgress in downloadApk.
		 */
		protected void updateProgress(Integer... values) {
			progressDialog.setTextById(R.id.simple_dialog_context,
					values[0] + "%");
		}

	}

}
