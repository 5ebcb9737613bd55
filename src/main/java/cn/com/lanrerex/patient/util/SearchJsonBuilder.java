/*
 * Serializes search and code-pair parameters into JSON strings with org.json; each method returns
 * null when its input is missing or a JSONException occurs.
 */
package cn.com.lanrerex.patient.util;

import android.text.TextUtils;

import cn.com.lanrerex.patient.reflect.YYCF_SWJJ;
import cn.com.lanrerex.patient.reflect.YYCF_SearchString;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 搜索相关Json构造器
 * 
 */
public class SearchJsonBuilder {

	/**
	 * A null SearcharFilter becomes an empty array and a null GZJ an empty string, written under
	 * the key "GJZ".
	 */
	public static String buildSearchJson(YYCF_SearchString param) {
		String result = null;
		try {
			if (param != null) {
				JSONObject json = new JSONObject();
				json.put("pagesize", param.PageSize);
				JSONArray filter = param.SearcharFilter != null ? new JSONArray(
						param.SearcharFilter) : new JSONArray();
				json.put("SearcharFilter", filter);
				json.put("GJZ", param.GZJ != null ? param.GZJ : "");
				result = json.toString();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Same filter and keyword handling as buildSearchJson plus category and paging fields; the key
	 * here is "Pagesize", not "pagesize".
	 */
	public static String buildPagedSearchJson(int FLDH, String FLBH,
			YYCF_SearchString param) {
		String result = null;
		try {
			if (param != null) {
				JSONObject json = new JSONObject();
				json.put("FLDH", FLDH);
				json.put("FLBH", FLBH);
				json.put("Pagesize", param.PageSize);
				json.put("PageIndex", param.PageIndex);
				JSONArray filter = param.SearcharFilter != null ? new JSONArray(
						param.SearcharFilter) : new JSONArray();
				json.put("SearcharFilter", filter);
				json.put("GJZ", param.GZJ != null ? param.GZJ : "");
				result = json.toString();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result;
	}

	public static String buildSwjjJson(YYCF_SWJJ param, String defaultHybh) {
		String result = null;
		if (param != null) {
			try {
				JSONObject json = new JSONObject();
				// The SWBH value goes out under the key "SCBH".
				json.put("SCBH", param.SWBH);
				json.put("HYBH", defaultHybh);
				result = json.toString();
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return result;
	}

	/**
	 * org.json's put drops the key when the value is null, so a null hybh leaves HYBH out of the
	 * output.
	 */
	public static String buildScbhHybhJson(String scbh,String hybh) {
		String result = null;
		if (!TextUtils.isEmpty(scbh)) {
			try {
				JSONObject json = new JSONObject();
				json.put("SCBH", scbh);
				json.put("HYBH", hybh);
				result = json.toString();
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return result;
	}

}
