/*
 * Maps three constants to string codes; TYPE_NULL holds the empty string rather than null.
 */
package cn.com.lanrerex.patient.enumclass;

public enum YPBKType
{

	TYPE_YPFL("YPFL"),
	/**药品信息*/
	TYPE_YPXX("YPXX"),
	
	TYPE_NULL("");
	
	private final String fullname;

	YPBKType(String fullname){
        this.fullname = fullname;
    }
	
	public String fullname(){
        return fullname;
    }
}
