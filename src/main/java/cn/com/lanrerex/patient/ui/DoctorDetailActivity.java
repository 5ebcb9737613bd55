/*
 * Shows one doctor's profile, passed in as a serialized extra, with a two-page pager: one page for
 * the doctor's specialty and introduction, one for a paged, pull-up-to-load list of patient
 * evaluations. onCreate fills the header from the extra, then starts a background task for the
 * evaluations and another for the detail text and favorite state; each applies its result on the
 * UI thread in its post-execute method. The collect button's tag is state shared between these
 * tasks: the detail task sets it, and the favorite task sends it and flips it. Results from the
 * login, evaluate and edit screens reload the detail, add or replace an evaluation, and hand the
 * new evaluation count back to the caller.
 */
package cn.com.lanrerex.patient.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.lanrerex.kkzx.UserLoginActivity;
import cn.com.lanrerex.patient.adapter.CommentAdapter;
import cn.com.lanrerex.patient.adapter.ListPagerAdapter;
import cn.com.lanrerex.patient.api.ApiClient;
import cn.com.lanrerex.patient.api.SoapRequestBuilder;
import cn.com.lanrerex.patient.base.ShareActivity2;
import cn.com.lanrerex.patient.common.DebugLog;
import cn.com.lanrerex.patient.common.EducationJobNames;
import cn.com.lanrerex.patient.common.ToastUtil;
import cn.com.lanrerex.patient.entity.ApiResult;
import cn.com.lanrerex.patient.entity.DoctorBasicInfo;
import cn.com.lanrerex.patient.entity.GetDoctorDetailInfoResult;
import cn.com.lanrerex.patient.entity.PatientInfo;
import cn.com.lanrerex.patient.entity.ReadReviewsInfo;
import cn.com.lanrerex.patient.entity.ViewReadReviewsResult;
import cn.com.lanrerex.patient.task.DoctorCallHelper;
import cn.com.lanrerex.patient.util.ActiveSessionHolder;
import cn.com.lanrerex.patient.util.ImageLoader2;
import cn.com.lanrerex.patient.util.ParseUtil;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lanrerex.kkol.R;

import java.util.ArrayList;

public class DoctorDetailActivity extends ShareActivity2 {
	/**
	 * Intent key for the DoctorBasicInfo the caller must supply; without it the activity finishes
	 * at once.
	 */
	public static final String EXTRA_DOCTOR = "Extra_doctor";
	/**
	 * Next page of evaluations to request, starting at 1; it only advances after a full page
	 * arrives, so after a short page it stays the same.
	 */
	private int page = 1;
	private int pageSize = 10;
	/**
	 * Sent as the last argument of the evaluation request.
	 */
	private String filter = "0";

	/**
	 * Values kept in the collect button's tag, which holds the flag to send on the next toggle: a
	 * doctor shown with collectedLabel carries uncollectedFlag, and one shown with collectLabel
	 * carries collectedFlag.
	 */
	private String collectedFlag = "1";
	private String uncollectedFlag = "0";
	private String collectLabel = "收  藏";
	private String collectedLabel = "已收藏";

	private DoctorBasicInfo doctor;
	TextView tabIntro;
	TextView tabEvaluation;
	private ViewPager viewPager;

	private TextView tvSpecialty;
	private TextView tvIntroduction;
	private View collectButton;
	private TextView collectText;
	
	PullToRefreshListView evaluationList;
	CommentAdapter evaluationAdapter;
	/**
	 * Set false once a page shorter than pageSize arrives, and true after a full page.
	 */
	boolean hasMore;

	/**
	 * Request codes that onActivityResult uses to tell the login, new evaluation and edited
	 * evaluation results apart.
	 */
	private final int REQUEST_LOGIN = 1;
	private final int REQUEST_EVALUATE = 2;
	private final int REQUEST_EDIT_EVALUATE = 3;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.layout_doctor_detail);
		doctor = (DoctorBasicInfo) this.getIntent().getSerializableExtra(EXTRA_DOCTOR);
		// Without a doctor extra the activity finishes before building views, because initViews
		// and every task read doctor.
		if (doctor == null) {
			this.finish();
		} else {
			DebugLog.printLong("医生基本信息：" + doctor);
			initViews();
			loadDoctor();
		}
	}

	/**
	 * Fills the header from the passed doctor, builds the two pager pages, wires tab, item and
	 * refresh listeners, and starts the first evaluation load. Errors while filling the header are
	 * caught and logged, so the pager and buttons below are still set up.
	 */
	private void initViews() {
		try {
			this.setHeadTitle(R.string.doctor_detail);

			ImageView img = (ImageView) this.findViewById(R.id.ImageView1);
			// A gender-specific placeholder is set before the photo is requested.
			if ("女".equals(doctor.gender))
				img.setImageResource(R.drawable.photo_nv);
			ImageLoader2.displayImage(img, doctor.photo);

			TextView tv = (TextView) this.findViewById(R.id.TextView1);
			tv.setText(doctor.name);

			EducationJobNames ejNames = new EducationJobNames();
			tv = (TextView) this.findViewById(R.id.TextView2);
			tv.setText(doctor.deptName + "/"
					+ ejNames.getJobTitle(doctor.titleId));

			tv = (TextView) this.findViewById(R.id.TextView3);
			tv.setText(doctor.hospitalName);

			tv = (TextView) this.findViewById(R.id.TextView4);
			tv.setText(ejNames.getEducationLevel(doctor.educationId));

			tv = (TextView) this.findViewById(R.id.TextView5);
			// Years of practice come from the work start year through ParseUtil.calculateAge.
			tv.setText(ParseUtil.calculateAge(doctor.workStartYear) + "年从业经验");

			tv = (TextView) this.findViewById(R.id.TextView6);
			tv.setText(doctor.evalCount + "次");

			tv = (TextView) this.findViewById(R.id.TextView7);
			showPrice(tv, doctor);

		} catch (Exception e) {
			DebugLog.printLong("专家简介页面setupView出错");
			DebugLog.logException(e);
		}

		// The collect button gets no tag here and stays untagged until the detail task succeeds,
		// which onClickBtn checks.
		collectButton = this.findViewById(R.id.button2);
		collectText = (TextView) this.findViewById(R.id.textView1);

		Button btn = (Button) this.findViewById(R.id.btn_right);
		btn.setVisibility(View.VISIBLE);
		btn.setText("");
		btn.setBackgroundResource(R.drawable.selector_btn_share);

		tabIntro = (TextView) findViewById(R.id.TextView8);
		tabEvaluation = (TextView) findViewById(R.id.TextView9);
		viewPager = (ViewPager) findViewById(R.id.ViewPager1);

		LayoutInflater inflater = LayoutInflater.from(this);
		View pageDetail = inflater.inflate(R.layout.viewpager_detail, null);
		View pagePingjia = inflater.inflate(R.layout.viewpager_pingjia, null);

		tvSpecialty = (TextView) pageDetail.findViewById(R.id.TextView1);
		tvIntroduction = (TextView) pageDetail.findViewById(R.id.TextView2);
		evaluationList = (PullToRefreshListView) pagePingjia.findViewById(R.id.listView1);
		// Pulling only from the end, so the list grows page by page instead of being reloaded from
		// the top.
		evaluationList.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
		evaluationList.setScrollingWhileRefreshingEnabled(true);

		ArrayList<View> listViews = new ArrayList<View>();
		listViews.add(pageDetail);
		listViews.add(pagePingjia);
		// Page 0 is the detail page and page 1 the evaluation page, matching the indexes used by
		// onClickTitle and onClickBtn.
		viewPager.setAdapter(new ListPagerAdapter(listViews));
		viewPager.setOnPageChangeListener(new DoctorDetailPageChangeListener(this));
		
		evaluationList.setOnItemClickListener(new DoctorEvaluateItemClickListener(this));
		evaluationList.setOnRefreshListener(new DoctorDetailRefreshListener(this));
		hasMore = true;
		
		loadEvaluations();
	}
	
	private void loadDoctor() {
		new DoctorInfoTask().execute();
	}
	
	/**
	 * Not private, so other classes in the package can start the next page load.
	 */
	final void loadEvaluations(){
		new EvaluationListTask().execute();
	}

	@Override
	public void onClickHeadRight(View v) {
		share("应用分享",
				"http://c.hiphotos.baidu.com/baike/c0%3Dbaike180%2C5%2C5%2C180%2C60%3Bt%3Dgif/sign=89fbb18358afa40f28cbc68fca0d682a/63d0f703918fa0ecf2f162bc249759ee3d6ddb49.jpg",
				doctor.deptName + doctor.name + "医生在这个软件中提供电话咨询，水平高，医德好，随时咨询，还可以看体检报告，你也试一下吧。",
				"http://t.cn/z8Zhq16");
	}

	/**
	 * Highlights the tapped tab title and moves the pager to its page; any other id is ignored.
	 */
	public void onClickTitle(View v) {
		switch (v.getId()) {
		case R.id.TextView8:
			updateTabs(v);
			viewPager.setCurrentItem(0);
			break;
		case R.id.TextView9:
			updateTabs(v);
			viewPager.setCurrentItem(1);
			break;
		}
	}

	public void onClickBtn(View v) {
		// Every button needs a logged-in patient; otherwise the login screen opens, and on its
		// return onActivityResult reloads the doctor detail.
		if (this.app.getPatientInfo() == null) {
			this.startActivityForResult(new Intent(this, UserLoginActivity.class), REQUEST_LOGIN);
		} else {
			switch (v.getId()) {
			case R.id.button1:
				// Switches to the evaluation page first, so a new evaluation is in view when the
				// evaluate screen returns.
				viewPager.setCurrentItem(1);
				Intent ii = new Intent(this, EvaluateActivity.class);
				ii.putExtra("YSBH", doctor.doctorId);
				this.startActivityForResult(ii, REQUEST_EVALUATE);
				break;
			case R.id.button2:
				// Without a tag the collect state is unknown, so the doctor detail is loaded again.
				if (collectButton.getTag() == null) {
					new DoctorInfoTask().execute();
					break;
				}
				// Disabled until FavoriteTask finishes, so a second tap cannot send the same flag
				// twice.
				collectButton.setClickable(false);
				collectText.setText("请稍候...");
				new FavoriteTask().execute();
				break;
			case R.id.button3:
				new DoctorCallHelper(this, app, preferences, doctor.doctorId, doctor.doctorType).callDoctor();
				break;
			}
		}
	}

	/**
	 * Resets both tabs to the plain underline and grey text, then marks v with the highlighted
	 * underline and blue text; v must be a TextView.
	 */
	void updateTabs(View v) {
		tabIntro.setBackgroundResource(R.drawable.z_down_line);
		tabIntro.setTextColor(Color.rgb(76, 76, 76));
		tabEvaluation.setBackgroundResource(R.drawable.z_down_line);
		tabEvaluation.setTextColor(Color.rgb(76, 76, 76));

		v.setBackgroundResource(R.drawable.z_down_line_hot);
		((TextView) v).setTextColor(Color.rgb(49, 177, 227));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A return from login reloads the detail whatever the result code, so the favorite state
		// matches the member now logged in.
		if (REQUEST_LOGIN == requestCode) {
			// 用户登录页面返回，刷新医生信息
			new DoctorInfoTask().execute();
		} else if (REQUEST_EVALUATE == requestCode && resultCode == RESULT_OK) {
			// 评价完成，增加评价数
			ReadReviewsInfo info = (ReadReviewsInfo) data.getSerializableExtra("PJ");
			DebugLog.printLong("评价完成带回的数据:" + info);
			// With no adapter yet, the list may have been hidden after an empty first load, so the
			// adapter is created with this one item and the list shown again.
			if (evaluationAdapter == null) {
				// 没有评价，直接显示第一条
				ArrayList<ReadReviewsInfo> list = new ArrayList<ReadReviewsInfo>();
				list.add(info);
				evaluationAdapter = new CommentAdapter(this, list);
				evaluationList.setAdapter(evaluationAdapter);
				evaluationList.setVisibility(View.VISIBLE);
			} else {
				evaluationAdapter.addItemFirst(info);
				evaluationList.getRefreshableView().setSelection(0);
			}
			// evalCount is a numeric string, so "5" becomes "6"; the new count also goes back to
			// the caller under returnValue.
			doctor.evalCount = (Integer.valueOf(doctor.evalCount) + 1) + "";
			Intent back = new Intent();
			back.putExtra("returnValue", doctor.evalCount);
			setResult(RESULT_OK, back);
			TextView tv = (TextView) this.findViewById(R.id.TextView6);
			tv.setText(doctor.evalCount + "次");
		} else if (REQUEST_EDIT_EVALUATE == requestCode && resultCode == RESULT_OK) {
			//修改评价成功
			ReadReviewsInfo info = (ReadReviewsInfo) data.getSerializableExtra("PJ");
			DebugLog.printLong("修改评价完成带回的数据:" + info);
			evaluationAdapter.updateItem(info);
		}
	}

	/**
	 * Picks the price line. A consultMode equal to either constant shows free consultation.
	 * Otherwise a total fee that parses to 0 shows the per-minute rate from flagStatus, and a
	 * count of "0" shows the fee per consultation. Anything else shows the fee for the included
	 * minutes plus the overtime rate: fee 30, count 10 and flagStatus 2 read as 30 for 10 minutes,
	 * then 2 per minute.
	 */
	private void showPrice(TextView tv, DoctorBasicInfo doctor) {
		if (DoctorBasicInfo.GENDER_MALE.equals(doctor.consultMode)
				|| DoctorBasicInfo.GENDER_UNKNOWN.equals(doctor.consultMode)) {
			tv.setCompoundDrawablesWithIntrinsicBounds(this.getResources()
					.getDrawable(R.drawable.kkol_jiage_free), null, null, null);
			tv.setTextColor(Color.rgb(44, 172, 90));
			tv.setText("免费咨询");
		} else {
			tv.setCompoundDrawablesWithIntrinsicBounds(this.getResources()
					.getDrawable(R.drawable.kkol_jiage_fee), null, null, null);
			tv.setTextColor(Color.rgb(178, 52, 48));
			if (ParseUtil.parseDoubleOrZero(doctor.totalConsultFee) == 0.00) {
				tv.setText(doctor.flagStatus + "康币/分钟");
			} else {
				if ("0".equals(doctor.totalConsultCount)) {
					tv.setText(doctor.totalConsultFee + "康币/次");
				} else {
					tv.setText(doctor.totalConsultFee + "康币"
							+ doctor.totalConsultCount + "分钟(超时"
							+ doctor.flagStatus + "康币/分钟)");
				}
			}
		}
	}
	
	@Override
	protected void onResume() {
		// When guidFetching is set, the current member is cleared and the flag reset before the
		// base resume runs.
		if (SoapRequestBuilder.guidFetching) {
			app.setCurrentMember(null);
			SoapRequestBuilder.guidFetching = false;
		}
		super.onResume();
	}

	/**
	 * Sends the collect button's tag as the toggle flag for the logged-in member; onClickBtn only
	 * starts it once a patient is logged in and the tag is set.
	 */
	private class FavoriteTask extends AsyncTask<String, Void, ApiResult> {
		@Override
		protected ApiResult doInBackground(String... params) {
			return requestFavorite(params);
		}

		@Override
		protected void onPostExecute(ApiResult result) {
			onFavoriteResult(result);
		}

		protected ApiResult requestFavorite(String... params) {
			String flag = collectButton.getTag().toString();
			return ApiClient.getInstance().toggleFavorite(
					app.getPatientInfo().memberId, doctor.doctorId, flag);
		}

		protected void onFavoriteResult(ApiResult res) {
			collectButton.setClickable(true);
			// On a network failure or an error status the tag is left unchanged, and the label is
			// restored from it.
			if (res == null) {
				ToastUtil.showNetworkError(DoctorDetailActivity.this);
				if (uncollectedFlag.equals(collectButton.getTag().toString())) {
					collectText.setText(collectedLabel);
				} else {
					collectText.setText(collectLabel);
				}
			} else {
				if (res.status == 0) {
					// On success the tag flips, so it again holds the flag for the next toggle;
					// the label and the ActiveSessionHolder id follow the new state.
					collectButton
							.setTag(uncollectedFlag.equals(collectButton.getTag().toString()) ? collectedFlag
									: uncollectedFlag);
					if (uncollectedFlag.equals(collectButton.getTag().toString())) {
						collectText.setText(collectedLabel);
						ToastUtil.showLongToast(DoctorDetailActivity.this, "收藏成功");
						ActiveSessionHolder.setCurrentId(null);
					} else {
						// 收藏取消
						ToastUtil.showLongToast(DoctorDetailActivity.this, "取消收藏成功");
						collectText.setText(collectLabel);
						ActiveSessionHolder.setCurrentId(doctor.doctorId);
					}
				} else {
					ToastUtil.showMessageOrDefault(DoctorDetailActivity.this, res.message);
					if (uncollectedFlag.equals(collectButton.getTag().toString())) {
						collectText.setText(collectedLabel);
					} else {
						collectText.setText(collectLabel);
					}
				}
			}
		}
	}

	/**
	 * Fetches the detail text and favorite state, sending an empty member id when nobody is logged
	 * in.
	 */
	private class DoctorInfoTask extends AsyncTask<String, Void, GetDoctorDetailInfoResult> {
		@Override
		protected GetDoctorDetailInfoResult doInBackground(String... params) {
			return requestDoctorInfo(params);
		}

		@Override
		protected void onPostExecute(GetDoctorDetailInfoResult result) {
			showDoctorInfo(result);
		}

		protected GetDoctorDetailInfoResult requestDoctorInfo(String... params) {
			String memberId = app.getPatientInfo() == null ? "" : app.getPatientInfo().memberId;
			return ApiClient.getInstance().getDoctorDetailInfo(doctor.doctorId, memberId);
		}

		protected void showDoctorInfo(GetDoctorDetailInfoResult res) {
			// Re-enables the collect button whatever the outcome.
			collectButton.setClickable(true);
			if (res == null) {
				ToastUtil.showNetworkError(DoctorDetailActivity.this);
				tvSpecialty.setText("擅长信息获取失败");
				tvIntroduction.setText("简介信息获取失败");
			} else {
				if (res.status.status != 0) {
					ToastUtil.showMessageOrDefault(DoctorDetailActivity.this, res.status.message);
					tvSpecialty.setText("擅长信息获取失败");
					tvIntroduction.setText("简介信息获取失败");
				} else {
					// Empty text from the server is replaced by a placeholder message.
					tvSpecialty.setText("".equals(res.doctorTitle) ? "医生还未填写擅长信息" : res.doctorTitle);
					tvIntroduction.setText("".equals(res.intro) ? "医生还未填写简介信息" : res.intro);

					// When sfgz is "Y", the collected label is shown and the tag holds
					// uncollectedFlag for the next toggle.
					if ("Y".equals(res.sfgz)) {
						collectText.setText(collectedLabel);
						collectButton.setTag(uncollectedFlag);
					} else {
						collectText.setText(collectLabel);
						collectButton.setTag(collectedFlag);
					}
				}
			}
		}
	}

	/**
	 * Requests page number page with pageSize evaluations and appends them to the list.
	 */
	private class EvaluationListTask extends AsyncTask<String, Void, ViewReadReviewsResult> {
		@Override
		protected ViewReadReviewsResult doInBackground(String... params) {
			return requestEvaluations(params);
		}

		@Override
		protected void onPostExecute(ViewReadReviewsResult result) {
			showEvaluations(result);
		}

		protected ViewReadReviewsResult requestEvaluations(String... params) {
			String memberId = app.getPatientInfo() == null ? "" : app.getPatientInfo().memberId;
			return ApiClient.getInstance().getViewReadReviews(doctor.doctorId, memberId, "N", page + "", pageSize + "", filter);
		}

		protected void showEvaluations(ViewReadReviewsResult res) {
			// Ends the pull-to-refresh spinner before any result handling.
			evaluationList.onRefreshComplete();
			if (res == null) {
				ToastUtil.showNetworkError(DoctorDetailActivity.this);
			} else {
				if (res.status.status != 0) {
					ToastUtil.showMessageOrDefault(DoctorDetailActivity.this, res.status.message);
				} else {
					// With pageSize 10, a page of 10 sets hasMore and moves page from 1 to 2; a
					// page of 4 clears hasMore and leaves page as it is.
					if (res.list.size() < pageSize) {
						hasMore = false;
						// 结尾提醒，只有存在评价的时候才提醒
						if (res.list.size() == 0 && evaluationAdapter != null && evaluationAdapter.getCount() >= pageSize) {
							ToastUtil.showToast(activity, getString(R.string.pull_to_refresh_no_more_toast));
						}
					} else {
						hasMore = true;
						page++;
					}
					// The adapter is created on the first non-empty page; an empty first page
					// hides the list until a new evaluation shows it again.
					if (evaluationAdapter == null) {
						if (res.list == null || res.list.size() == 0) {
							evaluationList.setVisibility(View.GONE);
						} else {
							evaluationAdapter = new CommentAdapter(DoctorDetailActivity.this, res.list);
							evaluationList.setAdapter(evaluationAdapter);
						}
					} else {
						evaluationAdapter.addItems(res.list);
					}
				}
			}
		}
	}
}
