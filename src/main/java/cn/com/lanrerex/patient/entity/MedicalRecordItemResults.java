/*
 * Groups a medical record's list of items and list of attachments with the request status, each
 * list holding its own element type.
 */
package cn.com.lanrerex.patient.entity;

import cn.com.lanrerex.patient.reflect.DABLFJInfo;
import cn.com.lanrerex.patient.reflect.DABLItemInfo;

import java.io.Serializable;
import java.util.List;

public class MedicalRecordItemResults implements Serializable {
	private static final long serialVersionUID = 678652717830319946L;
	/** 病历项列表 */
	public List<DABLItemInfo> itemList;
	/** 附件列表 */
	public List<DABLFJInfo> fileList;
	/** 状态 */
	public ApiResult status;

	/**
	 * Prints both lists and then the status; a null list shows as null.
	 */
	@Override
	public String toString() {
		return "DABLItemResults [blItemInfoList=" + itemList + ", blFjInfoList=" + fileList + ", statusZ=" + status
				+ "]";
	}

}
