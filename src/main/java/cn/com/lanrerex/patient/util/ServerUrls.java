/*
 * Static helpers that build the request URLs used by the patient app, mostly by delegating to
 * SoapRequestBuilder with empty strings for the leading arguments, and a few by concatenating
 * query strings onto a fixed host. Concatenated values are inserted as they are, so a null
 * argument appears as the text null.
 */
package cn.com.lanrerex.patient.util;

import android.content.Context;

import cn.com.lanrerex.patient.api.SoapRequestBuilder;
import cn.com.lanrerex.patient.common.PatientApplication;
import cn.com.lanrerex.patient.entity.ConsultantLoginResult;
import cn.com.lanrerex.patient.enumclass.PZJDType;

public class ServerUrls {

	/**
	 * Requires a context whose application object is PatientApplication; any other application
	 * class makes the cast throw ClassCastException.
	 */
	public static final ConsultantLoginResult getUserInfo(Context ctx) {
		return ((PatientApplication) ctx.getApplicationContext()).getCurrentMember();
	}
	
	public static final String buildBaseUrl() {
		return SoapRequestBuilder.buildUserParamUrl("", "", ""); 
	}
	
	public static final String buildParamUrl(String lb, String gjz, String w, String h) {
		return SoapRequestBuilder.buildUrlWithCategory("", "", "", lb, gjz, w, h, ""); 
	}
	
	public static final String buildQueryUrl(String lb, String gjz){
		return SoapRequestBuilder.buildNewsUrl("", "", "", lb, gjz); 
	}
	
	public static final String buildPicListUrl(String lb, String gjz, String w, String h, String bl){
		return "http://hospital.example/GetPicList?lb=" + lb +"&gjz="+ gjz+"&w="+w + "&h=" + h+"&bl=" + bl;
	}
	
	public static final String buildSearchUrl(String yhid, String kl, String tjph){
		return SoapRequestBuilder.buildReportUrl(yhid, kl, tjph, "", "", "", "", "", ""); 
	}
	
	public static final String buildImageReportUrl(String hybh, String tjph, String tpMd5, PZJDType type) {
		// type is appended through its toString(), which for an enum is the constant's name unless
		// the enum overrides it.
		return "http://hospital.example/GetImageReportResults?HYBH=" + hybh + "&TJPH=" + tjph + "&TPMD5=" + tpMd5+"&type="+type;
	}
	
    public static final String getPatientUrl(String yybh) {
		return SoapRequestBuilder.buildReportRecdTemplateUrl(yybh);
	}
	
	public static final String getUserUrl(String hybh) {
		return SoapRequestBuilder.buildImageReportUrl(hybh);
	}
	
	public static final String getSessionUrl(String yybh) {
		return SoapRequestBuilder.buildReportDetailUrl(yybh);
	}
	
	public static final String getHospitalSettingUrl(String yybh) {
		return "http://hospital.example/GetHospitalSetting?YYBH=" + yybh;
	}
}
