/*
 * Three constants with string codes. TYPE_JBFL has the same "JBFL" code as JBBKType, and
 * TYPE_NULL's code is empty.
 */
package cn.com.lanrerex.patient.enumclass;

public enum ZZBKType
{
	TYPE_JBFL("JBFL"),TYPE_ZZXX("ZZXX"),TYPE_NULL("");
	
	private final String fullname;

	ZZBKType(String fullname){
        this.fullname = fullname;
    }
	
	public String fullname(){
        return fullname;
    }

}
