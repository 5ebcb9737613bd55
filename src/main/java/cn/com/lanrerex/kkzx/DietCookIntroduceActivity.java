/*
 * Shows one recipe in detail and lets the user favorite it, share it, or record it as a meal on a
 * chosen date. onCreate requires a YYCF_SWJJ item in the intent and starts DetailLoadTask with its
 * SWBH. That task fills dietDetail and the views, and sharing, favoriting and recording all return
 * early until it is set. FocusToggleTask sends the current favorite flag and flips it locally only
 * after a zero result code. The meal buttons open and lock a sliding drawer, and btn_yes starts a
 * DietTask with the selected meal type and the date in timeView.
 */
package cn.com.lanrerex.kkzx;

import android.app.Dialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import cn.com.lanrerex.patient.adapter.DietFilterAdapter;
import cn.com.lanrerex.patient.api.ApiClient;
import cn.com.lanrerex.patient.base.ShareActivity2;
import cn.com.lanrerex.patient.common.ToastUtil;
import cn.com.lanrerex.patient.dialog.DatePickerPopup;
import cn.com.lanrerex.patient.dialog.DialogHelper;
import cn.com.lanrerex.patient.entity.ApiResult;
import cn.com.lanrerex.patient.entity.DrugInfoDetailResults;
import cn.com.lanrerex.patient.enumclass.DietType;
import cn.com.lanrerex.patient.enumclass.MealType;
import cn.com.lanrerex.patient.enumclass.YYCFShareType;
import cn.com.lanrerex.patient.reflect.YYCF_SPXX;
import cn.com.lanrerex.patient.reflect.YYCF_SWJJ;
import cn.com.lanrerex.patient.task.DietTask;
import cn.com.lanrerex.patient.task.ShareTask;
import cn.com.lanrerex.patient.util.ActiveSessionHolder;
import cn.com.lanrerex.patient.util.DateUtil;
import cn.com.lanrerex.patient.util.LoadingBitmapUtils;
import cn.com.lanrerex.patient.widget.DietSlidingDrawer;

import com.ecloud.pulltozoomview.PullToZoomScrollViewEx;
import com.lanrerex.kkol.R;

import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

public class DietCookIntroduceActivity  extends ShareActivity2 implements View.OnClickListener {

	private TextView nameTv;
	private TextView categoryTv;
	private CheckBox focusCheckBox;
	private TextView efficacyTv;
	private TextView mainIngredientTv;
	private TextView sideIngredientTv;
	private TextView cookingWayTv;
	private TextView kitchenwareTv;
	private TextView cookingStepsTv;
	private TextView tipsTv;
	private ListView listView;
	private ImageView zoomImage;
	private TextView titleView;
	TextView timeView;
	private LoadingBitmapUtils imageLoader;
	private DietFilterAdapter adapter;
	private PullToZoomScrollViewEx scrollView;
	
	private DatePickerPopup datePopup;//时间选择器
	
	/**一个菜谱*/
	private YYCF_SPXX dietDetail;
	/**一个菜谱*/
	private YYCF_SWJJ dietItem;
	
	DietSlidingDrawer drawer;
	/**用来记录食物下拉选择的元素*/
	private RadioGroup mealRadioGroup;
	Dialog loadingDialog = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_diet_cook_introduce);
		
		setRightButtonBackground(R.drawable.selector_btn_share);
		
		// The list item passed in the intent is required; without it the activity closes at once.
		dietItem = (YYCF_SWJJ)getIntent().getSerializableExtra(YYCF_SWJJ.class.getSimpleName());
		if(dietItem == null) finish();
		else{
			setHeadTitle(dietItem.MC);
			imageLoader = new LoadingBitmapUtils(activity);
			initViews();
			// Set Header 
			setupHeader();
			focusCheckBox.setOnClickListener(this);
			drawer.setOnDrawerOpenListener(new DietDrawerOpenListener(this));
			// Users who are not logged in send an empty member id.
			String userID = app.getCurrentUser()!=null?app.getCurrentUser().userId:"";
			// The detail request is keyed by the item's SWBH; its result fills dietDetail, which
			// the share, favorite and record actions wait for.
			new DetailLoadTask().execute(dietItem.SWBH, userID);
		}
	}
	private void initDatePopup() {
		if(datePopup == null){
			datePopup = new DatePickerPopup(activity,findViewById(R.id.root), new DietTextCallback(this));
		}
	}
	/**分享*/
	@Override
	public void onClickHeadRight(View v) {
		// Nothing can be shared until the detail has loaded.
		if(dietDetail == null) return;
		if(app.isLoggedIn() == false){
			startActivity(new Intent(activity, UserLoginActivity.class));
		} else {
			new ShareTask(activity, YYCFShareType.SPShare, new DietDataCallback(this)).execute(DateUtil.getTodayString(),dietDetail.SPBH, app.getCurrentUser().userId);
		}
	}
	
	@Override
	public void onClick(View v) {
		
		switch (v.getId()) {
		//1.若进入页面后未收藏该药品，则显示收藏；点击收藏后显示“已收藏”
		case R.id.textView3:
			// 点击之后，选中状态改变
			focusCheckBox.toggle();
			
			// The CheckBox already flipped itself on click, so the toggle above undoes that; the
			// checked state changes only after the server confirms in FocusToggleTask.
			if (dietDetail == null){
				return;
			}else if (app.isLoggedIn() == false){
				startActivity(new Intent(activity,UserLoginActivity.class));
			}else if (getResources().getString(R.string.loading).equals(focusCheckBox.getText())){
				
			}else{
				// Reached only when logged in and when the label is not the loading text; that
				// text means a FocusToggleTask is still running, so repeated taps are ignored.
				new FocusToggleTask().execute();
			}
			
			break;
			//点击取消按钮
		case R.id.btn_cancel:
			// Cancel closes the drawer that a meal button opened and unlocks it again.
			drawer.animateClose();
			drawer.unlock();
			break;
		case R.id.radioButton1:
		case R.id.radioButton2:
		case R.id.radioButton3:
		case R.id.radioButton4:
			// Any meal button selects its meal and opens the drawer locked; only btn_cancel
			// unlocks it.
			mealRadioGroup.check(v.getId());
			if(drawer.isOpened() == false){
				drawer.open();
				drawer.lock();
			}
			break;
		case R.id.tv_jilu:
			// The record entry selects breakfast as the default meal.
			mealRadioGroup.check(R.id.radioButton1);
			if(drawer.isOpened() == false){
				drawer.open();
				drawer.lock();
			}
			break;
		case R.id.tvTime://时间选择器
			// Each opening resets the picker to the current date, and the picker shows only once
			// isReady returns true.
			datePopup.setDate(Calendar.getInstance());
			if(datePopup.isReady()){
				datePopup.show();
			}
			break;
			
		case R.id.btn_yes:
			if (dietDetail == null){
				return;
			}else if (app.isLoggedIn() == false){
				startActivity(new Intent(activity,UserLoginActivity.class));
			}else {
				// The date comes from timeView and falls back to today when that text is empty.
				new DietTask(activity,
					DietType.SP, 
					dietDetail.SPBH, 
					app.getCurrentUser().userId, 
					getSelectedMealType(),  
					TextUtils.isEmpty(timeView.getText().toString())? DateUtil.getTodayString():timeView.getText().toString(),
					callback)
				.execute();
			}
			break;
		default:
			break;
		}
	}
	
	private MealType getSelectedMealType(){
		// Breakfast is also the result when no button is checked, because getCheckedRadioButtonId
		// then returns -1, which matches no case.
		MealType mealType = MealType.breakfast;
		switch (mealRadioGroup.getCheckedRadioButtonId()) {
		case R.id.radioButton1:
			mealType = MealType.breakfast;
			break;
		case R.id.radioButton2:
			mealType = MealType.lunch;
			break;
		case R.id.radioButton3:
			mealType = MealType.snacks;
			break;
		case R.id.radioButton4:
			mealType = MealType.supper;
			break;
		}
		return mealType;
	}
	void dismissDialog(Dialog dialog){
		// Skipped while the activity is finishing, so no dismissal reaches a closing window.
		if (!isFinishing()) {
			if(dialog!=null && dialog.isShowing()){
				dialog.dismiss();
			}
		}
	}
	
	/**
	 * One callback instance is shared by every DietTask started from btn_yes.
	 */
	private DietTask.DietCallback callback = new DietRecordCallback(this);
	
	final Dialog showLoadingDialog(String message){
		if (!isFinishing()){
			// The dialog is created once and reused; later calls only replace the message, and an
			// empty message keeps the old one.
			if (loadingDialog == null) {
				loadingDialog = DialogHelper.getInstance.createCancelableHttpingDialog(activity,message,false);
			}else{
				if (!TextUtils.isEmpty(message))
					((TextView)loadingDialog.findViewById(R.id.simple_dialog_context)).setText(message);
			}
		}else{
			// While finishing, the cached dialog is dropped and null is returned, so callers must
			// handle null.
			loadingDialog = null;
		}
		return loadingDialog;
	}
	private void setupHeader() {
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		int mScreenWidth = metrics.widthPixels;
		LinearLayout.LayoutParams headerParams = new LinearLayout.LayoutParams(
				mScreenWidth, (int) (5.0F * (mScreenWidth / 10.0F)));
		scrollView.setHeaderLayoutParams(headerParams);
		scrollView.setParallax(true);
	}
	private void initViews() {
		scrollView = (PullToZoomScrollViewEx) findViewById(R.id.ScrollView);
		zoomImage = (ImageView) findViewById(R.id.iv_zoom);
		listView = (ListView) findViewById(R.id.listView);
		
		nameTv = (TextView) findViewById(R.id.textView1);
		categoryTv = (TextView) findViewById(R.id.textView2);
		focusCheckBox = (CheckBox) findViewById(R.id.textView3);
		efficacyTv = (TextView) findViewById(R.id.textView5);
		mainIngredientTv = (TextView) findViewById(R.id.textView6);
		sideIngredientTv = (TextView) findViewById(R.id.textView7);
		cookingWayTv = (TextView) findViewById(R.id.textView8);
		kitchenwareTv = (TextView) findViewById(R.id.textView9);
		cookingStepsTv = (TextView) findViewById(R.id.textView10);
		tipsTv = (TextView) findViewById(R.id.textView11);	
		drawer = (DietSlidingDrawer) findViewById(R.id.slidingDrawer1);
		drawer.setTouchableIds(new int[]{R.id.tv_jilu,R.id.radioButton1, R.id.radioButton2,R.id.radioButton3, R.id.radioButton4});
		mealRadioGroup = (RadioGroup) findViewById(R.id.handle);
		titleView = (TextView) findViewById(R.id.tvTitle);
		timeView = (TextView)findViewById(R.id.tvTime);
		// The record date defaults to today.
		timeView.setText(DateUtil.getTodayString());
		// The popup must exist before the tvTime click handler uses it.
		initDatePopup();//加载选择器
	}
	
	private class FocusToggleTask extends AsyncTask<Void, Void, ApiResult>{
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// onClick compares against this label to ignore taps while the request runs.
			focusCheckBox.setText(getResources().getString(R.string.loading));
		}
		@Override
		protected ApiResult doInBackground(Void... params) {
			// Sends SFSC as it was before the flip.
			return ApiClient.getInstance()
				.updateFavorite(dietItem.FLDH, dietItem.SWBH, app.getCurrentUser().userId, dietDetail.SFSC);
		}
		@Override
		protected void onPostExecute(ApiResult result) {
			super.onPostExecute(result);
			// The label is first restored from the unchanged SFSC, so failure paths replace the
			// loading text with the previous label.
			if (dietDetail.SFSC) {
				focusCheckBox.setText(getResources().getString(R.string.focused));
			}else{
				focusCheckBox.setText(getResources().getString(R.string.focus));
			}
			
			if (result == null){
				ToastUtil.showNetworkError(activity);
			}else if (result.code != 0) {
				ToastUtil.showMessageOrDefault(activity,result.message);
			}else if (result.code == 0){
				// Only a zero code flips the local flag and the checkbox to match the server.
				dietDetail.SFSC = !dietDetail.SFSC;
				focusCheckBox.setChecked(dietDetail.SFSC);
				if (dietDetail.SFSC) {
					focusCheckBox.setText(getResources().getString(R.string.focused));
				ToastUtil.showToast(activity, "收藏成功");
				ActiveSessionHolder.setCurrentId(null);
				}else{
					focusCheckBox.setText(getResources().getString(R.string.focus));
					ToastUtil.showToast(activity,"取消收藏成功");
					ActiveSessionHolder.setCurrentId(dietDetail.SPBH);
				}
			}
		}
	}
	
	private class DetailLoadTask extends AsyncTask<String, Void, DrugInfoDetailResults>{
		/**
		 * Looked up when the task is constructed, which happens on the UI thread in onCreate.
		 */
		private View loadingView = findViewById(R.id.lv_httping);
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			loadingView.setVisibility(View.VISIBLE);
		}
		@Override
		protected DrugInfoDetailResults doInBackground(String... params) {
			// The request body is a JSON object holding SPBH and HYBH; if building it fails, null
			// is returned and shown as a network error.
			JSONObject json = new JSONObject();
			try {
				json.put("SPBH",params[0]);
				json.put("HYBH",params[1]);
			} catch (JSONException e) {
				e.printStackTrace();
				return null;
			}
			return ApiClient.getInstance().fetchDrugInfoDetail(json.toString());
		}
		@Override
		protected void onPostExecute(DrugInfoDetailResults result) {
			super.onPostExecute(result);
			loadingView.setVisibility(View.GONE);
			if(result == null){
				ToastUtil.showNetworkError(activity);
				return;
			}
			// A non-zero status shows the server message and leaves dietDetail null, so the
			// actions gated on it stay inactive.
			if(result.status.code != 0) {
				ToastUtil.showMessageOrDefault(activity, result.status.message);
				return;
			}
			dietDetail = result.drugInfo;
			nameTv.setText(dietDetail.MC);//菜谱名
			titleView.setText(dietDetail.MC);//标题显示
			categoryTv.setText(dietDetail.LB);//分类
			efficacyTv.setText(dietDetail.GX);//功效
			// Each ingredient row is hidden when its text is empty and otherwise gets its label as
			// a prefix.
			if(TextUtils.isEmpty(dietDetail.YL)){
				mainIngredientTv.setVisibility(View.GONE);
			} else{
				mainIngredientTv.setVisibility(View.VISIBLE);
				mainIngredientTv.setText("主料：" + dietDetail.YL);//主料
			}
			if(TextUtils.isEmpty(dietDetail.FL)){
				sideIngredientTv.setVisibility(View.GONE);
			} else{
				sideIngredientTv.setVisibility(View.VISIBLE);
				sideIngredientTv.setText("配料：" + dietDetail.FL);//配料
			}
			cookingWayTv.setText(dietDetail.CYZF);//烹饪
			kitchenwareTv.setText(dietDetail.KW);//厨具
			cookingStepsTv.setText(dietDetail.YYJX);//步骤
			if(!TextUtils.isEmpty(dietDetail.ZZTS)){
				// The tips label is colored through HTML and placed before the tips text; empty
				// tips hide the row.
				tipsTv.setText(Html.fromHtml("<font color='#349B41'>制作提示： </font>" + dietDetail.ZZTS));
			} else{
				tipsTv.setVisibility(View.GONE);
			}
			
			if(dietDetail.SFSC){
				focusCheckBox.setText(getResources().getString(R.string.focused));
			}else{
				focusCheckBox.setText(getResources().getString(R.string.focus));
			}
			focusCheckBox.setChecked(dietDetail.SFSC);
			imageLoader.display(zoomImage, dietDetail.TX);
			// The adapter also supplies the item click listener for the related list.
			adapter = new DietFilterAdapter(activity, result.favoriteList);
			
			listView.setAdapter(adapter);
			listView.setOnItemClickListener(adapter.getItemClickListener());
		}
	}
}
