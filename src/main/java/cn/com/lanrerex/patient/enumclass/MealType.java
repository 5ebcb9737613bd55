/*
 * Numbers the four meals from 1 to 4 rather than from 0, so value() differs from ordinal(): lunch
 * has value 2 but ordinal 1.
 */
package cn.com.lanrerex.patient.enumclass;

public enum MealType
{
	breakfast(1, "早餐"),lunch(2, "午餐"),supper(3, "晚餐"),snacks(4, "加餐");
	private final int value;
	private final String fullname;
	
	MealType(int value, String fullname){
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
