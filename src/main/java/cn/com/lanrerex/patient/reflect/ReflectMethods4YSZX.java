/*
 * Second group of static helpers. It covers a network check with an optional toast, loading and
 * confirm dialogs, the stored hospitals string, AES wrappers, and navigation to the community,
 * account and login screens. It also provides the current member's basic fields and a phone call
 * to a doctor. State comes from PatientApplication and the static BaseActivity.preferences, read
 * fresh on every call.
 */
package cn.com.lanrerex.patient.reflect;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;

import cn.com.lanrerex.community.main.MainTabActivity;
import cn.com.lanrerex.kkzx.UserLoginActivity;
import cn.com.lanrerex.patient.base.BaseActivity;
import cn.com.lanrerex.patient.common.PatientApplication;
import cn.com.lanrerex.patient.common.ToastUtil;
import cn.com.lanrerex.patient.dialog.DialogHelper;
import cn.com.lanrerex.patient.dialog.DialogHelper2;
import cn.com.lanrerex.patient.task.DoctorCallHelper;
import cn.com.lanrerex.patient.ui.MyZhangHuActivity;
import cn.com.lanrerex.patient.util.AesUtil;

import cn.com.lanrerex.patient.util.NetworkUtil;
import com.lanrerex.kkol.R;

public class ReflectMethods4YSZX {

	/**判断网络是否不可用*/
	public static boolean networkNotEnable(Context act, boolean isShowToast){
		// Starts false and only becomes true when the network check fails.
		boolean isNotEnable = false;
		// Returns true when NetworkUtil.isNetworkAvailable(act) is false; the toast appears only when isShowToast is set,
		// so silent checks pass false.
		if (!NetworkUtil.isNetworkAvailable(act)) {
			if (isShowToast) {
				ToastUtil.showToastRes(act, R.string.weak_network);
			}
			isNotEnable = true;
		}
		return isNotEnable;
	}
	
	/**返回http请求加载时要显示的dialog*/
  public static Dialog getHttpLoadingDialog(Context ctx, String desc) {
     // getInstance is a field on DialogHelper, not a method; the dialog comes back for the caller
     // to show and dismiss.
     return DialogHelper.getInstance.createHttpingDialog(ctx, desc);
  }
	
	/**
	 * 获取所拥有的就诊院区
	 * @return
	 */
	public static String getInformeHospitals(){
		// Same fallback as getLastHYBH: an empty string when preferences are unset or the key is
		// missing.
		return BaseActivity.preferences == null ? "" : BaseActivity.preferences.getString("InformeHospitals", "");
	}
	
	/**aes加密*/
	public static String aesEncrypt(String value, String secKey) {
		// Value and key pass straight to AesUtil; the key handling is entirely AesUtil's.
		return AesUtil.encrypt(value, secKey);
	}
	
	/**aes解密*/
	public static String aesDecrypt(String value, String secKey) {
		return AesUtil.decrypt(value, secKey);
	}
	
	// 咨询社区
	public static void communityConsult(Activity act){
		Intent intent  = new Intent(act,MainTabActivity.class);
		 
		// Fixed extras for MainTabActivity: circle id 1, empty icon URL and content, a fixed title
		// and -1 for people. The receiving screen must read these exact keys.
		intent.putExtra("CIRCLE_ID", 1);
		intent.putExtra("CIRCLE_ICON_URL", "");
		intent.putExtra("CIRCLE_TITLE", "社区咨询");
		intent.putExtra("CIRCLE_CONTENT", "");
		intent.putExtra("CIRCLE_PEOPLE", -1); 
		act.startActivity(intent);
	}
	
	public static void startMyZhangHuActivity(Activity act){
		act.startActivity(new Intent(act, MyZhangHuActivity.class));
	}
	
	public static String[] getHYBasicInfo(){
	  // Defaults mean a logged-out caller gets three empty strings.
	  String hybh = "";
	  String xm = "";
	  String userPhotoUrl = "";
	  if(PatientApplication.getInstance().isLoggedIn()){
      // Assumes getCurrentMember is non-null whenever isLoggedIn returns true.
      hybh = PatientApplication.getInstance().getCurrentMember().memberId;
      xm = PatientApplication.getInstance().getCurrentMember().name;
      userPhotoUrl = PatientApplication.getInstance().getCurrentMember().photoUrl;
	  }
	  // Callers index by position: 0 is memberId, 1 is name, 2 is photoUrl.
	  return new String[]{hybh, xm, userPhotoUrl};
	}
  
	/**获取Application实例*/
	public static Application getApplication(){
		return PatientApplication.getInstance();
	}
	
	/**判断用户是否登录*/
  public static boolean userNotLogin(Activity act) {
    // Login here is judged by getCurrentMember being null, not by isLoggedIn. A true result means
    // the login screen was already launched, so the caller should stop its own work.
    if (PatientApplication.getInstance().getCurrentMember() == null){
      act.startActivity(new Intent(act, UserLoginActivity.class));
      return true;
    } else {
      return false;
    }
  }
  
  /**确认框对话框*/
  public static Dialog getUploadAndDownProgressDialog(String title,
      String conttent, String textCancle, String textConfirm,
      Activity activity,
      DialogInterface.OnClickListener cancelBtnClickListener,
      DialogInterface.OnClickListener confirmnBtnClickListener) {
    // Passes title, content, both button texts, the activity and both listeners in that order to
    // DialogHelper2's showConfirmDialog.
    return DialogHelper2.getInstance.showConfirmDialog(title, conttent,
        textCancle, textConfirm, activity, cancelBtnClickListener,
        confirmnBtnClickListener);
  }
  
  /**
   * 通过手机接通电话
   * 
   * @param mActivity
   * @param mObject
   * @param type
   */
  public static void asyncPhoneCallDoctor(Activity mActivity,String mObject,String type) {
    // Opens the private preferences file "com.lanrerex.doctor.user" and hands it, with the
    // application, to a new DoctorCallHelper whose callDoctor starts at once.
    SharedPreferences sharedPreferences = mActivity.getSharedPreferences("com.lanrerex.doctor.user", Context.MODE_PRIVATE);
    new DoctorCallHelper(mActivity,PatientApplication.getInstance(), sharedPreferences,mObject,type).callDoctor();
  }
}
