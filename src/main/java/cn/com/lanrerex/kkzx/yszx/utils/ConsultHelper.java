/*
 * Static helper for the doctor-consult screens: it builds request URLs through RequestHelper and
 * hands them to ChatApi or ConsultRequests. It shows confirmation dialogs whose buttons are the
 * listener classes in this package, and it opens the related activities. Static fields hold chat
 * state that several calls share, above all chatTarget. handleFreeChatIntent or sendConsultRequest
 * write chatTarget; sendFreeChatMessage, forwardFreeChatMessage, showBigPhoto and
 * EndConsultListener later read it. User identity is read on each call from the array returned by
 * ReflectHelper.getBasicInfo.
 */
package cn.com.lanrerex.kkzx.yszx.utils;

import cn.com.lanrerex.kkzx.base.common.ToastUtils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import cn.com.lanrerex.kkzx.base.common.DebugLog;
import cn.com.lanrerex.kkzx.base.util.HashUtil;
import cn.com.lanrerex.kkzx.yszx.ChatActivity;
import cn.com.lanrerex.kkzx.yszx.CommentActivity;
import cn.com.lanrerex.kkzx.yszx.CommentListActivity;
import cn.com.lanrerex.kkzx.yszx.ConsultDoctorListActivity;
import cn.com.lanrerex.kkzx.yszx.ConsultRecordActivity;
import cn.com.lanrerex.kkzx.yszx.DoctorInfoNewActivity;
import cn.com.lanrerex.kkzx.yszx.FreeChatActivity;
import cn.com.lanrerex.kkzx.yszx.consult.PhotoFragment;
import cn.com.lanrerex.kkzx.yszx.consult.SavedPhotoFragment;
import cn.com.lanrerex.kkzx.yszx.im.SDKCoreHelper;
import cn.com.lanrerex.kkzx.yszx.im.model.IMMessage;
import cn.com.lanrerex.kkzx.yszx.im.model.MsgType;
import cn.com.lanrerex.kkzx.yszx.model.ChatMsgModel;
import cn.com.lanrerex.kkzx.yszx.model.CommentNewModel;
import cn.com.lanrerex.kkzx.yszx.model.ConsultDoctorListRequest;
import cn.com.lanrerex.kkzx.yszx.model.DoctorDetailInfoModel;
import cn.com.lanrerex.kkzx.yszx.model.DoctorListModel;
import cn.com.lanrerex.kkzx.yszx.parser.ApiClient;
import cn.com.lanrerex.kkzx.yszx.parser.RequestHelper;

import com.yuntongxun.ecsdk.ECChatManager;
import com.yuntongxun.ecsdk.ECInitParams;

import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;

import org.json.JSONException;

/**
 * 医生咨询辅助工具类
 * 
 */
public class ConsultHelper {

	public static String reserved;

	/**
	 * Consult type written before the free-chat requests: "0" by loadConsultList and "0" or "1" by
	 * handleFreeChatIntent. It is then passed as the type argument to ChatApi.
	 */
	public static String chatType;
	
	/**
	 * Value of the "from" extra last read by handleFreeChatIntent; when it is null, that method
	 * stops before sending any request.
	 */
	public static String fromSource;

	/**
	 * Debug log with an empty tag; TextSendListener uses it to report a database save error.
	 */
	static void logMessage(String message) {
		Log.d("", message);
	}
	
	public static void handleFreeChatIntent(FreeChatActivity activity, Intent intent) {
		
		// This runs before the extras and network checks, so the display mode changes even when
		// the method returns early.
		FreeChatActivity.displayMode = 1;
		
		Bundle bundle = intent.getExtras();
		if(null == bundle) {
			return;
		}
		
		if(ReflectHelper.isNetworkNotEnable(activity)){
			return;
		}
		
		// A missing target is replaced by an empty string below, so this path always leaves
		// chatTarget non-null.
		chatTarget = bundle.getString("");
		fromSource = bundle.getString("from");
		
		if(null == chatTarget) {
			chatTarget = "";
		}
		
		// The loading dialog is created before fromSource is checked. Each request branch asks
		// ChatApi for page "1" with page size "10", after writing chatType to the shared field.
		Dialog dialog = ReflectHelper.createHttpLoadingDialog(activity, "");
		if(null == fromSource) {
			return;
		} else if(fromSource.equals("")) {
			chatType = "0";
			ChatApi.sendFreeChatRequest(activity, "1", "10", chatType, dialog);
		} else if(fromSource.equals("")) {
			chatType = "1";
			ChatApi.sendFreeChatRequest(activity, "1", "10", chatType, dialog);
		}
		
	}
	
	/**
	 * Key of the current chat counterpart, shared by the free-chat and photo methods and by
	 * EndConsultListener. handleFreeChatIntent sets it, sendConsultRequest resets it to "", and
	 * clearChatTarget sets it to null.
	 */
	public static String chatTarget;
	
	public static String getChatTarget() {
		return chatTarget;
	}
	
	/**
	 * If building the reply URL throws, the error is printed and loadChatMessage still receives
	 * the empty URL. FreeChatResendListener reaches this method with a file path as content.
	 */
	public static void sendFreeChatMessage(FreeChatActivity activity, String content, ChatMsgModel freeChat) {
		String urlSendMessage = ""; 
		try {
			urlSendMessage = RequestHelper.buildReplyUrl(chatTarget, "1", content);
			logDebugInfo("request url=" + urlSendMessage);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		ChatApi.loadChatMessage(activity, urlSendMessage, freeChat);
	}
	
	/**
	 * After this call, getChatTarget returns null, and the methods that read chatTarget pass null
	 * on to RequestHelper.
	 */
	public static void clearChatTarget() {
		chatTarget = null;
	}
	
	/**
	 * When reached through confirmForwardAgain and ForwardResendListener, content is a local file
	 * path; it is uploaded for the current chatTarget.
	 */
	public static void forwardFreeChatMessage(FreeChatActivity activity, String content, ChatMsgModel freeChat) {
		
		ChatApi.uploadPhotoForConsult(activity, content, chatTarget, freeChat);
	}
	
	/**
	 * The three parts are joined with no separator before hashing, so the same user, order and url
	 * always map to the same name. For example, hybh "12", ddbh "3", url "x" hash "123x", the same
	 * input as hybh "1", ddbh "23", url "x".
	 */
	public static String buildPhotoFileName(String hybh, String ddbh, String url){
		logDebugInfo(hybh +"----"+ ddbh +"----"+ url);
		return HashUtil.hash(hybh + ddbh + url) + ".png";
	}
	
	/**
	 * The confirm button leads to forwardFreeChatMessage (a fresh upload); the cancel button only
	 * dismisses.
	 */
	public static void confirmForwardAgain(FreeChatActivity activity, String filePath, ChatMsgModel freeChat) {
		
		Dialog upDialog = ReflectHelper.createUploadAndDownProgressDialog("", "确定要重新发送?", "", "", activity,
				new ForwardResendListener(activity, filePath, freeChat),
				new CancelForwardListener());
			
		upDialog.show();	
	}
	
	/**
	 * activity must be a FragmentActivity or the cast below throws. With a null or empty url, both
	 * the download URL and the local path stay "" and the fragment is still shown.
	 */
	public static void showBigPhoto(Activity activity, View view, String fileName, String url) {
		
		String urlDownloadBigPhoto = "";
		String localPath = "";
		
		if (url != null && !url.equals("")) {

			try {
				urlDownloadBigPhoto = RequestHelper.buildDownloadUrl(getUserId(),
						chatTarget, url);

				logDebugInfo("urlDownloadBigPhoto-->" + urlDownloadBigPhoto);
				// This uses the same user, chatTarget and url as the download URL, so repeat views
				// of one image resolve to one local file name.
				localPath = buildPhotoFileName(getUserId(),chatTarget,url);
                
			} catch (Exception e1) {
				e1.printStackTrace();
			}
		}
		
		SavedPhotoFragment f = SavedPhotoFragment.newInstance(fileName, urlDownloadBigPhoto, localPath);
        FragmentUtil.showDialogFragment((FragmentActivity) activity, f);
	}
	
	/**
	 * The confirm button runs EndConsultListener, which ends the consult identified by chatTarget
	 * at click time.
	 */
	public static void confirmEndConsult(FreeChatActivity activity, View view) {
		Dialog upDialog = ReflectHelper.createUploadAndDownProgressDialog("", "确定要结束咨询?", "", "", activity,
				new EndConsultListener(activity, view),
				new CancelEndListener());
			
		upDialog.show();
	}
	
	/**
	 * Unlike confirmForwardAgain, the confirm button here re-sends through sendFreeChatMessage's
	 * reply URL, with filePath as the content.
	 */
	public static void confirmSendAgain(FreeChatActivity activity, String filePath, ChatMsgModel freeChat) {
		
		Dialog upDialog = ReflectHelper.createUploadAndDownProgressDialog("", "确定要重新发送?", "", "", activity,
				new FreeChatResendListener(activity, filePath, freeChat),
				new CancelDialogListener());
			
		upDialog.show();	
	}
	
	public static void sendConsultRequest(Activity activity, String ysbh, String jzkh, String zxlb, 
			String czbz, String nlDW, String zsyp, String url, String filePath, Invoker invoker) {
		
		final String urlSendConsultRequest = ApiClient.doctorDetailUrl;
		// chatTarget is reset to "" before a new consult is posted.
		chatTarget = "";
		// Fixed "1" goes in the position after zsyp. The params, the file path and a new loading
		// dialog are passed to ChatApi's upload thread together with invoker.
		com.lidroid.xutils.http.RequestParams params = RequestHelper.buildMessageParams(getUserId(), ysbh, jzkh, zxlb, czbz, 
				nlDW, zsyp, "1", url);
		logDebugInfo("request url=" + urlSendConsultRequest);
		ChatApi.startUploadThread(activity, urlSendConsultRequest, params, filePath, 
				ReflectHelper.createHttpLoadingDialog(activity, ""), invoker);
		
	}
	
	/**
	 * The confirm button passes the same four arguments to sendImageMessage through
	 * ChatResendListener.
	 */
	public static void confirmForwardImageAgain(ChatActivity activity, String uploadDdbh, String body,
			IMMessage message) {

		Dialog upDialog = ReflectHelper.createUploadAndDownProgressDialog("",
				"确定要重新发送?", "", "", activity,
				new ChatResendListener(activity, uploadDdbh, body, message),
				new CancelChatDialogListener());

		upDialog.show();
	}
	
	public static void sendImageMessage(ChatActivity activity, String uploadDdbh, String body,
			IMMessage message) {

		String to = message.getToUser();

		// The SDK callback keeps only a weak reference, so a pending send does not keep the
		// activity reachable.
		WeakReference<ChatActivity> refActivity = new WeakReference<ChatActivity>(activity);
		
		SDKCoreHelper.getInstance().sendMessage(uploadDdbh, to, MsgType.Image, body,
				new ImageMessageSendListener(message, body, to, refActivity,
						uploadDdbh));

	}
	
	/**
	 * The first-page list URL is passed as the "requestURL" extra, which loadConsultDoctorList
	 * reads back.
	 */
	public static void openDoctorList(Activity activity) {
		Intent intent = new Intent(activity, ConsultDoctorListActivity.class);
		
		String hospitalNames = ReflectHelper.getInformeHospitals();
		
		String url = RequestHelper.buildPagedMessageUrl("*", "*", hospitalNames);
		intent.putExtra("requestURL", url);
		activity.startActivity(intent);
	}
	
	public static void loadConsultDoctorList(ConsultDoctorListActivity activity, Intent intent,
			ConsultDoctorListRequest request) {
		
		if(ReflectHelper.isNetworkNotEnable(activity)){
			return;
		}
		
		// Paging restarts on each call: index 0, size 10, count 0, sent as the strings "0", "10"
		// and "0".
		request.requestURL = intent.getStringExtra("requestURL");
		request.PageIndex = 0;
		request.PageSize = 10;
		request.RecordCount = 0;
		ConsultRequests.loadConsultDoctorList(activity, request.requestURL, "" + request.PageIndex,
				"" + request.PageSize, "" + request.RecordCount);
	}
	
	/**
	 * 免费咨询入口：查询当前用户的免费咨询，有消息时进入咨询页，否则进入提问页
	 */
	public static void loadConsultList(Activity activity) {
		if (ReflectHelper.isNetworkNotEnable(activity)) {
			return;
		}
		// Written to the shared field before the request, so the type stays visible to other
		// methods after this call.
		chatType = "0";
		Dialog dialog = ReflectHelper.createHttpLoadingDialog(activity, "");
		ChatApi.sendRequestWithDialog(activity, chatType, "1", "10", dialog);
	}

	/**
	 * 聊天页带订单编号打开时，加载该图文咨询的详情
	 */
	public static void handleChatIntent(ChatActivity activity, Intent intent) {
		// There is no network check here; a missing DDBH_EXTRA passes null on to loadTWZXDetail.
		ConsultRequests.loadTWZXDetail(activity, intent.getStringExtra(ChatActivity.DDBH_EXTRA), getUserId());
	}
	
	public static void openConsultRecord(Activity activity) {
		Intent intent = new Intent(activity, ConsultRecordActivity.class);
		activity.startActivity(intent);
	}
	
	public static void checkNetworkDialog(Activity activity) {
		// The boolean result is discarded; the call runs only for what the check itself does when
		// the network is off.
		ReflectHelper.isNetworkNotEnable(activity);
	}
	
	public static void autoLogin(Activity activity, Intent intent) {
		String loginAuth = ConsultHelper.getUserId();
		// The SDK is forced to log in only when a user id exists.
		if(!TextUtils.isEmpty(loginAuth)) {
			forceLogin();
		}
	}
	
	static void forceLogin() {
		// This is also called by TextSendListener whenever a send completes with a code other than
		// 200.
		SDKCoreHelper.initWithMode(ReflectHelper.getAppInstance(),
				ECInitParams.LoginMode.FORCE_LOGIN);
	}
	
	public static void sendRequest(Invoker invoker) {
		String urlUnreadNum = "";

		try {
			urlUnreadNum = RequestHelper.buildMemberUrl(getUserId());

			logDebugInfo("request url=" + urlUnreadNum);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		// If building the URL throws, urlUnreadNum stays "" and no request is sent.
		if (!TextUtils.isEmpty(urlUnreadNum)) {
			ConsultRequests.requestUnreadNum(urlUnreadNum, invoker);
		}
	}

	public static void sendRequestWithActivity(Activity activity, 
			Invoker invoker) {
		String urlUnreadNum = "";

		try {
			urlUnreadNum = RequestHelper.buildMemberUrl(getUserId());

			logDebugInfo("request url=" + urlUnreadNum);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		// This follows the same rule as sendRequest: an empty URL means no request.
		if (!TextUtils.isEmpty(urlUnreadNum)) {
			ConsultRequests.requestUnreadNum(urlUnreadNum, invoker);
		}
	}
	
	public static void confirmSendImageAgain(ChatActivity activity, String uploadDdbh, String body, final IMMessage message) {
		// The confirm button goes to ResendImageClickListener with the same arguments; the cancel
		// button only dismisses.
		Dialog dialog = ReflectHelper.createUploadAndDownProgressDialog("",
				"确定要重新发送?", "", "", activity, new ResendImageClickListener(
						activity, uploadDdbh, body, message),
				new CancelResendListener());

		dialog.show();
	}
	
	public static void submitCommentForm(CommentActivity activity, CommentNewModel commentNew) {
		
		if(ReflectHelper.isNetworkNotEnable(activity)){
			return;
		}
		
		Dialog dialog = ReflectHelper.createHttpLoadingDialog(activity, "");
		String urlCommentForm = "";

		try {
			// The caller's model is changed in place, with HYBH overwritten by the current user id
			// before the URL is built.
			commentNew.setHYBH(ConsultHelper.getUserId());
			urlCommentForm = RequestHelper.buildEvaluationUrl(commentNew.getHYBH(), 
					commentNew.getZXBH(), commentNew.getYSBH(), commentNew.getZHPJ(), 
					commentNew.getTJZS(), commentNew.getFWTD(), commentNew.getYSSP(),
					commentNew.getBQPL(), commentNew.getPJNR(), commentNew.getZXLB());
			logDebugInfo(urlCommentForm);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		// A failed URL build still submits, with an empty URL.
		ChatApi.submitComment(activity, dialog, urlCommentForm);
		
	}
	
	public static void submitComment(CommentActivity activity, CommentNewModel comment) {
		
		if(ReflectHelper.isNetworkNotEnable(activity)){
			return;
		}
		
		Dialog dialog = ReflectHelper.createHttpLoadingDialog(activity, "");
		String urlComment = "";

		try {
			comment.setHYBH(ConsultHelper.getUserId());
			
			DebugLog.printLong(comment.getHYBH() + comment.getYSBH() + comment.getZHPJ() + comment.getTJZS() 
			+ comment.getFWTD() + comment.getYSSP() + comment.getBQPL() + comment.getPJNR());
			
			// ZXBH and ZXLB are sent as "" and the order number DDBH goes last. Submission goes
			// through ConsultRequests, not ChatApi as in submitCommentForm.
			urlComment = RequestHelper.buildOrderEvaluationUrl(comment.getHYBH(), "", comment.getYSBH(),
					comment.getZHPJ(), comment.getTJZS(), comment.getFWTD(), comment.getYSSP(),
					comment.getBQPL(), comment.getPJNR(), "", comment.DDBH);
			
			logDebugInfo("request url=" + urlComment);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		ConsultRequests.submitComment(activity, dialog, urlComment);
	}
	
	public static void loadCommentList(CommentListActivity activity, String ysbh)
	{
		String urlGetCommentList;
		try {
			// This requests page "1" of size "10". Because the request is inside the try, a build
			// failure sends nothing.
			urlGetCommentList = RequestHelper.buildCommentListUrl(ysbh, "1", "10", "");	
			ConsultRequests.loadCommentListRefresh(activity, urlGetCommentList, null);	
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
			
	}
	
	public static void openDoctorInfo(Activity activity, String doctorId) {
		
		if(ReflectHelper.isNetworkNotEnable(activity)){
			return;
		}
		
		// A null or empty id stops here, after the network check.
		if(TextUtils.isEmpty(doctorId)){
			return;
		}
		
		 Intent intent = new Intent(activity,
		 DoctorInfoNewActivity.class);
		 // Only YSBH is set on this new model; loadDoctorInfo reads it back from the "data" extra.
		 DoctorListModel doctor = new DoctorListModel();
		 doctor.setYSBH(doctorId);
		intent.putExtra("data", doctor);
		activity.startActivity(intent);
		
	}
	
	public static void openDoctorDetail(Activity activity, View view, DoctorListModel doctor) {
		
		if(ReflectHelper.isNetworkNotEnable(activity)){
			return;
		}
		
		 Intent intent = new Intent(activity,
		 DoctorInfoNewActivity.class);
		intent.putExtra("data", doctor);
		activity.startActivity(intent);
	}
	
	/**
	 * Returns the doctor's YSBH once the info request has been issued, or null when there are no
	 * extras or no "data" model. A failed URL build still sends the request with "".
	 */
	public static String loadDoctorInfo(DoctorInfoNewActivity activity, Intent intent)
	{
		String userId = null;
		String urlGetDoctorInfo = "";
		Bundle bundle = intent.getExtras();
		
		if(null == bundle) {
			return userId;
		}
		
		DoctorListModel doctor = (DoctorListModel) bundle
				.getSerializable("data");
		
		if(null == doctor) {
			ToastUtils.showToast(ReflectHelper.getAppInstance(), "没有给到参数");
			return userId;
		}
		
		try {
			urlGetDoctorInfo  = RequestHelper.buildDoctorConsultDetailUrl(doctor.getYSBH(), getUserId());
			logDebugInfo("DoctorInfoNewActivity url=" + urlGetDoctorInfo);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		ConsultRequests.loadDoctorInfo(activity, urlGetDoctorInfo);	
		userId = doctor.getYSBH();
		
		return userId;
	}
	
	public static void showDoctorDetail(Activity activity, View view,
			String newStateLabel, String doctorFavsId,
			DoctorDetailInfoModel doctor) {

		// Login is checked before the network, so a logged-out user is handled first.
		if(ReflectHelper.isUserNotLogin(activity)){
			return;
		}

		if(ReflectHelper.isNetworkNotEnable(activity)){
			return;
		}
		
		String urlDoctorFavorite = "";

		try {
			// newStateLabel is both encoded in the URL and passed to ConsultRequests, which
			// receives the view and doctor model to toggle.
			urlDoctorFavorite = RequestHelper.buildAttentionUrl(newStateLabel, getUserId(), doctorFavsId);
			logDebugInfo("request url=" + urlDoctorFavorite);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		ConsultRequests.toggleFavoriteDoctor(view, newStateLabel, doctorFavsId, doctor, urlDoctorFavorite);
	}
	
	public static void init(){}
	
	public static void sendTextMessage(ChatActivity activity, String uploadDdbh, String body,
			IMMessage message) {

		String to = message.getToUser();

		// This keeps the activity only weakly, like sendImageMessage. TextSendListener saves the
		// message and refreshes the chat when the send completes.
		WeakReference<ChatActivity> refActivity = new WeakReference<ChatActivity>(activity);
		ECChatManager.OnSendMessageListener listener = new TextSendListener(
				message, body, to, refActivity, uploadDdbh);

		SDKCoreHelper.getInstance().sendMessage(uploadDdbh, to, MsgType.Text, body, listener);

	}
	
	static void logDebugInfo(String message) {
		// The prefix is ConsultRequests' simple name, not this class's, so these lines appear
		// under that name.
		DebugLog.logDebug(ConsultRequests.class.getSimpleName() + ":" + message);
	}

	/**
	 * Private constructor: the class is used only through static members.
	 */
	private ConsultHelper() {

	}

	public static String getBlankText() {
		return "";
	}
	
	public static void showBigImage(Activity activity, View view, IMMessage message) {
		// Same FragmentActivity requirement as showBigPhoto; the fragment gets the message body
		// and its big-image URL.
		PhotoFragment f = PhotoFragment.newInstance(message.getBody(), message.getBigImageUrl());
        FragmentUtil.showDialogFragment((FragmentActivity) activity, f);
	}
	
public static void validateInput(Activity activity, View view, String inputValue) {
		
		if(ReflectHelper.isNetworkNotEnable(activity)){
			return;
		}

		if (inputValue == null || inputValue.equals("")) {

		} else {

		}
	}
	
	public static void dialPhoneConsult(Activity activity, View view, String doctorId, String tel) {
		
		if(ReflectHelper.isNetworkNotEnable(activity)){
			return;
		}

		// This dials without confirmation; confirmPhoneConsult asks first, and its
		// PhoneCallListener makes the same call without a network check.
		ReflectHelper.callDoctorAsync(activity, doctorId, tel);
	}
	
	public static void confirmPhoneConsult(Activity activity, View view, String doctorId, String tel) {
		
		Dialog upDialog = ReflectHelper
				.createUploadAndDownProgressDialog("", "确定要电话咨询?",
						"", "", activity, new PhoneCallListener(activity, doctorId, tel),
						new CancelCallListener());
			
		upDialog.show();
	}
	
	public static void showNotice(Activity activity, View view) {
		// Opens the same account screen as openMyAccount.
		ReflectHelper.startMyAccountActivity(activity);
	}
	
	public static void openMyAccount(Activity activity, View view) {
		ReflectHelper.startMyAccountActivity(activity);
	}
	
	public static void setFreeChatFlag(Activity activity, Intent intent) {
		// Sets the same display mode as handleFreeChatIntent without reading the intent.
		FreeChatActivity.displayMode = 1;
	}
	
	public static String getUserHeadImage() {
		// Both this and getAvatarUrl return getHeadImage.
		return getHeadImage();
	}

	public static String getAvatarUrl() {
		
		return getHeadImage();
	}

	public static String getBlankValue() {
		return "";
	}
	
	/**
	 * 获取用户id
	 * 
	 * */
	public static String getUserId() {

		// getBasicInfo is read fresh on each call: index 0 is the id, 1 the nickname (getNickName)
		// and 2 the head image (getHeadImage).
		return ReflectHelper.getBasicInfo()[0];
	}
	
	/**
	 * 获取用户头像
	 * 
	 * */
	public static String getHeadImage() {

		return ReflectHelper.getBasicInfo()[2];
	}
	
	/**
	 * 获取用户昵称
	 * 
	 * */
	public static String getNickName() {

		return ReflectHelper.getBasicInfo()[1];
	}
}
