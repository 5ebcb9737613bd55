/*
 * Shows a doctor's profile, ratings, consultation type and comments. onCreate stores the live
 * activity in the static instance and sets up BitmapUtils with one placeholder image for both
 * loading and failure. It then fills the views in two stages. loadIntentData shows what the
 * launching intent carried, with "加载中" placeholders, and the public showDoctorInfo later replaces
 * them from a DoctorInfoModel. The handlers are held in static fields set through static setters.
 * Only intentHandler is invoked here, as the last step of onCreate, once views, data and listeners
 * are ready.
 */
package cn.com.lanrerex.kkzx.yszx;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.lanrerex.kkzx.yszx.header.BaseHeadActivity;
import cn.com.lanrerex.kkzx.yszx.callback.ConsultInitializer;
import cn.com.lanrerex.kkzx.yszx.callback.DataCallback;
import cn.com.lanrerex.kkzx.yszx.callback.DetailHandler;
import cn.com.lanrerex.kkzx.yszx.callback.ModelHandler;
import cn.com.lanrerex.kkzx.yszx.model.CommentListModel;
import cn.com.lanrerex.kkzx.yszx.model.DoctorInfoModel;
import cn.com.lanrerex.kkzx.yszx.model.PhoneConsultListModel;
import cn.com.lanrerex.kkzx.yszx.utils.Logger;
import cn.com.lanrerex.kkzx.yszx.widgets.LinearLayoutForListView;

import java.util.ArrayList;
import java.util.List;

public class DoctorInfoActivity extends BaseHeadActivity {

	TextView nameView;
	TextView titleView;
	TextView hospitalView;
	TextView goodAtView;
	TextView recommendIndexView;
	TextView serviceAttitudeView;
	TextView doctorLevelView;
	TextView recommendIndexRightView;
	TextView serviceAttitudeRightView;
	TextView doctorLevelRightView;
	ImageView headImage;
	ImageView consultTypeIcon;
	TextView consultTitleView;
	TextView leftConsultBottomView;
	LinearLayoutForListView commentList;
	TextView noDataTipsView;
	TextView favouriteView;// 收藏

	TextView phoneCallNumView;// 咨询人数
	RelativeLayout imageTextConsultLayout;
	TextView callView;

	com.lidroid.xutils.BitmapUtils bitmapUtils;
	cn.com.lanrerex.kkzx.yszx.adapter.CommentListAdapter commentAdapter;
	List<CommentListModel> commentModels = new ArrayList<CommentListModel>();

	/**
	 * Static, so every instance of this screen shares the same handlers and they outlive any
	 * single activity.
	 */
	static ConsultInitializer intentHandler;
	static ModelHandler modelHandler;
	static DetailHandler detailHandler;
	static DataCallback commentHandler;

	PhoneConsultListModel doctorInfo;
	/**
	 * Set in onCreate and cleared in onDestroy, so getInstance returns null when no screen is
	 * alive. With two screens open the later one wins, and destroying either clears it.
	 */
	static DoctorInfoActivity instance;

	public static DoctorInfoActivity getInstance() {
		return instance;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance = this;
		setContentView(R.layout.yszx_activity_doctor_info);
		// 实例化

		bitmapUtils = new com.lidroid.xutils.BitmapUtils(this);
		// 图片显示控件
		bitmapUtils.configDefaultLoadFailedImage(R.drawable.yszx_photo_nv);
		bitmapUtils.configDefaultLoadingImage(R.drawable.yszx_photo_nv);
		// initViews must run first, because loadIntentData and setListeners both write to the
		// views.
		initViews();
		// 初始化控件

		loadIntentData();
		// 装载数据
		setListeners();
		// 设置监听

		if (intentHandler != null)
			intentHandler.handleIntent(this, getIntent());
	}

	private void initViews() {

		nameView = (TextView) findViewById(R.id.tv_name);

		titleView = (TextView) findViewById(R.id.tv_title);
		recommendIndexView = (TextView) findViewById(R.id.tv_recommend_index);

		serviceAttitudeView = (TextView) findViewById(R.id.tv_service_attitude);
		doctorLevelView = (TextView) findViewById(R.id.tv_doctor_level);

		recommendIndexRightView = (TextView) findViewById(R.id.tv_recomment_index_right);
		serviceAttitudeRightView = (TextView) findViewById(R.id.tv_service_attitude_right);
		doctorLevelRightView = (TextView) findViewById(R.id.tv_doctor_level_right);
		commentList = (LinearLayoutForListView) findViewById(R.id.listview_comment);
		commentList.setDeviderHeight(10);
		favouriteView = (TextView) findViewById(R.id.tv_favourite);
		imageTextConsultLayout = (RelativeLayout) findViewById(R.id.layout_image_text_consult);
		callView = (TextView) findViewById(R.id.tv_call);
		headImage = (ImageView) findViewById(R.id.img_left);
		hospitalView = (TextView) findViewById(R.id.tv_hostpital);
		goodAtView = (TextView) findViewById(R.id.tv_good_at);
		phoneCallNumView = (TextView) findViewById(R.id.tv_phone_call_num);
		consultTypeIcon = (ImageView) findViewById(R.id.img_image_text_consult);
		consultTitleView = (TextView) findViewById(R.id.tv_image_text_consult_title);
		leftConsultBottomView = (TextView) findViewById(R.id.tv_left_consult_bottom);
		noDataTipsView = (TextView) findViewById(R.id.txt_no_data_tips);
		// The favourite toggle starts disabled and stays so until setFavouriteEnabled(true) is
		// called.
		setFavouriteEnabled(false);

	}

	/*
	 * 从intent中接收数据
	 */
	private void loadIntentData() {
		Bundle bundle = getIntent().getExtras();
		log("initData");
		// Without extras the views keep their layout defaults. With extras, a
		// PhoneConsultListModel must be present under "data", because its getters are called
		// without a check.
		if (bundle != null) {
			doctorInfo = bundle.getParcelable("data");
			setTitle(doctorInfo.getName());
			nameView.setText(doctorInfo.getName());
			titleView.setText(doctorInfo.getTitle());
			bitmapUtils.display(headImage, doctorInfo.getImgHead());
			hospitalView.setText(doctorInfo.getHospital());
			goodAtView.setText(doctorInfo.getGood_at());
			cn.com.lanrerex.kkzx.yszx.utils.TextFormatUtils.setLabelValue(recommendIndexView, "推荐指数", "加载中");
			cn.com.lanrerex.kkzx.yszx.utils.TextFormatUtils.setLabelValue(serviceAttitudeView, "服务态度", "加载中");
			cn.com.lanrerex.kkzx.yszx.utils.TextFormatUtils.setLabelValue(doctorLevelView, "医生水平", "加载中");
			cn.com.lanrerex.kkzx.yszx.utils.TextFormatUtils.setValue(recommendIndexRightView, "加载中");
			cn.com.lanrerex.kkzx.yszx.utils.TextFormatUtils.setValue(serviceAttitudeRightView, "加载中");
			cn.com.lanrerex.kkzx.yszx.utils.TextFormatUtils.setValue(doctorLevelRightView, "加载中");
			phoneCallNumView.setText("已有" + doctorInfo.getCall_num() + "人咨询");
			favouriteView.setText("+ 加载中");// 加载中
			// Type 0 maps to free image-text consultation and type 1 to phone consultation with
			// the price as the bottom text. Any other value leaves the consult views as laid out.
			if (doctorInfo.getType() == 0) {
				consultTypeIcon.setImageResource(R.drawable.yszx_icon_image_text);// 文图咨询Icon
				consultTitleView.setText("图文咨询");
				leftConsultBottomView.setText("免费图文咨询");
			} else if (doctorInfo.getType() == 1) {
				consultTypeIcon.setImageResource(R.drawable.yszx_icon_phone_consult);
				consultTitleView.setText("电话咨询");
				leftConsultBottomView.setText(doctorInfo.getPrice());
			}

		}
	}

	public void setFavouriteEnabled(boolean enabled) {
		favouriteView.setEnabled(enabled);
	}

	/**
	 * Replaces doctorInfo with the model's doctor info, and if that is null nothing on screen
	 * changes. Favourite state, rating values and comments are filled only here, never from the
	 * intent.
	 */
	public void showDoctorInfo(DoctorInfoModel doctorInfoModel) {
		doctorInfo = doctorInfoModel.getDoctorInfo();
		if (doctorInfo != null) {
			setTitle(doctorInfo.getName());
			nameView.setText(doctorInfo.getName());
			titleView.setText(doctorInfo.getTitle());
			bitmapUtils.display(headImage, doctorInfo.getImgHead());
			hospitalView.setText(doctorInfo.getHospital());
			goodAtView.setText(doctorInfo.getGood_at());

			log("setData isGZ=" + doctorInfo.getIsGZ());
			// Any value other than "0" counts as already favourited, so the button offers removal.
			if (doctorInfo.getIsGZ().equals("0")) {// 未收藏
				favouriteView.setText("+ 收藏");
			} else {// 已经收藏
				favouriteView.setText("+ 取消收藏");
			}
			cn.com.lanrerex.kkzx.yszx.utils.TextFormatUtils.setLabelValue(recommendIndexView, "推荐指数", doctorInfo.getTJZS());
			cn.com.lanrerex.kkzx.yszx.utils.TextFormatUtils.setLabelValue(serviceAttitudeView, "服务态度", doctorInfo.getFWTD());
			cn.com.lanrerex.kkzx.yszx.utils.TextFormatUtils.setLabelValue(doctorLevelView, "医生水平", doctorInfo.getYSSP());
			cn.com.lanrerex.kkzx.yszx.utils.TextFormatUtils.setValue(recommendIndexRightView, doctorInfo.getGYTJZS());
			cn.com.lanrerex.kkzx.yszx.utils.TextFormatUtils.setValue(serviceAttitudeRightView, doctorInfo.getGYFWTD());
			cn.com.lanrerex.kkzx.yszx.utils.TextFormatUtils.setValue(doctorLevelRightView, doctorInfo.getGYYSSP());
			phoneCallNumView.setText("已有" + doctorInfo.getCall_num() + "人咨询");
			// Here the consultation type comes from ZXLB, where "T" means image-text and "D" means
			// phone, matching the 0/1 type in loadIntentData. Other codes keep what loadIntentData
			// set.
			if (doctorInfo.getZXLB().equals("T")) {// 图文咨询
				consultTypeIcon.setImageResource(R.drawable.yszx_icon_image_text);
				consultTitleView.setText("图文咨询");
				leftConsultBottomView.setText("免费图文咨询");
			} else if (doctorInfo.getZXLB().equals("D")) {// 电话咨询
				consultTypeIcon.setImageResource(R.drawable.yszx_icon_phone_consult);
				consultTitleView.setText("电话咨询");
				leftConsultBottomView.setText(doctorInfo.getPrice());
			}

			// A new adapter is built on each call, so repeated calls replace the comment list
			// rather than add to it.
			commentAdapter = new cn.com.lanrerex.kkzx.yszx.adapter.CommentListAdapter(this, doctorInfoModel.getCommentModel());
			commentList.setAdapter(commentAdapter);
			// The tips view is shown in both branches and keeps the same click listener. Only its
			// text switches between "查看更多" and "暂无评论".
			if (commentAdapter.getCount() != 0) {
				commentList.refresh();
				noDataTipsView.setVisibility(View.VISIBLE);// 查看更多按钮
				noDataTipsView.setText("查看更多");
			} else {
				noDataTipsView.setVisibility(View.VISIBLE);
				noDataTipsView.setText("暂无评论");
			}

		}
	}

	private void setListeners() {
		favouriteView.setOnClickListener(new FavouriteClickListener(this));// 收藏/取消收藏
		imageTextConsultLayout.setOnClickListener(new ImageTextConsultClickListener(this));// 图文咨询
		callView.setOnClickListener(new CallClickListener(this));// 打电话
		noDataTipsView.setOnClickListener(new MoreCommentsClickListener(this));
	}

	/**
	 * Takes effect only for screens created afterwards, because intentHandler is read once, at the
	 * end of onCreate.
	 */
	public static void setIntentHandler(ConsultInitializer intentHandler) {
		DoctorInfoActivity.intentHandler = intentHandler;
	}

	public static void setModelHandler(ModelHandler modelHandler) {
		DoctorInfoActivity.modelHandler = modelHandler;
	}

	public static void setDetailHandler(DetailHandler detailHandler) {
		DoctorInfoActivity.detailHandler = detailHandler;
	}

	public static void setCommentHandler(DataCallback commentHandler) {
		DoctorInfoActivity.commentHandler = commentHandler;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		instance = null;
	}

	/**
	 * Prefixes the runtime class name, so log("initData") here writes
	 * "DoctorInfoActivity:initData".
	 */
	void log(String msg) {
		Logger.debug(getClass().getSimpleName() + ":" + msg);
	}

}
