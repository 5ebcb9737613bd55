/*
 * Assigns four modes the int codes 0 to 3 in declaration order, each with a Chinese label; value()
 * gives the code and fullname() gives the label.
 */
package cn.com.lanrerex.patient.enumclass;

public enum ElectronicCaseHistoryMode
{
	
	/**删除*/
	DELETE(0, "删除"),
	
	/**手机*/
	MOBILE(1, "手机"),
	
	/**密码*/
	PWD(2, "密码"),
	
	/**会员账号*/
	HYZH(3, "会员账号");
	
	private final int value;
	private final String fullname;
	
	ElectronicCaseHistoryMode(int value, String fullname){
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
