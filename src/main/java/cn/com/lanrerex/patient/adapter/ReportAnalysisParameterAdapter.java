/*
 * Lists report parameters by their XMMC title and passes a click on a row's title layout to an
 * OnTitleClickListener as the row position. Each bind puts a new TitleClickHandler on the row.
 * That handler reads this adapter's package-private listener field when the click happens.
 */
package cn.com.lanrerex.patient.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.lanrerex.patient.reflect.ReportAnalysisParameter;

import com.lanrerex.kkol.R;

import java.util.ArrayList;
import java.util.List;

public class ReportAnalysisParameterAdapter extends BaseAdapter {
	private List<ReportAnalysisParameter> items;
	private Context context;
	/**
	 * Package-private so that TitleClickHandler can read it; it may be null, and then clicks do
	 * nothing.
	 */
	OnTitleClickListener listener;

	/**
	 * Leaves items null, so setItems must be called before the list asks for getCount.
	 */
	public ReportAnalysisParameterAdapter(Context context) {
		this(context, null, null);
	}

	public ReportAnalysisParameterAdapter(Context context,
			List<ReportAnalysisParameter> items,
			OnTitleClickListener listener) {
		this.items = items;
		this.listener = listener;
		this.context = context;
	}

	/**
	 * Turns null into an empty list. It does not call notifyDataSetChanged, so the caller has to.
	 */
	public void setItems(List<ReportAnalysisParameter> items) {
		this.items = items == null ? new ArrayList<ReportAnalysisParameter>()
				: items;
	}

	public List<ReportAnalysisParameter> getItems() {
		return this.items;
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

	private class ViewHolder {
		private TextView titleView;
		private RelativeLayout layout;
	}

	@Override
	public View getView(final int position, View view, ViewGroup parent) {
		ViewHolder holder;

		if (view == null) {
			holder = new ViewHolder();
			view = LayoutInflater.from(context).inflate(
					R.layout.layout_report_analysis_item, null);
			holder.layout = (RelativeLayout) view
					.findViewById(R.id.report_analysis_title_layout);
			holder.titleView = (TextView) view
					.findViewById(R.id.report_analysis_title_name_tv);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}

		ReportAnalysisParameter rap = items.get(position);
		holder.titleView.setText(rap.XMMC);
		// A new handler on each bind keeps the position correct when the row view is reused for
		// another item.
		holder.layout.setOnClickListener(new TitleClickHandler(this, position));

		return view;
	}

	public interface OnTitleClickListener {
		void onTitleClick(int position);
	}
}
