/*
 * Shows the messages of one push-message topic. The PushMessage2 extra sets the title and
 * configures a PushMessageFragment with the current user's id and code and the stored
 * InformeHospitals preference. A PushMsgReceiver listens for two custom broadcast actions from
 * onCreate until onDestroy, and opening the screen resets the topic's unread count to zero.
 */
package cn.com.lanrerex.kkzx;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;

import cn.com.lanrerex.kkzx.fragment.PushMessageFragment;
import cn.com.lanrerex.patient.base.BaseActivity;
import cn.com.lanrerex.patient.entity.PushMessage2;
import cn.com.lanrerex.patient.util.PushMsgUtils;

import com.lanrerex.kkol.R;

/**展示推送消息子类别的列表*/
public class PushMsgSubListActivity extends BaseActivity{
	
	private PushMessage2 pushMsg;
	
	private BroadcastReceiver pushReceiver = new PushMsgReceiver(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_push_msg_sub_list);
		pushMsg = (PushMessage2) getIntent().getSerializableExtra(PushMessage2.class.getName());
		setHeadTitle(pushMsg.topicName);
		// After recreation the FragmentManager already holds the tagged fragment. It is reused and
		// only given fresh values, rather than a second one being added.
		PushMessageFragment pushMessageFragment = (PushMessageFragment)getSupportFragmentManager().findFragmentByTag(PushMessageFragment.class.getName());
		if (pushMessageFragment==null) {
			pushMessageFragment = new PushMessageFragment();
			pushMessageFragment.setPushMessage(app.getCurrentUser().userId, preferences.getString("InformeHospitals", ""), app.getCurrentUser().userCode, pushMsg);
			getSupportFragmentManager().beginTransaction().replace(R.id.container, pushMessageFragment, PushMessageFragment.class.getName()).commit();
		}else {
			pushMessageFragment.setPushMessage(app.getCurrentUser().userId, preferences.getString("InformeHospitals", ""), app.getCurrentUser().userCode, pushMsg);
		}
		registerPushReceiver();
		// Zero is written for this user, topic type and topic code as soon as the list opens.
		PushMsgUtils.setUnreadCount(activity, app.getCurrentUser().userId, pushMsg.topicType, pushMsg.topicCode, 0);
	}

	@Override
	protected void onDestroy() {
		// Undoes the registration made by registerPushReceiver in onCreate.
		unregisterReceiver(pushReceiver);
		super.onDestroy();
	}
	
	private void registerPushReceiver() 
    {
        IntentFilter filter = new IntentFilter();
        filter.addAction("ACTION_NEW_CUSTOM_PUSH_MSG_RECEIVE");
        filter.addAction("ACTION_CUSTOM_PUSH_MSG_OPENED");
        registerReceiver(pushReceiver, filter);
    }
}
