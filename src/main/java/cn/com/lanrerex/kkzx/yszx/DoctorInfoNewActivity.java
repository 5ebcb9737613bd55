/*
 * Shows one doctor's profile page: photo, name, title, counts, practice place, skills,
 * introduction, the two consultation services with charges, and user comments. onCreate binds
 * views, fills them from the DoctorListModel passed as the "data" extra, attaches listeners, then
 * calls ConsultHelper.loadDoctorInfo. showDoctorInfo repaints the same views from a
 * DoctorDetailInfoModel and stores the service times used by the phone popup. Listener objects are
 * built with this activity, and the package-private fields and methods such as showFollowPopup,
 * showServicePopup and measureTextHeight are visible to code in the same package.
 */
package cn.com.lanrerex.kkzx.yszx;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.lanrerex.kkzx.base.ShareBaseActivity;
import cn.com.lanrerex.kkzx.yszx.adapter.CommentNewAdapter;
import cn.com.lanrerex.kkzx.yszx.model.CommentNewModel;
import cn.com.lanrerex.kkzx.yszx.model.DoctorDetailInfoModel;
import cn.com.lanrerex.kkzx.yszx.model.DoctorListModel;
import cn.com.lanrerex.kkzx.yszx.utils.ConsultHelper;
import cn.com.lanrerex.kkzx.yszx.utils.Logger;
import cn.com.lanrerex.kkzx.yszx.widgets.DoctorInfoScrollView;
import cn.com.lanrerex.kkzx.yszx.widgets.DoctorRightPopupWindow;
import cn.com.lanrerex.kkzx.yszx.widgets.LinearLayoutForListView;
import cn.com.lanrerex.kkzx.yszx.widgets.PhoneInfoPopup;
import cn.com.lanrerex.kkzx.yszx.widgets.RoundBorderImageView;
import kkol.camera.file.BitmapHelper;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class DoctorInfoNewActivity extends ShareBaseActivity {
	
	/**
	 * Compared in onActivityResult: only a result for request 100 with RESULT_OK triggers a
	 * reload.
	 */
	private final int requestCode = 100;
	private final int secondRequestCode = 200;
	Context context;
	String sourceFrom;
	
	RelativeLayout headRootLayout; // 头部根布局
	private LinearLayout returnButtonLayout; // 头部返回按钮
	LinearLayout headDetailLayout;
	private RoundBorderImageView headDetailImage;
	private TextView headDetailText;
	private ImageButton headRightButton;
	
	private DoctorInfoScrollView scrollView;
	RoundBorderImageView detailImage; // 详情头像
	private TextView nameText; // 详情姓名
	private TextView titleText; // 详情职称名称
	private TextView phoneNumText; // 医生电咨数量
	private TextView imageTextNumText; // 医生图文问答数量
	private TextView commentNumText; // 评分
	
	private LinearLayout executeLayout; // 执业机构layout
	private TextView executeTitleText; // 执业机构title
	
	private LinearLayout skilledRootLayout; // 擅长项root layout
	private RelativeLayout skilledTitleLayout; // 擅长项标题
	ImageView skilledTitleImage; // 擅长项标题状态图标
	TextView skilledContentText; // 擅长项内容
	private LinearLayout introRootLayout; // 医生简介root layout
	private RelativeLayout introTitleLayout; // 医生简介标题
	ImageView introTitleImage; // 医生简介标题状态图标
	TextView introContentText; // 医生简介内容
	
	private RelativeLayout imageTextLayout; // 图文咨询区域
	private ImageView imageTextImage; // 图文咨询图标
	private TextView imageTextChargeText; // 图文咨询收费标准文字
	private RelativeLayout phoneLayout; // 电话医生区域
	private ImageView phoneImage; // 电话医生按钮图标
	private TextView phoneChargeText; // 电话医生收费标准文字
	 
	private TextView commentRightText; // 评价右侧按钮
	private TextView commentDesText; // 评价说明
	private LinearLayoutForListView commentListView; // 评论列表 
	CommentNewAdapter commentAdapter; // 评论adapter
	private TextView noCommentText; // 无评论/查看更多文字
	
	private DoctorRightPopupWindow followPopup; // 关注医生弹框
	PhoneInfoPopup servicePopup; // 电话咨询弹框
	
	DoctorListModel doctorListModel;
	/**
	 * Set to an empty model in onCreate and replaced in showDoctorInfo, so it is not null after
	 * onCreate; the follow popup and the service popup read it.
	 */
	DoctorDetailInfoModel detailModel;
	
	/**
	 * Starts empty and is the list initData hands to the first comment adapter; showDoctorInfo
	 * swaps in an adapter over the model's own comment list instead.
	 */
	private List<CommentNewModel> commentList = new ArrayList<CommentNewModel>();
	
	/**
	 * Filled only by showDoctorInfo; phoneServiceTime is passed to the phone popup when it is
	 * first created.
	 */
	private String twServiceTime; // 图文服务时间
	private String phoneServiceTime; // 电咨服务时间
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before initViews, because every findViewById below depends on it.
		setContentView(R.layout.yszx_activity_doctor_info_new);
		context = this;
		// Gives showFollowPopup a model to read even if no detail data ever arrives.
		if (detailModel == null)
			detailModel = new DoctorDetailInfoModel();
		
		// Order matters: initData and initListeners dereference the view fields that initViews
		// assigns.
		initViews();
		initData();
		initListeners();
		// Runs after the views are filled from the intent extra; the returned value is kept as
		// sourceFrom.
		sourceFrom = ConsultHelper.loadDoctorInfo(this, getIntent());
	}
	
	private void initViews() {
		headRootLayout = (RelativeLayout) findViewById(R.id.head_info_root_layout);
		returnButtonLayout = (LinearLayout) findViewById(R.id.info_return_button_layout);
		
		headDetailLayout = (LinearLayout) findViewById(R.id.head_info_detail_layout);
		headDetailImage = (RoundBorderImageView) findViewById(R.id.head_info_detail_imgv);
		headDetailText = (TextView) findViewById(R.id.head_info_detail_tv);
		headRightButton = (ImageButton) findViewById(R.id.head_info_right_btn);
		
		scrollView = (DoctorInfoScrollView) findViewById(R.id.doctor_info_scroller);
		detailImage = (RoundBorderImageView) findViewById(R.id.doctor_info_detail_imgv);
		nameText = (TextView) findViewById(R.id.dotor_info_name_tv);
		titleText = (TextView) findViewById(R.id.doctor_info_title_tv);
		phoneNumText = (TextView) findViewById(R.id.doctor_info_phone_num_tv);
		imageTextNumText = (TextView) findViewById(R.id.doctor_info_imagetext_num_tv);
		commentNumText = (TextView) findViewById(R.id.doctor_info_comment_num_tv);
		
		executeLayout = (LinearLayout) findViewById(R.id.doctor_info_execute_layout);
		executeTitleText = (TextView) findViewById(R.id.doctor_info_execute_title_tv);
		
		skilledRootLayout = (LinearLayout) findViewById(R.id.doctor_info_skilled_root_layout);
		skilledTitleLayout = (RelativeLayout) findViewById(R.id.doctor_info_skilled_title_layout);
		skilledTitleImage = (ImageView) findViewById(R.id.doctor_info_skilled_title_imgv);
		skilledContentText = (TextView) findViewById(R.id.doctor_info_skilled_content_tv);
		introRootLayout = (LinearLayout) findViewById(R.id.doctor_info_intro_root_layout);
		introTitleLayout = (RelativeLayout) findViewById(R.id.doctor_info_intro_title_layout);
		introTitleImage = (ImageView) findViewById(R.id.doctor_info_intro_title_imgv);
		introContentText = (TextView) findViewById(R.id.doctor_info_intro_content_tv);
		
		imageTextLayout = (RelativeLayout) findViewById(R.id.doctor_info_imagetext_layout);
		imageTextImage = (ImageView) findViewById(R.id.doctor_info_imagetext_imgv);
		// Both service areas start disabled and are enabled only when the loaded data flags the
		// service as "Y".
		imageTextLayout.setEnabled(false);
		imageTextImage.setEnabled(false);
		imageTextChargeText = (TextView) findViewById(R.id.doctor_info_imagetext_charge_tv);
		
		phoneLayout = (RelativeLayout) findViewById(R.id.doctor_info_phone_layout);
		phoneImage = (ImageView) findViewById(R.id.doctor_info_phone_imgv);
		phoneLayout.setEnabled(false);
		phoneImage.setEnabled(false);
		phoneChargeText = (TextView) findViewById(R.id.doctor_info_phone_charge_tv);
		
		commentRightText = (TextView) findViewById(R.id.doctor_info_comment_right_tv);
		commentDesText = (TextView) findViewById(R.id.doctor_info_comment_des_tv);
		commentRightText.setClickable(true);
		
		commentListView = (LinearLayoutForListView) findViewById(R.id.doctor_info_comment_lv);
		commentListView.setDeviderHeight(1);
		noCommentText = (TextView) findViewById(R.id.doctor_info_no_comment_tv);
		
		// The scroll view is given the large avatar so it can react to it while scrolling.
		scrollView.setDetailImage(detailImage);
	}
	
	/**
	 * Rebuilds the section on every call: clears it, re-adds the title view, then one inflated row
	 * with place and department, so repeated calls do not stack rows. Empty or null texts are
	 * shown as "". Callers only invoke it when at least one of the two is non-empty.
	 */
	private void fillExecuteItems(LinearLayout layout, TextView titleText, String place, String department) {
		if (layout != null)
			layout.removeAllViews();
		layout.addView(titleText);
		
		// 添加item view
		RelativeLayout itemLayout = (RelativeLayout) this.getLayoutInflater().inflate(R.layout.yszx_activity_doctor_info_execute_item, null);
		TextView executePlaceText = (TextView) itemLayout.findViewById(R.id.doctor_info_execute_place_tv);
		TextView executeDepartmentText = (TextView) itemLayout.findViewById(R.id.doctor_info_execute_department_tv);
		
		String placeName = TextUtils.isEmpty(place) ? "" : place;
		executePlaceText.setText(placeName);
		
		String departmentName = TextUtils.isEmpty(department) ? "" : department;
		executeDepartmentText.setText(departmentName);
		
		layout.addView(itemLayout);
	}
	
	private void initData() {
		Bundle data = getIntent().getExtras();
		logMessage("initDoctorInfoData");
		if (data != null) {
			Serializable object = data.getSerializable("data");
			// The "data" extra is cast straight to DoctorListModel; if the name is null the method
			// returns and every view keeps its layout default.
			doctorListModel = (DoctorListModel) object;
			
			if (doctorListModel.getXM() == null)
				return;
			
			// "男" selects the male placeholder; any other value, including null, selects the
			// female one. The placeholder is set before loadImage is asked to fetch the photo URL.
			if ("男".equals(doctorListModel.getXB())) {
				headDetailImage.setImageResource(R.drawable.yszx_photo_nan);
				detailImage.setImageResource(R.drawable.yszx_photo_nan);
			} else {
				headDetailImage.setImageResource(R.drawable.yszx_photo_nv);
				detailImage.setImageResource(R.drawable.yszx_photo_nv);
			}
			BitmapHelper.loadImage(headDetailImage, doctorListModel.getZPURL());
			headDetailText.setText(doctorListModel.getXM());
			
			BitmapHelper.loadImage(detailImage, doctorListModel.getZPURL());
			nameText.setText(doctorListModel.getXM());
			titleText.setText(doctorListModel.getZCMC());
			phoneNumText.setText(doctorListModel.getZXCS());
			imageTextNumText.setText(doctorListModel.getTWZXCS());
			// The score stays "0" here; showDoctorInfo computes it from the detail model.
			commentNumText.setText("0");
			
			if (!TextUtils.isEmpty(doctorListModel.getYYMC()) || !TextUtils.isEmpty(doctorListModel.getKSMC())) {
				fillExecuteItems(executeLayout, executeTitleText, doctorListModel.getYYMC(), doctorListModel.getKSMC());
			}
			
			if (TextUtils.isEmpty(doctorListModel.getYSTC())) {
				// Here sections are only hidden, never re-shown; showDoctorInfo sets VISIBLE
				// explicitly so a section hidden earlier can come back.
				skilledRootLayout.setVisibility(View.GONE);
			} else {
				skilledContentText.setText(doctorListModel.getYSTC());
			}
			if (TextUtils.isEmpty(doctorListModel.getJJ())) {
				introRootLayout.setVisibility(View.GONE);
			} else {
				introContentText.setText(doctorListModel.getJJ());
			}
			
			// Only the exact string "Y" enables the service; null or any other value leaves the
			// area disabled and unclickable.
			imageTextLayout.setEnabled("Y".equals(doctorListModel.getSFTGTWZXFW()));
			imageTextImage.setEnabled("Y".equals(doctorListModel.getSFTGTWZXFW()));
			imageTextChargeText.setText("");
			
			phoneLayout.setEnabled("Y".equals(doctorListModel.getSFTGZXFW()));
			phoneImage.setEnabled("Y".equals(doctorListModel.getSFTGZXFW()));
			
			String chargeText = "";
			if (!TextUtils.isEmpty(doctorListModel.getSFBZ())) {
				chargeText = doctorListModel.getSFBZ();
			}
			phoneChargeText.setText(chargeText);
			
			commentAdapter = new CommentNewAdapter(this, commentList);
			commentListView.setAdapter(commentAdapter);
			
			// Footer rule: no comments shows "暂无评论", more than one shows "查看更多", exactly one hides
			// the footer. The adapter here wraps the still-empty commentList.
			if (commentAdapter.getCount() <= 0) {
				noCommentText.setVisibility(View.VISIBLE);
				noCommentText.setText("暂无评论");
			} else if (commentAdapter.getCount() > 1) {
				noCommentText.setVisibility(View.VISIBLE);
				noCommentText.setText("查看更多");
			} else {
				noCommentText.setVisibility(View.GONE);
			}
			// The heading count comes from TJSL here, but from PJCS in showDoctorInfo.
			commentDesText.setText("用户评价(" + doctorListModel.getTJSL() +")");
		}
	}
	
	/**
	 * A null model only resets detailModel to an empty instance and leaves every view as it was.
	 * Otherwise it repaints the same views that initData fills.
	 */
	public void showDoctorInfo(DoctorDetailInfoModel model) {
		
		detailModel = model == null ? new DoctorDetailInfoModel() : model;
		
		if (model != null) {
			Logger.info("+++++jdoe+++++ DoctorInfoNewActivity: " + detailModel.toString()); 
			
			if ("男".equals(model.getXB())) {
				headDetailImage.setImageResource(R.drawable.yszx_photo_nan);
				detailImage.setImageResource(R.drawable.yszx_photo_nan);
			} else {
				headDetailImage.setImageResource(R.drawable.yszx_photo_nv);
				detailImage.setImageResource(R.drawable.yszx_photo_nv);
			}
			
			BitmapHelper.loadImage(headDetailImage, model.getZPURL());
			headDetailText.setText(model.getXM());
			
			BitmapHelper.loadImage(detailImage, model.getZPURL());
			nameText.setText(model.getXM());
			titleText.setText(model.getZCMC());
			phoneNumText.setText(model.getZXCS());
			imageTextNumText.setText(model.getTWZXCS());
			
			if (!TextUtils.isEmpty(model.getYYMC()) || !TextUtils.isEmpty(model.getKSMC())) {
				fillExecuteItems(executeLayout, executeTitleText, model.getYYMC(), model.getKSMC());
			}
			
			if (TextUtils.isEmpty(model.getYSTC())) {
				skilledRootLayout.setVisibility(View.GONE);
			} else {
				skilledRootLayout.setVisibility(View.VISIBLE);
				skilledContentText.setText(model.getYSTC());
			}
			if (TextUtils.isEmpty(model.getJJ())) {
				introRootLayout.setVisibility(View.GONE);
			} else {
				introRootLayout.setVisibility(View.VISIBLE);
				introContentText.setText(model.getJJ());
			}
			
			imageTextLayout.setEnabled("Y".equals(model.getSFTGTWZXFW()));
			imageTextImage.setEnabled("Y".equals(model.getSFTGTWZXFW()));
			String twChargeText = "";
			if (!TextUtils.isEmpty(model.getTWZXSFBZ())) {
				twChargeText = model.getTWZXSFBZ();
			}
			imageTextChargeText.setText(twChargeText);
			imageTextChargeText.setText("");
			
			phoneLayout.setEnabled("Y".equals(model.getSFTGZXFW()));
			phoneImage.setEnabled("Y".equals(model.getSFTGZXFW()));
			String dhChargeText = "";
			if (!TextUtils.isEmpty(model.getSFBZ())) {
				dhChargeText = model.getSFBZ();
			}
			phoneChargeText.setText(dhChargeText);
			
			if (model.getPJXXList() != null) {
				Logger.info("+++++测试评论2+++++： " + model.getPJXXList().toString());
			}
			float commentNum = 0f;
			try {
				// Score is (YSSP + TJZS + FWTD) / 30. For example 45 + 45 + 45 = 135, and 135 / 30
				// gives 4.5, shown as "4.5". If any field is null or not an integer,
				// Integer.valueOf throws, the catch keeps commentNum at 0, and "0.0" is shown.
				int totalScore = Integer.valueOf(model.getTJZS()) + Integer.valueOf(model.getFWTD());
				commentNum = (Integer.valueOf(model.getYSSP()) + totalScore) / 30f;
				
			} catch (Exception e2) {
			}
			// "##0.0" always prints one decimal and at least one integer digit, so 0 becomes "0.0"
			// and 4.46 becomes "4.5".
			commentNumText.setText(new DecimalFormat("##0.0").format(commentNum));
			
			// The adapter is replaced rather than updated, so the footer check below counts the
			// new list.
			commentAdapter = new CommentNewAdapter(this, model.getPJXXList());
			commentListView.setAdapter(commentAdapter);
			
			if (commentAdapter.getCount() <= 0) {
				noCommentText.setVisibility(View.VISIBLE);
				noCommentText.setText("暂无评论");
			} else if (commentAdapter.getCount() > 1) {
				noCommentText.setVisibility(View.VISIBLE);
				noCommentText.setText("查看更多");
			} else {
				noCommentText.setVisibility(View.GONE);
			}
			commentDesText.setText("用户评价(" + detailModel.getPJCS() +")");
			
			// Stored only for later popups; a service popup that was already built keeps the
			// values it was created with.
			twServiceTime = model.getTWZXFWSJ();
			phoneServiceTime = model.getDHZXFWSJ();
		}
		
	}
	
	private void initListeners() {
		
		// 返回事件
		returnButtonLayout.setOnClickListener(new DoctorInfoBackClickListener(this));
		
		// 右侧按钮
		headRightButton.setOnClickListener(new DoctorInfoActionClickListener(this));
		
		scrollView.setDoctorInfoCallBack(new DoctorInfoScrollListener(this));
		
		skilledTitleLayout.setOnClickListener(new DoctorInfoIntroToggleListener(this));
		introTitleLayout.setOnClickListener(new DoctorInfoDescToggleListener(this));
		
		imageTextLayout.setOnClickListener(new DoctorInfoCategoryClickListener(this));
		phoneLayout.setOnClickListener(new DoctorInfoRefreshClickListener(this));
		
		noCommentText.setOnClickListener(new DoctorInfoCommentListListener(this));
		commentRightText.setOnClickListener(new DoctorInfoCommentClickListener(this));
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Reloads the doctor through ConsultHelper again; the returned value is not stored into
		// sourceFrom this time.
		if (requestCode == this.requestCode && resultCode == DoctorInfoNewActivity.RESULT_OK) {
			ConsultHelper.loadDoctorInfo(this, getIntent());
		}
	}
	
	/**
	 * Builds the popup once, with the follow state detailModel held at that first call, then
	 * reuses it. The offsets scale with the screen: on 1080×1920 the popup sits 8 px from the
	 * right and 192 px from the top.
	 */
	final void showFollowPopup() {
		if (followPopup == null && detailModel != null) {
			followPopup = new DoctorRightPopupWindow(context, detailModel.getIsGZ());
			followPopup.setListener(new DoctorInfoShareListener(this));
		}
		if (headRightButton != null && followPopup != null) {
			followPopup.showAtLocation(headRightButton, Gravity.TOP | Gravity.RIGHT, getWindowManager().getDefaultDisplay().getWidth() / 128, getWindowManager().getDefaultDisplay().getHeight() / 10);
		}
	}
	
	/**
	 * Built once and reused. The charge prefers the list model's SFBZ and falls back to the detail
	 * model's only when the former is empty; the service time is whatever showDoctorInfo had
	 * stored by then.
	 */
	final void showServicePopup() {
		if (servicePopup == null) {
			servicePopup = new PhoneInfoPopup(context, TextUtils.isEmpty(doctorListModel.getSFBZ()) ? detailModel.getSFBZ() : doctorListModel.getSFBZ(), this.phoneServiceTime);
			servicePopup.setPhoneInfoListener(new DoctorInfoDialogListener(this));
		}
		// Anchored to the header root and placed at the bottom centre of the window with no
		// offset.
		servicePopup.showAtLocation((View) findViewById(R.id.head_info_root_layout), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
	}
	
	/**
	 * 测量文本区域高度
	 * 
	 * @param value 文本
	 * @param fontSize 字号（像素）
	 * @param width 最大宽度
	 * @return 测量高度
	 */
	int measureTextHeight(String value, int fontSize, int width) {
		// A detached TextView is used only for measuring and is never added to the layout.
		TextView tempText = new TextView(DoctorInfoNewActivity.this);
		tempText.setText(value);
		tempText.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);
		// AT_MOST width with UNSPECIFIED height lets the text wrap within the given width and grow
		// freely, so the returned height counts every wrapped line at the pixel font size given.
		tempText.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
		return tempText.getMeasuredHeight();
	}

	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	void logMessage(String msg) {
		// Prefixes each message with the runtime class name, for example
		// "DoctorInfoNewActivity:initDoctorInfoData".
		Logger.debug(getClass().getSimpleName() + ":" + msg);
	}
}
