/*
 * Serializable category entry made of public fields. ZXFY is a float, so a whole number such as 10
 * is stored exactly, but many decimal fractions are not.
 */
package cn.com.lanrerex.kkzx.yszx.model;

import java.io.Serializable;

/**
 * 描述：咨询类别
 */
public class ConsultCategory implements Serializable {

	private static final long serialVersionUID = 854250312348189152L;
	// 分类编号<FLBH>301</FLBH>
	public String FLBH;
	// 分类名称<FLMC>吃药与忌口类</FLMC>
	public String FLMC;
	// 咨询费用<ZXFY>10</ZXFY>
	public float ZXFY;
	// 咨询费用说明<ZXFYSM>每次10元</ZXFYSM>

	public String ZXFYSM;
	// 咨询说明
	public String ZXSM;

	public String ZXZT;

	public String YXQ;

}
