/*
 * Logs each JPush tag and alias result and stores a flag in the given preferences on success. On
 * status 6002 it resends the same alias and tags, with itself as callback, until the flag is set.
 * Any other failure code is only logged.
 */
package cn.com.lanrerex.patient.widget;

import android.content.Context;
import android.content.SharedPreferences;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import java.util.Set;

import cn.com.lanrerex.patient.common.DebugLog;

public class JPushTagAliasCallback implements TagAliasCallback {
	
	private Context context;
	private SharedPreferences prefs;
	
	private int callCount = 0;

	public JPushTagAliasCallback(Context context, SharedPreferences prefs) {
		
		this.context = context;
		this.prefs = prefs;
	}

	@Override
	public void gotResult(int status, String alias, Set<String> tags) {
		
		DebugLog.printLong("第" + callCount + "次,JPUSH设置标签与别名结果：状态码0=" + status + ",别名=" + alias + ",标签=" + tags);
		
		// Incremented after logging, so the first result logs as 0.
		callCount++;
		
		if(status == 0) {
			
			// commit writes synchronously, so the flag is set before a later retry checks it.
			prefs.edit().putBoolean("JPushTagAlias", true).commit();
		} else {
			
			// 6002: timeout, retry until tags and alias are stored
			if(status == 6002) {
				
				if(!prefs.getBoolean("JPushTagAlias", false)) {
					
					JPushInterface.setAliasAndTags(context, alias, tags, this);
				}
			}
		}
	}
}
