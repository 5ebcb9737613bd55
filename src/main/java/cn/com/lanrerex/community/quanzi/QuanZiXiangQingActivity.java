/*
 * Shows a circle's detail page. Title, icon and admin name come from the launching Intent right
 * away, then loadDetail requests the full detail through a new CircleDetailLoadListener.
 * showDetail reads the detail field, copies its values and its host and rule lists into this
 * activity, and redraws the description, category, admin and host icons, join or exit image,
 * session count and rule rows. The join button and the icon clicks go to listener classes that
 * read package-private fields such as circleId, status and adminUserId.
 */
package cn.com.lanrerex.community.quanzi;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.lanrerex.community.R;
import cn.com.lanrerex.community.base.activity.BaseActivity;
import cn.com.lanrerex.community.base.bean.CircleDetailBean;
import cn.com.lanrerex.community.base.bean.CircleHostBean;
import cn.com.lanrerex.community.quanzi.service.AddToCircleService;
import cn.com.lanrerex.community.quanzi.service.GetCircleDetailRequest;
import cn.com.lanrerex.community.quanzi.service.GetCircleDetailService;
import cn.com.lanrerex.community.util.CommonUtils;
import cn.com.lanrerex.community.util.UserSession;

import java.util.ArrayList;
import java.util.List;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

public class QuanZiXiangQingActivity extends BaseActivity{

	private ImageView userPhoto;//圈子图标
	private ImageView hostIcon;// 带头人的图标
	private ImageView addImage;// 添加按钮
	private ImageView adminIcon;// 管理员图标
	private TextView titleText;
	private TextView descText;//圈子文字描述
	private TextView categoryText;//分类名称
	private TextView adminNameText;//管理员名称
	private TextView typeText;
	private TextView sessionNumText;
	private Intent intent;
	private String circleUrl;
	private String circleTitle;
	private String adminName;
	private int sessionCount;//对话次数
	private int peopleNum;//加入人数
	private int postsNum;
	/**
	 * 0 shows the join image; any other value shows the exit image.
	 */
	int status;
	int adminUserId;
	/**
	 * Detail is requested as page 1 with 10 entries; nothing here changes either value.
	 */
	private int page = 1;
	private int pageSize = 10;
	String type;
	private String title;
	String adminImageUrl;
	int circleId;
	
	/**
	 * showDetail copies from this only when it is non-null; otherwise it redraws from the values
	 * already held.
	 */
	CircleDetailBean detail;
	/**
	 * hosts and rules are cleared and refilled in place on each showDetail call.
	 */
	List<CircleHostBean> hosts = new ArrayList<CircleHostBean>();
	private List<CircleDetailBean.CircleRules> rules = new ArrayList<CircleDetailBean.CircleRules>();
	
	private LinearLayout rulesContainer;
	private GetCircleDetailService detailService;
	AddToCircleService addService;
	Activity activity;
	// 图片加载的配置对象
	DisplayImageOptions options = new DisplayImageOptions.Builder()
			.showImageOnLoading(R.drawable.sjhy_photo_default_large)
			.showImageForEmptyUri(R.drawable.sjhy_photo_default_large)
			.showImageOnFail(R.drawable.sjhy_photo_default_large).cacheOnDisc(true).cacheInMemory(true)
			.imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
			.bitmapConfig(Bitmap.Config.RGB_565).build();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.sjhy_activity_quan_zi_xiang_qing);
		
		activity = this;
		// findViews runs before initData because initData writes into the views; loadDetail comes
		// last so the service it uses already exists.
		findViews();
		initData();
		bindAddButton();
		loadDetail();
	}
	
	private void initData() {
		detailService = new GetCircleDetailService(activity);
		addService = new AddToCircleService(activity);
		
		intent = getIntent();
		if (intent != null) {
			// A missing CIRCLE_DETAIL_ID falls back to circle 1.
			circleId = intent.getIntExtra("CIRCLE_DETAIL_ID", 1);
			circleUrl = intent.getStringExtra("CIRCLE_DETAIL_URL");
			circleTitle = intent.getStringExtra("CIRCLE_DETAIL_TITLE");
			adminName = intent.getStringExtra("CIRCLE_DETAIL_ADMIN");
			ImageLoader.getInstance().displayImage(circleUrl, userPhoto);
			titleText.setText(circleTitle);

			if (CommonUtils.isEmptyString(adminName)) {
				adminNameText.setText("管理员:佚名");	
			}else {	
				adminNameText.setText("管理员:" + adminName);
			}
		}
		
	}

	private void bindAddButton() {
		addImage.setOnClickListener(new CircleDetailJoinClickListener(this));
	}

	final void loadDetail() {
		GetCircleDetailRequest r = new GetCircleDetailRequest(
				UserSession.getUserIdInt(), circleId, page, pageSize);
		detailService.setRequest(r);
		detailService.request(new CircleDetailLoadListener(this));
	}
	
	/**
	 * When detail is null the drawing still runs on whatever the fields hold, so title and type
	 * are still null on a first call.
	 */
	protected void showDetail() {
		if(detail != null) {
			title = detail.getTitle();
			type = detail.getType();
			adminImageUrl = detail.getAdmin_imageUrl();
			sessionCount = detail.getDuiHuaCiShu();
			peopleNum = detail.getPeopleNum();
			postsNum = detail.getPostsNum();
			adminUserId = detail.getAdminUserId();
			status = detail.getStatus();

			hosts.clear();
			hosts.addAll(detail.getQuanzhu());
			rules.clear();
			rules.addAll(detail.getRules());
		}
		
		descText.setText(title);
		categoryText.setText(type);
		// With no admin image URL the icon becomes INVISIBLE, which keeps its space in the layout,
		// unlike GONE.
		if (CommonUtils.isEmptyString(adminImageUrl) == false) {
			ImageLoader.getInstance().displayImage(adminImageUrl,adminIcon,options);
		}else {
			adminIcon.setVisibility(View.INVISIBLE);
		}
		
		adminIcon.setOnClickListener(new CircleDetailPersonClickListener(this));
		
		// Only the first host is shown, and its image and name are handed to the click listener;
		// with no hosts the icon leaves the layout and the no-host text is shown.
		if (hosts.size() > 0) {
			String quanzhu = hosts.get(0).getQuanzhu();
			String imageUrl = hosts.get(0).getImaggUrl();
			typeText.setText(quanzhu);
			ImageLoader.getInstance().displayImage(imageUrl, hostIcon,options);
			hostIcon.setOnClickListener(new CircleHostClickListener(this, imageUrl, quanzhu));
		}else {
			hostIcon.setVisibility(View.GONE);
			typeText.setText("还木有圈主");
		}

		if (status == 0) {
			addImage.setImageResource(R.drawable.sjhy_add_quanzi);
		} else {
			addImage.setImageResource(R.drawable.sjhy_exit);
		}
		// Appending an empty string turns the count into text; setText with a bare int would be
		// read as a string resource id.
		sessionNumText.setText(sessionCount + "");

		//display rules
		if (rules.size() > 0) {
		View v;
		TextView rule;
		// Old rule rows are removed only when new rules exist, so an empty rule list leaves
		// earlier rows on screen.
		rulesContainer.removeAllViews();
		for (int i = 0; i < rules.size(); i++) {
			// Inflating with a null parent drops the row root's layout attributes; addView then
			// gives the row the container's default params.
			v = LayoutInflater.from(activity).inflate(R.layout.sjhy_rules_item, null);
			rule = (TextView)v.findViewById(R.id.tvRuleContent);
			rule.setText(rules.get(i).getContent());
			rulesContainer.addView(v);
		  }
		}
	}
	
	private void findViews() {
		userPhoto = (ImageView) findViewById(R.id.user_photo);
		hostIcon = (ImageView) findViewById(R.id.ivHostIcon);
		addImage = (ImageView) findViewById(R.id.ivAdd);
		adminIcon = (ImageView) findViewById(R.id.ivAdminIcon);
		titleText = (TextView) findViewById(R.id.tvCircleDetailTitle);
		descText = (TextView) findViewById(R.id.tvCircleDetailDes);
		categoryText = (TextView) findViewById(R.id.tvCategoryName);
		adminNameText = (TextView) findViewById(R.id.tvAdminName);
		typeText = (TextView) findViewById(R.id.tvCDType);
		sessionNumText = (TextView) findViewById(R.id.tvSessionNum);
		rulesContainer = (LinearLayout)findViewById(R.id.llRuleContent);
		setTitleText("圈详情");
	}

	
	
}
