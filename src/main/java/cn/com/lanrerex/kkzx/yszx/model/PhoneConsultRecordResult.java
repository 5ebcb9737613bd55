/*
 * Wraps a list of PhoneConsultRecordModel with three status strings; listModel starts null until
 * assigned.
 */
package cn.com.lanrerex.kkzx.yszx.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Description: 咨询列表的集合的实体类
 */
public class PhoneConsultRecordResult implements Serializable {

	private static final long serialVersionUID = 1L;
	
	public ArrayList<PhoneConsultRecordModel> listModel ;
	/**
	 * Held as a String, so success has to be tested by text comparison against whatever value the
	 * server sends.
	 */
	public String ReturnSuccess ; //以此判断是否查询成功
	public String ReturnMsg ;
	public String ReturnValue ;
	
	@Override
	public String toString() {
		return "PhoneConsultRecordResult [listModel="
				+ listModel + ", ReturnSuccess=" + ReturnSuccess
				+ ", ReturnMsg=" + ReturnMsg + ", ReturnValue=" + ReturnValue
				+ "]";
	}
	
	
}
