/*
 * Builds the SOAP request bodies for the device web service. Each static method fills XmlBuilder
 * fragments for one operation and hands the text, with the operation name, to the inherited
 * buildEnvelope. The add-or-update and list builders share a layout: an HY block with HYBH, CYBH
 * and CYGX comes first, then the operation data. Date fields go through
 * DeviceResponseParser.formatDate, so requests use the same date text that class works with.
 */
package cn.com.lanrerex.kkzx.devices.webservice;

import cn.com.lanrerex.kkzx.base.util.XmlBuilder;
import cn.com.lanrerex.kkzx.base.xml.SoapBodyBuilder;
import cn.com.lanrerex.kkzx.devices.models.WLW_SBCL_XT;
import cn.com.lanrerex.kkzx.devices.models.WLW_SBCL_XY;

import java.util.List;

public class DeviceRequests extends SoapBodyBuilder {

	/**
	 * Builds the XT_AddOrUpdate body. Each record in xtModels becomes one WLW_SBCL_XT element
	 * inside LS, in list order. An empty list still produces an LS element with no records. A null
	 * list throws NullPointerException at the for-each.
	 */
	public static String xtAddOrUpdateRequest(String hybh, String cybh, String cygx,
			List<WLW_SBCL_XT> xtModels) {
		XmlBuilder param = new XmlBuilder();
		XmlBuilder hyXml = new XmlBuilder();
		XmlBuilder dataXml = new XmlBuilder();
		hyXml.appendElement("HYBH", hybh);
		hyXml.appendElement("CYBH", cybh);
		hyXml.appendElement("CYGX", cygx);
		for (WLW_SBCL_XT model : xtModels) {
			// A fresh builder per record keeps each record's fields inside its own WLW_SBCL_XT
			// element.
			XmlBuilder modelXml = new XmlBuilder();
			modelXml.appendElement("CYID", model.getCYID());
			modelXml.appendElement("SBID", model.getSBID());
			// CJSJ, JCSJ and XGSJ are passed through formatDate rather than appended raw, so dates
			// reach the service as text in the parser's format.
			modelXml.appendElement("CJSJ", DeviceResponseParser.formatDate(model.getCJSJ()));
			modelXml.appendElement("XTPID", model.getXTPID());
			modelXml.appendElement("JCSJ", DeviceResponseParser.formatDate(model.getJCSJ()));
			modelXml.appendElement("XTZ", model.getXTZ());
			modelXml.appendElement("JGTS", model.getJGTS());
			modelXml.appendElement("XTZLX", model.getXTZLX());
			modelXml.appendElement("YXBZ", model.getYXBZ());
			modelXml.appendElement("LRBZ", model.getLRBZ());
			modelXml.appendElement("XGSJ", DeviceResponseParser.formatDate(model.getXGSJ()));
			dataXml.appendElement("WLW_SBCL_XT", modelXml);
		}
		// The records are built before the HY block but appended after it, so HY always precedes
		// LS in the output.
		param.appendElement("HY", hyXml);
		param.appendElement("LS", dataXml);
		param.wrap("param");
		return buildEnvelope("XT_AddOrUpdate", param.toString());
	}

	/**
	 * Builds the XT_GetList query: the HY block, then sd and ed exactly as given, then a pg block
	 * with Index, Size and Count. No date conversion is applied to sd and ed, so callers must pass
	 * them already formatted.
	 */
	public static String xtListRequest(String hybh, String cybh, String cygx, String sd, String ed,
			int index, int size, int count) {
		XmlBuilder param = new XmlBuilder();
		XmlBuilder hyXml = new XmlBuilder();
		XmlBuilder pgXml = new XmlBuilder();
		hyXml.appendElement("HYBH", hybh);
		hyXml.appendElement("CYBH", cybh);
		hyXml.appendElement("CYGX", cygx);
		param.appendElement("HY", hyXml);
		param.appendElement("sd", sd);
		param.appendElement("ed", ed);
		pgXml.appendElement("Index", index);
		pgXml.appendElement("Size", size);
		pgXml.appendElement("Count", count);
		param.appendElement("pg", pgXml);
		param.wrap("param");
		return buildEnvelope("XT_GetList", param.toString());
	}

	/**
	 * Same structure as xtAddOrUpdateRequest, but each record is a WLW_SBCL_XY element carrying
	 * XYPID, SSY, SZY, XYDJID and ML in place of the XT-specific fields.
	 */
	public static String xyAddOrUpdateRequest(String hybh, String cybh, String cygx,
			List<WLW_SBCL_XY> xyModels) {
		XmlBuilder param = new XmlBuilder();
		XmlBuilder hyXml = new XmlBuilder();
		XmlBuilder dataXml = new XmlBuilder();
		hyXml.appendElement("HYBH", hybh);
		hyXml.appendElement("CYBH", cybh);
		hyXml.appendElement("CYGX", cygx);
		for (WLW_SBCL_XY model : xyModels) {
			XmlBuilder modelXml = new XmlBuilder();
			modelXml.appendElement("CYID", model.getCYID());
			modelXml.appendElement("SBID", model.getSBID());
			modelXml.appendElement("CJSJ", DeviceResponseParser.formatDate(model.getCJSJ()));
			modelXml.appendElement("XYPID", model.getXYPID());
			modelXml.appendElement("JCSJ", DeviceResponseParser.formatDate(model.getJCSJ()));
			modelXml.appendElement("SSY", model.getSSY());
			modelXml.appendElement("SZY", model.getSZY());
			modelXml.appendElement("XYDJID", model.getXYDJID());
			modelXml.appendElement("ML", model.getML());
			modelXml.appendElement("YXBZ", model.getYXBZ());
			modelXml.appendElement("LRBZ", model.getLRBZ());
			modelXml.appendElement("XGSJ", DeviceResponseParser.formatDate(model.getXGSJ()));
			dataXml.appendElement("WLW_SBCL_XY", modelXml);
		}
		param.appendElement("HY", hyXml);
		param.appendElement("LS", dataXml);
		param.wrap("param");
		return buildEnvelope("XY_AddOrUpdate", param.toString());
	}

	/**
	 * Identical to xyListRequest's XT counterpart apart from the operation name XY_GetList.
	 */
	public static String xyListRequest(String hybh, String cybh, String cygx, String sd, String ed,
			int index, int size, int count) {
		XmlBuilder param = new XmlBuilder();
		XmlBuilder hyXml = new XmlBuilder();
		XmlBuilder pgXml = new XmlBuilder();
		hyXml.appendElement("HYBH", hybh);
		hyXml.appendElement("CYBH", cybh);
		hyXml.appendElement("CYGX", cygx);
		param.appendElement("HY", hyXml);
		param.appendElement("sd", sd);
		param.appendElement("ed", ed);
		pgXml.appendElement("Index", index);
		pgXml.appendElement("Size", size);
		pgXml.appendElement("Count", count);
		param.appendElement("pg", pgXml);
		param.wrap("param");
		return buildEnvelope("XY_GetList", param.toString());
	}

	/**
	 * Only HYBH is sent. Unlike the add, list and bind builders, no wrap step is applied, so the
	 * bare field goes straight to buildEnvelope.
	 */
	public static String hyBindListRequest(String hybh) {
		XmlBuilder param = new XmlBuilder();
		param.appendElement("HYBH", hybh);
		return buildEnvelope("GetHY_BindList", param.toString());
	}

	public static String hyBindSnRequest(String hybh, String cybh, String cygx, String shj,
			String sn, String ajbm, String cpid, String gysbh, String sblx) {
		XmlBuilder param = new XmlBuilder();
		param.appendElement("HYBH", hybh);
		param.appendElement("CYBH", cybh);
		param.appendElement("CYGX", cygx);
		param.appendElement("SHJ", shj);
		param.appendElement("SN", sn);
		param.appendElement("AJBM", ajbm);
		param.appendElement("CPID", cpid);
		param.appendElement("GYSBH", gysbh);
		param.appendElement("SBLX", sblx);
		param.wrap("param");
		return buildEnvelope("HY_BindSn", param.toString());
	}

	/**
	 * GYSBH is appended first, ahead of HYBH, so the element order differs from the parameter
	 * order. CYGX and SHJ are not part of this request.
	 */
	public static final String hyUnBindSnRequest(String hybh, String cybh, String sn, String ajbm,
			String gysbh, String cpid) {
		XmlBuilder param = new XmlBuilder();
		param.appendElement("GYSBH", gysbh);
		param.appendElement("HYBH", hybh);
		param.appendElement("CYBH", cybh);
		param.appendElement("SN", sn);
		param.appendElement("AJBM", ajbm);
		param.appendElement("CPID", cpid);
		param.wrap("param");
		return buildEnvelope("HY_UnBindSn", param.toString());
	}

	/**
	 * As in hyBindListRequest, SN and CPID go to buildEnvelope without a wrap step.
	 */
	public static String bdajBySnRequest(String sn, String cpid) {
		XmlBuilder param = new XmlBuilder();
		param.appendElement("SN", sn);
		param.appendElement("CPID", cpid);
		return buildEnvelope("GetBDAJBySN", param.toString());
	}

}
