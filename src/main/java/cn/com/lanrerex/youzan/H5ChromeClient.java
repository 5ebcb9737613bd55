/*
 * Feeds page progress into the activity's progress bar and answers the page's file-upload requests
 * by starting pickers whose results the activity receives. Both chooser paths store their callback
 * on the activity before starting the picker. The single-Uri path uses requestFileChooser and
 * onShowFileChooser uses requestFileChooserArray. Console messages are consumed without output.
 */
package cn.com.lanrerex.youzan;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.Toast;

import cn.com.lanrerex.kkzx.base.util.ToastUtil;

import java.io.File;

class H5ChromeClient extends WebChromeClient {
	final H5Activity activity;
	H5ChromeClient(H5Activity h5Activity) {
		this.activity=h5Activity;
	}
	
	@Override
	public void onReceivedTitle(WebView view, String title) {
		super.onReceivedTitle(view, title);
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		// At 100 the bar is hidden. Any lower value shows it again if it was hidden and sets the
		// progress, so each new load restarts the bar.
		if (newProgress == 100) {
			activity.progressBar.setVisibility(View.GONE);
		} else {
			if (activity.progressBar.getVisibility() == View.GONE) {
				activity.progressBar.setVisibility(View.VISIBLE);
			}
			activity.progressBar.setProgress(newProgress);
		}
		super.onProgressChanged(view, newProgress);
	}
	
    /**
     * The photo path is IMG_ followed by the current millis and .jpg, in a YouZanComment folder
     * under public Pictures that is created if missing. Its Uri is kept as activity.cameraUri for
     * camera results that return no intent.
     */
    public void openFileChooser(ValueCallback<Uri> filePathCallback, String fileType) {
		activity.filePathCallback = filePathCallback;
		
		// create the file where the photo should go
		try {

			File externalDataDir = Environment
					.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
			File cameraDataDir = new File(externalDataDir.getAbsolutePath()
					+ File.separator + "YouZanComment");

			if (!cameraDataDir.exists()) {
				cameraDataDir.mkdirs();
			}

			File photoFile = new File(cameraDataDir + File.separator + "IMG_"
					+ String.valueOf(System.currentTimeMillis()) + ".jpg");

			activity.cameraUri = Uri.fromFile(photoFile);
			Intent cameraIntent = new Intent(
					MediaStore.ACTION_IMAGE_CAPTURE);
			cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, activity.cameraUri);

			final Intent captureIntent = new Intent(Intent.ACTION_GET_CONTENT);
			captureIntent.addCategory(Intent.CATEGORY_OPENABLE);
			captureIntent.setType("image/*");
			// The chooser offers image pickers, with the camera intent added as an extra option.
			Intent chooser = Intent.createChooser(captureIntent, "选择操作");
			chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS,
					new Parcelable[] { cameraIntent });

			activity.startActivityForResult(chooser, activity.requestFileChooser);
		}

		catch (Exception e) {
			Toast.makeText(activity.getBaseContext(),
					"Exception:" + e, Toast.LENGTH_LONG).show();
		}
    }
    
    /**
     * The other two overloads both funnel into the two-argument version.
     */
    public void openFileChooser(ValueCallback<Uri> filePathCallback) {
		openFileChooser(filePathCallback,"");
	}
    public void openFileChooser(ValueCallback<Uri> filePathCallback, String acceptType, String capture) {
		openFileChooser(filePathCallback,acceptType);
	}
    
	@Override
    @SuppressLint("NewApi")
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
        // A request that is still pending is answered with null first, so it is not left waiting
        // when a new one replaces it.
        if (activity.filePathCallbackLollipop != null) {
        	activity.filePathCallbackLollipop.onReceiveValue(null);
            activity.filePathCallbackLollipop = null;
        }

        activity.filePathCallbackLollipop = filePathCallback;

        Intent intent = fileChooserParams.createIntent();
        try {
            activity.startActivityForResult(intent, activity.requestFileChooserArray);
        } catch (ActivityNotFoundException e) {
            // With no app to handle the picker, the callback is cleared, and false reports that it
            // will not be invoked.
            activity.filePathCallbackLollipop = null;
            ToastUtil.showCenter(activity.activity, "Cannot open file chooser");
            return false;
        }

        return true;
    }

    @Override
    public void onConsoleMessage(String message, int lineNumber, String sourceID) {
    }

    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        // Returning true marks the message as handled, and the three-argument overload it calls
        // does nothing.
        onConsoleMessage(consoleMessage.message(), consoleMessage.lineNumber(), consoleMessage.sourceId());
        return true;
    }
}
