/*
 * Serializable holder bundling three string identifiers with a QueryRepListResult, so one object
 * can be passed to a report-analysis screen.
 */
package cn.com.lanrerex.patient.reflect;

import cn.com.lanrerex.patient.entity.QueryRepListResult;

import java.io.Serializable;

/**
 * 报告分析入口封装类.
 */
public class ReportAnalysisEntryEntity implements Serializable {

  private static final long serialVersionUID = -1149910840643869181L;
  // 会员编号
  public String HYBH;
  // 病例编号
  public String CYBH;
  // 类型
  public String Type;
  // webservice获取到的报告列表对象
  public QueryRepListResult queryRepListResult;

  @Override
  public String toString() {
    // Includes queryRepListResult's own toString, so the log line grows with that result.
    return "ReportAnalysisEntryEntity [HYBH=" + HYBH + ", CYBH=" + CYBH
        + ", Type=" + Type + ", queryRepListResult=" + queryRepListResult + "]";
  }
}
