/*
 * The setup and input-control steps an input view provides; DefaultInputView's constructor calls
 * findViews, initData and bindListeners in that order.
 */
package cn.com.lanrerex.community.base.component.sendview;

import android.content.Context;

public interface InputViewContract {
	
	void toggleInput();
	
	void findViews(Context context);
	
	void setSendEnabled(boolean enable);
	
	void initData(Context context);
	
	void bindListeners(Context context);
}
