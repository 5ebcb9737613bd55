/*
 * Lets the user enter a search keyword, and keeps a search history saved in DataCache under
 * "CommunitySearchBean". onCreate and onResume reload that bean and show any stored history
 * through SearchHistoryAdapter. The listener objects are built in field initializers with this
 * activity and attached in bindListeners. performSearch checks the trimmed keyword, puts it at the
 * front of the history unless it is already there, saves the bean and opens
 * CommuityPostsListActivity with it.
 */
package cn.com.lanrerex.community.quanzi;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.lanrerex.community.R;
import cn.com.lanrerex.community.base.activity.BaseActivity;
import cn.com.lanrerex.community.base.bean.CommunitySearchBean;
import cn.com.lanrerex.community.quanzi.adapter.SearchHistoryAdapter;
import cn.com.lanrerex.community.util.CommonUtils;
import cn.com.lanrerex.community.util.DataCache;

import java.util.ArrayList;

/**
 * <dl>
 * <dt>CommunitySearchActivity</dt> <dd>Description: 搜索界面</dd>
 * </dl>
 */
public class CommunitySearchActivity extends BaseActivity {

	Context context;

	DataCache store;
	CommunitySearchBean searchBean;
	/**
	 * When a stored list exists, this refers to the same list object as
	 * searchBean.searchHistoryList, so adding to it changes the bean before it is saved.
	 */
	private ArrayList<String> history;

	private SearchHistoryAdapter historyAdapter;

	AutoCompleteTextView searchInput;
	ImageView deleteImage;
	private ImageView searchImage;
	RelativeLayout historyLayout;
	private ListView historyListView;
	private TextView clearHistoryView;

	/**
	 * Listeners are created when the activity is constructed but attached only in bindListeners,
	 * after initViews has found their views.
	 */
	TextWatcher textWatcher = new SearchTextWatcher3(this);

	TextView.OnEditorActionListener editorActionListener = new SearchEditorActionListener(
			this);

	View.OnClickListener deleteClickListener = new ClearSearchClickListener(
			this);

	View.OnClickListener searchClickListener = new SearchClickListener3(this);

	View.OnClickListener clearHistoryListener = new ClearHistoryClickListener(
			this);

	AdapterView.OnItemClickListener historyItemListener = new SearchResultItemClickListener(
			this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature has to run before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		setContentView(R.layout.sjhy_activity_community_search);

		context = this;
		store = DataCache.getInstance(context);
		// Null when nothing has been stored under this key yet; initViews then creates an empty
		// bean.
		searchBean = (CommunitySearchBean) store.getObject("CommunitySearchBean");
		history = new ArrayList<String>();
		initTitle();
		initViews();
		bindListeners();
	}

	private void initTitle() {
		setTitleRes(R.string.str_sjhy_community_search_title_head_txt);
		setRightButtonVisibility(View.GONE);
	}

	private void initViews() {
		searchInput = (AutoCompleteTextView) findViewById(R.id.community_search_actv);
		deleteImage = (ImageView) findViewById(R.id.community_search_delete_imgv);
		searchImage = (ImageView) findViewById(R.id.community_search_search_imgv);
		historyLayout = (RelativeLayout) findViewById(R.id.community_search_history_layout);
		historyListView = (ListView) findViewById(R.id.community_search_history_lv);
		clearHistoryView = (TextView) findViewById(R.id.community_search_history_clear_tv);
		// The history section appears whenever the stored list is non-null, even if that list is
		// empty.
		if (searchBean != null) {
			if (searchBean.searchHistoryList != null) {
				historyLayout.setVisibility(View.VISIBLE);
				historyAdapter = new SearchHistoryAdapter(context,
						searchBean.searchHistoryList);
				historyListView.setAdapter(historyAdapter);
				history = searchBean.searchHistoryList;
			} else {
				historyLayout.setVisibility(View.GONE);
			}
		} else {
			searchBean = new CommunitySearchBean();
			historyLayout.setVisibility(View.GONE);
		}
	}

	private void bindListeners() {
		searchInput.addTextChangedListener(textWatcher);
		searchInput.setOnEditorActionListener(editorActionListener);
		deleteImage.setOnClickListener(deleteClickListener);
		searchImage.setOnClickListener(searchClickListener);
		clearHistoryView.setOnClickListener(clearHistoryListener);
		historyListView.setOnItemClickListener(historyItemListener);
	}

	/**
	 * Reloads the bean each time the screen returns, so terms that performSearch saved before
	 * leaving show up. The delete icon is visible only while the input holds text.
	 */
	@Override
	protected void onResume() {
		if (searchInput.getText().length() > 0) {
			deleteImage.setVisibility(View.VISIBLE);
		} else {
			deleteImage.setVisibility(View.GONE);
		}

		searchBean = (CommunitySearchBean) store
				.getObject("CommunitySearchBean");
		if (searchBean != null) {
			if (searchBean.searchHistoryList != null) {
				historyLayout.setVisibility(View.VISIBLE);
				// An adapter that is already attached gets its items replaced; otherwise a new
				// adapter is built over the stored list.
				if (historyListView.getAdapter() != null
						&& historyAdapter != null) {
					historyAdapter.getItems().clear();
					historyAdapter.setItems(searchBean.searchHistoryList);
					historyAdapter.notifyDataSetChanged();
				} else {
					historyAdapter = new SearchHistoryAdapter(context,
							searchBean.searchHistoryList);
					historyListView.setAdapter(historyAdapter);
				}
			}
		} else {
			searchBean = new CommunitySearchBean();
		}
		super.onResume();
	}

	/**
	 * Blank input is rejected with a toast. Otherwise the stored bean is re-read so the saved
	 * history is current, and the keyword is put first unless an equal entry exists. History [a,
	 * b] with keyword c becomes [c, a, b]; keyword a leaves [a, b] and still saves the bean.
	 */
	public void performSearch() {
		// Trimming makes input such as " a " match an existing entry "a".
		final String keyword = searchInput.getText().toString().trim();

		if (CommonUtils.isEmptyString(keyword)) {
			CommonUtils
					.showShortToast(context, context
							.getResources()
							.getString(
									R.string.str_sjhy_community_search_keyword_null_txt));
			return;
		}

		searchBean = (CommunitySearchBean) store
				.getObject("CommunitySearchBean");

		if (searchBean != null) {
			if (searchBean.searchHistoryList != null) {
				boolean contains = false;
				for (int i = 0; i < searchBean.searchHistoryList.size(); i++) {
					if (searchBean.searchHistoryList.get(i).equals(keyword)) {
						contains = true;
					}
				}
				if (!contains) {
					history = searchBean.searchHistoryList;
					history.add(0, keyword);
					searchBean.searchHistoryList = history;
					store.putObject("CommunitySearchBean", searchBean);
				} else {
					store.putObject("CommunitySearchBean", searchBean);
				}
			} else {
				history = new ArrayList<String>();
				history.add(0, keyword);
				searchBean.searchHistoryList = history;
				store.putObject("CommunitySearchBean", searchBean);
			}
		} else {
			// With no stored bean, the keyword goes into the history list this activity already
			// holds, which is empty from onCreate unless an earlier step assigned it.
			searchBean = new CommunitySearchBean();
			history.add(0, keyword);
			searchBean.searchHistoryList = history;
			store.putObject("CommunitySearchBean", searchBean);
		}

		// The keyword is sent as "mRelatedXMMC", the extra that CommuityPostsListActivity reads in
		// onCreate.
		Intent intent = new Intent(context, CommuityPostsListActivity.class);
		intent.putExtra("mRelatedXMMC", keyword);
		startActivity(intent);
	}

}
