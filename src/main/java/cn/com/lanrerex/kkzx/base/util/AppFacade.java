/*
 * Gives this package static entry points whose work is done elsewhere, reached by name at run
 * time. Every method except openMemberSelection forwards to BeanReflectUtils.invokeReflectMethod
 * with a method name, an array of parameter types and a matching array of arguments, then casts
 * the returned Object to its own return type. Methods without arguments pass null for both arrays.
 * A result of the wrong type fails with ClassCastException at the cast, not inside the helper.
 * openMemberSelection alone works directly, starting an activity from a class-name string.
 */
package cn.com.lanrerex.kkzx.base.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.AdapterView;
import android.widget.ImageView;

import cn.com.lanrerex.kkzx.base.entity.FamilyMember;
import cn.com.lanrerex.kkzx.base.entity.ItemLabelMapper;
import cn.com.lanrerex.kkzx.base.entity.MemberInfo;

import java.util.List;

import org.apache.http.NameValuePair;

public class AppFacade {

	public static boolean isTestWebService() {
		// Boolean.TRUE.equals turns a null or non-Boolean result into false rather than throwing.
		return Boolean.TRUE.equals(BeanReflectUtils.invokeReflectMethod("isTestWebService", null, null));
	}

	public static void init(Context context) {
		BeanReflectUtils.invokeReflectMethod("", new Class[] { Context.class }, new Object[] { context });
	}

	public static FamilyMember getMemberSelf() {
		return (FamilyMember) BeanReflectUtils.invokeReflectMethod("getMemberSelf", null, null);
	}

	public static FamilyMember getCurrentMember() {
		return (FamilyMember) BeanReflectUtils.invokeReflectMethod("getCurrentMember", null, null);
	}

	public static void setDoctorPhoto(ImageView photoImageView, String id) {
		BeanReflectUtils.invokeReflectMethod("setDoctorPhoto", new Class[] { ImageView.class, String.class }, new Object[] { photoImageView, id });
	}

	public static String getSoapHeader(String name) {
		return (String) BeanReflectUtils.invokeReflectMethod("getSoapHeader", new Class[] { String.class }, new Object[] { name });
	}

	public static boolean isLogin() {
		// The cast result is unboxed to boolean, so a null from the reflective call throws
		// NullPointerException here, unlike isTestWebService, which maps null to false.
		return (Boolean) BeanReflectUtils.invokeReflectMethod("isLogin", null, null);
	}

	public static MemberInfo[] getMemberInfoList() {
		return (MemberInfo[]) BeanReflectUtils.invokeReflectMethod("getMemberInfoList", null, null);
	}

	public static MemberInfo getCurrentMemberInfo() {
		return (MemberInfo) BeanReflectUtils.invokeReflectMethod("getCurrentMemberInfo", null, null);
	}

	public static String postXml(String url, String soapAction, String soapXml) {
		// The three strings are forwarded in the order url, soapAction, soapXml, and that order
		// matches the three String.class entries.
		return (String) BeanReflectUtils.invokeReflectMethod("postXml", new Class[] { String.class, String.class, String.class },
				new Object[] { url, soapAction, soapXml });
	}

	public static void jumpToWikiInterpretActivity(Activity context, String title, String text) {
		BeanReflectUtils.invokeReflectMethod("jumpToWikiInterpretActivity", new Class[] { Activity.class, String.class, String.class }, new Object[] {
				context, title, text });
	}

	public static MemberInfo getMemberSelfInfo() {
		return (MemberInfo) BeanReflectUtils.invokeReflectMethod("getMemberSelfInfo", null, null);
	}

	public static String getLastHYBH() {
		return (String) BeanReflectUtils.invokeReflectMethod("getLastHYBH", null, null);
	}

	public static String getWebString(String methodName) {
		return (String) BeanReflectUtils.invokeReflectMethod("getWebString", new Class[] { String.class }, new Object[] { methodName });
	}

	public static String postNameValuePair(String methodName, List<NameValuePair> requestData) {
		// Generic types are erased at run time, so the parameter is described as the raw
		// List.class, not as a list of NameValuePair.
		return (String) BeanReflectUtils.invokeReflectMethod("postNameValuePair", new Class[] { String.class, List.class }, new Object[] { methodName, requestData });
	}

	public static <T> void showBottomListPopupWindow(Activity activity, List<T> list, AdapterView.OnItemClickListener listener, ItemLabelMapper<T, String> mapper) {
		// T is erased as well, so the list and the mapper are passed as a raw List and a raw
		// ItemLabelMapper.
		BeanReflectUtils.invokeReflectMethod("showBottomListPopupWindow", new Class[] { Activity.class, List.class, AdapterView.OnItemClickListener.class, ItemLabelMapper.class }, new Object[] { activity, list, listener, mapper });
	}

	/**
	 * 以选择模式打开成员管理界面
	 */
	public static void openMemberSelection(Activity activity, int requestCode) {
		// The target activity is named by a string, not a class literal, so this package compiles
		// without that class. The isSelectMode extra set to true asks for selection, and the
		// choice comes back through the caller's onActivityResult under requestCode.
		Intent intent = new Intent();
		intent.setClassName(activity, "cn.com.lanrerex.kkzx.MemberManagementActivity");
		intent.putExtra("isSelectMode", true);
		activity.startActivityForResult(intent, requestCode);
	}

	public static boolean isOneself(String hybh) {
		// As with isLogin, the result is unboxed, so a null result throws NullPointerException.
		return (Boolean) BeanReflectUtils.invokeReflectMethod("isOneself", new Class[] { String.class }, new Object[] { hybh });
	}

	public static void setAvatorImage(ImageView imageView, String userId) {
		BeanReflectUtils.invokeReflectMethod("setAvatorImage", new Class[] { ImageView.class, String.class }, new Object[] { imageView, userId });
	}
	
	public static void saveInstanceState(Bundle outState){
		BeanReflectUtils.invokeReflectMethod("saveInstanceState", new Class[]{Bundle.class}, new Object[]{outState});
	}
	public static void restoreInstanceState(Bundle savedInstanceState){
		BeanReflectUtils.invokeReflectMethod("restoreInstanceState", new Class[]{Bundle.class}, new Object[]{savedInstanceState});
	}
	/**
	 * 获取设备标识
	 * @return
	 */
	public static final String getGUIDfromLocal() {
		return (String) BeanReflectUtils.invokeReflectMethod("getGUIDfromLocal", null, null);
	}
}
