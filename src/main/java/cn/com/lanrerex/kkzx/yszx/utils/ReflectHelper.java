/*
 * Wraps calls to static methods of one fixed class, reached by name through BeanReflectUtils,
 * behind typed static methods. Each public method passes invoke the target method name, its
 * parameter types and its arguments, and the result is cast to whatever type the caller expects.
 * The type arrays spell out each target signature, using boolean.class for the primitive flag.
 */
package cn.com.lanrerex.kkzx.yszx.utils;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import cn.com.lanrerex.kkzx.base.util.BeanReflectUtils;

/**
 * 反射调用工具类
 *
 */
public class ReflectHelper {

	/**
	 * Collects varargs into an array so that the type and value arrays can be written inline; with
	 * no arguments it yields an empty array of the requested element type.
	 */
	@SafeVarargs
	static private <T> T[] arrayOf(T ...arr){
		return arr;
	}
	
	@SuppressWarnings("unchecked")
	static private <T> T invoke(String methodName, Class<?>[] classArr, Object[] paramValues){
		// The cast is unchecked, so a result of the wrong type fails with ClassCastException only
		// where the caller uses it, and a null result unboxed to boolean throws
		// NullPointerException.
		return (T) BeanReflectUtils.invokeStaticMethod(
		        "cn.com.lanrerex.patient.reflect.ReflectMethods4YSZX", 
		        methodName, 
		        classArr,
		        paramValues );
	}
	
	/**
	 * The explicit type arguments give empty Class<?>[] and Object[] arrays for target methods
	 * that take no parameters.
	 */
	static private <T> T invokeNoArgs(String methodName){
		return invoke(methodName, 
		        ReflectHelper.<Class<?>>arrayOf(), 
		        ReflectHelper.<Object>arrayOf());
	}
	
	
	public static boolean isNetworkNotEnable(Context context, boolean isToast){
		return invoke(
				"networkNotEnable",
				arrayOf(Context.class,boolean.class), 
				arrayOf(context,isToast));
	}
	
	public static boolean isNetworkNotEnable(Context context){
	    // Defaults isToast to true.
	    return isNetworkNotEnable(context, true);
	}
	
	public static Dialog createHttpLoadingDialog(Context context, String loadingMsg){
		return (Dialog)invoke(
				"getHttpLoadingDialog", 
				arrayOf(Context.class, String.class), 
				arrayOf(context, loadingMsg));
	}
	
	public static String getInformeHospitals(){
		return invokeNoArgs("getInformeHospitals");
	}
	
	public static String encryptAes(String ori, String password){
		return invoke("aesEncrypt", 
				arrayOf(String.class, String.class), 
				arrayOf(ori, password));
	}
	
	public static String decryptAes(String ori, String password){
		return invoke("aesDecrypt", 
				arrayOf(String.class, String.class), 
				arrayOf(ori, password));
	}
	
	public static void startCommunityConsult(Activity activity){
		// Any result of this call is discarded.
		invoke("communityConsult", 
				arrayOf(Activity.class), 
				arrayOf(activity));
	}
	
	public static void startMyAccountActivity(Activity activity){
		invoke("startMyZhangHuActivity", 
				arrayOf(Activity.class), 
				arrayOf(activity));
	}
	
	public static String[] getBasicInfo(){
		return invokeNoArgs("getHYBasicInfo");
	}
	
	public static Application getAppInstance(){
		return invokeNoArgs("getApplication");
	}

	public static boolean isUserNotLogin(Activity activity){
		return invoke("userNotLogin",
				arrayOf(Activity.class), 
				arrayOf(activity));
	}
	
	public static Dialog createUploadAndDownProgressDialog(
			String preString, String title, String preText,
			String postText, Activity activity,
			DialogInterface.OnClickListener preTextOnclick,
			DialogInterface.OnClickListener postTextOnclick) {
		return invoke(
				"getUploadAndDownProgressDialog",
				arrayOf(String.class,String.class,String.class,String.class,Activity.class,DialogInterface.OnClickListener.class,DialogInterface.OnClickListener.class),
				arrayOf(preString,title,preText,postText,activity,preTextOnclick,postTextOnclick)
				);
	}
	
	/**
	 * 异步拨打电话给医生
	 */
	public static void callDoctorAsync(Activity activity,String caller,String callee){
		invoke(
				"asyncPhoneCallDoctor",
				arrayOf(Activity.class,String.class,String.class),
				arrayOf(activity,caller,callee)
			);
	}
}
