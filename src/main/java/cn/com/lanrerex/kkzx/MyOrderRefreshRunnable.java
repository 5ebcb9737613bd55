/*
 * Carries a banner list from LoadBannersTask and hands it to the order screen's showBanners when
 * run.
 */
package cn.com.lanrerex.kkzx;

import java.util.List;

class MyOrderRefreshRunnable implements Runnable
{
	final MyOrderActivity.LoadBannersTask holder;
	private final List items;
	
	MyOrderRefreshRunnable(MyOrderActivity.LoadBannersTask holder, List items)
	{
		this.holder = holder;
		this.items = items;
	}
	
	@Override
	public void run()
	{
		holder.outer.showBanners(items);
	}
}
