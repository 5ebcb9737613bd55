/*
 * Static entry points that start the doctor consultation network requests. The asynchronous
 * methods send a request through ApiClient and leave the reply to a matching callback class in
 * this package; the ones that update an activity hold it only through a WeakReference.
 * fetchDoctorList and fetchPhoneConsultRecords instead wait for the reply and return the parsed
 * result. No state is kept between calls.
 */
package cn.com.lanrerex.kkzx.yszx.utils;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.lanrerex.kkzx.base.common.DebugLog;
import cn.com.lanrerex.kkzx.base.util.AppFacade;
import cn.com.lanrerex.kkzx.yszx.ChatActivity;
import cn.com.lanrerex.kkzx.yszx.CommentActivity;
import cn.com.lanrerex.kkzx.yszx.CommentListActivity;
import cn.com.lanrerex.kkzx.yszx.ConsultDoctorListActivity;
import cn.com.lanrerex.kkzx.yszx.DoctorInfoNewActivity;
import cn.com.lanrerex.kkzx.yszx.R;
import cn.com.lanrerex.kkzx.yszx.model.DoctorDetailInfoModel;
import cn.com.lanrerex.kkzx.yszx.model.DoctorListModel;
import cn.com.lanrerex.kkzx.yszx.model.PhoneConsultRecordResult;
import cn.com.lanrerex.kkzx.yszx.model.TWZXDetailResult;
import cn.com.lanrerex.kkzx.yszx.parser.ApiClient;
import cn.com.lanrerex.kkzx.yszx.parser.DataParser;
import cn.com.lanrerex.kkzx.yszx.parser.RequestHelper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;

public class ConsultRequests {

    private ConsultRequests() {
    }

    /**
     * Defaults isFirst to true, so the callback receives true as its refresh flag.
     */
    public static void loadConsultDoctorList(ConsultDoctorListActivity activity, String url, String firstParam, String secondParam, String thirdParam) {
        loadConsultDoctorList(activity, url, firstParam, secondParam, thirdParam, true);
    }

    /**
     * isFirst becomes ConsultDoctorListCallback's refresh flag, which is forwarded to showDoctors
     * together with the parsed list.
     */
    public static void loadConsultDoctorList(ConsultDoctorListActivity activity, String url, String firstParam, String secondParam, String thirdParam, boolean isFirst) {
        //初始化拨打电话
        String recordNew = RequestHelper.fillParams(url, new Object[]{firstParam, secondParam, thirdParam});
        logRequest("initPhoneConsultEvent url=" + recordNew);
        // The weak reference lets the activity be collected if it closes before the reply arrives;
        // the callback then drops the result.
        WeakReference weakReference = new WeakReference(activity);
        ApiClient.getHttpUtils().send(com.lidroid.xutils.http.client.HttpRequest.HttpMethod.GET, recordNew, new ConsultDoctorListCallback(weakReference, isFirst));
    }

    /**
     * Builds the URL the same way as loadConsultDoctorList, but the reply goes to
     * ConsultDoctorListSimpleCallback, which appends doctors and shows no error toast.
     */
    public static void loadConsultDoctorListAll(ConsultDoctorListActivity activity, String url, String firstParam, String secondParam, String thirdParam) {
        //初始化拨打电话
        String recordNew = RequestHelper.fillParams(url, new Object[]{firstParam, secondParam, thirdParam});
        logRequest("initPhoneConsultEvent url=" + recordNew);
        WeakReference weakReference = new WeakReference(activity);
        ApiClient.getHttpUtils().send(com.lidroid.xutils.http.client.HttpRequest.HttpMethod.GET, recordNew, new ConsultDoctorListSimpleCallback(weakReference));
    }

    /**
     * Returns the result directly instead of through a callback, so the caller waits for
     * AppFacade.getWebString. The result is null when that call returns null or the body fails to
     * parse.
     */
    public static List<DoctorListModel> fetchDoctorList(String url, String firstParam, String secondParam) {
        List<DoctorListModel> result = null;
        String returnMsg = AppFacade.getWebString(RequestHelper.buildRecordCountUrl(url, firstParam, secondParam));
        if (returnMsg != null) {
            try {
                result = DataParser.parseDoctorListOrNull(returnMsg);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * oldFavState is the state before the toggle: DoctorFavoriteCallback treats "0" as not yet
     * favorited and, on a "0" reply status, switches the icon, label and doctor model to the
     * opposite state.
     */
    public static void toggleFavoriteDoctor(View v, String tag, String oldFavState, DoctorDetailInfoModel doctorDetailInfoModel, String url) {
        //设置当前页面收藏图标状态
        ImageView doctor_right_favorite_imgv = (ImageView) v.findViewById(R.id.doctor_right_favorite_imgv);
        TextView doctor_right_favorite_tv = (TextView) v.findViewById(R.id.doctor_right_favorite_tv);
        final String finalOldState = oldFavState;
        // The label text is captured before sending so the failure callback can put it back.
        final String result = doctor_right_favorite_tv.getText().toString();
        ApiClient.getHttpUtils().send(com.lidroid.xutils.http.client.HttpRequest.HttpMethod.GET, url, new DoctorFavoriteCallback(finalOldState, doctor_right_favorite_imgv, doctor_right_favorite_tv, doctorDetailInfoModel, result));
    }

    public static void loadDoctorInfo(DoctorInfoNewActivity activity, String url) {
        WeakReference weakReference = new WeakReference(activity);
        ApiClient.getHttpUtils().send(com.lidroid.xutils.http.client.HttpRequest.HttpMethod.GET, url, new DoctorInfoCallback(weakReference));
        logRequest("initDoctorInfoEvent url=" + url);
    }

    /**
     * The reply is handled by TWZXDetailRequest, which shows and dismisses the chat activity's
     * dialog and stores the parsed TWZXDetailResult on it.
     */
    public static void loadTWZXDetail(ChatActivity chatActivity, String businessID, String sendID) {
        String url = RequestHelper.buildConsultDetailUrl(businessID, sendID);
        logRequest("YSZX_GetTWZXDetail url = " + url);
        Class<TWZXDetailResult> clazz = TWZXDetailResult.class;
        WeakReference activityRef = new WeakReference(chatActivity);
        ApiClient.get(url, new TWZXDetailRequest("", clazz, activityRef));
    }

    /**
     * An empty or null url returns null without any request. Otherwise url is encrypted by
     * ReflectHelper.encryptAes with the second argument "DHZXList" and posted as the single form
     * field ParamList to ApiClient.serviceListUrl. The reply is parsed only when it is neither
     * null nor empty.
     */
    public static PhoneConsultRecordResult fetchPhoneConsultRecords(String url) {
        PhoneConsultRecordResult result = null;
        if (!TextUtils.isEmpty(url)) {
            List list = new ArrayList();
            String encryAes = ReflectHelper.encryptAes(url, "DHZXList");
            list.add(new BasicNameValuePair("ParamList", encryAes));
            String returnMsg = AppFacade.postNameValuePair(ApiClient.serviceListUrl, list);
            if (returnMsg != null && !"".equals(returnMsg)) {
                result = DataParser.parsePhoneConsultRecords(returnMsg);
            }
        }
        return result;
    }

    private static void logRequest(String logInfo) {
        DebugLog.logDebug(ConsultRequests.class.getSimpleName() + ":" + logInfo);
    }

    public static void submitComment(CommentActivity commentActivity, Dialog progressDialog, String url) {
        WeakReference weakReference = new WeakReference(commentActivity);
        // CommentSubmitCallback2 dismisses the given dialog on both success and failure, and may
        // finish commentActivity.
        ApiClient.getHttpUtils().send(com.lidroid.xutils.http.client.HttpRequest.HttpMethod.GET, url, new CommentSubmitCallback2(progressDialog, weakReference));
    }

    /**
     * Refresh and load-more send the same kind of GET and differ only in their callback:
     * CommentListRefreshCallback replaces the shown comments, and CommentListLoadMoreCallback
     * appends them.
     */
    public static void loadCommentListRefresh(CommentListActivity commentListActivity, String url, com.handmark.pulltorefresh.library.PullToRefreshBase<ListView> pullToRefreshView) {
        WeakReference weakReference = new WeakReference(commentListActivity);
        ApiClient.getHttpUtils().send(com.lidroid.xutils.http.client.HttpRequest.HttpMethod.GET, url, new CommentListRefreshCallback(pullToRefreshView, weakReference));
    }

    public static void loadCommentListMore(CommentListActivity commentListActivity, String url, com.handmark.pulltorefresh.library.PullToRefreshBase<ListView> pullToRefreshView) {
        WeakReference weakReference = new WeakReference(commentListActivity);
        ApiClient.getHttpUtils().send(com.lidroid.xutils.http.client.HttpRequest.HttpMethod.GET, url, new CommentListLoadMoreCallback(pullToRefreshView, weakReference));
    }

    /**
     * The listener receives the unread count as a string, "0" when the reply is empty or cannot be
     * parsed, and is not called at all if the request fails.
     */
    public static void requestUnreadNum(String url, Invoker listener) {
        Logger.infoWithTag("yszx-http", "requestUnreadNum-->" + url);
        ApiClient.getHttpUtils().send(com.lidroid.xutils.http.client.HttpRequest.HttpMethod.GET, url, new UnreadNumCallback(listener));

    }

}
