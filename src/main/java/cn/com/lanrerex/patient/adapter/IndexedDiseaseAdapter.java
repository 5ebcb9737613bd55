/*
 * Shows BaikeDiseaseInfo items as a list grouped under letter headers, with a text filter to
 * narrow it. Section keys are the upper-cased first letter of fullPinyin, or "#" when there is no
 * letter. A row shows its header only when its key differs from the previous row's key. When
 * indexed is true, notifyDataSetChanged rebuilds the section maps every time. The filter saves the
 * first list it sees as the unfiltered source and publishes its results into items. With a null
 * context, the constructor returns before setting any field, and getView then returns convertView
 * as it was passed in.
 */
package cn.com.lanrerex.patient.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import cn.com.lanrerex.patient.entity.BaikeDiseaseInfo;

import com.lanrerex.kkol.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.regex.Pattern;

public class IndexedDiseaseAdapter extends BaseAdapter implements Filterable {

	private HashMap<String, Integer> sectionIndex;
	private String[] sectionTitles;
	private LayoutInflater inflater;
	/**
	 * Package-visible for DiseaseClickListener. The filter replaces it with each result list.
	 */
	List<BaikeDiseaseInfo> items;
	OnDiseaseSelectedListener listener;
	private final Object lock = new Object();
	private boolean indexed = false;
	private DiseaseFilter filter;
	
	/**
	 * A snapshot of items taken on the first filter run. Later filters always start from it.
	 */
	private List<BaikeDiseaseInfo> originalItems;

	public IndexedDiseaseAdapter(Context context, List<BaikeDiseaseInfo> items,
			OnDiseaseSelectedListener listener, boolean indexed) {
		if (context == null)
			return;
		inflater = LayoutInflater.from(context);
		this.items = items == null ? new ArrayList<BaikeDiseaseInfo>() : items;
		this.listener = listener;
		this.indexed = indexed;
		if(indexed)
			buildSections(this.items);
	}

	/**
	 * Keeps sectionIndex and sectionTitles matching whatever list items holds now.
	 */
	@Override
	public void notifyDataSetChanged() {
		if(indexed)
			buildSections(items);
		super.notifyDataSetChanged();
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
	
	public HashMap<String, Integer> getSectionIndex() {
		return sectionIndex;
	}

	public void setSectionIndex(HashMap<String, Integer> sectionIndex) {
		this.sectionIndex = sectionIndex;
	}

	public String[] getSectionTitles() {
		return sectionTitles;
	}

	public void setSectionTitles(String[] sectionTitles) {
		this.sectionTitles = sectionTitles;
	}

	private class ViewHolder {
		TextView sectionView;
		TextView nameView;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Without an inflater, meaning the context was null, no row is built or bound.
		if (inflater != null) {
			ViewHolder holder = null;
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.item_disease_list,
						parent, false);
				holder = new ViewHolder();
				holder.sectionView = (TextView) convertView
						.findViewById(R.id.textView1);
				holder.nameView = (TextView) convertView
						.findViewById(R.id.textView2);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			holder.nameView.setText(items.get(position).diseaseName);

			String key = toIndexKey(items.get(position).fullPinyin);
			String prevKey = null;
			int prevPos = position - 1;
			// The first row compares against " ", which matches no key, so its header is always
			// shown.
			if(0 <= prevPos)
				prevKey = toIndexKey(items.get(prevPos).fullPinyin);
			else
				prevKey = " ";

			if (!prevKey.equals(key)) {
				holder.sectionView.setVisibility(View.VISIBLE);
				holder.sectionView.setText(key);
			} else {
				holder.sectionView.setVisibility(View.GONE);
			}

			// A new listener per bind captures the row's current position.
			convertView.setOnClickListener(new DiseaseClickListener(this, position));

		}
		return convertView;
	}

	@Override
	public Filter getFilter() {
		if(filter == null)
			filter = new DiseaseFilter();
		return filter;
	}
	
	private class DiseaseFilter extends Filter {

		@Override
		public CharSequence convertResultToString(Object resultValue) {
			return ((BaikeDiseaseInfo) (resultValue)).diseaseName;
		}

		@Override
		protected FilterResults performFiltering(CharSequence prefix) {
			FilterResults results = new Filter.FilterResults();
			if(originalItems == null) {
				synchronized(lock) {
					originalItems = new ArrayList<BaikeDiseaseInfo>(items);
				}
			}
			
			// An empty or null filter text restores a full copy of the original list.
			if(prefix == null || prefix.length() == 0) {
				List<BaikeDiseaseInfo> list;
				synchronized(lock) {
					list = new ArrayList<BaikeDiseaseInfo>(originalItems);
				}
				results.values = list;
				results.count = list.size();
			}else{
				// Unlike the BK_ZZXX filter, this one matches the text anywhere,
				// case-insensitively, in diseaseName, initials or fullPinyin. For example, "eart"
				// keeps "heart disease". All three fields must be non-null.
				String prefixString = prefix.toString().toLowerCase();
				List<BaikeDiseaseInfo> values;
				synchronized (lock) {
					values = new ArrayList<BaikeDiseaseInfo>(originalItems);
				}
				
				final int count = values.size();
				final List<BaikeDiseaseInfo> newValues = new ArrayList<BaikeDiseaseInfo>();
				
				for(int i=0; i<count; i++) {
					final BaikeDiseaseInfo bk = values.get(i);
					final String value = bk.diseaseName.toLowerCase();
					final String valueInitials = bk.initials.toLowerCase();
					final String valueFullPinyin = bk.fullPinyin.toLowerCase();
					if(value.contains(prefixString) || valueInitials.contains(prefixString) || valueFullPinyin.contains(prefixString)) {
						newValues.add(bk);
					} else {
						final String[] words = value.split(" ");
						final int wordCount = words.length;
						for (int k=0; k<wordCount; k++) {
							if(words[k].contains(prefixString)) {
								newValues.add(bk);
								break;
							}
						}
					}
				}
				
				results.values = newValues;
				results.count = newValues.size();
			}
			return results;
		}

		@Override
		protected void publishResults(CharSequence constraint, FilterResults results) {
			//noinspection unchecked
			items = (List<BaikeDiseaseInfo>)results.values;
			if(results != null && results.count > 0) {
				notifyDataSetChanged();
			}else{
				notifyDataSetInvalidated();
			}
		}
		
		
		
	}
	
	/**
	 * A null or empty list only resets sectionIndex. Otherwise each key's first position is
	 * recorded. For example, fullPinyin "an", "ba", "bu" give {A=0, B=1} and titles [A, B, null].
	 */
	private void buildSections(List<BaikeDiseaseInfo> _items) {
		sectionIndex = new LinkedHashMap<String, Integer>();
		if (null == _items || _items.size() == 0)
			return;
		sectionTitles = new String[_items.size()];
		for (int i = 0, size = _items.size(); i < size; i++) {
			String prevKey = null;
			int prevPos = i - 1;
			if(0 <= prevPos)
				prevKey = toIndexKey(_items.get(prevPos).fullPinyin);
			else
				prevKey = " ";
			String key = toIndexKey(_items.get(i).fullPinyin);
			if (!prevKey.equals(key)) {
				key = toIndexKey(_items.get(i).fullPinyin);
				sectionIndex.put(key, i);
				sectionTitles[i] = key;
			}
		}
	}

	// 得到分组关键字
	private String toIndexKey(String str) {
		if(str == null)
			return "#";
		str = str.trim();
		if (str.length() == 0)
			return "#";
		// Only the first character after trimming is tested. For example, "xin" gives "X", while
		// "1a" or null give "#".
		char firstChar = str.substring(0, 1).charAt(0);
		Pattern pattern = Pattern.compile("^[A-Za-z]+$");
		if (pattern.matcher(firstChar + "").matches()) {
			return (Character.toUpperCase(firstChar) + "");
		} else {
			return "#";
		}
	}
	
	public interface OnDiseaseSelectedListener {
        void onDiseaseSelected(BaikeDiseaseInfo item);
    }

}
