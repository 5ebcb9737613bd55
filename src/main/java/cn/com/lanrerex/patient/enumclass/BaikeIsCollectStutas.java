/*
 * Encodes collect status as strings: collect is "0" and uncollect is "1", both returned by
 * value().
 */
package cn.com.lanrerex.patient.enumclass;

public enum BaikeIsCollectStutas
{
	collect("0"),uncollect("1");
	
	private final String vaule;
	
	BaikeIsCollectStutas(String vaule){
        this.vaule = vaule;
    }
	
	public String value(){
        return vaule;
    }
}
