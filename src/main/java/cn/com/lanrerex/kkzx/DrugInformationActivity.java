/*
 * Shows the full details of one drug whose id, name and image URL arrive as intent extras, and
 * lets the user share it or mark it as a favourite. onCreate builds a collapsible row for each
 * entry of the drug_information_titles array, then starts LoadDrugInfoTask. That task posts the
 * drug id and the user code from the auth info, then hands the result to showDrugInfo on the UI
 * thread, which fills the header and rebuilds every section row. Each row's title layout carries
 * its content layout as its tag, and onClick uses that tag to expand or collapse the section.
 */
package cn.com.lanrerex.kkzx;

import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.lanrerex.patient.base.ShareActivity2;
import cn.com.lanrerex.patient.common.ToastUtil;
import cn.com.lanrerex.patient.entity.DrugDetailResult;
import cn.com.lanrerex.patient.entity.StatusJsonWithUrl;
import cn.com.lanrerex.patient.entity.StringTriple;
import cn.com.lanrerex.patient.api.ApiClient;
import cn.com.lanrerex.patient.api.SoapRequestBuilder;
import cn.com.lanrerex.patient.util.HtmlTextUtils;
import cn.com.lanrerex.patient.util.ImageLoader;
import cn.com.lanrerex.patient.util.ShareCollectBar;

import com.lanrerex.kkol.R;

import org.json.JSONException;
import org.json.JSONObject;

public class DrugInformationActivity extends ShareActivity2 {
	public static final String EXTRA_DRUG_ID = "YPBH";
	public static final String EXTRA_DRUG_NAME = "YPMC";
	public static final String EXTRA_IMAGE_URL = "TPLJ";
	public static final String TAG = DrugInformationActivity.class.getSimpleName();
	
	/**
	 * Reference to this activity, used as the Context for toasts, resources, inflation and the
	 * image loader, including from the inner task.
	 */
	DrugInformationActivity self;
	/**
	 * Views of the share/favourite bar; the favourite checkbox is set from the IsSC field of a
	 * successful result.
	 */
	ShareCollectBar.ShareCollectViews favoriteHolder;
	String drugId, drugName, imageUrl;
	StatusJsonWithUrl statusResult = null;
	
	ImageView drugImage;
	TextView drugNameView, specView, otherView;
	LinearLayout otcLayout;		// 非处方
	LinearLayout prescriptionLayout;
	LinearLayout chineseLayout;
	LinearLayout insuranceLayout;
	
	TextView basisView;
	
	TextView symptomView, usageView, reactionView;

	// 药品详情
	LinearLayout detailContainer;
	// 详情标题
	String[] sectionTitles;
	
	TextView tabooView;
	TextView attentionView;
	TextView expiryView;
	TextView storageView;
	
	ImageLoader imageLoader;
	private String favoriteFlag;

	// 保存的症状内容
	String orientationSymptom ="";
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.layout_drug_information);
		
		self = this;
		imageLoader = ImageLoader.getInstance(self);
		
		drugId = this.getIntent().getStringExtra(EXTRA_DRUG_ID);
		drugName = this.getIntent().getStringExtra(EXTRA_DRUG_NAME);
		imageUrl = this.getIntent().getStringExtra(EXTRA_IMAGE_URL);
		
		String head = self.getString(R.string.drug_encyclopedia);
		if(!TextUtils.isEmpty(drugName)) {
			head = drugName;
		}
		setHeadTitle(head);
		
		drugImage = (ImageView) this.findViewById(R.id.img_1);
		drugNameView = (TextView) this.findViewById(R.id.tv_2);
		specView = (TextView) this.findViewById(R.id.tv_4);
		otherView = (TextView) this.findViewById(R.id.tv_6);
		otcLayout = (LinearLayout) this.findViewById(R.id.layout_3);
		prescriptionLayout = (LinearLayout) this.findViewById(R.id.layout_4);
		chineseLayout = (LinearLayout) this.findViewById(R.id.layout_5);
		insuranceLayout = (LinearLayout) this.findViewById(R.id.layout_6);
		
		basisView = (TextView) this.findViewById(R.id.tv_7);
		
		symptomView = (TextView) this.findViewById(R.id.tv_9);
		usageView = (TextView) this.findViewById(R.id.tv_11);
		reactionView = (TextView) this.findViewById(R.id.tv_13);
		
		// Section rows follow the order of this resource array; showDrugInfo later picks each
		// row's text by comparing the title with specific string resources, so titles and those
		// strings must stay in step.
		sectionTitles = self.getResources().getStringArray(R.array.drug_information_titles);
		detailContainer = (LinearLayout) this.findViewById(R.id.layout_7);
		int size = sectionTitles.length;
		for(int i=0; i < size; i++) {
			View view = LayoutInflater.from(self).inflate(R.layout.item_drug_information, null);
			LinearLayout titleLayout = (LinearLayout) view.findViewById(R.id.layout_8);
			ImageView indicate = (ImageView) titleLayout.findViewById(R.id.img_3);
			LinearLayout content = (LinearLayout) view.findViewById(R.id.layout_9);
			
			TextView title = (TextView) view.findViewById(R.id.tv_15);
			
			// The first three sections start expanded, with their divider hidden and their
			// indicator selected, so onClick's first tap on them collapses them.
			if(i == 0 || i == 1|| i == 2) {
				view.findViewById(R.id.view_divider).setVisibility(View.GONE);
				content.setVisibility(View.VISIBLE);
				indicate.setSelected(true);
			}
			
			title.setText(sectionTitles[i]);
			// onClick reads this tag back as the content layout to show or hide, so every title
			// layout must carry one.
			titleLayout.setTag(content);
			
			detailContainer.addView(view);
		}
		
		tabooView = (TextView) this.findViewById(R.id.tv_18);
		attentionView = (TextView) this.findViewById(R.id.tv_20);
		expiryView = (TextView) this.findViewById(R.id.tv_22);
		storageView = (TextView) this.findViewById(R.id.tv_24);
		
		// Must run before loadDrugInfo, because the task's result handler dereferences
		// favoriteHolder.
		favoriteHolder = ShareCollectBar.bindShareCollectBar(self, new DrugInformationActionListener(this));
		
		loadDrugInfo();
	}

	@Override
	public void onClick(View v) {
		// Only LinearLayouts are handled, and they must carry a LinearLayout tag as set on the
		// title rows; a tagless layout would fail at setVisibility.
		if(v instanceof LinearLayout) {
			LinearLayout layout = (LinearLayout) v;
			LinearLayout tag = (LinearLayout) layout.getTag();
			int childCount = layout.getChildCount();
			if(childCount > 0) {
				// The first child's selection stands for the whole row. If it was selected
				// (expanded), every child is deselected and the content hides; if not, every child
				// is selected and the content shows.
				boolean selected = layout.getChildAt(0).isSelected();
				for (int i = 0; i < childCount; i++) {
					layout.getChildAt(i).setSelected(!selected);
				}
				tag.setVisibility(selected ? View.GONE : View.VISIBLE);
			} else {
				// A title layout with no children can only collapse its content, never expand it.
				tag.setVisibility(View.GONE);
			}
		}
	}
	
	/**
	 * 药品详情
	 * */
	private void loadDrugInfo() {
		
		// The user code from this auth info is sent as UserID next to the drug id under YPXXBH.
		StringTriple authInfo = SoapRequestBuilder.buildAuthInfo(self);
		
		// If building the JSON throws, request stays null; the task then skips the network call
		// and returns null, which ends in the network-error toast.
		String request = null;
		try {
			JSONObject json = new JSONObject();
			json.put("YPXXBH", drugId);
			json.put("UserID", authInfo.code);
			request = json.toString();
		} catch(JSONException e) {
			e.printStackTrace();
		}
		new LoadDrugInfoTask(request).execute();
	}
	
	/**
	 * Runs the detail request off the UI thread, showing the lv_httping loading view from
	 * onPreExecute until handleResult hides it.
	 */
	private class LoadDrugInfoTask extends AsyncTask<Void, Void, DrugDetailResult> {

		String requestJson;
		
		public LoadDrugInfoTask(String requestJson) {
			this.requestJson = requestJson;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			
			findViewById(R.id.lv_httping).setVisibility(View.VISIBLE);
		}
		
		@Override
		protected DrugDetailResult doInBackground(Void... params) {
			return requestDrugInfo(params);
		}
		protected DrugDetailResult requestDrugInfo(Void... params) {
			
			// An empty request short-circuits to null, and handleResult treats null the same as a
			// failed network call.
			if (!TextUtils.isEmpty(requestJson)) {
				DrugDetailResult result = ApiClient.getInstance().getDrugDetail(requestJson,null);
				// 加载药品详情数据
				return result;
			}
			
			return null;
		}
		
		@Override
		protected void onPostExecute(DrugDetailResult result) {
			handleResult(result);
		}
		
		protected void handleResult(DrugDetailResult result) {
			super.onPostExecute(result);
			
			// Only a null result shows the network error. A non-null result whose status is
			// missing or has a success value other than 0 leaves the page unchanged without any
			// message.
			if(result == null){
				ToastUtil.showNetworkError(self);
			}
			else if (result.status != null && result.status.success == 0) {
				// 加载药品详情数据
				showDrugInfo(result);
				
				// 设置收藏状态
				favoriteFlag = result.drugDetail != null ? result.drugDetail.IsSC : null;
				// Only the exact string "1" checks the favourite box; null, empty or any other
				// value unchecks it.
				if("1".equals(favoriteFlag)) {
					favoriteHolder.collectCheckBox.setChecked(true);
				} else {
					favoriteHolder.collectCheckBox.setChecked(false);
				}
			}
			// showDrugInfo rebuilds the rows without expanding any of them, so this loop opens the
			// first three again and selects their indicators, matching the initial state from
			// onCreate. It runs on failure too, when the rows are still the ones from onCreate.
			int childCount = detailContainer.getChildCount();
			for (int i = 0; i < childCount; i++) {
				if(i < 3) {
					if(detailContainer.getChildAt(i) instanceof LinearLayout) {
						LinearLayout son = (LinearLayout) detailContainer.getChildAt(i);
						LinearLayout lay2 = (LinearLayout) son.findViewById(R.id.layout_9);
						LinearLayout lay3 = (LinearLayout) son.findViewById(R.id.layout_8);
						ImageView image = (ImageView) lay3.findViewById(R.id.img_3);
						lay2.setVisibility(View.VISIBLE);
						
						image.setSelected(true);
					}
				}
			}
			// The loading view is hidden on every path, success or failure.
			findViewById(R.id.lv_httping).setVisibility(View.GONE);
		}
	}
	
	/**
	 * Returns early when there is no detail object, leaving whatever the views showed before.
	 */
	private void showDrugInfo(DrugDetailResult result) {
		if(result == null || result.drugDetail == null)
			return;
		// If decoding the image runs out of memory, the memory cache is cleared and the
		// placeholder is left; the image is not requested again here.
		try {
			imageLoader.display(drugImage, result.drugDetail.TPLJ, R.drawable.icon_img_loading_bk_drug);
		} catch (java.lang.OutOfMemoryError e) {
			 imageLoader.memCache.evictAll();
		}
		
		HtmlTextUtils.setHtmlText(drugNameView, result.drugDetail.YPMC);
		HtmlTextUtils.setHtmlText(specView, result.drugDetail.GC);
		
		// Each badge layout is visible only when its field equals "1"; null or empty fields and
		// any other value hide it. For example, OTC "0" hides otcLayout.
		otcLayout.setVisibility(TextUtils.isEmpty(result.drugDetail.OTC) ? View.GONE :(result.drugDetail.OTC.equals("1") ? View.VISIBLE: View.GONE));
		prescriptionLayout.setVisibility(TextUtils.isEmpty(result.drugDetail.SFJY) ? View.GONE :(result.drugDetail.SFJY.equals("1") ? View.VISIBLE: View.GONE));
		chineseLayout.setVisibility(TextUtils.isEmpty(result.drugDetail.XY) ? View.GONE :(result.drugDetail.XY.equals("1") ? View.VISIBLE: View.GONE));
		insuranceLayout.setVisibility(TextUtils.isEmpty(result.drugDetail.YB) ? View.GONE :(result.drugDetail.YB.equals("1") ? View.VISIBLE: View.GONE));
		
		HtmlTextUtils.setHtmlText(tabooView, result.drugDetail.ZCFS);
		HtmlTextUtils.setHtmlText(attentionView, result.drugDetail.BZ);
		HtmlTextUtils.setHtmlText(expiryView, result.drugDetail.YXQ);
		HtmlTextUtils.setHtmlText(storageView, result.drugDetail.GYZZ);
		
		// 药品详情
		final int size = sectionTitles.length;
		// All rows are thrown away and inflated again from sectionTitles, so these fresh rows
		// carry the data; only the first one has its divider hidden.
		detailContainer.removeAllViews();
		for (int i = 0; i < size; i++) {
			View view = LayoutInflater.from(self).inflate(R.layout.item_drug_information, null);
			if(i == 0)
				view.findViewById(R.id.view_divider).setVisibility(View.GONE);
			TextView title = (TextView) view.findViewById(R.id.tv_15);
			title.setText(sectionTitles[i]);
			
			TextView text = (TextView) view.findViewById(R.id.tv_16);
			// A title is matched against the string resources in turn, and its row shows the
			// detail field for that title. For example, the title equal to R.string.usage shows YL
			// as HTML.
			if(TextUtils.isEmpty(sectionTitles[i])) {
				text.setText("");
			} else if(self.getString(R.string.basis).equals(sectionTitles[i])) {
				HtmlTextUtils.setHtmlText(text, result.drugDetail.CF);
			} else if(self.getString(R.string.orientation_symptom).equals(sectionTitles[i])) {
				HtmlTextUtils.setHtmlText(text, result.drugDetail.ZS);
				
				// Also kept in orientationSymptom so the symptom text stays available after the
				// view is filled.
				orientationSymptom = result.drugDetail.ZS;
			} else if(self.getString(R.string.usage).equals(sectionTitles[i])) {
				HtmlTextUtils.setHtmlText(text, result.drugDetail.YL);
			} else if(self.getString(R.string.adverse_reaction).equals(sectionTitles[i])) {
				HtmlTextUtils.setHtmlText(text, result.drugDetail.BLFY);
			} else if(self.getString(R.string.taboo).equals(sectionTitles[i])) {
				HtmlTextUtils.setHtmlText(text, result.drugDetail.JYSM);
			} else if(self.getString(R.string.attention).equals(sectionTitles[i])) {
				HtmlTextUtils.setHtmlText(text, result.drugDetail.JJ);
			} else if(self.getString(R.string.pregnant_women_drugs).equals(sectionTitles[i])) {
				HtmlTextUtils.setHtmlText(text, result.drugDetail.YFYY);
			} else if(self.getString(R.string.older_drugs).equals(sectionTitles[i])) {
				HtmlTextUtils.setHtmlText(text, result.drugDetail.LNYY);
			} else if(self.getString(R.string.drug_interactions).equals(sectionTitles[i])) {
				HtmlTextUtils.setHtmlText(text, result.drugDetail.XHZY);
			} else if(self.getString(R.string.drug_overdose).equals(sectionTitles[i])) {
				HtmlTextUtils.setHtmlText(text, result.drugDetail.YWGL);
			} else if(self.getString(R.string.toxicology_research).equals(sectionTitles[i])) {
				HtmlTextUtils.setHtmlText(text, result.drugDetail.DLYJ);
			} else if(self.getString(R.string.character).equals(sectionTitles[i])) {
				HtmlTextUtils.setHtmlText(text, result.drugDetail.MS);
			}  else if(self.getString(R.string.manufacturer).equals(sectionTitles[i])) {
				HtmlTextUtils.setHtmlText(text, result.drugDetail.GSMC);
			} else {
				text.setText("");
			}
			
			LinearLayout lay = (LinearLayout) view.findViewById(R.id.layout_8);
			LinearLayout lay2 = (LinearLayout) view.findViewById(R.id.layout_9);
			// Re-attaches the content layout as the title's tag, because onClick depends on it for
			// the new rows.
			lay.setTag(lay2);
			detailContainer.addView(view);
		}
		
	}
}
