/*
 * Binds a list of question-feedback entries to list rows. Each row shows the feedback text, an
 * optional reply with its icon, and the same avatar taken from the logged-in user. The list given
 * to the constructor or setItems is held directly, so addItem and addItems change it in place and
 * then ask the view to redraw. getView reuses a recycled row through a holder stored as its tag.
 */
package cn.com.lanrerex.patient.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.lanrerex.patient.common.DebugLog;
import cn.com.lanrerex.patient.entity.ConsultantLoginResult;
import cn.com.lanrerex.patient.entity.QuestionFeedback;
import cn.com.lanrerex.patient.util.ImageLoader2;

import com.lanrerex.kkol.R;

import java.util.ArrayList;

public class FeedbackAdapter extends BaseAdapter {

	/**
	 * Holds the row's child views so a recycled row skips the findViewById lookups.
	 */
	private class FeedbackViewHolder {
		private ImageView leftIcon;  //左侧小图标，有回复内容时显示
		private ImageView rightIcon; //右侧头像
		private TextView titleView;  //回复文字
		private TextView contentView; //内容文字
	}
	
	private LayoutInflater inflater;
	private ArrayList<QuestionFeedback> items;
	/**
	 * Avatar address used for every row; it stays null when no user is passed.
	 */
	private String imageUrl;
	
	public FeedbackAdapter(Context context, ArrayList<QuestionFeedback> items, ConsultantLoginResult user) {
		this.inflater = LayoutInflater.from(context);
		
		if (items == null) {
			this.items = new ArrayList<QuestionFeedback>();
		} else {
			this.items = items;
		}
		
		if (user != null) {
			this.imageUrl = user.photoUrl;
		}
	}
	
	public void addItem(QuestionFeedback item) {
		items.add(item);
		notifyDataSetChanged();
	}
	
	/**
	 * Inserts at the front and keeps their order: existing [c, d] plus [a, b] gives [a, b, c, d].
	 * The argument must not be null.
	 */
	public void addItems(ArrayList<QuestionFeedback> items) {
		this.items.addAll(0, items);
		notifyDataSetChanged();
	}
	
	public void setItems(ArrayList<QuestionFeedback> items) {
		if (items == null) {
			this.items = new ArrayList<QuestionFeedback>();
		} else {
			this.items = items;
		}
		notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup viewGroup) {
		FeedbackViewHolder viewHolder = null;
		try {
			if (view != null) {
				// A recycled row already carries the holder that the else branch set as its tag.
				viewHolder = (FeedbackViewHolder) view.getTag();
			} else {
				viewHolder = new FeedbackViewHolder();
				view = inflater.inflate(R.layout.item_feedback, null);
				viewHolder.leftIcon = (ImageView) view.findViewById(R.id.ImageView1);
				viewHolder.rightIcon = (ImageView) view.findViewById(R.id.ImageView2);
				viewHolder.titleView = (TextView) view.findViewById(R.id.textView1);
				viewHolder.contentView = (TextView) view.findViewById(R.id.textView2);
				view.setTag(viewHolder);
			}
			QuestionFeedback item = items.get(position);
			viewHolder.contentView.setText(item.feedbackContent);
			// Only an exactly empty reply hides the icon and the reply text; a null reply fails
			// this test and is shown.
			if ("".equals(item.replyContent)) {
				viewHolder.leftIcon.setVisibility(View.GONE);
				viewHolder.titleView.setVisibility(View.GONE);
			} else {
				viewHolder.leftIcon.setVisibility(View.VISIBLE);
				viewHolder.titleView.setVisibility(View.VISIBLE);
				viewHolder.titleView.setText(item.replyContent);
			}
			ImageLoader2.displayImage(viewHolder.rightIcon, imageUrl);
		} catch (Exception e) {
			DebugLog.printErr("FeedbackAdapter中getView出错!");
			DebugLog.logException(e);
		}

		return view;
	}
	
}
