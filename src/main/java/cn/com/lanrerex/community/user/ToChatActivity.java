/*
 * Private chat screen between the current user and the chat id from the intent. onCreate finds the
 * views, creates the send and fetch services and a ChatMessageAdapter over messages, and then
 * loads the conversation. Pulling to refresh reloads the whole conversation. The send button gets
 * a ChatClickListener, and the listeners and the handler are given this activity. Touching the
 * message list hides the expression panel.
 */
package cn.com.lanrerex.community.user;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import cn.com.lanrerex.community.R;
import cn.com.lanrerex.community.base.activity.BaseActivity;
import cn.com.lanrerex.community.base.bean.PrivateMsgBean;
import cn.com.lanrerex.community.base.component.sendview.DefaultInputView;
import cn.com.lanrerex.community.base.component.xlistview.MsgListView;
import cn.com.lanrerex.community.user.adapter.ChatMessageAdapter;
import cn.com.lanrerex.community.user.service.GetMsgRequest;
import cn.com.lanrerex.community.user.service.GetMsgResponse;
import cn.com.lanrerex.community.user.service.GetMsgService;
import cn.com.lanrerex.community.user.service.SendMsgRequest;
import cn.com.lanrerex.community.user.service.SendMsgService;
import cn.com.lanrerex.community.util.CommonUtils;
import cn.com.lanrerex.community.util.UserSession;

import java.util.ArrayList;
import java.util.List;

public class ToChatActivity extends BaseActivity implements View.OnTouchListener, MsgListView.MsgListListener{
	
	private Intent intent;
	Context context;
	MsgListView msgList;
	DefaultInputView inputView;
	/**
	 * -1 when the intent has no PRIVATE_CHAT_ID; 0 when there is no intent.
	 */
	private int chatId;
	private int userId;
	private String nickname;
	private SendMsgService sendService;
	GetMsgService getService;
	private ChatMessageAdapter chatAdapter;
	private List<PrivateMsgBean> messages = new ArrayList<PrivateMsgBean>();

	private InputMethodManager inputMethodManager;//软键盘管理类
	private WindowManager.LayoutParams windowParams;

	/**
	 * Built with this activity when the field is set up, before onCreate runs.
	 */
	Handler handler = new ChatHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.sjhy_to_chat);
		context = this;
		initViews();
		initData();
		initListeners();
		loadMessages();
	}

	/**
	 * Needs userId and chatId, both set in initData, so it must run after that.
	 */
	final void loadMessages() {
		GetMsgRequest request = new GetMsgRequest(userId, chatId);
		getService.setRequest(request);
		getService.request(new ChatMsgListener(this));
	}
	
	/**
	 * A null or empty message list leaves the shown messages unchanged; otherwise the whole list
	 * is replaced.
	 */
	protected void refreshMessages() {
		List<PrivateMsgBean> datas;
		GetMsgResponse response = getService.getResponse();
		if (response.getPravateInfo() == null) {
			datas = new ArrayList<PrivateMsgBean>();
		}else {
			datas = response.getPravateInfo();
		}
		if(datas.size() > 0){
			messages.clear();
			messages.addAll(datas);
			chatAdapter.notifyDataSetChanged();
		}
	}

	public void initViews() {
		inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		windowParams = getWindow().getAttributes();

		msgList = (MsgListView) findViewById(R.id.msg_listView);
		msgList.setOnTouchListener(this);
		// Pull-up loading is off, so only pulling down at the top calls back, through onRefresh.
		msgList.setPullLoadEnable(false);
		msgList.setXListViewListener(this);
		
		inputView = (DefaultInputView)findViewById(R.id.sjhy_m_send_layout);

		inputView.getSendView().setOnClickListener(new ChatClickListener(this));
	}

	final void sendMessage() {
		String msgText = inputView.getContextView().getText().toString();
		// Both bounds use the trimmed length. For
		// example, 152 characters with two trailing spaces pass and are sent untrimmed.
		if (msgText.trim().length() >= 1 && msgText.trim().length() <= 150) { 	// 发送字符串为0 或者大于150 字符不发送
			sendText(msgText, chatId);
		}
		// The input is cleared whether or not the text was sent, and the list then scrolls to its
		// last row.
		inputView.reset();
		msgList.setSelection(msgList.getAdapter().getCount() - 1);
	}
	
	private void sendText(String text, int chatId) {
		SendMsgRequest request = new SendMsgRequest(userId, chatId, text);
		sendService.setRequest(request);
		// The reply goes to a ChatRefreshListener that is given this activity.
		sendService.request(new ChatRefreshListener(this));
	}

	public void initData() {
		sendService = new SendMsgService(context);
		getService = new GetMsgService(context);
		chatAdapter = new ChatMessageAdapter(context, messages);
		msgList.setAdapter(chatAdapter);
		userId = Integer.valueOf(UserSession.getUserId());
		intent = getIntent();
		if (intent != null) {
			chatId = intent.getIntExtra("PRIVATE_CHAT_ID", -1);
			nickname = intent.getStringExtra("PRIVATE_CHAT_NICKNAME");
			// Without a nickname, the title is the default-nickname string followed by the id from
			// UserSession.
			setTitleText(CommonUtils.isEmptyString(nickname) ? (context.getResources().getString(R.string.str_sjhy_null_nickname_txt) + UserSession.getUserId()) : nickname.trim());
		}
	}

	public void initListeners() {
		inputView.getContextView().addTextChangedListener(new LengthLimitWatcher(this));
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (v.getId()) {
			case R.id.msg_listView:
				inputView.hideExpressionPanel();
				break;
		}
		// Returning false lets the list still handle the touch for scrolling and pull to refresh.
		return false;
	}

	@Override
	public void onRefresh() {
		loadMessages();
	}

	@Override
	public void onLoadMore() {
		
	}

}
