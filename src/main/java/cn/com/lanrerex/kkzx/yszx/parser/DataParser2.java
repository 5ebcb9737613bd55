/*
 * Static helpers turn JSON response strings from a consultation service into model objects, status
 * arrays and message lists. Each method parses the string into an org.json JSONObject and reads
 * ReturnSuccess. Most methods walk ResultList only when ReturnSuccess is "0"; parseIsWorking walks
 * it without checking. Several methods report results by writing into a caller-supplied String
 * array at fixed indexes, so callers must pass an array long enough for the indexes named in each
 * method's javadoc. The methods share no state, and parseFreeChatMsgs fills both its returned list
 * and the ResponseEntity passed in.
 */
package cn.com.lanrerex.kkzx.yszx.parser;

import cn.com.lanrerex.kkzx.yszx.model.ChatHistoryModel;
import cn.com.lanrerex.kkzx.yszx.model.ChatMsgModel;
import cn.com.lanrerex.kkzx.yszx.model.CommentListModel;
import cn.com.lanrerex.kkzx.yszx.model.DeleteZixunInfoResult;
import cn.com.lanrerex.kkzx.yszx.model.DoctorInfoModel;
import cn.com.lanrerex.kkzx.yszx.model.FreeChatDetail;
import cn.com.lanrerex.kkzx.yszx.model.PhoneConsultListModel;
import cn.com.lanrerex.kkzx.yszx.utils.Logger;
import cn.com.lanrerex.kkzx.yszx.utils.TimeUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * json 数据解析类
 * 
 */
public class DataParser2 {

	/**
	 * 医生信息
	 * 
	 * @param response
	 * @return
	 * @throws JSONException
	 */
	public static DoctorInfoModel parseDoctorInfo(String response)
			throws JSONException {

		// The model is returned as built even when ReturnSuccess is not "0" or ResultList is
		// absent, so callers get an unfilled model rather than an exception in those cases.
		DoctorInfoModel model = new DoctorInfoModel();

		JSONObject jsonObj = new JSONObject(response);
		// optString returns an empty string for a missing key, so a response without ReturnSuccess
		// takes the same path as a failure code.
		String ReturnSuccess = jsonObj.optString("ReturnSuccess");
		if (ReturnSuccess != null && ReturnSuccess.equals("0")) {
			JSONArray array = jsonObj.optJSONArray("ResultList");
			if (array != null) {
				// Every entry writes into the same doctor info object, so the last entry's fields
				// win, while comments from all entries accumulate; two entries with 3 comments
				// each give the second doctor's fields and 6 comments.
				for (int i = 0; i < array.length(); i++) {
					JSONObject entry = array.optJSONObject(i);
					// Each entry is expected to carry a YSDetial object; if it is absent, detail
					// is null and the reads below throw a NullPointerException.
					JSONObject detail = entry.optJSONObject("YSDetial");
					String ysbh = detail.optString("YSBH");
					String XM = detail.optString("XM");
					String ZPURL = detail.optString("ZPURL");
					String IsGZ = detail.optString("IsGZ");
					String YYMC = detail.optString("YYMC");
					String YSTC = detail.optString("YSTC");
					String JJ = detail.optString("JJ");
					String SFBZ = detail.optString("SFBZ");
					String TJZS = detail.optString("TJZS");
					String FWTD = detail.optString("FWTD");
					String YSSP = detail.optString("YSSP");
					String ZXCS = detail.optString("ZXCS");
					String GYTJZS = detail.optString("GYTJZS");
					String GYFWTD = detail.optString("GYFWTD");
					String GYYSSP = detail.optString("GYYSSP");
					String ZCMC = detail.optString("ZCMC");
					String YSLX = detail.optString("YSLX");

					// 取医生详细信息
					model.getDoctorInfo().setYSBH(ysbh);
					model.getDoctorInfo().setName(XM);
					model.getDoctorInfo().setImgHead(ZPURL);
					model.getDoctorInfo().setHospital(YYMC);
					model.getDoctorInfo().setGood_at(YSTC);
					model.getDoctorInfo().setYSLX(YSLX);
					model.getDoctorInfo().setTitle(ZCMC);
					model.getDoctorInfo().setPrice(SFBZ);
					model.getDoctorInfo().setTJZS(TJZS);
					model.getDoctorInfo().setFWTD(FWTD);
					model.getDoctorInfo().setYSSP(YSSP);
					model.getDoctorInfo().setZXCS(ZXCS);
					model.getDoctorInfo().setGYTJZS(GYTJZS);
					model.getDoctorInfo().setGYFWTD(GYFWTD);
					model.getDoctorInfo().setGYYSSP(GYYSSP);
					model.getDoctorInfo().setIsGZ(IsGZ);
					// Call_num is filled from the same ZXCS value passed to setZXCS above.
					model.getDoctorInfo().setCall_num(ZXCS);

					// 取医生评论
					JSONArray PJXXList = detail.optJSONArray("PJXXList");

					// The null test sits in the loop condition, so a doctor without PJXXList
					// simply adds no comments.
					for (int j = 0; PJXXList != null && j < PJXXList.length(); j++) {
						// getJSONObject throws JSONException when an element is not an object,
						// which aborts the whole parse instead of skipping the element.
						JSONObject pjxxobj = PJXXList.getJSONObject(j);
						String MYD = pjxxobj.optString("MYD");
						String PJNR = pjxxobj.optString("PJNR");
						String BQPL = pjxxobj.optString("BQPL");
						String SJHM = pjxxobj.optString("SJHM");

						String XM_ = pjxxobj.optString("XM");
						// Constructor order is phone number, satisfaction, tag comment, then
						// content.
						CommentListModel comment = new CommentListModel(SJHM,
								MYD, BQPL, PJNR);

						model.getCommentModel().add(comment);
					}

				}
			}
		}
		return model;
	}

	/**
	 * 图文咨询记录
	 * 
	 * @param response
	 * @return
	 * @throws JSONException
	 */
	public static ArrayList<ChatHistoryModel> parseChatHistory(String response)
			throws JSONException {

		// The raw response is written to the debug log before parsing, so malformed input is still
		// visible when the constructor below throws.
		logData(response);

		ArrayList<ChatHistoryModel> list = new ArrayList<ChatHistoryModel>();
		JSONObject jsonObj = new JSONObject(response);
		String ReturnSuccess = jsonObj.optString("ReturnSuccess");
		if (ReturnSuccess.equals("0")) {
			JSONArray array = jsonObj.optJSONArray("ResultList");
			if (array != null) {
				for (int i = 0; i < array.length(); i++) {
					JSONObject entry = array.optJSONObject(i);

					// Records from every ResultList entry are flattened into one list, keeping
					// JSON order.
					JSONArray TWZXList = entry.optJSONArray("TWZXList");
					if (TWZXList != null) {
						for (int j = 0; j < TWZXList.length(); j++) {
							JSONObject item = TWZXList.optJSONObject(j);
							String ZXBH = item.optString("ZXBH");
							String ZHHFSJ = item.optString("ZHHFSJ");
							String HFLB = item.optString("HFLB");
							String HFWT = item.optString("HFWT");
							String SFPJ = item.optString("SFPJ");
							String DQYS = item.optString("DQYS");

							String XM = item.optString("XM");
							String ZPURL = item.optString("ZPURL");

							// HFWT fills both the third and seventh constructor arguments.
							list.add(new ChatHistoryModel(ZPURL, XM, HFWT,
									ZHHFSJ, ZXBH, HFLB, HFWT, SFPJ, DQYS));
						}
					}
				}

			}
		}

		return list;
	}

	/**
	 * 获取电话咨询专家列表
	 * 
	 * @param response
	 * @param status
	 *            : index 0 ReturnSuccess, index 1 ReturnMsg
	 * @return
	 * @throws JSONException
	 */
	public static ArrayList<PhoneConsultListModel> parsePhoneConsultList(
			String response, String[] status) throws JSONException {

		ArrayList<PhoneConsultListModel> list = new ArrayList<PhoneConsultListModel>();

		JSONObject jsonObject = new JSONObject(response);
		String ReturnSuccess = jsonObject.optString("ReturnSuccess");
		String ReturnMsg = jsonObject.optString("ReturnMsg");

		// Code and message are written before the success check, so the caller sees them even on
		// failure; status needs at least two slots.
		status[0] = ReturnSuccess;
		status[1] = ReturnMsg;

		if (ReturnSuccess.equals("0")) {
			JSONArray array = jsonObject.optJSONArray("ResultList");
			if (array != null) {
				for (int j = 0; j < array.length(); j++) {
					JSONObject entry = array.optJSONObject(j);

					// A null or non-object entry is skipped rather than failing the whole list.
					if (entry == null)
						continue;
					JSONArray ysArray = entry.optJSONArray("YSList");
					// Doctors from all entries are appended to one flat list in JSON order.
					for (int i = 0; ysArray != null && i < ysArray.length(); i++) {
						JSONObject jObj = ysArray.optJSONObject(i);

						String YSBH = jObj.optString("YSBH");
						String YYBH = jObj.optString("YYBH");
						String ZXYLB = jObj.optString("ZXYLB");
						String XM = jObj.optString("XM");
						String XB = jObj.optString("XB");
						String CSRQ = jObj.optString("CSRQ");
						String SFZH = jObj.optString("SFZH");
						String ZCBH = jObj.optString("ZCBH");
						String CJGZNF = jObj.optString("CJGZNF");
						String ZPURL = jObj.optString("ZPURL");
						String XXDZ = jObj.optString("XXDZ");
						String SSDQ = jObj.optString("SSDQ");
						String WHCD = jObj.optString("WHCD");
						String KSBH = jObj.optString("KSBH");
						String SFBZ = jObj.optString("SFBZ");
						String ZSY = jObj.optString("ZSY");
						String YTX = jObj.optString("YTX");
						String ZHYE = jObj.optString("ZHYE");
						String ZSJE = jObj.optString("ZSJE");
						String SFTGZXFW = jObj.optString("SFTGZXFW");
						String ZCSJ = jObj.optString("ZCSJ");
						String ZHSHZT = jObj.optString("ZHSHZT");
						String ZHSHR = jObj.optString("ZHSHR");
						String ZHSHSJ = jObj.optString("ZHSHR");
						String ZXCS = jObj.optString("ZXCS");
						String MYD = jObj.optString("MYD");
						String ZCMC = jObj.optString("ZCMC");

						String YYMC = jObj.optString("YYMC");
						String HYZXDH = jObj.optString("HYZXDH");
						String YSTC = jObj.optString("YSTC");
						String JJ = jObj.optString("JJ");
						// 电话咨询总次数call_num/图文咨询总次数tjsl
						String DHZXCS = jObj.optString("DHZXCS");
						String TJSL = jObj.optString("TJSL");

						String YSLX = jObj.optString("YSLX");

						if (jObj != null) {
							// Only some of the fields read above reach the model; the second,
							// tenth and eleventh arguments are empty strings and the last is the
							// constant 1.
							PhoneConsultListModel model = new PhoneConsultListModel(
									YSBH, "", YSLX, ZPURL, XM, ZCMC, YYMC, SFBZ,
									YSTC, "", "", 1);
							// Phone-consult count and recommendation count are applied through
							// setters after construction.
							model.setCall_num(DHZXCS);
							model.setGood_num(TJSL);
							list.add(model);
						}
					}
				}
			}
		}
		return list;
	}

	/**
	 * 获取工作状态
	 * 
	 * @param response
	 * @return
	 */
	public static boolean parseIsWorking(String response) throws JSONException {
		// Stays false when ResultList is missing, empty, or has no non-empty Iswork value.
		boolean isWorking = false;
		JSONObject jsonObj = new JSONObject(response);
		// ReturnSuccess is not consulted, so any response carrying ResultList is examined.
		JSONArray array = jsonObj.optJSONArray("ResultList");
		if (array != null) {
			for (int i = 0; i < array.length(); i++) {
				JSONObject LZObj = array.getJSONObject(i);
				String Iswork = LZObj.optString("Iswork");
				// The loop stops at the first entry with a non-empty Iswork; only the exact text
				// "true" sets the flag. A JSON boolean true reads back as "true" and counts, while
				// "True" or "1" yields false.
				if (Iswork != null && !Iswork.equals("")) {
					if (Iswork.equals("true")) {
						isWorking = true;
					}
					break;
				}
			}
		}
		return isWorking;
	}

	/**
	 * 解析ZXBH 以及工作状态
	 * 
	 * @param response
	 * @param workStatus
	 *            ：index 0-Iswork, 1-XTTS
	 * @return
	 */
	public static String parseChatId(String response, String[] workStatus)
			throws JSONException {
		// Returns an empty string when the status is not "0" or ResultList is empty, and workStatus
		// is then left untouched. The array needs at least two slots.
		String ZXBH = "";
		JSONObject jsonObj = new JSONObject(response);
		String ReturnSuccess = jsonObj.optString("ReturnSuccess");
		if (ReturnSuccess.equals("0")) {
			JSONArray array = jsonObj.optJSONArray("ResultList");
			if (array != null && 0 < array.length()) {
				// Only the first entry is read; any later entries are ignored.
				JSONObject LZObj = array.getJSONObject(0);
				ZXBH = LZObj.optString("ZXBH");
				String Iswork = LZObj.optString("Iswork");
				workStatus[0] = Iswork;

				String XTTS = LZObj.optString("XTTS");
				workStatus[1] = XTTS;
			}
		}
		return ZXBH;
	}

	/**
	 * 解析工作状态
	 * 
	 * @param response
	 * @param status
	 *            index 0 ReturnSuccess, 1 ReturnMsg, 2-Iswork, 3-XTTS
	 */
	public static void parseWorkStatus(String response, String[] status)
			throws JSONException {

		// status needs four slots; indexes 2 and 3 are written only on success and keep the
		// caller's earlier values when ResultList is empty.
		JSONObject jsonObj = new JSONObject(response);
		String ReturnSuccess = jsonObj.optString("ReturnSuccess");
		String ReturnMsg = jsonObj.optString("ReturnMsg");

		status[0] = ReturnSuccess;
		status[1] = ReturnMsg;

		if (ReturnSuccess != null && ReturnSuccess.equals("0")) {
			JSONArray array = jsonObj.optJSONArray("ResultList");
			if (array != null) {
				// Each entry overwrites indexes 2 and 3, so with several entries the last one's
				// Iswork and XTTS remain.
				for (int i = 0; i < array.length(); i++) {
					JSONObject LZObj = array.getJSONObject(i);
					String Iswork = LZObj.optString("Iswork");
					status[2] = Iswork;

					String XTTS = LZObj.optString("XTTS");
					status[3] = XTTS;
				}
			}
		}
	}

	/**
	 * 取医生评论信息
	 * 
	 * @param response
	 * @return
	 * @throws JSONException
	 */
	public static ArrayList<CommentListModel> parseCommentList(String response)
			throws JSONException {

		// Here YSDetial is read as an array of comment objects, unlike parseDoctorInfo where it is
		// a single object holding PJXXList.
		ArrayList<CommentListModel> list = new ArrayList<CommentListModel>();
		JSONObject jsonObj = new JSONObject(response);
		String ReturnSuccess = jsonObj.optString("ReturnSuccess");
		if (ReturnSuccess != null && ReturnSuccess.equals("0")) {
			JSONArray array = jsonObj.optJSONArray("ResultList");
			if (array != null) {
				// Comments from all entries are collected into one list in JSON order.
				for (int i = 0; i < array.length(); i++) {
					JSONObject entry = array.optJSONObject(i);
					JSONArray YSDetial = entry.optJSONArray("YSDetial");
					if (YSDetial != null) {
						for (int j = 0; j < YSDetial.length(); j++) {
							JSONObject yssobj = YSDetial.getJSONObject(j);
							String MYD = yssobj.optString("MYD");
							String PJNR = yssobj.optString("PJNR");
							String BQPL = yssobj.optString("BQPL");
							String SJHM = yssobj.optString("SJHM");

							String XM = yssobj.optString("XM");
							CommentListModel comment = new CommentListModel(
									SJHM, MYD, BQPL, PJNR);
							list.add(comment);
						}
					}
				}
			}
		}

		return list;
	}

	/**
	 * 解析ReturnSuccess, ReturnMsg
	 * 
	 * @param response
	 * @param status
	 *            : index0:ReturnSuccess, index1:ReturnMsg
	 * @throws JSONException
	 */
	public static void parseReturnStatus(String response, String[] status)
			throws JSONException {

		JSONObject jsonObj = new JSONObject(response);
		status[0] = jsonObj.optString("ReturnSuccess");
		// ReturnMsg is copied only on success; on any other code status[1] keeps whatever the
		// caller placed there.
		if (status[0].equals("0"))
			status[1] = jsonObj.optString("ReturnMsg");
	}

	/**
	 * 打印json
	 * 
	 * @param response
	 */
	static void logData(String response) {
		// Output goes to Logger.debug with a fixed prefix so parser logs can be told apart.
		Logger.debug("DataParser:" + response);
	}

	public static DeleteZixunInfoResult parseDeleteResult(String response)
			throws JSONException {
		// Only the top-level code and message are captured; ResultList is not read and the result
		// carries no judgement of success.
		DeleteZixunInfoResult result = new DeleteZixunInfoResult();
		JSONObject jsonObj = new JSONObject(response);
		result.ReturnSuccess = jsonObj.optString("ReturnSuccess");
		result.ReturnMsg = jsonObj.optString("ReturnMsg");
		return result;
	}

	/**
	 * 解析ReturnSuccess, ReturnMsg
	 * 
	 * @param response
	 * @param status
	 * @throws JSONException
	 */
	public static void parseStatusMessage(String response, String[] status)
			throws JSONException {
		// Both slots are written whatever the code, unlike parseReturnStatus, which fills the
		// message only on success.
		JSONObject jsonObj = new JSONObject(response);
		String ReturnSuccess = jsonObj.optString("ReturnSuccess");
		String ReturnMsg = jsonObj.optString("ReturnMsg");
		status[0] = ReturnSuccess;
		status[1] = ReturnMsg;
	}

	/**
	 * 解析聊天消息列表
	 * 
	 * @param response
	 * @param res
	 * @throws JSONException
	 */
	public static ArrayList<ChatMsgModel> parseFreeChatMsgs(String response, ResponseEntity<FreeChatDetail> res) throws JSONException {
		
		// res.data is replaced with a fresh FreeChatDetail on every call, so detail from an
		// earlier call on the same entity is discarded.
		ArrayList<ChatMsgModel> listReceiver = new ArrayList<ChatMsgModel>();
		res.data = new FreeChatDetail();
		JSONObject jsonObj = new JSONObject(response);
		// optInt converts a numeric string such as "0" to 0 and falls back to -1 when the key is
		// missing or not numeric, so those responses skip all parsing.
		int ReturnSuccess = jsonObj.optInt("ReturnSuccess", -1);
		String ReturnMsg = jsonObj.optString("ReturnMsg");
		String ReturnValue = jsonObj.optString("ReturnValue");
		
		res.setReturnSuccess(ReturnSuccess);
		res.setReturnMsg(ReturnMsg);
		res.setReturnValue(ReturnValue);

		if (ReturnSuccess == 0) {
			JSONArray array = jsonObj.optJSONArray("ResultList");

			if (array != null) {
				for (int i = 0; i < array.length(); i++) {
					JSONObject resListObj = array.optJSONObject(i);
					// 1)存储deatilList中的ZXXXList
					JSONArray ZXXXListArray = resListObj
							.optJSONArray("ZXXXList");

					// Each entry overwrites the same res.data fields, so the last entry's detail
					// wins, while messages from all entries accumulate in listReceiver.
					res.data.Recordcount = resListObj.optInt("Recordcount");
					res.data.ZXBH = resListObj.optString("ZXBH");
					res.data.SFPJ = resListObj.optString("SFPJ");
					res.data.SFJS = resListObj.optString("SFJS");
					// Iswork defaults to true when absent, the opposite of parseIsWorking's false;
					// SYSJ defaults to 0.
					res.data.Iswork = resListObj.optBoolean("Iswork",true);
					res.data.XTTS = resListObj.optString("XTTS");
					res.data.SFYTW = resListObj.optString("SFYTW");
					res.data.SYSJ = resListObj.optLong("SYSJ",0);
					
					//医生信息
					res.data.TWSJ = resListObj.optString("TWSJ");
					res.data.WTZT = resListObj.optString("WTZT");
					res.data.WTZTM = resListObj.optString("WTZTM");
					res.data.KSMC = resListObj.optString("KSMC");
					res.data.YSBH = resListObj.optString("YSBH");
					res.data.YSTX = resListObj.optString("YSTX");
					res.data.YSXB = resListObj.optString("YSXB");
					res.data.YSXM = resListObj.optString("YSXM");
					res.data.YYMC = resListObj.optString("YYMC");
					res.data.ZCMC = resListObj.optString("ZCMC");

					if (ZXXXListArray != null) {
						// 最新的消息在最前面，到时总是显示最新
						for (int j = ZXXXListArray.length() - 1; j >= 0; j--) {
							// getJSONObject throws if an element is not an object, which abandons
							// the remaining messages.
							JSONObject item = ZXXXListArray.getJSONObject(j);
							String YHLB = item.optString("YHLB");
							String ZPURL = item.optString("ZPURL");
							String XM = item.optString("XM");
							String HFLB = item.optString("HFLB");
							String HFWT = item.optString("HFWT");
							String HFSJ = item.optString("HFSJ");
							String TPXZLJ = item.optString("TPXZLJ");
							String JLXH = item.optString("JLXH");
							String GLBH = item.optString("GLBH");

							ChatMsgModel chat = new ChatMsgModel();
							chat.setGLBH(GLBH);

							// optString never yields null, so the test always passes: YHLB "0"
							// marks msgFrom false and any other value, including an empty string,
							// marks it true.
							if (YHLB != null) {
								if (YHLB.equals("0"))
									chat.setMsgFrom(false);
								else
									chat.setMsgFrom(true);
							}
							chat.setHeadImage(ZPURL);
							chat.setName(XM);

							if (HFLB != null) {
								// HFLB "0" marks an image message; every other value, including a
								// missing key, is treated as text.
								if (HFLB.equals("0"))
									chat.setMsgType(ChatMsgModel.MSG_IMAGE);
								else
									chat.setMsgType(ChatMsgModel.MSG_TEXT);
							}
							chat.setText(HFWT);

							// HFSJ is turned into a long by TimeUtils.formatTime, so the accepted
							// time text is whatever that helper parses.
							long formatTime = TimeUtils.formatTime(HFSJ);

							chat.setTime(formatTime);
							// Every parsed message is flagged to show its time.
							chat.setShouldShowTime(true);
							chat.setTPXZLJ(TPXZLJ);
							chat.setJLXH(JLXH);
							listReceiver.add(chat);
						}
					}
				}
			}
		}

		return listReceiver;
	}

	/**
	 * 解析TPLJ, LJXH
	 * 
	 * @param response
	 * @param status
	 *            : index 0 : ReturnSuccess, index 1 : TPLJ, index 2: LJXH
	 * @throws JSONException
	 */
	public static void parseVideoLink(String response, String[] status)
			throws JSONException {
		// status needs three slots; indexes 1 and 2 are written only on success and otherwise keep
		// the caller's values.
		JSONObject jsonObj = new JSONObject(response);
		String ReturnSuccess = jsonObj.optString("ReturnSuccess");
		status[0] = ReturnSuccess;
		if (ReturnSuccess.equals("0")) {
			JSONArray array = jsonObj.optJSONArray("ResultList");
			if (array != null) {
				// Each entry overwrites indexes 1 and 2, so the last entry's TPLJ and LJXH are
				// what the caller reads.
				for (int i = 0; i < array.length(); i++) {
					JSONObject item = array.getJSONObject(i);
					String TPLJ = item.optString("TPLJ");
					status[1] = TPLJ;

					String LJXH = item.optString("LJXH");
					status[2] = LJXH;
				}
			}
		}

	}

	public static String parseRecordCount(String response) throws JSONException {
		// A failure code, missing ResultList or empty ResultList returns an empty string, not "0";
		// with several entries, the last entry's Recordcount is returned.
		String count = "";
		JSONObject jsonObj = new JSONObject(response);
		String ReturnSuccess = jsonObj.optString("ReturnSuccess");
		if (ReturnSuccess.equals("0")) {
			JSONArray array = jsonObj.optJSONArray("ResultList");
			if (array != null) {
				for (int i = 0; i < array.length(); i++) {
					JSONObject item = array.optJSONObject(i);
					count = item.optString("Recordcount");
				}
			}
		}
		if(count == null)
			count = "0";
		return count;
	}
}
