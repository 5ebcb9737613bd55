/*
 * Converts the JSON reply strings of the consultation service's calls into model objects, lists
 * and status strings. Every public method is static and independent of the others. Most of them
 * parse the text with org.json and read the top-level ReturnSuccess code. Only when that code is
 * "0" do they walk ResultList, where each entry usually nests a further array whose elements are
 * flattened into one result. Some methods copy fields by hand, while others hand nested arrays to
 * Gson through the package's TypeToken subclasses. Status values come back either as the return
 * value or in caller-supplied String arrays, and each method needs a different array length.
 */
package cn.com.lanrerex.kkzx.yszx.parser;

import cn.com.lanrerex.kkzx.yszx.im.model.IMMessage;
import cn.com.lanrerex.kkzx.yszx.im.model.MsgDirection;
import cn.com.lanrerex.kkzx.yszx.im.model.MsgType;
import cn.com.lanrerex.kkzx.yszx.model.ChatHistoryModel;
import cn.com.lanrerex.kkzx.yszx.model.CommentListModel;
import cn.com.lanrerex.kkzx.yszx.model.CommentNewModel;
import cn.com.lanrerex.kkzx.yszx.model.DeleteZixunInfoResult;
import cn.com.lanrerex.kkzx.yszx.model.DoctorDetailInfoModel;
import cn.com.lanrerex.kkzx.yszx.model.DoctorInfoModel;
import cn.com.lanrerex.kkzx.yszx.model.DoctorListModel;
import cn.com.lanrerex.kkzx.yszx.model.PhoneConsultRecordModel;
import cn.com.lanrerex.kkzx.yszx.model.PhoneConsultRecordResult;
import cn.com.lanrerex.kkzx.yszx.utils.Logger;
import cn.com.lanrerex.kkzx.yszx.utils.TimeUtils;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DataParser {
	// 解析第一次获取医生信息接口
	public static DoctorInfoModel parseDoctorInfo(String jsonData)
			throws JSONException {
		// One model is shared across all ResultList entries. The doctor fields are overwritten on
		// each pass, so the last entry wins, while the comment list keeps growing across entries.
		DoctorInfoModel mDoctorInfoModel = new DoctorInfoModel();
		JSONObject mainObject = new JSONObject(jsonData);
		String ReturnSuccess = mainObject.optString("ReturnSuccess");
		// optString yields "" for a missing key, so a reply without ReturnSuccess is treated as
		// failure and the freshly constructed model is returned unchanged.
		if (ReturnSuccess != null && ReturnSuccess.equals("0")) {
			JSONArray ResultList = mainObject.optJSONArray("ResultList");
			if (ResultList != null) {
				JSONObject resultObject = null;
				for (int i = 0; i < ResultList.length(); i++) {
					JSONObject object = ResultList.optJSONObject(i);
					// Each entry must carry a "YSDetial" object; if it is missing, resultObject is
					// null and the reads below throw a NullPointerException.
					resultObject = object.optJSONObject("YSDetial");
					String YSBH = resultObject.optString("YSBH");
					String XM = resultObject.optString("XM");
					String ZPURL = resultObject.optString("ZPURL");
					String IsGz = resultObject.optString("IsGZ");// 关注状态
					String YYMC = resultObject.optString("YYMC");
					String YSTC = resultObject.optString("YSTC");
					String JJ = resultObject.optString("JJ");
					String SFBZ = resultObject.optString("SFBZ");
					String TJZS = resultObject.optString("TJZS");
					String FWTD = resultObject.optString("FWTD");
					String YSSP = resultObject.optString("YSSP");
					String ZXCS = resultObject.optString("ZXCS");
					String GYTJZS = resultObject.optString("GYTJZS");
					String GYFWTD = resultObject.optString("GYFWTD");
					String GYYSSP = resultObject.optString("GYYSSP");
					String ZCMC = resultObject.optString("ZCMC");
					String YSLX = resultObject.optString("YSLX");

					mDoctorInfoModel.getDoctorInfo().setYSBH(YSBH);
					mDoctorInfoModel.getDoctorInfo().setName(XM);
					mDoctorInfoModel.getDoctorInfo().setImgHead(ZPURL);
					mDoctorInfoModel.getDoctorInfo().setHospital(YYMC);
					mDoctorInfoModel.getDoctorInfo().setGood_at(YSTC);
					mDoctorInfoModel.getDoctorInfo().setYSLX(YSLX);
					mDoctorInfoModel.getDoctorInfo().setTitle(ZCMC);
					mDoctorInfoModel.getDoctorInfo().setPrice(SFBZ);
					mDoctorInfoModel.getDoctorInfo().setTJZS(TJZS);
					mDoctorInfoModel.getDoctorInfo().setFWTD(FWTD);
					mDoctorInfoModel.getDoctorInfo().setYSSP(YSSP);
					mDoctorInfoModel.getDoctorInfo().setZXCS(ZXCS);
					mDoctorInfoModel.getDoctorInfo().setGYTJZS(GYTJZS);
					mDoctorInfoModel.getDoctorInfo().setGYFWTD(GYFWTD);
					mDoctorInfoModel.getDoctorInfo().setGYYSSP(GYYSSP);
					mDoctorInfoModel.getDoctorInfo().setIsGZ(IsGz);

					// ZXCS feeds both the consult count and the call count, so both are set from
					// the same value.
					mDoctorInfoModel.getDoctorInfo().setCall_num(ZXCS);

					JSONArray PJXXList = resultObject.optJSONArray("PJXXList");
					// A missing PJXXList leaves the comments untouched. getJSONObject throws
					// JSONException if an element is not an object, which aborts the whole parse.
					for (int j = 0; PJXXList != null && j < PJXXList.length(); j++) {
						JSONObject jsonObject = PJXXList.getJSONObject(j);
						String MYD = jsonObject.optString("MYD");
						String PJNR = jsonObject.optString("PJNR");
						String BQPL = jsonObject.optString("BQPL");
						String SJHM = jsonObject.optString("SJHM");
						String userName = jsonObject.optString("XM");// 预留字段，如果为空，则显示手机号码，否则显示姓名。姓名只有中间的2个字显示为*号

						// Arguments follow the constructor's order: SJHM, MYD, BQPL, PJNR.
						mDoctorInfoModel.getCommentModel().add(
								new CommentListModel(SJHM, MYD, BQPL, PJNR));
					}
				}
			}
		}
		return mDoctorInfoModel;
	}

	// 解析新版医生详情接口
	public static DoctorDetailInfoModel parseDoctorDetail(String jsonData)
			throws JSONException {
		// Stays the constructor-built instance if the call fails or ResultList is empty or
		// missing; otherwise Gson replaces it wholesale.
		DoctorDetailInfoModel detailInfoModel = new DoctorDetailInfoModel();
		JSONObject mainObject = new JSONObject(jsonData);
		String ReturnSuccess = mainObject.optString("ReturnSuccess");
		if (ReturnSuccess != null && ReturnSuccess.equals("0")) {
			JSONArray ResultList = mainObject.optJSONArray("ResultList");
			if (ResultList != null) {
				JSONObject resultObject = null;

				Gson gson = new Gson();
				for (int i = 0; i < ResultList.length(); i++) {
					JSONObject object = ResultList.optJSONObject(i);
					resultObject = object.optJSONObject("YSDetial");
					// Gson maps the YSDetial keys straight onto DoctorDetailInfoModel fields. Each
					// pass replaces the previous result, so with several entries only the last one
					// survives.
					detailInfoModel = gson.fromJson(resultObject.toString(),
							DoctorDetailInfoModel.class);
				}
			}
		}
		return detailInfoModel;
	}

	// 解析历史咨询记录接口
	public static ArrayList<ChatHistoryModel> parseConsultHistory(String jsonData)
			throws JSONException {
		// The raw reply goes to the debug log before parsing, so malformed input is still recorded
		// when the JSONObject constructor below throws.
		logData(jsonData);
		ArrayList<ChatHistoryModel> listModel = new ArrayList<ChatHistoryModel>();
		JSONObject mainObject = new JSONObject(jsonData);
		// A missing or non-"0" ReturnSuccess yields an empty list, not null.
		if (mainObject.optString("ReturnSuccess").equals("0")) {
			JSONArray arr = mainObject.optJSONArray("ResultList");
			if (arr != null) {
				JSONObject entry = null;
				for (int i = 0; i < arr.length(); i++) {
					entry = arr.optJSONObject(i);
					// The TWZXList arrays of all ResultList entries are flattened into one list in
					// server order.
					JSONArray twzxList = entry.optJSONArray("TWZXList");
					if (twzxList != null) {
						JSONObject finalObject = null;
						for (int j = 0; j < twzxList.length(); j++) {
							finalObject = twzxList.optJSONObject(j);
							String zxbh = finalObject.optString("ZXBH");
							String zhhfsj = finalObject.optString("ZHHFSJ");
							String hflb = finalObject.optString("HFLB");
							String hfwt = finalObject.optString("HFWT");
							String sfpj = finalObject.optString("SFPJ");
							String dqys = finalObject.optString("DQYS");

							String xm = finalObject.optString("XM");
							String imgUrl = finalObject.optString("ZPURL");
							// HFWT is passed in two constructor slots; the fields the constructor
							// lacks are assigned directly below.
							ChatHistoryModel chatHistoryModel = new ChatHistoryModel(
									imgUrl, xm, hfwt, zhhfsj, zxbh, hflb, hfwt,
									sfpj, dqys);

							// Fields are set straight on the public members, and any missing key
							// gives "".
							chatHistoryModel.YSZPURL = finalObject
									.optString("YSZPURL");
							chatHistoryModel.ZPURL = finalObject
									.optString("ZPURL");
							chatHistoryModel.FLMC = finalObject
									.optString("FLMC");
							chatHistoryModel.YSXM = finalObject
									.optString("YSXM");
							chatHistoryModel.KSBH = finalObject
									.optString("KSBH");
							chatHistoryModel.KSMC = finalObject
									.optString("KSMC");
							chatHistoryModel.TWSJ = finalObject
									.optString("TWSJ");
							// optInt gives 0 when SYSJ is missing or not numeric, so a real 0
							// cannot be told apart from an absent value.
							chatHistoryModel.SYSJ = finalObject
									.optInt("SYSJ");
							chatHistoryModel.WTZT = finalObject
									.optString("WTZT");
							chatHistoryModel.WTZTM = finalObject
									.optString("WTZTM");
							chatHistoryModel.SFHF = finalObject
									.optString("SFHF");
							chatHistoryModel.SFJSZX = finalObject
									.optString("SFJSZX");
							chatHistoryModel.ZXRXB = finalObject
									.optString("ZXRXB");
							chatHistoryModel.ZXRXM = finalObject
									.optString("ZXRXM");

							listModel.add(chatHistoryModel);
						}
					}
				}
			}
		}
		return listModel;
	}

	/**
	 * 解析聊天记录接口
	 * 
	 * @param jsonData
	 * @return ArrayList<ChatHistoryModel>
	 * @throws org.json.JSONException
	 */
	public static ArrayList<ChatHistoryModel> parseChatRecords(String jsonData)
			throws JSONException {

		logData(jsonData);

		ArrayList<ChatHistoryModel> listModel = new ArrayList<ChatHistoryModel>();
		JSONObject mainObject = new JSONObject(jsonData);

		if (mainObject.optString("ReturnSuccess").equals("0")) {// 调用接口成功标志

			// 获取返回值
			JSONArray arr = mainObject.optJSONArray("ResultList");
			if (arr != null) {
				JSONObject entry = null;
				for (int i = 0; i < arr.length(); i++) {
					entry = arr.optJSONObject(i);

					// The YSList arrays of every entry are concatenated, and each element becomes
					// one chat-record row.
					JSONArray ysList = entry.optJSONArray("YSList");
					if (ysList != null) {

						JSONObject finalObject = null;
						for (int j = 0; j < ysList.length(); j++) {
							finalObject = ysList.optJSONObject(j);
							String recordId = finalObject.optString("RecordID");
							String xgsj = finalObject.optString("XGSJ");
							String hfwt = finalObject.optString("HFWT");
							String ysbh = finalObject.optString("YSBH");

							String XM = finalObject.optString("XM");
							String ZPURL = finalObject.optString("ZPURL");
							String KSMC = finalObject.optString("KSMC");
							String ZCMC = finalObject.optString("ZCMC");
							// Builds the row title. For example, KSMC "A", XM "B" and ZCMC "C"
							// give "A 丨 B  C"; missing fields leave empty gaps around the
							// separators.
							String title = KSMC + " 丨 " + XM + "  " + ZCMC;

							// Reuses the ChatHistoryModel layout of parseConsultHistory. RecordID
							// takes the ZXBH slot and XGSJ the time slot, the two slots this
							// record lacks get "", and YSBH goes where the history parser puts
							// DQYS.
							listModel.add(new ChatHistoryModel(ZPURL, title,
									hfwt, xgsj, recordId, "", hfwt, "", ysbh));
						}
					}
				}
			}

		}
		return listModel;
	}

	/**
	 * Collects the YSList doctors of every ResultList entry through Gson. When msg has at least
	 * two slots, it receives the return code and message whether or not the call succeeded.
	 */
	public static ArrayList<DoctorListModel> parseDoctorList(String JsonStrData,
			String[] msg) throws JSONException {
		ArrayList<DoctorListModel> doctorListModel = new ArrayList<DoctorListModel>();
		JSONObject mainObject = new JSONObject(JsonStrData);
		String ReturnSuccess = mainObject.optString("ReturnSuccess");
		String ReturnMsg = mainObject.optString("ReturnMsg");
		// A null or short msg array is simply not filled, so a caller that needs no status may
		// pass null.
		if (msg == null || msg.length < 2)
			;
		else {
			msg[0] = ReturnSuccess;
			msg[1] = ReturnMsg;
		}
		Gson gson = new Gson();
		// ReturnSuccess comes from optString and is never null here; a missing code just fails
		// this test and gives an empty list.
		if (ReturnSuccess.equals("0")) {
			JSONArray arr = mainObject.optJSONArray("ResultList");
			if (arr != null) {
				if (arr.length() > 0) {
					JSONObject jsonObject = null;
					for (int i = 0; i < arr.length(); i++) {
						jsonObject = arr.optJSONObject(i);
						JSONArray ysList = jsonObject.optJSONArray("YSList");
						if (ysList != null) {

							// The TypeToken subclass keeps the generic ArrayList<DoctorListModel>
							// type at runtime, which Gson needs to build model objects rather than
							// plain maps.
							doctorListModel
									.addAll((ArrayList<DoctorListModel>) gson
											.fromJson(
													ysList.toString(),
													new DoctorListTypeToken()
															.getType()));
						}
					}
				}
			}
		}
		return doctorListModel;
	}

	/**
	 * 解析服务是否在忙
	 * 
	 * @param jsonStr
	 *            json字符串
	 * @return false-不忙, true-忙
	 * @throws JSONException
	 */
	public static boolean parseIsWorking(String jsonStr) throws JSONException {
		// No ReturnSuccess check is made; the first entry with a non-empty Iswork decides the
		// result. For example, Iswork values "", "false", "true" return false, because the scan
		// stops at "false". Only the exact text "true" counts as busy, and if no entry has a value
		// the result is false.
		boolean result = false;
		JSONArray list = new JSONObject(jsonStr).optJSONArray("ResultList");
		if (list != null) {
			String iswork = "";
			for (int i = 0; i < list.length(); i++) {
				JSONObject object = list.getJSONObject(i);
				iswork = object.optString("Iswork");
				if (iswork == null || iswork.equals(""))
					continue;
				else {
					if (iswork.equals("true"))
						result = true;
					else
						result = false;
					break;
				}
			}
		}
		return result;
	}

	// 只返回第一条信息的咨询编号,并将状态放到数组返回,[0]是否工作中，[1]系统提示信息
	public static String parseFirstConsultId(String jsonStr, String[] flags)
			throws JSONException {
		// flags needs at least two slots, but they are written only when the call succeeds with a
		// non-empty list. Otherwise flags keeps its prior contents and "" is returned.
		JSONObject mainObject = new JSONObject(jsonStr);
		if (mainObject.optString("ReturnSuccess").equals("0")) {
			JSONArray arr = mainObject.optJSONArray("ResultList");
			if (arr != null) {
				if (arr.length() > 0) {
					// Only the first entry is read; any later entries are ignored.
					JSONObject jsonObject = arr.getJSONObject(0);
					String zxbh = jsonObject.optString("ZXBH");
					flags[0] = jsonObject.optString("Iswork");
					flags[1] = jsonObject.optString("XTTS");
					return zxbh;
				}
			}
		}
		return "";
	}

	// 将咨询状态放到数组返回,[0]返回码，[1]消息，[2]是否工作中，[3]系统提示信息
	public static void parseConsultStatus(String jsonStr, String[] flags)
			throws JSONException {
		// flags needs four slots. [0] and [1] are always written, while [2] and [3] change only on
		// success with at least one entry, and then hold the last entry's values.
		JSONObject mainObject = new JSONObject(jsonStr);
		String ReturnSuccess = mainObject.optString("ReturnSuccess");
		String ReturnMsg = mainObject.optString("ReturnMsg");
		flags[0] = ReturnSuccess;
		flags[1] = ReturnMsg;
		if (ReturnSuccess != null && ReturnSuccess.equals("0")) {
			JSONArray arr = mainObject.optJSONArray("ResultList");
			if (arr != null) {
				for (int i = 0; i < arr.length(); i++) {
					// flags[2]为工作中标志 true or false
					// flags[3]为系统提示信息
					JSONObject jsonObject = arr.getJSONObject(i);
					flags[2] = jsonObject.optString("Iswork");
					flags[3] = jsonObject.optString("XTTS");
				}
			}
		}
	}

	// 解析评价接口
	public static ArrayList<CommentListModel> parseCommentList(String jsonData)
			throws JSONException {
		ArrayList<CommentListModel> listModel = new ArrayList<CommentListModel>();
		JSONObject mainObject = new JSONObject(jsonData);
		String ReturnSuccess = mainObject.optString("ReturnSuccess");
		if (ReturnSuccess != null && ReturnSuccess.equals("0")) {
			JSONArray arr = mainObject.optJSONArray("ResultList");
			if (arr != null) {
				JSONObject entry = null;
				for (int i = 0; i < arr.length(); i++) {
					entry = arr.optJSONObject(i);
					// Here YSDetial is read as an array of comments, unlike parseDoctorInfo, where
					// it is an object holding PJXXList. The comments of all entries are flattened
					// into one list.
					JSONArray detailArray = entry.optJSONArray("YSDetial");
					if (detailArray != null) {
						JSONObject finalObject = null;
						for (int j = 0; j < detailArray.length(); j++) {
							finalObject = detailArray.getJSONObject(j);
							String MYD = finalObject.optString("MYD");
							String PJNR = finalObject.optString("PJNR");
							String BQPL = finalObject.optString("BQPL");
							String SJHM = finalObject.optString("SJHM");
							String userName = finalObject.optString("XM");// 预留字段，如果为空，则显示手机号码，否则显示姓名。姓名只有中间的2个字显示为*号
							// Same argument order as in parseDoctorInfo: SJHM, MYD, BQPL, PJNR.
							listModel.add(new CommentListModel(SJHM, MYD, BQPL,
									PJNR));
						}
					}
				}
			}
		}
		return listModel;
	}

	// 解析评价接口
	public static ArrayList<CommentNewModel> parseNewCommentList(String jsonData)
			throws JSONException {
		ArrayList<CommentNewModel> listModel = new ArrayList<CommentNewModel>();
		JSONObject mainObject = new JSONObject(jsonData);
		String ReturnSuccess = mainObject.optString("ReturnSuccess");
		Gson gson = new Gson();
		// Each YSDetial array is decoded whole into CommentNewModel objects through
		// CommentNewListTypeToken and appended in entry order. A failed call gives an empty list.
		if (ReturnSuccess.equals("0")) {
			JSONArray arr = mainObject.optJSONArray("ResultList");
			if (arr != null) {
				if (arr.length() > 0) {
					JSONObject entry = null;
					for (int i = 0; i < arr.length(); i++) {
						entry = arr.optJSONObject(i);
						JSONArray detailArray = entry.optJSONArray("YSDetial");
						if (detailArray != null) {
							listModel
									.addAll((ArrayList<CommentNewModel>) gson
											.fromJson(
													detailArray.toString(),
													new CommentNewListTypeToken()
															.getType()));
						}
					}
				}
			}
		}
		return listModel;
	}

	// 解析评价调用接口,msg[0]==返回状态
	public static void parseReturnStatusIfOk(String jsonData, String[] msg)
			throws JSONException {
		// msg needs one slot, and two when the call succeeds. ReturnMsg is copied only on success,
		// so on failure msg[1] keeps whatever the caller put there.
		JSONObject mainObject = new JSONObject(jsonData);
		msg[0] = mainObject.optString("ReturnSuccess");
		if (msg[0].equals("0")) {
			msg[1] = mainObject.optString("ReturnMsg");
		}
	}

	/**
	 * Package-private helper that writes the raw reply to the debug log under a "DataParser:"
	 * prefix; the two chat-history parsers call it before parsing.
	 */
	static void logData(String jsonData) {
		Logger.debug("DataParser:" + jsonData);
	}

	public static DeleteZixunInfoResult parseDeleteResult(String jsonData)
			throws JSONException {
		// Only the top-level status and message are copied, with no success check, so the result
		// carries a failure code as well.
		DeleteZixunInfoResult result = new DeleteZixunInfoResult();
		JSONObject mainObject = new JSONObject(jsonData);
		result.ReturnSuccess = mainObject.optString("ReturnSuccess");
		result.ReturnMsg = mainObject.optString("ReturnMsg");
		return result;
	}

	// 1---实现无特定逻辑的接口调用的返回消息解析接口
	public static void parseReturnStatus(String jsonStr, String[] msg)
			throws JSONException {
		// msg needs at least two slots; both are overwritten on every call, with "" for missing
		// keys.
		JSONObject mainObject = new JSONObject(jsonStr);
		msg[0] = mainObject.optString("ReturnSuccess");
		msg[1] = mainObject.optString("ReturnMsg");
	}

	// 2---实现聊天消息列表的解析
	public static ArrayList<IMMessage> parseImMessages(String jsonStr,
			String[] msg) throws JSONException {
		// msg needs nine slots. [0] to [2] always receive ReturnSuccess, ReturnMsg and
		// ReturnValue. [3] to [8] receive Recordcount, ZXBH, SFPJ, SFJS, Iswork and XTTS of the
		// last ResultList entry, and are left untouched when the call fails or there are no
		// entries.
		ArrayList<IMMessage> listModel = new ArrayList<IMMessage>();
		JSONObject mainObject = new JSONObject(jsonStr);
		String ReturnSuccess = mainObject.optString("ReturnSuccess");
		String ReturnMsg = mainObject.optString("ReturnMsg");
		String ReturnValue = mainObject.optString("ReturnValue");
		msg[0] = ReturnSuccess;
		msg[1] = ReturnMsg;
		msg[2] = ReturnValue;
		if (ReturnSuccess != null && ReturnSuccess.equals("0")) {
			JSONArray arr = mainObject.optJSONArray("ResultList");
			if (arr != null) {
				JSONObject entry = null;
				for (int i = 0; i < arr.length(); i++) {
					entry = arr.optJSONObject(i);
					JSONArray textArray = entry.optJSONArray("ZXXXList");
					String Recordcount = entry.optString("Recordcount");
					String ZXBH = entry.optString("ZXBH");
					String SFPJ = entry.optString("SFPJ");
					String SFJS = entry.optString("SFJS");
					String Iswork = entry.optString("Iswork");
					String XTTS = entry.optString("XTTS");
					msg[3] = Recordcount;
					msg[4] = ZXBH;
					msg[5] = SFPJ;
					msg[6] = SFJS;
					msg[7] = Iswork;
					msg[8] = XTTS;
					if (textArray != null) {
						JSONObject textObject = null;

						// Walks ZXXXList backwards, so server order [m0, m1, m2] comes out as [m2,
						// m1, m0]. With several entries, each entry's messages are reversed and
						// appended after those of the previous entry.
						for (int j = textArray.length() - 1; j >= 0; j--) {
							textObject = textArray.getJSONObject(j);
							String YHLB = textObject.optString("YHLB");
							String ZPURL = textObject.optString("ZPURL");
							String XM = textObject.optString("XM");
							String HFLB = textObject.optString("HFLB");
							String HFWT = textObject.optString("HFWT");
							String HFSJ = textObject.optString("HFSJ");
							String TPXZLJ = textObject.optString("TPXZLJ");
							String JLXH = textObject.optString("JLXH");
							String GLBH = textObject.optString("GLBH");
							IMMessage msgModel = new IMMessage();
							msgModel.setGLBH(GLBH);
							// 方向
							if (YHLB != null) {
								if (YHLB.equals("0")) {
									msgModel.setDirection(MsgDirection.Send);
								} else {
									msgModel.setDirection(MsgDirection.Receive);
								}
							}
							// 头像
							msgModel.setHeadImage(ZPURL);
							// 昵称
							msgModel.setNickName(XM);
							// 类型
							if (HFLB != null) {
								// HFLB "0" marks an image, in which case HFWT holds its address;
								// every other value, including "", is treated as text.
								if (HFLB.equals("0")) {
									msgModel.setMsgType(MsgType.Image);
								} else {
									msgModel.setMsgType(MsgType.Text);
								}
							}
							// 文本内容或图片地址
							msgModel.setBody(HFWT);
							// 消息本身的时间
							msgModel.setMsgTime(TimeUtils.formatTime(HFSJ));

							msgModel.setShouldShowTime(true);// 默认为true
							listModel.add(msgModel);

						}

					}
				}
			}
		}
		return listModel;
	}

	// 返回记录数
	public static String parseRecordCount(String jsonData)
			throws JSONException {
		// Returns the last entry's Recordcount, or "" when the call fails or ResultList is empty
		// or missing.
		String recordCount = "";
		JSONObject mainObject = new JSONObject(jsonData);
		String ReturnSuccess = mainObject.optString("ReturnSuccess");
		if (ReturnSuccess != null && ReturnSuccess.equals("0")) {
			JSONArray arr = mainObject.optJSONArray("ResultList");
			if (arr != null) {
				JSONObject jsonObject = null;
				for (int i = 0; i < arr.length(); i++) {
					jsonObject = arr.optJSONObject(i);
					recordCount = jsonObject.optString("Recordcount");
				}
			}
		}
		return recordCount == null ? "0" : recordCount;
	}

	// 返回 ReturnValue的解析
	// 调用失败且msg不少于2个时，msg[0]返回调用状态码，msg[1]返回提示
	public static String parseReturnValue(String jsonData, String[] msg)
			throws JSONException {
		// On success, returns ReturnValue ("" when absent) and leaves msg untouched. On failure,
		// fills msg only if it has two slots and returns "", so an empty string alone cannot tell
		// failure from an empty value. msg must not be null on the failure path, because its
		// length is read there.
		JSONObject mainObject = new JSONObject(jsonData);
		String ReturnSuccess = mainObject.optString("ReturnSuccess");
		String ReturnMsg = mainObject.optString("ReturnMsg");
		String ReturnValue = mainObject.optString("ReturnValue");
		if (!ReturnSuccess.equals("0")) {
			if (msg.length >= 2) {
				msg[0] = ReturnSuccess;
				msg[1] = ReturnMsg;
			}
			return "";
		}
		return ReturnValue;
	}

	/**
	 * 解析电话咨询记录
	 * 
	 * @param jsonData
	 *            json字符串
	 * @return 解析结果，解析出错时为null
	 */
	public static PhoneConsultRecordResult parsePhoneConsultRecords(
			String jsonData) {
		// Stays null if the text is not valid JSON. Once parsing succeeds a result object exists,
		// so a server failure gives a non-null result holding its code and an empty list.
		PhoneConsultRecordResult result = null;
		try {
			JSONObject mainObject = new JSONObject(jsonData);
			result = new PhoneConsultRecordResult();
			result.ReturnSuccess = mainObject.optString("ReturnSuccess");
			result.ReturnMsg = mainObject.optString("ReturnMsg");
			result.ReturnValue = mainObject.optString("ReturnValue");
			result.listModel = new ArrayList<PhoneConsultRecordModel>();
			// listModel is created before this check, so callers get an empty list rather than
			// null on a non-"0" code.
			if (result.ReturnSuccess.equals("0")) {
				JSONArray arr = mainObject.optJSONArray("ResultList");
				if (arr != null) {
					JSONObject entry = null;
					for (int i = 0; i < arr.length(); i++) {
						entry = arr.optJSONObject(i);
						// The DHZXList records of every entry are flattened, in order, into one
						// list.
						JSONArray dhzxList = entry.optJSONArray("DHZXList");
						if (dhzxList != null) {
							JSONObject record = null;
							for (int j = 0; j < dhzxList.length(); j++) {
								// optJSONObject returns null for a non-object element, and the
								// reads below then throw a NullPointerException, which the catch
								// also turns into a null result.
								record = dhzxList.optJSONObject(j);
								PhoneConsultRecordModel model = new PhoneConsultRecordModel();
								model.zxbh = record.optString("ZXBH");// 咨询编号
								model.doctorNum = record.optString("ZXYSBH");// 医生工号
								model.doctorName = record.optString("XM");// 医生姓名
								model.doctorImg = record.optString("ZPURL");// 医生照片url
								model.doctorGrade = record.optString("ZCMC");// 职称
								model.hospitalAddr = record.optString("YYMC");// 所在医院
								model.priceStandard = record.optString("SFBZ");// 收费标准
								model.consultTime = record.optString("SJZXSC");// 实际咨询时长（单位：分钟）
								model.price = record.optString("SJZXFY");// 实际费用
								model.consultCount = record.optString("ZXCS");// 咨询次数
								model.isPinglun = record.optString("SFPL");// 是否评论
								result.listModel.add(model);
							}
						}
					}
				}
			}
		} catch (Exception e) {
			// Any exception, not only JSONException, is printed and mapped to null, which discards
			// any records already collected.
			e.printStackTrace();
			result = null;
		}
		return result;
	}

	/**
	 * 解析 自由咨询时 的医生列表
	 * 
	 * @param jsonDataStr
	 * @return 调用失败时为null
	 * @throws JSONException
	 */
	public static List<DoctorListModel> parseDoctorListOrNull(
			String jsonDataStr) throws JSONException {
		// Returns null for any non-"0" code, but an empty list for a successful call with no
		// doctors, so callers must check for null before use.
		List<DoctorListModel> list = new ArrayList<DoctorListModel>();
		JSONObject mainObject = new JSONObject(jsonDataStr);
		String ReturnSuccess = mainObject.optString("ReturnSuccess");
		String ReturnMsg = mainObject.optString("ReturnMsg");
		Gson gson = new Gson();
		if (ReturnSuccess.equals("0")) {
			JSONArray arr = mainObject.optJSONArray("ResultList");
			if (arr != null) {
				if (arr.length() > 0) {
					JSONObject jsonObject = null;
					for (int i = 0; i < arr.length(); i++) {
						jsonObject = arr.optJSONObject(i);
						JSONArray ysList = jsonObject.optJSONArray("YSList");
						if (ysList != null) {

							// DoctorModelListTypeToken describes the same
							// ArrayList<DoctorListModel> type as DoctorListTypeToken. The cast to
							// List relies on Gson building an ArrayList.
							list.addAll((List<DoctorListModel>) gson.fromJson(
									ysList.toString(),
									new DoctorModelListTypeToken().getType()));
						}
					}
				}
			}
		} else {
			list = null;
		}
		return list;
	}
}
