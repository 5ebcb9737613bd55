/*
 * Three share kinds as bare constants, with no codes or labels.
 */
package cn.com.lanrerex.patient.enumclass;

/***
 * 分享类型
 */
public enum YYCFShareType
{
	SPShare, SCShare, JLShare
}
