/*
 * Pairs six constants with the string codes "0" to "5"; the names and order match BaikeCollectLB,
 * which uses int codes. value() returns the code.
 */
package cn.com.lanrerex.patient.enumclass;

public enum BaikeCollectInfoLB
{
	jiyin("0"),sickness("1"),yaopin("2"),zhengzhuang("3"),sport("4"),kepu("5");
	
	private final String value;

	BaikeCollectInfoLB(String value){
        this.value = value;
    }
	
	public String value(){
        return value;
    }
}
