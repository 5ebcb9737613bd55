/*
 * Serializable response that carries a report's analysis models and analysis items together with
 * an ApiResult status; both lists stay null until assigned.
 */
package cn.com.lanrerex.patient.entity;

import cn.com.lanrerex.patient.reflect.AnalysisItem;
import cn.com.lanrerex.patient.reflect.AnalysisModel;

import java.io.Serializable;
import java.util.List;

public class ReportAnalysisResult implements Serializable {

	private static final long serialVersionUID = 6207977979130224058L;
	/**
	 *  报告分析模型列表
	 */
	public List<AnalysisModel> analysisModels;
	/**
	 *  报告分析项列表
	 */
	public List<AnalysisItem> analysisItems;

	/**
	 * 信息
	 */
	public ApiResult status;

	public ReportAnalysisResult() {
		super();
	}

	@Override
	public String toString() {
		// Each list prints through its own toString, so every model and item appears in the
		// output.
		return "ReportAnalysisResult [analysisModelList="
				+ analysisModels + ", analysisItemList="
				+ analysisItems + ", statusZ=" + status + "]";
	}

}
