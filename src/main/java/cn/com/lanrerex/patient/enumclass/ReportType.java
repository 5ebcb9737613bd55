/*
 * Keeps each report type's Chinese label in value(). Both static checks compare a string against
 * that label.
 */
package cn.com.lanrerex.patient.enumclass;

public enum ReportType
{
	LR("录入"),PZ("拍照"),TJ("体检"),JY("基因");
	private final String value;
	
	ReportType(String value){
        this.value = value;
    }
	
	public String value(){
        return value;
    }
	
	public static boolean isGeneInforme(String reportType){
		// A null argument returns false, and so does the constant name "JY".
		return ReportType.JY.value().equals(reportType);
	}
	
	public static boolean isPhotoInforme(String reportType){
		return ReportType.PZ.value().equals(reportType);
	}
}
