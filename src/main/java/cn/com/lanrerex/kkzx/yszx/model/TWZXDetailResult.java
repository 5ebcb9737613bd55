/*
 * Wraps one TWZXDetail with four public String fields, all null initially.
 */
package cn.com.lanrerex.kkzx.yszx.model;

/**
 * Description: 图文详细咨询信息
 */
public class TWZXDetailResult {
	public String WTZT;
	public String WTZTM;
	public String SYSJ;
	public String SFHF;
	public TWZXDetail TWZXDetail;
}
