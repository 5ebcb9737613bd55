/*
 * Shows how the numeric results of a family member's lab reports change over time, one list row
 * per test item. onCreate builds a request from the logged-in user, the member passed in the
 * Intent and the report list, and starts ReportQueryTask. The task calls ApiClient off the UI
 * thread, then buildParameters sorts the returned models with AnalysisDateComparator. It groups
 * them by item name into dates, values, a reference range and a unit. Back on the UI thread the
 * rows go to the adapter, and tapping a row's title opens ReportAnalysisDetailActivity with that
 * row.
 */
package cn.com.lanrerex.kkzx;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;

import cn.com.lanrerex.kkzx.base.entity.FamilyMember;
import cn.com.lanrerex.patient.adapter.ReportAnalysisParameterAdapter;
import cn.com.lanrerex.patient.api.ApiClient;
import cn.com.lanrerex.patient.base.BaseActivity;
import cn.com.lanrerex.patient.common.DebugLog;
import cn.com.lanrerex.patient.common.PatientApplication;
import cn.com.lanrerex.patient.common.ToastUtil;
import cn.com.lanrerex.patient.entity.QueryRepListResult;
import cn.com.lanrerex.patient.entity.ReportAnalysisResult;
import cn.com.lanrerex.patient.enumclass.ReportAnalysisType;
import cn.com.lanrerex.patient.reflect.ReportAnalysisEntryEntity;
import cn.com.lanrerex.patient.reflect.ReportAnalysisParameter;
import cn.com.lanrerex.patient.util.DataUtils;
import cn.com.lanrerex.patient.util.FormatUtil;

import com.lanrerex.kkol.R;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ReportAnalysisMainActivity extends BaseActivity implements ReportAnalysisParameterAdapter.OnTitleClickListener {
	public static final String EXTRA_PARTICIPANT = "JTCY";
	public static final String EXTRA_REPORT_INFO = "REPINFO";
	private final int maxCount = 100;
	private final String shareUrl = "http://t.cn/z8ZhcWn";
	private Context context;
	private ListView listView;
	private FamilyMember participant;
	/**
	 * Set only in showResult; onTitleClick indexes into it with the adapter position, so it must
	 * stay in the same order as the adapter's items.
	 */
	private List<ReportAnalysisParameter> parameters;
	private ReportAnalysisParameterAdapter adapter;
	private PopupWindow popupWindow;
	private Handler handler;
	/**
	 * Request for the analysis call; HYBH and CYBH stay unset unless the user is logged in, and
	 * then no query is started.
	 */
	private ReportAnalysisEntryEntity analysisEntry;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_report_analysis_main);
		context = this;
		handler = new Handler();
		initTitle();
		participant = (FamilyMember) getIntent().getSerializableExtra(EXTRA_PARTICIPANT);
		QueryRepListResult repListResult = (QueryRepListResult) getIntent().getSerializableExtra(EXTRA_REPORT_INFO);
		analysisEntry = new ReportAnalysisEntryEntity();
		// The member id comes from the application's current user, and the participant number from
		// the Intent extra.
		if (((PatientApplication) getApplication()).isLoggedIn()) {
			analysisEntry.HYBH = ((PatientApplication) getApplication()).getCurrentUser().memberId;
			analysisEntry.CYBH = participant.memberNo;
		}

		analysisEntry.Type = ReportAnalysisType.TJ.value();
		analysisEntry.queryRepListResult = repListResult;
		// The query runs only with both ids, a type and a non-empty report list; otherwise the
		// screen keeps an empty list with no adapter.
		if ((analysisEntry != null) && !TextUtils.isEmpty(analysisEntry.HYBH) && !TextUtils.isEmpty(analysisEntry.CYBH) && !TextUtils.isEmpty(analysisEntry.Type) && analysisEntry.queryRepListResult != null && analysisEntry.queryRepListResult.repList != null && analysisEntry.queryRepListResult.repList.size() > 0) {
			DebugLog.log("会员编号： " + analysisEntry.HYBH + " 成员编号： " + analysisEntry.CYBH + " 对比类型： " + analysisEntry.Type + " 报告内容： " + analysisEntry.queryRepListResult.repList.toString());
			// The task starts before initViews, but listView is only read in onPostExecute, which
			// runs on the UI thread after onCreate returns, so it is already set.
			new ReportQueryTask().execute(new ReportAnalysisEntryEntity[]{analysisEntry});
		}
		initViews();
	}

	private void initTitle() {
		setHeadTitle(R.string.str_report_analysis_title_txt);
	}

	private void initViews() {
		listView = (ListView) findViewById(R.id.report_analysis_lv);
	}

	/**
	 * Raw AsyncTask, so params and result travel as Object and are cast back in doInBackground and
	 * onPostExecute.
	 */
	private class ReportQueryTask extends AsyncTask {
		private View progressView;

		public ReportQueryTask() {
			super();
			// Looked up in the constructor, so the task must be created after setContentView.
			progressView = findViewById(R.id.lv_httping);
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progressView.setVisibility(View.VISIBLE);
		}

		@Override
		protected Object doInBackground(Object... params) {
			// The cast works because execute receives a ReportAnalysisEntryEntity[] and passes it
			// on as the varargs array.
			return queryParameters((ReportAnalysisEntryEntity[]) params);
		}

		@Override
		protected void onPostExecute(Object result) {
			showResult((List<ReportAnalysisParameter>) result);
		}

		protected List<ReportAnalysisParameter> queryParameters(ReportAnalysisEntryEntity... entries) {
			// Only the first entry is sent; runs on the background thread, including the parsing
			// in buildParameters.
			return buildParameters(ApiClient.getInstance().queryReportAnalysis(entries[0]));
		}

		protected void showResult(List<ReportAnalysisParameter> paramList) {
			super.onPostExecute(paramList);
			progressView.setVisibility(View.GONE);
			// A null list means buildParameters found no items or no models, so an error toast is
			// shown and the list is left untouched.
			if (paramList == null) {
				ToastUtil.showError(context);
			} else {
				if (paramList == null || paramList.size() == 0) {
					ToastUtil.show(context, "没有数据");
					parameters = new ArrayList<ReportAnalysisParameter>();
				}
				// An empty list shows the "no data" toast and still reaches updateList, which only
				// creates an empty adapter if none exists yet.
				parameters = paramList;
				updateList(parameters);
			}
		}
	}

	/**
	 * Returns null when the result, its items or its models are missing or empty, and an empty
	 * list when no item has two or more numeric values.
	 */
	private List<ReportAnalysisParameter> buildParameters(ReportAnalysisResult analysisResult) {
		List<ReportAnalysisParameter> listResults = new ArrayList<ReportAnalysisParameter>();
		if (analysisResult == null || analysisResult.analysisItems == null || analysisResult.analysisItems.size() == 0 || analysisResult.analysisModels == null || analysisResult.analysisModels.size() == 0)
			return null;
		// Sorts analysisModels in place, so each item's date and value lists follow the
		// comparator's order.
		sortByDate(analysisResult);
		ReportAnalysisParameter parameter;
		for (int i = 0; i < analysisResult.analysisItems.size(); i++) {
			parameter = new ReportAnalysisParameter();
			parameter.XMMC = analysisResult.analysisItems.get(i).XMMC;
			List<String> dateList = new ArrayList<String>();
			List<Double> valueList = new ArrayList<Double>();

			List<Double> max = new ArrayList<Double>();
			List<Double> min = new ArrayList<Double>();
			List<String> units = new ArrayList<String>();
			for (int j = 0; j < analysisResult.analysisModels.size(); j++) {
				// Every item scans all models and keeps those whose XMMC matches its own.
				if (analysisResult.analysisModels.get(j).XMMC.equals(parameter.XMMC)) {
					if (!TextUtils.isEmpty(analysisResult.analysisModels.get(j).JCRQ)) {
						dateList.add(FormatUtil.formatDate(analysisResult.analysisModels.get(j).JCRQ));
					}
					// Values with no extractable number are skipped, so valueList can be shorter
					// than dateList.
					if (!TextUtils.isEmpty(DataUtils.extractNumber(analysisResult.analysisModels.get(j).JGZ))) {
						try {
							valueList.add(Double.valueOf(DataUtils.extractNumber(analysisResult.analysisModels.get(j).JGZ)));
						} catch (NumberFormatException e) {
							e.printStackTrace();
						}
					}

					// Each matching model adds one candidate bound to max and min, with -1 used
					// where no range can be read, before DataUtils combines them.
					if (!TextUtils.isEmpty(analysisResult.analysisModels.get(j).CKFW.trim()) && DataUtils.isReferenceRange(analysisResult.analysisModels.get(j).CKFW.trim())) {
						// Html.fromHtml decodes entities, so an escaped less-than becomes '<'. An
						// upper-only range such as "<5.2" gives max from the number after '<' and
						// min 0.
						if (DataUtils.isReferenceRange(analysisResult.analysisModels.get(j).CKFW.trim()) && Html.fromHtml(analysisResult.analysisModels.get(j).CKFW).toString().trim().contains("<") && !Html.fromHtml(analysisResult.analysisModels.get(j).CKFW).toString().trim().contains("\"") && !Html.fromHtml(analysisResult.analysisModels.get(j).CKFW).toString().trim().contains("&") && !Html.fromHtml(analysisResult.analysisModels.get(j).CKFW).toString().trim().contains(">")) {
							try {
								max.add(Double.valueOf(DataUtils.extractNumber((Html.fromHtml(analysisResult.analysisModels.get(j).CKFW).toString().trim()).substring(Html.fromHtml(analysisResult.analysisModels.get(j).CKFW).toString().trim().indexOf("<") + 1))));
							} catch (NumberFormatException e) {
								e.printStackTrace();
							}
							min.add((double) 0);
						} else if (DataUtils.isReferenceRange(analysisResult.analysisModels.get(j).CKFW.trim()) && (Html.fromHtml(analysisResult.analysisModels.get(j).CKFW).toString().trim().contains("\"") || Html.fromHtml(analysisResult.analysisModels.get(j).CKFW).toString().contains("&") || Html.fromHtml(analysisResult.analysisModels.get(j).CKFW).toString().contains(">"))) {
							max.add((double) -1);
							min.add((double) -1);
						} else if (analysisResult.analysisModels.get(j).CKFW.trim().contains("---")) {
							// Needs a number after the separator; when the part before it has
							// none, min becomes 0.0, so "---5.5" gives 0.0 to 5.5.
							if (analysisResult.analysisModels.get(j).CKFW.trim().split("---").length >= 2 && !TextUtils.isEmpty(DataUtils.extractNumber(analysisResult.analysisModels.get(j).CKFW.trim().split("---")[1]))) {
								try {
									max.add(Double.valueOf(DataUtils.extractNumber((analysisResult.analysisModels.get(j).CKFW.trim().split("---")[1]))));
									min.add((TextUtils.isEmpty(DataUtils.extractNumber((analysisResult.analysisModels.get(j).CKFW.trim().split("---")[0]))) ? 0.0 : Double.valueOf(DataUtils.extractNumber((analysisResult.analysisModels.get(j).CKFW.trim().split("--")[0])))));
								} catch (NumberFormatException e) {
									e.printStackTrace();
								}
							} else {
								max.add((double) -1);
								min.add((double) -1);
							}
						} else if (analysisResult.analysisModels.get(j).CKFW.trim().contains("--")) {
							if (analysisResult.analysisModels.get(j).CKFW.trim().split("--").length >= 2 && !TextUtils.isEmpty(DataUtils.extractNumber(analysisResult.analysisModels.get(j).CKFW.trim().split("--")[1]))) {
								try {
									max.add(Double.valueOf(DataUtils.extractNumber((analysisResult.analysisModels.get(j).CKFW.trim().split("--")[1]))));
									min.add((TextUtils.isEmpty(DataUtils.extractNumber((analysisResult.analysisModels.get(j).CKFW.trim().split("--")[0]))) ? 0.0 : Double.valueOf(DataUtils.extractNumber((analysisResult.analysisModels.get(j).CKFW.trim().split("--")[0])))));
								} catch (NumberFormatException e) {
									e.printStackTrace();
								}
							} else {
								max.add((double) -1);
								min.add((double) -1);
							}
						} else if (analysisResult.analysisModels.get(j).CKFW.contains("-")) {
							if (analysisResult.analysisModels.get(j).CKFW.trim().split("-").length >= 2 && !TextUtils.isEmpty(DataUtils.extractNumber(analysisResult.analysisModels.get(j).CKFW.trim().split("-")[1]))) {
								try {
									max.add(Double.valueOf(DataUtils.extractNumber((analysisResult.analysisModels.get(j).CKFW.trim().split("-")[1]))));
									min.add((TextUtils.isEmpty(DataUtils.extractNumber((analysisResult.analysisModels.get(j).CKFW.trim().split("-")[0]))) ? 0.0 : Double.valueOf(DataUtils.extractNumber((analysisResult.analysisModels.get(j).CKFW.trim().split("-")[0])))));
								} catch (NumberFormatException e) {
									e.printStackTrace();
								}
							} else {
								max.add((double) -1);
								min.add((double) -1);
							}
						} else {
							// Last case splits on the full-width hyphen '－', with the same
							// two-part and empty-lower rules.
							if (analysisResult.analysisModels.get(j).CKFW.trim().split("－").length >= 2 && !TextUtils.isEmpty(DataUtils.extractNumber(analysisResult.analysisModels.get(j).CKFW.trim().split("－")[1]))) {
								try {
									max.add(Double.valueOf(DataUtils.extractNumber((analysisResult.analysisModels.get(j).CKFW.trim().split("－")[1]))));
									min.add((TextUtils.isEmpty(DataUtils.extractNumber((analysisResult.analysisModels.get(j).CKFW.trim().split("－")[0]))) ? 0.0 : Double.valueOf(DataUtils.extractNumber((analysisResult.analysisModels.get(j).CKFW.trim().split("－")[0])))));
								} catch (NumberFormatException e) {
									e.printStackTrace();
								}
							} else {
								max.add((double) -1);
								min.add((double) -1);
							}
						}
					} else {
						max.add((double) -1);
						min.add((double) -1);
					}
					// One unit per matching model; pickUnit then chooses the row's unit from the
					// collected list.
					units.add(analysisResult.analysisModels.get(j).JLDW.trim());
				}
			}
			parameter.JCRQList = dateList;
			parameter.JGZList = valueList;
			parameter.CKFWMax = DataUtils.getMax(max);
			parameter.CKFWMin = DataUtils.getMin(min);
			parameter.JLDW = DataUtils.pickUnit(units);
			// Keeps only items with at least two numeric values, so an item measured once gets no
			// row.
			if (parameter.JGZList.size() > 1)
				listResults.add(parameter);
		}
		return listResults;
	}

	/*
	 * 更新结果集合
	 */
	private void updateList(List<ReportAnalysisParameter> parameters) {
		// The first call creates the adapter even for an empty list; later calls replace its items
		// only when the new list is non-empty.
		if (listView.getAdapter() == null) {
			adapter = new ReportAnalysisParameterAdapter(context, parameters, this);
			listView.setAdapter(adapter);
		} else if (parameters != null && parameters.size() > 0) {
			adapter.getItems().clear();
			adapter.getItems().addAll(parameters);
			adapter.notifyDataSetChanged();
		}
	}

	/*
	 * 保存为本地图片
	 */
	public String saveViewShot(View view, String filePath) throws Exception {
		// The bitmap uses the view's current size, so the view must already be laid out; a zero
		// width or height makes createBitmap throw.
		Bitmap b = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas c = new Canvas(b);
		view.draw(c);
		// filePath is joined directly to the file name, so it needs a trailing separator, and each
		// call overwrites the same file.
		File f = new File(filePath + "viewshot.png");
		FileOutputStream fos = null;
		try {
			File destDir = new File(filePath);
			// The directory is created before the stream opens, because FileOutputStream does not
			// create parent directories.
			if (!destDir.exists()) {
				destDir.mkdirs();
			}
			fos = new FileOutputStream(f);
			if (fos != null) {
				b.compress(Bitmap.CompressFormat.PNG, 100, fos);
				fos.flush();
			}
		} catch (Exception e) {
			Log.e("TakeViewShot", String.valueOf(e.getCause()));
			e.printStackTrace();
			throw e;
		} finally {
			// The stream is closed on both success and failure; an exception from close itself
			// also leaves the method.
			if (fos != null) {
				fos.close();
			}
		}
		// Write errors are logged and rethrown, so this path is returned only after the write completes.
		return f.getAbsolutePath();
	}

	private void sortByDate(ReportAnalysisResult analysisResult) {
		// Comparator receives this activity; the sort is skipped for a null or empty model list.
		if (analysisResult.analysisModels != null && analysisResult.analysisModels.size() != 0)
			Collections.sort(analysisResult.analysisModels, new AnalysisDateComparator(this));
		
	}

	//point中是title的位置
	@Override
	public void onTitleClick(int point) {
		Intent intent = new Intent(context,ReportAnalysisDetailActivity.class);
		// point is the clicked row's position; the whole ReportAnalysisParameter for that row is
		// passed as an extra.
		intent.putExtra("REPORTANALYSISPARAMS", parameters.get(point));
		startActivity(intent);
	}

}
