/*
 * Fragment for the signed-in user's center page. onCreateView inflates the layout, finds the
 * views, creates the services and attaches listeners; each onResume then requests the user-center
 * data, and UserCenterLoadListener stores it in userInfo and calls bindUserInfo to fill the
 * header, counts and up to three rows each of published and replied posts. The package-private
 * fields (context, profile strings, post lists, signCircleService) are read directly by the click
 * listeners in this package, which open the follow, fans, score, rules, invite and topic screens.
 */
package cn.com.lanrerex.community.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.lanrerex.community.R;
import cn.com.lanrerex.community.base.bean.NewPostBean;
import cn.com.lanrerex.community.base.bean.UserInfoBean;
import cn.com.lanrerex.community.base.component.RoundImageView;
import cn.com.lanrerex.community.base.component.dialog.BottomDialog;
import cn.com.lanrerex.community.quanzi.service.SignCircleService;
import cn.com.lanrerex.community.user.service.UserCenterRequest;
import cn.com.lanrerex.community.user.service.UserCenterService;
import cn.com.lanrerex.community.util.CommonUtils;
import cn.com.lanrerex.community.util.UserSession;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class UserCenterFragment extends Fragment {

	/**
	 * Set in onCreateView and read by the listeners to start activities and show toasts.
	 */
	Context context;
	private UserCenterService userCenterService;
	/**
	 * Written by UserCenterLoadListener.onComplete; null until the first response arrives.
	 */
	UserInfoBean userInfo;

	/**
	 * Copied from userInfo in bindUserInfo and forwarded by OpenUserCommunityListener.
	 */
	String headImageUrl, userName, signature;
	private RelativeLayout userInfoLayout;
	private RelativeLayout inviteFriendsLayout;
	private RelativeLayout gradeRulesLayout;
	private TextView signatureView, nickNameView;
	private LinearLayout replyTopicsLayout, topicsLayout;
	private LayoutInflater inflater;
	private RoundImageView headImageView;
	private TextView attentionView, fansView, jifenView, signView;
	private TextView myTopicView, myReplyView, currentJifenView, gradeView,
			myTopicAllView, myReplyAllView;
	private String levelText, scoreText;
	/**
	 * Hold the full lists from the last load; the layouts show at most three entries of each,
	 * while the view-all listeners pass the whole list. Both are ArrayLists, which lets
	 * openTopicList cast them to Serializable.
	 */
	List<NewPostBean> publishPosts = new ArrayList<NewPostBean>();
	List<NewPostBean> answerPosts = new ArrayList<NewPostBean>();
	/**
	 * Shared by every SignClickListener click; each click sets a new request on it.
	 */
	SignCircleService signCircleService;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// context is taken first because initServices builds the services and the inflater from
		// it.
		context = getActivity();
		LayoutInflater layoutInflater = LayoutInflater.from(context);
		View view = layoutInflater.inflate(R.layout.sjhy_user_center, null);
		initViews(view);
		// initViews must run before bindListeners, which attaches to those views, and initServices
		// creates the inflater addPostItems needs later.
		initServices();
		bindListeners();
		return view;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onResume() {
		// Runs on every resume, so coming back from another screen reloads and rebinds the data.
		loadUserCenter();
		super.onResume();
	}

	/**
	 * 
	 * @Title: loadUserCenter
	 * @Description: 用户获取个人信息
	 * @return void
	 */
	private void loadUserCenter() {
		// Builds the request from the session user id and sends it with a fresh
		// UserCenterLoadListener bound to this fragment.
		UserCenterRequest request = new UserCenterRequest(Integer.valueOf(UserSession.getUserId()));
		userCenterService.setRequest(request);
		userCenterService.request(new UserCenterLoadListener(this));
	}

	/**
	 * 
	 * @Title: bindUserInfo
	 * @Description: 用户个人信息数据绑定
	 * @return void
	 */
	protected void bindUserInfo() {
		// Does nothing while userInfo is null, for example if onLoadSuccess runs without
		// onComplete having stored any data.
		if (userInfo != null) {
			headImageUrl = userInfo.getUser_image();
			userName = userInfo.getUser_name();
			// Concatenation turns the level into text: level 3 becomes "3" and shows as "LV.3".
			levelText = userInfo.getUser_level() + "";
			scoreText = userInfo.getUser_score();
			signature = userInfo.getUser_mark();

			List<NewPostBean> publishList = userInfo.getPublishPosts();
			List<NewPostBean> answerList = userInfo.getAnswerPosts();
			// Clearing before addAll keeps the same list objects the listeners read;
			// ArrayList.addAll throws if either list from userInfo is null.
			publishPosts.clear();
			publishPosts.addAll(publishList);
			answerPosts.clear();
			answerPosts.addAll(answerList);
			// Old rows are removed first so repeated resumes do not stack duplicate rows.
			topicsLayout.removeAllViews();
			replyTopicsLayout.removeAllViews();

			// The size checks skip empty lists, for which addPostItems would add nothing anyway.
			if (publishPosts.size() > 0) {
				addPostItems(publishPosts, topicsLayout);
			}
			if (answerPosts.size() > 0) {
				addPostItems(answerPosts, replyTopicsLayout);
			}

			ImageLoader.getInstance().displayImage(headImageUrl, headImageView);
			nickNameView.setText(userName);
			// Counts use the full list sizes: 5 published posts show "我的话题(5)" even though only 3
			// rows are drawn.
			myTopicView.setText("我的话题(" + publishPosts.size() + ")");
			myReplyView.setText("回复话题(" + answerPosts.size() + ")");
			currentJifenView.setText("当前积分:" + scoreText);
			gradeView.setText("LV." + levelText);
			// When CommonUtils.isEmptyString reports the signature empty, a fixed placeholder
			// sentence is shown instead.
			if (CommonUtils.isEmptyString(signature)) {
				signatureView.setText("该人很懒,什么也没有留下。");
			} else {
				signatureView.setText(signature);
			}
		}
	}

	/**
	 * 
	 * @Title: addPostItems
	 * @Description: 发帖布局添加View
	 * @return void
	 */
	private void addPostItems(List<NewPostBean> postBeans, LinearLayout parent) {
		// Adds rows in list order and stops after index 2, so at most three rows appear: for 5
		// posts, items 0, 1 and 2 are added, then the loop breaks.
		for (int i = 0; i < postBeans.size(); i++) {
			final NewPostBean bean = postBeans.get(i);
			// Uses the inflater created in initServices, so this only works after onCreateView has
			// run.
			View view = inflater.inflate(R.layout.sjhy_topic_item, null);

			ImageView ivIcon = (ImageView) view.findViewById(R.id.ivIcon);
			TextView tvTitle = (TextView) view.findViewById(R.id.tvTitle);
			TextView tvType = (TextView) view.findViewById(R.id.tvType);
			TextView tvReplyNum = (TextView) view.findViewById(R.id.tvReplyNum);
			TextView tvCreateTime = (TextView) view
					.findViewById(R.id.tvCreateTime);

			String imageUrl = bean.getImageUrl();
			String title = bean.getName();
			String type = bean.getBelong();
			String createTime = bean.getTime();
			int backNum = bean.getBackNumber();
			Log.i("info", "backNum::" + backNum + "bean.getBackNumber:"
					+ bean.getBackNumber());
			ImageLoader.getInstance().displayImage(imageUrl, ivIcon);
			// The raw time string is turned into relative text by CommonUtils.getTimeAgo.
			tvCreateTime.setText(CommonUtils.getTimeAgo(createTime));
			tvTitle.setText(title);
			tvType.setText(type);
			tvReplyNum.setText(backNum + "");
			parent.addView(view);
			// Each row gets its own listener holding that row's bean.
			view.setOnClickListener(new TopicItemClickListener(this, bean));
			// The break comes after the row is added, which is why index 2 is still shown.
			if (i == 2) {
				break;
			}
		}
	}

	/**
	 * 
	 * @Title: initViews
	 * @Description: 初始化控件
	 * @return void
	 */
	private void initViews(View view) {
		userInfoLayout = (RelativeLayout) view.findViewById(R.id.rlUserInfo);
		inviteFriendsLayout = (RelativeLayout) view
				.findViewById(R.id.rl_inviteFriends);
		gradeRulesLayout = (RelativeLayout) view
				.findViewById(R.id.rlGradeRules);
		replyTopicsLayout = (LinearLayout) view
				.findViewById(R.id.llReplyTopics);
		topicsLayout = (LinearLayout) view.findViewById(R.id.llTopics);
		attentionView = (TextView) view
				.findViewById(R.id.tvUserCenterAttention);
		fansView = (TextView) view.findViewById(R.id.tvFans);
		jifenView = (TextView) view.findViewById(R.id.tvMyJifen);
		signView = (TextView) view.findViewById(R.id.tvSign);
		myTopicView = (TextView) view.findViewById(R.id.tvMyTopic);
		myReplyView = (TextView) view.findViewById(R.id.tvMyReply);
		currentJifenView = (TextView) view.findViewById(R.id.tvCurrentJifen);
		gradeView = (TextView) view.findViewById(R.id.tvGrade);
		signatureView = (TextView) view.findViewById(R.id.tvSignature);
		nickNameView = (TextView) view.findViewById(R.id.tvNickName);
		headImageView = (RoundImageView) view.findViewById(R.id.user_head_img);
		myTopicAllView = (TextView) view.findViewById(R.id.tvMyTopicAll);
		myReplyAllView = (TextView) view.findViewById(R.id.tvMyReplyAll);
	}

	private void initServices() {
		userCenterService = new UserCenterService(context);
		// The inflater kept here is the one addPostItems uses for each post row.
		inflater = LayoutInflater.from(context);
		signCircleService = new SignCircleService(context);
	}

	private void bindListeners() {
		userInfoLayout.setOnClickListener(new OpenUserCommunityListener(this));
		inviteFriendsLayout.setOnClickListener(new InviteFriendsClickListener2(this));
		gradeRulesLayout.setOnClickListener(new GradeRulesClickListener2(this));
		attentionView.setOnClickListener(new AttentionClickListener(this));
		fansView.setOnClickListener(new FansClickListener(this));
		jifenView.setOnClickListener(new JifenClickListener(this));
		myTopicAllView.setOnClickListener(new AllTopicsClickListener(this));
		myReplyAllView.setOnClickListener(new ReplyAllClickListener(this));
		// Every listener receives this fragment and reads its fields at click time, so it sees
		// whatever data was bound last.
		signView.setOnClickListener(new SignClickListener(this));
	}

	/**
	 * 
	 * @Title: openTopicList
	 * @Description: 打开回复话题Activity
	 * @return void
	 */
	protected void openTopicList(String ActionBarTittle, List<NewPostBean> books) {
		Intent intent = new Intent(context, TopicAndReplyActivity.class);
		Bundle bundle = new Bundle();
		// The cast holds for publishPosts and answerPosts because both are ArrayLists; the keys
		// "topicKey" and "title" are what TopicAndReplyActivity receives.
		bundle.putSerializable("topicKey", (Serializable) books);
		bundle.putString("title", ActionBarTittle);
		intent.putExtras(bundle);
		context.startActivity(intent);
	}

	/**
	 * 
	 * @Title: showInviteDialog
	 * @Description: 弹出邀请好友对话框
	 * @return void
	 */
	protected void showInviteDialog(final BottomDialog bottomDialog) {
		// The dialog must come from the sjhy_invite_friends layout, which holds these four button
		// ids; InviteFriendsClickListener2 creates and shows it before calling here.
		Button btnCancel = (Button) bottomDialog.findViewById(R.id.cancel);
		Button btnQQ = (Button) bottomDialog.findViewById(R.id.btnQQ);
		Button btnWechat = (Button) bottomDialog.findViewById(R.id.btnWeichat);
		Button btnMsg = (Button) bottomDialog.findViewById(R.id.btnMessage);

		// 取消
		btnCancel.setOnClickListener(new InviteCancelListener(this, bottomDialog));
		// QQ好友
		btnQQ.setOnClickListener(new InviteQqListener(this, bottomDialog));
		// 微信好友
		btnWechat.setOnClickListener(new InviteWechatListener(this, bottomDialog));
		// 短信邀请
		btnMsg.setOnClickListener(new InviteMessageListener(this, bottomDialog));
	}

}
