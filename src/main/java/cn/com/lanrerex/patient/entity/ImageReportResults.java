/*
 * Holds a photo-report interpretation result as public fields: an ApiResult status, the report
 * identifier and the interpretation text.
 */
package cn.com.lanrerex.patient.entity;

import java.io.Serializable;

/**
 * 拍照报告解读结果：状态、报告编号和解读内容。
 */
public class ImageReportResults implements Serializable {
	private static final long serialVersionUID = 1L;
	public ApiResult status;
	public String reportId;
	public String result;
}
