/*
 * Runs on the handler's thread. It finds the lv_httping loading view, stores it on the activity
 * and makes it visible, then starts a new SymptomDetailTask.
 */
package cn.com.lanrerex.kkzx;

import android.view.View;

import com.lanrerex.kkol.R;

class SymptomDetailLoadRunnable implements Runnable
{
	final SymptomDetailLoadThread thread;

	SymptomDetailLoadRunnable(SymptomDetailLoadThread thread)
	{
		this.thread = thread;
	}

	@Override
	public void run()
	{
		thread.activity.loadingView = thread.activity.findViewById(R.id.lv_httping);
		thread.activity.loadingView.setVisibility(View.VISIBLE);
		thread.activity.new SymptomDetailTask().execute();
	}
}
