/*
 * Shows one circle post in detail: a list header holds the post body, author, tags and praise
 * avatars, and below it is a pull-to-refresh list of paged replies. onCreate builds the header
 * views, then creates the services and the reply adapter, reads the launch Intent extras, and
 * binds listeners. Each onResume reloads page 1 through GetPostDetailService, and
 * PostDetailResponseListener handles the response; bindPostDetail then renders postDetail into the
 * header and the shared replies list. Adapter callbacks, popups and buttons route reply,
 * complaint, copy, delete and profile actions back to methods here, and most of those first
 * require a non-empty session uuid.
 */
package cn.com.lanrerex.community.quanzi;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.lanrerex.community.R;
import cn.com.lanrerex.community.base.activity.BaseShareActivity;
import cn.com.lanrerex.community.base.activity.ShowPhotoActivity;
import cn.com.lanrerex.community.base.bean.PostDetailBean;
import cn.com.lanrerex.community.base.bean.PostReplyBean;
import cn.com.lanrerex.community.base.component.RoundImageView;
import cn.com.lanrerex.community.base.component.dialog.DialogFactory;
import cn.com.lanrerex.community.popup.MoreActionPopup;
import cn.com.lanrerex.community.quanzi.adapter.ReplyListAdapter;
import cn.com.lanrerex.community.quanzi.service.AddToCircleService;
import cn.com.lanrerex.community.quanzi.service.ComplainPostService;
import cn.com.lanrerex.community.quanzi.service.ComplainReplyService;
import cn.com.lanrerex.community.quanzi.service.DeleteReplyRequest;
import cn.com.lanrerex.community.quanzi.service.DeleteReplyService;
import cn.com.lanrerex.community.quanzi.service.DeleteTopicRequest;
import cn.com.lanrerex.community.quanzi.service.DeleteTopicService;
import cn.com.lanrerex.community.quanzi.service.GetPostDetailRequest;
import cn.com.lanrerex.community.quanzi.service.GetPostDetailService;
import cn.com.lanrerex.community.quanzi.service.PraisePostService;
import cn.com.lanrerex.community.main.JdscActivity;
import cn.com.lanrerex.community.main.ReplyPostActivity;
import cn.com.lanrerex.community.type.FeedAction;
import cn.com.lanrerex.community.type.PostSearchType;
import cn.com.lanrerex.community.user.PersonHomepageActivity;
import cn.com.lanrerex.community.util.CommonUtils;
import cn.com.lanrerex.community.util.ExpressionUtil;
import cn.com.lanrerex.community.util.UserSession;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

/**
 * Title:帖子详情
 */
public class TieZiXiangQingActivity extends BaseShareActivity implements ReplyListAdapter.ReplyListener {
	/**
	 * This activity itself, assigned in onCreate; it is used for inflating layouts, reading
	 * resources, showing dialogs and starting screens.
	 */
	Activity context;
	/**
	 * Created in onCreate on the main thread, so runnables posted by stopRefreshing run on the UI
	 * thread.
	 */
	private Handler mainHandler;
	private TextView topTagView;
	private TextView newTagView;
	private TextView bestTagView;
	private TextView titleView;
	private RelativeLayout topicContentLayout;
	private RoundImageView headImageView;
	private TextView nickNameView;
	private TextView dateView;
	private TextView replyCountView;
	private TextView contentView;
	private TextView reportView;
	TextView praiseView;
	private TextView replyView;
	private LinearLayout praiseLayout;
	private TextView praiseDescriptionView;
	private LinearLayout praiseImageLayout;
	PullToRefreshListView postListView;
	ImageView contentImageView;
	private ReplyListAdapter replyAdapter;
	private Button replyButton;
	CheckBox photoCheckBox;
	MoreActionPopup notifyPopup;
	MoreActionPopup userPopup;

	private GetPostDetailService detailService;
	ComplainPostService complainPostService;
	ComplainReplyService complainReplyService;
	PraisePostService praisePostService;
	AddToCircleService addToCircleService;
	private DeleteTopicService deleteTopicService;
	private DeleteReplyService deleteReplyService;
	CheckBox allCheckBox;

	CheckBox louzhuCheckBox;
	CheckBox newCommentCheckBox;
	/**
	 * Latest detail response; bindPostDetail and bindPraiseList read all header data from it.
	 */
	PostDetailBean postDetail;
	private Intent intent;
	/**
	 * Read from the "CIRCLE_ID" extra, defaulting to -1, and forwarded to ReplyPostActivity when
	 * the user replies.
	 */
	int circleId;
	/**
	 * Read from the "POST_DETAIL_ID" extra, defaulting to 1; it identifies the post in detail,
	 * delete and reply requests and in the result sent back to the caller.
	 */
	int postId;
	int ownerId;
	/**
	 * Chooses which tag views show: 3 shows top, 2 shows new and best, 1 shows best, 0 shows new,
	 * and any other value hides all three. The default is 3.
	 */
	private int detailType;
	/**
	 * Taken from the detail response; only the value 1 lets the user open the reply screen
	 * directly, and any other value shows the join-circle dialog.
	 */
	private int joinStatus;
	/**
	 * Sent with every detail request; the intent default is 1, and the filter checkboxes can
	 * change it.
	 */
	int sortType;
	/**
	 * Never null after initServicesAndIntent, which turns a missing extra into an empty string
	 * before any request is built.
	 */
	private String postDate;
	/**
	 * Starts from the intent extra and is overwritten by each detail response; onActivityResult
	 * reports this value plus one.
	 */
	int replyNum;
	private String shareContent;
	/**
	 * Compared with PostSearchType codes. TIEZI, the default, parses faces in the content; CHAXUN
	 * highlights the search keyword.
	 */
	int postMode;
	String headImageUrl;
	String userName;
	String contentImageUrl;
	/**
	 * 0 selects the normal praise icon; any other value selects the highlighted one.
	 */
	private int praiseStatus;
	int praiseCount;
	/**
	 * Created on first use. A FRESH bind replaces it with the urls from the response; any other
	 * action puts the current user's logo at the front.
	 */
	private List<String> praiseLogoUrls;
	/**
	 * One-based page number; page 1 replaces the reply list and later pages append to it.
	 */
	int pageIndex = 1;
	private int pageSize = 10;
	/**
	 * Read by handleRefreshRequest to decide whether a refresh from the start should load or just
	 * stop the spinner.
	 */
	boolean needsFirstPage = true;
	private String keyword;
	private String postContent;
	private final String shareUrl = "http://t.cn/z8ZhcWn";
	/**
	 * The same list instance is passed to the adapter constructor and to setReplies, so changes
	 * here show after notifyDataSetChanged.
	 */
	List<PostReplyBean> replies = new ArrayList<PostReplyBean>();
	/**
	 * Shows the default avatar while loading, for empty urls and on failure, and caches in memory
	 * and on disk. It downsamples by powers of two and decodes to RGB_565, which uses two bytes
	 * per pixel instead of four. It is used for the author head and the praise avatars.
	 */
	DisplayImageOptions displayOptions = new DisplayImageOptions.Builder()
			.showImageOnLoading(R.drawable.sjhy_photo_default_user_large_new)
			.showImageForEmptyUri(R.drawable.sjhy_photo_default_user_large_new)
			.showImageOnFail(R.drawable.sjhy_photo_default_user_large_new)
			.cacheOnDisc(true).cacheInMemory(true).imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
			.bitmapConfig(Bitmap.Config.RGB_565).build();
	/**
	 * Full-screen filter popup built by setupFilterPopup and holding the four filter checkboxes.
	 */
	PopupWindow filterPopup;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView adds content; otherwise Android
		// throws an AndroidRuntimeException.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.sjhy_activity_tie_zi_xiang_qing);
		context = this;
		mainHandler = new Handler();
		// The order matters: initHeaderViews finds postListView and the header views,
		// initServicesAndIntent sets the adapter and writes into those views, and bindListeners
		// attaches to all of them. Moving a step earlier would dereference null views.
		this.setupTitleBar();
		this.initHeaderViews();
		this.initServicesAndIntent();

		// 绑定监听
		this.bindListeners();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Every return to the screen, including after ReplyPostActivity finishes, starts again
		// from page 1 so new replies appear.
		pageIndex = 1;
		this.loadPostDetail(pageIndex);

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 1 is used only by onReplyPostClick and replyToReply. On RESULT_OK the
		// caller receives the post id and replyNum plus one, with result code 1000 when postMode
		// is 0 and 1001 otherwise. For example, with 5 replies the caller is told 6. replyNum
		// itself is not changed here; the onResume reload brings the real count.
		if (requestCode == 1) {
			if (resultCode == RESULT_OK) {
				if (postMode == 0){
					Intent intent = new Intent();
					intent.putExtra("POST_DETAIL_ID", this.postId);
					intent.putExtra("POST_DETAIL_REPLAY_NUM", this.replyNum+1);
					setResult(1000,intent);
				}else{
					Intent intent = new Intent();
					intent.putExtra("POST_DETAIL_ID", this.postId);
					intent.putExtra("POST_DETAIL_REPLAY_NUM", this.replyNum+1);
					setResult(1001,intent);
				}
			}
		}
	}

	/**
	 * On page 1 the replies are cleared and the adapter is notified at once, so old rows disappear
	 * before the response arrives. The request carries the user id, post id, sort type, post date,
	 * page and page size of 10, and PostDetailResponseListener handles the result.
	 */
	public void loadPostDetail(int pageIndex) {
		if (pageIndex == 1) {
			replies.clear();
			replyAdapter.notifyDataSetChanged();
		}
		GetPostDetailRequest req = new GetPostDetailRequest(UserSession.getUserIdInt(), this.postId,
				this.sortType, postDate, pageIndex, pageSize);
		this.detailService.setRequest(req);
		this.detailService.request(new PostDetailResponseListener(
				TieZiXiangQingActivity.this));
	}

	/**
	 * Replies from page 1 replace the list, and later pages are appended. An empty later page
	 * leaves the list unchanged, while an empty first page empties it. The header fields are then
	 * copied from postDetail and rendered, ending with a fresh rebuild of the praise avatars.
	 */
	protected void bindPostDetail() {

		if (this.postDetail != null) {

			this.joinStatus = this.postDetail.getJoin();
			// The join status is also handed to the adapter through setPageIndex.
			replyAdapter.setPageIndex(joinStatus);
			// 绑定Reply
			List<PostReplyBean> latestReplies = postDetail.getReplay();
			if (latestReplies.size() > 0) {
				if (pageIndex == 1) {
					this.replies.clear();
				}
				this.replies.addAll(latestReplies);
				this.replyAdapter.setReplies(this.replies);
				this.replyAdapter.notifyDataSetChanged();
			} else {
				if (pageIndex == 1) {
					this.replies.clear();
					replyAdapter.notifyDataSetChanged();
				}
			}

		}
		ownerId = postDetail.getLouzhuId();
		this.headImageUrl = postDetail.getImageUrl();
		this.userName = postDetail.getName();
		String postContentDate = postDetail.getDate();
		this.replyNum = postDetail.getNumber();
		this.postContent = postDetail.getContent();
		this.contentImageUrl = postDetail.getContentImageUrl();
		this.praiseStatus = postDetail.getPraiseStatus();
		this.praiseCount = postDetail.getPraiseCount();
		// The name and content arrive URL-encoded; decoding turns '+' into a space and %XX
		// sequences into UTF-8 characters. A malformed escape throws, the trace is printed, and
		// the remaining field keeps its encoded form.
		try {
			if (!CommonUtils.isEmptyString(this.userName)) {
				this.userName = URLDecoder.decode(this.userName, "UTF-8");
			}
			if (!CommonUtils.isEmptyString(this.postContent)) {
				this.postContent = URLDecoder
						.decode(this.postContent, "UTF-8");
			}
		} catch (Exception e2) {
			e2.printStackTrace();
		}
		// 异步加载图片
		ImageLoader.getInstance().displayImage(headImageUrl, headImageView,
				this.displayOptions);

		// 绑定PostContent到UI
		nickNameView.setText(userName);
		// CommonUtils.getTimeAgo converts the raw date into the text shown beside the author.
		dateView.setText(CommonUtils.getTimeAgo(postContentDate));
		replyCountView.setText(this
				.getString(R.string.str_sjhy_tiezixiangqing_reply_number_txt)
				+ this.replyNum);

		// Content that is empty after trimming shows as an empty string. In TIEZI mode faces are
		// parsed. In other modes the keyword is highlighted only when it is non-empty and occurs
		// in the trimmed content; otherwise expressions are parsed.
		if (postMode == PostSearchType.TIEZI.getCode()) {
			this.contentView
					.setText(CommonUtils.isEmptyString(postContent.trim()) ? ""
							: ExpressionUtil.parseFaces(context,
									postContent.trim()));
		} else {
			if (!CommonUtils.isEmptyString(this.keyword)
					&& !CommonUtils.isEmptyString(postContent.trim())
					&& postContent.trim().contains(this.keyword)) {
				this.contentView.setText(ExpressionUtil.highlightText(context,
						postContent.trim(), keyword));
			} else {
				this.contentView
						.setText(CommonUtils.isEmptyString(postContent.trim()) ? ""
								: ExpressionUtil.parseExpressions(context,
										postContent.trim()));
			}
		}
		// The image view is GONE when there is no url, so the header leaves no blank space;
		// otherwise PostImageLoadListener receives the load callbacks and PostImageClickListener
		// handles taps.
		if (!CommonUtils.isEmptyString(contentImageUrl)) {
			contentImageView.setVisibility(View.VISIBLE);
			ImageLoader.getInstance().displayImage(contentImageUrl, contentImageView,
					new PostImageLoadListener(this));
			contentImageView.setOnClickListener(new PostImageClickListener(this));
		} else {
			contentImageView.setVisibility(View.GONE);
		}

		// setCompoundDrawables draws nothing for a drawable without bounds, so the bounds are set
		// to the drawable's minimum size first.
		Drawable iconDrawable = null;
		if (praiseStatus == 0) {
			iconDrawable = context.getResources().getDrawable(
					R.drawable.sjhy_praise_normal);
		} else {
			iconDrawable = context.getResources().getDrawable(
					R.drawable.sjhy_praise_hot);
		}
		iconDrawable.setBounds(0, 0, iconDrawable.getMinimumWidth(),
				iconDrawable.getMinimumHeight());
		praiseView.setCompoundDrawables(iconDrawable, null, null, null);
		// Counts above 9999 show a fixed resource string instead of digits; for example, 12000
		// shows the resource text and 42 shows "42".
		praiseView.setText(praiseCount > 9999 ? context
				.getString(R.string.str_sjhy_tiezixiangqing_number_more_txt)
				: (praiseCount + ""));
		this.bindPraiseList(FeedAction.FRESH.getCode());

	}

	/**
	 * Rebuilds or extends the praise avatar row. FRESH copies the response's logo urls and treats
	 * a null list as empty; any other action adds the current user's logo at index 0. The
	 * description then shows the url count, and the whole block is hidden when there are no urls.
	 */
	public void bindPraiseList(int action) {
		if (action == FeedAction.FRESH.getCode()) {
			if (this.praiseLogoUrls != null) {
				this.praiseLogoUrls.clear();
				this.praiseLogoUrls.addAll(this.postDetail.getPraiseLogoUrl() == null ? new ArrayList<String>()
						: this.postDetail.getPraiseLogoUrl());
			} else {
				this.praiseLogoUrls = new ArrayList<String>();
				this.praiseLogoUrls
						.addAll(this.postDetail.getPraiseLogoUrl() == null ? new ArrayList<String>()
								: this.postDetail.getPraiseLogoUrl());
			}
		} else {
			if (this.praiseLogoUrls != null) {
				this.praiseLogoUrls.add(0, UserSession.getUserLogoUrl());
			} else {
				this.praiseLogoUrls = new ArrayList<String>();
				this.praiseLogoUrls.add(UserSession.getUserLogoUrl());
			}
		}
		// When there are more urls than children minus one, every child is shown and all children
		// except the last load an avatar; with 6 children and 7 urls, children 0 to 4 load urls 0
		// to 4 and child 5 just becomes visible. Otherwise only the first url-count children show
		// and load, and the rest become INVISIBLE, which keeps their space; with 3 urls, children
		// 3 to 5 are hidden.
		if (this.praiseLogoUrls.size() != 0) {
			praiseLayout.setVisibility(View.VISIBLE);
			this.praiseDescriptionView.setText(this.praiseLogoUrls.size()
					+ context.getResources().getString(
							R.string.str_sjhy_praise_number_description_txt));
			for (int i = 0; i < praiseImageLayout.getChildCount(); i++) {
				if (this.praiseLogoUrls.size() > praiseImageLayout
						.getChildCount() - 1) {
					praiseImageLayout.getChildAt(i).setVisibility(View.VISIBLE);
					if (i < praiseImageLayout.getChildCount() - 1
							&& praiseImageLayout.getChildAt(i) instanceof ImageView) {
						ImageLoader.getInstance().displayImage(
								this.praiseLogoUrls.get(i),
								(ImageView) praiseImageLayout.getChildAt(i),
								this.displayOptions);
					}
				} else {
					praiseImageLayout.getChildAt(i).setVisibility(
							i < this.praiseLogoUrls.size() ? View.VISIBLE
									: View.INVISIBLE);
					if (i < this.praiseLogoUrls.size()
							&& praiseImageLayout.getChildAt(i) instanceof ImageView) {
						ImageLoader.getInstance().displayImage(
								this.praiseLogoUrls.get(i),
								(ImageView) praiseImageLayout.getChildAt(i),
								this.displayOptions);
					}
				}
			}
			// Taps anywhere on the avatar row go to PraiseDetailClickListener.
			praiseImageLayout.setOnClickListener(praiseLayoutClickListener);
		} else {
			praiseLayout.setVisibility(View.GONE);
		}
	}
	/**
	 * Field initializers run when the activity is constructed, before onCreate, so every listener
	 * field here and below exists by the time bindListeners and setupFilterPopup use them.
	 */
	public View.OnClickListener praiseLayoutClickListener = new PraiseDetailClickListener(this);
	/**
	 * Must run after initHeaderViews, because every view used here is looked up there.
	 */
	public void bindListeners(){
		headImageView.setOnClickListener(headClickListener);
		reportView.setOnClickListener(reportClickListener);
		praiseView.setOnClickListener(praiseClickListener);
		replyView.setOnClickListener(replyClickListener);
		topicContentLayout.setOnLongClickListener(headerLongClickListener);
		postListView.setOnRefreshListener(refreshListener);
		postListView.setOnLastItemVisibleListener(lastItemListener);
		replyButton.setOnClickListener(replyButtonClickListener);
	}

	/**
	 * The title starts as the check-all filter text; setupFilterPopup later compares the title
	 * against the filter strings to pick the checked box. Tapping the title goes to the listener
	 * held in shareClickListener, and the right button is emptied of text and given the share
	 * background, which onClickHeadRight handles.
	 */
	@SuppressWarnings("deprecation")
	private void setupTitleBar() {
		this.setTitleRes(R.string.str_sjhy_tiezi_xiangqing_check_all_txt);
		this.setTitleIcon(R.drawable.sjhy_post_detail_arrow_down);
		this.setTitleClickListener(shareClickListener);
		Button rightButton = (Button) this.findViewById(R.id.btn_right);
		rightButton.setVisibility(View.VISIBLE);
		rightButton.setText("");
		rightButton
				.setBackgroundResource(R.drawable.sjhy_selector_btn_share);
		// Gives the right button a 10dp right margin, converted to pixels for the screen density.
		this.setRightButtonMargins(0, 0, CommonUtils
				.dp2px(context, 10.0F), 0);
	}

	/**
	 * BOTH mode lets both pull-down and pull-up reach refreshListener. The post header is inflated
	 * without a parent and added as a list header, so it scrolls together with the replies. The
	 * reply button is looked up in the activity layout, not in the header.
	 */
	private void initHeaderViews() {

		this.postListView = (PullToRefreshListView) findViewById(R.id.listView);
		this.postListView.setMode(com.handmark.pulltorefresh.library.PullToRefreshBase.Mode.BOTH);
		// Lets the list keep scrolling while a refresh is running instead of locking it.
		this.postListView.setScrollingWhileRefreshingEnabled(true);
		View postDetailHeaderView = LayoutInflater.from(context).inflate(
				R.layout.sjhy_activity_tie_zi_xiang_qing_header, null);
		this.postListView.getRefreshableView()
				.addHeaderView(postDetailHeaderView);

		// Header
		this.topTagView = ((TextView) postDetailHeaderView
				.findViewById(R.id.tvTopTag));
		this.newTagView = ((TextView) postDetailHeaderView
				.findViewById(R.id.tvNew));
		this.bestTagView = ((TextView) postDetailHeaderView
				.findViewById(R.id.tvBest));
		this.titleView = ((TextView) postDetailHeaderView
				.findViewById(R.id.tvPostDetailTitle));
		this.topicContentLayout = ((RelativeLayout) postDetailHeaderView
				.findViewById(R.id.rlTopicContent));
		this.headImageView = ((RoundImageView) postDetailHeaderView
				.findViewById(R.id.user_head_img));
		this.nickNameView = ((TextView) postDetailHeaderView
				.findViewById(R.id.tvNickName));
		this.dateView = ((TextView) postDetailHeaderView
				.findViewById(R.id.tvAdminDate));
		this.replyCountView = ((TextView) postDetailHeaderView
				.findViewById(R.id.huifu_text));
		this.contentView = ((TextView) postDetailHeaderView
				.findViewById(R.id.tvContent));
		this.contentImageView = ((ImageView) postDetailHeaderView
				.findViewById(R.id.ivContent));
		this.contentImageView.setAdjustViewBounds(true);
		this.reportView = ((TextView) postDetailHeaderView
				.findViewById(R.id.jubao_text));
		this.praiseView = ((TextView) postDetailHeaderView
				.findViewById(R.id.tvPraise));
		this.replyView = ((TextView) postDetailHeaderView
				.findViewById(R.id.tvReply));

		this.praiseLayout = (LinearLayout) postDetailHeaderView
				.findViewById(R.id.praiseWholeLayout);
		this.praiseDescriptionView = (TextView) postDetailHeaderView
				.findViewById(R.id.praiseDescription);
		this.praiseImageLayout = (LinearLayout) postDetailHeaderView
				.findViewById(R.id.praiseImageLayout);
		this.replyButton = (Button) this.findViewById(R.id.tiezi_xiangqing_reply_btn);
	}

	/**
	 * The adapter is built before the intent is read, so the postMode and keyword given to its
	 * constructor are still 0 and null; setType and setKeyword push the real values afterwards.
	 * The circle and post ids are also forwarded through setPageCount and setTotalCount.
	 */
	private void initServicesAndIntent() {
		this.detailService = new GetPostDetailService(context);
		complainPostService = new ComplainPostService(context);
		complainReplyService = new ComplainReplyService(context);
		praisePostService = new PraisePostService(context);
		addToCircleService = new AddToCircleService(context);
		deleteTopicService = new DeleteTopicService(context);
		deleteReplyService = new DeleteReplyService(context);

		// 初始化列表
		this.replyAdapter = new ReplyListAdapter(context, replies, postMode,keyword,this,refreshHandler);
		this.postListView.setAdapter(replyAdapter);
		
		this.intent = getIntent();
		if (this.intent != null) {
			this.circleId = intent.getIntExtra("CIRCLE_ID", -1);
			replyAdapter.setPageCount(circleId);
			this.detailType = intent.getIntExtra("POST_DETAIL_TYPE", 3);
			this.postId = intent.getIntExtra("POST_DETAIL_ID", 1);
			replyAdapter.setTotalCount(postId);
			this.sortType = intent.getIntExtra("POST_DETAIL_SORT", 1);
			this.shareContent = intent.getStringExtra("POST_DETAIL_CONTENT");
			this.postMode = intent.getIntExtra("POST_DETAIL_MODE",
					PostSearchType.TIEZI.getCode());
			replyAdapter.setType(postMode);
			this.keyword=intent.getStringExtra("POST_DETAIL_KEYWORD");
			replyAdapter.setKeyword(keyword);
			replyNum = intent.getIntExtra("POST_DETAIL_REPLAY_NUM", 0);
			this.postDate = intent.getStringExtra("POST_DETAIL_DATE");
			// Replaces a missing date extra with an empty string before it is used in requests.
			this.postDate = this.postDate == null ? "" : this.postDate;
			// 设置标题
			if (this.detailType == 3) {
				this.topTagView.setVisibility(View.VISIBLE);
				this.newTagView.setVisibility(View.GONE);
				this.bestTagView.setVisibility(View.GONE);
			} else if (this.detailType == 2) {
				this.topTagView.setVisibility(View.GONE);
				this.newTagView.setVisibility(View.VISIBLE);
				this.bestTagView.setVisibility(View.VISIBLE);
			} else if (this.detailType == 1) {
				this.topTagView.setVisibility(View.GONE);
				this.newTagView.setVisibility(View.GONE);
				this.bestTagView.setVisibility(View.VISIBLE);
			} else if (this.detailType == 0) {
				this.topTagView.setVisibility(View.GONE);
				this.newTagView.setVisibility(View.VISIBLE);
				this.bestTagView.setVisibility(View.GONE);
			} else {
				this.topTagView.setVisibility(View.GONE);
				this.newTagView.setVisibility(View.GONE);
				this.bestTagView.setVisibility(View.GONE);
			}

			// 设置帖子标题
			try {
				// The title is URL-decoded. In CHAXUN mode every plain-text occurrence of the
				// keyword is then wrapped in a green font tag, which is why the title is rendered
				// through Html.fromHtml.
				if (!CommonUtils.isEmptyString(shareContent)) {
					shareContent = URLDecoder.decode(shareContent, "UTF-8");
				}
				if (postMode == PostSearchType.CHAXUN.getCode()) {
					if (!TextUtils.isEmpty(keyword)
							&& shareContent.contains(keyword)) {
						shareContent = shareContent.replace(keyword,
								"<font color='#57b885'>" + keyword + "</font>");
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Html.fromHtml interprets the font tags added above, along with any other markup the
			// title contains.
			this.titleView.setText(Html.fromHtml(shareContent.trim()));
			this.replyCountView.setText(this
					.getString(R.string.str_sjhy_tiezixiangqing_reply_number_txt)
					+ this.replyNum);
		}

		// Built last, because it reads the title text that setupTitleBar set.
		this.setupFilterPopup();

	}

	/**
	 * The popup is focusable and outside-touchable with a non-null background; older Android
	 * releases need such a background for outside taps and the back key to dismiss it. The
	 * checkbox matching the current title is checked and the other three are cleared. If the title
	 * matches none of the four strings, the boxes are left as inflated.
	 */
	private void setupFilterPopup() {
		View view = LayoutInflater.from(context).inflate(
				R.layout.sjhy_popupwindow, null);
		filterPopup = new PopupWindow(view, LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT, false);

		allCheckBox = ((CheckBox) view.findViewById(R.id.cbAll));
		louzhuCheckBox = ((CheckBox) view.findViewById(R.id.cbLouzhu));
		newCommentCheckBox = ((CheckBox) view.findViewById(R.id.cbNewComment));
		photoCheckBox = ((CheckBox) view.findViewById(R.id.cbPhoto));
		filterPopup.setBackgroundDrawable(new BitmapDrawable());
		filterPopup.setOutsideTouchable(true);
		filterPopup.setFocusable(true);
		String currentFilterName = this.getTitleText();
		if (currentFilterName.equals(context.getResources().getString(R.string.str_sjhy_tiezi_xiangqing_check_all_txt))) {
			this.allCheckBox.setChecked(true);
			this.louzhuCheckBox.setChecked(false);
			this.newCommentCheckBox.setChecked(false);
			this.photoCheckBox.setChecked(false);
		} else if (currentFilterName.equals(context.getResources().getString(R.string.str_sjhy_tiezi_xiangqing_check_louzhu_txt))) {
			this.allCheckBox.setChecked(false);
			this.louzhuCheckBox.setChecked(true);
			this.newCommentCheckBox.setChecked(false);
			this.photoCheckBox.setChecked(false);
		} else if (currentFilterName.equals(context.getResources().getString(R.string.str_sjhy_tiezi_xiangqing_check_newcomment_txt))) {
			this.allCheckBox.setChecked(false);
			this.louzhuCheckBox.setChecked(false);
			this.newCommentCheckBox.setChecked(true);
			this.photoCheckBox.setChecked(false);
		} else if (currentFilterName.equals(context.getResources().getString(R.string.str_sjhy_tiezi_xiangqing_check_photo_txt))) {
			this.allCheckBox.setChecked(false);
			this.louzhuCheckBox.setChecked(false);
			this.newCommentCheckBox.setChecked(false);
			this.photoCheckBox.setChecked(true);
		}

		// Tapping the root of the popup goes to PopupDismissClickListener.
		view.findViewById(R.id.llRoot).setOnClickListener(new PopupDismissClickListener(this));
		// Listeners are attached only after the initial setChecked calls, so building the popup
		// does not fire filter changes or reloads.
		allCheckBox.setOnCheckedChangeListener(this.allCheckListener);
		louzhuCheckBox.setOnCheckedChangeListener(this.louzhuCheckListener);
		newCommentCheckBox.setOnCheckedChangeListener(this.newCommentCheckListener);
		photoCheckBox.setOnCheckedChangeListener(this.photoCheckListener);
	}

	/**
	 * Created at construction, so it is already non-null when initServicesAndIntent passes it to
	 * the adapter.
	 */
	Handler refreshHandler = new RefreshHandler(this);

	/**
	 * Without a session uuid, the login dialog is shown. Otherwise flag 1 first re-requests the
	 * uuid through CommonUtils.requestUuid, and then ComplainPostRunnable is posted 100 ms later
	 * on a new Handler bound to the calling thread.
	 */
	public void checkLoginThenReload(int flag) {
		if (CommonUtils.isEmptyString(UserSession.getUuid())) {

			JdscActivity
					.showDialog(
							context,
							"\u7acb\u5373\u767b\u5f55",
							"\u53d6\u6d88",
							"\u7cfb\u7edf\u68c0\u6d4b\u5230\u60a8\u8fd8\u672a\u767b\u5f55,\u5feb\u53bb\u767b\u5f55\u5427");
		} else {
			// 已登录
			if (flag == 1) {
				CommonUtils
						.requestUuid(context, UserSession.getUuid());
			}
			new Handler().postDelayed(new ComplainPostRunnable(this), 100);
		}
	}

	/**
	 * Works like checkLoginThenReload but posts ComplainReplyRunnable for the reply at position;
	 * onComplainClick passes flag 0, so no uuid request is made.
	 */
	public void checkLoginThenReply(final int position, int flag) {
		if (CommonUtils.isEmptyString(UserSession.getUuid())) {

			JdscActivity
					.showDialog(
							context,
							"\u7acb\u5373\u767b\u5f55",
							"\u53d6\u6d88",
							"\u7cfb\u7edf\u68c0\u6d4b\u5230\u60a8\u8fd8\u672a\u767b\u5f55,\u5feb\u53bb\u767b\u5f55\u5427");
		} else {
			// 已登录
			if (flag == 1) {
				CommonUtils
						.requestUuid(context, UserSession.getUuid());
			}
			new Handler().postDelayed(new ComplainReplyRunnable(this, position), 100);
		}
	}

	/**
	 * A member of the circle (joinStatus 1) opens ReplyPostActivity with REPLY_TYPE 0 and request
	 * code 1, which onActivityResult checks. A non-member gets a dialog whose positive button is
	 * handled by AddToCircleClickListener.
	 */
	public void onReplyPostClick() {
		if (this.joinStatus == 1) {
			Intent intent = new Intent(context, ReplyPostActivity.class);
			intent.putExtra("REPLY_USER_NAME", this.userName);
			intent.putExtra("POST_DETAIL_ID", this.postId);
			intent.putExtra("CIRCLE_ID", this.circleId);
			intent.putExtra("REPLY_TYPE", 0);
			startActivityForResult(intent,1);
		}
		else {
			// 没有加入圈子，提示是否现在加入
			DialogFactory.AlertDialogBuilder dialogBuilder = new DialogFactory.AlertDialogBuilder(
					context);
			dialogBuilder
					.setTitle(context.getResources().getString(
							R.string.str_sjhy_add_circle_title_txt));
			dialogBuilder.setMessage(context
					.getString(R.string.str_sjhy_add_circle_message_txt));
			dialogBuilder
					.setPositiveButton(
							context.getResources().getString(
									R.string.str_sjhy_add_circle_positive_button_txt),
							new AddToCircleClickListener(this));
			dialogBuilder
					.setNegativeButton(
							"取消",
							new DialogDismissClickListener(this));
			dialogBuilder.create().show();

		}
	}

	/**
	 * Above HONEYCOMB the android.content clipboard is used, and otherwise the older android.text
	 * one; both receive the decoded post content.
	 */
	@SuppressLint("NewApi")
	public void copyPostContent() {
		if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.HONEYCOMB) {
			android.content.ClipboardManager clipboard = (android.content.ClipboardManager) context
					.getSystemService(Context.CLIPBOARD_SERVICE);
			clipboard.setText(this.postContent);
		} else {
			android.text.ClipboardManager clipboard = (android.text.ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
			clipboard.setText(this.postContent);
		}
	}

	/**
	 * position indexes replies directly, so it must be within the current list size.
	 */
	@SuppressLint("NewApi")
	public void copyReplyContent(int position) {
		if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.HONEYCOMB) {
			android.content.ClipboardManager clipboard = (android.content.ClipboardManager) context
					.getSystemService(Context.CLIPBOARD_SERVICE);
			clipboard.setText(this.replies.get(position).getOne_content());
		} else {
			android.text.ClipboardManager clipboard = (android.text.ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
			clipboard.setText(this.replies.get(position).getOne_content());
		}
	}

	/**
	 * Requires a uuid, re-requests it, then sends a DeleteTopicRequest for this post;
	 * DeletePostListener handles the response. Integer.valueOf throws NumberFormatException if the
	 * stored user id is not numeric.
	 */
	public void deletePost() {
		String uuid = UserSession.getUuid();
		if (CommonUtils.isEmptyString(uuid)) {
			JdscActivity
					.showDialog(
							context,
							"\u7acb\u5373\u767b\u5f55",
							"\u53d6\u6d88",
							"\u7cfb\u7edf\u68c0\u6d4b\u5230\u60a8\u8fd8\u672a\u767b\u5f55,\u5feb\u53bb\u767b\u5f55\u5427");
		} else {
			// 已登录
			CommonUtils.requestUuid(context, uuid);
			DeleteTopicRequest request = new DeleteTopicRequest(Integer
					.valueOf(UserSession.getUserId()),this.postId);
			this.deleteTopicService.setRequest(request);
			deleteTopicService.request(new DeletePostListener(TieZiXiangQingActivity.this));
		}

	}
	
	/**
	 * Sends a DeleteReplyRequest for the reply id at position, and DeleteReplyListener handles the
	 * response; unlike deletePost, it does not re-request the uuid first.
	 */
	public void deleteReply(int position){
				String uuid = UserSession.getUuid();
				if (CommonUtils.isEmptyString(uuid)) {
					JdscActivity
							.showDialog(
									context,
									"\u7acb\u5373\u767b\u5f55",
									"\u53d6\u6d88",
									"\u7cfb\u7edf\u68c0\u6d4b\u5230\u60a8\u8fd8\u672a\u767b\u5f55,\u5feb\u53bb\u767b\u5f55\u5427");
				} else {
					// 已登录
					DeleteReplyRequest request = new DeleteReplyRequest(Integer
							.valueOf(UserSession.getUserId()),this.replies.get(position).getOne_replyId(),0);
					this.deleteReplyService.setRequest(request);
					deleteReplyService.request(new DeleteReplyListener(TieZiXiangQingActivity.this));
				}
	}
	/**
	 * When fromStart is false, the screen resets to page 1 and reloads. When it is true, the
	 * current pageIndex is loaded while needsFirstPage is set; otherwise only the refresh spinner
	 * is stopped.
	 */
	public void handleRefreshRequest(boolean fromStart) {
		if (!fromStart) {
			needsFirstPage = true;
			this.pageIndex = 1;
			this.loadPostDetail(pageIndex);
		} else {
			if (this.needsFirstPage) {
				this.loadPostDetail(pageIndex);
			} else {
				this.stopRefreshing();
			}
		}
	}
	/**
	 * Posting to mainHandler runs PullRefreshRunnable on the UI thread even when called from a
	 * network callback thread.
	 */
	final void stopRefreshing() {
		this.mainHandler.post(new PullRefreshRunnable(this));
	}
	/**
	 * The checks run in order: no uuid shows the login dialog, a forbidden status of 1 shows a
	 * toast, an empty nickname shows a toast and opens the nickname editor, and a member opens
	 * ReplyPostActivity with REPLY_TYPE 1. Anyone else gets the join dialog. The local userName
	 * hides the field of the same name.
	 */
	public void replyToReply(int position){
		String uuid = UserSession.getUuid();
		if (CommonUtils.isEmptyString(uuid)) {
			JdscActivity
					.showDialog(
							context,
							"\u7acb\u5373\u767b\u5f55",
							"\u53d6\u6d88",
							"\u7cfb\u7edf\u68c0\u6d4b\u5230\u60a8\u8fd8\u672a\u767b\u5f55,\u5feb\u53bb\u767b\u5f55\u5427");
		} else {
			// 已登录
			//检查被禁言了吗？
			String userName = UserSession.getNickName();
			if (UserSession.getForbiddenStatus() == 1) {
				CommonUtils
						.showShortToast(
								context,
								context.getResources().getString(
										R.string.str_sjhy_user_forbidden_txt));
			}
			// 补充个人信息
			else if (CommonUtils.isEmptyString(userName)) {
				CommonUtils
						.showShortToast(
								context,
								context.getResources().getString(
										R.string.str_sjhy_user_info_completed_txt));
				CommonUtils.openEditNickName(context);
			} else if (this.joinStatus == 1) {
				Intent intent = new Intent(context, ReplyPostActivity.class);
				intent.putExtra("REPLY_USER_NAME", this.replies.get(position).getOne_userName());
				intent.putExtra("POST_DETAIL_ID", this.postId);
				// The receiving screen must read the key spelled exactly "REPLEY_ID".
				intent.putExtra("REPLEY_ID", this.replies.get(position).getOne_replyId());
				intent.putExtra("CIRCLE_ID", this.circleId);
				intent.putExtra("REPLY_TYPE", 1);
				startActivityForResult(intent,1);
			} else {
				// 没有加入圈子，提示是否现在加入
				DialogFactory.AlertDialogBuilder dialogBuilder = new DialogFactory.AlertDialogBuilder(
						context);
				dialogBuilder.setTitle(context.getString(R.string.str_sjhy_add_circle_title_txt));
				dialogBuilder.setMessage(context
						.getString(R.string.str_sjhy_add_circle_message_txt));
				dialogBuilder.setPositiveButton(context
								.getString(R.string.str_sjhy_add_circle_positive_button_txt),
						new AddToCircleConfirmListener(this));
				dialogBuilder
								.setNegativeButton(context.getResources()
												.getString(
														R.string.str_sjhy_add_circle_negative_button_txt),
										new DismissDialogListener(this));
				dialogBuilder.create().show();
			}

		}
	}

	/**
	 * Pull-down and pull-up refreshes go to PullToRefreshListener, and reaching the last row goes
	 * to LoadMoreListener.
	 */
	public com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2<ListView> refreshListener = new PullToRefreshListener(this);
	public com.handmark.pulltorefresh.library.PullToRefreshBase.OnLastItemVisibleListener lastItemListener = new LoadMoreListener(this);

	public CompoundButton.OnCheckedChangeListener allCheckListener = new FilterAllCheckListener(this);
	public CompoundButton.OnCheckedChangeListener louzhuCheckListener = new FilterLouzhuCheckListener(this);
	public CompoundButton.OnCheckedChangeListener newCommentCheckListener = new FilterNewCommentCheckListener(this);
	public CompoundButton.OnCheckedChangeListener photoCheckListener = new FilterPhotoCheckListener(this);
	public View.OnClickListener shareClickListener = new PopupToggleClickListener(this);
	public View.OnClickListener headClickListener = new OpenHomepageClickListener(this);
	public View.OnClickListener reportClickListener = new ResetSortClickListener(this);
	public View.OnClickListener praiseClickListener = new PraiseClickListener(this);
	public View.OnClickListener replyClickListener = new ReplyClickListener(this);
	private View.OnClickListener replyButtonClickListener = new ReplyCheckClickListener(this);

	/**
	 * Title:分享
	 */
	@Override
	public void onClickHeadRight(View v) {
		super.onClickHeadRight(v);
		 this.shareContent(this.shareContent,this.postContent,shareUrl,this.contentImageUrl);
	}

	@Override
	public void onAvatarClick(int position) {
		Intent intent = new Intent(context, PersonHomepageActivity.class);
		intent.putExtra("PERSON_PAGE_USERID", replies.get(position).getOne_userId());
		intent.putExtra("PERSON_PAGE_IMGURL", replies.get(position).getOne_userImageUrl());
		intent.putExtra("PERSON_PAGE_USERNAME", replies.get(position).getOne_userName());
		context.startActivity(intent);
		
	}

	@Override
	public void onImageClick(int position) {
		Bundle bundle = new Bundle();
		String[] imageUrls = new String[] { replies.get(position).getOne_imageUrl() };
		bundle.putStringArray("imgurls", imageUrls);
		Intent intent = new Intent(context, ShowPhotoActivity.class);
		intent.putExtra("imgurls", bundle);
		intent.putExtra("imgurls_POS", 0);
		context.startActivity(intent);
		context.overridePendingTransition(R.anim.sjhy_push_in_right,
				R.anim.sjhy_push_out_left);
	}

	@Override
	public void onComplainClick(int position) {
		// Flag 0 skips the uuid request before the reply complaint is posted.
		checkLoginThenReply(position, 0);
	}

	@Override
	public void onReplyClick(int position) {
		replyToReply(position);
	}

	// 显示回复的更多操作弹窗
	@Override
	public void onItemLongClick(int position) {
		int userId = replies.get(position).getOne_userId();
		userPopup = new MoreActionPopup(context, userId, new ReplyMorePopupListener(this, position));
		userPopup.showAtLocation((View) context.findViewById(R.id.empty_cart_view), Gravity.BOTTOM, 0, 0);
	}

	/**
	 * A long press on the post content in the header goes to MorePopupLongClickListener.
	 */
	public View.OnLongClickListener headerLongClickListener = new MorePopupLongClickListener(this);
}
