/*
 * Lists BK_JYJBXX entries, optionally grouped under BK_JYJBFL category headers, and supports text
 * filtering. In category mode getView shows a header only where an item's JYJBFLBH differs from
 * the row above, labels it with the matching category's JYJBFLMC, and routes taps to
 * onCategoryItemClick. Otherwise headers stay hidden and taps go to onItemClick. DiseaseFilter
 * copies the current items into allItems on first use, builds each match list from that copy, and
 * publishResults swaps the result into items.
 */
package cn.com.lanrerex.patient.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.lanrerex.patient.reflect.BK_JYJBFL;
import cn.com.lanrerex.patient.reflect.BK_JYJBXX;

import com.lanrerex.kkol.R;

import java.util.ArrayList;
import java.util.List;

public class DiseaseAdapter extends BaseAdapter implements Filterable {

	private Context context;
	private List<BK_JYJBXX> items;
	private List<BK_JYJBFL> categories;
	/**
	 * Decides both whether headers appear and which listener method a row tap reaches.
	 */
	private boolean showCategories = false;

	private DiseaseFilter filter;

	/**
	 * Guards copies to and from allItems, because Filter runs performFiltering on a worker thread.
	 */
	private final Object lock = new Object();

	/** List containing the original data, used as the source of every filter operation. */
	private List<BK_JYJBXX> allItems;

	/**
	 * Read by CategoryItemClickHandler and DiseaseItemClickHandler when a row is tapped.
	 */
	DiseaseClickListener listener;

	public DiseaseAdapter(Context context, List<BK_JYJBXX> items, List<BK_JYJBFL> categories, DiseaseClickListener listener, boolean showCategories) {
		this.context = context;
		this.items = (items == null) ? new ArrayList<BK_JYJBXX>() : items;
		this.categories = (categories == null) ? new ArrayList<BK_JYJBFL>() : categories;
		this.listener = listener;
		this.showCategories = showCategories;
	}

	/**
	 * Replaces the list without notifying the view; once a filter has created allItems, later
	 * filters still search that earlier copy, not this list.
	 */
	public void setItems(List<BK_JYJBXX> items) {
		this.items = items;
	}

	public List<BK_JYJBXX> getItems() {
		return items;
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.layout_gene_baike_sicks_item, null);
			holder.categoryLayout = (RelativeLayout) convertView.findViewById(R.id.gene_baike_sicks_adapter_category_layout);
			holder.categoryLayout.setClickable(true);
			holder.categoryText = (TextView) convertView.findViewById(R.id.gene_baike_sicks_adapter_category_tv);

			holder.contentLayout = (RelativeLayout) convertView.findViewById(R.id.gene_baike_sicks_adapter_content_layout);
			holder.contentText = (TextView) convertView.findViewById(R.id.gene_baike_sicks_adapter_content_tv);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// First row always gets a header; a later row gets one when its code is non-empty and
		// either the previous code is empty or differs. For example, codes A, A, B give header,
		// none, header.
		if (showCategories) {
			if (position - 1 >= 0) {
				if (!TextUtils.isEmpty(items.get(position).JYJBFLBH)) {
					if (!TextUtils.isEmpty(items.get(position - 1).JYJBFLBH)) {
						if (items.get(position).JYJBFLBH.equals(items.get(position - 1).JYJBFLBH)) {
							holder.categoryLayout.setVisibility(View.GONE);
						} else {
							holder.categoryLayout.setVisibility(View.VISIBLE);
						}
					} else {
						holder.categoryLayout.setVisibility(View.VISIBLE);
					}
				} else {
					holder.categoryLayout.setVisibility(View.GONE);
				}
			} else {
				holder.categoryLayout.setVisibility(View.VISIBLE);
			}

			// Scans every category for the same JYJBFLBH; a match with an empty JYJBFLMC hides the
			// header and clears it, and when several categories match, the last one sets the text.
			if (!TextUtils.isEmpty(items.get(position).JYJBFLBH)) {
				for (int i = 0; i < categories.size(); i++) {
					if (categories.get(i).JYJBFLBH.equals(items.get(position).JYJBFLBH)) {
						if (TextUtils.isEmpty(categories.get(i).JYJBFLMC)) {
							holder.categoryLayout.setVisibility(View.GONE);
							holder.categoryText.setText("");
						} else {
							holder.categoryText.setText(categories.get(i).JYJBFLMC);
						}
					}
				}
			} else {
				// A row with no category code never shows a header.
				holder.categoryLayout.setVisibility(View.GONE);
				holder.categoryText.setText("");
			}
		} else {
			holder.categoryLayout.setVisibility(View.GONE);
		}

		holder.contentLayout.setClickable(true);
		// A null name is shown as empty text so a reused row drops the previous name.
		holder.contentText.setText(items.get(position).JYJBMC == null ? "" : items.get(position).JYJBMC);

		// A new handler per bind, since a reused row may now map to another position.
		if (showCategories) {
			holder.contentLayout.setOnClickListener(new CategoryItemClickHandler(this, position));
		} else {
			holder.contentLayout.setOnClickListener(new DiseaseItemClickHandler(this, position));
		}
		return convertView;
	}

	private class ViewHolder {
		private RelativeLayout categoryLayout;
		private TextView categoryText;

		private RelativeLayout contentLayout;
		private TextView contentText;
	}

	public interface DiseaseClickListener {
		void onCategoryItemClick(int position);

		void onItemClick(int position);
	}

	/**
	 * Created lazily and then reused, so every filter request goes through the same DiseaseFilter
	 * and its allItems copy.
	 */
	@Override
	public Filter getFilter() {
		if (filter == null) {
			filter = new DiseaseFilter();
		}
		return filter;
	}

	private class DiseaseFilter extends Filter {
		@Override
		public CharSequence convertResultToString(Object resultValue) {
			// Gives the entry's JYJBMC as the text for a chosen result.
			return ((BK_JYJBXX) resultValue).JYJBMC;
		}

		@Override
		protected FilterResults performFiltering(CharSequence prefix) {
			FilterResults results = new FilterResults();

			// The first call copies the unfiltered items; every later call filters this copy, so a
			// longer query after a shorter one still sees all entries.
			if (allItems == null) {
				synchronized (lock) {
					allItems = new ArrayList<BK_JYJBXX>(items);
				}
			}

			// A null or empty query returns a fresh copy of the whole snapshot.
			if (prefix == null || prefix.length() == 0) {
				ArrayList<BK_JYJBXX> list;
				synchronized (lock) {
					list = new ArrayList<BK_JYJBXX>(allItems);
				}
				results.values = list;
				results.count = list.size();
			} else {
				String prefixString = prefix.toString();

				ArrayList<BK_JYJBXX> values;
				synchronized (lock) {
					values = new ArrayList<BK_JYJBXX>(allItems);
				}

				final int count = values.size();
				final ArrayList<BK_JYJBXX> newValues = new ArrayList<BK_JYJBXX>();

				// An entry is kept when its JYJBMC contains the query anywhere, case-sensitively;
				// for example, "ab" matches "cabd".
				for (int i = 0; i < count; i++) {
					final BK_JYJBXX value = values.get(i);
					final String valueText = value.JYJBMC;

					// First match against the whole non-splitted value
					if (valueText.contains(prefixString)) {
						newValues.add(value);
					} else {
						final String[] words = valueText.split(" ");
						final int wordCount = words.length;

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
		protected void publishResults(CharSequence constraint, FilterResults results) {
			items = (List<BK_JYJBXX>) results.values;
			if (results.count > 0) {
				notifyDataSetChanged();
			} else {
				notifyDataSetInvalidated();
			}
		}
	}
}
