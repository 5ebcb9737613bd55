/*
 * Comment input bar with an emoticon panel. The constructor inflates the layout, then calls
 * findViews, initData and bindListeners in that order, since initData attaches the adapter and
 * indicator to views found by findViews. Emoticon drawable ids are collected by reflection into
 * expressionIds. ExpressionPagerAdapter splits them into pages of 27 for the ViewFlow, each a
 * seven-column grid with one extra delete cell. Package-visible fields are shared with
 * CheckChangeListener, TouchListener, InputHandler and ExpressionClickListener, which toggle the
 * panel and insert emoticons through insertText.
 */
package cn.com.lanrerex.community.base.component.sendview;

import android.content.Context;
import android.os.Handler;
import android.text.Editable;
import android.text.SpannableString;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import cn.com.lanrerex.community.R;
import cn.com.lanrerex.community.base.viewflow.CircleFlowIndicator;
import cn.com.lanrerex.community.base.viewflow.ViewFlow;
import cn.com.lanrerex.community.util.ScreenUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class DefaultInputView extends LinearLayout implements InputViewContract {
	private boolean sendingFlag;
	ViewGroup faceLayout;
	CheckBox addButton;
	EditText commentBody;
	private Button sendButton;

	private ViewFlow faceViewFlow;

	private CircleFlowIndicator faceIndicator;

	private boolean keyboardShown;
	private InputListener inputListener;

	ArrayList<Integer> expressionIds;
	String[] expressionNames;
	Context context;
	private InputMethodManager inputMethodManager;
	private ExpressionPagerAdapter faceAdapter;

	private String replyId;
	private String replyText;
	public String getReplyText() {
		return replyText;
	}

	public void setReplyText(String replyText) {
		this.replyText = replyText;
	}

	public String getReplyId() {
		return replyId;
	}

	public void setReplyId(String replyId) {
		this.replyId = replyId;
	}

	/**
	 * Created during field initialization, before the constructor body runs, so it binds to the
	 * looper of the thread constructing the view.
	 */
	Handler handler = new InputHandler(this);

	public DefaultInputView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Inflating with this as root attaches the layout's children here, which lets findViews
		// locate them.
		LayoutInflater.from(context).inflate(R.layout.sjhy_m_send, this);

		findViews(context);
		initData(context);
		bindListeners(context);

	}

	@Override
	public void initData(Context context) {
		this.context = context;
		keyboardShown = false;
		inputMethodManager = (InputMethodManager) this.context.getSystemService(Context.INPUT_METHOD_SERVICE);
		expressionIds = new ArrayList<Integer>();
		// This must run before the adapter is set, because the page count is derived from the size
		// of expressionIds.
		loadExpressionIds();
		// Names are indexed by the same overall position as expressionIds; ExpressionClickListener
		// reads both with one index.
		expressionNames = context.getResources().getStringArray(R.array.expression_names);
		faceAdapter = new ExpressionPagerAdapter();
		faceViewFlow.setAdapter(faceAdapter);
		faceViewFlow.setFlowIndicator(faceIndicator);
		sendingFlag = false;
	}

	/**
	 * 通过反射读取表情图片的资源id
	 */
	private void loadExpressionIds() {

		// Looks up drawables sjhy_expression_1 to sjhy_expression_105 as static fields of
		// R.drawable. A name that is missing or unreadable is logged and skipped, so the list
		// holds only the ids that were found, with no gaps.
		for (int i = 1; i <= 105; i++) {
			String idtext = "sjhy_expression_";
			try {
				Field field = R.drawable.class.getDeclaredField(idtext + i);
				Object _id = field.get(null);
				// The static field is read with a null target and turned into an int through its
				// string form.
				int value = Integer.parseInt(_id.toString());
				expressionIds.add(value);
			} catch (NoSuchFieldException e) {
				e.printStackTrace();
			} catch (NumberFormatException e) {
				e.printStackTrace();
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			}
		}

	}

	@Override
	public void bindListeners(Context context) {
		addButton.setOnCheckedChangeListener(new CheckChangeListener(this));
		commentBody.setOnTouchListener(new TouchListener(this));
	}

	@Override
	public void findViews(Context context) {
		addButton = (CheckBox) findViewById(R.id.m_send_comment_add_btn);
		commentBody = (EditText) findViewById(R.id.m_send_comment_body);
		sendButton = (Button) findViewById(R.id.m_send_comment_send_btn);
		faceViewFlow = (ViewFlow) findViewById(R.id.m_send_faceView);
		faceIndicator = (CircleFlowIndicator) findViewById(R.id.m_send_indicator);
		faceLayout = (ViewGroup) findViewById(R.id.m_send_face_layout);
	}

	public void setInputListener(InputListener inputListener) {
		this.inputListener = inputListener;
	}

	public void reset() {
		setReplyId("0");
		setReplyText("");
		faceLayout.setVisibility(View.GONE);
		commentBody.setHint("");
		commentBody.setText("");

	}

	public void hideExpressionPanel() {
		hideKeyboard();
		faceLayout.setVisibility(View.GONE);
	}

	public void onKeyboardOpen() {

	}

	public void hideKeyboard() {
		// Uses the comment field's window token. onInputHidden is reported every time, even if the
		// keyboard was not open.
		inputMethodManager.hideSoftInputFromWindow(commentBody.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		keyboardShown = false;
		if (inputListener != null) {
			inputListener.onInputHidden();
		}
	}

	public void toggleInput() {
		if (keyboardShown) {
			onKeyboardOpen();
		} else {
			hideKeyboard();
		}

	}

	public CheckBox getAddView() {
		return addButton;
	}

	public Button getSendView() {
		return sendButton;
	}

	public EditText getContextView() {
		return commentBody;
	}

	@Override
	public void setSendEnabled(boolean enable) {

	}

	class ExpressionPagerAdapter extends BaseAdapter {

		final DefaultInputView inputView = DefaultInputView.this;
		private final int pageSize = 27;
		private ArrayList<View> pageViews = new ArrayList<View>();

		@Override
		public int getCount() {
			if (expressionIds != null) {
				int count = expressionIds.size();
				// The result is the ceiling of count / 27. For example, 105 ids give 3 full pages
				// plus one page of 24, so 4 pages.
				return count % pageSize == 0 ? count / pageSize : count / pageSize + 1;
			} else {
				return 0;
			}
		}

		@Override
		public Object getItem(int position) {
			return pageViews.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A new page is inflated on every call and convertView is ignored.
			View page = LayoutInflater.from(context).inflate(R.layout.sjhy_m_send_face, null);

			GridView gridView = (GridView) page.findViewById(R.id.m_send_face_gridView);
			RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) gridView.getLayoutParams();
			layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
			gridView.setLayoutParams(layoutParams);

			gridView.setNumColumns(7);
			gridView.setVerticalSpacing((int) (12 * ScreenUtils.getDensity()));
			gridView.setHorizontalSpacing(0);
			// The list is padded with nulls so set works even when positions are requested out of
			// order.
			while (pageViews.size() <= position) {
				pageViews.add(null);
			}
			pageViews.set(position, page);

			// The last page takes whatever remains. With 105 ids, page 3 gets the sublist 81 to
			// 105, which is 24 ids; other pages get exactly 27. Each grid adapter copies its
			// sublist.
			gridView.setAdapter(position == getCount() - 1 ? new ExpressionGridAdapter(expressionIds.subList(position * pageSize, expressionIds.size()))
					: new ExpressionGridAdapter(expressionIds.subList(position * pageSize, (position + 1) * pageSize)));
			// The page index lets the click listener turn a cell index into an overall emoticon
			// index.
			gridView.setOnItemClickListener(new ExpressionClickListener(this, position));
			return page;
		}

	}

	void insertText(SpannableString ss) {
		// The text is inserted at the cursor. An emoticon counts as its bracketed name, so a
		// 4-character name adds 6.
		int selectionStart = commentBody.getSelectionStart();
		// The limit compares the current text length plus inserted length against 140.
		if (ss.length() + commentBody.length() <= 140) {
			Editable et = commentBody.getText();
			et.insert(selectionStart, ss);
			// Resetting the text and then the selection puts the cursor after the insert; for
			// example, cursor 5 plus a 6-character span moves it to 11.
			commentBody.setText(et);
			commentBody.setSelection(selectionStart + ss.length());
		} else {
			Toast.makeText(context, "打这么多字，休息下喝口水吧--！", 1000).show();
		}
	}

	public interface InputListener {
		void onInputShown();

		void onInputHidden();
	}

	class ExpressionGridAdapter extends BaseAdapter {

		/**
		 * This is the adapter's own copy, so later changes to the outer list do not affect a page
		 * already built.
		 */
		private List<Integer> expressionIds = new ArrayList<Integer>();

		public ExpressionGridAdapter(List<Integer> eids) {
			for (Integer i : eids) {
				this.expressionIds.add(i);
			}
		}

		public List<Integer> getExpressionIds() {
			return expressionIds;
		}

		public void setExpressionIds(List<Integer> eids) {
			this.expressionIds = eids;
		}

		@Override
		public int getCount() {
			// The extra cell at position size() is the delete key.
			return expressionIds.size() + 1;
		}

		@Override
		public Object getItem(int position) {
			return expressionIds.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ImageView imageView;
			// A recycled cell is reused, with its ImageView cached in the tag so findViewById runs
			// only when a cell is first built.
			if (convertView == null) {
				convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.sjhy_m_send_input_expression, null);
				imageView = (ImageView) convertView.findViewById(R.id.m_send_face_itemView);
				convertView.setTag(imageView);
			} else {
				imageView = (ImageView) convertView.getTag();
			}

			if (position == expressionIds.size()) {
				imageView.setBackgroundResource(R.drawable.sjhy_icon_delete_emoticon);
			} else {
				imageView.setBackgroundResource(expressionIds.get(position));
			}
			return convertView;
		}
	}
}
