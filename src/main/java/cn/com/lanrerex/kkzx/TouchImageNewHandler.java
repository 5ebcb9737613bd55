/*
 * Routes messages on the activity's thread to its download UI. A what of 1 hides the progress
 * overlay, 31 carries a TJ_TJBG_LR_PZ progress object, and 32 refreshes the pager adapter; all
 * other codes go to the default Handler handling.
 */
package cn.com.lanrerex.kkzx;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import cn.com.lanrerex.patient.entity.TJ_TJBG_LR_PZ;

class TouchImageNewHandler extends Handler {
	
    /**
	 * Host activity.
	 */
	final TouchImageNewActivity activity;

	TouchImageNewHandler(TouchImageNewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg == null) {
			return;
		}
		switch (msg.what) {
		case 1:
			activity.progressOverlay.setVisibility(View.GONE);
			break;
		case 31:
			if (msg.obj != null) {
				handleProgressMessage(msg);
			}
			break;
		case 32:
			activity.pagerAdapter.notifyDataSetChanged();
			break;
		default:
			super.handleMessage(msg);
			break;
		}
	}

	private void handleProgressMessage(Message msg) {
		TJ_TJBG_LR_PZ image = (TJ_TJBG_LR_PZ) msg.obj;
		// The percentage uses long arithmetic: 300 of 1200 gives 30000 / 1200 = 25%.
		activity.progressText.setText(new StringBuilder(Long.toString(
				image.downloadedLength * 100L / image.totalLength)).append("%").toString());
		if (image.downloadedLength == image.totalLength) {
			activity.progressOverlay.setVisibility(View.GONE);
		} else {
			// Unlike TouchImageHandler, only the result panel is checked before the overlay is
			// shown during a download.
			if (activity.resultLayout.getVisibility() == View.GONE) {
				activity.progressOverlay.setVisibility(View.VISIBLE);
			} else {
				activity.progressOverlay.setVisibility(View.GONE);
			}
		}
		// The flag is passed back to the activity only once it is already true.
		if (activity.downloadFinished) {
			activity.setDownloadFinished(activity.downloadFinished);
		}
		activity.pagerAdapter.notifyDataSetChanged();
	}

}
