/*
 * Serializable value object holding a reference range as two doubles, two parallel lists and two
 * strings.
 */
package cn.com.lanrerex.patient.reflect;

import java.io.Serializable;
import java.util.List;

public class ReportAnalysisParameter implements Serializable {
  private static final long serialVersionUID = 6536329338739395370L;
  
  public double CKFWMax;//最大值
  public double CKFWMin;//最小值
  /**
   * The class does not make JCRQList and JGZList the same length; whoever fills them must.
   */
  public List<String> JCRQList;
  public List<Double> JGZList;
  public String JLDW;
  public String XMMC;
}
