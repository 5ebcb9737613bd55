/*
 * Shows the detail of one food material passed in the launching intent. Its sections are filled
 * first from a cached response and then from a fresh network request, and a successful reply
 * replaces the cache entry. The loaded record is kept in material. The share button, the favourite
 * checkbox and the drawer's confirm button each check it first and do nothing until a response
 * with status code 0 arrives. Favouriting runs in FavoriteTask, which flips the record's SFSC flag
 * only after the server reports success, while recording a meal opens a locked sliding drawer
 * where a meal and date are chosen before DietTask starts with saveListener.
 */
package cn.com.lanrerex.kkzx;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import cn.com.lanrerex.kkzx.base.util.AdCache;
import cn.com.lanrerex.patient.api.ApiClient;
import cn.com.lanrerex.patient.base.ShareActivity2;
import cn.com.lanrerex.patient.common.ToastUtil;
import cn.com.lanrerex.patient.dialog.DatePickerPopup;
import cn.com.lanrerex.patient.dialog.DialogHelper;
import cn.com.lanrerex.patient.entity.ApiResult;
import cn.com.lanrerex.patient.entity.PrescriptionFavoriteResults;
import cn.com.lanrerex.patient.enumclass.DietType;
import cn.com.lanrerex.patient.enumclass.MealType;
import cn.com.lanrerex.patient.enumclass.YYCFShareType;
import cn.com.lanrerex.patient.reflect.YYCF_SCXX;
import cn.com.lanrerex.patient.reflect.YYCF_SWJJ;
import cn.com.lanrerex.patient.task.DietTask;
import cn.com.lanrerex.patient.task.ShareTask;
import cn.com.lanrerex.patient.util.ActiveSessionHolder;
import cn.com.lanrerex.patient.util.BitmapUtils3;
import cn.com.lanrerex.patient.util.DateUtil;
import cn.com.lanrerex.patient.util.ImageLoader;
import cn.com.lanrerex.patient.util.ScreenUtil;
import cn.com.lanrerex.patient.util.SearchJsonBuilder;
import cn.com.lanrerex.patient.util.TextViewUtil;
import cn.com.lanrerex.patient.widget.DietSlidingDrawer;

import com.ecloud.pulltozoomview.PullToZoomScrollViewEx;
import com.lanrerex.kkol.R;

import java.util.Calendar;

/**
 * Detail page of a food material: shows its description and lets the user
 * favourite it, share it or add it to a meal record.
 */
public class DietFoodMaterialDetailsActivity extends ShareActivity2 implements View.OnClickListener {

	/**
	 * Set to the activity itself in onCreate and used for intents, toasts, the date popup and the
	 * tasks.
	 */
	Context context;

	/**
	 * Response cache keyed by the search JSON built from intro and the user id; read in onCreate
	 * and written by LoadDetailTask only on success.
	 */
	private AdCache cache;

	/**
	 * One loading dialog reused across calls to showLoading; cleared there once the activity is
	 * finishing.
	 */
	Dialog loadingDialog = null;

	private PullToZoomScrollViewEx scrollView;

	private CheckBox focusBox;

	private TextView nameText, nickNameText;

	private ImageView foodImage, indicator;

	private Bitmap indicatorBitmap;

	/**
	 * One arrow per collapsible section; each arrow's selected state is kept equal to whether its
	 * section is visible.
	 */
	private ImageView syyjjArrow, scjsArrow, yyfxArrow, slzyArrow, syzdArrow, scwhArrow, swxkArrow, wxtsArrow;

	private LinearLayout contentLayout;

	private TextView startDateText, endDateText, scjsText, yyfxText, slzyText, syzdText, scwhText, swxkText, wxtsText;

	/**
	 * Null until showDetail gets a response with status code 0 and a non-null favorite; the share,
	 * favourite and confirm handlers test it before acting.
	 */
	private YYCF_SCXX material;

	/**
	 * Item read from the intent under YYCF_SWJJ's simple class name; it seeds the cache key and
	 * the request, and FavoriteTask reads its FLDH.
	 */
	private YYCF_SWJJ intro;

	private ImageLoader imageLoader;

	DietSlidingDrawer drawer;

	private TextView titleText;

	private RadioGroup mealGroup;

	TextView timeText;

	private DatePickerPopup datePicker;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_diet_food_material_details);

		context = this;

		cache = AdCache.getInstance(context);

		imageLoader = ImageLoader.getInstance(context);

		intro = (YYCF_SWJJ) getIntent().getSerializableExtra(YYCF_SWJJ.class.getSimpleName());

		initScrollView();

		initTitleBar();

		initViews();

		// Stays empty when no user is logged in, so the cache key and request are built without a
		// user id.
		String user_id = "";
		if (app.getUserInfo() != null) {
			user_id = app.getUserInfo().userId;
		}

		// A cached response is shown at once so the page fills before the network reply; a cache
		// miss still calls showDetail with null, which collapses the first section because its
		// dates are empty.
		if (intro != null) {
			String cacheKey = SearchJsonBuilder.buildSwjjJson(intro, user_id);
			if (!TextUtils.isEmpty(cacheKey)) {
				PrescriptionFavoriteResults result = (PrescriptionFavoriteResults) cache.get(cacheKey);
				showDetail(result);
			}
		}

		// Runs even after a cache hit, and its result overwrites what the cached copy displayed.
		new LoadDetailTask(intro, user_id).execute();
	}

	private void initScrollView() {
		scrollView = (PullToZoomScrollViewEx) findViewById(R.id.ScrollView);

		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);

		int width = metrics.widthPixels;
		// Header height is two fifths of the screen width, e.g. 1080 px wide gives 1080 / 5 * 2 =
		// 432 px.
		int height = (int) (width / 5.0f * 2.0f);

		LinearLayout.LayoutParams headerParams = new LinearLayout.LayoutParams(width, height);

		scrollView.setHeaderLayoutParams(headerParams);

		scrollView.setParallax(true);
	}

	private void initTitleBar() {
		setHeadTitle(getString(R.string.diet_food_material));

		Button shareBtn = (Button) findViewById(R.id.btn_right);
		shareBtn.setVisibility(View.VISIBLE);
		// Text is cleared so only the share drawable shows on the button.
		shareBtn.setText("");
		shareBtn.setBackgroundResource(R.drawable.selector_btn_share);

		setRightButtonMargins(0, 0, ScreenUtil.dip2px(context, 10.0f), 0);
	}

	@Override
	public void onClickHeadRight(View v) {
		// Sharing needs the loaded material's SCBH, so before loading the button does nothing;
		// logged-out users are sent to login instead.
		if (material != null) {
			if (!app.isLoggedIn()) {
				startActivity(new Intent(context, UserLoginActivity.class));
			} else {
				new ShareTask(context, YYCFShareType.SCShare, new FoodMaterialDetailCallback(this)).execute(
						DateUtil.getTodayString(), material.SCBH, app.getUserInfo().userId);
			}
		}
	}

	private void initViews() {
		focusBox = (CheckBox) findViewById(R.id.textView3);
		focusBox.setOnClickListener(this);

		nameText = (TextView) findViewById(R.id.tv_food_material_name);
		nickNameText = (TextView) findViewById(R.id.tv_nickName);
		foodImage = (ImageView) findViewById(R.id.img_food_material);

		indicator = (ImageView) findViewById(R.id.img_indicator);
		indicatorBitmap = BitmapUtils3.createArrowBitmap(context, 0X48, 7, 8, 6, 4);
		indicator.setImageBitmap(indicatorBitmap);
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) indicator.getLayoutParams();
		params.setMargins(ScreenUtil.dip2px(context, 36.0f), 0, 0, 0);
		// The view height is set to the bitmap's own height so the arrow is not scaled; the left
		// margin is converted from dp first.
		params.height = indicatorBitmap.getHeight();

		syyjjArrow = (ImageView) findViewById(R.id.img_right_syyjj);
		// The first section starts expanded; showDetail may collapse it once data arrives.
		syyjjArrow.setSelected(true);
		contentLayout = (LinearLayout) findViewById(R.id.layout_content_syyjj);
		startDateText = (TextView) findViewById(R.id.tv_content_syrq);
		endDateText = (TextView) findViewById(R.id.tv_content_jjrq);

		scjsText = (TextView) findViewById(R.id.tv_content_scjs);
		yyfxText = (TextView) findViewById(R.id.tv_content_yyfx);
		slzyText = (TextView) findViewById(R.id.tv_content_slzy);
		syzdText = (TextView) findViewById(R.id.tv_content_syzd);
		scwhText = (TextView) findViewById(R.id.tv_content_scwh);
		swxkText = (TextView) findViewById(R.id.tv_content_swxk);
		wxtsText = (TextView) findViewById(R.id.tv_content_wxts);

		scjsArrow = (ImageView) findViewById(R.id.img_right_scjs);
		yyfxArrow = (ImageView) findViewById(R.id.img_right_yyfx);
		slzyArrow = (ImageView) findViewById(R.id.img_right_slzy);
		syzdArrow = (ImageView) findViewById(R.id.img_right_syzd);
		scwhArrow = (ImageView) findViewById(R.id.img_right_scwh);
		swxkArrow = (ImageView) findViewById(R.id.img_right_swxk);
		wxtsArrow = (ImageView) findViewById(R.id.img_right_wxts);

		drawer = (DietSlidingDrawer) findViewById(R.id.slidingDrawer1);
		drawer.setTouchableIds(new int[] { R.id.tv_jilu, R.id.radioButton1, R.id.radioButton2, R.id.radioButton3,
				R.id.radioButton4 });
		drawer.setOnDrawerOpenListener(new DrawerOpenLockListener(this));

		mealGroup = (RadioGroup) findViewById(R.id.handle);
		titleText = (TextView) findViewById(R.id.tvTitle);
		timeText = (TextView) findViewById(R.id.tvTime);
		// Defaults to today; the confirm button also falls back to today if this text is empty.
		timeText.setText(DateUtil.getTodayString());

		initDatePicker();
	}

	private void initDatePicker() {
		// Guard keeps a single popup even if this is called again.
		if (datePicker == null) {
			datePicker = new DatePickerPopup(context, findViewById(R.id.root), new DietFoodMaterialCallback(this));
		}
	}

	/**
	 * Each case flips one section between visible and gone and sets its arrow's selected state to
	 * match, so the two never disagree; unlisted ids are ignored.
	 */
	public void onItemClick(View v) {
		switch (v.getId()) {
		case R.id.layout_syyjj:
			if (contentLayout.getVisibility() == View.VISIBLE) {
				contentLayout.setVisibility(View.GONE);
				syyjjArrow.setSelected(false);
			} else {
				contentLayout.setVisibility(View.VISIBLE);
				syyjjArrow.setSelected(true);
			}
			break;
		case R.id.layout_title_scjs:
			if (scjsText.getVisibility() == View.VISIBLE) {
				scjsText.setVisibility(View.GONE);
				scjsArrow.setSelected(false);
			} else {
				scjsText.setVisibility(View.VISIBLE);
				scjsArrow.setSelected(true);
			}
			break;
		case R.id.layout_title_yyfx:
			if (yyfxText.getVisibility() == View.VISIBLE) {
				yyfxText.setVisibility(View.GONE);
				yyfxArrow.setSelected(false);
			} else {
				yyfxText.setVisibility(View.VISIBLE);
				yyfxArrow.setSelected(true);
			}
			break;
		case R.id.layout_title_slzy:
			if (slzyText.getVisibility() == View.VISIBLE) {
				slzyText.setVisibility(View.GONE);
				slzyArrow.setSelected(false);
			} else {
				slzyText.setVisibility(View.VISIBLE);
				slzyArrow.setSelected(true);
			}
			break;
		case R.id.layout_title_syzd:
			if (syzdText.getVisibility() == View.VISIBLE) {
				syzdText.setVisibility(View.GONE);
				syzdArrow.setSelected(false);
			} else {
				syzdText.setVisibility(View.VISIBLE);
				syzdArrow.setSelected(true);
			}
			break;
		case R.id.layout_title_scwh:
			if (scwhText.getVisibility() == View.VISIBLE) {
				scwhText.setVisibility(View.GONE);
				scwhArrow.setSelected(false);
			} else {
				scwhText.setVisibility(View.VISIBLE);
				scwhArrow.setSelected(true);
			}
			break;
		case R.id.layout_title_swxk:
			if (swxkText.getVisibility() == View.VISIBLE) {
				swxkText.setVisibility(View.GONE);
				swxkArrow.setSelected(false);
			} else {
				swxkText.setVisibility(View.VISIBLE);
				swxkArrow.setSelected(true);
			}
			break;
		case R.id.layout_title_wxts:
			if (wxtsText.getVisibility() == View.VISIBLE) {
				wxtsText.setVisibility(View.GONE);
				wxtsArrow.setSelected(false);
			} else {
				wxtsText.setVisibility(View.VISIBLE);
				wxtsArrow.setSelected(true);
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.textView3:
			focusBox.toggle();
			if (material != null) {
				if (!app.isLoggedIn()) {
					startActivity(new Intent(this, UserLoginActivity.class));
				} else {
					// The label reads the loading string only while a FavoriteTask is in flight
					// (set in its onPreExecute), so this check blocks a second request until the
					// first finishes.
					if (!getResources().getString(R.string.loading).equals(focusBox.getText())) {
						new FavoriteTask().execute();
					}
				}
			}
			break;
		case R.id.btn_cancel:
			// Closing and then unlocking undoes the open-and-lock done when a meal button or the
			// record label is pressed.
			drawer.animateClose();
			drawer.unlock();
			break;
		case R.id.radioButton1:
		case R.id.radioButton2:
		case R.id.radioButton3:
		case R.id.radioButton4:
			// Checking the pressed button sets the meal getSelectedMeal returns on confirm; the
			// drawer is opened and locked only if it is not already open.
			mealGroup.check(v.getId());
			if (!drawer.isOpened()) {
				drawer.open();
				drawer.lock();
			}
			break;
		case R.id.tv_jilu:
			// The record label always starts from the first meal button.
			mealGroup.check(R.id.radioButton1);
			if (!drawer.isOpened()) {
				drawer.open();
				drawer.lock();
			}
			break;
		case R.id.tvTime:
			// The popup is reset to the current date each time it opens, not to the date picked
			// last time.
			datePicker.setDate(Calendar.getInstance());
			if (datePicker.isReady()) {
				datePicker.show();
			}
			break;
		case R.id.btn_yes:
			if (material != null) {
				if (!app.isLoggedIn()) {
					startActivity(new Intent(context, UserLoginActivity.class));
				} else {
					// The date sent is the shown date, or today when that text is empty; the
					// outcome goes to saveListener.
					new DietTask(context, DietType.SC, material.SCBH, app.getUserInfo().userId, getSelectedMeal(),
							TextUtils.isEmpty(timeText.getText().toString()) ? DateUtil.getTodayString() : timeText
									.getText().toString(), saveListener).execute();
				}
			}
			break;
		default:
			break;
		}
	}

	private MealType getSelectedMeal() {
		// Breakfast is also returned when no button is checked or the checked id matches none of
		// the four.
		MealType type = MealType.breakfast;
		switch (mealGroup.getCheckedRadioButtonId()) {
		case R.id.radioButton1:
			type = MealType.breakfast;
			break;
		case R.id.radioButton2:
			type = MealType.lunch;
			break;
		case R.id.radioButton3:
			type = MealType.snacks;
			break;
		case R.id.radioButton4:
			type = MealType.supper;
			break;
		default:
			break;
		}
		return type;
	}

	/**
	 * Created when the activity is constructed, with this activity passed in.
	 */
	private DietTask.DietCallback saveListener = new FoodMaterialRecordCallback(this);

	private void showDetail(PrescriptionFavoriteResults results) {
		if (results != null) {
			// Only status code 0 with a non-null favorite replaces material and the views; any
			// other result leaves earlier content, such as the cached copy, in place.
			if (results.status != null && results.status.code == 0) {
				if (results.favorite != null) {
					material = results.favorite;

					if (material.SFSC) {
						focusBox.setText(getResources().getString(R.string.focused));
					} else {
						focusBox.setText(getResources().getString(R.string.focus));
					}
					// Both the label and the checked state follow SFSC.
					focusBox.setChecked(material.SFSC);

					titleText.setText(material.MC);
					TextViewUtil.setHtmlText(nameText, results.favorite.MC);
					TextViewUtil.setHtmlText(nickNameText, results.favorite.BM);
					imageLoader.display(foodImage, results.favorite.TP, R.drawable.icon_img_loading_square);

					TextViewUtil.setHtmlText(startDateText, results.favorite.SYRQ2);
					TextViewUtil.setHtmlText(endDateText, results.favorite.JJRQ);

					TextViewUtil.setHtmlText(scjsText, results.favorite.YLJS);
					TextViewUtil.setHtmlText(yyfxText, results.favorite.YYFX);
					TextViewUtil.setHtmlText(slzyText, results.favorite.SLZY);
					TextViewUtil.setHtmlText(syzdText, results.favorite.SYZD);
					TextViewUtil.setHtmlText(scwhText, results.favorite.SCWH);
					TextViewUtil.setHtmlText(swxkText, results.favorite.SWXK);
					TextViewUtil.setHtmlText(wxtsText, results.favorite.WXTS);
				}
			}
		}

		// Runs for every result, including null: the first section collapses when both date texts
		// are empty and expands otherwise.
		if (TextUtils.isEmpty(startDateText.getText().toString())
				&& TextUtils.isEmpty(endDateText.getText().toString())) {
			contentLayout.setVisibility(View.GONE);
			syyjjArrow.setSelected(false);
		} else {
			contentLayout.setVisibility(View.VISIBLE);
			syyjjArrow.setSelected(true);
		}
	}

	void dismissDialog(Dialog dialog) {
		// Does nothing when the activity is finishing or the dialog is null or already hidden.
		if (!isFinishing() && dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}

	@SuppressWarnings("deprecation")
	final Dialog showLoading(String tip) {
		// While finishing, the field is cleared and null returned, so no dialog is attached to a
		// closing window.
		if (!isFinishing()) {
			if (loadingDialog == null) {
				loadingDialog = DialogHelper.getInstance.createCancelableHttpingDialog(this, tip, false);
			} else if (!TextUtils.isEmpty(tip)) { // Update tips if necessary
				((TextView) loadingDialog.findViewById(R.id.simple_dialog_context)).setText(tip);
			}
		} else {
			loadingDialog = null;
		}
		return loadingDialog;
	}

	/**
	 * Loads the detail off the main thread, using the same key format as onCreate's cache lookup.
	 */
	private class LoadDetailTask extends AsyncTask<Void, Void, PrescriptionFavoriteResults> {

		private String cacheKey;

		private YYCF_SWJJ intro;

		public LoadDetailTask(YYCF_SWJJ intro, String userId) {
			this.intro = intro;
			// With an empty key no loading dialog is requested, doInBackground skips the request
			// and the result is null.
			cacheKey = SearchJsonBuilder.buildSwjjJson(this.intro, userId);
			if (!TextUtils.isEmpty(cacheKey)) {
				loadingDialog = showLoading(null);
			}
		}

		@Override
		protected PrescriptionFavoriteResults doInBackground(Void... voids) {
			PrescriptionFavoriteResults results = null;
			if (!TextUtils.isEmpty(cacheKey)) {
				results = ApiClient.getInstance().getFoodMaterialDetail(cacheKey);
			}
			return results;
		}

		@Override
		protected void onPostExecute(PrescriptionFavoriteResults result) {
			dismissDialog(loadingDialog);
			// Only successful responses are cached, so a failed reply never replaces a good entry;
			// showDetail still runs either way.
			if (result != null && result.status != null && result.status.code == 0) {
				cache.put(cacheKey, result);
			}
			showDetail(result);
		}
	}

	private class FavoriteTask extends AsyncTask<Void, Void, ApiResult> {

		@Override
		protected ApiResult doInBackground(Void... voids) {
			// Passes the current SFSC value with the ids; onClick has already checked that
			// material is loaded and the user is logged in.
			return ApiClient.getInstance().toggleFoodMaterialFavorite(intro.FLDH, material.SCBH,
					app.getUserInfo().userId, material.SFSC);
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// This label is what onClick compares against to ignore repeat taps.
			focusBox.setText(getResources().getString(R.string.loading));
		}

		@Override
		protected void onPostExecute(ApiResult result) {
			super.onPostExecute(result);
			// The label is first restored from the unchanged SFSC, so a null or failed response
			// leaves it matching the stored state.
			focusBox.setText(getResources().getString(material.SFSC ? R.string.focused : R.string.focus));
			// A null result means no response came back; a nonzero code shows the server's message
			// or a default one.
			if (result == null) {
				ToastUtil.showNetworkError(context);
			} else {
				if (result.code != 0) {
					ToastUtil.showMessageOrDefault(context, result.message);
				} else if (result.code == 0) {
					// The flag is flipped only on code 0, and the checkbox and label then follow
					// the new value.
					material.SFSC = !material.SFSC;
					focusBox.setChecked(material.SFSC);
					if (material.SFSC) {
						focusBox.setText(getResources().getString(R.string.focused));
						ToastUtil.showToast(context, "\u6536\u85cf\u6210\u529f");
						ActiveSessionHolder.setCurrentId(null);
					} else {
						focusBox.setText(getResources().getString(R.string.focus));
						ToastUtil.showToast(context, "\u53d6\u6d88\u6536\u85cf\u6210\u529f");
						ActiveSessionHolder.setCurrentId(material.SCBH);
					}
				}
			}
		}
	}

}
