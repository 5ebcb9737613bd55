/*
 * Shows a selectable list of City entries cached in the private static sCityList. On create, an
 * empty or null cache starts LoadLittleCityTask, which fetches the list with getCityInfo, prepends
 * a "地区不限" entry and appends the list to the TextItemAdapter. A non-empty cache is shown at once.
 * Item clicks go to LittleCityItemClickListener, which is built during field initialization.
 */
package cn.com.lanrerex.patient.ui;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import cn.com.lanrerex.patient.adapter.TextItemAdapter;
import cn.com.lanrerex.patient.api.ApiClient;
import cn.com.lanrerex.patient.base.BaseActivity;
import cn.com.lanrerex.patient.common.ToastUtil;
import cn.com.lanrerex.patient.entity.City;
import cn.com.lanrerex.patient.entity.GetCityInfoResult;

import com.lanrerex.kkol.R;

import java.util.ArrayList;

public class SelectLittleCityActivity extends BaseActivity {

	private ListView mListView;
	private TextItemAdapter mAdapter;
	private View mLoadingView;
	/**
	 * Static, so a loaded list is reused by later instances without another request.
	 */
	private static ArrayList<City> sCityList;
	private AdapterView.OnItemClickListener mItemClickListener = new LittleCityItemClickListener(
			this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_select_little_city);
		setHeadTitle(R.string.selector_diqu);

		mListView = (ListView) findViewById(R.id.listView1);
		mLoadingView = findViewById(R.id.lv_httping);

		mAdapter = new TextItemAdapter(this, sCityList);
		mListView.setAdapter(mAdapter);
		mListView.setOnItemClickListener(mItemClickListener);

		if (sCityList == null || sCityList.size() == 0) {
			loadLittleCity();
		} else {
			mLoadingView.setVisibility(View.GONE);
		}
	}

	private void loadLittleCity() {
		new LoadLittleCityTask().execute();
	}

	private class LoadLittleCityTask extends
			AsyncTask<String, Void, GetCityInfoResult> {

		@Override
		protected GetCityInfoResult doInBackground(String... params) {
			return fetchLittleCity(params);
		}

		protected GetCityInfoResult fetchLittleCity(String... params) {
			// The argument string is sent as given.
			return ApiClient.getInstance().getCityInfo("20001212121212");
		}

		@Override
		protected void onPostExecute(GetCityInfoResult result) {
			onLittleCityLoaded(result);
		}

		protected void onLittleCityLoaded(GetCityInfoResult result) {
			mLoadingView.setVisibility(View.GONE);
			if (result == null) {
				ToastUtil.showNetworkError(SelectLittleCityActivity.this);
			} else if (result.status.code == 0) {
				sCityList = result.cityList;
				// The entry with empty fields is inserted into the same list passed to addItems,
				// so it shows first in the adapter.
				sCityList.add(0, new City("", "地区不限",""));
				mAdapter.addItems(result.cityList);

				// A size of 1 means the server sent no cities: an empty cityList becomes just the
				// inserted entry and triggers this toast. The cache is then non-empty, so later
				// visits do not fetch again.
				if (sCityList.size() == 1) {
					ToastUtil.showLongToast(SelectLittleCityActivity.this,
							"没有获取城市列表!");
				}
			} else {
				ToastUtil.showMessageOrDefault(SelectLittleCityActivity.this,
						result.status.message);
			}
		}
	}
}
