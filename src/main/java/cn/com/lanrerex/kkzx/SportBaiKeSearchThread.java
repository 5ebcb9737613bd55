/*
 * Thread whose only work is posting a SportBaiKeSearchPostRunnable to the activity's handler,
 * which then starts the search task.
 */
package cn.com.lanrerex.kkzx;

class SportBaiKeSearchThread extends Thread
{
	SportBaiKeSearchActivity activity;

	SportBaiKeSearchThread(SportBaiKeSearchActivity activity)
	{
		super();
		this.activity = activity;
	}

	@Override
	public void run()
	{
		activity.handler.post(new SportBaiKeSearchPostRunnable(this));
	}
}
