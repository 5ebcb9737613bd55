/*
 * Background thread that submits a consult question with a synchronous POST and, when a photo path
 * is given, uploads that photo with a second synchronous POST. When no consult number is held yet,
 * the first response supplies one into ConsultHelper.chatTarget. A question without a photo then
 * opens the chat at once, while one with a photo opens it only after the upload reports status
 * "0". UI work is posted to the activity's main thread through runOnUiThread, and any HTTP, IO or
 * JSON failure dismisses the dialog and toasts a failure.
 */
package cn.com.lanrerex.kkzx.yszx.utils;

import cn.com.lanrerex.kkzx.base.common.ToastUtils;

import android.app.Activity;
import android.app.Dialog;

import cn.com.lanrerex.kkzx.yszx.parser.ApiClient;
import cn.com.lanrerex.kkzx.yszx.parser.DataParser;
import cn.com.lanrerex.kkzx.yszx.parser.DataParser2;

import java.io.File;
import java.io.IOException;

import org.apache.http.HttpStatus;
import org.json.JSONException;

class PhotoUploadThread extends Thread {
    private final Dialog dialog;
    private final Activity activity;
    private final com.lidroid.xutils.http.RequestParams params;
    private final String filePath;
    private final String url;
    private final Invoker callback;
    PhotoUploadThread(final String url, final com.lidroid.xutils.http.RequestParams params, final String filePath, final Dialog dialog, final Activity activity, final Invoker callback) {
        super();
        this.url = url;
        this.params = params;
        this.filePath = filePath;
        this.dialog = dialog;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void run() {
        super.run();
        try {
            com.lidroid.xutils.http.ResponseStream response = ApiClient.getHttpUtils().sendSync(com.lidroid.xutils.http.client.HttpRequest.HttpMethod.POST, url, params);
            int code = response.getStatusCode();
            String content = response.readString();
            switch (code) {
                case HttpStatus.SC_OK:
                    // Without a photo the dialog can close now; with one it stays up until the
                    // upload returns.
                    if ((null == filePath || filePath.equals("")) && null != dialog)
                        dialog.dismiss();
                    // The chat is opened here only for a new consult without a photo; an existing
                    // consult without a photo opens nothing from this thread.
                    if (null == ConsultHelper.chatTarget || ConsultHelper.chatTarget.equals("")) {
                        String[] consultId = new String[2];
                        ConsultHelper.chatTarget = DataParser.parseFirstConsultId(content, consultId);
                        if (null == filePath || filePath.equals("")) {
                            activity.runOnUiThread(new StartChatRunnable(this, callback, activity));
                        }
                    }
                    // Upload the attached photo for the consult
                    if (null != filePath && !filePath.equals("")) {
                        File file = new File(filePath);
                        // Shadows the params field, so the upload sends only the consult number
                        // and the file.
                        com.lidroid.xutils.http.RequestParams params = new com.lidroid.xutils.http.RequestParams();
                        params.addBodyParameter("ZXBH", ConsultHelper.chatTarget);
                        params.addBodyParameter("file", file);
                        com.lidroid.xutils.http.ResponseStream response2 = ApiClient.getHttpUtils().sendSync(com.lidroid.xutils.http.client.HttpRequest.HttpMethod.POST, ApiClient.consultSubjectUrl, params);
                        if (dialog != null)
                            dialog.dismiss();

                        switch (response2.getStatusCode()) {
                            case HttpStatus.SC_OK:
                                String result = response2.readString();
                                ChatApi.logRequest(String.format("requestPostPhoto onSuccess result=%s", result));
                                String[] strs = new String[3];
                                DataParser2.parseVideoLink(result, strs);
                                // Slot 0 holds the status and slot 2 a value used in the new file
                                // name; on "0" the local file is renamed through
                                // ConsultHelper.buildPhotoFileName with the user id and consult
                                // number.
                                if ("0".equals(strs[0])) {
                                    if (file.exists()) {
                                        file.renameTo(new File(file.getParent(), ConsultHelper.buildPhotoFileName(ConsultHelper.getUserId(), ConsultHelper.chatTarget, strs[2])));
                                    }
                                    activity.runOnUiThread(new ToastStartChatRunnable(this, callback, activity));
                                }
                                break;
                            default:
                                // A non-200 upload closes the stream and toasts a fixed message;
                                // the chat is not opened.
                                response2.close();
                                ToastUtils.showToast(ReflectHelper.getAppInstance(), "图片提交失败，请检查网络!");
                                break;
                        }

                    }
                    break;
                default:
                    // A non-200 answer to the question itself is handled the same way as an
                    // exception.
                    notifyFailure();
                    break;
            }
        } catch (com.lidroid.xutils.exception.HttpException e) {
            e.printStackTrace();
            notifyFailure();
        } catch (IOException e) {
            e.printStackTrace();
            notifyFailure();
        } catch (JSONException e) {
            e.printStackTrace();
            notifyFailure();
        }
    }

    /**
     * Dismisses the loading dialog and tells the user; a toast needs a looper, so it is shown from
     * the UI thread.
     */
    private void notifyFailure() {
        if (null != dialog)
            dialog.dismiss();
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtils.showToast(ReflectHelper.getAppInstance(), "提交失败，请检查网络!");
            }
        });
    }
}
