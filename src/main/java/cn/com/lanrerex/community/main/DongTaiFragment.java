/*
 * Hosts three switchable tabs (attention, notice, message) inside the realtabcontent container,
 * each backed by a child fragment. onCreateView inflates the layout and then calls initViews,
 * which creates the tab fragments, looks up each tab's icon, label and unread badge, and hides
 * both badges. initTabs then marks the attention tab as selected and shows its fragment, and
 * setClickListeners attaches one listener per tab, each given this fragment. The public badge
 * setters show unread counts. Activity results are forwarded to the attention fragment, and
 * onDetach clears the child fragment manager field by reflection.
 */
package cn.com.lanrerex.community.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.lanrerex.community.R;
import cn.com.lanrerex.community.base.fragment.BaseFragment;
import cn.com.lanrerex.community.dongtai.AttentionFragment;
import cn.com.lanrerex.community.dongtai.MessageFragment;
import cn.com.lanrerex.community.dongtai.NoticeFragment;

import java.lang.reflect.Field;

public class DongTaiFragment extends BaseFragment {
	Context context;
	/**
	 * Static, so every instance shares it, and each initViews call replaces it with three fresh
	 * fragments; index 0 is the attention tab that receives forwarded activity results.
	 */
	public static Fragment[] tabFragments;
	private LinearLayout attentionLayout;

	ImageView attentionIcon;
	TextView attentionText;

	private LinearLayout noticeLayout;
	ImageView noticeIcon;
	TextView noticeText;

	private LinearLayout messageLayout;
	ImageView messageIcon;
	TextView messageText;

	private TextView noticeUnreadView;
	private TextView messageUnreadView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		context = getActivity();

		View person = inflater.inflate(R.layout.sjhy_activity_dong_tai, null);

		// Order matters: initTabs reads the views and tabFragments that initViews sets up, and the
		// tab listeners are attached last.
		initViews(person);

		initTabs();

		setClickListeners();

		return person;
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Log.d("+++++sampleuser+++++", "动态resultCode: "+resultCode);
		// Every result goes to the attention fragment, whichever tab is showing; tabFragments must
		// already be filled by initViews, or this throws NullPointerException.
		tabFragments[0].onActivityResult(requestCode, resultCode, data);
	}

	private void initViews(View v) {

		tabFragments = new Fragment[3];

		tabFragments[0] = new AttentionFragment();
		tabFragments[1] = new NoticeFragment();
		tabFragments[2] = new MessageFragment();

		attentionLayout = (LinearLayout) v.findViewById(R.id.ll_dt_attention);
		attentionIcon = (ImageView) v.findViewById(R.id.iv_dt_attention);
		attentionText = (TextView) v.findViewById(R.id.tv_dt_attention);

		noticeLayout = (LinearLayout) v.findViewById(R.id.ll_dt_notice);
		noticeIcon = (ImageView) v.findViewById(R.id.iv_dt_notice);
		noticeText = (TextView) v.findViewById(R.id.tv_dt_notice);

		messageLayout = (LinearLayout) v.findViewById(R.id.ll_dt_msg);
		messageIcon = (ImageView) v.findViewById(R.id.iv_dt_msg);
		messageText = (TextView) v.findViewById(R.id.tv_dt_msg);

		noticeUnreadView = (TextView) v.findViewById(R.id.item_notice_unread);
		// Starts the badge hidden; the zero branch only changes visibility and does not read
		// context.
		setNoticeUnreadCount(0);

		messageUnreadView = (TextView) v.findViewById(R.id.item_message_unread);
		setMessageUnreadCount(0);

	}

	private void initTabs() {

		attentionIcon.setImageResource(R.drawable.sjhy_dt_attention_press);
		attentionText.setTextColor(context.getResources().getColor(
				R.color.sjhy_text_press_color));

		noticeIcon.setImageResource(R.drawable.sjhy_dt_notify_default);
		noticeText.setTextColor(context.getResources().getColor(
				R.color.sjhy_postDetail_pop));

		messageIcon.setImageResource(R.drawable.sjhy_new_comment_default);
		messageText.setTextColor(context.getResources().getColor(
				R.color.sjhy_postDetail_pop));

		// The child fragment manager keeps the tab fragment nested inside this fragment, and
		// replace swaps out whatever fragment the container held.
		getChildFragmentManager().beginTransaction()
				.replace(R.id.realtabcontent, tabFragments[0])
				.commit();

	}

	private void setClickListeners() {

		attentionLayout.setOnClickListener(new DongTaiAttentionTabListener(this));
		noticeLayout.setOnClickListener(new DongTaiNotifyTabListener(this));
		messageLayout.setOnClickListener(new DongTaiCommentTabListener(this));

	}

	/**
	 * 设置未读消息提示数量
	 * 
	 */
	public void setNoticeUnreadCount(int noreadcount) {

		// 0 hides the badge, 150 shows the shared overflow string, and 42 shows "42". Negative
		// values fall through to the last branch and are shown as written, for example "-3".
		if (noreadcount == 0) {
			noticeUnreadView.setVisibility(View.GONE);
		} else if (noreadcount > 99) {
			noticeUnreadView.setVisibility(View.VISIBLE);
			noticeUnreadView.setTextSize(10f);
			noticeUnreadView
					.setText(context.getResources().getString(
							R.string.str_sjhy_dongtai_noreadcount_more_txt));
		} else {
			noticeUnreadView.setVisibility(View.VISIBLE);
			noticeUnreadView.setTextSize(10f);
			noticeUnreadView.setText(noreadcount + "");
		}

	}

	/**
	 * 设置未读消息提示数量
	 */
	public void setMessageUnreadCount(int noreadcount) {
		// Same rules as the notice badge, applied to the message badge: only 0 hides it, and
		// counts above 99 show the overflow string.
		if (noreadcount == 0) {
			messageUnreadView.setVisibility(View.GONE);
		} else if (noreadcount > 99) {
			messageUnreadView.setVisibility(View.VISIBLE);
			messageUnreadView.setTextSize(10f);
			messageUnreadView
					.setText(context.getResources().getString(
							R.string.str_sjhy_dongtai_noreadcount_more_txt));
		} else {
			messageUnreadView.setVisibility(View.VISIBLE);
			messageUnreadView.setTextSize(10f);
			messageUnreadView.setText(noreadcount + "");
		}

	}

	@Override
	public void onDetach() {
		super.onDetach();
		// Sets Fragment's private field "mChildFragmentManager" on this instance to null by reflection. If the field
		// name is absent in the support library, the lookup fails and this throws a
		// RuntimeException.
		try {
			Field childFragmentManager = Fragment.class
					.getDeclaredField("mChildFragmentManager");
			childFragmentManager.setAccessible(true);
			childFragmentManager.set(this, null);
		} catch (NoSuchFieldException e) {
			throw new RuntimeException(e);
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}
	}
}
