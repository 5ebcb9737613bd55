/*
 * Shows the details of one disease. The SicknessInfoModel extra gives the title and the disease
 * code, views for the name, departments, symptoms and eight collapsible sections are bound, and a
 * share/collect bar is attached. loadInfo builds a JSON request from the code and the user's auth
 * code and runs LoadInfoTask, which queries the API in the background and fills the views on the
 * UI thread. Clicking a section header toggles its text and flips its arrow. The collect checkbox
 * follows the flag in the response.
 */
package cn.com.lanrerex.kkzx;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.lanrerex.patient.base.ShareActivity2;
import cn.com.lanrerex.patient.common.DebugLog;
import cn.com.lanrerex.patient.common.ToastUtil;
import cn.com.lanrerex.patient.entity.AuthInfo;
import cn.com.lanrerex.patient.entity.SicknessInfoModel;
import cn.com.lanrerex.patient.entity.StatusJsonWithUrl;
import cn.com.lanrerex.patient.entity.StatusResult;
import cn.com.lanrerex.patient.api.ApiClient;
import cn.com.lanrerex.patient.api.SoapRequestBuilder;
import cn.com.lanrerex.patient.util.HtmlTextUtil;
import cn.com.lanrerex.patient.util.ShareCollectBar;
import cn.com.lanrerex.patient.util.StringUtils;

import com.lanrerex.kkol.R;

import org.json.JSONException;
import org.json.JSONObject;

//点击某个疾病详情
public class SicknessItemInfoActivity extends ShareActivity2 {

	SicknessItemInfoActivity self;
	String itemCode;  // 疾病详情的编号
	private TextView jbNameView, keshiView, zhengzhuangView;
	private ImageView gaishuArrow, bingyinArrow, zhengzhuangArrow, zhiliaoArrow, jianchaArrow, yufangArrow, zhenduanArrow, bingfazhengArrow;
	private TextView gaishuInfo, bingyinInfo, zhengzhuangInfo, zhiliaoInfo, jianchaInfo, yufangInfo, zhenduanInfo, bingfazhengInfo;
	SicknessInfoModel selectedItem;
	StatusResult detailInfo;
	ShareCollectBar.ShareCollectViews collectHelper;
	
	StatusJsonWithUrl sickness = null;
    String symptoms = "";
   
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.item_sickness_info);
		self = this;
		//获取传过来的对象
		selectedItem = (SicknessInfoModel) getIntent().getSerializableExtra(SicknessInfoModel.class.getSimpleName());
		// Without the extra, no views are bound and no request is sent, so the screen keeps its
		// layout defaults.
		if(null != selectedItem){
			setHeadTitle(selectedItem.diseaseName);//动态设置标题
			itemCode = selectedItem.diseaseCode;//获取疾病详情的编号 
		
			// bindViews reads selectedItem.diseaseName, so it runs inside this null check.
			bindViews();
			
			// detailInfo starts empty; the task's result goes straight to showDetail and is not
			// stored here.
			detailInfo = new StatusResult();
			
			// collectHelper must exist before loadInfo runs, since showDetail sets its checkbox.
			collectHelper = ShareCollectBar.bindShareCollectBar(self, new SicknessShareCollectListener(this));
			
			loadInfo();//程序一启动就加载详情
		}
	}
	
	
	private void bindViews(){
		jbNameView = (TextView) findViewById(R.id.jb_name);
		keshiView = (TextView) findViewById(R.id.keshi);
		zhengzhuangView = (TextView) findViewById(R.id.zhengzhuang);
		
		
		gaishuArrow = (ImageView) findViewById(R.id.image_gaishu_state);
		bingyinArrow = (ImageView) findViewById(R.id.image_bingyin_state);
		zhengzhuangArrow = (ImageView) findViewById(R.id.image_zhengzhuang_state);
		zhiliaoArrow = (ImageView) findViewById(R.id.image_zhiliao_state);
		jianchaArrow = (ImageView) findViewById(R.id.image_jiancha_state);
		yufangArrow = (ImageView) findViewById(R.id.image_yufang_state);
		zhenduanArrow = (ImageView) findViewById(R.id.image_zhenduan_state);
		bingfazhengArrow = (ImageView) findViewById(R.id.image_bingfazheng_state);
		
		// Only the overview arrow starts pointing up; every other section's arrow starts pointing
		// down.
		gaishuArrow.setBackgroundResource(R.drawable.black_arrow_up);
		bingyinArrow.setBackgroundResource(R.drawable.black_arrow_down);
		zhengzhuangArrow.setBackgroundResource(R.drawable.black_arrow_down);
		zhiliaoArrow.setBackgroundResource(R.drawable.black_arrow_down);
		jianchaArrow.setBackgroundResource(R.drawable.black_arrow_down);
		yufangArrow.setBackgroundResource(R.drawable.black_arrow_down);
		zhenduanArrow.setBackgroundResource(R.drawable.black_arrow_down);
		bingfazhengArrow.setBackgroundResource(R.drawable.black_arrow_down);
		
		gaishuInfo = (TextView) findViewById(R.id.gaishu_info);
		bingyinInfo = (TextView) findViewById(R.id.bingyin_info);
		zhengzhuangInfo = (TextView) findViewById(R.id.zhengzhuang_info);
		zhiliaoInfo = (TextView) findViewById(R.id.zhiliao_info);
		jianchaInfo = (TextView) findViewById(R.id.jiancha_info);
		yufangInfo = (TextView) findViewById(R.id.yufang_info);
		zhenduanInfo = (TextView) findViewById(R.id.zhenduan_info);
		bingfazhengInfo = (TextView) findViewById(R.id.bingfazheng_info);
		jbNameView.setText(selectedItem.diseaseName);//界面要显示的名字
	}

	
	@Override
	public void onClick(View v) {
		int id = v.getId();
		
		// Every branch follows one pattern: a visible section is hidden and its arrow set down,
		// and a hidden section is shown and its arrow set up. The current visibility, not the
		// arrow, decides the branch.
		if(id == R.id.gaishu_layout){//概述详情
			if(gaishuInfo.getVisibility() == View.VISIBLE){//默认显示 三角向上表示已经显示
				gaishuInfo.setVisibility(View.GONE);
				gaishuArrow.setBackgroundResource(R.drawable.black_arrow_down);
			}else{
				gaishuInfo.setVisibility(View.VISIBLE);
				gaishuArrow.setBackgroundResource(R.drawable.black_arrow_up);
			}
		}else if(id == R.id.bingyin_layout){//病因
			if(bingyinInfo.getVisibility() == View.VISIBLE){
				bingyinInfo.setVisibility(View.GONE);
				bingyinArrow.setBackgroundResource(R.drawable.black_arrow_down);
			}else{
				bingyinInfo.setVisibility(View.VISIBLE);
				bingyinArrow.setBackgroundResource(R.drawable.black_arrow_up);
			}
		}else if(id == R.id.zhengzhuang_layout){//症状
			if(zhengzhuangInfo.getVisibility() == View.VISIBLE){
				zhengzhuangInfo.setVisibility(View.GONE);
				zhengzhuangArrow.setBackgroundResource(R.drawable.black_arrow_down);
			}else{
				zhengzhuangInfo.setVisibility(View.VISIBLE);
				zhengzhuangArrow.setBackgroundResource(R.drawable.black_arrow_up);
			}
		}else if(id == R.id.zhiliao_layout){//治疗
			if(zhiliaoInfo.getVisibility() == View.VISIBLE){
				zhiliaoInfo.setVisibility(View.GONE);
				zhiliaoArrow.setBackgroundResource(R.drawable.black_arrow_down);
			}else{
				zhiliaoInfo.setVisibility(View.VISIBLE);
				zhiliaoArrow.setBackgroundResource(R.drawable.black_arrow_up);
			}
		}else if(id == R.id.jiancha_layout){//检查
			if(jianchaInfo.getVisibility() == View.VISIBLE){
				jianchaInfo.setVisibility(View.GONE);
				jianchaArrow.setBackgroundResource(R.drawable.black_arrow_down);
			}else{
				jianchaInfo.setVisibility(View.VISIBLE);
				jianchaArrow.setBackgroundResource(R.drawable.black_arrow_up);
			}
		}else if(id == R.id.yufang_layout){//预防
			if(yufangInfo.getVisibility() == View.VISIBLE){
				yufangInfo.setVisibility(View.GONE);
				yufangArrow.setBackgroundResource(R.drawable.black_arrow_down);
			}else{
				yufangInfo.setVisibility(View.VISIBLE);
				yufangArrow.setBackgroundResource(R.drawable.black_arrow_up);
			}
		}else if(id == R.id.zhenduan_layout){//诊断
			if(zhenduanInfo.getVisibility() == View.VISIBLE){
				zhenduanInfo.setVisibility(View.GONE);
				zhenduanArrow.setBackgroundResource(R.drawable.black_arrow_down);
			}else{
				zhenduanInfo.setVisibility(View.VISIBLE);
				zhenduanArrow.setBackgroundResource(R.drawable.black_arrow_up);
			}
		}else if(id == R.id.bingfazheng_layout){//并发症
			if(bingfazhengInfo.getVisibility() == View.VISIBLE){
				bingfazhengInfo.setVisibility(View.GONE);
				bingfazhengArrow.setBackgroundResource(R.drawable.black_arrow_down);
			}else{
				bingfazhengInfo.setVisibility(View.VISIBLE);
				bingfazhengArrow.setBackgroundResource(R.drawable.black_arrow_up);
			}
		}
	}
	
	/**
	 * Builds the request on the UI thread, then hands it to LoadInfoTask; the response arrives in
	 * showDetail.
	 */
	private void loadInfo(){
	   AuthInfo authInfo = SoapRequestBuilder.buildAuthInfo(self);
	   String params = null;
		try {
			JSONObject object = new JSONObject();
			// The request carries the disease code under JBXXBH and the user's auth code under
			// UserID.
			object.put("JBXXBH", itemCode);//疾病详情的id
			object.put("UserID", authInfo.code);
			params = object.toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// If building the JSON fails, params stays null and the task is still started with null.
		new LoadInfoTask(params).execute();
	}
	
	/**
	 * Holds the collected flag from the last response; "1" means collected.
	 */
	private String collectFlag;//疾病是否被收藏的标志
	private class LoadInfoTask extends AsyncTask<Void, Long, StatusResult> {

		/**
		 * This field holds the JSON request string that loadInfo passes in; fetchDetail sends it
		 * unchanged.
		 */
		String itemCode;
		public LoadInfoTask(String itemCode) {
			this.itemCode = itemCode;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Shows the loading indicator before the request; showDetail hides it whatever the
			// outcome.
			findViewById(R.id.lv_httping).setVisibility(View.VISIBLE);
		}

		@Override
		protected StatusResult doInBackground(Void... params) {
			return fetchDetail(params);
		}

		@Override
		protected void onProgressUpdate(Long... values) {
			reportProgress(values);
		}

		@Override
		protected void onPostExecute(StatusResult result) {
			showDetail(result);
		}
		
		
		protected void reportProgress(Long... values) {
			super.onProgressUpdate(values);
		}
		
		protected StatusResult fetchDetail(Void... params) {
			// Runs off the UI thread; showDetail treats a null return as a network failure.
			return ApiClient.getInstance().queryDiseaseDetail(itemCode);
		}

		protected void showDetail(StatusResult result) {
			super.onPostExecute(result);
			// A null result shows a network error toast, and a result whose status is missing or
			// nonzero leaves the views untouched. Only status 0 fills them.
			if (result == null) {
				ToastUtil.showNetworkError(getBaseContext());
			} else {
				if (result == null || result.status == null
						|| result.status.status != 0) {
				} else {
                    // A trailing comma is cut off and the remaining commas become the Chinese
                    // enumeration comma, e.g. "内科,外科," becomes "内科、外科". Without a trailing comma,
                    // the text is shown as received.
                    if(result.payload.department.endsWith(",")){//判断字符串是否以，结尾 
                    	String r = result.payload.department.substring(0, result.payload.department.length()-1);
                    	keshiView.setText(r.replace(",", "、").replace("、", "、"));
                    }else{
                    	keshiView.setText(result.payload.department);//更新科室名字
                    }
					zhengzhuangView.setText(StringUtils.removeTrailingSeparators(result.payload.symptoms));
					
		            // The symptoms field keeps a copy with each "|" replaced by "、"; for example,
		            // "头痛|发热" becomes "头痛、发热".
		            symptoms = result.payload.symptoms.replace("|", "、").replace("、", "、");
		            
		            DebugLog.logDebug("result.jbxxModel.GS=" + result.payload.overview);
					//填充
					HtmlTextUtil.setHtmlText(gaishuInfo, result.payload.overview);
					// Each section gets its text through HtmlTextUtil.setHtmlText; the pairing of
					// section views to payload fields, such as yufangInfo to medication, is fixed
					// by these calls.
					HtmlTextUtil.setHtmlText(bingyinInfo, result.payload.causes);
					HtmlTextUtil.setHtmlText(zhengzhuangInfo, result.payload.symptomDescription);
					HtmlTextUtil.setHtmlText(zhiliaoInfo, result.payload.treatment);
					HtmlTextUtil.setHtmlText(jianchaInfo, result.payload.examination);
					HtmlTextUtil.setHtmlText(yufangInfo, result.payload.medication);
					HtmlTextUtil.setHtmlText(zhenduanInfo, result.payload.priority);
					HtmlTextUtil.setHtmlText(bingfazhengInfo, result.payload.remark);
					
					collectFlag = result.payload.isCollected;
					// Only the exact string "1" checks the collect box; null or any other value
					// unchecks it.
					if("1".equals(collectFlag)){
						collectHelper.collectCheckBox.setChecked(true);
					}else{
						collectHelper.collectCheckBox.setChecked(false);
					}
				}
			
			}
			// Hiding the indicator sits outside both branches, so it also happens after errors.
			findViewById(R.id.lv_httping).setVisibility(View.GONE);
		}
		
	}
}
