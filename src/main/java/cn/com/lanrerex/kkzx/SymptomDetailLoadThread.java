/*
 * Thread that only posts a SymptomDetailLoadRunnable to the activity's handler to begin loading.
 */
package cn.com.lanrerex.kkzx;

class SymptomDetailLoadThread extends Thread
{
	SymptomDetailActivity activity;

	SymptomDetailLoadThread(SymptomDetailActivity activity)
	{
		super();
		this.activity = activity;
	}

	@Override
	public void run()
	{
		activity.handler.post(new SymptomDetailLoadRunnable(this));
	}
}
