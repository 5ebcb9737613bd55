/*
 * Shows the detail page for one sport entry. onCreate reads the name and id from the intent
 * extras, titles the page, sets the name row's margin, shows the loading view and binds the
 * share/collect bar, then starts SportDetailTask. The task sends the id and the user's code as
 * JSON through ApiClient on a worker thread. Back on the main thread, showDetail fills the text
 * views, the collect check box and the picture.
 */
package cn.com.lanrerex.kkzx;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.lanrerex.patient.base.ShareActivity2;
import cn.com.lanrerex.patient.common.DebugLog;
import cn.com.lanrerex.patient.common.ToastUtil;
import cn.com.lanrerex.patient.entity.StatusJsonWithUrl;
import cn.com.lanrerex.patient.entity.StringTriple;
import cn.com.lanrerex.patient.api.ApiClient;
import cn.com.lanrerex.patient.api.SoapRequestBuilder;
import cn.com.lanrerex.patient.reflect.YDXXResults;
import cn.com.lanrerex.patient.util.LoadingBitmapUtils;
import cn.com.lanrerex.patient.util.ShareCollectBar;

import com.lanrerex.kkol.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 运动详情
 */
public class SportBaikeDetailActivity extends ShareActivity2 {
	private TextView zyswText, ydmcText, rlText, rldwText, sjText, sjdwText;
	private ImageView ydsmImage;
	private String ydmcKey = "key_YDMC";
	private String ydbhKey = "key_YDBH";
	String ydmc,ydbh;
	private View loadingView;
	SportBaikeDetailActivity self;
	StatusJsonWithUrl entity = null;
	ShareCollectBar.ShareCollectViews collectHolder;
	private String isCollected;
	private LinearLayout mcLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.layout_sportdetails);
		self = this;
		this.ydmc = getIntent().getStringExtra(ydmcKey);
		this.ydbh = getIntent().getStringExtra(ydbhKey);
		// With no name extra, the title falls back to a string resource, and initViews leaves the
		// name view and its margin as the layout set them.
		if (ydmc == null) {
			setHeadTitle(R.string.nutrition_baike);
		} else {
			setHeadTitle(ydmc);
		}
		initViews();
		// Hidden in showDetail when the request ends, with or without a result.
		loadingView = findViewById(R.id.lv_httping);
		loadingView.setVisibility(View.VISIBLE);

		// showDetail reads collectHolder later, to tick or clear its check box from the result.
		collectHolder = ShareCollectBar.bindShareCollectBar(self,
				new SportBaikeDetailShareListener(SportBaikeDetailActivity.this));
		SportDetailTask task = new SportDetailTask();
		task.execute();
	}

	private void initViews() {
		zyswText = (TextView) findViewById(R.id.tv_ydsm);
		ydsmImage = (ImageView) findViewById(R.id.image1);
		ydmcText=(TextView) findViewById(R.id.tv_ydmc);
		mcLayout=(LinearLayout) findViewById(R.id.linear_mc);
		rlText = (TextView) findViewById(R.id.tv_rl);
		rldwText = (TextView) findViewById(R.id.tv_rldw);
		sjText = (TextView) findViewById(R.id.tv_sj);
		sjdwText = (TextView) findViewById(R.id.tv_sjdw);
		if (ydmc != null) {

			// The name row's top margin shrinks as the name grows, in steps of nine characters. Up
			// to 9 characters gives 30 px, 10 to 18 gives 20, 19 to 27 gives 10, and over 27 gives
			// 0. For example, a 12-character name skips this branch, takes the first branch below,
			// and gets 20.
			if (ydmc.length() <= 9) {
				//设置布局
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
				params.setMargins(0, 30, 0, 0);
				mcLayout.setLayoutParams(params);
				}

					// This chain is a separate if from the one above, but their ranges do not
					// overlap, so each name length applies exactly one set of params.
					if (ydmc.length() > 9 && ydmc.length() <= 18) {
						LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.WRAP_CONTENT,
							LinearLayout.LayoutParams.WRAP_CONTENT);
							params.setMargins(0, 20, 0, 0);
							mcLayout.setLayoutParams(params);
							} else if (ydmc.length() > 18 && ydmc.length() <=27) {
								LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.WRAP_CONTENT,
							LinearLayout.LayoutParams.WRAP_CONTENT);
							params.setMargins(0, 10, 0, 0);
							mcLayout.setLayoutParams(params);
							} else if (ydmc.length() > 27) {
								LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.WRAP_CONTENT,
							LinearLayout.LayoutParams.WRAP_CONTENT);
							params.setMargins(0, 0,0, 0);
							mcLayout.setLayoutParams(params);
							}
				ydmcText.setText(ydmc);
				}
	}

	/**
	 * Does the request on a worker thread and hands the parsed YDXXResults to showDetail on the
	 * main thread. The String params it is executed with are not read.
	 */
	private class SportDetailTask extends AsyncTask<String, Void, YDXXResults> {

		@Override
		protected YDXXResults doInBackground(String... params) {
			DebugLog.printLong("请求运动分类信息");
			String json = null;
			// Only the code field of buildAuthInfo's result goes into the request, under UserID,
			// beside ydbh under YDXXBH.
			StringTriple patientId = SoapRequestBuilder
					.buildAuthInfo(self);
			try {
				JSONObject object = new JSONObject();
				object.put("YDXXBH", ydbh);
				object.put("UserID", patientId.code);
				json = object.toString();
			} catch (JSONException e) {
				e.printStackTrace();
			}

			// A null return from getSportDetail reaches showDetail and takes its error branch.
			return ApiClient.getInstance().getSportDetail(json);
		}

		@Override
		protected void onPostExecute(YDXXResults result) {
			showDetail(result);
		}

		/**
		 * A null result leaves every view and the check box untouched, hides the loading view and
		 * shows the network error.
		 */
		protected void showDetail(YDXXResults result) {
			if (result != null) {
				zyswText.setText(result.YDXXModel.ZYSX);
				rlText.setText(result.YDXXModel.RL);
				rldwText.setText(result.YDXXModel.RLDW);
				sjText.setText(result.YDXXModel.SJ);
				sjdwText.setText(result.YDXXModel.SJDW);
				// Only the exact string "1" ticks the collect box. Any other IsSC value, including
				// null, clears it.
				isCollected = result.YDXXModel.IsSC;
				if ("1".equals(isCollected)) {
					collectHolder.collectCheckBox.setChecked(true);
					}else{
						//否则不选中
					collectHolder.collectCheckBox.setChecked(false);
				}
				LoadingBitmapUtils loader = new LoadingBitmapUtils(
						getApplicationContext());
				// An OutOfMemoryError while loading the picture is caught and the loader's cache
				// cleared. The page then stays open, and the loading view below is still hidden.
				try {
					loader.display(ydsmImage, result.YDXXModel.TPLJ);

				} catch (OutOfMemoryError e) {
					loader.clearCache();
				}
				loadingView.setVisibility(View.GONE);
				super.onPostExecute(result);
			} else {
				loadingView.setVisibility(View.GONE);
				ToastUtil.showNetworkError(self);
			}
		}
	}
}
