/*
 * Feeds a list view with one row per sequencing result, showing its number, gene, site and
 * genotype. Rows are recycled through a view holder kept in each row's tag. Row backgrounds
 * alternate between two colour resources by position.
 */
package cn.com.lanrerex.gene.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.com.lanrerex.gene.model.SequencingResult;

import com.lanrerex.kkol.R;

import java.util.List;

public class SequencingAdapter extends BaseAdapter {
	
	private Context context;

	private List<SequencingResult> results;

	/**
	 * Two-entry table indexed by position % 2: row 0 takes the first colour, row 1 the second, row
	 * 2 the first again.
	 */
	private int[] stripeColors;
	
	public SequencingAdapter(Context context, List<SequencingResult> results) {
		this.context = context;
		this.results = results;
		
		int color1 = context.getResources().getColor(R.color.csym_sequencing_background_1);
		int color2 = context.getResources().getColor(R.color.csym_sequencing_background_2);
		this.stripeColors = new int[] { color1, color2 };
	}
	
	public Context getContext() {
		return context;
	}

	public List<SequencingResult> getResults() {
		return results;
	}

	/**
	 * Only swaps the reference and does not notify observers, so callers need notifyDataSetChanged
	 * before the list redraws.
	 */
	public void setResults(List<SequencingResult> results) {
		this.results = results;
	}

	@Override
	public int getCount() {
		// A null list counts as zero rows.
		return getResults() == null ? 0 : getResults().size();
	}

	@Override
	public Object getItem(int position) {
		return getResults().get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SequencingViewHolder holder = null;
		
		// A new row is inflated and its four text views are looked up once. A recycled row reuses
		// the holder stored in its tag.
		if(convertView == null) {
			holder = new SequencingViewHolder();
			
			convertView = LayoutInflater.from(getContext()).inflate(R.layout.csym_item_sequencing, null);
			holder.noView = (TextView) convertView.findViewById(R.id.no_textView);
			holder.geneView = (TextView) convertView.findViewById(R.id.gene_textView);
			holder.lociView = (TextView) convertView.findViewById(R.id.loci_textView);
			holder.genotypeView = (TextView) convertView.findViewById(R.id.genotype_textView);
			convertView.setTag(holder);
		} else {
			holder = (SequencingViewHolder) convertView.getTag();
		}
		
		SequencingResult result = getResults().get(position);
		// A null entry is replaced by an empty SequencingResult so the getters below can still be
		// called.
		if(result == null) {
			result = new SequencingResult();
		}
		holder.noView.setText(result.getNo());
		holder.geneView.setText(result.getGene());
		holder.lociView.setText(result.getSite());
		holder.genotypeView.setText(result.getGenotype());
		
		convertView.setBackgroundColor(stripeColors[position % 2]);

		return convertView;
	}

	private class SequencingViewHolder {
		TextView noView;
		TextView geneView;
		TextView lociView;
		TextView genotypeView;
	}
	
}
