/*
 * Shows hospitals for the SSQD extra one page at a time. LoadYiYuanTask requests page mPageIndex
 * of size mPageSize, appends the reply to HospitalAdapter and resets the footer's next-page
 * button. Once a reply is shorter than mPageSize, the footer is removed and a toast reports either
 * no matches or that loading is complete. loadYiYuan, mPageIndex and mNextPageButton are not
 * private, leaving them open to other classes in the package.
 */
package cn.com.lanrerex.patient.ui;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import cn.com.lanrerex.patient.adapter.HospitalAdapter;
import cn.com.lanrerex.patient.api.ApiClient;
import cn.com.lanrerex.patient.base.BaseActivity;
import cn.com.lanrerex.patient.common.ToastUtil;
import cn.com.lanrerex.patient.entity.GetHospitalInfoResult;

import com.lanrerex.kkol.R;

public class SelectYiYuanActivity extends BaseActivity {
	public static final String EXTRA_SSQD = "SSQD";

	private ListView mListView;
	private HospitalAdapter mAdapter;
	private View mLoadingView;
	private View mFooterView;
	Button mNextPageButton;

	/**
	 * Starts at 1 and is sent as a string; this class never changes it.
	 */
	int mPageIndex = 1;
	/**
	 * A reply with fewer than 20 items is treated as the last page.
	 */
	private int mPageSize = 20;
	private String mSsqd;

	private AdapterView.OnItemClickListener mItemClickListener = new HospitalItemClickListener(
			this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_select_yiyuan);
		setHeadTitle(R.string.selector_yiyuan);

		mListView = (ListView) findViewById(R.id.listView1);
		mLoadingView = findViewById(R.id.lv_httping);
		mSsqd = getIntent().getStringExtra(EXTRA_SSQD);

		// The adapter starts with no list; each successful load appends to it.
		mAdapter = new HospitalAdapter(this, null);
		setupFooter();
		mListView.setAdapter(mAdapter);
		mListView.setOnItemClickListener(mItemClickListener);

		loadYiYuan();
	}

	private void setupFooter() {
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mFooterView = inflater.inflate(R.layout.listview_footer, null);

		mNextPageButton = (Button) mFooterView.findViewById(R.id.next_page);
		mNextPageButton.setOnClickListener(new RetryClickListener(this));

		// The footer is added before setAdapter, which older Android versions require. Passing
		// false for isSelectable keeps the footer from being selected like an item.
		mListView.addFooterView(mFooterView, null, false);
	}

	final void loadYiYuan() {
		new LoadYiYuanTask().execute();
	}

	private class LoadYiYuanTask extends
			AsyncTask<String, Void, GetHospitalInfoResult> {

		@Override
		protected GetHospitalInfoResult doInBackground(String... params) {
			return fetchYiYuan(params);
		}

		protected GetHospitalInfoResult fetchYiYuan(String... params) {
			return ApiClient.getInstance().getHospitalInfo(mSsqd, mPageIndex + "",
					mPageSize + "");
		}

		@Override
		protected void onPostExecute(GetHospitalInfoResult result) {
			onYiYuanLoaded(result);
		}

		protected void onYiYuanLoaded(GetHospitalInfoResult result) {
			// The button is reset for every outcome, including failures, so another load can be
			// requested.
			mNextPageButton.setClickable(true);
			mNextPageButton.setText(R.string.more);
			mLoadingView.setVisibility(View.GONE);
			if (result == null) {
				ToastUtil.showNetworkError(SelectYiYuanActivity.this);
			} else if (result.status.code == 0) {
				mAdapter.addItems(result.list);

				// For example, a reply of 7 items (fewer than 20) removes the footer, while a full
				// reply of 20 keeps it. The footer-count check means the removal and toast happen
				// only while the footer is still attached.
				if (result.list.size() < mPageSize && mListView.getFooterViewsCount() > 0) {
					mListView.removeFooterView(mFooterView);
					// A count of 0 after the append means even the first page was empty.
					if (mAdapter.getCount() == 0) {
						ToastUtil.showLongToast(SelectYiYuanActivity.this,
								"没有找到符合条件的医院!");
					} else {
						ToastUtil.showToast(SelectYiYuanActivity.this,
								"医院加载完毕!");
					}
				}
			} else {
				ToastUtil.showMessageOrDefault(SelectYiYuanActivity.this,
						result.status.message);
			}
		}
	}
}
