/*
 * ListView for a chat history with a pull-to-load header and an optional load-more footer.
 * onTouchEvent measures how far the finger travelled between down and up. A long enough downward
 * pull while the first position is visible and no load is running shows the header and calls
 * onRefresh. refreshing then stays true until stopRefresh.
 */
package cn.com.lanrerex.community.base.component.xlistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

/**
 * 聊天记录列表：在顶部下拉超过一定距离后松手，显示"正在加载..."并回调 onRefresh，直到 stopRefresh；
 * 打开 setPullLoadEnable 后，底部出现"查看更多"，点击回调 onLoadMore。
 */
public class MsgListView extends ListView {

	public interface MsgListListener {
		void onRefresh();

		void onLoadMore();
	}

	/**
	 * Pull threshold in dp, multiplied by the screen density where it is used; at density 2 it is
	 * 120 pixels.
	 */
	private static final float PULL_DISTANCE_DP = 60;

	private final TextView header;
	private final TextView footer;
	private MsgListListener listener;
	private boolean refreshing;
	private boolean footerAdded;
	/**
	 * -1 marks that no down was recorded, so an up without a down counts as zero pull.
	 */
	private float downY = -1;

	public MsgListView(Context context) {
		this(context, null);
	}

	public MsgListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		header = createLabel(context, "正在加载...");
		header.setVisibility(View.GONE);
		// The header is added once and only hidden, so it keeps its slot and cannot be selected.
		addHeaderView(header, null, false);
		footer = createLabel(context, "查看更多");
		footer.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener != null) {
					listener.onLoadMore();
				}
			}
		});
	}

	private static TextView createLabel(Context context, String text) {
		TextView label = new TextView(context);
		label.setText(text);
		label.setGravity(Gravity.CENTER);
		// 12dp of vertical padding converted to pixels; for example, density 1.5 gives 18.
		int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
		label.setPadding(0, padding, 0, padding);
		label.setLayoutParams(new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		return label;
	}

	public void setXListViewListener(MsgListListener listener) {
		this.listener = listener;
	}

	public void setPullLoadEnable(boolean enable) {
		// footerAdded keeps add and remove paired, so repeated calls never add the footer twice.
		if (enable && !footerAdded) {
			addFooterView(footer);
			footerAdded = true;
		} else if (!enable && footerAdded) {
			removeFooterView(footer);
			footerAdded = false;
		}
	}

	/** 结束下拉加载，收起"正在加载..." */
	public void stopRefresh() {
		refreshing = false;
		header.setVisibility(View.GONE);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downY = ev.getY();
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// Positive only for a downward drag; an upward drag gives a negative value and never
			// triggers.
			float pulled = downY < 0 ? 0 : ev.getY() - downY;
			downY = -1;
			// The hidden header still takes position 0, so 0 means the list is scrolled to its
			// top.
			if (!refreshing && getFirstVisiblePosition() == 0
					&& pulled > PULL_DISTANCE_DP * getResources().getDisplayMetrics().density) {
				refreshing = true;
				header.setVisibility(View.VISIBLE);
				if (listener != null) {
					listener.onRefresh();
				}
			}
			break;
		default:
			break;
		}
		// Always passes the event on, so normal scrolling still happens during a pull.
		return super.onTouchEvent(ev);
	}
}
