/*
 * Two constants, Y and N, carrying nothing but their names and ordinals.
 */
package cn.com.lanrerex.patient.enumclass;

public enum YN
{
	Y,
	N;
}
