/*
 * Lists BaikeItem entries with a letter header above the first entry of each pinyin initial group
 * and filters them by a typed prefix. getView compares each entry's section letter with the
 * previous entry's to decide whether to show a header. getFilter's DiseaseFilter snapshots the
 * full list once, keeps entries whose name, initials, fullPinyin or any word of the name starts
 * with the prefix, and swaps the result into items. When showSections is set, notifyDataSetChanged
 * rebuilds sectionIndexes and sectionTitles from the current items before notifying, so the index
 * follows each filter result.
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

import cn.com.lanrerex.patient.entity.BaikeItem;

import com.lanrerex.kkol.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.regex.Pattern;

public class DiseaseListAdapter extends BaseAdapter implements Filterable {

	private class ViewHolder {
		TextView headerView;
		TextView nameView;
	}

	private LayoutInflater inflater;

	/**
	 * The list currently shown; publishResults replaces it with every filter result.
	 */
	List<BaikeItem> items;
	/**
	 * Snapshot of items taken on the first filtering; every later filter starts from it, so the
	 * list present at that first call is the full set from then on.
	 */
	private List<BaikeItem> originalItems;
	OnDiseaseSelectListener listener;
	/**
	 * Guards the creation and copying of originalItems in performFiltering.
	 */
	private final Object lock = new Object();
	private DiseaseFilter filter;
	private boolean showSections = false;

	public DiseaseListAdapter(Context context, List<BaikeItem> items,
			OnDiseaseSelectListener listener, boolean showSections) {
		// With a null context nothing is assigned, leaving inflater null, and getView then returns
		// convertView unchanged.
		if (context == null) {
			return;
		}
		this.inflater = LayoutInflater.from(context);
		this.items = items;
		this.listener = listener;
		this.showSections = showSections;
		if (this.showSections) {
			buildSectionIndex(this.items);
		}
	}

	@Override
	public void notifyDataSetChanged() {
		// Rebuilds the section index from the current items before the list redraws, so the index
		// matches a filtered list.
		if (this.showSections) {
			buildSectionIndex(this.items);
		}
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
	
	public HashMap<String, Integer> getSectionIndexes() {
		return sectionIndexes;
	}

	/**
	 * With showSections set, a map given here lasts only until the next notifyDataSetChanged,
	 * which replaces it.
	 */
	public void setSectionIndexes(HashMap<String, Integer> sectionIndexes) {
		this.sectionIndexes = sectionIndexes;
	}

	public String[] getSectionTitles() {
		return sectionTitles;
	}

	public void setSectionTitles(String[] sectionTitles) {
		this.sectionTitles = sectionTitles;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (inflater == null) {
			return convertView;
		}
		ViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_disease_list, parent, false);
			holder = new ViewHolder();
			holder.headerView = (TextView) convertView
					.findViewById(R.id.textView1);
			holder.nameView = (TextView) convertView
					.findViewById(R.id.textView2);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		holder.nameView.setText(items.get(position).name);
		
		// Position 0 compares against a blank, which getSectionLetter never returns, so the first
		// row always shows a header; later rows show one only where the letter changes. For
		// fullPinyin "an", "ba", "bei", rows 0 and 1 show A and B and row 2 shows none.
		String tempSectionLetter = getSectionLetter(items.get(position).fullPinyin);
		String tempPrevSectionLetter = (position - 1 >= 0) ? getSectionLetter(items.get(position - 1).fullPinyin) : " ";
		if (!tempPrevSectionLetter.equals(tempSectionLetter)) {
			holder.headerView.setVisibility(View.VISIBLE);
			holder.headerView.setText(tempSectionLetter);
		} else {
			holder.headerView.setVisibility(View.GONE);
		}

		// A new listener is attached on every bind so a recycled view carries its current
		// position.
		convertView.setOnClickListener(new ItemClickListener(this, position));
		return convertView;
	}

	@Override
	public Filter getFilter() {
		// One DiseaseFilter is created lazily and reused for every later call.
		if (filter == null) {
			filter = new DiseaseFilter();
		}
		return filter;
	}

	private class DiseaseFilter extends Filter {

		@Override
		public CharSequence convertResultToString(Object resultValue) {
			return ((BaikeItem) resultValue).name;
		}

		@Override
		protected FilterResults performFiltering(CharSequence prefix) {
			FilterResults results = new FilterResults();

			// Android runs performFiltering on a worker thread, so the first snapshot and every
			// copy of originalItems are made under lock.
			if (originalItems == null) {
				synchronized (lock) {
					originalItems = new ArrayList<BaikeItem>(items);
				}
			}

			// An empty or null prefix returns a copy of the whole snapshot.
			if (prefix == null || prefix.length() == 0) {
				ArrayList<BaikeItem> list;
				synchronized (lock) {
					list = new ArrayList<BaikeItem>(originalItems);
				}
				results.values = list;
				results.count = list.size();
			} else {
				// Matching ignores case. An entry matches when its name, initials or fullPinyin
				// starts with the prefix; for example, prefix "gas" does not start "acute
				// gastritis" but matches its second word in the split below.
				String prefixString = prefix.toString().toLowerCase();
				ArrayList<BaikeItem> list;
				synchronized (lock) {
					list = new ArrayList<BaikeItem>(originalItems);
				}
				final int count = list.size();

				final ArrayList<BaikeItem> newValues = new ArrayList<BaikeItem>();
				for (int i = 0; i < count; i++) {
					final BaikeItem value = list.get(i);
					final String valueText = value.name.toLowerCase();
					final String valueInitials = value.initials.toLowerCase();
					final String valueFullPinyin = value.fullPinyin.toLowerCase();

					// First match against the whole, non-splitted value
					if (valueText.startsWith(prefixString) || valueInitials.startsWith(prefixString) || valueFullPinyin.startsWith(prefixString)) {
						newValues.add(value);
					} else {
						// Splits on single spaces, so leading or doubled spaces yield empty words,
						// which match nothing here.
						final String[] words = valueText.split(" ");
						final int wordCount = words.length;

						// Start at index 0, in case valueText starts with
						// space(s)
						for (int k = 0; k < wordCount; k++) {
							if (words[k].startsWith(prefixString)) {
								newValues.add(value);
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
		protected void publishResults(CharSequence constraint,
				FilterResults results) {
			// An empty result goes to invalidated rather than notifyDataSetChanged, so the section
			// index is not rebuilt on that path.
			items = (List<BaikeItem>) results.values;
			if (results.count > 0) {
				notifyDataSetChanged();
			} else {
				notifyDataSetInvalidated();
			}
		}
	}

	/**
	 * Callback receiving the chosen BaikeItem; the adapter keeps it in the package-visible
	 * listener field.
	 */
	public interface OnDiseaseSelectListener {
		void onDiseaseSelected(BaikeItem item);
	}

	/** 列表中索引 **/
	private HashMap<String, Integer> sectionIndexes;
	private String[] sectionTitles;
	private void buildSectionIndex(List<BaikeItem> list) {
		// A LinkedHashMap keeps section letters in the order they first start. For fullPinyin
		// "an", "ba", "bei" it yields A mapped to 0 and B mapped to 1, and sectionTitles becomes
		// "A", "B", null, with titles set only at positions where a section starts.
		sectionIndexes = new LinkedHashMap<String, Integer>();
		this.sectionTitles = new String[list.size()];
		if (list == null || list.size() == 0) {
			return;
		}
		int i = 0;
		for (int size = list.size(); i < size; i++) {
			String currentSectionLetter = getSectionLetter(list.get(i).fullPinyin);
			String prevSectionLetter = (i - 1 >= 0) ? getSectionLetter(list.get(i - 1).fullPinyin) : " ";
			if (!prevSectionLetter.equals(currentSectionLetter)) {
				String sectionLetter = getSectionLetter(list.get(i).fullPinyin);
				// If a letter starts again after another letter, put replaces its value with the
				// later position while keeping its original key order.
				sectionIndexes.put(sectionLetter, Integer.valueOf(i));
				sectionTitles[i] = sectionLetter;
			}
		}
	}

	/**
	 * 获取指定参数的首字母
	 * 
	 * @param pinyin
	 *            ：拼音
	 * @return
	 */
	private String getSectionLetter(String pinyin) {
		// Returns "#" for null or blank input and for a first non-space character outside A-Z and
		// a-z; otherwise it returns that character in upper case. For example, " zhang" gives "Z"
		// and "3d" gives "#".
		String sectionLetter = "#";

		if (pinyin == null) {
			return sectionLetter;
		}
		if (pinyin.trim().length() == 0) {
			return sectionLetter;
		}

		String headLetter = pinyin.trim().substring(0, 1);
		char head = headLetter.charAt(0);
		Pattern pattern = Pattern.compile("^[A-Za-z]+$");
		if (pattern.matcher(head + "").matches()) {
			sectionLetter = (Character.toUpperCase(head)) + "";
		} else {
			sectionLetter = "#";
		}
		return sectionLetter;
	}

}
