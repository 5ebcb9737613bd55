/*
 * Serializable reply pairing a list of QuestionFeedback entries with an API status.
 */
package cn.com.lanrerex.patient.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class GetUserfeedbackResult implements Serializable {
	private static final long serialVersionUID = -3498056034531943846L;
	public ArrayList<QuestionFeedback> list;

	public ApiResult status;

	@Override
	public String toString() {
		return "GetUserfeedbackResult [list=" + list + ", status=" + status
				+ "]";
	}

}
