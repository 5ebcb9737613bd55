/*
 * Thread that calls SoapRequestBuilder.getGuid() once, keeping that call off the UI thread.
 */
package cn.com.lanrerex.kkzx;

import cn.com.lanrerex.patient.api.SoapRequestBuilder;

class KKOLBackgroundThread extends Thread
{
	final KKOLActivity activity;
	
	KKOLBackgroundThread(KKOLActivity activity)
	{
		this.activity = activity;
	}
	
	public void run()
	{
		SoapRequestBuilder.getGuid();
	}
}
