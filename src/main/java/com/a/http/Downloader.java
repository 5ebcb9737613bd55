/*
 * Downloads one URL with HTTP GET into a named file in a save directory on an AsyncTask and
 * reports each stage to a DownloadListener. start() runs onStart on the UI thread, then download()
 * on a worker thread. The worker streams the body in chunks of up to 1024 bytes and posts
 * MSG_PROGRESS or MSG_CANCELLED to a Handler bound to the constructing thread's Looper, where
 * DownloadHandler turns them into listener calls. onDownloaded runs on the worker and onComplete
 * on the UI thread. The worker and the handler share targetFile, totalSize and downloadedBytes,
 * and cancel() sets a volatile flag that is checked between reads.
 */
package com.a.http;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import com.common.lib.log.LogUtil;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Downloader implements Handler.Callback{

	private int timeoutMillis = 5000;
	private int bufferSize = 1024;
	
	private final static String TAG = Downloader.class.getSimpleName();
	
	final static int MSG_PROGRESS = 0;
	final static int MSG_CANCELLED = 1;
	
	File targetFile;
	long totalSize = 0;
	long downloadedBytes = 0;
	private volatile boolean cancelled = false;
	DownloadListener listener;
	URL url;
	/**
	 * The Handler(Callback) constructor binds to the current thread's Looper, so a Downloader must
	 * be created on a thread that has one, such as the main thread. Progress callbacks then run on
	 * that thread.
	 */
	Handler handler = new Handler(new DownloadHandler(this));
	File saveDir;
	String fileName;
	
	/**
	 * Only the URL parse can fail here, and it is rethrown as a plain Exception. The save
	 * directory is created if it is absent, and the result of mkdirs is not checked.
	 */
	public Downloader(String url, File savePath, String fileName, DownloadListener lsner) throws Exception{
		try {
			this.url = new URL(url);
			this.saveDir = savePath;
			this.fileName = fileName;
			this.listener = lsner;
		} catch (MalformedURLException e) {
			e.printStackTrace();
			throw new Exception("wrong url!");
		}
		if (!savePath.exists()) {
			savePath.mkdirs();
		}
		
	}
	
	/**
	 * Each call starts a new task. The false argument reaches doDownload but is not read there.
	 */
	public void start() {
		new DownloadTask().execute(new Boolean[]{false});
	}
	private class DownloadTask extends AsyncTask<Boolean, Integer, File> {

		
		@Override
		protected File doInBackground(Boolean... params) {
			return doDownload(params);
		}
		
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			if (listener != null) {
				listener.onStart();
			}
		}
		
		/**
		 * When download() returns null, onDownloaded(null) is still called on the worker thread.
		 * When it throws an IOException, onDownloaded is skipped and null is returned.
		 */
		protected File doDownload(Boolean... isResubmit) {
			File file = null;
				try {
					file = download();
					if (listener != null) {
						listener.onDownloaded(file);
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
			return file;
		}
		
		@Override
		protected void onPostExecute(File file) {
			finish(file);
		}

		/**
		 * This runs on the UI thread, so onComplete gets the same value as onDownloaded, or null
		 * when an IOException was caught.
		 */
		protected void finish(File file) {
			super.onPostExecute(file);
			if (listener != null) {
				listener.onComplete(file);
			}
		}
	}
	
	/**
	 * Non-200 responses return null without reading the body. The file is written under saveDir
	 * with the constructor's fileName and replaces any existing file of that name.
	 */
	protected File download() throws IOException {
        HttpURLConnection http = (HttpURLConnection) url.openConnection();
        
        http.setConnectTimeout(timeoutMillis);
        http.setReadTimeout(timeoutMillis);
        http.setRequestMethod("GET");
        

        http.setRequestProperty("Accept", "image/gif, image/jpeg, image/pjpeg, image/pjpeg, " +
                "application/x-shockwave-flash, application/xaml+xml, application/vnd.ms-xpsdocument, " +
                "application/x-ms-xbap, application/x-ms-application, application/vnd.ms-excel, " +
                "application/vnd.ms-powerpoint, application/msword, */*");
        http.setRequestProperty("Accept-Language", "zh-CN");
        http.setRequestProperty("Referer", url.toString());
        http.setRequestProperty("Charset", "UTF-8");
        http.setRequestProperty("User-Agent", "Mozilla/4.0 (compatible; MSIE 8.0; " +
                "Windows NT 5.2; Trident/4.0; .NET CLR 1.1.4322; .NET CLR 2.0.50727; " +
                ".NET CLR 3.0.04506.30; .NET CLR 3.0.4506.2152; .NET CLR 3.5.30729)");
        http.setRequestProperty("Connection", "Keep-Alive");
        
        // getResponseCode connects implicitly, so when logging is on the request is already sent
        // here and the later connect() call has no further effect.
        if (LogUtil.isEnabled()) {
        	LogUtil.verbose(TAG, "DownloadThread http.getResponseCode()："+http.getResponseCode());
		}
        
        http.connect();
        if (LogUtil.isEnabled()) {
            logHeaders(http);
		}
        if (http.getResponseCode() == HttpURLConnection.HTTP_OK) {
            // A missing Content-Length reads as -1, so a response without a declared length is
            // rejected by the IOException below.
            totalSize = http.getContentLength();
            if (totalSize <= 0) {
                throw new IOException("Unkown file size ");
            }

            targetFile = new File(saveDir, fileName);
            if (targetFile.exists()) {
                targetFile.delete();
            }
            
            int length = bufferSize;
            final InputStream in = http.getInputStream();
            
            BufferedInputStream bin = new BufferedInputStream(in, bufferSize);
            
            byte[] buffer = new byte[length];
            
            FileOutputStream fos = null;
            try {
            fos = new FileOutputStream(targetFile);
            int readSize;
            // With totalSize 2048, two full reads bring downloadedBytes to 2048 and the file is
            // returned. A cancel after the first read leaves 1024, so MSG_CANCELLED is posted and
            // null is returned. One MSG_PROGRESS is posted per chunk written.
            while (!cancelled) {
            	readSize = bin.read(buffer);
            	if(readSize == -1 || cancelled){
            		break;
            	}
            	fos.write(buffer, 0, readSize);
            	downloadedBytes += readSize;
            	handler.sendEmptyMessage(MSG_PROGRESS);
            }
            } finally {
            	// The nested finally closes the input stream and disconnects even when closing the
            	// file throws.
            	try {
            		if (fos != null) {
            			fos.close();
            		}
            	} finally {
            		in.close();
            		http.disconnect();
            	}
            }
            
            if (cancelled) {
				handler.sendEmptyMessage(MSG_CANCELLED);
			}
            
            // When the counts differ, the partial file stays on disk.
            if (downloadedBytes == totalSize) {
                if (LogUtil.isEnabled()) {
                	LogUtil.info(TAG, "download completed! Save path:"+targetFile.getAbsolutePath());
				}
                return targetFile;
			}else {
				if (LogUtil.isEnabled()) {
					LogUtil.info(TAG, "download does not completed! "); 
				}
			}
        }
		return null;
    }
	
	/**
	 * Takes the text after the last slash of the URL. When that text is blank, it scans the
	 * headers for a Content-Disposition field and returns whatever follows "filename=" in its
	 * lowercased value, with any quotes kept. If no such field is found, it returns a random UUID
	 * followed by ".tmp".
	 */
	private String resolveFileName(HttpURLConnection http) {
		
		String remoteFileName = http.getURL().toString();
		String fileName = remoteFileName.substring(remoteFileName.lastIndexOf('/') + 1);
		if (fileName == null || "".equals(fileName.trim())) {
			for (int i = 0;; i++) {
				String mine = http.getHeaderField(i);
				if (mine == null)
					break;
				if ("content-disposition".equals(http.getHeaderFieldKey(i).toLowerCase())) {
					Matcher m = Pattern.compile(".*filename=(.*)").matcher(
							mine.toLowerCase());
					if (m.find())
						return m.group(1);
				}
			}
			fileName = UUID.randomUUID() + ".tmp";
		}
		return fileName;
	}
	
	public void logHeaders(HttpURLConnection http) {
		for (Map.Entry<String, String> header : readHeaders(http).entrySet()) {
			String key = header.getKey() != null ? header.getKey() + ":" : "";
			LogUtil.verbose(TAG, key + header.getValue());
		}

	}
	
	/**
	 * Walks header indexes from 0 until getHeaderField returns null, so the map keeps server
	 * order. A repeated key keeps only its last value, and a null key is stored as is; logHeaders
	 * prints that entry without a prefix.
	 */
	public static Map<String, String> readHeaders(HttpURLConnection http) {
		int i = 0;
		Map<String, String> map = new LinkedHashMap<String, String>();
		while (true) {
			String mine = http.getHeaderField(i);
			if (mine == null) {
				break;
			}
			map.put(http.getHeaderFieldKey(i), mine);
			i++;
		}
		return map;
	}
	@Override
	public boolean handleMessage(Message msg) {
		return false;
	}

	/**
	 * This only stops the read loop in download(). It has no effect before the response arrives or
	 * once the loop has ended.
	 */
	public void cancel() {
		this.cancelled = true;
	}
	public boolean isCancelled() {
		return cancelled;
	}
	public interface DownloadListener {
		public void onStart();
		public void onDownloaded(Object file);
		public void onProgress(Object file, long progress, long total);
		public void onCancelled();
		public void onComplete(Object file);
	}

	
}
