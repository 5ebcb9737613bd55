/*
 * Process-wide application object holding the login state, the logged-in member, the family member
 * list and the selected family member, plus a shared HTTP client and a client-info string.
 * setLoggedInMember is the central login and logout path. On login it stores the member id,
 * registers the push alias, makes sure a "self" family record exists and forces an IM login. On
 * logout it clears the session, the selection and IM. setMemberList and setCurrentRelation keep
 * currentRelation pointing at an object from the current list.
 */
package cn.com.lanrerex.patient.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import cn.com.lanrerex.community.util.CommonUtils;
import cn.com.lanrerex.community.util.MyApplication;
import cn.com.lanrerex.community.util.UserSession;
import cn.com.lanrerex.kkzx.base.entity.FamilyMember;
import cn.com.lanrerex.kkzx.base.util.HashUtil;
import cn.com.lanrerex.kkzx.yszx.im.SDKCoreHelper;
import cn.com.lanrerex.kkzx.yszx.im.model.ClientUser;
import cn.com.lanrerex.kkzx.yszx.utils.Logger;
import cn.com.lanrerex.patient.base.BaseActivity;
import cn.com.lanrerex.patient.db.TjbgDatabaseManager;
import cn.com.lanrerex.patient.entity.ConsultantLoginResult;
import cn.com.lanrerex.patient.entity.GetMemberListResult;
import cn.com.lanrerex.patient.entity.MemberRelation;
import cn.com.lanrerex.patient.entity.PatientInfo;
import cn.com.lanrerex.patient.util.DateUtil;
import cn.com.lanrerex.patient.util.FileUtils;
import cn.com.lanrerex.patient.widget.JPushTagAliasCallback;
import cn.jpush.android.api.JPushInterface;

import com.lanrerex.kkol.R;
import com.yuntongxun.ecsdk.ECInitParams;

import java.net.URLEncoder;
import java.util.List;

import org.apache.http.HttpVersion;
import org.apache.http.client.HttpClient;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpProtocolParams;

public class PatientApplication extends MyApplication {

	public static final String TAG_APPLICATION = "Application";
	public static final String TAG_MEMBERS = "Members";
	public static final String TAG_CURRENT_MEMBER = "CurrentMember";

	public static MyApplication getAppInstance() {
		return getInstance();
	}

	public enum LoginState {
		NotLogin, HasLogin;
	}

	/**
	 * Static so getSharedHttpClient can reach it without an instance; it is built in onCreate and
	 * shut down in onTerminate.
	 */
	private static HttpClient httpClient;
	/**
	 * Set by setLoggedInMember and setLastMember via PatientInfo.from; null means no member is
	 * held.
	 */
	private ConsultantLoginResult currentMember;
	private GetMemberListResult memberList;
	/**
	 * The family member the app is acting for; setMemberList and setCurrentRelation keep it
	 * pointing at an element of memberList when one exists.
	 */
	private FamilyMember currentRelation = null;
	private LoginState loginState = LoginState.NotLogin;

	@Override
	public void onCreate() {
		super.onCreate();
		// Set first so getInstance works during the rest of startup.
		instance = this;
		AppContextHolder.getInstance().init(getApplicationContext());
		initLibraries();
		// Read once at startup. getTelephonyDeviceId maps null to "".
		deviceId = ((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
		// Built once per process, so every caller of getHttpClient shares this pooled client.
		httpClient = createHttpClient();
		initClientInfo();
		com.youzan.sdk.ShopSdk.init(this, "YOUZAN_UA_PLACEHOLDER");//有赞商城开发帐号信息
	}

	private void initLibraries() {
		DebugLog.initDebugFlag(this);
		cn.com.lanrerex.kkzx.base.common.DebugLog.DEBUG = DebugLog.debugEnabled;
		Logger.enabled = DebugLog.debugEnabled;
	}

	private static PatientApplication instance;
	private static String deviceId;

	public static String getTelephonyDeviceId() {
		if (deviceId == null)
			return "";
		return deviceId;
	}

	public synchronized static PatientApplication getInstance() {
		return instance;
	}

	private String clientInfo;

	/**
	 * Builds a comma-separated prefix of app code, platform, version name, IMEI, URL-encoded
	 * device model, OS release and channel, each followed by a comma, such as
	 * "KKOL,Android,<version>,<imei>,<model>,<release>,<channel>,", so a member id can be appended
	 * directly.
	 */
	private void initClientInfo() {
		// 添加渠道
		ApplicationInfo info = null;
		try {
			// A missing package only prints the exception; info stays null and the channel falls
			// back to empty.
			info = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		String umeng_channel = null;
		if (info != null) {
			// Read from the manifest meta-data; an absent or empty value becomes an empty string
			// below.
			umeng_channel = info.metaData.getString("UMENG_CHANNEL");
		}
		if (TextUtils.isEmpty(umeng_channel))
			umeng_channel = "";
		umengChannel = umeng_channel;
		StringBuffer buffer = new StringBuffer();
		buffer.append("KKOL").append(",").append("Android").append(",").append(DeviceUtils.getVersionName(getApplicationContext())).append(",")
				.append(DeviceUtils.getImei(getApplicationContext())).append(",").append(URLEncoder.encode(android.os.Build.MODEL)).append(",")
				.append(android.os.Build.VERSION.RELEASE).append(",").append(umeng_channel).append(",");
		clientInfo = buffer.toString();
		DebugLog.printLong(clientInfo);
	}

	/** 请求头 OperationLog 的内容：客户端信息（应用、系统、版本、设备、渠道）加当前会员编号。 */
	public String getOperationLog() {
		return getClientInfo();
	}

	public String getClientInfo() {
		if (clientInfo == null) {
			initClientInfo();
		}
		// The result is the prefix plus the member id, or the bare prefix when no member is held;
		// the trailing comma stays either way.
		return clientInfo + (getCurrentMember() == null ? "" : getCurrentMember().memberId);
	}

	public void restartApp() {
		Intent intent = getPackageManager().getLaunchIntentForPackage(getPackageName());
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(intent);
	}

	public ConsultantLoginResult getCurrentMember() {
		return currentMember;
	}

	/** 当前登录的用户（未登录时为 null）；各页面以 getLoginUser、getCurrentUser、getPatientInfo、getUserInfo 取它。 */
	public PatientInfo getLoginUser() {
		return (PatientInfo) currentMember;
	}

	public PatientInfo getCurrentUser() {
		return (PatientInfo) currentMember;
	}

	public PatientInfo getPatientInfo() {
		return (PatientInfo) currentMember;
	}

	public PatientInfo getUserInfo() {
		return (PatientInfo) currentMember;
	}

	public ConsultantLoginResult getLoginResult() {
		return currentMember;
	}

	/**
	 * Both save and set go through setCurrentMember, so they also write preferences and trigger
	 * the push, uuid and IM steps.
	 */
	public void saveLoginResult(ConsultantLoginResult result) {
		setCurrentMember(result);
	}

	public void setLoginResult(ConsultantLoginResult result) {
		setCurrentMember(result);
	}

	public boolean isUserLoggedIn() {
		return isLoggedIn();
	}

	/** 本人的成员信息（成员列表中关系为本人的一项，未取到列表时为 null）：成员选择页点本人一栏时交回它。 */
	public FamilyMember getMemberData() {
		// The first match wins, and because the null checks sit in the loop condition, a missing
		// list or member array ends the loop at once and null is returned.
		GetMemberListResult result = getMemberList();
		for (int i = 0; result != null && result.members != null && i < result.members.size(); i++) {
			if (AppPrefs.isDefaultValue(result.members.get(i).relationCode)) {
				return result.members.get(i);
			}
		}
		return null;
	}

	/** 当前选中的家庭成员。 */
	public FamilyMember getUserAccount() {
		return getCurrentRelation();
	}

	/** 当前用户的会话信息（邮编）。 */
	public cn.com.lanrerex.patient.entity.UserSession getUserSession() {
		cn.com.lanrerex.patient.entity.UserSession session = new cn.com.lanrerex.patient.entity.UserSession();
		session.zipCode = currentMember == null ? null : currentMember.postcode;
		return session;
	}

	/** 退出应用：清除会话、退出 IM、关闭所有页面。 */
	public void exitApp() {
		exitApp(this);
	}

	public void setCurrentMember(ConsultantLoginResult result) {
		setLoggedInMember(result, true);
	}

	private void forceImLogin(ConsultantLoginResult result) {
		SDKCoreHelper.initWithMode(getApplicationContext(), ECInitParams.LoginMode.FORCE_LOGIN);
	}

	/**
	 * With saveId false, preferences, the push alias and the uuid request are skipped, but the
	 * self record and IM login still happen.
	 */
	public void setLoggedInMember(ConsultantLoginResult result, boolean saveId) {
		// Assigned first, so the getters already see the new member, or null on logout, before any
		// step below runs.
		currentMember = PatientInfo.from(result);
		if (result != null) {
			loginState = LoginState.HasLogin;
			String hybh = result.memberId;
			Log.e("PatientApp:result.HYBH", result.memberId);
			UserSession.setMemberId(hybh);
			if (saveId) {
				// LastHYBH and LoginHYBH both receive this id, while setLastMember updates only
				// LastHYBH.
				SharedPreferences sp = getSharedPreferences("com.lanrerex.doctor.user", Context.MODE_PRIVATE);
				SharedPreferences.Editor editor = sp.edit();
				editor.putString("LastHYBH", hybh);
				editor.putString("LoginHYBH", hybh);
				editor.commit();
				// 设置极光推送标签别名
				try {
					// The alias is the value of HashUtil.hash of the member id, and an exception
					// here does not stop the login.
					JPushInterface.setAliasAndTags(getBaseContext(), HashUtil.hash(hybh), null, new JPushTagAliasCallback(getBaseContext(), sp));
				} catch (Exception e) {
				}
				CommonUtils.requestUuid(this, hybh);
			}
			// 添加关系本人
			try {
				// Asks the database for members of this id with relation "0"; when none exist, one
				// is built from the login result and saved, so the logged-in member always gets a
				// self record.
				List<FamilyMember> familyMemberList = TjbgDatabaseManager.getInstance(getApplicationContext()).findMembersByRelation(result.memberId, "0");
				if (familyMemberList == null || familyMemberList.size() == 0) {
					List<MemberRelation> list = FileUtils.loadMemberRelations("MemberRelation.txt", getApplicationContext());
					FamilyMember _family = new FamilyMember();
					_family.memberId = result.memberId;
					_family.photoUrl = result.photoUrl;
					_family.flag = "0";
					_family.dateKey = DateUtil.extractDateKey(result);
					_family.relationName = "自己";
					_family.gender = result.gender;
					_family.relationCode = "0";
					// Takes the label of the first relation whose id AppPrefs treats as the
					// default; if none matches, relation stays unset.
					for (MemberRelation relation : list) {
						if (AppPrefs.isDefaultValue(relation.relationId)) {
							_family.relation = relation.relation;
							break;
						}
					}
					DebugLog.logError("成员自己: " + _family.toString());
					TjbgDatabaseManager.getInstance(getApplicationContext()).saveMember(_family);
					currentRelation = _family;
				} else {
					currentRelation = familyMemberList.get(0);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			forceImLogin(result);
		} else {// 清除登录状态
			loginState = LoginState.NotLogin;
			UserSession.clearUser();
			UserSession.clearCache();
			currentRelation = null;
			SDKCoreHelper.logout(false);
		}
	}

	/**
	 * Returns the list member with relation code "0", but prefers currentRelation when it is
	 * already a default-relation member. With no login or no such entry, it falls back to
	 * currentRelation if that is a default-relation member, else null.
	 */
	public FamilyMember findActiveRelation() {
		if (isLoggedIn()) {
			GetMemberListResult result = getMemberList();
			if (result != null && result.members != null && result.members.size() > 0) {
				for (FamilyMember member : result.members) {
					if (member != null && !TextUtils.isEmpty(member.relationCode) && "0".equals(member.relationCode)) {
						if (currentRelation != null && AppPrefs.isDefaultValue(currentRelation.relationCode)) {
							return currentRelation;
						} else
							return member;
					}
				}
			}
		}
		if (currentRelation != null && AppPrefs.isDefaultValue(currentRelation.relationCode)) {
			return currentRelation;
		}
		return null;
	}

	/**
	 * Unlike setCurrentMember, this only swaps the member and writes LastHYBH; the login state,
	 * session, push and IM are left unchanged.
	 */
	public void setLastMember(ConsultantLoginResult result) {
		currentMember = PatientInfo.from(result);
		if (result != null) {
			SharedPreferences sp = getSharedPreferences("com.lanrerex.doctor.user", Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = sp.edit();
			editor.putString("LastHYBH", result.memberId);
			editor.commit();
		}
	}

	@Override
	public void onTerminate() {
		super.onTerminate();
		SDKCoreHelper.logout(true);
		DebugLog.printLong("KKOL------App-----onTerminate");
		UserSession.clearUser();
		UserSession.clearCache();
		shutdownHttpClient();
	}
	/**
	 * Pooled client using HTTP/1.1, an ISO-8859-1 content charset, Expect: 100-continue, 20-second
	 * connect and read timeouts, 8192-byte socket buffers, and ports 80 and 443.
	 */
	private HttpClient createHttpClient() {
		BasicHttpParams params = new BasicHttpParams();
		HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
		HttpProtocolParams.setContentCharset(params, "ISO-8859-1");
		HttpProtocolParams.setUseExpectContinue(params, true);
		HttpConnectionParams.setConnectionTimeout(params, 20000);
		HttpConnectionParams.setSoTimeout(params, 20000);
		HttpConnectionParams.setSocketBufferSize(params, 8192);
		SchemeRegistry schemeRegistry = new SchemeRegistry();
		schemeRegistry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
		schemeRegistry.register(new Scheme("https", SSLSocketFactory.getSocketFactory(), 443));
		ThreadSafeClientConnManager manager = new ThreadSafeClientConnManager(params, schemeRegistry);
		return new DefaultHttpClient(manager, params);
	}

	private void shutdownHttpClient() {
		if (httpClient != null) {
			if (httpClient.getConnectionManager() != null) {
				httpClient.getConnectionManager().shutdown();
			}
		}
	}

	public HttpClient getHttpClient() {
		return httpClient;
	}

	public static HttpClient getSharedHttpClient() {
		return httpClient;
	}

	public boolean isLoggedIn() {
		// Both the state flag and a member are required; setLastMember can set a member without
		// changing the state.
		return LoginState.HasLogin.equals(loginState) && currentMember != null;
	}

	public boolean hasNoLastMember() {
		if (BaseActivity.preferences == null) {
			return true;
		} else {
			String lastHYBH = BaseActivity.preferences.getString("LastHYBH", "");
			return TextUtils.isEmpty(lastHYBH);
		}
	}

	public LoginState getLoginState() {
		return loginState;
	}

	public GetMemberListResult getMemberList() {
		return memberList;
	}

	public void setMemberList(GetMemberListResult memberList) {
		// The list is stored even when empty, but an empty or missing member array returns before
		// currentRelation is touched.
		this.memberList = memberList;
		if (memberList != null) {
			if (memberList.members == null || memberList.members.size() == 0)
				return;
			// The self entry takes the logged-in member's photo, so the list shows the current
			// avatar.
			if (getCurrentMember() != null)
				for (FamilyMember member : memberList.members) {
					if (AppPrefs.isDefaultValue(member.relationCode)) {// 头像设置为本人的
						member.photoUrl = getCurrentMember().photoUrl;
						break;
					}
				}
			if (currentRelation != null) {
				boolean isExist = false;
				for (FamilyMember member : memberList.members) {
					// Matches the old selection through FamilyMember.equals and replaces it with
					// the list's own object; with no match, the first member is selected instead.
					if (currentRelation.equals(member)) {
						isExist = true;
						currentRelation = member;
						break;
					}
				}
				if (!isExist) {
					currentRelation = memberList.members.get(0);
				}
			} else {
				currentRelation = memberList.members.get(0);
			}
		}
	}

	public static final void applyTheme(Activity activity) {
		activity.setTheme(R.style.KKOLAppTheme_Blue);
	}

	public static final void exitApp(final Context context) {
		// 清除全局的用户信息
		UserSession.setMemberId("");
		SDKCoreHelper.logout(true);
		com.umeng.analytics.MobclickAgent.onKillProcess(context);
		ActivityManager2.getInstance().finishAll(context);
	}

	private static String umengChannel;

	public static String getChannel() {
		if (umengChannel == null) {
			umengChannel = "";
		}
		return umengChannel;
	}

	public FamilyMember getCurrentRelation() {
		return currentRelation;
	}

	public void setCurrentRelation(FamilyMember member) {
		// Only a member equal to an entry of the current list is accepted, and the list's object
		// is stored; null or no match leaves the selection unchanged.
		if (member != null && memberList != null && memberList.members != null && memberList.members.size() != 0) {
			for (FamilyMember familyMember : memberList.members) {
				if (member.equals(familyMember)) {
					currentRelation = familyMember;
					break;
				}
			}
		}
	}

	/**
	 * Builds a new IM user with normal auth from the logged-in member's id, name and photo;
	 * returns null when no member is held.
	 */
	public ClientUser getClientUser() {
		ClientUser loginUser = null;
		if (getCurrentMember() == null) {
			return null;
		}
		loginUser = new ClientUser();
		loginUser.setLoginAuthType(ECInitParams.LoginAuthType.NORMAL_AUTH);
		loginUser.setUserId(getCurrentMember().memberId);
		loginUser.setUserName(getCurrentMember().name);
		loginUser.setUserImage(getCurrentMember().photoUrl);
		return loginUser;
	}
}
