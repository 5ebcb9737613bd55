/*
 * Runs the personal community screen: profile, points, level, signature and the latest posts and
 * replies. onCreate finds the views, creates services and listeners, then checkLogin either opens
 * a login dialog or starts loadUserInfo, which requests the profile by uuid callback or by user
 * id. bindUserInfo copies a loaded userInfo into the views and rebuilds both post sections.
 * Changing the avatar goes through onActivityResult: camera result 1 or album result 7 opens a
 * crop screen, and crop result 3 or 5 decodes a small preview and signals uiHandler; uploadAvatar
 * sends the chosen file. needReload, set by openTopicList, makes onResume run checkLogin again.
 */
package cn.com.lanrerex.community.user;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.lanrerex.community.R;
import cn.com.lanrerex.community.base.activity.BaseActivity;
import cn.com.lanrerex.community.base.bean.NewPostBean;
import cn.com.lanrerex.community.base.bean.UserInfoBean;
import cn.com.lanrerex.community.base.component.RoundImageView;
import cn.com.lanrerex.community.base.component.dialog.BottomDialog;
import cn.com.lanrerex.community.base.component.dialog.DialogFactory;
import cn.com.lanrerex.community.quanzi.service.SignCircleService;
import cn.com.lanrerex.community.user.service.ModifyUserInfoRequest;
import cn.com.lanrerex.community.user.service.ModifyUserInfoService;
import cn.com.lanrerex.community.user.service.UserCenterRequest;
import cn.com.lanrerex.community.user.service.UserCenterService;
import cn.com.lanrerex.community.util.AvatarPopupWindow;
import cn.com.lanrerex.community.util.BitmapUtil;
import cn.com.lanrerex.community.util.CommonUtils;
import cn.com.lanrerex.community.util.UserSession;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

public class UserCenterActivity extends BaseActivity {
	private RelativeLayout userInfoLayout;// 编辑内部id点击区
	private RelativeLayout inviteLayout;// 邀请好友id点击区
	private RelativeLayout gradeRulesLayout;// 积分规则id点击区
	private LinearLayout replyTopicsLayout;// 回复的话题Id
	private LinearLayout topicsLayout;// 我的话题Id
	private TextView attentionView; // 关注 id
	private TextView fansView; // 粉丝 id
	private TextView jifenView; // 我的积分 id
	private TextView myTopicView; // 我的话题ID
	private TextView myTopicAllView; // 查看全部
	private TextView myReplyView; // 我的回复ID
	private TextView myReplyAllView; // 查看全部回复ID
	private TextView currentJifenView; // 当前积分
	private TextView gradeView; // 等级id
	private RoundImageView headImage;// 用户头像id
	private TextView signatureView; // 个性签名内容
	private TextView nickNameView;// 昵称id
	private TextView signView;// 签到
	/**
	 * Set to null by loadUserInfo; bindUserInfo does nothing while it is null.
	 */
	UserInfoBean userInfo;
	private UserCenterService userCenterService;
	private LayoutInflater inflater;
	/**
	 * Copies of the loaded profile's published and answered posts; bindUserInfo clears and refills
	 * both on each bind.
	 */
	List<NewPostBean> publishPosts = new ArrayList<NewPostBean>();
	List<NewPostBean> answerPosts = new ArrayList<NewPostBean>();
	Context context;
	String userImage;
	/**
	 * On RESULT_OK with this request code, onActivityResult reloads the profile.
	 */
	public static final int LOGIN_REQUEST_CODE = 100;
	String userName;
	private String userLevel;
	private String userScore;
	String userMark;
	AvatarPopupWindow photoPicker;
	/**
	 * Image file that is cropped and then previewed; case 7 sets it from prepareCropFile, and
	 * cases 3 and 5 read it.
	 */
	File cameraFile;
	/**
	 * Split from imagePaths after a crop; uploadAvatar reads this field.
	 */
	String[] selectedPaths; // 选择后的照片

	SignCircleService signCircleService;

	/**
	 * 此参数表示在本页处理完某事件后，是否需要在onResume方法中刷新
	 */
	boolean needReload;

	/**
	 * 加载头像的 选项
	 */
	DisplayImageOptions displayOptions = new DisplayImageOptions.Builder()
			.showImageOnLoading(R.drawable.sjhy_photo_default_user_large_new)
			.showImageForEmptyUri(R.drawable.sjhy_photo_default_user_large_new)
			.showImageOnFail(R.drawable.sjhy_photo_default_user_large_new).cacheOnDisc(true).cacheInMemory(true)
			.imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2).bitmapConfig(Bitmap.Config.RGB_565).build();

	/**
	 * Rebuilt after each crop as a single path followed by ";".
	 */
	public String imagePaths = "";

	private String lastPath = "";
	private ArrayList<File> cropFiles = new ArrayList<File>();
	View.OnClickListener clickListener = new PhotoSourceClickListener(this);
	Handler uiHandler = new UserCenterHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.sjhy_user_center);
		context = this;
		initViews();
		initServices();
		bindClicks();
		checkLogin();
	}

	/**
	 * 显示未登录时的对话框
	 */
	public void showLoginDialog(final Context context, String positive,
			String nagetive, String message) {
		// The dialog uses the given context, but both button listeners are bound to this activity.
		DialogFactory.AlertDialogBuilder builder = new DialogFactory.AlertDialogBuilder(context);
		builder.setMessage(message);
		builder.setPositiveButton(positive, new LogoutConfirmListener(this));
		builder.setNegativeButton(nagetive, new LogoutCancelListener(this));
		builder.create().show();
	}

	@Override
	protected void onResume() {
		super.onResume();

		// checkLogin runs again only after a flagged event such as opening a topic list; the flag
		// is reset on every resume.
		if (needReload) {
			checkLogin();
		}
		needReload = false;
	}

	private void checkLogin() {
		String id = UserSession.getUuid();

		// An empty uuid clears the whole session before the login prompt, so no partial session
		// values remain.
		if (CommonUtils.isEmptyString(id)) {// uuid为空时
			UserSession.clear();
			showLoginDialog(context, "立即登录", "取消", "系统检测到您还未登录,快去登录吧");
		} else {
			loadUserInfo();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	final void loadUserInfo() {
		// The previous image and profile are cleared first; until a new userInfo arrives,
		// bindUserInfo shows nothing new.
		this.userImage = "";
		this.userInfo = null;
		String id = UserSession.getUuid();
		// A logged-in session fetches through a uuid callback; otherwise the stored user id is
		// used directly.
		if (UserSession.isLoggedIn()) {
			CommonUtils.requestUuidWithCallback(context, id,
					new UserCenterStringCallback(this));
		} else {
			requestUserCenter(UserSession.getUserId());
		}

	}

	/**
	 * userId must be a decimal int. Otherwise Integer.valueOf throws NumberFormatException before
	 * any request is sent.
	 */
	void requestUserCenter(String userId) {
		System.out.println("******当前UserId*****" + userId);
		// The id text is parsed to an int, so "123" becomes 123 in the request.
		UserCenterRequest uReq = new UserCenterRequest(
				Integer.valueOf(userId));
		userCenterService.setRequest(uReq);
		userCenterService.request(new UserInfoLoadListener(this));
	}

	protected void bindUserInfo() {
		if (userInfo != null) {
			userImage = userInfo.getUser_image();
			userName = userInfo.getUser_name();
			// 用户等级
			userLevel = String.valueOf(userInfo.getUser_level());

			userScore = userInfo.getUser_score();
			userMark = userInfo.getUser_mark();

			List<NewPostBean> loadedPublishPosts = userInfo.getPublishPosts();
			List<NewPostBean> loadedAnswerPosts = userInfo.getAnswerPosts();
			// The lists are cleared before addAll, so reloading the same profile does not
			// duplicate posts.
			publishPosts.clear();
			publishPosts.addAll(loadedPublishPosts);
			answerPosts.clear();
			answerPosts.addAll(loadedAnswerPosts);

			// Old rows are removed first; otherwise each reload would stack new rows under the old
			// ones.
			topicsLayout.removeAllViews();
			replyTopicsLayout.removeAllViews();
			if (publishPosts.size() > 0) {
				// 新增我发布的话题信息
				addPostViews(publishPosts, topicsLayout);
			}

			if (answerPosts.size() > 0) {
				// 我回复的话题信息
				addPostViews(answerPosts, replyTopicsLayout);
			}

			ImageLoader.getInstance().displayImage(userImage, headImage, displayOptions);
			nickNameView.setText(userName);
			myTopicView.setText("我的话题");
			myReplyView.setText("回复话题");
			currentJifenView.setText("当前积分:" + userScore);
			gradeView.setText("LV." + userLevel);

			// An empty signature shows a placeholder text instead of a blank line.
			if (CommonUtils.isEmptyString(userMark)) {
				signatureView.setText("该人很懒,什么也没有留下。");
			} else {
				signatureView.setText(userMark);
			}

		}
	}

	/**
	 * 动态获取布局并设置内容
	 */
	private void addPostViews(List<NewPostBean> posts
			, LinearLayout layout) {
		// The loop breaks after index 2, so at most three rows are added: a list of 5 posts shows
		// posts 0, 1 and 2.
		for (int i = 0; i < posts.size(); i++) {
			NewPostBean bean = posts.get(i);
			// Each row uses the same layout as the list rows in TopicAndReplyActivity, filled from
			// the post's image, title, category, time and reply count.
			View view = inflater.inflate(R.layout.sjhy_topic_item, null);
			ImageView icon = (ImageView) view.findViewById(R.id.ivIcon);
			TextView title = (TextView) view.findViewById(R.id.tvTitle);
			TextView type = (TextView) view.findViewById(R.id.tvType);
			TextView replyNum = (TextView) view.findViewById(R.id.tvReplyNum);
			TextView createTime = (TextView) view
					.findViewById(R.id.tvCreateTime);

			String imageUrl = bean.getImageUrl();
			String name = bean.getName();
			String belong = bean.getBelong();
			String time = bean.getTime();
			int replyCount = bean.getBackNumber();

			ImageLoader.getInstance().displayImage(imageUrl, icon, displayOptions);
			createTime.setText(CommonUtils.getTimeAgo(time));
			title.setText(name);
			type.setText(belong);
			replyNum.setText(String.valueOf(replyCount));

			layout.addView(view);

			view.setOnClickListener(new PostItemClickListener(this, bean));
			if (i == 2) {
				break;
			}
		}
	}

	private void initViews() {
		userInfoLayout = (RelativeLayout) this.findViewById(R.id.rlUserInfo);
		inviteLayout = (RelativeLayout) this.findViewById(R.id.rl_inviteFriends);
		gradeRulesLayout = (RelativeLayout) this
				.findViewById(R.id.rlGradeRules);
		// 回复话题
		replyTopicsLayout = (LinearLayout) this
				.findViewById(R.id.llReplyTopics);
		// 我的话题
		topicsLayout = (LinearLayout) this.findViewById(R.id.llTopics);
		attentionView = (TextView) this.findViewById(R.id.tvUserCenterAttention);
		fansView = (TextView) this.findViewById(R.id.tvFans);
		jifenView = (TextView) this.findViewById(R.id.tvMyJifen);
		signView = (TextView) this.findViewById(R.id.tvSign);
		// 我的提问
		myTopicView = (TextView) this.findViewById(R.id.tvMyTopic);
		myReplyView = (TextView) this.findViewById(R.id.tvMyReply);
		currentJifenView = (TextView) this.findViewById(R.id.tvCurrentJifen);
		gradeView = (TextView) this.findViewById(R.id.tvGrade);

		signatureView = (TextView) this.findViewById(R.id.tvSignature);
		nickNameView = (TextView) this.findViewById(R.id.tvNickName);
		headImage = (RoundImageView) this.findViewById(R.id.user_head_img);
		myTopicAllView = (TextView) this.findViewById(R.id.tvMyTopicAll);
		myReplyAllView = (TextView) this.findViewById(R.id.tvMyReplyAll);
		// 个人中心标题内容
		setTitleText("个人社区");
	}

	private void initServices() {
		// Both services and the inflater must exist before checkLogin, since loading and binding
		// the profile use them.
		userCenterService = new UserCenterService(context);
		inflater = LayoutInflater.from(context);
		signCircleService = new SignCircleService(context);
	}

	/**
	 * 加载点击事件
	 */
	private void bindClicks() {
		// 更改头像
		headImage.setOnClickListener(new AvatarPopupClickListener(this));
		userInfoLayout.setOnClickListener(new UserCommunityClickListener(this));
		inviteLayout.setOnClickListener(new InviteFriendsClickListener(this));
		gradeRulesLayout.setOnClickListener(new GradeRulesClickListener(this));
		// 他的关注
		attentionView.setOnClickListener(new HisAttentionClickListener(this));
		// 他的粉丝
		fansView.setOnClickListener(new HisFansClickListener(this));
		// 我的积分
		jifenView.setOnClickListener(new MyIntegralClickListener(this));
		// 他的话题[查看全部]
		myTopicAllView.setOnClickListener(new AllTopicsFilterClickListener(this));
		// 他的回复[查看全部]
		myReplyAllView.setOnClickListener(new AllRepliesFilterClickListener(
				this));
		// 签到
		signView.setOnClickListener(new SignCircleClickListener(this));
	}

	protected void openTopicList(String title, List<NewPostBean> topics,
			int type) {
		// The topic list, title, type and parsed user id all travel in the intent extras, and
		// TopicAndReplyActivity reads them back by the same keys.
		Intent intent = new Intent(context, TopicAndReplyActivity.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable("topicKey", (Serializable) topics);
		bundle.putString("title", title);
		intent.putExtras(bundle);
		intent.putExtra("TOPIC_TYPE", type);
		intent.putExtra("TOPIC_USERID", Integer.valueOf(UserSession.getUserId()));
		// Set before leaving, so returning from the list reruns checkLogin in onResume.
		needReload = true;
		context.startActivity(intent);
	}

	protected void bindShareButtons(BottomDialog dialog) {
		// Each share button listener gets the dialog along with this activity; cancel uses its own
		// listener.
		Button cancle = (Button) dialog.findViewById(R.id.cancel);
		Button qq = (Button) dialog.findViewById(R.id.btnQQ);
		Button wechat = (Button) dialog.findViewById(R.id.btnWeichat);
		Button message = (Button) dialog.findViewById(R.id.btnMessage);

		cancle.setOnClickListener(new DismissDialogClickListener(this, dialog));
		qq.setOnClickListener(new QqShareClickListener(this, dialog));
		wechat.setOnClickListener(new WeChatShareClickListener(this, dialog));
		message.setOnClickListener(new SmsShareClickListener(this, dialog));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Cancelled or failed results are ignored for every request code.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case LOGIN_REQUEST_CODE:
				loadUserInfo();
				break;
			case 1:
				// A camera photo is cropped only if the file exists; otherwise the user is asked
				// to pick from the album, and the crop result returns as request 3.
				if (cameraFile != null && cameraFile.exists()) {
					Intent intent = CommonUtils.buildCropIntent(
							"com.android.camera.action.CROP",
							Uri.fromFile(cameraFile), "4");
					startActivityForResult(intent, 3);
					lastPath = "";
				} else {
					CommonUtils.showShortToast(context, "请从相册选取相片");
				}
				break;
			case 7:
				Intent cropIntent = new Intent("com.android.camera.action.CROP");
				// prepareCropFile fills cropIntent from the album uri and returns the output file,
				// which becomes cameraFile for the crop result 5.
				cameraFile = CommonUtils.prepareCropFile(data.getData(),
						cropIntent, this);
				try {
					startActivityForResult(cropIntent, 5);
				} catch (Exception e) {
					e.printStackTrace();
					System.out.println("启动修剪照片的软件出错");
					CommonUtils.showShortToast(context, "启动修剪照片的软件出错");
				}
				break;
			case 3:
			case 5:
				// 用户更换头像
				this.imagePaths = "";
				// The reset and single append leave one entry, for example "/x/a.jpg;" splits to
				// ["/x/a.jpg"] because split drops the trailing empty string.
				this.imagePaths += cameraFile.getPath() + ";";
				Log.i("info", "图片地址" + "file.getpath：" + lastPath);
				selectedPaths = imagePaths.split(";");

				BitmapFactory.Options options = new BitmapFactory.Options();
				// First decode reads only the image size; the sample size computed from it then
				// applies to the second decode, so only the reduced bitmap is allocated.
				options.inJustDecodeBounds = true;
				BitmapFactory.decodeFile(cameraFile.getPath(), options);
				options.inSampleSize = BitmapUtil.calcPowerOfTwoSampleSize(
						options, -1, 128 * 128);
				options.inJustDecodeBounds = false;

				Bitmap bitmap = BitmapFactory.decodeFile(cameraFile.getPath(),
						options);
				headImage.setImageBitmap(bitmap);

				// Message 0 goes to uiHandler after the preview is already on screen.
				uiHandler.sendEmptyMessage(0);
				break;
			default:
				break;
			}
		}

	}
	/**
	 * 上传头像
	 */

	void uploadAvatar(String[] selectedPaths) {
		ModifyUserInfoService modifyUserInfoService;
		modifyUserInfoService = new ModifyUserInfoService(context);
		// The request carries the user id, the current signature and four empty strings, with the
		// image flag "uploadFile".
		ModifyUserInfoRequest req = new ModifyUserInfoRequest(
				Integer.valueOf(UserSession.getUserId()),
				userMark,
				"",
				"",
				"",
				"");
		req.setImageFlag("uploadFile");
		List<File> mfiles = new ArrayList<File>();
		if (this.selectedPaths != null) {
			for (int i = 0; i < this.selectedPaths.length; i++) {
				String path = this.selectedPaths[i];
				File file = new File(path);
				// Files over 409600 bytes (400 KiB) are resampled and saved to a new file: a
				// 500000-byte photo is re-encoded, a 300000-byte one is sent as is.
				if (file.length() > 409600L) {
					mfiles.add(CommonUtils.saveBitmapToFile(CommonUtils
							.decodeSampledBitmap(path)));
				} else {
					mfiles.add(file);
				}
			}
			// Only the first prepared file is attached, even when several paths were selected.
			req.setBitmaps(mfiles.get(0));
		}
		modifyUserInfoService.setRequest(req);
		// The outcome of the upload is handled by AvatarUploadListener bound to this activity.
		modifyUserInfoService.request(new AvatarUploadListener(this));
	}

}
