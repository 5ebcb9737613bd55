/*
 * Handles the response to a consultation category lookup. It shows a loading dialog while the
 * request runs and parses the first object of the returned array as the result. An existing order
 * number opens the chat for that order. Otherwise, unless the doctor has not opened the text
 * consultation service, the category chooser starts for a result under the caller's request code.
 * Error messages are shown as toasts.
 */
package cn.com.lanrerex.kkzx.yszx;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import cn.com.lanrerex.kkzx.base.widget.LoadingDialog;
import cn.com.lanrerex.kkzx.yszx.model.ConsultCategoryResult;
import cn.com.lanrerex.kkzx.yszx.parser.BaseResponseHandler;
import cn.com.lanrerex.kkzx.yszx.parser.ResponseEntity;
import cn.com.lanrerex.kkzx.base.common.ToastUtils;

import org.json.JSONArray;
import org.json.JSONException;

class ConsultCategoryCallback extends BaseResponseHandler<ConsultCategoryResult> {

    private final Activity activity;
    private LoadingDialog progressDialog;
    private final String hospitalCode;
    private final String doctorCode;
    private final int requestCode;

    ConsultCategoryCallback(String dataKey, Class<ConsultCategoryResult> clazz, Activity activity, String hospitalCode, String doctorCode, int requestCode) {
        super(dataKey, clazz);
        this.activity = activity;
        this.hospitalCode = hospitalCode;
        this.doctorCode = doctorCode;
        this.requestCode = requestCode;
    }

    @Override
    public void onStart() {
        progressDialog = new LoadingDialog(activity);
        progressDialog.show();
    }

    @Override
    public void onResult(ResponseEntity<ConsultCategoryResult> data) {
        if (!activity.isFinishing()) {
            progressDialog.dismiss();
        }
        if (TextUtils.isEmpty(data.data.DDBH)) {
            // Only the exact value "N" means the service is not enabled, as the toast says; any
            // other value, including null, goes on to the chooser.
            if ("N".equals(data.data.SFTGTWZXFW)) {
                ToastUtils.showToast(activity, "医生未开通图文咨询服务");
            }
            else {
                Intent intent = new Intent(activity, ChooseConsultCategoryActivity.class);
                intent.putExtra("HYBH", hospitalCode);
                intent.putExtra("YSBH", doctorCode);
                // The whole result travels to the chooser under its class name as the extra key.
                intent.putExtra(ConsultCategoryResult.class.getName(), data.data);
                activity.startActivityForResult(intent, requestCode);
            }
        }
        else {
            Intent intent = new Intent(activity, ChatActivity.class);
            intent.putExtra("EXTRA_DDBH", data.data.DDBH);
            intent.putExtra("EXTRA_YSBH", data.data.YSBH);
            activity.startActivity(intent);
        }
    }

    @Override
    public void onMessage(String message) {
        if (!activity.isFinishing()) {
            progressDialog.dismiss();
        }
        ToastUtils.showToast(activity, message);
    }

    @Override
    protected String extractResult(JSONArray arr, String key) throws JSONException {
        // Takes the first object of the array regardless of the key; an empty array makes
        // getJSONObject throw JSONException.
        return arr.getJSONObject(0).toString();
    }
}
