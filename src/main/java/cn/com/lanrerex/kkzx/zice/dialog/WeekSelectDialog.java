/*
 * Shows a dialog with a checkable list of weekday names. The list is pre-checked from a
 * space-separated weeks string, or fully checked when that string is the every-day value. The
 * package-private weekItems, selectedWeeks, listener and refreshAdapter are shared with three
 * listener classes. The row-tap and select-all listeners change weekItems, and the confirm
 * listener reads it to fill selectedWeeks. setWeeks should be called before the dialog is shown,
 * and weeks survives recreation through the saved state.
 */
package cn.com.lanrerex.kkzx.zice.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;

import cn.com.lanrerex.kkzx.zice.R;
import cn.com.lanrerex.kkzx.zice.base.BaseDialogFragment;
import cn.com.lanrerex.kkzx.zice.base.SelectItemAdapter;
import cn.com.lanrerex.kkzx.zice.model.ValueHolder;

import java.util.ArrayList;

public class WeekSelectDialog extends BaseDialogFragment {

	public static WeekSelectDialog newInstance() {
		return new WeekSelectDialog();
	}

	private ListView listView;
	private Button selectAllButton, sureButton;

	/**
	 * Package-private so SureClickListener can read it; it may remain null.
	 */
	OnWeekSelectedListener listener;

	public interface OnWeekSelectedListener {
		public void onWeeksSelected(ArrayList<String> selectedWeeks);
	}

	public void setListener(OnWeekSelectedListener listener) {
		this.listener = listener;
	}

	/**
	 * Shared, mutable state read and changed by the three listener classes; each entry pairs a
	 * weekday name with its checked flag.
	 */
	ArrayList<ValueHolder> weekItems;
	ArrayList<String> selectedWeeks;
	private SelectItemAdapter adapter;
	private String weeks;

	public void setWeeks(String weeks) {
		this.weeks = weeks;
	}

	// Builds the dialog's view
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.dialog_select_week, null);
		listView = (ListView) view.findViewById(R.id.listView);
		selectAllButton = (Button) view.findViewById(R.id.selectall);
		sureButton = (Button) view.findViewById(R.id.sure);
		setupWindow();

		return view;
	}

	// Fills the week list once the view exists
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// A value from setWeeks takes priority; the saved state is used only when the field is
		// empty after recreation.
		if (weeks == null && savedInstanceState != null) {
			weeks = savedInstanceState.getString("weeks");
		}

		// Both lists are created afresh each time onActivityCreated runs, so items and results from an earlier run
		// never carry over.
		weekItems = new ArrayList<ValueHolder>();
		selectedWeeks = new ArrayList<String>();
		initWeekItems();
		adapter = new SelectItemAdapter(weekItems, getActivity());
		listView.setAdapter(adapter);

		// Listeners are bound after the adapter is set, so refreshAdapter always has an adapter to
		// notify.
		bindListeners();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("weeks", weeks);
	}

	private void initWeekItems() {
		String[] weekNames = getResources().getStringArray(R.array.week_name);

		// "Every day" checks all weekdays, otherwise only the listed ones
		if (weeks.equals("每天")) {
			for (int i = 0; i < weekNames.length; i++) {
				ValueHolder holder = new ValueHolder();
				holder.setFlag(true);
				holder.setText(weekNames[i]);
				weekItems.add(holder);
			}
		} else {
			// split drops trailing empty strings, so "A B " gives ["A", "B"], which matches the
			// trailing-space format built by the confirm listener.
			String[] currWeeks = weeks.split(" ");
			for (int i = 0; i < weekNames.length; i++) {
				boolean isSelected = false;
				ValueHolder holder = new ValueHolder();
				// Any token that matches no weekday name is ignored, and a weekday that appears in
				// no token stays unchecked.
				for (int j = 0; j < currWeeks.length; j++) {
					if (weekNames[i].equals(currWeeks[j])) {
						isSelected = true;
					}
				}
				holder.setFlag(isSelected);
				holder.setText(weekNames[i]);
				weekItems.add(holder);
			}
		}

	}

	private void bindListeners() {

		listView.setOnItemClickListener(new ItemClickListener(this));
		selectAllButton.setOnClickListener(new SelectAllListener(this));
		sureButton.setOnClickListener(new SureClickListener(this));

	}

	/**
	 * Called by the listeners after they change weekItems, so the list redraws from the current
	 * flags.
	 */
	final void refreshAdapter() {
		adapter.notifyDataSetChanged();
	}
}
