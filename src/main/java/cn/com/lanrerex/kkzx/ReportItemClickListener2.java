/*
 * Opens the interpretation screen for a report item when its label is tapped. The item name and
 * the report's identifiers are packed into WikiDetailV2Params.
 */
package cn.com.lanrerex.kkzx;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import cn.com.lanrerex.patient.entity.WikiDetailV2Params;
import cn.com.lanrerex.patient.enumclass.ReportType;

class ReportItemClickListener2 implements View.OnClickListener {

    final InformeDetailActivity activity;

    ReportItemClickListener2(InformeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, WikiInterpretActivity.class);
        WikiDetailV2Params params = new WikiDetailV2Params();
        // The clicked view must be a TextView; its text becomes the item name.
        params.itemName = ((TextView) v).getText().toString();
        // appointmentId fills both hospitalCode and organId.
        params.hospitalCode = activity.appointmentId;
        params.organId = activity.appointmentId;
        params.publishId = activity.reportId;
        params.encryptPwd = activity.queryPassword;
        // reportType is the name of ReportType.TJ. It is sent along with the report id and the
        // query password.
        params.reportType = ReportType.TJ.name();
        intent.putExtra(WikiDetailV2Params.class.getSimpleName(), params);
        activity.startActivity(intent);
    }

}
