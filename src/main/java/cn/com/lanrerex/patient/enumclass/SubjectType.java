/*
 * Four constants with no fields. isSubjectType reports whether a string exactly matches a constant
 * name, case-sensitively; null gives false.
 */
package cn.com.lanrerex.patient.enumclass;

public enum SubjectType
{
	KKOL,
	
	YY,
	
	QY,
	
	XT;
	
	public static boolean isSubjectType(String subjectType){
		boolean rs = false;
		for(SubjectType value : SubjectType.values()){
			if(value.name().equals(subjectType)){
				rs = true;
				break;
			}
		}
		return rs;
	}
}
