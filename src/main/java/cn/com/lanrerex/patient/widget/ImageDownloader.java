/*
 * Downloads a report image to a local file and opens it in an image viewer. download() reuses a
 * cached file larger than 1 KB; otherwise it starts ImageDownloadTask. That task shows a blocking
 * dialog and fetches the image over HTTP GET, signing the credentials with a fresh random string.
 * Back on the UI thread it either opens the file, or deletes it and shows an error toast.
 */
package cn.com.lanrerex.patient.widget;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.text.TextUtils;

import cn.com.lanrerex.kkzx.base.util.HashUtil;
import cn.com.lanrerex.patient.api.NetworkClient;
import cn.com.lanrerex.patient.api.SoapRequestBuilder;
import cn.com.lanrerex.patient.common.DebugLog;
import cn.com.lanrerex.patient.common.StorageUtil;
import cn.com.lanrerex.patient.common.ToastUtil;
import cn.com.lanrerex.patient.common.UrlConfig;
import cn.com.lanrerex.patient.entity.Pictures;

import com.lanrerex.kkol.R;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class ImageDownloader {
	
	private Context context;

	public ImageDownloader(Context context) {
		this.context=context;
	}
	
	/**
	 * 下载图像并显示
	 * @param organId
	 * @param publishId
	 * @param userPwd
	 * @param image
	 * @param siteUrl
	 */
	public void download(String organId, String publishId, String userPwd, Pictures image, String siteUrl){
		
		// The cache file name joins the image id, time and type. For example, id 12, time 345 and
		// type jpg give 12345.jpg, so a new time leads to a fresh download.
		File cachedFile = StorageUtil.reportImageFile(publishId, image.id+image.time+"."+image.type);
		// Files of 1024 bytes or less are treated as incomplete and fetched again.
		if(cachedFile.exists() && cachedFile.length()>1024){
			openImage(cachedFile);//直接打开已经下载过的图像
		}else{
			// The array order matters: doInBackground reads url, organId, publishId, password, id
			// and siteUrl by index, 0 to 5.
			new ImageDownloadTask(cachedFile).execute(new String[]{image.url, organId, publishId, userPwd, image.id, siteUrl});
		}
	}
	
	private class ImageDownloadTask extends AsyncTask<String, Void, String>{
		
		
		private BackBlockingDialog dialog;
		private File file;

		/**
		 * The dialog is shown in the constructor, so the task must be created on the UI thread; it
		 * stays up until onResult cancels it.
		 */
		public ImageDownloadTask(File destFile) {
			this.file = destFile;
			dialog = new BackBlockingDialog(context, R.style.FullScreenDialog, R.layout.dialog_httping);
			dialog.show();
			dialog.setViewText(R.id.simple_dialog_title, R.string.informe);
		}

		@Override
		protected String doInBackground(String... params) {
			BufferedInputStream ins = null;
			BufferedOutputStream bos = null;
			HttpURLConnection httpurlconnection = null;
			try {
				String randomString = SoapRequestBuilder.buildAuthString();
				// When the image URL lacks the given siteUrl, its UrlConfig.siteUrl part is
				// replaced with it. For example, with UrlConfig.siteUrl A and siteUrl B, A/x.jpg
				// becomes B/x.jpg.
				if(!TextUtils.isEmpty(params[0]) && !TextUtils.isEmpty(params[5]) && !params[0].contains(params[5])){//不包含siteUrl
					if(params[0].contains(UrlConfig.siteUrl)){
						params[0] = params[0].replace(UrlConfig.siteUrl, params[5]);
					}
				}
				// The password goes out only inside a hash of publishId, password and the random
				// string, sent as EncryptPwd, with the random string itself sent as VerifyCode.
				String urlstr = params[0]+"?user.OrganID="+params[1]+"&user.PublishID="+params[2]+"&user.EncryptPwd="+HashUtil.hash(params[2]+params[3]+randomString)+"&user.VerifyCode="+randomString+"&id="+params[4];
				DebugLog.printLong("请求影像："+params[0]);
				
				URL url = new URL(urlstr);
				httpurlconnection = (HttpURLConnection) url.openConnection();
					
				httpurlconnection.setConnectTimeout(7000);
	            httpurlconnection.setReadTimeout(7000);
	            httpurlconnection.setRequestMethod("GET");
	            httpurlconnection.setDoInput(true);
	            
	            NetworkClient.addOperationLogHeader(httpurlconnection);
	            
	            ins = new BufferedInputStream(httpurlconnection.getInputStream());
	            bos = new BufferedOutputStream(new FileOutputStream(file));
				
				byte buf[] = new byte[1024];
				int k = 0;
                while((k = ins.read(buf)) != -1){
                	bos.write(buf, 0, k);
                }
				
                bos.close();
	            ins.close();
	            return "Success";
			} catch (Exception e) {
				DebugLog.printErr("下载影像出错!");
				DebugLog.logException(e);
			} finally {
				try { if(bos != null) bos.close(); } catch (Exception e) { DebugLog.logException(e); }
				try { if(ins != null) ins.close(); } catch (Exception e) { DebugLog.logException(e); }
			}
			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			onResult(result);
		}

		/**
		 * A null result deletes the possibly partial file, so the size check in download() cannot
		 * reuse it.
		 */
		protected void onResult(String result) {
			dialog.cancel();
			if(result != null){
				openImage(file);
			}else{
				file.delete();
				ToastUtil.showLongToast(context, "下载出错，请稍后重试！");
			}
		}
	}

	/**
	 * 调用系统图片查看能力打开图片
	 * @param file
	 */
	private void openImage(File file) {
		// Tries three gallery packages in turn, catching and logging each failure. It then clears
		// the package so the system can resolve any app that views images.
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.addCategory(Intent.CATEGORY_DEFAULT);
		intent.setDataAndType(Uri.fromFile(file),"image/*");
		
		try {
			intent.setPackage("com.android.gallery3d");
			context.startActivity(intent);
		} catch (Exception e) {
			DebugLog.printLong("找不到com.android.gallery3d");
			DebugLog.logException(e);
			try {
				intent.setPackage("com.cooliris.media");
				context.startActivity(intent);
			} catch (Exception e1) {
				DebugLog.printLong("找不到com.cooliris.media");
				DebugLog.logException(e1);
				try {
					intent.setPackage("com.miui.gallery");
					context.startActivity(intent);
				} catch (Exception e2) {
					DebugLog.printLong("找不到com.miui.gallery");
					DebugLog.logException(e2);
					
					intent.setPackage(null);
					context.startActivity(intent);
					DebugLog.printLong("找不到,选择吧!");
				}
			}
		}
	}
}
