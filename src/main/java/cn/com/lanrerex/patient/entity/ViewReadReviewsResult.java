/*
 * Serializable page of consultation reviews: a ReadReviewsInfo list, a total record count held as
 * a string, and an ApiResult status.
 */
package cn.com.lanrerex.patient.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class ViewReadReviewsResult implements Serializable {
	
	private static final long serialVersionUID = 592701522043595715L;
	
	public ArrayList<ReadReviewsInfo> list;
	/**
	 * 总笔数
	 */
	public String recordCount;
	public ApiResult status;
	public ViewReadReviewsResult() {
		super();
	}
	@Override
	public String toString() {
		return "ViewReadReviewsResult [RecordCount=" + recordCount + ", list=" + list
				+ ", status=" + status + "]";
	}
	
	
}
