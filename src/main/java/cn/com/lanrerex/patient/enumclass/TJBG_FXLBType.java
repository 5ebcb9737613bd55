/*
 * ALL maps to "2" and Single maps to "1", the reverse of declaration order.
 */
package cn.com.lanrerex.patient.enumclass;

public enum TJBG_FXLBType
{

	ALL("2"),Single("1");
	
	private final String value;

	TJBG_FXLBType(String value) {
		this.value = value;
	}
	
	public String value(){
		return value;
	}
}
