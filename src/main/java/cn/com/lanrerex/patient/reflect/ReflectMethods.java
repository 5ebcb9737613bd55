/*
 * Static helpers that hand other modules the patient app's session state, family-member data, SOAP
 * and HTTP calls, image display and screen navigation. Most methods pass their arguments straight
 * on to one helper (PatientApplication, NetworkClient, SoapRequestBuilder, ImageLoader2 and so on)
 * and return its result unchanged. saveInstanceState and restoreInstanceState are a pair: restore
 * reads back the same three Bundle keys that save writes, and casts each value to the type save
 * stored.
 */
package cn.com.lanrerex.patient.reflect;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.AdapterView;
import android.widget.ImageView;

import cn.com.lanrerex.kkzx.UserLoginActivity;
import cn.com.lanrerex.kkzx.WikiInterpretActivity;
import cn.com.lanrerex.kkzx.base.entity.FamilyMember;
import cn.com.lanrerex.kkzx.base.entity.ItemLabelMapper;
import cn.com.lanrerex.kkzx.base.entity.MemberInfo;
import cn.com.lanrerex.kkzx.devices.chart.AvatarImageUtils;
import cn.com.lanrerex.kkzx.yszx.im.model.ClientUser;
import cn.com.lanrerex.patient.api.NetworkClient;
import cn.com.lanrerex.patient.api.SoapRequestBuilder;
import cn.com.lanrerex.patient.base.BaseActivity;
import cn.com.lanrerex.patient.common.AppPrefs;
import cn.com.lanrerex.patient.common.PatientApplication;
import cn.com.lanrerex.patient.common.UrlConfig;
import cn.com.lanrerex.patient.entity.GetMemberListResult;
import cn.com.lanrerex.patient.entity.PatientInfo;
import cn.com.lanrerex.patient.entity.WikiDetailV2Params;
import cn.com.lanrerex.patient.util.ImageLoader2;
import cn.com.lanrerex.patient.widget.ListPopup;

import java.util.List;

import org.apache.http.NameValuePair;

/**
 * Static wrappers. Each call reads or changes state held by PatientApplication.getInstance() or a
 * helper class, so the result reflects that state at call time.
 */
public class ReflectMethods {

	/**
	 * 独立服务时,获取IM ClientUser
	 * @return
	 * 		clientUser
	 */
	public static ClientUser getIMClientUser() {
		// Returns whatever client user the application instance holds at this moment; nothing is
		// created or cached here.
		return PatientApplication.getInstance().getClientUser();
	}
	
	/**
	 * 设置医生头像
	 * @param image
	 * @param url
	 */
	public static void setDoctorPhoto(ImageView image, String url) {
		ImageLoader2.displayImage(image, url);
	}
	
	/**
	 * 跳转到登录页面
	 * @param context
	 */
	public static void jump2Login(Context context) {
		// 登录页面
		Intent i = new Intent(context, UserLoginActivity.class);
		// FLAG_ACTIVITY_NEW_TASK lets this start from a non-Activity Context such as the
		// Application. Without it, Android refuses such a start.
		i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(i);
	}

	/**
	 * webservice是否为测试环境
	 * @return
	 * 		是测试环境，返回true
	 */
	public static boolean isTestWebService() {
		// Inverts UrlConfig.isProduction, so every non-production configuration counts as the test
		// web service.
		return !UrlConfig.isProduction();
	}
	
	/**
	 * 获取当前活动成员本人数据
	 * @return
	 */
	public static FamilyMember getMemberSelf() {
		// Uses findActiveRelation, a different lookup from the getCurrentRelation used by
		// getCurrentMember; getMemberSelfInfo uses this same lookup.
		return PatientApplication.getInstance().findActiveRelation();
	}
	
	/**
	 * 获取当前活动成员
	 * @return
	 */
	public static FamilyMember getCurrentMember() {
		return PatientApplication.getInstance().getCurrentRelation();
	}
	
	/**
	 * 获取下层的webservice请求时的SOAP-ENV头
	 * 
	 * @return
	 * 		SOAP-ENV头
	 */
	public static String getSoapHeader(String data) {
		// Wraps data in the envelope built by SoapRequestBuilder and returns its toString form,
		// not the builder object.
		return SoapRequestBuilder.buildSoapEnvelope(data).toString();
	}
	
	/**
	 * 是否已经登录
	 * @return
	 * 		已经登录返回true
	 */
	public static boolean isLogin() {
		return PatientApplication.getInstance().isLoggedIn();
	}
	
	/**
	 * 获得所有成员的个人数据
	 * @return
	 */
	public static MemberInfo[] getMemberInfoList() {
		// Reads the members field of the application's member list directly, so that list must
		// already be loaded when this is called.
		List<FamilyMember> mList = PatientApplication.getInstance().getMemberList().members;
		// The array is sized to the list and filled in the same order; three members give a
		// three-element array, and an empty list gives a zero-length array rather than null.
		MemberInfo[] mi = new MemberInfo[mList.size()];
		for (int i = 0; i < mList.size(); i++) {
			mi[i] = mList.get(i).toMemberInfo();
		}
		return mi;
	}
	
	/**
	 * 获得当前成员的个人数据
	 * @return
	 */
	public static MemberInfo getCurrentMemberInfo() {
		FamilyMember fm = PatientApplication.getInstance().getCurrentRelation();
		// Returns null when no current relation is set, instead of converting.
		return null == fm ? null : fm.toMemberInfo();
	}
	
	/**
	 * 提交XML数据到webservice
	 * @param url
	 * @param action
	 * @param postStr
	 * @return
	 */
	public static String postXml(String url, String action, String postStr) {
		// Passes url, SOAP action and body unchanged to NetworkClient and returns its response
		// string.
		return NetworkClient.postSoapXml(url, action, postStr);
	}
	
	/**
	 * 跳转到化验单具体解读页面
	 * @param act
	 * @param rtName
	 * @param yyksbh
	 */
	public static void jumpToWikiInterpretActivity(Activity act, String rtName, String yyksbh) {
		Intent intent = new Intent(act, WikiInterpretActivity.class);
		// Only itemName and hospitalCode are filled. The object travels under the key
		// "WikiDetailV2Params" (the class's simple name), so WikiInterpretActivity must read it
		// with that same key.
		WikiDetailV2Params wikiDetailParam = new WikiDetailV2Params();
		wikiDetailParam.itemName = rtName;
		wikiDetailParam.hospitalCode = yyksbh;
		intent.putExtra(WikiDetailV2Params.class.getSimpleName(), wikiDetailParam);
		act.startActivity(intent);
	}
	
	/**
	 * Same null-safe conversion as getCurrentMemberInfo, but starting from findActiveRelation.
	 */
	public static MemberInfo getMemberSelfInfo() {
		FamilyMember fm = PatientApplication.getInstance().findActiveRelation();
		return null == fm ? null : fm.toMemberInfo();
	}
	
	public static String getLastHYBH(){
		// BaseActivity.preferences is a static that may not be assigned yet; in that case, or when
		// the key is absent, the result is an empty string, never null.
		return BaseActivity.preferences == null ? "" : BaseActivity.preferences.getString("LastHYBH", "");
	}
	public static String getWebString(String url){
		return NetworkClient.fetchStaticString(url);
	}
	public static String postNameValuePair(String url, List<NameValuePair> p){
		return NetworkClient.postForm(url, p);
	}
	/**显示底部列表弹出窗口*/
	@SuppressWarnings("hiding")
	public static <T> void showBottomListPopupWindow(
			Activity act, List<T> tData, AdapterView.OnItemClickListener listener,
			ItemLabelMapper<T, String> itemLabelMapper) {
		// Builds the popup with the caller's data, click listener and label mapper, and shows it
		// at once; nothing keeps a reference to it.
		new ListPopup<T>(act, tData, listener, itemLabelMapper).show();
	}
	
	public static boolean isOneself(String YongHuHybh){
		// The answer depends only on AppPrefs.isDefaultValue for the given id; no session state is
		// consulted.
		return AppPrefs.isDefaultValue(YongHuHybh);
	}
	
	public static void setAvatorImage(ImageView avator, String url){
		AvatarImageUtils.showAvatar(avator, url, true);
	}
	
	public static final String getGUIDfromLocal(){
		// Reads the cached value through SoapRequestBuilder.readGuidCache; no request is sent.
		return SoapRequestBuilder.readGuidCache();
	}
	
	/**
	 * 保存系统当前状态
	 * 
	 * @param outState
	 */
	public static void saveInstanceState(Bundle outState) {
		// Three keys are written: "Application" holds the current PatientInfo, "Members" the
		// member list, and "CurrentMember" the current relation.
		outState.putSerializable("Application",
				PatientApplication.getInstance().getCurrentMember());
		outState.putSerializable("Members",
				PatientApplication.getInstance().getMemberList());
		outState.putSerializable("CurrentMember",
				PatientApplication.getInstance().getCurrentRelation());
	}
	
	public static void restoreInstanceState(Bundle savedInstanceState) {
		// A null Bundle leaves the application state untouched.
		if (savedInstanceState != null) {
			// getSerializable returns null for a missing key, and that null is passed to the
			// setter, clearing that piece of state.
			PatientInfo caller = (PatientInfo) savedInstanceState.getSerializable("Application");
			PatientApplication.getInstance().setCurrentMember(caller);
			
			PatientApplication.getInstance().setCurrentRelation((FamilyMember) savedInstanceState.getSerializable("CurrentMember"));
			PatientApplication.getInstance().setMemberList((GetMemberListResult) savedInstanceState.getSerializable("Members"));
			
		}
	}
}
