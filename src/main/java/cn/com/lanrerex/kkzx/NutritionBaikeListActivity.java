/*
 * Shows a list of nutrition encyclopedia entries for one category. onCreate titles the screen from
 * the SWFL extra, sends row clicks to NutritionBaikeItemClickListener, shows the loading view and
 * starts NutritionBaikeLoadThread with this activity. NutritionBaikeAdapter draws each entry's
 * swmc name and implements Filterable. Its filter backs up the full list on first use, matches
 * case-insensitive substrings against that backup on the Filter's worker thread, and swaps the
 * adapter's items for the matches on the UI thread.
 */
package cn.com.lanrerex.kkzx;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.lanrerex.patient.base.BaseActivity;
import cn.com.lanrerex.patient.reflect.NutritionBaikeItem;
import cn.com.lanrerex.patient.widget.XSearchEditText;

import com.lanrerex.kkol.R;

import java.util.ArrayList;
import java.util.List;

public class NutritionBaikeListActivity extends BaseActivity
{
	/**
	 * Intent extra key carrying the category name shown as the title.
	 */
	public static final String sortKey = "SWFL";
	String sortName;
	ListView listView;
	Activity self;
	View loadingView;//lv_httping
	Handler handler;
	private XSearchEditText searchEditText;
	private ImageView clearImage;
	private LinearLayout headerLayout;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_nutrition_baike_sort_list);
		
		sortName = getIntent().getStringExtra(sortKey);
		if(sortName == null)
		{
			setHeadTitle(R.string.nutrition_baike);
		}else setHeadTitle(sortName);
		
		self = this;
		// Created on the UI thread in onCreate, so anything posted to it runs on the UI thread.
		handler = new Handler();
		listView = (ListView)findViewById(R.id.listView1);
		listView.setOnItemClickListener(new NutritionBaikeItemClickListener(this));
		loadingView = findViewById(R.id.lv_httping);
		// Made visible before the load thread starts, so the screen shows it is loading until data
		// arrives.
		loadingView.setVisibility(View.VISIBLE);
		new NutritionBaikeLoadThread(this).start();
		
	}
	
	public void searchClicked(View v)
	{
		//不做任何操作
	}
	
	class NutritionBaikeAdapter extends BaseAdapter implements Filterable
	{
		
		/**
		 * Rows currently displayed. publishResults replaces this reference with each filter
		 * result, while filteredItems keeps the full list.
		 */
		private List<NutritionBaikeItem> items;
		private LayoutInflater inflater;
		
		public NutritionBaikeAdapter(Context con,List<NutritionBaikeItem> items)
		{
			super();
			inflater = LayoutInflater.from(con);
			this.items = items;
		}

		@Override
		public int getCount()
		{
			return items.size();
		}

		@Override
		public Object getItem(int position)
		{
			return items.get(position);
		}

		@Override
		public long getItemId(int position)
		{
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent)
		{
			TextView name;
			if(convertView == null)
			{
				convertView = inflater.inflate(R.layout.item_nutrition_baike_list, parent,false);
				name = (TextView)convertView.findViewById(R.id.textView1);
				// The row's default tag holds its name TextView, so recycled rows skip
				// findViewById.
				convertView.setTag(name);
			}else
			{
				name = (TextView)convertView.getTag();
			}
			name.setText(items.get(position).swmc);
			// A second, keyed tag carries the entry itself, so code holding only the row view can
			// read its data back under R.string.data.
			convertView.setTag(R.string.data, items.get(position));
			return convertView;
		}

		//------ Filterable接口的实现，用以提供检索操作：
		private final Object filterLock = new Object();
		/**
		 * Snapshot of the full list taken at the first filtering, and every later search starts
		 * from it rather than from the already narrowed items. filterLock guards each copy of it,
		 * since performFiltering runs on the Filter's worker thread.
		 */
		private List<NutritionBaikeItem> filteredItems;
		private NutritionItemFilter itemFilter;
		@Override
		public Filter getFilter()
		{
			if(itemFilter == null)
				itemFilter = new NutritionItemFilter();
			return itemFilter;
		}
		private class NutritionItemFilter extends Filter
		{

			@Override
			public CharSequence convertResultToString(Object resultValue)
			{
				return ((NutritionBaikeItem)resultValue).swmc;
			}

			@Override
			protected FilterResults performFiltering(CharSequence prefix)
			{
				//-------- 中间容器：
				FilterResults results = new FilterResults();
				if(filteredItems == null)//首次备份：
				{
					synchronized(filterLock)
					{
						filteredItems = new ArrayList<NutritionBaikeItem>(items);
					}
				}
				
				//------- 检查---------------------
				if(prefix == null || prefix.length() == 0)//恢复原数据
				{
					ArrayList<NutritionBaikeItem> list;
					synchronized(filterLock)
					{
						list = new ArrayList<NutritionBaikeItem>(filteredItems);
					}
					results.values = list;
					results.count = list.size();
				}else
				{
					// This is a case-insensitive substring match, not a prefix match. Typing Ap
					// becomes ap and matches both Apple and Grape.
					String prefixString = prefix.toString().toLowerCase();
					ArrayList<NutritionBaikeItem> values = null;
					synchronized(filterLock)
					{
						values = new ArrayList<NutritionBaikeItem>(filteredItems);
					}
					
					final int count = values.size();
					final ArrayList<NutritionBaikeItem> newValues = new ArrayList<NutritionBaikeItem>();
					for(int i = 0;i < count;i++)
					{
						final NutritionBaikeItem value = values.get(i);
						final String valueName = value.swmc.toLowerCase();
						if(valueName.contains(prefixString))
						{
							newValues.add(value);
						}
					}
					//--------- 封装检索结果:
					results.values = newValues;
					results.count = newValues.size();
				}
				return results;
			}

			@SuppressWarnings("unchecked")
			@Override
			protected void publishResults(CharSequence constraint, FilterResults results)
			{
				//更新 Adapter数据，并通知刷新视图：
				items = (List<NutritionBaikeItem>)results.values;
				// A non-empty result refreshes the list, while an empty one invalidates it.
				if(results.count > 0)
					notifyDataSetChanged();
				else notifyDataSetInvalidated();
				
			}
			
		}

	}
	
}
