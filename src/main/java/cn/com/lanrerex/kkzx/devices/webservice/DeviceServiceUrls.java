/*
 * Collects the operation addresses for blood sugar records, blood pressure records and device
 * binding, and picks the web service endpoint once when the class is loaded.
 */
package cn.com.lanrerex.kkzx.devices.webservice;

import cn.com.lanrerex.kkzx.base.util.AppFacade;
import cn.com.lanrerex.kkzx.base.xml.SoapRequestBuilder;
import cn.com.lanrerex.patient.common.UrlConfig;

public class DeviceServiceUrls extends SoapRequestBuilder
{
	/**
	 * 血糖增加或修改
	 */
	public static final String xtAddOrUpdateUrl = "http://service-a.example/XT_AddOrUpdate";

	/**
	 * 血糖获取列表
	 */
	public static final String xtGetListUrl = "http://service-a.example/XT_GetList";

	/**
	 * 血压增加或修改
	 */
	public static final String xyAddOrUpdateUrl = "http://service-a.example/XY_AddOrUpdate";
	/**
	 * 血压获取列表
	 */
	public static final String xyGetListUrl = "http://service-a.example/XY_GetList";

	/**
	 * 获取绑定设备列表
	 */
	public static final String hyBindListUrl = "http://service-a.example/GetHY_BindList";

	/**
	 * 绑定设备
	 */
	public static final String hyBindSnUrl = "http://service-a.example/HY_BindSn";

	/**
	 * 解绑设备
	 */
	public static final String hyUnBindSnUrl = "http://service-a.example/HY_UnBindSn";

	public static final String bdajBySnUrl = "http://service-a.example/GetBDAJBySN";

	/**
	 * Set only by the static block below from AppFacade.isTestWebService(): the first address when
	 * that returns true and the second otherwise, each passed through UrlConfig.host. Because the
	 * block runs once per class load, a later change to that flag does not alter this value.
	 */
	public static String serviceUrl;
	static
	{
		if (AppFacade.isTestWebService())
		{
			serviceUrl = UrlConfig.host("http://service-a.example/InterFace/WebService/WLWInterface.asmx");
		} else
		{
			serviceUrl = UrlConfig.host("http://service-b.example/InterFace/WebService/WLWInterface.asmx");
		}
	}
}
