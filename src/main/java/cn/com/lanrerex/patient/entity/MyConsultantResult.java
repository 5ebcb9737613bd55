/*
 * Serializable response with a record count kept as a string, the list of ConsultativeRecord
 * entries and the ApiResult status.
 */
package cn.com.lanrerex.patient.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 *查询我的顾问返回结果 
 */
public class MyConsultantResult implements Serializable{
	private static final long serialVersionUID = 4273188876587982376L;
	
	public String recordCount;
	public ArrayList<ConsultativeRecord> records;
	public ApiResult status;
	
	@Override
	public String toString() {
		return "MyConsultantResult [RecordCount=" + recordCount
				+ ", records=" + records + ", status=" + status
				+ "]";
	}
	
}
