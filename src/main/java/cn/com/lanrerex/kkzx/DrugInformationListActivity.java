/*
 * Shows a paged, auto-loading list of drugs, either for one category or for a name search, with
 * the search parameters taken from the intent. Each LoadDrugListTask fetches one page, replaces or
 * appends to the adapter's data, and advances pageIndex when a full page came back. The list
 * view's bottom listener triggers the next page, and DrugListAdapter binds each drug's image,
 * name, flag labels and manufacturer to a recycled row.
 */
package cn.com.lanrerex.kkzx;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.lanrerex.patient.base.BaseActivity;
import cn.com.lanrerex.patient.common.ToastUtil;
import cn.com.lanrerex.patient.entity.DrugInfoResults;
import cn.com.lanrerex.patient.entity.DrugListSearchParam;
import cn.com.lanrerex.patient.api.ApiClient;
import cn.com.lanrerex.patient.reflect.BK_YPXXInfo;
import cn.com.lanrerex.patient.util.BaikeUtils;
import cn.com.lanrerex.patient.util.LoadingBitmapUtils;
import cn.com.lanrerex.patient.widget.DropDownListView;

import com.lidroid.xutils.BitmapUtils;
import com.lanrerex.kkol.R;

import java.util.ArrayList;
import java.util.List;

public class DrugInformationListActivity extends BaseActivity {

	DrugInformationListActivity self;
	DropDownListView listView;
	DrugListAdapter adapter;
	/**
	 * The search parameters for the list. The first load passes this very object to the task, so
	 * the task's pageIndex increment also changes it.
	 */
	DrugListSearchParam searchParams;
	/**
	 * The accumulated result from the first successful load. Appending loads add their pages to
	 * its drugInfoList.
	 */
	DrugInfoResults drugListResult;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.layout_drug_information_list);

		self = this;
		
		Intent data = this.getIntent();
		// The parameters are read under the simple class name of DrugListSearchParam and may be
		// null; a null value leads to an empty list with the network-error toast.
		searchParams = (DrugListSearchParam) data.getSerializableExtra(DrugListSearchParam.class.getSimpleName());
		
		String headText = self.getString(R.string.drug_encyclopedia);
		if(searchParams != null && !TextUtils.isEmpty(searchParams.categoryName)) {
			headText = searchParams.categoryName;
		}
		setHeadTitle(headText);
		
		listView = (DropDownListView) findViewById(R.id.listView);
		// Reaching the bottom loads the next page automatically. Pull-down refresh is switched
		// off, and no footer is shown once there are no more pages.
		listView.setAutoLoadOnBottom(true);
		// 无下拉刷新
		listView.setDropDownStyle(false);
		listView.setShowFooterWhenNoMore(false);
		listView.setOnBottomListener(bottomListener);
		
		adapter = new DrugListAdapter(self, null);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(adapter.getItemClickListener());
		
		// 初始状态
		listView.setHasMore(true);
		// Puts the list into a finished, has-more state before the first request, so the footer
		// starts out clean.
		listView.completeLoading();
		listView.resetFooter();
		
		this.findViewById(R.id.lv_httping).setVisibility(View.VISIBLE);
		// 获取数据
		loadDrugList(searchParams, false);
		
	}
	
	/**
	 * 加载分页数据
	 */
	void loadDrugList(DrugListSearchParam params, boolean append) {
		// append false replaces the list with the result; append true adds the result to the pages
		// already loaded.
		new LoadDrugListTask(params, append).execute();
	}
	
	private class LoadDrugListTask extends AsyncTask<Void, Void, DrugInfoResults> {
		
		DrugListSearchParam params;
		boolean append = false;
		
		public LoadDrugListTask(DrugListSearchParam params, boolean append) {
			this.params = params;
			this.append = append;
		}
		
		@Override
		protected DrugInfoResults doInBackground(Void... arg0) {
			return requestDrugList(arg0);
		}

		protected DrugInfoResults requestDrugList(Void... arg0) {
			
			// A non-empty categoryId selects the category query; otherwise the name query is used
			// with the same parameters.
			if (params != null) {
				if (!TextUtils.isEmpty(params.categoryId)) {
					String request = BaikeUtils.buildDrugCategoryRequest(params);
					return ApiClient.getInstance().getDrugsByCategory(request,null);
				} else {
					String request = BaikeUtils.buildDrugNameRequest(params);
					return ApiClient.getInstance().getDrugsByName(request,null);
				}
			} else {
				return null;
			}
		}
		
		@Override
		protected void onPostExecute(DrugInfoResults result) {
			handleResult(result);
		}
		
		protected void handleResult(DrugInfoResults results) {
			super.onPostExecute(results);
			DrugInformationListActivity.this.findViewById(R.id.lv_httping).setVisibility(View.GONE);
			// A null result stops further paging, so the bottom no longer keeps retrying.
			if(results == null) {
				ToastUtil.showNetworkError(self);
				listView.setHasMore(false);
			} else if (results.status != null && results.status.success == 0) {
				// Appending needs an earlier successful non-append load to have set
				// drugListResult. A null page list on either side is treated as empty.
				if(append) {
					if (drugListResult.drugInfoList == null) {
						drugListResult.drugInfoList = new ArrayList<BK_YPXXInfo>();
					}
					if (results.drugInfoList != null) {
						drugListResult.drugInfoList.addAll(results.drugInfoList);
					}
					adapter.setDrugs(drugListResult.drugInfoList);
				} else {
					// The first page becomes the base that later appended pages join.
					drugListResult = results;
					
					adapter.setDrugs(drugListResult.drugInfoList);
				}
				
				// Only a full page is taken as a sign that more may follow. For example, with
				// pageSize 20, a page of 20 bumps pageIndex from n to n+1 and keeps paging on,
				// while a page of 7 ends it.
				if (results.drugInfoList != null 
						&& results.drugInfoList.size() >= params.pageSize ) {
					listView.setHasMore(true);

					params.pageIndex++;
				} else {
					listView.setHasMore(false);
				}
			}
		    
			
			// Clears the loading state on every path so the list can ask for more again.
			listView.completeLoading();
		}		
	}
	
	/**
	 * Handed to the list as its bottom listener. It is set up when the activity is constructed,
	 * before onCreate wires it in.
	 */
	private View.OnClickListener bottomListener = new DrugInfoLoadMoreListener(this);
	
	class DrugListAdapter extends BaseAdapter {

		private final AdapterView.OnItemClickListener itemClickListener = new DrugInfoItemClickListener(this);
		
		Context context;
		List<BK_YPXXInfo> drugs;
		private LoadingBitmapUtils imageLoader; 
		
		public DrugListAdapter(Context context, List<BK_YPXXInfo> drugs) {
			this.context = context;
			
			imageLoader = new LoadingBitmapUtils(context);
	        imageLoader.configDefaultLoadingImage(R.drawable.icon_img_loading_square);
	        imageLoader.configDefaultLoadFailedImage(R.drawable.icon_img_loading_bk_drug);
			
			// The drug list is never null, so getCount and getItem need no checks.
			this.drugs = drugs == null ? new ArrayList<BK_YPXXInfo>() : drugs;
		}
		
		public BitmapUtils getImageLoader() {
			return imageLoader;
		}
		
		public void setDrugs(List<BK_YPXXInfo> drugs) {
			this.drugs = drugs == null ? new ArrayList<BK_YPXXInfo>() : drugs;
			this.notifyDataSetChanged();
		}

		@Override
		public int getCount() {
			return this.drugs.size();
		}

		@Override
		public Object getItem(int position) {
			return this.drugs.get(position);
		}

		@Override
		public long getItemId(int position) {
			// The id is the row position, not a drug identifier.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			DrugItemViewHolder holder;
			// Rows are recycled: a new row is inflated and its views cached in a holder only when
			// no view is passed in for reuse.
			if (convertView == null) {
				holder = new DrugItemViewHolder();
				convertView = LayoutInflater.from(context).inflate(R.layout.item_drug_information_list, null);
				
				holder.imageView = (ImageView) convertView.findViewById(R.id.img);
				holder.nameView = (TextView) convertView.findViewById(R.id.tv_1);
				
				holder.otcView = (TextView) convertView.findViewById(R.id.tv_2);
				holder.insuranceView = (TextView) convertView.findViewById(R.id.tv_3);
				holder.prescriptionView = (TextView) convertView.findViewById(R.id.tv_4);
				holder.chineseView = (TextView) convertView.findViewById(R.id.tv_5);
				holder.manufacturerView = (TextView) convertView.findViewById(R.id.tv_6);
				
				convertView.setTag(holder);
			} else {
				holder = (DrugItemViewHolder) convertView.getTag();
			}
			
			BK_YPXXInfo drug = drugs.get(position);
			
			if (drug != null) {
				try {
					imageLoader.display(holder.imageView, drug.TPLJ);
		        } catch (java.lang.OutOfMemoryError e) {
		        	// On running out of memory while loading an image, the loader's cache is
		        	// cleared, and the row keeps its other data.
		        	imageLoader.clearCache();
		        }
				
				holder.nameView.setText(drug.YPMC == null ? "": drug.YPMC);
				
				// The flags here are ints, and a label shows only for the value 1.
				holder.otcView.setVisibility( drug.OTC == 1 ? View.VISIBLE: View.GONE);
				holder.insuranceView.setVisibility( drug.SFJY == 1 ? View.VISIBLE: View.GONE);
				holder.prescriptionView.setVisibility(drug.XY == 1 ? View.VISIBLE: View.GONE);
				holder.chineseView.setVisibility( drug.YB == 1 ? View.VISIBLE: View.GONE);
				holder.manufacturerView.setText(drug.GSMC == null ? "": drug.GSMC);
			}
			return convertView;
		}
		
		private class DrugItemViewHolder {
			// 药品图片
			ImageView imageView;
			// 药品名称
			TextView nameView;
			/** 非处方 */
			TextView otcView;
			TextView insuranceView;
			TextView prescriptionView;
			TextView chineseView;
			/** 生产名称（厂商） */
			TextView manufacturerView;
		}
		
		public AdapterView.OnItemClickListener getItemClickListener() {
			return itemClickListener;
		}
	}
	
	@Override
	protected void onDestroy() {
		// Releases the list's image cache when the screen closes.
		if (this.adapter != null) {
			if (adapter.getImageLoader() != null) {
				adapter.getImageLoader().clearCache();
			}
		}
		
		super.onDestroy();
	}
}
