/*
 * Serializable parameter object for a wiki detail: hospital code, item name and code, organisation
 * and publish ids, an encrypted password, a verification code and a report type.
 */
package cn.com.lanrerex.patient.entity;

import java.io.Serializable;

public class WikiDetailV2Params implements Serializable{

	private static final long serialVersionUID = 6592647348521363809L;
	public String hospitalCode;
	public String itemName;
	public String itemCode;
	public String organId;			//OrganID
	public String publishId;					//PublishID
	public String encryptPwd;				//EncryptPwd
	public String verifyCode;				//VerifyCode
	public String reportType;						//ReportType
	
	public WikiDetailV2Params() {
		super();
	}

	@Override
	public String toString() {
		// Every field, including encryptPwd and verifyCode, prints under its key.
		return "WikiDetailV2Params [YYBH=" + hospitalCode + ", XMMC="
				+ itemName + ", XMBH=" + itemCode + ", OrganID=" + organId
				+ ", PublishID=" + publishId + ", EncryptPwd=" + encryptPwd
				+ ", VerifyCode=" + verifyCode + ", ReportType=" + reportType
				+ "]";
	}

}
