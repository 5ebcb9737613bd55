/*
 * Lists diseases in rows that show each name and incidence on striped backgrounds. The incidence
 * text colour comes from the results category passed to the constructor. Each row's detail button
 * opens SicknessDetailActivity for the disease shown in that row. Rows are recycled through a view
 * holder kept in the tag.
 */
package cn.com.lanrerex.gene.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.lanrerex.gene.SicknessDetailActivity;
import cn.com.lanrerex.gene.model.ResultsCategory;
import cn.com.lanrerex.gene.model.Sickness;

import com.lanrerex.kkol.R;

import java.util.List;

public class SicknessAdapter extends BaseAdapter {
	
	private Context context;

	private List<Sickness> sicknesses;

	private int[] stripeColors;
	
	/**
	 * Kept as given when the category matches none of the four cases below.
	 */
	private int accentColor = 0x00F04E57;
	
	public SicknessAdapter(Context context, List<Sickness> sicknesses, ResultsCategory category) {
		this.context = context;
		this.sicknesses = sicknesses;

		int color1 = context.getResources().getColor(R.color.csym_result_overview_background_1);
		int color2 = context.getResources().getColor(R.color.csym_result_overview_background_2);
		stripeColors = new int[] { color1, color2 };

		int[] accentColors = { 0xFFF04E57, 0xFF64B77E, 0xFF49A2F1, 0xFF666666 };
		// HighRisk, MediumRisk, LowRisk and Ability map to the four accent colours in that order.
		switch (category) {
			case HighRisk:
				this.accentColor = accentColors[0];
				break;
			case MediumRisk:
				this.accentColor = accentColors[1];
				break;
			case LowRisk:
				this.accentColor = accentColors[2];
				break;
			case Ability:
				this.accentColor = accentColors[3];
				break;
			default:
				break;
		}
	}

	public Context getContext() {
		return context;
	}

	public List<Sickness> getSicknesses() {
		return sicknesses;
	}

	public void setSicknesses(List<Sickness> sicknesses) {
		this.sicknesses = sicknesses;
	}

	@Override
	public int getCount() {
		// A null list counts as zero rows.
		return getSicknesses() == null ? 0 : getSicknesses().size();
	}

	@Override
	public Object getItem(int position) {
		return getSicknesses().get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SicknessViewHolder holder = null;
		
		if(convertView == null) {
			holder = new SicknessViewHolder();
			
			convertView = LayoutInflater.from(getContext()).inflate(R.layout.csym_item_overview, null);
			holder.sicknessNameView = (TextView) convertView.findViewById(R.id.sickness_name_textView);
			holder.incidenceView = (TextView) convertView.findViewById(R.id.incidence_textView);
			holder.detailButtonView = (ImageView) convertView.findViewById(R.id.detail_button);
			// The accent colour is set only when a row is inflated. It is fixed for each adapter,
			// so recycled rows already carry it.
			holder.incidenceView.setTextColor(accentColor);
			convertView.setTag(holder);
		} else {
			holder = (SicknessViewHolder) convertView.getTag();
		}
		
		Sickness sickness = getSicknesses().get(position);
		
		holder.sicknessNameView.setText(sickness.getSickName());
		holder.incidenceView.setText(sickness.getIncidence());
		// A new listener is bound every time a row is bound, so a recycled row's button always
		// opens the disease now shown in that row.
		holder.detailButtonView.setOnClickListener(new DetailClickListener(sickness));

		convertView.setBackgroundColor(stripeColors[position % 2]);

		return convertView;
	}

	/**
	 * Holds the disease for one row and launches the detail screen with it as the data_sickness
	 * extra.
	 */
	private class DetailClickListener implements View.OnClickListener {
		private Sickness sickness;
		
		public DetailClickListener(Sickness sickness) {
			this.sickness = sickness;
		}
		
		@Override
		public void onClick(View v) {
			// Acts only for the detail button with a non-null disease. Clicks on other views, or
			// with a null entry, do nothing.
			if(v.getId() == R.id.detail_button && sickness != null) {
				Intent intent = new Intent(context, SicknessDetailActivity.class);
				intent.putExtra("data_sickness", sickness);
				context.startActivity(intent);
			}
		}
	}
	
	private class SicknessViewHolder {
		TextView sicknessNameView;
		TextView incidenceView;
		ImageView detailButtonView;
	}
	
}
