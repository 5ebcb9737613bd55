/*
 * Shows a selectable list of BannerItem entries cached in the static sKeBieList. If the cache is
 * null or empty on create, LoadKeBieTask fetches it with getBaseInfoEx, prepends a "科别不限" entry
 * with an empty first field, stores it and passes it to the GroupAdapter. Otherwise the cached
 * list is shown at once with no request. Item clicks go to DepartmentItemClickListener.
 */
package cn.com.lanrerex.patient.ui;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import cn.com.lanrerex.patient.adapter.GroupAdapter;
import cn.com.lanrerex.patient.api.ApiClient;
import cn.com.lanrerex.patient.base.BaseActivity;
import cn.com.lanrerex.patient.common.ToastUtil;
import cn.com.lanrerex.patient.entity.BannerItem;
import cn.com.lanrerex.patient.entity.GetBaseInfoExResult;

import com.lanrerex.kkol.R;

import java.util.ArrayList;

public class SelectKeBieActivity extends BaseActivity {
	
	private ListView mListView;
	private GroupAdapter mAdapter;
	private View mLoadingView;
	/**
	 * Static, so it outlives each activity instance; a later visit reuses it and skips the network
	 * call.
	 */
	static ArrayList<BannerItem> sKeBieList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_select_kebie);
		setHeadTitle(R.string.select_kebie);

		mListView = (ListView) findViewById(R.id.listView1);
		mLoadingView = findViewById(R.id.lv_httping);

		// On a first visit the adapter receives null here; setGroups supplies the list once
		// loading finishes.
		mAdapter = new GroupAdapter(this, sKeBieList);
		mListView.setAdapter(mAdapter);
		mListView.setOnItemClickListener(new DepartmentItemClickListener(this));

		if (sKeBieList == null || sKeBieList.size() == 0) {
			loadKeBie();
		} else {
			mLoadingView.setVisibility(View.GONE);
		}
	}

	private void loadKeBie() {
		new LoadKeBieTask(this).execute();
	}

	private class LoadKeBieTask extends
			AsyncTask<String, Void, GetBaseInfoExResult> {

		private Context context;

		@Override
		protected GetBaseInfoExResult doInBackground(String... params) {
			return fetchKeBie(params);
		}

		protected GetBaseInfoExResult fetchKeBie(String... params) {
			// The argument string is sent as given.
			return ApiClient.getInstance().getBaseInfoEx("20001212121212");
		}

		@Override
		protected void onPostExecute(GetBaseInfoExResult result) {
			onKeBieLoaded(result);
		}

		protected void onKeBieLoaded(GetBaseInfoExResult result) {
			mLoadingView.setVisibility(View.GONE);
			if (result == null) {
				ToastUtil.showNetworkError(context);
			} else if (result.status.code == 0) {
				// The reply's own list becomes the cache, so the inserted entry stays in it; a
				// later visit shows it at index 0 without inserting it again.
				sKeBieList = result.keBie;
				sKeBieList.add(0, new BannerItem("", "科别不限"));
				mAdapter.setGroups(sKeBieList);
			} else {
				ToastUtil.showMessageOrDefault(context, result.status.message);
			}
		}

		/**
		 * The context is used only for the toasts in onKeBieLoaded.
		 */
		public LoadKeBieTask(Context context) {
			super();
			this.context = context;
		}
	}

}
