/*
 * Holds public fields filled directly by callers; the no-argument constructor delegates to the
 * long constructor with 0, so SYSJ starts at 0 while other fields keep Java defaults.
 */
package cn.com.lanrerex.kkzx.yszx.model;

/**
 * Description: 免费图文咨询信息
 */
public class FreeChatDetail{
	public String YSBH;
	public String YSXM;
	public String YSXB;
	public String YSTX;
	public String KSMC;
	public String YYMC;
	public String ZCMC;
	public boolean Iswork;
	public String SFYTW;//是否有图文[1有/0未]
	public String WTZT;
	public String WTZTM;
	public long SYSJ;//剩余问诊时间
	public String TWSJ;
	public String SFPJ;//是否评价[1已评论/0未评论]
	public String XTTS;//系统提示
	public String ZXBH;
	public String SFJS;
	public int Recordcount;

	public FreeChatDetail() {
		this(0L);
	}

	public FreeChatDetail(long SYSJ) {
		this.SYSJ = SYSJ;
	}
	
}
