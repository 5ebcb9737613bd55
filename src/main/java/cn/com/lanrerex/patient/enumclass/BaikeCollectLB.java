/*
 * Pairs six constants with int codes 0 to 5. Each code can be turned back into its constant from
 * an int or from numeric text, by a linear scan over values().
 */
package cn.com.lanrerex.patient.enumclass;

public enum BaikeCollectLB
{
	jiyin(0),sickness(1),yaopin(2),zhengzhuang(3),sport(4),kepu(5);
	
	int value = 0;
	BaikeCollectLB(int value)
	{
		this.value = value;
	}
	
	/**
	 * Overloads the generated valueOf(String), which still looks up by constant name. Any code
	 * outside 0–5, such as 6, returns null.
	 */
	public static BaikeCollectLB valueOf(int value){
		
		for(BaikeCollectLB s : values()){
			if(value == s.value){
				return s;
			}
		}
		return null;
	}

	public static BaikeCollectLB valueOfString(String value){
		
		for(BaikeCollectLB s : values()){
			// Integer.parseInt throws NumberFormatException on null or non-numeric text. For
			// example, "3" returns zhengzhuang.
			if(Integer.parseInt(value) == s.value){
				return s;
			}
		}
		return null;
	}
	public int value(){
        return value;
    }
}
