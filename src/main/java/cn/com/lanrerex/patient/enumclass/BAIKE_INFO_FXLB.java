/*
 * Maps seven constants to the string codes "0" through "6" in declaration order, which value()
 * reads back.
 */
package cn.com.lanrerex.patient.enumclass;

public enum BAIKE_INFO_FXLB
{
	Kepu("0"),News("1"),Jiyin("2"),Sickness("3"),Yaopin("4"),Zhengzhuang("5"),Sport("6");
	
	private final String value;
	
	BAIKE_INFO_FXLB(String value){
        this.value = value;
    }
	
	public String value(){
        return value;
    }
}
