/*
 * Shows the installed version name and a button that stays disabled until
 * setUpdateButtonState(true) is called, then downloads a new package and hands it to the system
 * installer. initViews reads the version name, greys out the button and starts a CheckUpdateTask
 * with this activity. onClickUpdate acts only when updateInfo is non-null and the button is
 * clickable, and passes its url, name and must entries to a DownloadTask. That task opens its
 * progress dialog in its constructor and streams the file in the background while publishing
 * percentages. It then reports a failure, deletes a cancelled file, or launches the install intent
 * and finishes the activity.
 */
package cn.com.lanrerex.kkzx;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.com.lanrerex.patient.api.NetworkClient;
import cn.com.lanrerex.patient.base.BaseActivity;
import cn.com.lanrerex.patient.common.DebugLog;
import cn.com.lanrerex.patient.common.StorageUtil;
import cn.com.lanrerex.patient.common.ToastUtil;
import cn.com.lanrerex.patient.widget.BackBlockingDialog;

import com.lanrerex.kkol.R;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;

/**
 * 检测更新
 */
public class CheckUpdateActivity extends BaseActivity {
	/**
	 * Read by onClickUpdate for the url, name and must keys; while it is null a click does
	 * nothing.
	 */
	HashMap<String,String> updateInfo;
	private TextView currentVersionText;
	TextView newVersionText,newVersionFunctionText;
	private Button updateButton;
	private String currentVersion;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.check_update_layout);
		setHeadTitle(R.string.check_update);
		initViews();
	}

	private void initViews() {
		currentVersionText = (TextView) findViewById(R.id.current_version_num);
		newVersionText = (TextView) findViewById(R.id.news_version_num);
		newVersionFunctionText = (TextView) findViewById(R.id.news_version_function);
		updateButton = (Button) findViewById(R.id.btn_update);
		// Starting disabled means a click cannot start a download before
		// setUpdateButtonState(true) has been called.
		setUpdateButtonState(false);
		loadCurrentVersion();
		// currentVersion stays null if the package lookup failed, which leaves the text empty.
		currentVersionText.setText(currentVersion);
		new CheckUpdateTask(this).execute();
	}

	private void loadCurrentVersion(){
		// 获取当前版本号
		try {
			PackageInfo pi = getPackageManager().getPackageInfo(
					getPackageName(), PackageManager.GET_CONFIGURATIONS);
			currentVersion = pi.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
	}
	/**可以升级时为 true，否则为 false*/
	final void setUpdateButtonState(boolean need_update){
		if (need_update){
			updateButton.setClickable(true);
			updateButton.setBackgroundResource(R.drawable.selector_btn_blue);
			updateButton.setTextColor(getResources().getColor(R.color.color_FFFFFFFF));
			updateButton.setText(R.string.version_update);
		}else{
			updateButton.setClickable(false);
			updateButton.setBackgroundResource(R.drawable.my_btn_image_not_update);
			updateButton.setTextColor(getResources().getColor(R.color.color_D6D6D6));
			updateButton.setText(R.string.version_not_need_to_update);
		}
	}
	
	public void onClickUpdate(View v){
		if (updateInfo != null && updateButton.isClickable())
			startDownload(updateInfo.get("url") ,updateInfo.get("name"), updateInfo.get("must"));
	}
	
	/**下载最新的版本*/
	private final void startDownload(String url, String fileName, String must){
		// The constructor creates and shows the dialog, so the task has to be built on the UI
		// thread before execute is called.
		DownloadTask task = new DownloadTask(must);
		task.execute(url,fileName);
	}
	
	/**下载新版本apk并安装*/
	class DownloadTask extends AsyncTask<String, Integer, String>{
		BackBlockingDialog progressDialog;
		/**
		 * The read loop and onDownloadResult both check this flag; once it is false the loop stops
		 * and the partial file is deleted.
		 */
		boolean running = true;
		
		@Override
		protected void onPreExecute() {
			// progressDialog already exists here because the constructor created it; the text
			// stays blank until the first progress update.
			progressDialog.setTextById(R.id.simple_dialog_context, "");
			super.onPreExecute();
		}
		
		/**传入参数为（下载地址，文件名）*/
	    protected String download(String ... fileUrl) {
	    	HttpURLConnection conn = null;
	    	BufferedInputStream bis = null;
	    	BufferedOutputStream out = null;
	    	try {
				URL url = new URL(fileUrl[0]);
				//打开连接  
				conn = (HttpURLConnection)url.openConnection();
				conn.setConnectTimeout(7000);
				conn.setReadTimeout(7000);
				conn.setRequestMethod("GET");
				conn.setDoInput(true);
				NetworkClient.addOperationLogHeader(conn);
				
				int length = conn.getContentLength();//文件的大小  
				int count = 0;//当前获取的大小  
				byte[] buffer = new byte[1024];//读取到的数据  
				int result = 0;//读取数据的返回值  
				bis = new BufferedInputStream(conn.getInputStream());
				// Only the last path segment of the supplied name is used, so the file is created
				// directly in the download location.
				File file = StorageUtil.downloadFile(baseFileName(fileUrl[1]));
				out = new BufferedOutputStream(new FileOutputStream(file));
				while(true){
					// Stops at the end of the stream or as soon as running turns false, which can
					// leave a partial file behind.
					if ((result = bis.read(buffer)) != -1 && running){
						out.write(buffer, 0, result);
	                    count += result;
	                    //当前百分比
	                    int percentage = (int)((float)count/(float)length * 100);
	                    //发布更新
	                    publishProgress(percentage);
	                }else{
						break;
					}
				}
				// Closing before returning flushes the buffered output, so the returned path holds
				// the whole file; the finally block then closes everything again quietly.
				out.close();
				bis.close();
				return file.getAbsolutePath();
			} catch (Exception e) {
				DebugLog.printErr("下载新版本apk出错!");
				DebugLog.logException(e);
				return null;
			} finally {
				closeQuietly(out);
				closeQuietly(bis);
				if (conn != null) conn.disconnect();
			}
	    }

	    private void closeQuietly(Closeable c) {
	    	// Close errors are swallowed so cleanup in finally cannot replace the method's result.
	    	if (c == null) return;
	    	try {
	    		c.close();
	    	} catch (Exception ignored) {
	    	}
	    }
	    
	    private String baseFileName(String name) {
	    	if (name == null) return null;
	    	// Backslashes become slashes first so both kinds of separator are stripped; for
	    	// example dir\sub\app.apk becomes app.apk.
	    	String baseName = new File(name.replace('\\', '/')).getName();
	    	// getName returns these for names that end in them, and such a name would point at a
	    	// directory rather than a file.
	    	if (".".equals(baseName) || "..".equals(baseName)) {
	    		throw new IllegalArgumentException("invalid file name: " + name);
	    	}
	    	return baseName;
	    }

	    protected void onDownloadResult(String file_path){
	        // The dialog is dismissed before any branch runs, so it never stays open after the
	        // task ends.
	        this.progressDialog.cancel();
	        if (file_path == null){
	        	showMessage("下载失败");
	        }else if (!this.running){
	        	showMessage("取消下载");
	        	new File(file_path).delete();
	        }else if (this.running) {
				DebugLog.logError("开始安装");
				Intent intent = new Intent(Intent.ACTION_VIEW);
				// A file URI with the package MIME type lets the system installer open the
				// download; the activity finishes afterwards.
				intent.setDataAndType(Uri.parse("file://" + file_path), "application/vnd.android.package-archive");
				startActivity(intent);
				finish();
			}
	    }
	    final void showMessage(String text){
	    	ToastUtil.showToast(activity, text);
	    }
	    
	    protected void onProgress(Integer ... values){
	    	progressDialog.setTextById(R.id.simple_dialog_context, ""+values[0]+"%");
	    }
		
	    public DownloadTask(String must){
			
			progressDialog = new BackBlockingDialog(activity, R.layout.dialog_download);
			progressDialog.setCanceledOnTouchOutside(false);
			progressDialog.show();
			// Both dialog buttons share one listener that holds this task and the must flag.
			progressDialog.setClickListeners(new int[]{R.id.simple_dialog_left, R.id.simple_dialog_right},new UpdateDialogClickListener(this,must));
		}

		@Override
		protected String doInBackground(String... params) {
			return download(params);
		}
		@Override
		protected void onPostExecute(String result) {
			onDownloadResult(result);
		}
		@Override
		protected void onProgressUpdate(Integer... values) {
			onProgress(values);
		}
	}
}
