/*
 * Shows nutrition encyclopedia categories and lets the user jump to a single entry by name.
 * onCreate shows the loading state and starts NutritionBaikeSortLoadThread. SortGroupAdapter draws
 * each NutritionImage group as an icon, a title and a strip of entry names. The header's right
 * button opens a SearchDropdownPopup fed by NutritionBaikeSortSuggestionSource, and openItem
 * resolves a chosen name through itemsByName and launches NutritionBaikeActivity.
 */
package cn.com.lanrerex.kkzx;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.lanrerex.patient.base.SearchActivity;
import cn.com.lanrerex.patient.common.ToastUtil;
import cn.com.lanrerex.patient.entity.NutritionBaikeItemList;
import cn.com.lanrerex.patient.entity.NutritionImage;
import cn.com.lanrerex.patient.reflect.NutritionBaikeItem;
import cn.com.lanrerex.patient.widget.SearchDropdownPopup;

import com.lanrerex.kkol.R;

import java.util.HashMap;
import java.util.List;

public class NutritionBaikeSortListActivity extends SearchActivity
{

	NutritionBaikeItemList dataLoader;
	List<String> sortNames;
	
	ListView listView;
	Handler handler;
	
	//按名称缓存营养百科对象：
	HashMap<String,NutritionBaikeItem> itemsByName = new HashMap<String,NutritionBaikeItem>();
	
	SearchDropdownPopup searchPopup;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_nutrition_baike_sort_list);
		
		//----- 界面数据的初始化：
		handler = new Handler();
		listView = (ListView)findViewById(R.id.listView1);
		//----- 设置预加载视图：
		listView.setOnItemClickListener(new NutritionBaikeSortItemClickListener(this));
		setLoadingVisibility(View.VISIBLE);
		new NutritionBaikeSortLoadThread(this).start();
	}
	
	//弹出搜索下拉框：
	@Override
	public void onClickHeadRight(View v)
	{
		super.onClickHeadRight(v);
		// Built once on the first click and reused afterwards, with its own search button hidden.
		if(searchPopup == null)
		{
			searchPopup = new SearchDropdownPopup(this,new NutritionBaikeSortSuggestionSource(this));
			searchPopup.setSearchButtonVisibility(View.GONE);
		}
		searchPopup.showAsDropDown(v);
	}
	
	//按名称打开营养百科详情：
	final void openItem(String name)
	{
		// Lookup is by exact name in itemsByName. A name with no entry shows a toast instead of
		// opening a screen.
		NutritionBaikeItem item = itemsByName.get(name);
		if(item == null)
		{
			ToastUtil.showToast(activity, "搜索结果不存在!");
		}else
		{
			// Both extras NutritionBaikeActivity reads are set here: the name under swmcKey for
			// the title, and the whole item under the class's simple name for the field values.
			Intent intent = new Intent(activity,NutritionBaikeActivity.class);
			intent.putExtra(NutritionBaikeActivity.swmcKey, item.swmc);
			intent.putExtra(NutritionBaikeItem.class.getSimpleName(), item);
			startActivity(intent);
		}
	}
	
	
	

	class SortGroupAdapter extends BaseAdapter
	{
		private List<NutritionImage> groups;
		
		public SortGroupAdapter(List<NutritionImage> groups)
		{
			super();
			
			this.groups = groups;
		}

		@Override
		public int getCount()
		{
			return groups.size();
		}

		@Override
		public Object getItem(int position)
		{
			return groups.get(position);
		}

		@Override
		public long getItemId(int position)
		{
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent)
		{
			SortViewHolder holder;
			// The first use of a row inflates it and caches its three child views in a
			// SortViewHolder kept as the default tag.
			if(convertView == null)
			{
				convertView = getLayoutInflater().inflate(R.layout.item_nutrition_baike_classifylist, parent,false);
				holder = new SortViewHolder();
	
				holder.iconView = (ImageView)convertView.findViewById(R.id.imageView1);
				holder.titleView = (TextView)convertView.findViewById(R.id.textView1);
				holder.tagContainer = (LinearLayout)convertView.findViewById(R.id.LinearLayout);

				convertView.setTag(holder);
			}else
			{
				holder = (SortViewHolder)convertView.getTag();
			}
			
			//------ 视图数据：
			NutritionImage item = groups.get(position);
			holder.iconView.setImageBitmap(item.bitmap);
			holder.titleView.setText(item.name);
			// Recycled rows still hold the previous group's name labels. Clearing them first stops
			// labels piling up across rebinds.
			holder.tagContainer.removeAllViews();
			for(int i = 0;i < item.items.size();i++)
			{
				TextView textView = new TextView(activity);
				textView.setText(item.items.get(i));
				// Each label uses opaque light grey text at 14 sp, on one line, cut with an
				// ellipsis at the end when too long.
				textView.setTextColor(0xffd6d6d6);
				textView.setTextSize(14);
				textView.setSingleLine(true);
				textView.setEllipsize(TextUtils.TruncateAt.END);
				LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, 
						LinearLayout.LayoutParams.WRAP_CONTENT);
				// Five pixels on each side separate neighbouring labels. setMargins takes pixels,
				// so the gap varies with screen density.
				param.setMargins(5, 0, 5, 0);
				textView.setLayoutParams(param);
				
				holder.tagContainer.addView(textView);
			}
			// The group itself is stored under the R.string.data key, next to the holder tag.
			convertView.setTag(R.string.data, item);
			return convertView;
		}
		
		
	}
	
	private class SortViewHolder
	{
		ImageView iconView;
		TextView titleView;
		LinearLayout tagContainer;
	}
	
	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		if(dataLoader != null)
			dataLoader.clear();
	}
}
