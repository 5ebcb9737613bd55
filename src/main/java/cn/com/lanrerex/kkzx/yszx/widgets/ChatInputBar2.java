/*
 * Drives the chat input bar: it finds the bar's views in the activity layout, builds a FacePanel
 * over the same activity, and attaches listener objects that each keep a reference back to this
 * instance. Those listeners read and change its package-level fields (buttons, edit text, face
 * panel and the three outside listeners). The outside listeners are stored by setters and read
 * only when an event fires, so they can be set at any time after construction. The activity must
 * already have its content view, because every view is looked up by id in the constructor.
 */
package cn.com.lanrerex.kkzx.yszx.widgets;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.lanrerex.kkzx.yszx.R;

/**
 * 对话列表下方编辑栏
 */
public class ChatInputBar2 {

	/**
	 * Outside callbacks; each may be null, and every caller checks for null before using it.
	 */
	MessageSendListener messageSendListener;
	PanelVisibilityListener panelVisibilityListener;
	FacePanel.FaceActionListener faceActionListener;

	View bottomLayout;
	Activity activity;

	/**
	 * These views are found once in initViews and are never replaced afterwards.
	 */
	EditText messageEdit;
	TextView pressButton;
	Button sendButton;
	ImageView voiceButton;
	ImageView addButton;
	ImageView faceButton;
	FacePanel facePanel;

	/**
	 * 表情ID
	 */
	int[] faceResIds = new int[107];

	/**
	 * Needs an activity whose layout contains the bottom bar and footer panel ids; otherwise the
	 * lookups return null and later calls fail.
	 */
	public ChatInputBar2(Activity activity) {
		this.activity = activity;
		initViews();
	}

	void initViews() {

		// All bar controls are searched inside the bottom layout, not the whole window.
		bottomLayout = activity.findViewById(R.id.layout_bottom);
		voiceButton = (ImageView) bottomLayout.findViewById(R.id.img_voice);
		addButton = (ImageView) bottomLayout.findViewById(R.id.img_add);
		sendButton = (Button) bottomLayout.findViewById(R.id.btn_send);
		messageEdit = (EditText) bottomLayout.findViewById(R.id.edit_message);
		pressButton = (TextView) bottomLayout.findViewById(R.id.btn_press);
		faceButton = (ImageView) bottomLayout.findViewById(R.id.img_face);
		// The face panel starts hidden and shares this bar's edit text, so inserted faces go into
		// the same field.
		facePanel = new FacePanel(activity);
		facePanel.setFooterVisibility(View.GONE);
		facePanel.setMessageEdit(messageEdit);
		initEvents();
	}

	/**
	 * Each listener object receives this bar and works through its fields; the text watcher
	 * enables the send button only while text exists.
	 */
	void initEvents() {
		logDebug("initEvent");
		// 语音
		voiceButton.setOnClickListener(new VoiceClickListener2(this));
		// 发送
		sendButton.setOnClickListener(new SendClickListener2(this));
		// 添加功能
		addButton.setOnClickListener(new AddClickListener2(this));
		// 输入框监听
		messageEdit.addTextChangedListener(new InputTextWatcher(this));
		// 语音TouchListener
		pressButton.setOnTouchListener(new InputTouchListener(this));
		// 表情
		faceButton.setOnClickListener(new FaceClickListener(this));
		facePanel.setMessageEdit(messageEdit);
		// 監聽
		facePanel.setActionListener(new FacePanelCallback(this));
	}

	/**
	 * 設置語音按鈕觸摸監聽
	 */
	public void setPressTouchListener(View.OnTouchListener l) {
		// Replaces the default touch listener set in initEvents, because a view holds only one
		// touch listener.
		pressButton.setOnTouchListener(l);
	}

	/**
	 * 设置Face面板是否可见
	 */
	public void setFooterVisibility(int visibility) {
		// Visibility change is posted by the face panel, so it is not applied at once.
		facePanel.setFooterVisibility(visibility);
	}

	/**
	 * 表情面板的显示状态
	 */
	public int getFooterVisibility() {
		// Reads the footer's current visibility, which may not yet reflect a change that was
		// posted but has not run.
		return facePanel.getFooterVisibility();
	}

	/**
	 * 按钮切换
	 */
	public void setPanelType(FacePanel.PanelType pt) {
		// Face clears the face button's selected state and Function sets it; no other state
		// changes.
		switch (pt) {
		case Face:
			faceButton.setSelected(false);
			break;
		case Function:
			faceButton.setSelected(true);
			break;
		}
	}

	private boolean isSoftInputUnset() {
		return activity.getWindow().getAttributes().softInputMode == WindowManager.LayoutParams.SOFT_INPUT_STATE_UNSPECIFIED;
	}

	/**
	 * 隐藏软键盘
	 */
	public void hideKeyboard() {
		logDebug("hideKeyboard");
		// Uses the edit text's window token, so the keyboard is hidden even when another view has
		// focus.
		InputMethodManager manager = ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE));
		manager.hideSoftInputFromWindow(messageEdit.getWindowToken(), 0);
	}

	final void showKeyboard() {
		logDebug("showKeyboard");
		// Shows the keyboard for whichever view has focus; if nothing has focus the call does
		// nothing.
		final View view = activity.getCurrentFocus();
		if (view != null) {
			InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.showSoftInput(view, 0);
		}
	}

	/**
	 * 设置添加按钮是否隐藏
	 */
	void setAddButtonHidden(boolean hidden) {
		if (hidden) {
			addButton.setVisibility(View.GONE);
		} else {
			addButton.setVisibility(View.VISIBLE);
		}

	}

	/**
	 * True swaps the edit text for the press button and hides the keyboard; false restores the
	 * edit text and icon but does not reopen the keyboard.
	 */
	void setVoiceMode(boolean b) {
		if (b) {
			voiceButton.setImageResource(R.drawable.yszx_selector_keyborad_btn);
			messageEdit.setVisibility(View.GONE);
			pressButton.setVisibility(View.VISIBLE);
			hideKeyboard();
		} else {
			voiceButton.setImageResource(R.drawable.yszx_selector_voice_btn);
			messageEdit.setVisibility(View.VISIBLE);
			pressButton.setVisibility(View.GONE);
		}
	}

	/**
	 * Face Action监听
	 */
	public void setFaceActionListener(FacePanel.FaceActionListener l) {
		// Read by FacePanelCallback when a face is inserted or deleted.
		faceActionListener = l;
	}

	/**
	 * 面板显示隐藏监听
	 */
	public void setPanelVisibilityListener(PanelVisibilityListener l) {
		panelVisibilityListener = l;
	}

	/**
	 * 消息发送监听
	 */
	public void setMessageSendListener(MessageSendListener l) {
		messageSendListener = l;
	}

	/**
	 * 设置Face面板监听
	 */
	public void setFacePanelListener(FacePanel.FacePanelListener l) {
		facePanel.setFacePanelListener(l);
	}

	/**
	 * 设置底部编辑面板是否可见
	 */
	public void setBottomVisibility(int visibility) {
		bottomLayout.setVisibility(visibility);
	}

	/**
	 * 设置编辑栏是否可用
	 */
	public void setBarEnabled(boolean b) {

		// Disables every control one by one, since disabling the parent layout alone leaves its
		// children enabled.
		bottomLayout.setEnabled(b);
		messageEdit.setEnabled(b);
		pressButton.setEnabled(b);
		sendButton.setEnabled(b);
		addButton.setEnabled(b);
		faceButton.setEnabled(b);
	}

	public interface PanelToggleListener {
		void onToggle(View v, boolean isVisible);
	}

	public interface MessageSendListener {
		void onSend(View v, String text);
	}

	public interface PanelVisibilityListener {
		void onVisibilityChanged(boolean isVisible);
	}

	/**
	 * Every message is tagged "chat" and prefixed with the runtime class name.
	 */
	void logDebug(String msg) {
		Log.d("chat", this.getClass().getSimpleName() + ":" + msg);
	}

	void showToast(String text) {
		Toast.makeText(activity, text, Toast.LENGTH_LONG).show();
	}

}
