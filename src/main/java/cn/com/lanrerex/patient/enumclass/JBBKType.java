/*
 * Maps three constants to string codes. TYPE_NULL uses the empty string, so fullname() never
 * returns null here.
 */
package cn.com.lanrerex.patient.enumclass;

public enum JBBKType
{
	TYPE_JBFL("JBFL"),
	/**疾病信息*/
	TYPE_JBXX("JBXX"),
	
	TYPE_NULL("");
	
	private final String fullname;

	JBBKType(String fullname){
        this.fullname = fullname;
    }
	
	public String fullname(){
        return fullname;
    }
}
