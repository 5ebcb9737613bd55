/*
 * Shows one symptom's details in four sections, each a header row and a text that open and close.
 * onCreate reads the name and id that SymptomBaikeActivity sends under the same keys, titles the
 * page and binds the views. It then marks all four sections closed, binds the share/collect bar
 * and starts SymptomDetailLoadThread. SymptomDetailTask posts the id and user code as JSON through
 * ApiClient on a worker thread. showSymptomDetail then fills the four texts as HTML, sets the
 * collect box and opens the first section.
 */
package cn.com.lanrerex.kkzx;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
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
import cn.com.lanrerex.patient.reflect.ZZXXResults;
import cn.com.lanrerex.patient.util.HtmlTextUtils;
import cn.com.lanrerex.patient.util.ShareCollectBar;

import com.lanrerex.kkol.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 症状详情信息
 */
public class SymptomDetailActivity extends ShareActivity2 {
	
	/**
	 * One flag per section, true while its text is shown. onClick reads these flags and each
	 * toggle method writes its own.
	 */
	private boolean jjExpanded,byExpanded,fzExpanded,zdExpanded;
	private TextView jjText,byText,fzText,zdText;
	
	private String idKey = "key_ZZBH";
	private String nameKey = "key_ZZMC";
	String symptomName,symptomId;
	Handler handler;
	View loadingView;
	 ShareCollectBar.ShareCollectViews collectHolder;
	private String isCollected;
	
	
	StatusJsonWithUrl entity = null;
	public ImageView shareIcon;
	public ImageView collectIcon;
	public LinearLayout jjLayout,byLayout;
	String emptyText = "";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_symptom_listdetaile);

		symptomName = getIntent().getStringExtra(nameKey);
		symptomId   = getIntent().getStringExtra(idKey);
		if(symptomName == null){
			setHeadTitle(R.string.nutrition_baike);
		}else{
			setHeadTitle(symptomName);
		}
		bindViews();
		// All four flags start closed; the first section is opened only once a result arrives.
		resetExpandState();
		handler = new Handler();
		collectHolder = ShareCollectBar.bindShareCollectBar(activity,
				new SymptomDetailShareListener(SymptomDetailActivity.this));
		SymptomDetailLoadThread softLoad = new SymptomDetailLoadThread(this);
		softLoad.start();
	}

	private void resetExpandState() {
		jjExpanded = false;
		byExpanded = false;
		fzExpanded = false;
		zdExpanded = false;
	}

	private void bindViews() {
		arrowJj = (ImageView) findViewById(R.id.iv_isexpander1);
		arrowBy = (ImageView) findViewById(R.id.iv_isexpander2);
		arrowFz = (ImageView) findViewById(R.id.iv_isexpander3);
		arrowZd = (ImageView) findViewById(R.id.iv_isexpander4);
		
		jjText  = (TextView) findViewById(R.id.tv_symptom_jj_detail);
		byText  = (TextView) findViewById(R.id.tv_symptom_by_detail);
		fzText  = (TextView) findViewById(R.id.tv_symptom_fz_detail);
		zdText  = (TextView) findViewById(R.id.tv_symptom_zd_detail);
	}

	class SymptomDetailTask extends AsyncTask<String, Void, ZZXXResults> {

		@Override
		protected ZZXXResults doInBackground(String... params) {
			DebugLog.printLong("请求症状详细信息");
			String json = null;
			StringTriple patientId = SoapRequestBuilder
					.buildAuthInfo(activity);
			try {
				JSONObject object = new JSONObject();
				// The symptom id goes under ZZXXBH, and only the code field of buildAuthInfo's
				// result under UserID.
				object.put("ZZXXBH", symptomId);
				object.put("UserID", patientId.code);
				json = object.toString();
			} catch (JSONException e) {
				e.printStackTrace();
			}

			return ApiClient.getInstance().getSymptomDetail(json);
		}

		@Override
		protected void onPostExecute(ZZXXResults result) {
			showSymptomDetail(result);
		}

		/**
		 * 显示症状详情
		 * 
		 * @param result
		 */
		protected void showSymptomDetail(ZZXXResults result) {

			super.onPostExecute(result);
			if (result != null) {
				
				isCollected = result.ZZXXModel.IsSC;
				// Only the exact string "1" ticks the collect box; null or any other IsSC value
				// clears it.
				if("1".equals(isCollected)){
				collectHolder.collectCheckBox.setChecked(true);
				}else{
				collectHolder.collectCheckBox.setChecked(false);	
				}
				// Each section's text is parsed as HTML by HtmlTextUtils rather than set as plain
				// text.
				HtmlTextUtils.setHtmlText(jjText, result.ZZXXModel.JJ);
				HtmlTextUtils.setHtmlText(byText, result.ZZXXModel.BY);
				HtmlTextUtils.setHtmlText(fzText, result.ZZXXModel.FZ);
				HtmlTextUtils.setHtmlText(zdText, result.ZZXXModel.ZD);
				loadingView.setVisibility(View.GONE);
				// Passing false opens the first section with its arrow turned up and leaves the
				// other three as they were.
				toggleJj(false);
			} else {
				loadingView.setVisibility(View.GONE);
				ToastUtil.showNetworkError(activity);
			}

		}
	}

	//切换展开/收缩状态
	private ImageView arrowJj,arrowBy,arrowFz,arrowZd;
	@Override
	public void onClick(View v) {
		// A header row and its detail text both toggle the same section, so tapping an open text
		// closes it again.
		switch (v.getId()) {
		case R.id.relayout01:
			toggleJj(jjExpanded);
			break;
		case R.id.tv_symptom_jj_detail:
			toggleJj(jjExpanded);
			break;
		case R.id.relayout02:
			toggleBy(byExpanded);
			break;
		case R.id.tv_symptom_by_detail:
			toggleBy(byExpanded);
			break;
		case R.id.relayout03:
			toggleFz(fzExpanded);
			break;
		case R.id.tv_symptom_fz_detail:
			toggleFz(fzExpanded);
			break;
		case R.id.relayout04:
			toggleZd(zdExpanded);
			break;
		case R.id.tv_symptom_zd_detail:
			toggleZd(zdExpanded);
			break;
		}
	}

	/**
	 * The argument is the section's current state, not the wanted one: false opens it (arrow up,
	 * text visible, flag true) and true closes it. With jjExpanded false, a tap calls
	 * toggleJj(false) and opens the section. The next tap calls toggleJj(true) and closes it.
	 */
	public void toggleJj(boolean expand) {
		if (!expand) {
			arrowJj.setImageResource(R.drawable.black_arrow_up);
			jjText.setVisibility(View.VISIBLE);
			jjExpanded = true;
		} else {
			arrowJj.setImageResource(R.drawable.black_arrow_down);
			jjText.setVisibility(View.GONE);
			jjExpanded = false;
		}
	}

	/**
	 * Same contract as toggleJj, applied to arrowBy, byText and byExpanded.
	 */
	public void toggleBy(boolean expand) {
		if (!expand) {
			arrowBy.setImageResource(R.drawable.black_arrow_up);
			byText.setVisibility(View.VISIBLE);
			byExpanded = true;
		} else {
			arrowBy.setImageResource(R.drawable.black_arrow_down);
			byText.setVisibility(View.GONE);
			byExpanded = false;
		}
	}
	

	/**
	 * Same contract as toggleJj, applied to arrowFz, fzText and fzExpanded.
	 */
	public void toggleFz(boolean expand) {
		if (!expand) {
			arrowFz.setImageResource(R.drawable.black_arrow_up);
			fzText.setVisibility(View.VISIBLE);
			fzExpanded = true;
		} else {
			arrowFz.setImageResource(R.drawable.black_arrow_down);
			fzText.setVisibility(View.GONE);
			fzExpanded = false;
		}
	}

	/**
	 * Same contract as toggleJj, applied to arrowZd, zdText and zdExpanded.
	 */
	public void toggleZd(boolean expand) {
		if (!expand) {
			arrowZd.setImageResource(R.drawable.black_arrow_up);
			zdText.setVisibility(View.VISIBLE);
			zdExpanded = true;
		} else {
			arrowZd.setImageResource(R.drawable.black_arrow_down);
			zdText.setVisibility(View.GONE);
			zdExpanded = false;
		}
	}

	/**
	 * Only shows a toast; nothing else happens on this click.
	 */
	public void ShareOnClick(View v) {
		ToastUtil.showToast(this, "已分享");
	}
	
	/**
	 * Only shows a toast; the collect check box bound in onCreate is not touched here.
	 */
	public void CollectOnClick(View v) {
		
		ToastUtil.showToast(this, "已收藏");
	}
	
}
