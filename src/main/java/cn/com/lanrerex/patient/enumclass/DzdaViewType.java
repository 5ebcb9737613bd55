/*
 * Two constants with no fields, so callers compare them directly.
 */
package cn.com.lanrerex.patient.enumclass;

/**电子档案视图类型*/
public enum DzdaViewType
{
	Example,
	Normal;
}
