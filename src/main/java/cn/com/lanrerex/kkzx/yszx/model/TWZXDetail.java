package cn.com.lanrerex.kkzx.yszx.model;

/**
 * Description: 图文咨询信息
 */
public class TWZXDetail{
	/*
	YSBH; XM; XB; ZPURL; ZCMC; KSMC; YYMC; ZXRXM; ZXRXB; ZXRNL; WTJSSJ;
	SFHF[1已回复/0未回复]; SFPJ[1已评价/0未评价]; DDBH; HYBH; ZXWT; TWSJ; JFSJ; YSZPURL; WTFL[1待接单/2待咨询/3咨询中
	/4解答中/5咨询结束/6取消]
	 */
	public String YSBH;
	public String XM;
	public String XB;
	public String ZPURL;
	public String ZCMC;
	public String KSMC;
	public String YYMC;
	public String ZXRXM;
	public String ZXRXB;
	public String ZXRNL;
	public String WTJSSJ;
	/**
	 * SFHF, SFPJ and WTFL hold codes as text. Checks must compare strings with equals and allow
	 * null.
	 */
	public String SFHF;
	public String SFPJ;
	public String DDBH;
	public String HYBH;
	public String ZXWT;
	public String TWSJ;
	public String JFSJ;
	public String YSZPURL;
	public String WTFL;//咨询分类
}
