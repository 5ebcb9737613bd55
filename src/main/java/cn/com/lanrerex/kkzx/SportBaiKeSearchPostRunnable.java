/*
 * Posted through the activity's handler, it creates and executes a new SearchTask for that
 * activity.
 */
package cn.com.lanrerex.kkzx;

class SportBaiKeSearchPostRunnable implements Runnable
{
	final SportBaiKeSearchThread thread;

	SportBaiKeSearchPostRunnable(SportBaiKeSearchThread thread)
	{
		this.thread = thread;
	}

	@Override
	public void run()
	{
		thread.activity.new SearchTask().execute();
	}
}
