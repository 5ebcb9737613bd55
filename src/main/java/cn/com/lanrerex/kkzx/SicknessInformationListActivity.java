/*
 * Lists the diseases of one category; the category arrives as a BkJbfl extra, and its code becomes
 * the filter keyword. A background task reads the saved disease list from a file and keeps the
 * entries whose category id equals that keyword. On the UI thread it places those matches in a
 * list with alternating row colors and hides the loading indicator. Tapping a row opens the detail
 * screen for that disease.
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
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.lanrerex.patient.base.BaseActivity;
import cn.com.lanrerex.patient.entity.BaikeDiseaseInfo;
import cn.com.lanrerex.patient.entity.BkJbfl;
import cn.com.lanrerex.patient.entity.GetSeachSicknessJgInfo;
import cn.com.lanrerex.patient.entity.SicknessInfoModel;
import cn.com.lanrerex.patient.util.BaikeUtils;
import cn.com.lanrerex.patient.util.FileUtils;

import com.lanrerex.kkol.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

//疾病信息  点击查看
public class SicknessInformationListActivity extends BaseActivity {
	List<BaikeDiseaseInfo> allItems;
	private List<BaikeDiseaseInfo> matchedItems;
	private String keyword;
	private GetSeachSicknessJgInfo userInfo;
	private SicknessInformationListActivity self;
	private BkJbfl selectedSickness;
	private ListView listView;
	private String currentCode;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.layout_sick_information_list);
        self = this;
		
        selectedSickness = (BkJbfl) getIntent().getSerializableExtra(BkJbfl.class.getSimpleName());
        String defTitle = self.getString(R.string.sickness_baike);
        // The category name is the title when present and non-empty; otherwise the encyclopedia
        // string resource is used, and keyword stays null.
        setHeadTitle(selectedSickness != null && !TextUtils.isEmpty(selectedSickness.categoryName) ? selectedSickness.categoryName : defTitle);
        if(null != selectedSickness){
        	keyword = selectedSickness.categoryCode;
        }
		listView = (ListView) findViewById(R.id.listView);
		// The loading indicator is shown before the task starts and is hidden in showItems once
		// the list is set.
		findViewById(R.id.lv_httping).setVisibility(View.VISIBLE);
		new LoadListTask().execute();
		
		listView.setOnItemClickListener(new ItemClickListener());
	}
	
	private class ItemClickListener implements AdapterView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			Adapter adapter = parent.getAdapter(); BaikeDiseaseInfo bkJbxx = (BaikeDiseaseInfo)adapter.getItem(position);
			// 跳转到疾病详情页
			if(null != bkJbxx){
				Intent intent = new Intent(self,SicknessItemInfoActivity.class);
				// Only the disease id and name are copied into the model for the detail screen,
				// stored under the simple class name of SicknessInfoModel.
				SicknessInfoModel info = new SicknessInfoModel();
				info.diseaseCode = bkJbxx.diseaseId;
				info.diseaseName = bkJbxx.diseaseName;
				intent.setClass(self, SicknessItemInfoActivity.class);
				intent.putExtra(SicknessInfoModel.class.getSimpleName(), info);
				startActivity(intent);
			}
		}

	}
	
	
	private class LoadListTask extends AsyncTask<Void, Long, List<BaikeDiseaseInfo>> {

		@Override
		protected List<BaikeDiseaseInfo> doInBackground(Void... params) {
			return loadItems(params);
		}
		

		@Override
		protected void onPostExecute(List<BaikeDiseaseInfo> result) {
			showItems(result);
		}

		protected List<BaikeDiseaseInfo> loadItems(Void... params) {
			File filePath = BaikeUtils
					.getDiseaseInfoFile(self);
			allItems = FileUtils
					.readObjectList(filePath);
			// When the read gives null, an empty list takes its place, so the loop below runs zero
			// times.
			if (allItems == null) {
				allItems = new ArrayList<BaikeDiseaseInfo>();
			}
			matchedItems = new ArrayList<BaikeDiseaseInfo>();

			if (matchedItems != null) {
				// Each entry whose category id equals keyword is copied to matchedItems; for
				// example, with keyword "A1", entries with ids "A1", "B2", "A1" give two matches.
				for (BaikeDiseaseInfo jbxx : allItems) {
					currentCode = jbxx.categoryId;
					if (currentCode.equals(keyword)) {
						matchedItems.add(jbxx);
					}
				}
				return allItems;
			} else {
				Toast.makeText(self, "返回值为空", Toast.LENGTH_SHORT).show();
			}
			return null;
		}

		/**
		 * Runs on the UI thread after loadItems; the list shown is matchedItems, filled during the
		 * background step, not the items argument.
		 */
		protected void showItems(List<BaikeDiseaseInfo> items) {
			super.onPostExecute(items);
			// The adapter is created only once, so a later call keeps the first adapter.
			if (listAdapter == null) {
				listAdapter = new SicknessListAdapter(self, matchedItems);
				listView.setAdapter(listAdapter);
			}
			findViewById(R.id.lv_httping).setVisibility(View.GONE);
		}

		
	}
	
	private SicknessListAdapter listAdapter;
	
	private class SicknessListAdapter extends BaseAdapter {
		List<BaikeDiseaseInfo> items;
		Context context;

		public SicknessListAdapter(Context context,
				List<BaikeDiseaseInfo> items) {
			this.context = context;
			// A null list becomes an empty one, so getCount returns 0.
			this.items = items == null ? new ArrayList<BaikeDiseaseInfo>() : items;
		}

		@Override
		public int getCount() {
			return items.size();
		}

		@Override
		public Object getItem(int position) {
			return items.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;// 声明一个ViewHolder 对象
			// Recycled rows reuse the ViewHolder stored as the view's tag, so the layout is
			// inflated and the TextView looked up only for a new row.
			if (convertView == null) {
				holder = new ViewHolder();// 创建ViewHolder对象
				convertView = LayoutInflater.from(context).inflate(
						R.layout.item_drug_discover_result_lv, null);// 导入布局并赋值给convertview
				holder.contentView = (TextView) convertView
						.findViewById(R.id.tv_content);// 从布局文件中获取控件
				convertView.setTag(holder);// 给view 设置一个tag
			} else {
				holder = (ViewHolder) convertView.getTag();// 取出ViewHolder对象
			}

			// Even positions get 0xfff7f8fc and odd positions opaque white, so rows 0 and 2 share
			// a color.
			if (position % 2 == 0) {
				convertView.setBackgroundColor(0xfff7f8fc);
			} else {
				convertView.setBackgroundColor(0xffffffff);
			}

			BaikeDiseaseInfo Ycyp = items.get(position);

			// A null entry or a null name shows as an empty string.
			holder.contentView.setText(Ycyp == null ? "" : Ycyp.diseaseName == null ? "" : Ycyp.diseaseName);

			return convertView;
		}

		
		private class ViewHolder {
			TextView contentView;

		}
		
	}
	
}
