/*
 * Shows BK_ZZXX items as a list grouped under letter headers and lets a text filter narrow it.
 * Each item's section key is the first letter of its QP field in upper case, or "#" when there is
 * no letter. A row shows its header only when its key differs from the previous row's key, so each
 * letter appears once only if the list is already ordered by QP. When indexed is true,
 * notifyDataSetChanged rebuilds sectionIndex and sectionTitles each time, including after a filter
 * publishes a non-empty result. Row clicks go through BkDiseaseClickListener to the selection
 * listener.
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

import cn.com.lanrerex.patient.common.DebugLog;
import cn.com.lanrerex.patient.entity.BaikeItem;
import cn.com.lanrerex.patient.reflect.BK_ZZXX;

import com.lanrerex.kkol.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.regex.Pattern;

public class IndexedBkDiseaseAdapter extends BaseAdapter implements Filterable {

	private HashMap<String, Integer> sectionIndex;
	private String[] sectionTitles;
	private LayoutInflater inflater;
	/**
	 * Package-visible so that BkDiseaseClickListener can read it. The filter replaces it with each
	 * result list.
	 */
	List<BK_ZZXX> items;
	OnBkDiseaseSelectedListener listener;
	/**
	 * Guards the copies of originalItems made while filtering.
	 */
	private final Object lock = new Object();
	private boolean indexed = false;
	private BkDiseaseFilter filter;

	/**
	 * A snapshot of items taken the first time the filter runs. Every later filter starts from
	 * this snapshot rather than from the already narrowed items.
	 */
	private List<BK_ZZXX> originalItems;

	public IndexedBkDiseaseAdapter(Context context, List<BK_ZZXX> items,
			OnBkDiseaseSelectedListener listener, boolean indexed) {
		inflater = LayoutInflater.from(context);
		this.items = items == null ? new ArrayList<BK_ZZXX>() : items;
		this.listener = listener;
		this.indexed = indexed;
		if(indexed)
			buildSections(this.items);
	}

	/**
	 * Rebuilding here keeps the section maps in step with items, whether the caller or the filter
	 * changed them.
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
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_disease_list, parent,
					false);
			holder = new ViewHolder();
			holder.sectionView = (TextView) convertView
					.findViewById(R.id.textView1);
			holder.nameView = (TextView) convertView
					.findViewById(R.id.textView2);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		holder.nameView.setText(items.get(position).MC);

		// The first row compares against " ", which can never equal a key ("A" to "Z" or "#"). So
		// row 0 always shows its header.
		String prevKey = null;
		int prevPos = position - 1;
		if (0 <= prevPos)
			prevKey = toIndexKey(items.get(prevPos).QP);
		else
			prevKey = " ";
		String key = toIndexKey(items.get(position).QP);

		if (!prevKey.equals(key)) {
			holder.sectionView.setVisibility(View.VISIBLE);
			holder.sectionView.setText(key);
		} else {
			holder.sectionView.setVisibility(View.GONE);
		}

		// A new listener is made on every bind, so a recycled row reports its current position.
		convertView.setOnClickListener(new BkDiseaseClickListener(this,
				position));
		return convertView;
	}

	@Override
	public Filter getFilter() {
		if (filter == null)
			filter = new BkDiseaseFilter();
		return filter;
	}

	private class BkDiseaseFilter extends Filter {

		@Override
		public CharSequence convertResultToString(Object resultValue) {
			return ((BaikeItem) (resultValue)).name;
		}

		@Override
		protected FilterResults performFiltering(CharSequence prefix) {
			// Android's Filter runs this on a worker thread, so reads of originalItems are copied
			// under lock.
			FilterResults results = new Filter.FilterResults();
			if (originalItems == null) {
				synchronized (lock) {
					originalItems = new ArrayList<BK_ZZXX>(items);
				}
			}

			// An empty prefix brings back a full copy of the original list.
			if (prefix == null || prefix.length() == 0) {
				List<BK_ZZXX> list;
				synchronized (lock) {
					list = new ArrayList<BK_ZZXX>(originalItems);
				}
				results.values = list;
				results.count = list.size();
			} else {
				// The match is a case-insensitive prefix test on MC, JP or QP, or on any
				// space-separated word of MC. For example, "dis" keeps an MC of "heart disease"
				// through its second word. MC, JP and QP must all be non-null.
				String prefixString = prefix.toString().toLowerCase();
				List<BK_ZZXX> values;
				synchronized (lock) {
					values = new ArrayList<BK_ZZXX>(originalItems);
				}

				final int count = values.size();
				final List<BK_ZZXX> newValues = new ArrayList<BK_ZZXX>();

				for (int i = 0; i < count; i++) {
					final BK_ZZXX bk = values.get(i);
					final String value = bk.MC.toLowerCase();
					final String valueJP = bk.JP.toLowerCase();
					final String valueQP = bk.QP.toLowerCase();
					if (value.startsWith(prefixString)
							|| valueJP.startsWith(prefixString)
							|| valueQP.startsWith(prefixString)) {
						newValues.add(bk);
					} else {
						final String[] words = value.split(" ");
						final int wordCount = words.length;
						for (int k = 0; k < wordCount; k++) {
							if (words[k].startsWith(prefixString)) {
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
		protected void publishResults(CharSequence constraint,
				FilterResults results) {
			// noinspection unchecked
			items = (List<BK_ZZXX>) results.values;
			if (null != results && results.count > 0) {
				notifyDataSetChanged();
			} else {
				notifyDataSetInvalidated();
			}
		}

	}

	/**
	 * Records each key at the first row where it differs from the row before. It stores that row's
	 * position in sectionIndex and the key at the same index of sectionTitles, leaving the other
	 * slots null. For example, QP values "aa", "ab", "ba" give {A=0, B=2} and titles [A, null, B].
	 * If a key appears again later, the map holds the later position.
	 */
	private void buildSections(List<BK_ZZXX> _items) {
		sectionIndex = new LinkedHashMap<String, Integer>();
		sectionTitles = new String[null == _items ? 0 : _items.size()];
		if (null == _items || _items.size() == 0)
			return;
		for (int i = 0, size = _items.size(); i < size; i++) {
			String prevKey = null;
			int prevPos = i - 1;
			if (0 <= prevPos)
				prevKey = toIndexKey(_items.get(prevPos).QP);
			else
				prevKey = " ";
			String key = toIndexKey(_items.get(i).QP);
			if (!prevKey.equals(key)) {
				key = toIndexKey(_items.get(i).QP);
				sectionIndex.put(key, i);
				sectionTitles[i] = key;
			}
		}
	}

	// 得到分组关键字
	private String toIndexKey(String str) {
		// Only the first character after trimming is tested. For example, " apple" gives "A",
		// while "3d", a blank string or null give "#".
		if (str == null)
			return "#";
		str = str.trim();
		if (str.length() == 0)
			return "#";
		char firstChar = str.substring(0, 1).charAt(0);
		Pattern pattern = Pattern.compile("^[A-Za-z]+$");
		if (pattern.matcher(firstChar + "").matches()) {
			return (Character.toUpperCase(firstChar) + "");
		} else {
			return "#";
		}
	}

	void log(String log) {
		DebugLog.logDebug(getClass().getSimpleName() + " " + log);
	}

	public interface OnBkDiseaseSelectedListener {
		void onBkDiseaseSelected(BK_ZZXX item);
	}

}
