/*
 * Shows one post in full. The post arrives serialized in the launching intent under TOPIC_DETAIL,
 * and loadData copies its fields and binds them to the views. Two listeners handle the back button
 * and avatar taps. The fields context, imageUrl, userName and userId are package-visible because
 * AuthorClickListener reads them.
 */
package cn.com.lanrerex.community.topic;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.lanrerex.community.R;
import cn.com.lanrerex.community.base.bean.NewPostBean;
import cn.com.lanrerex.community.util.CommonUtils;
import com.nostra13.universalimageloader.core.ImageLoader;


public class TopicDetail extends Activity {

	// 题目详情页面可见控件
	private Button backButton;
	private ImageView avatarImage;
	private ImageView contentImage;
	private TextView userText;
	private TextView contentText;
	private TextView dateText;
	private TextView fromText;
	private TextView replyText;
	Context context;
	// 题目详情页面获取参数
	private NewPostBean post;
	String imageUrl;
	private String contentImageUrl;
	String userName;
	private String time;
	private String content;
	private String belong;
	private int backNumber;
	int userId;
	// 题目详情页面跳转获取原页面intent
	private Intent intent;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The window feature must be requested before setContentView, otherwise the platform
		// throws when content has already been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.sjhy_topic_detail);
		context = this;
		initViews();
		// The order matters. initViews must run first because loadData writes into the views it
		// looks up. Listeners are attached last, after the fields AuthorClickListener reads are
		// filled.
		loadData();
		setListeners();
	}

	/**
	 * 初始化可见控件
	 * 
	 */
	private void initViews() {
		backButton = (Button) findViewById(R.id.titleleft_button);
		avatarImage = (ImageView) findViewById(R.id.icon_image);
		contentImage = (ImageView) findViewById(R.id.test_image);
		userText = (TextView) findViewById(R.id.user_text);
		dateText = (TextView) findViewById(R.id.date_text);
		contentText = (TextView) findViewById(R.id.conter_text);
		fromText = (TextView) findViewById(R.id.tvFrom);
		replyText = (TextView) findViewById(R.id.tvReply);
	}

	/**
	 * 加载数据
	 * 
	 */
	private void loadData() {
		// 得到存储Post属性的Intent
		intent = getIntent();
		// Binding happens only when a launching intent exists. Without one, the views keep their
		// layout defaults and userId stays 0.
		if (intent != null) {
			// 获取序列化NewPost对象
			post = (NewPostBean) intent.getSerializableExtra("TOPIC_DETAIL");
			imageUrl = post.getImageUrl();
			contentImageUrl = post.getContentImageUrl();
			userName = post.getNickName();
			time = post.getTime();
			content = post.getContent();
			belong = post.getBelong();
			backNumber = post.getBackNumber();
			userId = post.getUserId();
			// displayImage loads asynchronously, so each ImageView is filled once its image
			// arrives rather than during onCreate.
			ImageLoader.getInstance().displayImage(imageUrl, avatarImage);
			ImageLoader.getInstance().displayImage(contentImageUrl, contentImage);
			userText.setText(userName);
			dateText.setText(CommonUtils.getTimeAgo(time));
			contentText.setText(content);
			fromText.setText(belong);
			// The reply count is wrapped in parentheses; for example, a backNumber of 5 is shown
			// as "(5)".
			replyText.setText("(" + backNumber + ")");

		}
	}

	/**
	 * 设置监听
	 * 
	 */
	private void setListeners() {
		backButton.setOnClickListener(new BackClickListener(this));
		avatarImage.setOnClickListener(new AuthorClickListener(this));
	}
}
