/*
 * Loads a report cover the same way as the caching task: it reuses a stored file named after the
 * URL's last path segment or downloads it, then sizes the view and sets the background on the UI
 * thread. It keeps no drawable cache, so each showResult decodes the file again. Streams and the
 * connection are released in one finally block through closeQuietly, so failures while closing
 * there never change the result.
 */
package cn.com.lanrerex.patient.widget;

import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanrerex.kkol.R;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import cn.com.lanrerex.patient.api.NetworkClient;
import cn.com.lanrerex.patient.common.DebugLog;
import cn.com.lanrerex.patient.common.StorageUtil;

public class ReportCoverDownloadTask extends AsyncTask<String, Void, String> {
	
	private String url;
	private View coverView;
	private TextView tipView;
	private int maxWidth, maxHeight;
	private File coverFile;
	
	public ReportCoverDownloadTask(View coverView, TextView tipView, String url) {
		
		this.coverView = coverView;
		this.tipView = tipView;
		this.url = url;
		
		try {
			
			// The placeholder shows until the result arrives; an OutOfMemoryError while setting it
			// is swallowed.
			coverView.setBackgroundResource(R.drawable.kkol_informe_book);
		} catch (OutOfMemoryError e) {}
	}
	
	@Override
	protected String doInBackground(String... params) {

		return loadCover(params);
	}

	@Override
	protected void onPostExecute(String result) {

		showResult(result);
	}

	protected String loadCover(String... params) {
		
		try {
			
			if(url == null || "".equals(url)) {
				
				return null;
			}
			
			synchronized (url) {
				
				// The name keeps the slash: a URL ending in /x/c.png yields /c.png.
				coverFile = StorageUtil.imageFile(url.substring(url.lastIndexOf("/")));
				
				if(coverFile.exists() && coverFile.isFile()) {
					
					return "使用本地报告封面" + coverFile.getAbsolutePath();
				} else {
					
					if(downloadCover()) {
						
						return "使用网络报告封面";
					}
				}
			}
		} catch (Exception e) {
			
			DebugLog.printErr("自定义报告封面时出错,可能是url有问题，url=" + url);
			DebugLog.logException(e);
		}
		
		return null;
	}
	
	protected void showResult(String result) {

		super.onPostExecute(result);

		if (result != null) {
			
			// Params are resized only once the view has a non-zero laid-out size; the
			// zero-initialised maxima then take that size, for example 200x300.
			if (coverView.getWidth() != 0 && coverView.getHeight() != 0) {

				ViewGroup.LayoutParams params = coverView.getLayoutParams();

				if (maxHeight < coverView.getHeight()) {
					
					maxHeight = coverView.getHeight();
				}

				if (maxWidth < coverView.getWidth()) {
					
					maxWidth = coverView.getWidth();
				}
				
				params.width = maxWidth;
				params.height = maxHeight;
			}
			
			// coverFile is non-null here because any non-null result comes after loadCover
			// assigned it.
			Drawable d = decodeDrawable(coverFile.getAbsolutePath());
			
			if(d != null) {
				
				coverView.setBackgroundDrawable(d);
			}

			DebugLog.printLong("宽和高：" + coverView.getWidth() + "," + coverView.getHeight());
			
			tipView.setVisibility(View.INVISIBLE);
		} else {

			tipView.setVisibility(View.VISIBLE);
		}

		DebugLog.printLong("自定义报告封面结果：" + result);
	}

	private boolean downloadCover() {

		HttpURLConnection uc = null;
		InputStream is = null;
		FileOutputStream fos = null;
		boolean result = true;

		try {

			URL coverUrl = new URL(url);   

			uc = (HttpURLConnection) coverUrl.openConnection();
			uc.setConnectTimeout(5000);
			uc.setRequestMethod("GET");
			uc.setDoInput(true);

			NetworkClient.addOperationLogHeader(uc);

			if (uc.getResponseCode() == 200) {

				is = uc.getInputStream();
				// Opened only for a 200 response, so other codes leave no file.
				fos = new FileOutputStream(coverFile);

				int len;
				byte[] buffer = new byte[1024];
				
				while ((len = is.read(buffer)) != -1) {
					
					fos.write(buffer, 0, len);
				}
				
				// A failure while closing here is caught below, which deletes the file and returns
				// false.
				is.close();
				fos.close();
				
				result = true;
			} else {

				result = false;
			}
		} catch (Exception e) {

			// drop a partially written cover file
			if(coverFile != null && coverFile.exists()) {
				
				coverFile.delete();
			}

			result = false;

			DebugLog.printLong("下面报告封面出错：");
			DebugLog.logException(e);
		} finally {

			// Runs on every path, so streams opened before a failure are still released.
			closeQuietly(is);
			closeQuietly(fos);

			if (uc != null) {

				uc.disconnect();
			}
		}
		
		return result;
	}

	/**
	 * Closes a possibly null stream, ignoring any exception from close.
	 */
	private static void closeQuietly(Closeable c) {

		if (c != null) {

			try {

				c.close();
			} catch (Exception e) {}
		}
	}
	
	/**
	 * Decodes the file on every call; an OutOfMemoryError yields null, which leaves the
	 * placeholder background.
	 */
	@SuppressWarnings("deprecation")
	private Drawable decodeDrawable(String filePath) {
		
		Drawable coverDrawable = null;
		
		if (coverDrawable == null) {
			
			DebugLog.printLong("软引用中获取失败,重新加载!");
			
			try {
				
				coverDrawable = new BitmapDrawable(BitmapFactory.decodeFile(filePath));
			} catch (OutOfMemoryError e) {}
		}
		
		return coverDrawable;
	}
}
