/*
 * Turns the arguments of each consultation operation into something the server accepts: a complete
 * GET URL or a POST body. Most builders put the named arguments into a JSONObject and encrypt its
 * text with ReflectHelper.encryptAes, passing an operation name such as GetZXList. They then
 * URL-encode the result as UTF-8 and append it as ParamList to the matching ApiClient URL. Some
 * builders instead fill plain query values into '*' placeholders through fillParams, and
 * buildParams produces RequestParams for ApiClient.post. The methods keep no state of their own
 * and read only ApiClient's static URLs, so they can be called in any order.
 */
package cn.com.lanrerex.kkzx.yszx.parser;

import android.text.TextUtils;

import cn.com.lanrerex.kkzx.base.common.DebugLog;
import cn.com.lanrerex.kkzx.base.util.AppFacade;
import cn.com.lanrerex.kkzx.yszx.utils.ReflectHelper;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class RequestHelper {

	static void log(String str) {
		DebugLog.logDebug("RequestHelper:" + str);
	}

	/**
	 * Replaces the '*' placeholders in formatUrl from left to right with each param's toString().
	 * The search restarts after the inserted text, so a '*' inside a value is never taken as a
	 * placeholder. Example: fillParams("a=*&b=*", "1*", "2") puts "1*" at index 2, moves from to
	 * 4, finds the next '*' at 7 and returns "a=1*&b=2". Extra params are ignored once no '*'
	 * remains, surplus placeholders stay as '*', and a null param throws NullPointerException from
	 * toString.
	 */
	public static String fillParams(String formatUrl, Object... params) {
		int from = 0;
		for (Object param : params) {
			int idx = formatUrl.indexOf('*', from);
			if (idx < 0) {
				break;
			}
			String value = param.toString();
			formatUrl = formatUrl.substring(0, idx) + value
					+ formatUrl.substring(idx + 1);
			from = idx + value.length();
		}
		return formatUrl;
	}

	public static String buildPagedMessageUrl(String page, String pageSize,
			String yybh) {
		// Values are passed as yybh, page, pageSize to match the placeholder order YYBH,
		// PageIndex, PageSize, not the order of the method's parameters. None of them is
		// URL-encoded.
		return fillParams(ApiClient.messageUrl
				+ "&YYBH=*&PageIndex=*&PageSize=*&BBH=V2", yybh, page, pageSize);
	}

	/** 获取图文咨询列表接口 */
	public static String buildTwzxListUrl(String ParamList)
			throws UnsupportedEncodingException {
		// Stays null for a null or empty ParamList, so callers must check the result before
		// sending.
		String url = null;
		if (!TextUtils.isEmpty(ParamList)) {
			log("  TWZXResult param="+ParamList +" AES="+ReflectHelper.encryptAes(ParamList, "GetTWZXList   "));
			StringBuffer sb = new StringBuffer(ApiClient.twzxListUrl);
			// The JSON text is encrypted with GetTWZXList as the second argument, then URL-encoded
			// as UTF-8, so any character the encrypted text contains is escaped before it enters
			// the query string.
			sb.append("&ParamList=").append(
					URLEncoder.encode(ReflectHelper.encryptAes(ParamList,
							"GetTWZXList"), "utf-8"));
			
			url = sb.toString();
		}
		return url;
	}

	/**
	 * 得到我的图文咨询列表接口
	 * 
	 * @throws JSONException
	 * */
	public static String buildTwzxListByMember(String HYBH, String PageIndex,
			String PageSize, String SFJS) throws UnsupportedEncodingException,
			JSONException {
		JSONObject json = new JSONObject();
		json.put("HYBH", HYBH);
		json.put("PageIndex", PageIndex);
		json.put("PageSize", PageSize);
		json.put("SFJS", SFJS);
		// Delegates to buildTwzxListUrl, so the four fields arrive as one encrypted ParamList on
		// twzxListUrl.
		return buildTwzxListUrl(json.toString());
	}

	public static String buildEvaluationUrl(String HYBH, String ZXBH,
			String YSBH, String ZHPJ, String TJZS, String FWTD, String YSSP,
			String BQPL, String PJNR, String ZXLB)
			throws UnsupportedEncodingException, JSONException {
		JSONObject jsonObj = new JSONObject();
		jsonObj.put("HYBH", HYBH);
		jsonObj.put("ZXBH", ZXBH);
		jsonObj.put("YSBH", YSBH);
		jsonObj.put("ZHPJ", ZHPJ);
		jsonObj.put("TJZS", TJZS);
		jsonObj.put("FWTD", FWTD);
		jsonObj.put("YSSP", YSSP);
		jsonObj.put("BQPL", BQPL);
		jsonObj.put("PJNR", PJNR);
		jsonObj.put("ZXLB", ZXLB);
		// Sends the evaluation through consultSubmitUrl with the same ZXXXPL operation name that
		// buildConsultSubmitUrl uses. buildOrderEvaluationUrl is the variant that targets
		// evaluationUrl and adds DDBH.
		return buildConsultSubmitUrl(jsonObj.toString());
	}

	public static String buildConsultSubmitUrl(String ParamList)
			throws UnsupportedEncodingException {
		if (TextUtils.isEmpty(ParamList)) {
			return null;
		}
		StringBuffer url = new StringBuffer(ApiClient.consultSubmitUrl);
		url.append("&ParamList=").append(
				URLEncoder.encode(
						ReflectHelper.encryptAes(ParamList, "ZXXXPL"), "utf-8"));
		return url.toString();
	}

	public static com.lidroid.xutils.http.RequestParams buildMessageParams(String HYBH, String ZXFLBH,
			String ZXRXM, String ZXRXB, String ZXRNL, String CYBH,
			String GXBH, String LYLB, String Message) {
		// Keys and values are matched by position, so the array here follows the key string, not
		// the method's parameter order. Reordering one without the other sends values under the
		// wrong keys.
		return buildParams("HYMessage",
				"HYBH,Message,ZXRXM,ZXRXB,ZXRNL,GXBH,ZXFLBH,CYBH,LYLB", new Object[] {
						HYBH, Message, ZXRXM, ZXRXB, ZXRNL, GXBH, ZXFLBH, CYBH,
						LYLB });
	}

	public static String buildPagedYybhUrl(String page, String pageSize,
			String yybh) throws UnsupportedEncodingException, JSONException {
		// Holds the same query values as buildPagedMessageUrl, in a different order and without
		// escaping, so the arguments must already be safe to place in a URL.
		StringBuffer holder = new StringBuffer("&PageIndex=").append(page)
				.append("&PageSize=").append(pageSize).append("&YYBH=")
				.append(yybh).append("&BBH=V2");
		return buildBaseUrl(holder.toString());
	}

	public static String buildBaseUrl(String ParamList)
			throws UnsupportedEncodingException {
		if (TextUtils.isEmpty(ParamList)) {
			return null;
		}

		// messageUrl already carries a query string, which is why callers pass text that starts
		// with '&'; the text is appended unchanged.
		StringBuffer url = new StringBuffer(ApiClient.messageUrl);
		url.append(ParamList.toString());
		return url.toString();
	}

	/** 获取医生的咨询详情列表接口 */
	public static String buildDoctorConsultDetailUrl(String YSBH, String HYBH)
			throws UnsupportedEncodingException, JSONException {
		JSONObject jsonObj = new JSONObject();
		jsonObj.put("YSBH", YSBH);
		jsonObj.put("HYBH", HYBH);
		jsonObj.put("BBH", "V2");
		String ParamList = jsonObj.toString();
		// BBH is always V2 here rather than supplied by the caller.
		return buildDoctorConsultDetailUrl(ParamList);
	}

	/** 获取医生的咨询详情列表接口 */
	public static String buildDoctorConsultDetailUrl(String ParamList)
			throws UnsupportedEncodingException {
		if (TextUtils.isEmpty(ParamList)) {
			return null;
		}
		StringBuffer url = new StringBuffer(ApiClient.doctorConsultDetailUrl);
		url.append("&ParamList=").append(
				URLEncoder.encode(
						ReflectHelper.encryptAes(ParamList, "TWZXYSXQ"),
						"utf-8"));
		return url.toString();
	}

	public static String buildReplyUrl(String ZXBH, String LYLB, String Message)
			throws UnsupportedEncodingException, JSONException {
		JSONObject jsonObj = new JSONObject();
		jsonObj.put("ZXBH", ZXBH);
		jsonObj.put("LYLB", LYLB);
		jsonObj.put("Message", Message);
		return buildReplyUrl(jsonObj.toString());
	}

	public static String buildReplyUrl(String ParamList)
			throws UnsupportedEncodingException {
		if (TextUtils.isEmpty(ParamList)) {
			return null;
		}
		StringBuffer url = new StringBuffer(ApiClient.replyUrl);
		url.append("&ParamList=").append(
				URLEncoder.encode(
						ReflectHelper.encryptAes(ParamList, "ReplyMessage"),
						"utf-8"));
		return url.toString();
	}

	/** 获取医生、图文咨询 已发布评论列表接口 */
	public static String buildCommentListUrl(String YSBH, String PageIndex,
			String PageSize, String SFJS) throws UnsupportedEncodingException,
			JSONException {
		JSONObject jsonObj = new JSONObject();
		jsonObj.put("YSBH", YSBH);
		jsonObj.put("PageIndex", PageIndex);
		jsonObj.put("PageSize", PageSize);
		jsonObj.put("ZXLB", SFJS);
		return buildCommentListUrl(jsonObj.toString());
	}

	/** 获取医生、图文咨询 已发布评论列表接口 */
	public static String buildCommentListUrl(String ParamList)
			throws UnsupportedEncodingException {
		if (TextUtils.isEmpty(ParamList)) {
			return null;
		}
		StringBuffer url = new StringBuffer(ApiClient.commentListUrl);
		url.append("&ParamList=").append(
				URLEncoder.encode(
						ReflectHelper.encryptAes(ParamList, "ZXPLList"),
						"utf-8"));
		return url.toString();
	}

	/** 关注、取消关注接口 */
	public static String buildAttentionUrl(String YSBH, String HYBH, String IsGZ)
			throws UnsupportedEncodingException, JSONException {
		JSONObject jsonObj = new JSONObject();
		jsonObj.put("YSBH", YSBH);
		jsonObj.put("HYBH", HYBH);
		jsonObj.put("IsGZ", IsGZ);
		return buildAttentionUrl(jsonObj.toString());
	}

	/** 关注、取消关注接口 */
	public static String buildAttentionUrl(String ParamList)
			throws UnsupportedEncodingException {
		if (TextUtils.isEmpty(ParamList)) {
			return null;
		}
		StringBuffer url = new StringBuffer(ApiClient.attentionUrl);
		url.append("&ParamList=").append(
				URLEncoder.encode(
						ReflectHelper.encryptAes(ParamList, "IsAttention"),
						"utf-8"));
		return url.toString();
	}

	/** 根据图文咨询编号获取咨询信息 */
	public static String buildConsultByIdUrl(String ZXBH)
			throws UnsupportedEncodingException {
		if (TextUtils.isEmpty(ZXBH)) {
			return null;
		}
		StringBuffer url = new StringBuffer(ApiClient.consultByIdUrl);
		// ZXBH is appended raw, with no encryption or URL encoding, so it must not contain '&',
		// '=' or other reserved characters.
		url.append("&ZXBH=").append(ZXBH);
		return url.toString();
	}

	/**
	 * 获取医生图文咨询列表接口
	 * 
	 * @throws JSONException
	 * */
	public static String buildDoctorConsultListUrl(String PageIndex,
			String PageSize, String GXBH, String SFJS, String HYBH)
			throws UnsupportedEncodingException, JSONException {
		JSONObject jsonObj = new JSONObject();
		jsonObj.put("PageIndex", PageIndex);
		jsonObj.put("PageSize", PageSize);
		jsonObj.put("ZXBH", GXBH);
		jsonObj.put("ZXLB", SFJS);
		jsonObj.put("HYBH", HYBH);
		String ParamList = jsonObj.toString();
		return buildDoctorConsultListUrl(ParamList);
	}

	/**
	 * 获取医生图文咨询列表接口
	 * */
	public static String buildDoctorConsultListUrl(String ParamList)
			throws UnsupportedEncodingException {
		if (TextUtils.isEmpty(ParamList)) {
			return null;
		}
		StringBuffer url = new StringBuffer(ApiClient.doctorConsultListUrl);
		url.append("&ParamList=").append(
				URLEncoder.encode(
						ReflectHelper.encryptAes(ParamList, "GetYSZXXQList"),
						"utf-8"));
		return url.toString();
	}

	/**
	 * 获取下载图片/语音的GET方式请求URL
	 * 
	 * @throws JSONException
	 * */
	public static String buildDownloadUrl(String YSBH, String ZXBH, String JLH)
			throws UnsupportedEncodingException, JSONException {
		JSONObject jsonObj = new JSONObject();
		jsonObj.put("HYBH", YSBH);
		jsonObj.put("ZXBH", ZXBH);
		jsonObj.put("JLXH", JLH);
		String ParamList = jsonObj.toString();
		return buildDownloadUrl(ParamList);
	}

	/**
	 * 获取下载图片/语音的GET方式请求URL
	 * */
	public static String buildDownloadUrl(String ParamList)
			throws UnsupportedEncodingException {
		if (TextUtils.isEmpty(ParamList)) {
			return null;
		}
		StringBuffer url = new StringBuffer(ApiClient.uploadUrl);
		// uploadUrl has no query of its own, so '?' starts the query here instead of '&'.
		url.append("?ParamList=").append(
				URLEncoder.encode(
						ReflectHelper.encryptAes(ParamList, "DownUpload"),
						"utf-8"));
		return url.toString();
	}

	public static String buildMemberUrl(String HYBH)
			throws UnsupportedEncodingException {
		if (TextUtils.isEmpty(HYBH)) {
			return null;
		}
		StringBuffer url = new StringBuffer(ApiClient.memberUrl);
		// HYBH goes into the query raw, the same way as in buildConsultByIdUrl.
		url.append("&HYBH=").append(HYBH);
		return url.toString();
	}

	/**
	 * 添加用户图文咨询记录数接口
	 * */
	public static final String addTwzxRecord(String HYBH, String YSBH) {
		JSONObject jsonObj = new JSONObject();
		// A JSONException is only printed, and the method goes on with whatever keys were stored,
		// so a failure gives a shorter ParamList rather than an exception.
		try {
			jsonObj.put("HYBH", HYBH);
			jsonObj.put("YSBH", YSBH);
		} catch (JSONException e2) {
			e2.printStackTrace();
		}
		String ParamList = jsonObj.toString();
		String result = null;
		try {
			final String ADD_REORD_URL = ApiClient.addRecordUrl
					+ "&ParamList=*";
			// The encoding happens before the placeholder is filled; fillParams resumes after the
			// inserted text, so a '*' left in the encoded value is never mistaken for a
			// placeholder.
			ParamList = URLEncoder.encode(ReflectHelper.encryptAes(ParamList,
					"AddTWZXRecord"), "utf-8");
			result = fillParams(ADD_REORD_URL, ParamList);
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
		// Null only when UTF-8 encoding is reported unsupported.
		return result;
	}

	/**
	 * 得到我的图文咨询列表接口
	 * */
	public static final String buildConsultListUrl(String HYBH,
			String PageIndex, String PageSize, String RecordCount) {
		JSONObject jsonObj = new JSONObject();
		try {
			jsonObj.put("HYBH", HYBH);
			jsonObj.put("PageIndex", PageIndex);
			jsonObj.put("PageSize", PageSize);
			jsonObj.put("RecordCount", RecordCount);
		} catch (JSONException e2) {
			e2.printStackTrace();
		}
		String ParamList = jsonObj.toString();
		String result = null;
		try {
			// Same steps as addTwzxRecord, with the GetZXList operation name and consultListUrl.
			final String CONSULT_LIST = ApiClient.consultListUrl + "&ParamList=*";
			ParamList = URLEncoder.encode(ReflectHelper.encryptAes(ParamList,
					"GetZXList"), "utf-8");
			result = fillParams(CONSULT_LIST, ParamList);
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
		return result;
	}

	/**
	 * 根据查找条件得到医生信息列表也口
	 * */
		public static final String buildDoctorSearchUrl(String YYBH, String KSMC,
				String YSMC, String PXFS, String PageIndex, String PageSize,
				String RecordCount) {
			// KSMC and YSMC use the one-argument URLEncoder.encode, which applies the platform
			// default charset; the other five values go in unencoded. URLEncoder leaves '*' as is,
			// so the replace writes it as %2A in the URL.
			return fillParams(ApiClient.doctorSearchUrl
					+ "&YYBH=*&KSMC=*&YSMC=*&PXFS=*&PageIndex=*&PageSize=*&RecordCount=*&BBH=V2",
					YYBH, URLEncoder.encode(KSMC).replace("*", "%2A"),
					URLEncoder.encode(YSMC).replace("*", "%2A"), PXFS, PageIndex, PageSize, RecordCount);
		}

		/**
		 * 获取当前医院图文记录数
		 * */
		public static final String buildRecordCountUrl(String YYBH, String HYBH,
				String RecordCount) {
			// All three values are inserted raw, in the order YYBH, HYBH, RecordCount of the
			// placeholders.
			return fillParams(ApiClient.recordCountUrl
					+ "&YYBH=*&HYBH=*&RecordCount=*", YYBH, HYBH, RecordCount);
		}

		/**
		 * 搜索关键字接口
		 * */
		public static final String buildKeywordSearchUrl(String KeyWord,
				String PageIndex, String PageSize) {
			String result = null;
			try {
				// A null KeyWord throws NullPointerException from URLEncoder.encode; PageIndex and
				// PageSize are inserted without encoding.
				result = fillParams(ApiClient.keywordSearchUrl
						+ "&KeyWord=*&PageIndex=*&PageSize=*&BBH=V2",
						URLEncoder.encode(KeyWord, "utf-8").replace("*", "%2A"), PageIndex, PageSize);
			} catch (UnsupportedEncodingException e1) {
				e1.printStackTrace();
			}
			return result;
		}

		public static String buildOrderEvaluationUrl(String HYBH, String ZXBH,
				String YSBH, String ZHPJ, String TJZS, String FWTD, String YSSP,
				String BQPL, String PJNR, String ZXLB, String DDBH)
				throws UnsupportedEncodingException, JSONException {
			// A JSONException from these puts reaches the caller, while an encoding failure is
			// caught below and turns into a null result.
			JSONObject jsonObj = new JSONObject();
			jsonObj.put("HYBH", HYBH);
			jsonObj.put("ZXBH", ZXBH);
			jsonObj.put("YSBH", YSBH);
			jsonObj.put("ZHPJ", ZHPJ);
			jsonObj.put("TJZS", TJZS);
			jsonObj.put("FWTD", FWTD);
			jsonObj.put("YSSP", YSSP);
			jsonObj.put("BQPL", BQPL);
			jsonObj.put("PJNR", PJNR);
			jsonObj.put("ZXLB", ZXLB);
			jsonObj.put("DDBH", DDBH);
			String ParamList = jsonObj.toString();
			String result = null;
			try {
				final String ORDER_EVALUATION_URL = ApiClient.evaluationUrl + "&ParamList=*";

				result = fillParams(ORDER_EVALUATION_URL, URLEncoder.encode(ReflectHelper
						.encryptAes(ParamList, "ZXXXPL"), "utf-8"));
			} catch (UnsupportedEncodingException e1) {
				e1.printStackTrace();
			}
			return result;
		}

		/**
		 * 拼接参数数据到Url上，参数列表为空时，则无&ParamList
		 */
		private static String buildParamUrl(String baseUrl, String action,
				String keys, Object... values) {
			String paramStr = null;
			// Whitespace is removed from keys before splitting on commas, so "HYBH, ZXBH" and
			// "HYBH,ZXBH" give the same keys.
			if (!TextUtils.isEmpty(keys) && values != null && values.length > 0) {
				keys = keys.replaceAll("\\s", "");
				String[] keyArray = keys.split(",");
				JSONObject jsonObj = new JSONObject();
				try {
					for (int i = 0; i < keyArray.length; i++) {
						// Each key takes the value at the same index. Values beyond the keys are
						// ignored, and fewer values than keys throws
						// ArrayIndexOutOfBoundsException. Example: buildFeeUrl("1", "2") stores
						// HYBH "1" and YSBH "2", then encrypts with GetTWZXFee.
						jsonObj.put(keyArray[i], values[i]);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				// Uses the one-argument URLEncoder.encode, so the platform default charset
				// applies, unlike the builders that name utf-8.
				paramStr = "&ParamList="
						+ URLEncoder.encode(ReflectHelper.encryptAes(
								jsonObj.toString(), action));
			}
			return baseUrl + (paramStr == null ? "" : paramStr);
		}

		/**
		 * 构建接口上传参数，参数列表为空时，则无ParamList
		 */
		private static com.lidroid.xutils.http.RequestParams buildParams(String action, String keys,
				Object... values) {
			// Blank keys or no values leave the list empty, so the body carries no ParamList at
			// all.
			List<NameValuePair> list = new ArrayList<NameValuePair>();
			if (!TextUtils.isEmpty(keys) && values != null && values.length > 0) {
				keys = keys.replaceAll("\\s", "");
				String[] keyArray = keys.split(",");
				JSONObject jsonObj = new JSONObject();
				try {
					for (int i = 0; i < keyArray.length; i++) {
						jsonObj.put(keyArray[i], values[i]);

					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				// The encrypted JSON is added without URLEncoder here, unlike buildParamUrl,
				// because it goes into the request body instead of the URL.
				list.add(new BasicNameValuePair("ParamList", ReflectHelper
						.encryptAes(jsonObj.toString(), action)));
			}
			com.lidroid.xutils.http.RequestParams param = new com.lidroid.xutils.http.RequestParams();
			param.addBodyParameter(list);

			return param;
		}

		/**
		 * This wrapper and the ones after it supply only the endpoint, the operation name given to
		 * encryptAes and the key list, and leave the JSON and URL work to buildParamUrl.
		 */
		public static String buildFreeCategoryUrl(String HYBH) {
			return buildParamUrl(ApiClient.freeCategoryUrl, "GetMFZXFLList", "HYBH",
					HYBH);
		}

		public static String buildActiveConsultUrl(String HYBH, String ZXBH) {
			return buildParamUrl(ApiClient.activeConsultUrl, "ActiveZXWT",
					"HYBH,ZXBH", HYBH, ZXBH);
		}

		public static String buildFeeUrl(String HYBH, String YSBH) {
			return buildParamUrl(ApiClient.feeUrl, "GetTWZXFee", "HYBH,YSBH", HYBH,
					YSBH);
		}

		public static String buildBalanceCheckUrl(String HYBH, String YSBH,
				String ZXFLBH) {
			return buildParamUrl(ApiClient.balanceCheckUrl, "CheckZHYE",
					"HYBH,YSBH,ZXFLBH", HYBH, YSBH, ZXFLBH);
		}

		public static com.lidroid.xutils.http.RequestParams buildBeginConsultParams(String YSBH,
				String HYBH, String Message, String ZXRXM, String ZXRXB, String ZXRNL,
				String GXBH, String ZXFLBH, String CYBH) {
			// GUID is not a method parameter; it is read from AppFacade.getGUIDfromLocal() at call
			// time and sent as the tenth key.
			return buildParams("BeginTWZX",
					"YSBH,HYBH,Message,ZXRXM,ZXRXB,ZXRNL,GXBH,ZXFLBH,CYBH,GUID", YSBH, HYBH,
					Message, ZXRXM, ZXRXB, ZXRNL, GXBH, ZXFLBH, CYBH,
					AppFacade.getGUIDfromLocal());
		}

		// GetTWZXDetail
		public static String buildConsultDetailUrl(String DDBH, String HYBH) {
			return buildParamUrl(ApiClient.consultDetailUrl, "GetTWZXDetail", "DDBH,HYBH", DDBH, HYBH);
		}

		/** 我的图文咨询接口 */
		public static String buildMyConsultListUrl(String HYBH,
				String PageIndex, String PageSize) {
			return buildParamUrl(ApiClient.myConsultListUrl, "MyTWZXList",
					"HYBH,PageIndex,PageSize", HYBH, PageIndex, PageSize);
		}

}
