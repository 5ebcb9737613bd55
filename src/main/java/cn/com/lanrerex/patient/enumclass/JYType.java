/*
 * Gives four constants a string code and a Chinese label. NULL, despite its name, is a real
 * constant whose code is the empty string.
 */
package cn.com.lanrerex.patient.enumclass;

public enum JYType
{
	JYJBFL("JYJBFL","基因疾病分类"),JYJB("JYJB","基因疾病"),JYKP("JYKP","基因科普"), NULL("","全部");
	
	private final String value;
	private final String fullname;
	
	JYType(String value, String fullname){
        this.value = value;
        this.fullname = fullname;
    }
	
	public String value(){
        return value;
    }
	public String fullname(){
        return fullname;
    }
}
