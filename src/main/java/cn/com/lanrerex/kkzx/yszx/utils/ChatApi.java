/*
 * Static entry points that build a request URL or multipart body, send it through the shared
 * xUtils HttpUtils from ApiClient.getHttpUtils(), and hand the response to a callback object that
 * updates the screen that started it. Most methods wrap the calling activity in a WeakReference
 * before giving it to the callback, so a pending request does not keep a destroyed activity alive;
 * sendRequestWithDialog passes the activity directly. The list-loading methods read the static
 * ConsultHelper.chatTarget when building their URL. ChatProgressCallback and FreeChatAskCallback
 * overwrite that value from server responses, so whichever response arrives last sets the target
 * for later URLs.
 */
package cn.com.lanrerex.kkzx.yszx.utils;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.lanrerex.kkzx.base.common.DebugLog;
import cn.com.lanrerex.kkzx.yszx.CommentActivity;
import cn.com.lanrerex.kkzx.yszx.FreeChatActivity;
import cn.com.lanrerex.kkzx.yszx.model.ChatMsgModel;
import cn.com.lanrerex.kkzx.yszx.model.PhoneConsultListModel;
import cn.com.lanrerex.kkzx.yszx.parser.ApiClient;
import cn.com.lanrerex.kkzx.yszx.parser.RequestHelper;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;

import org.json.JSONException;

public class ChatApi {

    /**
     * Private constructor: the class holds only static methods and is never instantiated.
     */
    private ChatApi() {
    }

    /**
     * Fetches the consult list for the current user and lets FreeChatAskCallback decide which
     * screen to open next, based on whether any messages come back.
     */
    public static void sendRequestWithDialog(Activity activity, String zxlb, String currentPage, String consultId,
            Dialog dialog) {
        // Starts as the empty string so the variable is definitely assigned for the send call even
        // when the builder below throws; the exception is only printed.
        String url = "";
        try {
            String userId = ConsultHelper.getUserId();
            url = RequestHelper.buildDoctorConsultListUrl(currentPage, consultId, ConsultHelper.chatTarget, zxlb,
                    userId);
            ChatApi.logRequest("request url=" + url);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The dialog and activity go to the callback as strong references; the callback dismisses
        // the dialog on both success and failure.
        ApiClient.getHttpUtils().send(com.lidroid.xutils.http.client.HttpRequest.HttpMethod.GET, url, new FreeChatAskCallback(dialog, activity));
    }

    /**
     * The upload runs on a new PhotoUploadThread rather than through HttpUtils; the invoker is
     * handed to the thread unchanged.
     */
    public static void startUploadThread(Activity activity, String apiUrl, com.lidroid.xutils.http.RequestParams params,
            String consultId, Dialog dialog, Invoker invoker) {
        new PhotoUploadThread(apiUrl, params, consultId, dialog, activity, invoker).start();
    }

    /**
     * Loads the message history of one free chat; ChatHistoryLoadCallback receives the dialog and
     * a weak handle to the activity.
     */
    public static void sendFreeChatRequest(FreeChatActivity activity, String zxlb, String currentPage, String consultId,
            Dialog dialog) {
        String url = "";
        try {
            String userId = ConsultHelper.getUserId();
            url = RequestHelper.buildDoctorConsultListUrl(zxlb, currentPage, ConsultHelper.chatTarget, consultId,
                    userId);
            ChatApi.logRequest("request url=" + url);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Only a WeakReference reaches the callback, so the activity can still be garbage
        // collected while the request is pending.
        WeakReference<FreeChatActivity> reference = new WeakReference<FreeChatActivity>(activity);
        ApiClient.getHttpUtils()
                .send(com.lidroid.xutils.http.client.HttpRequest.HttpMethod.GET, url, new ChatHistoryLoadCallback(dialog, reference));
    }

    /**
     * Pull-to-refresh variant: the refresh view goes to ChatRefreshCallback together with the weak
     * activity handle.
     */
    public static void loadFreeChatList(FreeChatActivity activity, String currentPage, String pageSize, String consultId,
            com.handmark.pulltorefresh.library.PullToRefreshBase<ListView> refreshListView) {
        String url = "";
        try {
            String userId = ConsultHelper.getUserId();
            url = RequestHelper.buildDoctorConsultListUrl(currentPage, pageSize, ConsultHelper.chatTarget, consultId,
                    userId);
            ChatApi.logRequest("request url=" + url);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        WeakReference<FreeChatActivity> reference = new WeakReference<FreeChatActivity>(activity);
        ApiClient
                .getHttpUtils()
                .send(com.lidroid.xutils.http.client.HttpRequest.HttpMethod.GET, url, new ChatRefreshCallback(refreshListView, reference));

    }

    /**
     * Same as loadFreeChatList, but with the literal "1" as the first URL argument and results
     * handled by ChatPageLoadCallback.
     */
    public static void loadFreeChatListByType(FreeChatActivity activity, String currentPage, String consultId,
            com.handmark.pulltorefresh.library.PullToRefreshBase<ListView> refreshListView) {
        String url = "";
        try {
            String userId = ConsultHelper.getUserId();
            url = RequestHelper.buildDoctorConsultListUrl("1", currentPage,
                    ConsultHelper.chatTarget, consultId, userId);
            ChatApi.logRequest("request url=" + url);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        WeakReference<FreeChatActivity> reference = new WeakReference<FreeChatActivity>(activity);
        ApiClient.getHttpUtils()
                .send(com.lidroid.xutils.http.client.HttpRequest.HttpMethod.GET, url, new ChatPageLoadCallback(refreshListView, reference));
    }

    /**
     * Puts a consult action button into a busy state before the request. Its current label is
     * saved, the processing text is shown, and the button is disabled so it cannot be pressed
     * again while the request runs. The saved label, id and model go to FavoriteToggleCallback.
     */
    public static void markConsultProcessing(View action, String mode, String id, PhoneConsultListModel model,
            String markUrl) {
        // action must be a TextView; any other View throws ClassCastException here, before any
        // request is sent.
        TextView tv = (TextView) action;
        String lastState = tv.getText().toString();
        tv.setText("处理中");
        tv.setEnabled(false);
        ApiClient.getHttpUtils().send(com.lidroid.xutils.http.client.HttpRequest.HttpMethod.GET, markUrl,
                new FavoriteToggleCallback(tv, id, model, lastState));
    }

    /**
     * Sends an already built comment URL; CommentSubmitCallback receives the progress dialog and a
     * weak handle to the activity.
     */
    public static void submitComment(CommentActivity activity, Dialog progressDialog, String commentUrl) {
        WeakReference<CommentActivity> reference = new WeakReference(activity);
        ApiClient
                .getHttpUtils()
                .send(com.lidroid.xutils.http.client.HttpRequest.HttpMethod.GET, commentUrl, new CommentSubmitCallback(progressDialog, reference));
    }

    /**
     * Sends a prebuilt action URL; ConsultCloseCallback receives the dialog, a weak activity
     * handle and the pressed view.
     */
    public static void submitFreeChatAction(FreeChatActivity activity, View action, String url, Dialog dialog) {
        WeakReference<FreeChatActivity> reference = new WeakReference(activity);
        ApiClient.getHttpUtils().send(com.lidroid.xutils.http.client.HttpRequest.HttpMethod.GET, url,
                new ConsultCloseCallback(dialog, reference, action));
    }

    /**
     * Sends a chat message URL; ChatMessageSendCallback receives requestMsg, the local message
     * model, together with the weak activity handle.
     */
    public static void loadChatMessage(FreeChatActivity activity, String url, ChatMsgModel requestMsg) {
        WeakReference<FreeChatActivity> reference = new WeakReference(activity);
        ApiClient.getHttpUtils().send(com.lidroid.xutils.http.client.HttpRequest.HttpMethod.GET, url,
                new ChatMessageSendCallback(requestMsg, reference));
    }

    /**
     * Uploads a photo as the multipart body part named file to the given URL. ChatProgressCallback
     * reports progress into model. On success it replaces ConsultHelper.chatTarget with the chat
     * id parsed from the response, and later list requests use that id.
     */
    public static void uploadPhotoForFirstAsk(FreeChatActivity activity, String filePath, String url, ChatMsgModel model) {
        File file = new File(filePath);
        com.lidroid.xutils.http.RequestParams params = new com.lidroid.xutils.http.RequestParams();
        params.addBodyParameter("file", file);
        ChatApi.logRequest(String.format("requestPostPhotoForFirstAsk url=%s", url));
        WeakReference<FreeChatActivity> reference = new WeakReference<FreeChatActivity>(activity);
        ApiClient.getHttpUtils().send(com.lidroid.xutils.http.client.HttpRequest.HttpMethod.POST, url, params,
                new ChatProgressCallback(model, reference));
    }

    /**
     * Uploads a photo for an existing consult to ApiClient.consultSubjectUrl, with ZXBH and file
     * as body parts. PhotoUploadCallback also receives the File and zxbh. After a successful
     * upload it uses them to rename the local file to a name built from the user id, zxbh and the
     * server's reply.
     */
    public static void uploadPhotoForConsult(FreeChatActivity activity, String filePath, String zxbh, ChatMsgModel model) {
        File file = new File(filePath);
        com.lidroid.xutils.http.RequestParams params = new com.lidroid.xutils.http.RequestParams();
        params.addBodyParameter("ZXBH", zxbh);
        params.addBodyParameter("file", file);
        WeakReference<FreeChatActivity> reference = new WeakReference<FreeChatActivity>(activity);
        ApiClient.getHttpUtils().send(com.lidroid.xutils.http.client.HttpRequest.HttpMethod.POST, ApiClient.consultSubjectUrl, params,
                new PhotoUploadCallback(model, reference, file, zxbh));
    }

    /**
     * Plain GET whose response handling is left to DecodedStringCallback, which wraps invoker.
     */
    public static void fetchWithCallback(String url, Invoker invoker) {
        ApiClient.getHttpUtils().send(com.lidroid.xutils.http.client.HttpRequest.HttpMethod.GET, url, new DecodedStringCallback(invoker));
    }

    /**
     * GET handled by TextViewCountCallback, which receives the target view and the isFavor flag.
     */
    public static void loadIntoTextView(String url, TextView textView, boolean isFavor) {
        ApiClient.getHttpUtils().send(com.lidroid.xutils.http.client.HttpRequest.HttpMethod.GET, url,
                new TextViewCountCallback(textView, isFavor));
    }

    /**
     * Package-private so the callback classes in this package can log through it; each line is
     * prefixed with ChatApi and a colon.
     */
    static void logRequest(String text) {
        DebugLog.logDebug(ChatApi.class.getSimpleName() + ":" + text);
    }

}
