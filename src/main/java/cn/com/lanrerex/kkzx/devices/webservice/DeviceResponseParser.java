/*
 * Turns device web service reply text into result objects, using the tag lookups inherited from
 * XmlResponseParser. Single-status operations extract their named result element and pass it to
 * parseReturn. List operations read the Status element into statusZ, then map each repeated record
 * element to a model. DeviceRequests also uses this class's formatDate, so requests and parsed
 * replies share one date representation.
 */
package cn.com.lanrerex.kkzx.devices.webservice;

import cn.com.lanrerex.kkzx.base.entity.BaseResult;
import cn.com.lanrerex.kkzx.base.util.BeanReflectUtils;
import cn.com.lanrerex.kkzx.base.xml.XmlResponseParser;
import cn.com.lanrerex.kkzx.devices.models.HYBDSBRetInfo;
import cn.com.lanrerex.kkzx.devices.models.HY_BindListResult;
import cn.com.lanrerex.kkzx.devices.models.WLW_SBCL_XT;
import cn.com.lanrerex.kkzx.devices.models.WLW_SBCL_XY;
import cn.com.lanrerex.kkzx.devices.models.XT_GetListResult;
import cn.com.lanrerex.kkzx.devices.models.XY_GetListResult;

import java.util.ArrayList;
import java.util.List;

public class DeviceResponseParser extends XmlResponseParser {

	/**
	 * Only the contents of the XY_AddOrUpdateResult element reach parseReturn; the rest of the
	 * reply is ignored.
	 */
	public static final BaseResult parseXyAddOrUpdateResult(String data) {
		String bodyData = findTagValue(data, "XY_AddOrUpdateResult");
		return parseReturn(bodyData);
	}

	public static final BaseResult parseXtAddOrUpdateResult(String data) {
		String bodyData = findTagValue(data, "XT_AddOrUpdateResult");
		return parseReturn(bodyData);
	}

	/**
	 * Each WLW_SBCL_XY element becomes one model, in document order. XYPID is read as a long, the
	 * other numeric fields as int, YXBZ and LRBZ as strings, and the three time fields with
	 * findDate. If no record elements match, xyList is whatever empty list the loop produces, not
	 * null.
	 */
	public static final XY_GetListResult parseXyList(String data) {
		XY_GetListResult result = new XY_GetListResult();
		result.setStatusZ(parseReturn(findTagValue(data, "Status")));
		List<String> modelStrings = findAllTagValues(data, "WLW_SBCL_XY");
		List<WLW_SBCL_XY> xyModels = new ArrayList<WLW_SBCL_XY>();
		for (String modelString : modelStrings) {
			WLW_SBCL_XY modelXY = new WLW_SBCL_XY();
			modelXY.setCYID(findInt(modelString, "CYID"));
			modelXY.setSBID(findInt(modelString, "SBID"));
			modelXY.setCJSJ(findDate(modelString, "CJSJ"));
			modelXY.setXYPID(findLong(modelString, "XYPID"));
			modelXY.setJCSJ(findDate(modelString, "JCSJ"));
			modelXY.setSSY(findInt(modelString, "SSY"));
			modelXY.setSZY(findInt(modelString, "SZY"));
			modelXY.setXYDJID(findInt(modelString, "XYDJID"));
			modelXY.setML(findInt(modelString, "ML"));
			modelXY.setYXBZ(findString(modelString, "YXBZ"));
			modelXY.setLRBZ(findString(modelString, "LRBZ"));
			modelXY.setXGSJ(findDate(modelString, "XGSJ"));
			xyModels.add(modelXY);
		}
		result.setXyList(xyModels);
		return result;
	}

	/**
	 * Mirrors parseXyList for WLW_SBCL_XT records. XTZ is read as a float and JGTS as a string.
	 */
	public static final XT_GetListResult parseXtList(String data) {
		XT_GetListResult result = new XT_GetListResult();
		result.setStatusZ(parseReturn(findTagValue(data, "Status")));
		List<String> modelStrings = findAllTagValues(data, "WLW_SBCL_XT");
		List<WLW_SBCL_XT> xtModels = new ArrayList<WLW_SBCL_XT>();
		for (String modelString : modelStrings) {
			WLW_SBCL_XT modelXT = new WLW_SBCL_XT();
			modelXT.setCYID(findInt(modelString, "CYID"));
			modelXT.setSBID(findInt(modelString, "SBID"));
			modelXT.setCJSJ(findDate(modelString, "CJSJ"));
			modelXT.setXTPID(findLong(modelString, "XTPID"));
			modelXT.setJCSJ(findDate(modelString, "JCSJ"));
			modelXT.setXTZ(findFloat(modelString, "XTZ"));
			modelXT.setJGTS(findString(modelString, "JGTS"));
			modelXT.setXTZLX(findInt(modelString, "XTZLX"));
			modelXT.setYXBZ(findString(modelString, "YXBZ"));
			modelXT.setLRBZ(findString(modelString, "LRBZ"));
			modelXT.setXGSJ(findDate(modelString, "XGSJ"));
			xtModels.add(modelXT);
		}
		result.setXtList(xtModels);
		return result;
	}

	/**
	 * Sets the public statusZ and listModel fields directly. The field mapping for each
	 * HYBDSBRetInfo fragment is delegated to the reflection-based BeanReflectUtils.
	 */
	public static HY_BindListResult parseHyBindList(String data) {
		HY_BindListResult result = new HY_BindListResult();
		result.statusZ = parseReturn(findTagValue(data, "Status"));
		List<String> modelList = findAllTagValues(data, "HYBDSBRetInfo");
		result.listModel = BeanReflectUtils.parseXmlBeanList(modelList, HYBDSBRetInfo.class);
		return result;
	}

	public static BaseResult parseHyBindSnResult(String data) {
		String bodyData = findTagValue(data, "HY_BindSnResult");
		return parseReturn(bodyData);
	}

	public static final BaseResult parseHyUnBindSnResult(String data) {
		String bodyData = findTagValue(data, "HY_UnBindSnResult");
		return parseReturn(bodyData);
	}

	/**
	 * modelList is an output parameter. It is always cleared first, so the caller's earlier
	 * contents are discarded, and is then filled with every string element in the reply. The
	 * return value carries only the GetBDAJBySNResult status.
	 */
	public static final BaseResult parseBdajBySnResult(String data, List<String> modelList) {
		modelList.clear();
		modelList.addAll(findAllTagValues(data, "string"));
		String bodyData = findTagValue(data, "GetBDAJBySNResult");
		return parseReturn(bodyData);
	}
}
