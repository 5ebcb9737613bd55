/*
 * Gives three diet categories an int code from 0 to 2 and a Chinese display label, read through
 * value() and fullname().
 */
package cn.com.lanrerex.patient.enumclass;

public enum DietType
{
	QB(0,"全部"),SP(1,"食谱"),SC(2,"食材");
	
	private final int value;
	private final String fullname;
	
	
	DietType(int value, String fullname){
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
