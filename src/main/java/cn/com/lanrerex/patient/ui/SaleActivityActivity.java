/*
 * Shows a list of promotional picture items. onCreate logs an analytics event and starts a task
 * that fetches the picture list with fixed arguments. The task removes entries whose link type is
 * "TXT" and hands the rest to SaleActivityAdapter. Item clicks go to SaleItemClickListener. The
 * loading view is hidden when the task finishes, whether or not it succeeded.
 */
package cn.com.lanrerex.patient.ui;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import cn.com.lanrerex.patient.adapter.SaleActivityAdapter;
import cn.com.lanrerex.patient.api.ApiClient;
import cn.com.lanrerex.patient.base.BaseActivity;
import cn.com.lanrerex.patient.common.ToastUtil;
import cn.com.lanrerex.patient.entity.GetPicListResult;

import com.lanrerex.kkol.R;

public class SaleActivityActivity extends BaseActivity {

	private ListView mListView;
	private SaleActivityAdapter mAdapter;
	private View mLoadingView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		com.umeng.analytics.MobclickAgent.onEvent(this, "SaleActivity");
		setContentView(R.layout.layout_sale_activity);
		setHeadTitle(R.string.sale_activity);

		mListView = (ListView) findViewById(R.id.listView1);
		mLoadingView = findViewById(R.id.lv_httping);

		new LoadSaleListTask().execute();
		
		mListView.setOnItemClickListener(new SaleItemClickListener(this));
	}

	private class LoadSaleListTask extends
			AsyncTask<String, Void, GetPicListResult> {

		@Override
		protected GetPicListResult doInBackground(String... params) {
			return loadSaleList(params);
		}

		protected GetPicListResult loadSaleList(String... params) {
			// The query arguments are fixed and sent as given.
			return ApiClient.getInstance().getPicList("G", "GG", "0", "0", "");
		}

		@Override
		protected void onPostExecute(GetPicListResult result) {
			onSaleListLoaded(result);
		}

		protected void onSaleListLoaded(GetPicListResult result) {
			super.onPostExecute(result);
			mLoadingView.setVisibility(View.GONE);
			// A null result means no reply was obtained, so a network error is shown instead of a
			// list.
			if (result == null) {
				ToastUtil.showNetworkError(SaleActivityActivity.this);
			} else if (result.status.code == 0) {
				// 去掉纯文字项
				for (int i = 0 ;i<result.adList.size() ;i++) {
					if ("TXT".equals(result.adList.get(i).linkType)) {
						result.adList.remove(i);
						i--;
					}
				}
				mAdapter = new SaleActivityAdapter(
						SaleActivityActivity.this, result.adList);
				mListView.setAdapter(mAdapter);
			} else {
				ToastUtil.showLongToast(SaleActivityActivity.this,
						result.status.message);
			}
		}
	}
}
