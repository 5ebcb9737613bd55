/*
 * Starts consult list loads and deletions for the consult fragments. Deletion and the phone and
 * TWZX record lists run as AsyncTasks: doInBackground calls helpers that return their result
 * directly, and onPostExecute hands the result to the fragment. The fragment is held through a
 * WeakReference, so one that has been collected is skipped rather than kept alive. The list for
 * TextImageConsultFragment2 goes through ApiClient.get with ChatHistoryCallback instead. Each
 * starter first checks ReflectHelper.isNetworkNotEnable and starts nothing when it returns true.
 */
package cn.com.lanrerex.kkzx.yszx.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import cn.com.lanrerex.kkzx.base.common.DebugLog;
import cn.com.lanrerex.kkzx.base.util.AppFacade;
import cn.com.lanrerex.kkzx.yszx.ChatActivity;
import cn.com.lanrerex.kkzx.yszx.consult.PhoneConsultFragment;
import cn.com.lanrerex.kkzx.yszx.consult.TextImageConsultFragment;
import cn.com.lanrerex.kkzx.yszx.consult.TextImageConsultFragment2;
import cn.com.lanrerex.kkzx.yszx.model.ChatHistoryModel;
import cn.com.lanrerex.kkzx.yszx.model.ChatHistoryTextImageModel;
import cn.com.lanrerex.kkzx.yszx.model.DeleteZixunInfoResult;
import cn.com.lanrerex.kkzx.yszx.model.PhoneConsultRecordResult;
import cn.com.lanrerex.kkzx.yszx.parser.ApiClient;
import cn.com.lanrerex.kkzx.yszx.parser.DataParser;
import cn.com.lanrerex.kkzx.yszx.parser.RequestHelper;

import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class ConsultApi {

    private ConsultApi() {
    }

    /**
     * All three deleteConsultAsync overloads start the same DeleteConsultTask. isFree and the
     * fragment's runtime type together decide which onDeleteResult is called when the task
     * finishes.
     */
    public static void deleteConsultAsync(PhoneConsultFragment callback, String consultId, String consultType,
            boolean isFree) {
        if (!ReflectHelper.isNetworkNotEnable(ReflectHelper.getAppInstance())) {
            new DeleteConsultTask(callback, consultId, consultType, isFree).execute();
        }
    }

    /**
     * Deletes one consult off the main thread. execute() is called without arguments; the consult
     * id and type come from the fields set in the constructor.
     */
    private static class DeleteConsultTask extends AsyncTask<String, Void, DeleteZixunInfoResult> {
        String consultId;
        String consultType;
        boolean isFree;
        /**
         * Held weakly so a fragment destroyed before the delete returns is not retained; its type
         * is checked with instanceof when the result arrives.
         */
        WeakReference<Fragment> callbackF;

        @Override
        protected DeleteZixunInfoResult doInBackground(String... params) {
            return deleteConsultInBackground(params);
        }

        @Override
        protected void onPostExecute(DeleteZixunInfoResult result) {
            dispatchDeleteResult(result);
        }

        public DeleteConsultTask(Fragment callback, String consultId, String consultType, boolean isFree) {
            this.consultId = consultId;
            this.consultType = consultType;
            this.isFree = isFree;
            callbackF = new WeakReference<Fragment>(callback);
        }

        /**
         * Any exception from the request or parsing is printed and turned into a null result,
         * which dispatchDeleteResult ignores. An empty or null consultId also yields null, because
         * deleteZixunInfo sends nothing in that case.
         */
        protected DeleteZixunInfoResult deleteConsultInBackground(String... params) {
            DeleteZixunInfoResult result = null;
            JSONObject obj = new JSONObject();
            try {
                obj.put("ZXBH", consultId != null ? consultId : "");
                obj.put("ZXLB", consultType);
                result = ConsultApi.deleteZixunInfo(consultId, consultType);
            } catch (Exception e) {
                e.printStackTrace();
                result = null;
            }
            return result;

        }

        /**
         * A free delete reaches TextImageConsultFragment2 or TextImageConsultFragment, and a
         * delete with isFree false reaches PhoneConsultFragment. Any other combination, a null
         * result or a collected fragment leads to no call.
         */
        protected void dispatchDeleteResult(DeleteZixunInfoResult result) {
            super.onPostExecute(result);
            if (result != null && callbackF.get() != null) {
                if (callbackF.get() instanceof TextImageConsultFragment2 && isFree) {
                    ((TextImageConsultFragment2) callbackF.get()).onDeleteResult(result);
                }

                if (callbackF.get() instanceof PhoneConsultFragment && !isFree) {
                    ((PhoneConsultFragment) callbackF.get()).onDeleteResult(result);
                }

                if (callbackF.get() instanceof TextImageConsultFragment && isFree) {
                    ((TextImageConsultFragment) callbackF.get()).onDeleteResult(result);
                }
            }
        }
    }

    /**
     * Loads one page of phone consult records; this starter uses the two-argument
     * isNetworkNotEnable overload with false.
     */
    public static void loadPhoneConsultRecords(PhoneConsultFragment callback, int pageIndex) {
        if (!ReflectHelper.isNetworkNotEnable(ReflectHelper.getAppInstance(), false)) {
            new PhoneConsultRecordTask(callback, pageIndex).execute();
        }
    }

    private static class PhoneConsultRecordTask extends AsyncTask<String, Void, PhoneConsultRecordResult> {

        String userId;
        int pageIndex;

        /**
         * Fixed page size sent as PageSize in the request JSON.
         */
        int pageSize = 10;

        WeakReference<PhoneConsultFragment> callbackF;

        @Override
        protected PhoneConsultRecordResult doInBackground(String... params) {
            return loadPhoneConsultInBackground(params);
        }

        @Override
        protected void onPostExecute(PhoneConsultRecordResult result) {
            dispatchPhoneConsultResult(result);
        }

        public PhoneConsultRecordTask(PhoneConsultFragment callback, int pageIndex) {
            this.pageIndex = pageIndex;
            this.callbackF = new WeakReference<PhoneConsultFragment>(callback);
        }

        /**
         * Builds the HYBH/PageIndex/PageSize JSON for the current user and gets the result from
         * ConsultRequests on this background thread.
         */
        protected PhoneConsultRecordResult loadPhoneConsultInBackground(String... params) {
            PhoneConsultRecordResult result = null;
            userId = ConsultApi.getCurrentHybh();
            result = ConsultRequests.fetchPhoneConsultRecords(ConsultApi.buildPageRequestJson(userId, pageIndex,
                    pageSize));
            return result;
        }

        /**
         * A null result and an empty listModel both show the empty state; only a non-empty list is
         * passed to onRecordsLoaded. Either call is skipped if the fragment has been collected.
         */
        protected void dispatchPhoneConsultResult(PhoneConsultRecordResult result) {
            super.onPostExecute(result);
            if (result != null && result.listModel.size() > 0) {
                if (callbackF.get() != null) {
                    callbackF.get().onRecordsLoaded(result.listModel);
                }
            } else {
                if (callbackF.get() != null) {
                    callbackF.get().showEmptyState();
                }
            }
        }
    }

    public static void deleteConsultAsync(TextImageConsultFragment callback, String consultId, String consultType,
            boolean isFree) {
        if (!ReflectHelper.isNetworkNotEnable(ReflectHelper.getAppInstance())) {
            new DeleteConsultTask(callback, consultId, consultType, isFree).execute();
        }
    }

    /**
     * Loads one page of TWZX history for TextImageConsultFragment through ChatHistoryLoadTask.
     */
    public static void loadFreeConsultRecords(TextImageConsultFragment callback, int pageIndex) {
        if (!ReflectHelper.isNetworkNotEnable(ReflectHelper.getAppInstance())) {
            new ChatHistoryLoadTask(callback, pageIndex).execute();
        }
    }

    private static class ChatHistoryLoadTask extends AsyncTask<String, Void, ArrayList<ChatHistoryModel>> {

        String userId;
        int pageIndex;

        int pageSize = 10;

        /**
         * Sent as SFJS by buildPageRequestJsonWithFlag; with pageSize this fixes the request to 10
         * items and SFJS 0.
         */
        int sfjsFlag = 0;

        WeakReference<TextImageConsultFragment> callbackF;

        @Override
        protected ArrayList<ChatHistoryModel> doInBackground(String... params) {
            return loadChatHistoryInBackground(params);
        }

        @Override
        protected void onPostExecute(ArrayList<ChatHistoryModel> result) {
            dispatchChatHistoryResult(result);
        }

        public ChatHistoryLoadTask(TextImageConsultFragment callback, int pageIndex) {
            this.pageIndex = pageIndex;
            this.callbackF = new WeakReference<TextImageConsultFragment>(callback);
        }

        /**
         * Builds the request JSON and posts it through fetchTwzxList. Exceptions, including a
         * JSONException from parsing, are printed and give null.
         */
        protected ArrayList<ChatHistoryModel> loadChatHistoryInBackground(String... params) {
            ArrayList<ChatHistoryModel> result = null;
            try {
                userId = ConsultApi.getCurrentHybh();
                String requestJson = ConsultApi.buildPageRequestJsonWithFlag(userId, pageIndex, pageSize, sfjsFlag);
                result = ConsultApi.fetchTwzxList(requestJson);
            } catch (Exception e) {
                e.printStackTrace();
                result = null;
            }
            return result;
        }

        /**
         * Null and empty results both end in onRefreshComplete without data; only a non-empty list
         * goes to onListLoaded.
         */
        protected void dispatchChatHistoryResult(ArrayList<ChatHistoryModel> result) {
            super.onPostExecute(result);
            if (result != null && result.size() > 0) {
                if (callbackF.get() != null) {
                    callbackF.get().onListLoaded(result);
                }
            } else {
                if (callbackF.get() != null) {
                    callbackF.get().onRefreshComplete();
                }
            }
        }
    }

    /**
     * Builds the consult detail URL from model.getDQYS() and the current user id and sends it.
     * FreeConsultRecordCallback only logs the response, so nothing reaches the caller. If building
     * the URL throws, the error is printed and no request is sent.
     */
    public static void queryChatHistory(ChatHistoryModel model) {
        try {
            String zxbh = model.getDQYS();
            String hybh = getCurrentHybh();
            String url = RequestHelper.buildDoctorConsultDetailUrl(zxbh, hybh);
            ApiClient.getHttpUtils().send(com.lidroid.xutils.http.client.HttpRequest.HttpMethod.GET, url, new FreeConsultRecordCallback());
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Package-private logger used by FreeConsultRecordCallback; each line is prefixed with
     * ConsultApi and a colon.
     */
    static void logMessage(String text) {
        DebugLog.logDebug(ConsultApi.class.getSimpleName() + ":" + text);
    }

    public static void deleteConsultAsync(TextImageConsultFragment2 callback, String consultId, String consultType,
            boolean isFree) {
        if (!ReflectHelper.isNetworkNotEnable(ReflectHelper.getAppInstance())) {
            new DeleteConsultTask(callback, consultId, consultType, isFree).execute();
        }
    }

    /**
     * Requests one page of 10 items of the user's consult list and parses it with
     * ChatHistoryCallback, whose TypeToken describes List<ChatHistoryTextImageModel>. The
     * callback's weak reference delivers the list to callback. pageIndex is sent as its decimal
     * string, so 3 becomes "3"; the result key passed is the empty string.
     */
    public static void loadTextImageConsultList(Activity activity, TextImageConsultFragment2 callback, int pageIndex) {
        if (!ReflectHelper.isNetworkNotEnable(ReflectHelper.getAppInstance())) {
            WeakReference<TextImageConsultFragment2> weakCallback = new WeakReference<TextImageConsultFragment2>(
                    callback);
            ApiClient.get(RequestHelper.buildMyConsultListUrl(getCurrentHybh(), pageIndex + "", "10"),
                    new ChatHistoryCallback("", new ChatHistoryTypeToken().getType(), weakCallback));
        }
    }

    /**
     * Opens ChatActivity for one consult, passing its YSBH and DDBH as EXTRA_YSBH and EXTRA_DDBH;
     * a null model opens nothing.
     */
    public static void openChatActivity(Activity activity, ChatHistoryTextImageModel model) {
        if (model != null) {
            Intent intent = new Intent(activity, ChatActivity.class);
            intent.putExtra("EXTRA_YSBH", model.YSBH);
            intent.putExtra("EXTRA_DDBH", model.DDBH);
            activity.startActivity(intent);
        }

    }

    /**
     * Serialises the paging request. For example, user null, page 1 and size 10 give HYBH "",
     * PageIndex 1 and PageSize 10. A null userId is sent as an empty string rather than omitted.
     * If serialising fails, the method returns null.
     */
    public static String buildPageRequestJson(String userId, int pageIndex, int pageSize) {
        String result = null;
        JSONObject obj = new JSONObject();
        try {
            obj.put("HYBH", userId == null ? "" : userId);
            obj.put("PageIndex", pageIndex);
            obj.put("PageSize", pageSize);
            result = obj.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Returns only after the POST completes, which is why ChatHistoryLoadTask calls it from
     * doInBackground. The request JSON is passed through ReflectHelper.encryptAes with
     * "GetTWZXList" and posted to ApiClient.twzxListUrl as the single form field ParamList. A null
     * or empty requestJson returns null without any request, and so does a null or empty response.
     * Otherwise DataParser.parseConsultHistory builds the list and may throw JSONException.
     */
    public static ArrayList<ChatHistoryModel> fetchTwzxList(String requestJson) throws JSONException {
        ArrayList<ChatHistoryModel> result = null;
        if (!TextUtils.isEmpty(requestJson)) {
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            String json = ReflectHelper.encryptAes(requestJson, "GetTWZXList");
            NameValuePair param = new BasicNameValuePair("ParamList", json);
            params.add(param);
            String response = AppFacade.postNameValuePair(ApiClient.twzxListUrl, params);
            if (response != null && !"".equals(response)) {
                result = DataParser.parseConsultHistory(response);
            } else {
                result = null;
            }
        }
        return result;
    }

    /**
     * Fetches the web string through AppFacade.getWebString and parses it with
     * DataParser.parseChatRecords; a null or empty string yields null.
     */
    public ArrayList<ChatHistoryModel> parseChatHistoryResponse(String responseString) throws JSONException {
        ArrayList<ChatHistoryModel> result = null;
        String json = AppFacade.getWebString(responseString);
        if (json != null && !"".equals(json)) {
            result = DataParser.parseChatRecords(json);
        } else {
            result = null;
        }
        return result;

    }

    /**
     * Same as buildPageRequestJson, plus SFJS set to sfjs and BBH fixed to "v2";
     * ChatHistoryLoadTask passes SFJS 0.
     */
    public static String buildPageRequestJsonWithFlag(String userId, int pageIndex, int pageSize, int sfjs) {
        String result = null;
        JSONObject obj = new JSONObject();
        try {
            obj.put("HYBH", userId == null ? "" : userId);
            obj.put("PageIndex", pageIndex);
            obj.put("PageSize", pageSize);
            obj.put("SFJS", sfjs);
            obj.put("BBH", "v2");
            result = obj.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Returns only after posting ZXBH and ZXLB as form fields to ApiClient.consultTypeUrl. An
     * empty or null consultId returns null without a request, and a null or empty response also
     * gives null. consultType is sent as given.
     */
    public static DeleteZixunInfoResult deleteZixunInfo(String consultId, String consultType) throws JSONException {
        DeleteZixunInfoResult result = null;
        if (!TextUtils.isEmpty(consultId)) {
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            NameValuePair param = new BasicNameValuePair("ZXBH", consultId);
            NameValuePair param2 = new BasicNameValuePair("ZXLB", consultType);
            params.add(param);
            params.add(param2);
            String response = AppFacade.postNameValuePair(ApiClient.consultTypeUrl, params);
            if (response != null && !"".equals(response)) {
                result = DataParser.parseDeleteResult(response);
            } else {
                result = null;
            }
        }
        return result;
    }

    /**
     * Supplies the HYBH user id for the list and detail requests of this class from the first
     * element of ReflectHelper.getBasicInfo().
     */
    public static String getCurrentHybh() {
        String[] basicInfo = ReflectHelper.getBasicInfo();
        return basicInfo[0];
    }

}
