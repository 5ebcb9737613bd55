/*
 * Declares an AsyncTask base whose subclasses must also supply the prepare and complete hooks that
 * BaseFragment forwards to.
 */
package cn.com.lanrerex.patient.base;

import android.os.AsyncTask;

public abstract class AsyncBaseTask<Params, Progress, Result> extends AsyncTask<Params, Progress, Result> {

	@Override
	protected abstract Result doInBackground(Params... params);

	public abstract void prepare();

	public abstract void complete();

}
