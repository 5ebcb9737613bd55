/*
 * Two constants, XD and SM, with no codes or labels attached.
 */
package cn.com.lanrerex.patient.enumclass;

public enum PZJDType
{
	
	XD,
	
	SM;
}
