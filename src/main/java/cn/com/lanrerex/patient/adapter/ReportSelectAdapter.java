/*
 * Shows reports as fixed-size cards that the user can tick. It keeps a tick state for each
 * position, in a SparseIntArray. getView copies that state into the cover layout's tag and sets
 * the check icon from it. It starts a ReportCoverDownloadTask for the cover and puts a new
 * SelectionClickHandler on the layout. That handler flips the state in both the array and the tag
 * and tells the OnSelectionChangedListener.
 */
package cn.com.lanrerex.patient.adapter;

import android.content.Context;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import cn.com.lanrerex.patient.common.DebugLog;
import cn.com.lanrerex.patient.entity.RepInfo;
import cn.com.lanrerex.patient.util.ScreenUtil;
import cn.com.lanrerex.patient.widget.ReportCoverDownloadTask;

import com.lanrerex.kkol.R;

import java.util.ArrayList;
import java.util.List;

public class ReportSelectAdapter extends BaseAdapter {
	public static final int STATE_UNCHECKED = 0;
	public static final int STATE_CHECKED = 1;
	private Context context;
	private List<RepInfo> items;
	/**
	 * Package-private so that SelectionClickHandler can call it after a tick changes; it may be
	 * null.
	 */
	OnSelectionChangedListener selectionListener;
	private int itemWidth, itemHeight;
	/**
	 * The state for each position is STATE_UNCHECKED or STATE_CHECKED. SparseIntArray.get returns
	 * 0 for a missing key, which equals STATE_UNCHECKED, so a position with no entry reads as
	 * unchecked.
	 */
	SparseIntArray selectionStates;

	public ReportSelectAdapter(Context context) {
		this(context, null, null);
	}

	public ReportSelectAdapter(Context context, List<RepInfo> items,
			OnSelectionChangedListener listener) {
		// Card size is fixed at 160 by 225 dp, converted once to pixels for this context and used
		// as the layout params of every new card.
		this.itemWidth = ScreenUtil.dpToPx(context, (float) 160);
		this.itemHeight = ScreenUtil.dpToPx(context, (float) 225);
		this.context = context;
		this.items = items == null ? new ArrayList<RepInfo>() : items;
		this.selectionListener = listener;
		this.selectionStates = new SparseIntArray();
		// Only positions that exist at construction get an entry; later positions fall back to the
		// 0 default.
		for (int i = 0; i < this.items.size(); i++)
			this.selectionStates.put(i, STATE_UNCHECKED);
	}

	/**
	 * Changes neither selectionStates nor the view, so old ticks stay with their positions and the
	 * caller must call notifyDataSetChanged.
	 */
	public void setItems(List<RepInfo> items) {
		this.items = items;
	}

	public List<RepInfo> getItems() {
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
		public RelativeLayout layout;
		public TextView hospitalView;
		public TextView departmentView;
		public TableLayout infoTable;
		public TextView idLabelView;
		public TextView idView;
		public TextView nameView;
		public TextView sexView;
		public TextView dateLabelView;
		public TextView dateView;
		public ImageView checkIcon;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		ViewHolder holder;

		if (view == null) {
			holder = new ViewHolder();
			DebugLog.printLong("对比分析选择Adapter：  宽： "
					+ ScreenUtil.getScreenWidth(context) + " 高： "
					+ ScreenUtil.getScreenHeight(context));
			// Only a screen that measures exactly 240 by 320 gets the _320 layout; every other
			// size uses the normal layout.
			if (ScreenUtil.getScreenWidth(context) == 240
					&& ScreenUtil.getScreenHeight(context) == 320) {
				view = LayoutInflater.from(context).inflate(
						R.layout.layout_report_select_item_320, null);
			} else {
				view = LayoutInflater.from(context).inflate(
						R.layout.layout_report_select_item, null);
			}

			holder.layout = (RelativeLayout) view
					.findViewById(R.id.report_select_fengmian_layout);
			holder.hospitalView = (TextView) view
					.findViewById(R.id.report_select_yiyuan_tv);
			holder.departmentView = (TextView) view
					.findViewById(R.id.report_select_dalx_tv);
			holder.infoTable = (TableLayout) view
					.findViewById(R.id.report_select_info_tableLayout);
			holder.idLabelView = (TextView) view
					.findViewById(R.id.report_select_id_label_tv);
			holder.idView = (TextView) view
					.findViewById(R.id.report_select_id_value_tv);
			holder.nameView = (TextView) view
					.findViewById(R.id.report_select_name_value_tv);
			holder.sexView = (TextView) view
					.findViewById(R.id.report_select_sex_value_tv);
			holder.dateLabelView = (TextView) view
					.findViewById(R.id.report_select_date_label_tv);
			holder.dateView = (TextView) view
					.findViewById(R.id.report_select_date_value_tv);
			holder.checkIcon = (ImageView) view
					.findViewById(R.id.report_select_selected_imgv);
			view.setLayoutParams(new AbsListView.LayoutParams(itemWidth, itemHeight));
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}
		holder.hospitalView.setText(items.get(position).hospitalName);
		holder.departmentView.setVisibility(View.GONE);
		holder.infoTable.setVisibility(View.VISIBLE);
		holder.idLabelView.setText(getIdLabel());
		// setFlags(0) clears every paint flag that a reused view may carry, anti-aliasing
		// included, which is why it is turned back on straight after.
		holder.idView.getPaint().setFlags(0);
		holder.idView.getPaint().setAntiAlias(true);
		holder.idView.setText(items.get(position).reportCode);
		holder.nameView.setText(items.get(position).name);
		holder.sexView.setText(items.get(position).gender);
		holder.dateLabelView.setText(getDateLabel());
		holder.dateView.setText(items.get(position).checkDate);
		// the layout's tag carries the item's selection state for the click handler
		holder.layout.setTag(Integer.valueOf(selectionStates.get(position)));
		holder.checkIcon.setVisibility(selectionStates.get(position) == STATE_UNCHECKED ? View.GONE : View.VISIBLE);
		// A new download task starts on every bind, including when a row scrolls back into view.
		new ReportCoverDownloadTask(holder.layout, holder.hospitalView,
				items.get(position).issueAddress).execute();
		holder.layout.setOnClickListener(new SelectionClickHandler(this, position));
		return view;
	}
	
	public String getIdLabel()
	{
		return context.getString(R.string.informe_id);
	}
	
	public String getDateLabel()
	{
		return context.getString(R.string.informe_date);
	}

	public interface OnSelectionChangedListener {

		void onSelectionChanged(int position, boolean selected);
	}

}
