package cn.com.lanrerex.kkzx;

import android.os.Handler;
import android.os.Message;

/**
 * Listed codes only refresh the photo grid, -11 goes to onUploadStarted, and any other code reaches
 * Handler's default handling.
 */
class ReportTakePhotosHandler extends Handler {
	
	final ReportTakePhotosActivity activity;

	ReportTakePhotosHandler(ReportTakePhotosActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg != null) {
			switch (msg.what) {
				case -15:
				case -14:
				case 23:
				case 24:
				case 33:
					activity.photoAdapter.notifyDataSetChanged();
					break;
				case -11:
					activity.onUploadStarted(msg);
					break;
				default:
					super.handleMessage(msg);
					break;
			}
		}
	}
}
