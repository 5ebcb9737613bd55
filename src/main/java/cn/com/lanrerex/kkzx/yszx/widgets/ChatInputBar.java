/*
 * Wires the chat screen's bottom bar. The constructor looks up the bar's views in the activity,
 * builds a FooterPanel for the plus panel, and attaches listener objects that read and change this
 * object's fields directly. Typed text enables the send button, and the send, voice and plus
 * clicks go through setVoiceMode, hideKeyboard and the panel. Callers register the send,
 * panel-toggle and panel-action listeners after construction. The layout must already hold the bar
 * and footer views when the constructor runs.
 */
package cn.com.lanrerex.kkzx.yszx.widgets;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.lanrerex.kkzx.yszx.R;
import cn.com.lanrerex.kkzx.yszx.utils.Logger;

/**
 * 带有语音、照片等功能的底部栏
 * 
 */
public class ChatInputBar {

	/**
	 * These fields are package-visible because the click, text and touch listener classes in this
	 * package read and change them.
	 */
	View bottomBar;
	ImageView voiceButton;
	ImageView addButton;
	Button sendButton;
	EditText messageInput;
	TextView pressToTalkView;
	FooterPanel panel;
	Activity activity;
	OnSendListener sendListener;
	PanelToggleListener panelListener;

	public ChatInputBar(Activity context) {
		activity = context;
		initViews();
	}

	public void setPanelToggleListener(PanelToggleListener listener) {
		panelListener = listener;
	}

	public interface PanelToggleListener {
		public void onPanelToggled(boolean newVisibility);
	}

	/**
	 * 按住说话
	 * 
	 * @param l
	 */
	public void setPressTouchListener(View.OnTouchListener l) {
		pressToTalkView.setOnTouchListener(l);
	}

	/** 是否隐藏加号相关视图*/
	public void setPanelVisibility(int visibility) {
		panel.setFooterVisibility(visibility);
	}

	/**
	 * 收起加号面板：加号按钮回到未选中，并通知面板已关闭
	 */
	public void collapsePanel() {
		// Unlike the plus button's own click handler, this also clears the button's selected
		// state, so the next plus click opens the panel again.
		panel.setFooterVisibility(View.GONE);
		addButton.setSelected(false);
		if (panelListener != null) {
			panelListener.onPanelToggled(false);
		}
	}

	/**
	 * 初始化视图
	 */
	@SuppressWarnings("deprecation")
	void initViews() {
		bottomBar = activity.findViewById(R.id.layout_bottom);
		voiceButton = (ImageView) bottomBar.findViewById(R.id.img_voice);
		addButton = (ImageView) bottomBar.findViewById(R.id.img_add);
		sendButton = (Button) bottomBar.findViewById(R.id.btn_send);
		messageInput = (EditText) bottomBar.findViewById(R.id.edit_message);
		pressToTalkView = (TextView) bottomBar.findViewById(R.id.btn_press);
		// The footer starts hidden. FooterPanel applies visibility through a posted runnable, so
		// the change lands on a later pass of the main thread's queue.
		panel = new FooterPanel(activity);
		panel.setFooterVisibility(View.GONE);
		initEvents();
	}

	void initEvents() {
		logEvent("initEvent");
		voiceButton.setOnClickListener(new VoiceClickListener(this));
		sendButton.setOnClickListener(new SendClickListener(this));
		addButton.setOnClickListener(new AddClickListener(this));
		messageInput.addTextChangedListener(new MessageTextWatcher(this));
		// A view holds one touch listener, so a listener passed to setPressTouchListener replaces
		// this one.
		pressToTalkView.setOnTouchListener(new PressTouchListener(this));
	}

	/**
	 * 底部栏是否可见
	 * 
	 * @param visibility
	 */
	public void setBottomVisibility(int visibility) {
		bottomBar.setVisibility(visibility);
		// Setting the bar to INVISIBLE or GONE also dismisses the keyboard, so it does not stay up
		// over a bar that is no longer shown.
		if (visibility != View.VISIBLE) {
			hideKeyboard();
		}
	}

	/**
	 * 设置底部栏是否可以点
	 * 
	 * @param enabled
	 */
	public void setInputEnabled(boolean enabled) {
		bottomBar.setEnabled(enabled);
		messageInput.setEnabled(enabled);
		pressToTalkView.setEnabled(enabled);
		sendButton.setEnabled(enabled);
		addButton.setEnabled(enabled);
	}

	/**
	 * true shows the press-to-talk view in place of the text field and hides the keyboard. false
	 * restores the text field and the voice icon but does not reopen the keyboard.
	 */
	void setVoiceMode(boolean voiceStyle) {
		if (voiceStyle) {
			voiceButton.setImageResource(R.drawable.yszx_selector_keyborad_btn);
			messageInput.setVisibility(View.GONE);
			pressToTalkView.setVisibility(View.VISIBLE);
			hideKeyboard();
		} else {
			voiceButton.setImageResource(R.drawable.yszx_selector_voice_btn);
			messageInput.setVisibility(View.VISIBLE);
			pressToTalkView.setVisibility(View.GONE);
		}
	}

	/**
	 * 判断当前界面软键盘是否为默认设置
	 * 
	 * @return
	 */
	private boolean isSoftInputUnspecified() {
		return activity.getWindow().getAttributes().softInputMode == WindowManager.LayoutParams.SOFT_INPUT_STATE_UNSPECIFIED;
	}

	public void hideKeyboard() {
		InputMethodManager imm = (InputMethodManager) activity
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		// Uses the input field's window token, so the call targets the window that holds that
		// field.
		imm.hideSoftInputFromWindow(messageInput.getWindowToken(), 0);
	}

	public void setSendListener(OnSendListener sendListener) {
		this.sendListener = sendListener;
	}

	public interface OnSendListener {
		/**
		 * 发送文字消息
		 * 
		 * @param sendButton
		 * @param message
		 */
		public void onSend(View sendButton, String message);
	}

	public void setPanelActionListener(FooterPanel.PanelActionListener actionListener) {
		// The action listener is stored on the panel, where its grid click handler reads it on
		// each tap.
		panel.setPanelListener(actionListener);
	}

	void logEvent(String msg) {
		Logger.debug(getClass().getSimpleName() + ":" + msg);
	}

}
