/*
 * Three plain constants with no fields; the trailing comma after Update is legal Java.
 */
package cn.com.lanrerex.patient.enumclass;

public enum OperationType
{
	Add,
	Delete,
	Update,
}
