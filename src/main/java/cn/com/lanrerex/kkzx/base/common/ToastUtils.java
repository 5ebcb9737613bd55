/*
 * Shows short and long toasts while guarding against null contexts and finishing Activities, in
 * which case nothing is shown. Each method checks the context and, for an Activity, isFinishing
 * before calling Toast.makeText. showNetworkError reuses one static Toast, so repeated network
 * errors update a single toast instead of queueing new ones. showToastOrDefault falls back to the
 * same network-error text when the message is blank.
 */
package cn.com.lanrerex.kkzx.base.common;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

/**
 * 实现吐司操作的类 */
public final class ToastUtils
{
	/**
	 * Shared by all showNetworkError calls; once set it is never cleared in this class.
	 */
	private static Toast lastToast = null;
	/**
	 * 显示一个吐司消息， 显示的吐司采用短时间显示方式。
	 * 
	 * @param content
	 *            欲显示的消息提示内容
	 */
	public static final void showToast(Context context, String content)
	{	
	    if(context != null)
	    {
	        if(context instanceof Activity)
	        {	
	            // A finishing Activity gets no toast, so a result arriving after the screen closes
	            // shows nothing.
	            if(!((Activity)context).isFinishing())
	            {
	                Toast.makeText(context, content, Toast.LENGTH_SHORT).show();
	            }
	        }
	        else
	        {
	            // Non-Activity contexts, such as the application context, are shown without any
	            // lifecycle check.
	            Toast.makeText(context, content, Toast.LENGTH_SHORT).show();
	        }
	    }
	}

	/**
	 * 显示一个吐司消息， 显示的吐司采用短时间显示方式。
	 * 
	 * @param resStringId
	 *            欲显示的消息提示的静态字符串Id
	 */
	public static final void showToast(Context context, int resStringId)
	{	
	    if(context != null)
	    {				
	        if(context instanceof Activity)
	        {	
	            if(!((Activity)context).isFinishing())
	            {
	                // Toast.makeText resolves the resource id to its string against this context.
	                Toast.makeText(context, resStringId, Toast.LENGTH_SHORT).show();
	            }
	        }
	        else
	        {
	            Toast.makeText(context, resStringId, Toast.LENGTH_SHORT).show();
	        }
	    }
	}

	/**
	 * 显示一个吐司消息， 显示的吐司采用长时间显示方式。
	 * 
	 * @param content
	 *            欲显示的消息提示内容
	 */
	public static final void showLongToast(Context context, String content)
	{	
	    if(context != null)
	    {		
	        if(context instanceof Activity)
	        {	
	            if(!((Activity)context).isFinishing())
	            {
	                Toast.makeText(context, content, Toast.LENGTH_LONG).show();
	            }
	        }
	        else
	        {
	            Toast.makeText(context, content, Toast.LENGTH_LONG).show();
	        }
	    }
	}

	/**
	 * 显示一个网络错误的吐司消息， 显示的吐司采用长时间显示方式 。
	 */
	public static final void showNetworkError(Context context)
	{	
	    if(context != null)
	    {		
	        if(context instanceof Activity)
	        {	
	            if(!((Activity)context).isFinishing())
	            {
	                // Created on the first call with the application context. Later calls reuse it
	                // whatever context they pass and only reset the text.
	                if(null == lastToast)
	                {
	                    lastToast = Toast.makeText(context.getApplicationContext(), "当前网络不给力，请检查网络设置", Toast.LENGTH_LONG);
	                }else
	                {
	                    lastToast.setText("当前网络不给力，请检查网络设置");
	                }
	                
	                lastToast.show();
	            }
	        }
	        else
	        {
	            if(null == lastToast)
                {
                    // Unlike the Activity branch, this creates the shared toast with the given
                    // context itself rather than its application context.
                    lastToast = Toast.makeText(context, "当前网络不给力，请检查网络设置", Toast.LENGTH_LONG);
                }else
                {
                    lastToast.setText("当前网络不给力，请检查网络设置");
                }
	            
	            lastToast.show();
	        }
	    }
	}

    public static final void showToastOrDefault(Context context,String errMsg)
    {   
        if(context != null)
        {       
            if(context instanceof Activity)
            {   
                if(!((Activity)context).isFinishing())
                {
                    // For example, null, an empty string or only spaces all show the network-error
                    // text, while " x " is shown as given, untrimmed.
                    if(errMsg == null || "".equals(errMsg.trim()))
                    {
                        errMsg = "当前网络不给力，请检查网络设置";
                    }
                    
                    Toast.makeText(context, errMsg, Toast.LENGTH_LONG).show();
                }
            }
            else
            {
                if(errMsg == null || "".equals(errMsg.trim()))
                {
                    errMsg = "当前网络不给力，请检查网络设置";
                }
                
                Toast.makeText(context, errMsg, Toast.LENGTH_LONG).show();
            }
        }
    }
}
