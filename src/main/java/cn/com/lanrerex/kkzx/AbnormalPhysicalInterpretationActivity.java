/*
 * Shows the detail text for one condition, loaded from a URL in the intent, optionally next to a
 * paged list of doctors. onCreate sets the title, wires the ViewPager and tab strip, then starts
 * DetailLoadTask. Its onPostExecute builds the pages: a ScrollView, plus a pull-to-refresh list
 * when ShowDoctors is true (the default). It then splits the first diagnosis text into named
 * sections, renders them through addSection and BaikeItemsBuilder as collapsible WebView rows, and
 * only then calls loadDoctorList. Doctor pages are fetched by DoctorListLoadTask, which advances
 * the shared doctorRequest page index.
 */
package cn.com.lanrerex.kkzx;

import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.com.lanrerex.patient.adapter.DoctorListAdapter;
import cn.com.lanrerex.patient.api.ApiClient;
import cn.com.lanrerex.patient.api.NetworkClient;
import cn.com.lanrerex.patient.base.BaseActivity;
import cn.com.lanrerex.patient.common.ToastUtil;
import cn.com.lanrerex.patient.common.UrlConfig;
import cn.com.lanrerex.patient.entity.DoctorBasicInfo;
import cn.com.lanrerex.patient.entity.GetDoctorInfoV3Result;
import cn.com.lanrerex.patient.entity.GetDoctorListRequest;
import cn.com.lanrerex.patient.entity.ItemDescription;
import cn.com.lanrerex.patient.entity.Sick;
import cn.com.lanrerex.patient.ui.DoctorListActivity;
import cn.com.lanrerex.patient.util.ScreenUtil;
import cn.com.lanrerex.patient.widget.PagerSlidingTabStrip;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lanrerex.kkol.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 异常病例斟酌
 * 
 */
public class AbnormalPhysicalInterpretationActivity extends BaseActivity {
	/**
	 * Markers that wrap a section name inside the first diagnosis description, as in 【—Name—】;
	 * DetailLoadTask splits on them.
	 */
	final private String leftBracket="【—", rightBracket="—】";

	public static final String	EXTRA_WEB_URL	= "WebURL";
	public static final String	EXTRA_XML		= "XML";
	public static final String	EXTRA_TITLE		= "Title";
	/**
	 * Read with a default of true; false hides the tab strip and leaves the pager with only the
	 * detail page.
	 */
	public static final String	EXTRA_SHOW_DOCTORS	= "ShowDoctors";
	PullToRefreshListView listView;
	public static final String	EXTRA_YYBH		= "YYBH";
	ScrollView scrollView;

	DoctorListAdapter	listAdapter;
	/**
	 * Set by DoctorListLoadTask: false once a page returns fewer doctors than
	 * doctorRequest.pageSize.
	 */
	boolean	hasMore;
	DoctorBasicInfo			detail;
	private GetDoctorListRequest	doctorRequest;
	private boolean	showDoctors;
	private View			loadingView;
	private ViewPager		viewPager;
	private PagerSlidingTabStrip tabStrip;
	private DoctorPagerAdapter pagerAdapter;
	private List<View>		pages;
	private String			title;
	/**
	 * Only activity results carrying this code are handled in onActivityResult.
	 */
	private final int		requestCode	= 100;
	/**
	 * Fully opaque light grey used as the background of every content WebView.
	 */
	private int backgroundColor=Color.parseColor("#FFEFEFEF");


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.layout_abnormal_physical_interpretation);
		// Default head title, replaced below when the intent carries a Title extra.
		title = getString(R.string.abnormal_physical_interpretation);
		setHeadTitle(title);
		if (getIntent().hasExtra(EXTRA_TITLE)) {
			title = getIntent().getStringExtra(EXTRA_TITLE);
			setHeadTitle(title);
		}
		
		viewPager = (ViewPager) findViewById(R.id.ViewPager);
		tabStrip = (PagerSlidingTabStrip) findViewById(R.id.tabs);
		tabStrip.setTextSize(ScreenUtil.toPixels(this, 17.0f));
		tabStrip.setIndicatorWidthPercent(0.5f);
		// The adapter starts with an empty page list, so the pager shows nothing until
		// DetailLoadTask supplies pages.
		pagerAdapter = new DoctorPagerAdapter();
		viewPager.setAdapter(pagerAdapter);

		showDoctors = getIntent().getBooleanExtra(EXTRA_SHOW_DOCTORS, true);
		if (!showDoctors) {
			tabStrip.setVisibility(View.GONE);
		}
		
		// Started last so that the pager, adapter and showDoctors are ready when onPostExecute
		// runs on the main thread.
		new DetailLoadTask().execute();
	}
	/**
	 * Holds the section items that DetailLoadTask builds and passes to addSection.
	 */
	private List<ItemDescription> doctors;
	@Override
	public void onClickHeadRight(View v) {
		Intent intent = new Intent(this, DoctorListActivity.class);
		// A fresh request is built on each tap with the same region arguments that loadDoctorList
		// uses, and is passed under the XML extra.
		GetDoctorListRequest request = new GetDoctorListRequest(UrlConfig.doctorWebServiceUrl, "http://service.example/GetDoctorList");
		request.withRegion(getIntent().getStringExtra(EXTRA_YYBH),  "全科", "");
		intent.putExtra(EXTRA_XML, request);
		startActivity(intent);
	}

	/**
	 * Its constructor immediately appends one collapsible row per item to the container; expanded
	 * holds one open or closed flag per item index.
	 */
	class BaikeItemsBuilder {
		final AbnormalPhysicalInterpretationActivity activity = AbnormalPhysicalInterpretationActivity.this;
		LinearLayout container;
		boolean[] expanded;
		private List<ItemDescription> items;
		private View.OnClickListener clickListener;

		public BaikeItemsBuilder(LinearLayout container, List<ItemDescription> items) {
			// One listener instance is shared by every row header, so it is created before any row
			// is added.
			clickListener = new ExpandToggleListener(this);

			this.container = container;
			this.items = items;

			// Every row starts collapsed.
			expanded = new boolean[items.size()];
			for (int i = 0; i < expanded.length; i++) {
				expanded[i] = false;
			}

			for (int i = 0; i < items.size(); i++) {
				addItem(i, this.container);
			}
		}

		public void addItem(int index, ViewGroup parent) {
			View convertView = getLayoutInflater().inflate(R.layout.item_disease_baike, null);
			ItemHolder holder = new ItemHolder();
			holder.arrow = (ImageView) convertView.findViewById(R.id.imageView1);
			holder.title = (TextView) convertView.findViewById(R.id.textView1);
			holder.content = (WebView) convertView.findViewById(R.id.webView1);
			holder.content.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
			holder.content.setBackgroundColor(backgroundColor);
			holder.header = (RelativeLayout) convertView.findViewById(R.id.relativeLayout1);
			holder.expandPanel = (FrameLayout) convertView.findViewById(R.id.FrameLayout);
			// Tags link views back to their row: the WebView holds the item index, while the
			// header and the row view hold the ItemHolder.
			holder.content.setTag(index);
			holder.header.setTag(holder);
			convertView.setTag(holder);
			// Since all flags start false, rows added by the constructor show a hidden panel and
			// the down arrow.
			if (expanded[index]) {
				holder.expandPanel.setVisibility(View.VISIBLE);
				holder.arrow.setImageResource(R.drawable.black_arrow_up);
			} else {
				holder.expandPanel.setVisibility(View.GONE);
				holder.arrow.setImageResource(R.drawable.black_arrow_down);
			}
			holder.header.setOnClickListener(clickListener);

			holder.title.setText(items.get(index).name);
			// Content goes through formatContent so an unclosed pre block is terminated before the
			// WebView renders it.
			holder.content.loadDataWithBaseURL(null, formatContent(items.get(index).description),
					"text/html", "utf-8", null);

			container.addView(convertView);
		}

	}

	class ItemHolder {
		TextView title;
		WebView content;
		ImageView arrow;
		RelativeLayout header;
		FrameLayout expandPanel;
	}

	/**
	 * Runs only after DetailLoadTask has built the pages, because listView is created there; when
	 * listView is null nothing is fetched.
	 */
	private void loadDoctorList() {

		doctorRequest = new GetDoctorListRequest(UrlConfig.doctorWebServiceUrl, "http://service.example/GetDoctorList");
		doctorRequest.withRegion(getIntent().getStringExtra(EXTRA_YYBH), "全科", "");
		loadingView = findViewById(R.id.lv_httping);
		if (listView != null) {
			// The adapter starts empty and is filled page by page through addDoctors.
			listAdapter = new DoctorListAdapter(this, null);
			listView.setAdapter(listAdapter);
			listView.setOnItemClickListener(new DoctorItemClickListener(this));
			listView.setOnRefreshListener(new AbnormalPhysicalRefreshListener(this));
			hasMore = true;
			fetchDoctors();
		}
	}
	
	/**
	 * Each call starts a new task that posts the current doctorRequest, including its current
	 * pageIndex.
	 */
	final void fetchDoctors() {
		new DoctorListLoadTask().execute();
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a RESULT_OK for requestCode 100 is handled: the returned string is stored on detail
		// and the list redraws.
		if (requestCode == this.requestCode && resultCode == RESULT_OK) {
			detail.returnValue = data.getStringExtra("returnValue");
			listAdapter.notifyDataSetChanged();
		}
	}
	/**
	 * Builds one vertical block: the first item becomes a header showing sectionTitle with its own
	 * text, and the remaining items become collapsible rows.
	 */
	private void addSection(String sectionTitle, List<ItemDescription> sectionItems) {
		LinearLayout layout = new LinearLayout(this);
		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		layout.setLayoutParams(params);
		layout.setOrientation(LinearLayout.VERTICAL);

		if (sectionItems.size() > 0) {
			// remove(0) changes the caller's list, so when DetailLoadTask passes
			// result.diseaseDiagnoses itself, that list loses its first element.
			ItemDescription item = sectionItems.remove(0);
			View convertView = getLayoutInflater().inflate(R.layout.listview_header_baike, null);
			TextView title = (TextView) convertView.findViewById(R.id.textView1);
			WebView content = (WebView) convertView.findViewById(R.id.webView1);
			title.setText(sectionTitle);
			content.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
			content.setBackgroundColor(backgroundColor);
			content.loadDataWithBaseURL(null, formatContent(item.description), "text/html", "utf-8",
					null);
			layout.addView(convertView);
		}
		
		new BaikeItemsBuilder(layout, sectionItems);
		// A ScrollView accepts only one direct child, so this runs once for each ScrollView that
		// DetailLoadTask creates.
		scrollView.addView(layout);
	}

	private String formatContent(String rawContent){
		// For example, <pre style="x">text becomes <pre style="x">text</pre>; null, empty or
		// already closed content is returned unchanged.
		if(!TextUtils.isEmpty(rawContent) && rawContent.startsWith("<pre style=") && !rawContent.contains("</pre>")){
			return rawContent+"</pre>";
		}
		return rawContent;
	}
	
	private class DoctorListLoadTask extends AsyncTask<String, Object, GetDoctorInfoV3Result> {

		@Override
		protected GetDoctorInfoV3Result doInBackground(String... params) {
			// The request is posted as SOAP XML; a null response means the call failed, which
			// onPostExecute reports as a network error.
			String response = NetworkClient.postSoapXml(doctorRequest.url, doctorRequest.soapAction, doctorRequest.buildXml());

			if (response == null) return null;

			return ApiClient.parseRecordList(response);
		}

		@Override
		protected void onPostExecute(GetDoctorInfoV3Result result) {
			super.onPostExecute(result);
			// The refresh indicator and loading view are cleared before any result check, so they
			// also clear when the call fails.
			listView.onRefreshComplete();
			loadingView.setVisibility(View.GONE);
			if (result == null) {
				ToastUtil.showNetworkError(AbnormalPhysicalInterpretationActivity.this);
				return;
			}
			// A non-zero status code shows the server's message and adds no doctors.
			if (result.status.code != 0) {
				ToastUtil.showLongToast(AbnormalPhysicalInterpretationActivity.this, result.status.message);
				return;
			}
			listAdapter.addDoctors(result.doctorList);

			// With a page size of 10, a 10-item page keeps hasMore true and moves to the next
			// pageIndex. A 4-item page sets hasMore false. An empty page after earlier pages also
			// shows the no-more toast.
			if (result.doctorList.size() < doctorRequest.pageSize) {
				hasMore = false;

				if (result.doctorList.size() == 0 && listAdapter.getCount() > 0) {
					ToastUtil.showToast(activity, getString(R.string.pull_to_refresh_no_more_toast));
				}
			} else {
				hasMore = true;
				doctorRequest.pageIndex++;
			}
		}
	}

	private class DetailLoadTask extends AsyncTask<String, Object, Sick> {

		@Override
		protected Sick doInBackground(String... params) {

			// The detail URL is taken from the WebURL extra; a null result is reported as a
			// network error.
			return ApiClient.getInstance().getSickDetail(getIntent().getStringExtra(EXTRA_WEB_URL));
		}

		@Override
		protected void onPostExecute(Sick result) {
			super.onPostExecute(result);
			findViewById(R.id.lv_httping).setVisibility(View.GONE);
			if (result == null) {
				ToastUtil.showNetworkError(AbnormalPhysicalInterpretationActivity.this);
				return;
			}
			if (result.errorMessage != null) {
				ToastUtil.showLongToast(AbnormalPhysicalInterpretationActivity.this, result.errorMessage);
				return;
			}
			
			// Pages are rebuilt from scratch on each successful load.
			if(pages != null){
				pages.clear();
			}
			pages = new ArrayList<View>();
			
			scrollView = new ScrollView(AbnormalPhysicalInterpretationActivity.this);
			scrollView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
			
			// Page 0 is the detail ScrollView and page 1 is the doctor list, matching the order of
			// titleResIds in DoctorPagerAdapter.
			pages.add(scrollView);
			if (showDoctors) {
				listView = (PullToRefreshListView) getLayoutInflater().inflate(R.layout.item_listview_pulltorefresh, null);
				listView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
				listView.setScrollingWhileRefreshingEnabled(true);
				listView.getRefreshableView().setDividerHeight(0);
				pages.add(listView);
			}

			pagerAdapter.setPages(pages);
			pagerAdapter.notifyDataSetChanged();
			// The tab strip is bound after the adapter has its pages, so it reads the final page
			// count and titles.
			tabStrip.setViewPager(viewPager);



			// With no diagnoses the pager keeps an empty detail page and the doctor list is never
			// loaded.
			if (result.diseaseDiagnoses == null || result.diseaseDiagnoses.size() == 0) {
				return;
			}
			
			for(int i=0; i< result.diseaseDiagnoses.size(); i++){
				// Removes every height="100%" attribute, spaces around = allowed, from each
				// description before display.
				String regular = "height\\s*=\\s*\"100%\"";
			  result.diseaseDiagnoses.get(i).description = result.diseaseDiagnoses.get(i).description.replaceAll(regular, "");
			}
			
			// split the first description into sections marked as 【—name—】
			String oldJson = 
			result.diseaseDiagnoses.get(0).description;
			
			// Splitting happens only when both markers occur and the first 【— comes before the
			// first —】.
			if(oldJson.contains(leftBracket) && oldJson.contains(rightBracket) && oldJson.indexOf(leftBracket) < oldJson.indexOf(rightBracket)){
				// Text before the first marker is prepended to every section's description.
				String desc = oldJson.substring(0, oldJson.indexOf(leftBracket));
		
				
				if(desc==null) desc="";
				
				doctors = new ArrayList<ItemDescription>();
				// Trace for "Intro【—A—】a【—B—】b": the first pass names A with text "a", up to the
				// next 【—; the second names B with text "b", running to the end. Each stored text
				// becomes "Intro" plus its trimmed body.
				for(int pos0=-1,pos1=-1 ; 
						(pos1=oldJson.indexOf(leftBracket, pos0 + 1)) !=-1 && oldJson.indexOf(rightBracket, pos1) > 0;
								pos0=pos1){
					ItemDescription section = new ItemDescription();
					section.name = oldJson.substring(pos1 + leftBracket.length(), oldJson.indexOf(rightBracket, pos1));
					if(oldJson.indexOf(leftBracket, pos1+1)<0){
						section.description = oldJson.substring(oldJson.indexOf(rightBracket, pos1) + rightBracket.length()); 
					}else{
						section.description = oldJson.substring(oldJson.indexOf(rightBracket, pos1) + rightBracket.length()
								, oldJson.indexOf(leftBracket, pos1 + 1)
								); 
					}
					
					//remove htmlcode
					if(section.description.startsWith("<br />\n")){
						// A single leading or trailing "<br />" plus newline is stripped from each
						// section body.
						section.description = section.description.replaceFirst("<br />\n", "");
					}
					if(section.description.endsWith("<br />\n")){
						section.description = section.description.substring(0, section.description.lastIndexOf("<br />\n"));
					}
					
					section.description = desc.trim()+section.description.trim();
					doctors.add(section);
				}
			}else{
				// Without markers, the diagnoses themselves are used as sections, and addSection
				// turns the first one into the header.
				doctors = result.diseaseDiagnoses;
			}
			
			addSection(result.diseaseName, doctors);
			// The doctor list is requested only after the detail content is in place, which is
			// also when listView exists.
			if (showDoctors) loadDoctorList();
		}
		
	}
	/**
	 * Serves the prebuilt page views directly; the pages list is replaced by setPages and the
	 * caller must then call notifyDataSetChanged.
	 */
	class DoctorPagerAdapter extends PagerAdapter {
		/**
		 * Titles for positions 0 and 1; any further position gets an empty title.
		 */
		private int[]	titleResIds	= new int[] { R.string.project_description,
											R.string.ask_answer_doctor
											};
		private List<View> pages = new ArrayList<View>();
		
		public DoctorPagerAdapter() {
			
		}
		
		public void setPages(List<View> pages) {
			this.pages = pages;
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return position >= titleResIds.length ? "" : getString(titleResIds[position]);
		}

		@Override
		public int getCount() {
			return pages.size();
		}
		
		@Override
		public boolean isViewFromObject(View view, Object object) {
			// instantiateItem returns the page view itself, so identity with the object decides
			// the match.
			return view.equals(object);
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// The view is removed from the container but kept in pages, so it can be added again
			// when the user scrolls back.
			container.removeView(pages.get(position));
		}
		
		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			container.addView(pages.get(position));
			return pages.get(position);
		}
	}

}
