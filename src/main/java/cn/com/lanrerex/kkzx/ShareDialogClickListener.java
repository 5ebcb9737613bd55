/*
 * Downloads the report picture tagged on the tapped view. ImageDownloader gets the appointment id,
 * the trimmed report id, the query password and the hospital address.
 */
package cn.com.lanrerex.kkzx;

import android.view.View;

import cn.com.lanrerex.patient.entity.Pictures;
import cn.com.lanrerex.patient.widget.ImageDownloader;

class ShareDialogClickListener implements View.OnClickListener {

    final InformeDetailActivity activity;

    ShareDialogClickListener(InformeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ImageDownloader downloader = new ImageDownloader(activity);
        // The view's tag must be a Pictures object, and reportId must be non-null for trim.
        downloader.download(activity.appointmentId, activity.reportId.trim(),
                activity.queryPassword, (Pictures) v.getTag(), activity.hospitalAddress);
    }

}
