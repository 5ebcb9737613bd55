/*
 * Numbers eight avatar choices from 1 to 8, each with a Chinese label. fromValue turns a stored
 * number back into its constant.
 */
package cn.com.lanrerex.patient.enumclass;

/*
 * 1中年男、2中年女、3老年男、4老年女、5男孩、6女孩、7其他、8拍照
 */
public enum SelectAvatorType
{  
	MIDDLE_MEN(1, "中年男"),
	MIDDLE_WOMEN(2, "中年女"),
	OLD_MEN(3, "老年男"),
	OLD_WOMEN(4, "老年女"),
	BOY_CHILD(5, "男孩"),
	GIRL_CHILD(6, "女孩"),
	OTHER(7, "其他"),
	SHOOT(8, "拍照");
	
	private final int value;
	/**
	 * getName() returns this label, while the inherited name() still returns the constant
	 * identifier, such as OLD_MEN.
	 */
	private final String name;
	
	
	SelectAvatorType(int value, String name)
	{
		this.value  = value;
		this.name   = name;
	}
	
	/**
	 * Scans values() in order, so any number outside 1–8, such as 0, returns null.
	 */
	public static SelectAvatorType fromValue(int value)
	{
		for(SelectAvatorType type : SelectAvatorType.values())
			if(type.getValue() == value)
				return type;
		return null;
	}
	
	public int getValue()
	{
		return this.value;
	}
	
	public String getName()
	{
		return this.name;
	}
}
