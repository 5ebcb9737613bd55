/*
 * Click handler for one child-category tag. It passes the tag's position to the adapter's
 * selection listener, then rewrites the result-count line. The line is built as a prefix, the tag
 * text in quotes, and the result string with its "*" replaced by the tag's JLS.
 */
package cn.com.lanrerex.kkzx;

import android.view.View;

import cn.com.lanrerex.patient.reflect.YYCF_FLXX;

import com.lanrerex.kkol.R;

class FilterTagClickListener implements View.OnClickListener {
	
	private final int position;
	private final String text;
	private final YYCF_FLXX filterItem;
	final DietFilterResultActivity.ChildCategoryAdapter holder;
	
	FilterTagClickListener( DietFilterResultActivity.ChildCategoryAdapter holder,
			int position, String text, YYCF_FLXX filterItem ) {
		this.holder = holder;
		this.position = position;
		this.text = text;
		this.filterItem = filterItem;
	}
	
	@Override
	public void onClick(View v) {
		// With no listener set, the click changes neither the selection nor the label.
		if(holder.listener != null){
			holder.listener.onPositionSelected(position);
			
			// The prefix is SearcharFilter's toString when that has entries, else GZJ. With both
			// empty, the count text set by the selection listener is kept. For example, JLS 12
			// puts 12 where "*" was.
			if ( holder.activity.searchParams.SearcharFilter != null
					&& holder.activity.searchParams.SearcharFilter.size() > 0 ) {
				holder.activity.resultCountText.setText(
						new StringBuilder(
								holder.activity.searchParams.SearcharFilter.toString())
							.append("\"").append(text)
							.append("\"的").append(holder.context.getString(
														R.string.diet_lv_filter_result)
														.replace("*", String.valueOf(filterItem.JLS)))
							.toString());
			} else if ( holder.activity.searchParams.GZJ != null
					&& holder.activity.searchParams.GZJ.length() > 0 ) {
				holder.activity.resultCountText.setText(
						new StringBuilder(
								holder.activity.searchParams.GZJ)
							.append("\"").append(text)
							.append("\"的").append(holder.context.getString(
														R.string.diet_lv_filter_result)
														.replace("*", String.valueOf(filterItem.JLS)))
							.toString());
			}
		}
	}
}
