/*
 * Shows push messages through a PullRefreshPage built in onCreate, and onCreateView hands the view
 * to it. onCreate also sets up BitmapUtils with a default image for both loading and failure, and
 * a MessageItemAdapter for the item layout. setPushMessage only stores a message and its title,
 * content and time, and refreshAdapter redraws the list when the adapter exists.
 */
package cn.com.lanrerex.kkzx.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.com.lanrerex.kkzx.base.common.CommonAdapter;
import cn.com.lanrerex.patient.base.PullRefreshPage;
import cn.com.lanrerex.patient.entity.PushMessage2;

import com.lidroid.xutils.BitmapUtils;
import com.lanrerex.kkol.R;

/**
 * 信息Fragment
 */
public class PushMessageFragment extends Fragment 
{
	private PullRefreshPage pushViewCreator;
	BitmapUtils bitmapUtils;
	
	/**
	 * 消息列表Adapter
	 */
	CommonAdapter<PushMessage2> listAdapter;
	
	PushMessage2 pushMessage;
	String msgTitle;
	String msgContent;
	String msgTime;

	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		bitmapUtils = new BitmapUtils(getActivity());
		bitmapUtils.configDefaultLoadFailedImage(R.drawable.icon_push_msg_default);
		bitmapUtils.configDefaultLoadingImage(R.drawable.icon_push_msg_default);
		
		// The adapter is given this fragment and the layout used for each message row.
		listAdapter = new MessageItemAdapter(PushMessageFragment.this, R.layout.item_push_msg_sub);
		
		pushViewCreator = new PushMessageListFragment(PushMessageFragment.this, getActivity());
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) 
	{
		// pushViewCreator is set in onCreate, which the framework calls before onCreateView, so it
		// is non-null here.
		return pushViewCreator.createView(container);
	}
	
	/**
	 * Only assigns the four fields. Nothing is redrawn until refreshAdapter is called.
	 */
	public void setPushMessage(String msgTitle, String msgContent, String msgTime, PushMessage2 pushMessage2)
	{
		this.pushMessage = pushMessage2;
		this.msgTitle = msgTitle;
		this.msgContent = msgContent;
		this.msgTime = msgTime;
	}
	
	public void refreshAdapter()
	{
		// listAdapter is null only before onCreate has run; calls made then do nothing.
		if(listAdapter!=null)
		{
			listAdapter.notifyDataSetChanged();
		}
	}
}
