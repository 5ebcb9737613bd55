/*
 * Shows the detail of one electronic case record whose header (DABLInfo) arrives in the launching
 * intent. queryViews fills the header rows and, when all four ids are present, starts
 * CaseDetailTask. For the kkol flavor or a second account, the task prefers items cached in
 * RecordRepository under JZBH and otherwise fetches them through ApiClient, caching a non-empty
 * answer. For the zsglrj flavor it builds the items from fields of caseInfo itself. onPostExecute
 * stores the result in caseHistory and addItemViews inflates one label/value row per usable item.
 */
package cn.com.lanrerex.kkzx;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.lanrerex.kkzx.zsglrj.AppFlavor;
import cn.com.lanrerex.patient.api.ApiClient;
import cn.com.lanrerex.patient.base.BaseActivity;
import cn.com.lanrerex.patient.common.DebugLog;
import cn.com.lanrerex.patient.common.ToastUtil;
import cn.com.lanrerex.patient.db.RecordRepository;
import cn.com.lanrerex.patient.entity.ApiResult;
import cn.com.lanrerex.patient.entity.MedicalRecordItemResults;
import cn.com.lanrerex.patient.reflect.DABLInfo;
import cn.com.lanrerex.patient.reflect.DABLItemInfo;
import cn.com.lanrerex.patient.util.DateUtils;
import cn.com.lanrerex.patient.util.HtmlTextUtils;
import cn.com.lanrerex.patient.util.RoleAccountChecker;
import cn.com.lanrerex.patient.widget.DashedLineView;

import com.lanrerex.kkol.R;

import java.util.ArrayList;
import java.util.List;

public class ElectronicCaseHistoryInfoActivity extends BaseActivity implements
		View.OnClickListener {

	/**
	 * Record header read from the intent under DABLInfo's simple class name. When it is null,
	 * every row shows only its label and no detail query runs.
	 */
	private DABLInfo caseInfo;
	/**
	 * Last successful detail result, which is what addItemViews renders.
	 */
	private MedicalRecordItemResults caseHistory;
	/**
	 * Pattern used to format BLRQ for the date row.
	 */
	public static String dateFormat = "yyyy-MM-dd HH:mm:ss";
	private Context context;

	/**
	 * <p>
	 * 姓名
	 * </p>
	 */
	private TextView nameView;
	/**
	 * <p>
	 * 科室
	 * </p>
	 */
	private TextView departmentView;
	/**
	 * <p>
	 * 年龄
	 * </p>
	 */
	private TextView ageView;
	/**
	 * <p>
	 * 性别
	 * </p>
	 */
	private TextView genderView;
	/**
	 * <p>
	 * 性别图标
	 * </p>
	 */
	private ImageView genderIcon;
	/**
	 * <p>
	 * 医生
	 * </p>
	 */
	private TextView doctorView;
	/**
	 * <p>
	 * 日期
	 * </p>
	 */
	private TextView dateView;
	/**
	 * <p>
	 * 电子病例项目详细内容
	 * </p>
	 */
	private LinearLayout itemContainer;

	private static final String TAG = ElectronicCaseHistoryInfoActivity.class
			.getSimpleName();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_electronic_casehistory_info);
		context = this;

		caseInfo = (DABLInfo) this.getIntent().getSerializableExtra(
				DABLInfo.class.getSimpleName());
		setUpViews();
		// queryViews both binds the views and starts the detail task, so it must run after
		// setContentView and after caseInfo is read.
		queryViews();
	}

	/**
	 * <p>
	 * 初始化布局控件
	 * </p>
	 */
	private void setUpViews() {
		// header
		setHeadTitle(R.string.str_electronic_casehistory_title_txt);
		setRightButtonVisibility(View.GONE);
	}

	/**
	 * <p>
	 * 查询布局控件
	 * </p>
	 */
	private void queryViews() {
		nameView = (TextView) findViewById(R.id.electronic_casehistory_info_name_tv);
		departmentView = (TextView) findViewById(R.id.electronic_casehistory_info_department_tv);
		ageView = (TextView) findViewById(R.id.electronic_casehistory_info_age_tv);
		genderIcon = (ImageView) findViewById(R.id.electronic_casehistory_info_gentle_imgv);
		genderView = (TextView) findViewById(R.id.electronic_casehistory_info_gentle_tv);
		itemContainer = (LinearLayout) findViewById(R.id.electronic_casehistory_info_layout);
		doctorView = (TextView) findViewById(R.id.electronic_casehistory_info_doctor_tv);
		dateView = (TextView) findViewById(R.id.electronic_casehistory_info_date_tv);
		if (caseInfo != null) {
			// Each row is its label resource followed by the field value, with null or empty
			// values shown as nothing. Age falls back to "0".
			nameView.setText(TextUtils.isEmpty(caseInfo.getXM()) ? "" : caseInfo.getXM());
			departmentView
					.setText(new StringBuilder(
							context.getString(R.string.str_electronic_casehistory_info_department_txt))
							.append(TextUtils.isEmpty(caseInfo.getKSMC()) ? "" : caseInfo.getKSMC())
							.toString());
			ageView.setText(TextUtils.isEmpty(caseInfo.getNL()) ? "0" : caseInfo.getNL());
			// A value equal to the woman string resource picks the female picture and any other
			// non-empty value picks the male one. An empty value leaves the icon untouched and
			// shows only the label.
			if (!TextUtils.isEmpty(caseInfo.getXB())) {
				if (caseInfo.getXB().equals(
						context.getString(R.string.choose_sex_woman))) {
					genderIcon
							.setBackgroundResource(R.drawable.imgv_electronic_casehistory_info_female);
				} else {
					genderIcon
							.setImageResource(R.drawable.imgv_electronic_casehistory_info_male);
				}
				genderView
						.setText(new StringBuilder(
								context.getString(R.string.str_electronic_casehistory_info_gentle_txt))
								.append(caseInfo.getXB()).toString());
			} else {
				genderView
						.setText(context
								.getString(R.string.str_electronic_casehistory_info_gentle_txt));
			}

			doctorView
					.setText(new StringBuilder(
							context.getString(R.string.str_electronic_casehistory_info_doctor_txt))
							.append(TextUtils.isEmpty(caseInfo.getYS()) ? "" : caseInfo.getYS()).toString());
			// An empty formatted date leaves just the label.
			dateView.setText(new StringBuilder(
					context.getString(R.string.str_electronic_casehistory_info_date_txt))
					.append(TextUtils.isEmpty(DateUtils.formatDate(
							caseInfo.getBLRQ(), dateFormat)) ? "" : DateUtils
							.formatDate(caseInfo.getBLRQ(), dateFormat))
					.toString());
		} else {
			// With no record, the male picture is used as the default icon.
			nameView.setText("");
			departmentView
					.setText(context
							.getString(R.string.str_electronic_casehistory_info_department_txt));
			ageView.setText("0");
			genderIcon
					.setBackgroundResource(R.drawable.imgv_electronic_casehistory_info_male);
			genderView
					.setText(context
							.getString(R.string.str_electronic_casehistory_info_gentle_txt));
			doctorView
					.setText(context
							.getString(R.string.str_electronic_casehistory_info_doctor_txt));
			dateView.setText(context
					.getString(R.string.str_electronic_casehistory_info_date_txt));
		}

		// The task starts only when all four ids are non-null, so the isEmpty checks in the call
		// pass empty strings through unchanged. Arguments go in the order YYBH, HYBH, JZBH, CXMM,
		// which doInBackground reads as parmas[0] to parmas[3].
		if (caseInfo != null && caseInfo.getYYBH() != null && caseInfo.getHYBH() != null
				&& caseInfo.getJZBH() != null && caseInfo.getCXMM() != null) {
			// Logs the ids but masks the query password.
			DebugLog.printLong("医院编号: " + caseInfo.getYYBH() + "会员编号: "
					+ (TextUtils.isEmpty(caseInfo.getHYBH()) ? "" : caseInfo.getHYBH()) + "就诊编号: "
					+ (TextUtils.isEmpty(caseInfo.getJZBH()) ? "" : caseInfo.getJZBH()) + "查询密码: ******");
			new CaseDetailTask().execute(caseInfo.getYYBH(), TextUtils.isEmpty(caseInfo.getHYBH()) ? "" : caseInfo.getHYBH(), TextUtils.isEmpty(caseInfo.getJZBH()) ? "" : caseInfo.getJZBH(), TextUtils.isEmpty(caseInfo.getCXMM()) ? "" : caseInfo.getCXMM());
		}
	}

	private class CaseDetailTask extends
			AsyncTask<String, Void, MedicalRecordItemResults> {
		/**
		 * This initializer runs when queryViews constructs the task, after setContentView, so the
		 * progress view can be found.
		 */
		private View progressView = findViewById(R.id.lv_httping);

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progressView.setVisibility(View.VISIBLE);
		}

		@Override
		protected MedicalRecordItemResults doInBackground(String... parmas) {
			MedicalRecordItemResults results = null;
			// The cache-or-network path runs for the kkol flavor or when RoleAccountChecker treats
			// YYBH and MZBH as a second account. Otherwise the zsglrj flavor builds items locally.
			// Any other flavor returns null, which onPostExecute reports as a network error.
			if (AppFlavor.isKkol()
					|| RoleAccountChecker.isSecondAccount(caseInfo.getYYBH(),
							caseInfo.getMZBH())) {

				try {
					// Cached items are keyed by JZBH (parmas[2]). A non-empty cache is returned
					// with a success status and an empty file list, without contacting the server.
					List<DABLItemInfo> dablInfoItems = RecordRepository
							.queryDablItemInfos(parmas[2]);
					if(dablInfoItems != null && dablInfoItems.size() > 0){ // 本地有获取过数据
						results = new MedicalRecordItemResults();
						results.itemList = dablInfoItems;
						results.fileList = new ArrayList<>();
						results.status = new ApiResult(0,"","");
					} else {
						// Only a non-empty server list is stored, so an empty answer is requested
						// again next time. An exception thrown before results is assigned leaves
						// it null.
						results = ApiClient.getInstance().getCaseHistoryItems(parmas[0], parmas[1],
								parmas[2], parmas[3]);			
						if (results.itemList != null && results.itemList.size() > 0) 
							RecordRepository.updateDablItemInfos(parmas[2], results.itemList);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else if(AppFlavor.isZsglrj()) {
				// Each non-empty field of caseInfo becomes one name/value item, in a fixed order.
				// For example, a record with only ZS and CBZD set yields two items: 主诉, then 初步诊断.
				results = new MedicalRecordItemResults();
				results.itemList = new ArrayList<DABLItemInfo>();
				results.fileList = new ArrayList<>();
				results.status = new ApiResult(0,"","");
				if(!TextUtils.isEmpty(caseInfo.getZS())) { // 主诉
					DABLItemInfo item = new DABLItemInfo();
					item.setMXMC("主诉");
					item.setMXJG(caseInfo.getZS());
					results.itemList.add(item);
				}
				if(!TextUtils.isEmpty(caseInfo.getXBS())) { // 现病史
					DABLItemInfo item = new DABLItemInfo();
					item.setMXMC("现病史");
					item.setMXJG(caseInfo.getXBS());
					results.itemList.add(item);
				}
				if(!TextUtils.isEmpty(caseInfo.getCBZD())) { // 初步诊断
					DABLItemInfo item = new DABLItemInfo();
					item.setMXMC("初步诊断");
					item.setMXJG(caseInfo.getCBZD());
					results.itemList.add(item);
				}
				if(!TextUtils.isEmpty(caseInfo.getBLLX())) { // 病历类型
					DABLItemInfo item = new DABLItemInfo();
					item.setMXMC("病历类型");
					item.setMXJG(caseInfo.getBLLX());
					results.itemList.add(item);
				}
				if(!TextUtils.isEmpty(caseInfo.getBLJWS())) { // 病历既往史
					DABLItemInfo item = new DABLItemInfo();
					item.setMXMC("病历既往史");
					item.setMXJG(caseInfo.getBLJWS());
					results.itemList.add(item);
				}
				if(!TextUtils.isEmpty(caseInfo.getJWGRJZS())) { // 既往个人家族史
					DABLItemInfo item = new DABLItemInfo();
					item.setMXMC("既往个人家族史");
					item.setMXJG(caseInfo.getJWGRJZS());
					results.itemList.add(item);
				}
				if(!TextUtils.isEmpty(caseInfo.getYWGMS())) { // 药物过敏史
					DABLItemInfo item = new DABLItemInfo();
					item.setMXMC("药物过敏史");
					item.setMXJG(caseInfo.getYWGMS());
					results.itemList.add(item);
				}
			}
			return results;
		}

		@Override
		protected void onPostExecute(MedicalRecordItemResults result) {
			super.onPostExecute(result);
			progressView.setVisibility(View.GONE);
			// A null result means no branch built one or an exception came before assignment. A
			// non-zero status shows the server message or a default.
			if (result == null)
				ToastUtil.showNetworkError(context);
			else if (result.status.code != 0) {
				ToastUtil.showMessageOrDefault(context, result.status.message);
			} else {
				DebugLog.printLong("就诊记录详细 result size: " + (result.itemList == null ? 0 : result.itemList.size()));
				// An empty list still reaches addItemViews, which then leaves the container as it
				// is.
				if (result.itemList == null || result.itemList.size() == 0) {
					ToastUtil.showToast(context, "没有数据");
					caseHistory = new MedicalRecordItemResults();
				}
				caseHistory = result;
				DebugLog.printLong("+++++就诊记录详细+++++\n");
				DebugLog.printLong(caseHistory.toString());
				addItemViews(itemContainer, caseHistory);
			}
		}
	}

	/**
	 * <p>
	 * 添加就诊记录详细模块布局
	 * </p>
	 */
	private void addItemViews(LinearLayout container,
			MedicalRecordItemResults results) {
		// Rows are rebuilt from scratch: the container is cleared, and an item gets a row only if
		// both MXMC and MXJG are non-empty.
		if (results != null && results.itemList != null && results.itemList.size() != 0) {
			if (container != null) {
				container.removeAllViews();
			}
			boolean existCaseHistoryItem = false;
			for (int i = 0; i < results.itemList.size(); i++) {
				if (!TextUtils.isEmpty(results.itemList.get(i).getMXMC()) && !TextUtils.isEmpty(results.itemList.get(i).getMXJG())) {
					LinearLayout itemParent = (LinearLayout) LayoutInflater
							.from(context).inflate(
									R.layout.layout_electronic_casehistory_info_item,
									null);

					DashedLineView dashedLineView = (DashedLineView) itemParent
							.findViewById(R.id.casehistory_info_item_dashedline);
					// The dashed separator appears on every shown row except the first. For items
					// A (no value), B and C, row B has no line and row C has one, because a
					// skipped item never sets existCaseHistoryItem.
					if (existCaseHistoryItem)
						dashedLineView.setVisibility(View.VISIBLE);
					TextView label = (TextView) itemParent
							.findViewById(R.id.casehistory_info_item_label);
					// Label and value are both set through HtmlTextUtils rather than plain
					// setText.
					HtmlTextUtils.setHtmlText(label, results.itemList.get(i).getMXMC());
					TextView value = (TextView) itemParent
							.findViewById(R.id.casehistory_info_item_value);
					HtmlTextUtils.setHtmlText(value, results.itemList.get(i).getMXJG());

					container.addView(itemParent);
					existCaseHistoryItem = true;
				}
			}
		}
	}

}
