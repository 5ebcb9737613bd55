/*
 * Shows another user's profile page. onCreate binds the views, shows the avatar and nickname
 * passed in the launching Intent, wires the click listeners, and then asks PersonHomePageService
 * for this profile as seen by the logged-in user. The network listener is handed this activity,
 * and refreshViews redraws the post lists, score, level, signature and follow button from the
 * userInfo field. userType and isFollowing, both set in refreshViews, decide whether the header
 * button may open a private chat.
 */
package cn.com.lanrerex.community.user;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.lanrerex.community.R;
import cn.com.lanrerex.community.base.activity.BaseActivity;
import cn.com.lanrerex.community.base.bean.NewPostBean;
import cn.com.lanrerex.community.base.bean.UserInfoBean;
import cn.com.lanrerex.community.base.component.RoundImageView;
import cn.com.lanrerex.community.main.JdscActivity;
import cn.com.lanrerex.community.user.service.AttenHimService;
import cn.com.lanrerex.community.user.service.PersonHomePageRequest;
import cn.com.lanrerex.community.user.service.PersonHomePageService;
import cn.com.lanrerex.community.util.CommonUtils;
import cn.com.lanrerex.community.util.UserSession;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 个人主页
 */
public class PersonHomepageActivity extends BaseActivity {

	/**
	 * Holds this activity and is used as the Context for the services, the inflater and every
	 * Intent started here.
	 */
	Activity activity;
	private RoundImageView avatarView;
	private TextView nicknameView;
	private LinearLayout topicsLayout;
	private LinearLayout replyTopicsLayout;
	private TextView addToCircleView;
	private TextView photoView;
	private TextView fansView;
	Button attentionButton;
	private TextView publishCountView;
	private TextView replyCountView;
	private TextView signatureView;
	private TextView jifenView;
	private TextView gradeView;
	private TextView myTopicAllView;
	private TextView myReplyAllView;
	private PersonHomePageService homePageService;
	private LayoutInflater inflater;
	/**
	 * userLevel, userScore and userMark keep their defaults (0 and null) until refreshViews copies
	 * them from userInfo.
	 */
	private int userLevel;
	private String userScore;
	private String userMark;
	private int spareIntC;
	private int spareIntB;
	private int spareIntA;
	private String imageUrl;
	private String userName;
	/**
	 * Id of the profile's owner, read from the Intent with 0 as the default; it is sent in the
	 * request and compared with the session user's id.
	 */
	int userId;
	/**
	 * In refreshViews, 0 means the viewer does not follow this user and any other value means they
	 * do.
	 */
	int userType;
	private Intent intent;
	UserInfoBean userInfo;
	/**
	 * These list objects are kept for the life of the activity; refreshViews replaces their
	 * contents but never the lists themselves.
	 */
	List<NewPostBean> publishPosts = new ArrayList<NewPostBean>();
	List<NewPostBean> answerPosts = new ArrayList<NewPostBean>();
	AttenHimService attentionService;
	/**
	 * After every refreshViews this equals userType != 0.
	 */
	boolean isFollowing; // 默认是无关注
	/**
	 * One default drawable covers loading, an empty URI and failure; memory and disk caching plus
	 * RGB_565 and power-of-two downsampling keep the avatar and post icons small.
	 */
	DisplayImageOptions displayOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.sjhy_photo_default_large).showImageForEmptyUri(R.drawable.sjhy_photo_default_large)
			.showImageOnFail(R.drawable.sjhy_photo_default_large).cacheOnDisc(true)
			.cacheInMemory(true).imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2).bitmapConfig(Bitmap.Config.RGB_565).build();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before setContentView, or Android throws when the window feature is requested.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.sjhy_person_homepage);
		activity = this;
		// findViews must run before initData, which writes to avatarView and nicknameView; the
		// request goes last so userId is already read from the Intent.
		findViews();
		initData();
		bindListeners();
		requestHomePage();
	}

	final void requestHomePage() {
		// Pairs the logged-in user's id with the viewed userId, so the response can carry the
		// follow relation used as userType.
		PersonHomePageRequest request = new PersonHomePageRequest(UserSession.getUserIdInt(),userId);
		homePageService.setRequest(request);
		homePageService.request(new PersonHomepageNetListener(this));
	}

	final void refreshViews() {
		// When userInfo is null, nothing is copied or cleared, and the redraw below uses whatever
		// the fields and lists already hold.
		if (userInfo != null) {
			List<NewPostBean> pubs = userInfo.getPublishPosts();
			List<NewPostBean> rels = userInfo.getAnswerPosts();
			// 个人简介
			userLevel = userInfo.getUser_level();
			userScore = userInfo.getUser_score();
			userMark = userInfo.getUser_mark();
			userType = userInfo.getType();

			// The layouts are emptied together with the lists so that new rows don't stack on rows
			// from an earlier response.
			publishPosts.clear();
			publishPosts.addAll(pubs);
			answerPosts.clear();
			answerPosts.addAll(rels);
			topicsLayout.removeAllViews();
			replyTopicsLayout.removeAllViews();
		}

		// 话题
		if (publishPosts.size() > 0) {
			addPostItems(publishPosts, topicsLayout);
		}
		if (answerPosts.size() > 0) {
			addPostItems(answerPosts, replyTopicsLayout);
		}
		// The labels show the full list size even though at most three rows are drawn; for
		// example, 5 posts give 3 rows and the label "他的话题(5)".
		publishCountView.setText("他的话题(" + publishPosts.size() + ")");
		replyCountView.setText("回复话题(" + answerPosts.size() + ")");
		jifenView.setText("当前积分:" + userScore);
		gradeView.setText("LV." + userLevel);

		// 签名
		if (CommonUtils.isEmptyString(userMark)) {
			signatureView.setText("该人很懒,什么也没有留下。");
		} else {
			signatureView.setText(userMark);
		}

		// 关注按钮
		if (userType == 0) { // 没关注
			attentionButton.setText("关注");
			attentionButton.setBackgroundColor(0xFF54B8ED);
			isFollowing = false;
		} else {
			isFollowing = true;
			attentionButton.setText("取消关注");
			attentionButton.setBackgroundColor(0xFF17D8A6);
		}
	}

	/**
	 * Inflates one row per post into the given layout, stops after the third, and gives each row a
	 * click listener bound to its own post.
	 */
	private void addPostItems(List<NewPostBean> list, LinearLayout layout) {
		for (int i = 0; i < list.size(); i++) {
			NewPostBean item = list.get(i);
			// With a null root, the layout parameters declared on the item's root view are
			// dropped, and addView supplies the layout's defaults.
			View postItemView = inflater.inflate(R.layout.sjhy_topic_item, null);
			ImageView ivIcon = (ImageView) postItemView.findViewById(R.id.ivIcon);
			TextView tvTitle = (TextView) postItemView.findViewById(R.id.tvTitle);
			TextView tvType = (TextView) postItemView.findViewById(R.id.tvType);
			TextView tvReplyNum = (TextView) postItemView.findViewById(R.id.tvReplyNum);
			TextView tvCreateTime = (TextView) postItemView.findViewById(R.id.tvCreateTime);
			String url = item.getImageUrl();
			String title = item.getName();
			String type = item.getBelong();
			String time = item.getTime();
			int number = item.getBackNumber();

			// Loads asynchronously; a null or empty URL shows the default drawable from
			// displayOptions.
			ImageLoader.getInstance().displayImage(url, ivIcon, displayOptions);
			tvCreateTime.setText(CommonUtils.getTimeAgo(time));
			tvTitle.setText(title);
			tvType.setText(type);
			tvReplyNum.setText(number + "");
			layout.addView(postItemView);

			postItemView.setOnClickListener(new PersonHomepagePostClickListener(this,item));

			// 最多显示三条
			if (i == 2) {
				break;
			}
		}
	}

	private void findViews() {
		avatarView = (RoundImageView) findViewById(R.id.user_head_img);
		
		// Shows the header's right button, which onClickHeadRight handles as the private-message
		// action.
		setRightButtonVisibility(View.VISIBLE);
		setRightButtonBackground(R.drawable.sjhy_sixin_selector);
		
		nicknameView = (TextView) findViewById(R.id.tvNickName);
		addToCircleView = (TextView) findViewById(R.id.tvAddToCircle);
		photoView = (TextView) findViewById(R.id.tvPhoto);
		fansView = (TextView) findViewById(R.id.tvFans);
		attentionButton = (Button) findViewById(R.id.btnAttention);
		publishCountView = (TextView) findViewById(R.id.tvPublishs);
		replyCountView = (TextView) findViewById(R.id.tvReplys);
		signatureView = (TextView) findViewById(R.id.tvSignature);
		jifenView = (TextView) findViewById(R.id.tvCurrentJifen);
		gradeView = (TextView) findViewById(R.id.tvGrade);
		topicsLayout = (LinearLayout) findViewById(R.id.llTopics);
		replyTopicsLayout = (LinearLayout) findViewById(R.id.llReplyTopics);
		myTopicAllView = (TextView) findViewById(R.id.tvMyTopicAll);
		myReplyAllView = (TextView) findViewById(R.id.tvMyReplyAll);
	}

	private void initData() {
		setTitleText("个人主页");

		inflater = LayoutInflater.from(activity);
		homePageService = new PersonHomePageService(activity);
		attentionService = new AttenHimService(activity);
		intent = getIntent();

		if (intent != null) {
			imageUrl = intent.getStringExtra("PERSON_PAGE_IMGURL");
			userName = intent.getStringExtra("PERSON_PAGE_USERNAME");
			userId = intent.getIntExtra("PERSON_PAGE_USERID", 0);

			// The avatar and nickname come from the Intent, so they appear before the server
			// responds.
			ImageLoader.getInstance().displayImage(imageUrl, avatarView, displayOptions);
			nicknameView.setText(userName);

		}
	}

	/**
	 * @param topicType
	 *            用户的话题/回复类型(他的话题/回复话题)
	 * @param list
	 *            用户的话题/回复的数据源
	 * @param title
	 *            标题
	 */
	protected void openTopicList(String title, List<NewPostBean> list, int topicType) {
		// Casting to Serializable relies on the list being serializable, as the ArrayList fields
		// are; the receiver also gets the type and the owner's userId.
		Intent intent = new Intent(activity, TopicAndReplyActivity.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable("topicKey", (Serializable) list);
		bundle.putString("title", title);
		intent.putExtras(bundle);
		intent.putExtra("TOPIC_TYPE", topicType);
		intent.putExtra("TOPIC_USERID", userId);
		activity.startActivity(intent);
	}

	@Override
	public void onClickHeadRight(View view) { // 去按钮(发私信)
		super.onClickHeadRight(view);
		String random = UserSession.getLoginToken();
		// An empty login token shows a login prompt instead of going on.
		if (CommonUtils.isEmptyString(random)) {
			JdscActivity.showDialog(activity, "立即登录", "取消", "系统检测到您还未登录，请先登录");
		} else {
			CommonUtils.requestUuid(activity,random);
			// The session id is parsed to an int with Integer.valueOf, so a non-numeric value
			// throws NumberFormatException.
			if (Integer.valueOf(UserSession.getUserId()).intValue() == userId) {
				CommonUtils.showShortToast(activity, "亲,不能自己给自己发消息");
			} else {
				// A chat opens only when both userType and isFollowing say the viewer follows this
				// user; otherwise a toast explains that following comes first.
				if (userType != 0 && isFollowing) {
					if (userType != 0 || isFollowing) {
						Intent privateIntent = new Intent(activity, ToChatActivity.class);
						privateIntent.putExtra("PRIVATE_CHAT_ID", userId);
						privateIntent.putExtra("PRIVATE_CHAT_NICKNAME", userName);
						activity.startActivity(privateIntent);
					}
				} else {
					CommonUtils.showShortToast(activity, "亲,要关注对方后才可以发私信哦");
				}
			}
		}

	}

	/**
	 * Each listener gets this activity so it can read the fields and call its methods.
	 */
	private void bindListeners() { // 按钮监听
		myTopicAllView.setOnClickListener(new PersonHomepageTopicTabListener(this));
		myReplyAllView.setOnClickListener(new PersonHomepageReplyTabListener(this));
		attentionButton.setOnClickListener(new PersonHomepageAttentionListener(this));
		photoView.setOnClickListener(new OpenHisAttentionListener(this));
		fansView.setOnClickListener(new OpenHisFansListener(this));
		addToCircleView.setOnClickListener(new OpenHisCircleListener(this));
	}
}
