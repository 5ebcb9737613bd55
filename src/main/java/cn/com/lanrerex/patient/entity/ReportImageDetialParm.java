/*
 * Serializable parameter object that carries a batch number, member code and record number; all
 * three start as null and print under their column-style keys.
 */
package cn.com.lanrerex.patient.entity;

import java.io.Serializable;

public class ReportImageDetialParm implements Serializable{
	
	private static final long serialVersionUID = -844452286331924778L;
	/**
	 * 体检批号
	 */
	public  String  checkBatchNo;				//TJPH
	/**
	 * 会员编号
	 */
	public  String  memberCode;				//HYBH 
	/**
	 * 病历编号
	 */
	public  String  examineNo;				//CYBH
	
	public ReportImageDetialParm() {
		super();
	}

	@Override
	public String toString() {
		return "ReportImageDetialParm [TJPH=" + checkBatchNo
				+ ",HYBH=" + memberCode + ",CYBH="
				+ examineNo + "]";
	}
	

}
