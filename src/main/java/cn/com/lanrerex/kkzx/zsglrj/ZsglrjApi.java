/*
 * Queries the remote API: buildUrl fills the query template, and fetch downloads the body through
 * NetworkClient and parses it with Gson into the response class. A null body yields null, while
 * malformed JSON is not caught here. The two list queries use a Gson with a date pattern; the
 * detail query uses GsonUtil's shared one.
 */
package cn.com.lanrerex.kkzx.zsglrj;

import cn.com.lanrerex.community.util.GsonUtil;
import cn.com.lanrerex.patient.api.NetworkClient;
import cn.com.lanrerex.patient.common.UrlConfig;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class ZsglrjApi {
	private static String buildUrl(String baseUrl, String queryFormat,
			String... params) {
		// each '*' placeholder in the query is replaced by the next parameter
		int from = 0;
		for (String param : params) {
			// Searching from the end of the last inserted value matters because URLEncoder leaves
			// '*' unencoded: with "ZHID=*&MZBH=*" and params "1*2", "3" the result is
			// "ZHID=1*2&MZBH=3". Extra params are dropped, and missing ones leave '*' in place.
			int idx = queryFormat.indexOf('*', from);
			if (idx < 0) {
				break;
			}
			String value = encodeParam(param);
			queryFormat = queryFormat.substring(0, idx) + value
					+ queryFormat.substring(idx + 1);
			from = idx + value.length();
		}
		StringBuilder sb = new StringBuilder();
		sb.append(baseUrl).append('?').append(queryFormat);
		return sb.toString();
	}

	private static String encodeParam(String value) {
		// Null becomes an empty value, so the key is still sent.
		if (value == null) {
			return "";
		}
		try {
			return URLEncoder.encode(value, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			// Java always supports UTF-8, so this is not expected and is rethrown unchecked.
			throw new IllegalStateException(e);
		}
	}

	private static <T> T fetch(Gson gson, Class<T> clazz, String baseUrl,
			String queryFormat, String... params) {
		String json = NetworkClient.fetchStaticString(buildUrl(baseUrl,
				queryFormat, params));
		if (json == null) {
			return null;
		}

		return gson == null ? GsonUtil.getGson().fromJson(json, clazz) : gson
				.fromJson(json, clazz);
	}

	private static <T> T fetchDefault(Class<T> clazz, String baseUrl,
			String queryFormat, String... params) {
		return fetch(null, clazz, baseUrl, queryFormat, params);
	}

	private static final String baseUrl = UrlConfig.host("http://api.records.example/API/");

	public static MinKangDABLInfos queryDablInfos(String zhid, String mzbh,
			String hzbh) {
		return fetch(
				new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create(),
				MinKangDABLInfos.class, baseUrl + "DZBLInfo",
				"ZHID=*&MZBH=*&HZBH=*", zhid, mzbh, hzbh);
	}

	public static MinKangDACFInfos queryDacfInfos(String zhid, String mzbh,
			String hzbh) {
		return fetch(
				new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create(),
				MinKangDACFInfos.class, baseUrl + "DA_CF_CFXX",
				"ZHID=*&MZBH=*&HZBH=*", zhid, mzbh, hzbh);
	}

	public static MinKangDACFDetails queryDacfDetails(String zhid, String mzbh,
			String cfbh) {
		return fetchDefault(MinKangDACFDetails.class, baseUrl + "DA_CF_YPXX",
				"ZHID=*&MZBH=*&CFBH=*", zhid, mzbh, cfbh);
	}
}
