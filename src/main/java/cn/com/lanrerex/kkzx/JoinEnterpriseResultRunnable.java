/*
 * Shows the join reply as a toast on the UI thread, and finishes the screen first when ReturnMsg
 * exactly equals the success text compared below.
 */
package cn.com.lanrerex.kkzx;

import cn.com.lanrerex.kkzx.base.util.ToastUtil;
import cn.com.lanrerex.patient.reflect.ReturnResult;

class JoinEnterpriseResultRunnable implements Runnable
{
	final JoinEnterpriseRequestRunnable task;
	private final ReturnResult result;
	
	JoinEnterpriseResultRunnable(JoinEnterpriseRequestRunnable task, ReturnResult result)
	{
		this.task = task;
		this.result = result;
	}
	
	@Override
	public void run()
	{
		if(result.ReturnMsg.equals("加入成功！")){
			task.listener.activity.finish();
		}
		// The toast still shows after finish, because it uses the activity's context.
		ToastUtil.show(task.listener.activity.activity, result.ReturnMsg);
	}
}
