/*
 * Click listener on the circle screen that opens DaiChuangJianQuanZiActivity, using the context
 * held in QuanZiActivity's activity field to build and start it.
 */
package cn.com.lanrerex.community.main;

import android.content.Intent;
import android.view.View;

class CreateCircleClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v)  
    {  
      //此处打开一个表单，让用户填写圈子主题和内容
    	Intent intent = new Intent(activity.activity,
				DaiChuangJianQuanZiActivity.class);
    	activity.activity.startActivity(intent);
    }
    final QuanZiActivity activity;
	CreateCircleClickListener(QuanZiActivity activity){
		this.activity = activity;
	}
}
