/*
 * Three report analysis kinds whose string code equals the constant's own name, each paired with a
 * Chinese label through fullname().
 */
package cn.com.lanrerex.patient.enumclass;

public enum ReportAnalysisType
{
	TJ("TJ","体检报告"),LR("LR","录入报告"),HYD("HYD","化验单");
	
	private final String value;
	private final String fullname;
	
	ReportAnalysisType(String value, String fullname){
        this.value = value;
        this.fullname = fullname;
    }
	
	public String value(){
        return value;
    }
	
	public String fullname(){
        return fullname;
    }
}
