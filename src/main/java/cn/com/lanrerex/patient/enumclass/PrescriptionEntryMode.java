/*
 * Two entry modes whose int codes 0 and 1 match their ordinals, each with a Chinese label returned
 * by fullname().
 */
package cn.com.lanrerex.patient.enumclass;

public enum PrescriptionEntryMode
{
	
	/**报告*/
	BG(0, "报告"),
	
	/**病历*/
	BL(1, "病历");
	
	private final int value;
	private final String fullname;

	PrescriptionEntryMode(int value, String fullname){
        this.value = value;
        this.fullname = fullname;
    }
	
	public int value(){
        return value;
    }

	public String fullname(){
        return fullname;
    }
}
