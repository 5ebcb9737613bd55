/*
 * Lets the user choose a hospital either from a city list and its hospital list, or by searching
 * by name. initViews wires up three lists, picks the starting city from the current patient's
 * region and starts FetchHospitalListTask for that city. Both AsyncTask subclasses open a blocking
 * progress dialog in their constructors, call ApiClient off the UI thread, and push the returned
 * list into a HospitalAdapter in onPostExecute. Click, focus and editor handling are handed to
 * listener classes constructed with this activity. A back press first leaves the search field and
 * only then leaves the screen.
 */
package cn.com.lanrerex.kkzx;

import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.lanrerex.patient.api.ApiClient;
import cn.com.lanrerex.patient.base.BaseActivity;
import cn.com.lanrerex.patient.common.PatientApplication;
import cn.com.lanrerex.patient.common.ToastUtil;
import cn.com.lanrerex.patient.entity.GetHospitalInfoResult;
import cn.com.lanrerex.patient.entity.HospitalInfo;
import cn.com.lanrerex.patient.entity.PatientInfo;
import cn.com.lanrerex.patient.widget.BackBlockingDialog;

import com.lanrerex.kkol.R;

import java.util.ArrayList;

public class SelectHospitalActivity extends BaseActivity {
    
	private static final String HOSPITAL_CODE_KEY = "YYBH";
	private static final String HOSPITAL_NAME_KEY = "YYMC"; 
	
	private ListView cityListView;
	private ListView hospitalListView;
	ListView searchListView;
	EditText searchEdit;
	View maskView;
	private RelativeLayout noDataLayout;
	Button searchButton;
	
	/**
	 * City names in resource order; a list position is also an index into this array, both in
	 * CityAdapter and for the initial selection.
	 */
	String[] cities = null;
	/**
	 * Set by CityAdapter.getView to the last row view bound to selectedCity.
	 */
	View selectedView = null;
	private String currentCity = null;
	
	/**
	 * The city whose row is highlighted; getView compares it with equals, so it must match an
	 * entry of cities exactly.
	 */
	String selectedCity = null;
	
	HospitalAdapter hospitalAdapter;
	HospitalAdapter searchAdapter;
	
	final int selectedColor = Color.rgb(227, 39, 38);
	final int normalColor = Color.rgb(0, 0, 0);
	
	/**
	 * Built during field initialization with this activity, before onCreate runs; they are
	 * attached to the lists in initViews.
	 */
	private AdapterView.OnItemClickListener cityItemListener = new HospitalListItemClickListener(this);

	private AdapterView.OnItemClickListener hospitalItemListener = new HospitalResultItemClickListener(this);

	private AdapterView.OnItemClickListener searchItemListener = new HospitalSearchItemClickListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_select_hospital_new);
		setHeadTitle(R.string.every_tijianjigou);
		
		initViews();
	}

	private void initViews() {
		searchEdit = (EditText) findViewById(R.id.search_hospital_et);
		maskView = findViewById(R.id.mask_view);
		searchButton = (Button) findViewById(R.id.search_hospital_btn);
		cityListView = (ListView)findViewById(R.id.listView1);
		hospitalListView = (ListView)findViewById(R.id.listView2);
		searchListView = (ListView)findViewById(R.id.search_hospital_listview);
		noDataLayout = (RelativeLayout) findViewById(R.id.no_date_message_layout);
		searchEdit.setOnFocusChangeListener(new SearchFocusChangeListener(this));
		searchEdit.setOnEditorActionListener(new SearchEditorActionListener2(this));
		maskView.setOnClickListener(new ClearSearchFocusClickListener(this));
		searchButton.setOnClickListener(new HospitalSearchClickListener(this));
		
		//初始化城市列表
		cities = getResources().getString(R.string.hospital_in_city).split(",");
		
		//从个人基本信息取城市
		PatientInfo memberInfo = ((PatientApplication)getApplication()).getCurrentUser();
		// index stays -1 unless a city name is found inside the patient's region. The first
		// contained entry wins and replaces currentCity with that short name: for a region "Alpha
		// Province" and a list holding "Alpha", currentCity becomes "Alpha".
		int index = -1;
		if(memberInfo != null)	{
			currentCity = memberInfo.region;
			if(currentCity != null) {
				for(int i = 0; i< cities.length; i++) {
					if(currentCity.contains(cities[i])) {
						index = i;
						currentCity = cities[i];
						break;
					}
				}
			}
		}
		// With no patient, no region or no match, the first city and position 0 are used.
		if(index == -1) {
			if(cities != null)
				currentCity = cities[0];
			index = 0;
		}
		
		selectedCity = currentCity;
		cityListView.setAdapter(new CityAdapter());
		cityListView.setOnItemClickListener(cityItemListener);
		// This only scrolls to the row; the highlight comes from selectedCity in
		// CityAdapter.getView.
		cityListView.setSelection(index);
		
		//选中当前城市，获取医院列表
		hospitalAdapter = new HospitalAdapter();
		hospitalListView.setAdapter(hospitalAdapter);
		hospitalListView.setOnItemClickListener(hospitalItemListener);
		
		searchAdapter = new HospitalAdapter();
		searchListView.setAdapter(searchAdapter);
		searchListView.setOnItemClickListener(searchItemListener);
		
		// City names come from a resource, but the hospitals for the chosen city are requested
		// from the server by this task.
		new FetchHospitalListTask().execute(new String[]{selectedCity});
	}
	
	/**
	 * Empty input shows a toast and sends no request. Text made only of spaces is not empty, so it
	 * is sent as typed.
	 */
	public void searchHospital() {
		if(TextUtils.isEmpty(searchEdit.getText().toString())) {
			ToastUtil.showLongToast(this, "请输入体检机构名称");
		} else {
			new SearchHospitalTask().execute(new String[]{searchEdit.getText().toString()});
		}
	}
	
	public void setNoDataVisible(boolean visible) {
		if(visible) {
			noDataLayout.setVisibility(View.VISIBLE);
		} else {
			noDataLayout.setVisibility(View.GONE);
		}
	}
	
	/**
	 * The no-data layout is hidden on every back press. While the search field has focus, back
	 * only clears that focus and the screen stays open.
	 */
	@Override
	public void onBackPressed() {
		noDataLayout.setVisibility(View.GONE);
		if(searchEdit.isFocused()) {
			searchEdit.clearFocus();
		} else {
			super.onBackPressed();
		}
	}
	
	@Override
	public void onClickHeadLeft(View v) {
		onBackPressed();
	}
	
	/**
	 * Caches the three child views of a city row in the row's tag, so recycled rows skip
	 * findViewById.
	 */
	class CityViewHolder {
		TextView cityNameView;
		ImageView checkIcon;
		ImageView indicatorIcon;

		private CityViewHolder() {}
	}
	
	/**
	 * 城市列表
	 */
	private class CityAdapter extends BaseAdapter {

		@Override
		public int getCount() {			
			return cities.length;
		}

		@Override
		public Object getItem(int position) {
			return cities[position];
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Rows are recycled, so both branches set the icon, the text color and the indicator.
			// A branch that skipped one would leave a stale highlight on a reused row.
			CityViewHolder holder;
			if(convertView == null) {
				convertView = getLayoutInflater().inflate(R.layout.item_select_city, parent, false);
				holder = new CityViewHolder();
				holder.cityNameView = (TextView)convertView.findViewById(R.id.textView1);
				holder.checkIcon = (ImageView)convertView.findViewById(R.id.imageView1);
				holder.indicatorIcon = (ImageView)convertView.findViewById(R.id.imageView2);
				convertView.setTag(holder);
			} else {
				holder = (CityViewHolder) convertView.getTag();
			}
			holder.cityNameView.setText(cities[position]);
			if(selectedCity != null && selectedCity.equals(cities[position])) {//选中					
				holder.checkIcon.setImageResource(R.drawable.z_vertical_indicator);
				holder.cityNameView.setTextColor(selectedColor);
				holder.indicatorIcon.setVisibility(View.VISIBLE);
				
				selectedView = convertView;
			} else {
				holder.checkIcon.setImageBitmap(null);
				holder.cityNameView.setTextColor(normalColor);
				holder.indicatorIcon.setVisibility(View.GONE);
			}
			return convertView;
		}
		
	}
	
	/**
	 * Backs both the hospital list and the search list; each instance holds its own list.
	 */
	class HospitalAdapter extends BaseAdapter {
		private ArrayList<HospitalInfo> hospitals;
		
		public HospitalAdapter() {
			hospitals = new ArrayList<HospitalInfo>();
		}

		/**
		 * The previous list is cleared in place before it is replaced, so a caller must not pass
		 * the list returned by getHospitals. Null becomes an empty list, which keeps getCount and
		 * getItem working.
		 */
		public void setHospitals(ArrayList<HospitalInfo> hospitals) {
			if(this.hospitals != null) {
				this.hospitals.clear();
				this.hospitals = null;
				System.gc();
			}
			if(hospitals != null) {
				this.hospitals = hospitals;
			} else {
				this.hospitals = new ArrayList<HospitalInfo>();
			}
			notifyDataSetChanged();
		}
		
		/**
		 * Returns the live list, not a copy.
		 */
		public ArrayList<HospitalInfo> getHospitals() {
			return hospitals;
		}

		@Override
		public int getCount() {
			return hospitals.size();
		}

		@Override
		public Object getItem(int position) {
			return hospitals.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			TextView hospitalNameView;
			if(convertView == null) {
				convertView = getLayoutInflater().inflate(R.layout.item_select_hospital, parent, false);
				hospitalNameView = (TextView)convertView.findViewById(R.id.textView1);
				convertView.setTag(hospitalNameView);
			} else {
				hospitalNameView = (TextView) convertView.getTag();
			}
			hospitalNameView.setText(hospitals.get(position).yymc);
			return convertView;
		}
		
	}
	
	/**
	 * 
	 * @ClassName: FetchHospitalListTask  
	 * @Description: 获取医院列表的异步任务
	 */
	class FetchHospitalListTask extends AsyncTask{
		/**
		 * The dialog is created with the task and shown from the constructor, on the thread that
		 * calls new, which here is the UI thread.
		 */
		private BackBlockingDialog progressDialog = new BackBlockingDialog(SelectHospitalActivity.this, 
				R.style.FullScreenDialog, 
				R.layout.dialog_httping);
		/**
		 * execute received a String[] as its varargs array, so params is that String[] at runtime
		 * and the cast succeeds. Only params[0], the city, is used.
		 */
		@Override
		protected Object doInBackground(Object... params) {
			return requestHospitals((String[])params);
		}

		@Override
		protected void onPostExecute(Object result) {
			showHospitals((GetHospitalInfoResult)result);
		}
		
		public FetchHospitalListTask() {
			progressDialog.show();
			progressDialog.setTextById(R.id.simple_dialog_title, "获取医院列表");
		}
		
		protected GetHospitalInfoResult requestHospitals(String... params) {
			return ApiClient.getInstance().getHospitalList(params[0]);
		}
		
		/**
		 * Runs on the UI thread and cancels the dialog first. A null result shows a network error.
		 * Status code 0 with a null or empty list clears the hospitals. Any other code shows the
		 * server message or a default one.
		 */
		protected void showHospitals(GetHospitalInfoResult result) {
			super.onPostExecute(result);
			progressDialog.cancel();
			if(result == null){
				ToastUtil.showNetworkError(SelectHospitalActivity.this);
			} else {				
				if(result.status.code == 0){					
					if(result.list == null || result.list.size() == 0) {	//当前城市无医院					
						ToastUtil.showToast(SelectHospitalActivity.this, "当前省份内没有医院");
						hospitalAdapter.setHospitals(null);
					} else {					
						hospitalAdapter.setHospitals(result.list);
					}
				}else {					
					ToastUtil.showMessageOrDefault(SelectHospitalActivity.this, result.status.message);
				}
			}
		}
	}
	
	/**
	 * Follows the same request and dialog pattern as FetchHospitalListTask, but uses the search
	 * text and the search adapter.
	 */
	private final class SearchHospitalTask extends AsyncTask {
		private BackBlockingDialog progressDialog = new BackBlockingDialog(SelectHospitalActivity.this, 
				R.style.FullScreenDialog, 
				R.layout.dialog_httping);
		@Override
		protected Object doInBackground(Object... params) {
			return requestSearch((String[])params);
		}

		@Override
		protected void onPostExecute(Object result) {
			showSearchResult((GetHospitalInfoResult)result);
		}
		
		public SearchHospitalTask() {
			progressDialog.show();
			progressDialog.setTextById(R.id.simple_dialog_title, "查询医院中...");
		}
		
		protected GetHospitalInfoResult requestSearch(String... params) {
			return ApiClient.getInstance().searchHospitals(params[0]);
		}
		
		/**
		 * The search list is shown and the mask is hidden before the result is checked, so both
		 * change even when the request fails. The no-data layout is only updated when the status
		 * code is 0.
		 */
		protected void showSearchResult(GetHospitalInfoResult result) {
			progressDialog.cancel();
			if(searchListView.getVisibility() == View.GONE) {
				searchListView.setVisibility(View.VISIBLE);
			}
			if(maskView.getVisibility() == View.VISIBLE) {
				maskView.setVisibility(View.GONE);
			}
			if(result == null){
				ToastUtil.showNetworkError(SelectHospitalActivity.this);
			} else {				
				if(result.status.code == 0){					
					if(result.list == null || result.list.size() == 0) {	//无体检机构					
						ToastUtil.showToast(SelectHospitalActivity.this, "没有匹配的体检机构");
						searchAdapter.setHospitals(null);
						setNoDataVisible(true);
					} else {
						setNoDataVisible(false);
						searchAdapter.setHospitals(result.list);
					}
				}else {					
					ToastUtil.showMessageOrDefault(SelectHospitalActivity.this, result.status.message);
				}
			}
		}
	}
}
