/*
 * Performs the device web service calls and reads the bundled device catalogue. Each remote method
 * builds a body with DeviceRequests and sends it with its SOAP action through SoapRequestBuilder
 * or DeviceServiceUrls. The returned text goes to DeviceResponseParser or a dedicated list parser,
 * and a missing reply yields null instead of a result. The list downloads are timed per thread
 * with TimeUsage. The catalogue readers parse device_list_data.json from assets into models or a
 * cpid-to-type map.
 */
package cn.com.lanrerex.kkzx.devices.webservice;

import android.content.Context;
import android.text.TextUtils;

import cn.com.lanrerex.kkzx.base.common.DebugLog;
import cn.com.lanrerex.kkzx.base.entity.BaseResult;
import cn.com.lanrerex.kkzx.base.util.AssetReader;
import cn.com.lanrerex.kkzx.base.util.TimeUsage;
import cn.com.lanrerex.kkzx.base.xml.SoapRequestBuilder;
import cn.com.lanrerex.kkzx.devices.enums.BindMode;
import cn.com.lanrerex.kkzx.devices.enums.MeasureType;
import cn.com.lanrerex.kkzx.devices.models.DeviceModel;
import cn.com.lanrerex.kkzx.devices.models.HY_BindListResult;
import cn.com.lanrerex.kkzx.devices.models.WLW_SBCL_XT;
import cn.com.lanrerex.kkzx.devices.models.WLW_SBCL_XY;
import cn.com.lanrerex.kkzx.devices.models.XT_GetListResult;
import cn.com.lanrerex.kkzx.devices.models.XY_GetListResult;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParserException;

public class DeviceWebDao {

	/**
	 * The string returned by buildSoapEnvelope is treated as the server's reply. Only null is
	 * rejected here, so an empty reply still reaches the parser.
	 */
	public static final BaseResult addOrUpdateXy(String hybh, String cybh, String cygx,
			List<WLW_SBCL_XY> xyModels) {
		String boby = DeviceRequests.xyAddOrUpdateRequest(hybh, cybh, cygx, xyModels);
		String data = SoapRequestBuilder.buildSoapEnvelope(DeviceServiceUrls.serviceUrl,
				"http://service.example/XY_AddOrUpdate", boby);
		if (data == null) {
			return null;
		}
		return DeviceResponseParser.parseXyAddOrUpdateResult(data);
	}

	public static final BaseResult addOrUpdateXt(String hybh, String cybh, String cygx,
			List<WLW_SBCL_XT> xtModels) {
		String boby = DeviceRequests.xtAddOrUpdateRequest(hybh, cybh, cygx, xtModels);
		String data = SoapRequestBuilder.buildSoapEnvelope(DeviceServiceUrls.serviceUrl,
				"http://service.example/XT_AddOrUpdate", boby);
		if (data == null) {
			return null;
		}
		return DeviceResponseParser.parseXtAddOrUpdateResult(data);
	}

	/**
	 * Timing is bracketed twice on the same thread-id key: markId and elapsedId around the
	 * request, then again around parsing. The thread id is cast to int, so the key is the low 32
	 * bits of the id.
	 */
	public static final XT_GetListResult getXtList(String hybh, String cybh, String cygx,
			String sd, String ed, int index, int size, int count) {
		String boby = DeviceRequests.xtListRequest(hybh, cybh, cygx, sd, ed, index, size, count);
		TimeUsage.markId((int) Thread.currentThread().getId());
		String data = SoapRequestBuilder.buildSoapEnvelope(DeviceServiceUrls.serviceUrl,
				"http://service.example/XT_GetList", boby);
		logPost("血糖下载时间:");
		TimeUsage.elapsedId((int) Thread.currentThread().getId());
		// The null check sits after elapsedId, so the download timing is closed even when no reply
		// arrives.
		if (data == null) {
			return null;
		}
		XT_GetListResult result = null;
		TimeUsage.markId((int) Thread.currentThread().getId());
		// Parsing uses XtListParser. An XML or IO failure is printed and leaves result null, so
		// callers cannot tell a parse failure from a missing reply.
		try {
			result = new XtListParser(data).parse();
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		logPost("血糖解析时间:");
		TimeUsage.elapsedId((int) Thread.currentThread().getId());
		return result;
	}

	/**
	 * Same flow as getXtList, using XyListParser and the XY_GetList action.
	 */
	public static final XY_GetListResult getXyList(String hybh, String cybh, String cygx,
			String sd, String ed, int index, int size, int count) {
		String boby = DeviceRequests.xyListRequest(hybh, cybh, cygx, sd, ed, index, size, count);
		TimeUsage.markId((int) Thread.currentThread().getId());
		String data = SoapRequestBuilder.buildSoapEnvelope(DeviceServiceUrls.serviceUrl,
				"http://service.example/XY_GetList", boby);
		logPost("血压下载时间:");
		TimeUsage.elapsedId((int) Thread.currentThread().getId());
		if (data == null) {
			return null;
		}
		XY_GetListResult result = null;
		TimeUsage.markId((int) Thread.currentThread().getId());
		try {
			result = new XyListParser(data).parse();
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		logPost("血压解析时间:");
		TimeUsage.elapsedId((int) Thread.currentThread().getId());
		return result;
	}

	public static HY_BindListResult getHyBindList(String hybh) {
		String soapBody = DeviceRequests.hyBindListRequest(hybh);
		String soapEnvelope = DeviceServiceUrls.buildSoapEnvelope(
				DeviceServiceUrls.serviceUrl, "http://service.example/GetHY_BindList",
				soapBody);
		// Unlike the add-or-update calls, an empty reply is treated like a missing one and yields
		// null.
		if (soapEnvelope != null && !TextUtils.isEmpty(soapEnvelope)) {
			return DeviceResponseParser.parseHyBindList(soapEnvelope);
		}
		return null;
	}

	public static BaseResult bindSn(String hybh, String cybh, String cygx, String shj, String sn,
			String ajbm, String cpid, String gysbh, String sblx) {
		String operationName = "http://service.example/HY_BindSn";
		String soapBody = DeviceRequests.hyBindSnRequest(hybh, cybh, cygx, shj, sn, ajbm, cpid,
				gysbh, sblx);
		String soapEnvelope = DeviceServiceUrls.buildSoapEnvelope(
				DeviceServiceUrls.serviceUrl, operationName, soapBody);
		if (soapEnvelope != null && !TextUtils.isEmpty(soapEnvelope)) {
			return DeviceResponseParser.parseHyBindSnResult(soapEnvelope);
		}
		return null;
	}

	public static BaseResult unBindSn(String hybh, String cybh, String sn, String ajbm,
			String gysbh, String cpid) {
		String operationName = "http://service.example/HY_UnBindSn";
		String soapBody = DeviceRequests.hyUnBindSnRequest(hybh, cybh, sn, ajbm, gysbh, cpid);
		String soapEnvelope = DeviceServiceUrls.buildSoapEnvelope(
				DeviceServiceUrls.serviceUrl, operationName, soapBody);
		if (soapEnvelope != null && !TextUtils.isEmpty(soapEnvelope)) {
			return DeviceResponseParser.parseHyUnBindSnResult(soapEnvelope);
		}
		return null;
	}

	/**
	 * Each catalogue entry must provide all ten keys read below. A missing key or bad value throws
	 * JSONException, which is caught, so the method returns the entries parsed before that point
	 * instead of failing. button is mapped through BindMode.fromLabel and type through
	 * MeasureType.fromCode.
	 */
	public static List<DeviceModel> loadDeviceModels(Context context) {
		final List<DeviceModel> models = new ArrayList<DeviceModel>();
		try {
			// read json file text form assets
			String jsonString = AssetReader.readAssetAsString(context, "device_list_data.json");
			// parse json data
			JSONObject jsonObj = new JSONObject(jsonString);
			JSONArray array = jsonObj.getJSONArray("device_list");
			JSONObject jsonItem;
			for (int i = 0; i < array.length(); i++) {
				DeviceModel model = new DeviceModel();
				jsonItem = array.getJSONObject(i);
				model.setCpid(jsonItem.getString("cpid"));
				model.setGysid(jsonItem.getString("gysid"));
				model.setTitle(jsonItem.getString("title"));
				model.setImage(jsonItem.getString("image"));
				model.setQrcode(jsonItem.getString("qrcode"));
				model.setQrcode_tips(jsonItem.getString("qrcode_tips"));
				model.setContent(jsonItem.getString("content"));
				model.setDeviceBondType(BindMode.fromLabel(jsonItem.getString("button")));
				model.setDeviceType(MeasureType.fromCode(jsonItem.getString("type")));
				model.setBindnumber(jsonItem.getInt("bindnumber"));
				models.add(model);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return models;
	}

	/**
	 * Reads and parses the same asset again on every call, keeping only cpid and type. A repeated
	 * cpid overwrites the earlier entry, and a JSON error returns the pairs read so far.
	 */
	public static Map<String, MeasureType> loadDeviceTypeMap(Context context) {
		final Map<String, MeasureType> types = new HashMap<String, MeasureType>();
		try {
			// read json file text form assets
			String jsonString = AssetReader.readAssetAsString(context, "device_list_data.json");
			// parse json data
			JSONObject jsonObj = new JSONObject(jsonString);
			JSONArray array = jsonObj.getJSONArray("device_list");
			JSONObject jsonItem;
			for (int i = 0; i < array.length(); i++) {
				jsonItem = array.getJSONObject(i);
				types.put(jsonItem.getString("cpid"), MeasureType.fromCode(jsonItem.getString("type")));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return types;
	}

	/**
	 * Prefixes every message with WebDaoImplPOST: so the timing labels can be found in the debug
	 * log.
	 */
	static void logPost(String xml) {
		DebugLog.logDebug("WebDaoImplPOST:" + xml);
	}

	/**
	 * The parser fills modelList only when a non-empty reply arrives. On a null or empty reply the
	 * list is left untouched and null is returned.
	 */
	public static BaseResult getBdajBySn(String sn, String cpid, List<String> modelList) {
		String boby = DeviceRequests.bdajBySnRequest(sn, cpid);
		String data = DeviceServiceUrls.buildSoapEnvelope(DeviceServiceUrls.serviceUrl,
				"http://service.example/GetBDAJBySN", boby);
		if (data == null || TextUtils.isEmpty(data)) {
			return null;
		}
		return DeviceResponseParser.parseBdajBySnResult(data, modelList);
	}

}
