/*
 * Shows the disease risk overview as four vertical tabs: high, medium and low risk, then ability.
 * Each tab holds a list of sicknesses under a header. onCreateView builds one CategoryPanel per
 * tab, keyed by its localized title, and then calls bindData. bindData takes the report's catalog
 * of sickness lists from the main activity and gives list i to title i. It clears the panels,
 * assigns the new lists, toggles the headers and finally notifies every adapter.
 */
package cn.com.lanrerex.gene;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import cn.com.lanrerex.gene.adapter.SicknessAdapter;
import cn.com.lanrerex.gene.model.ResultsCategory;
import cn.com.lanrerex.gene.model.Sickness;
import cn.com.lanrerex.gene.widget.VerticalTabHost;

import com.lanrerex.kkol.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class RiskOverviewFragment extends BaseTabFragment {
	private View rootView;
	private VerticalTabHost tabHost;
	/**
	 * Panels keyed by tab title. They are filled once in onCreateView and looked up by the same
	 * strings in bindData.
	 */
	private HashMap<String, CategoryPanel> panels = new HashMap<String, CategoryPanel>();
	private List<List<Sickness>> sicknessLists;
	/**
	 * Tab titles in display order. They stay null until onCreateView runs, and index i also
	 * selects the catalog's list i.
	 */
	public String[] categoryTitles = null;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.csym_fragment_item_0, container,
				false);
		tabHost = (VerticalTabHost) rootView.findViewById(android.R.id.tabhost);
		tabHost.setup(getMainActivity().getTabManager());

		categoryTitles = new String[] { getString(R.string.csym_risk_hight),
				getString(R.string.csym_risk_medium), getString(R.string.csym_risk_low),
				getString(R.string.csym_ability) };

		for (int i = 0; i < categoryTitles.length; i++) {
			// Each tab gets its own inflated container. Its header starts hidden, and bindData
			// shows it only when the tab's list has entries.
			View tabContainer = LayoutInflater.from(getActivity()).inflate(
					R.layout.csym_results_overview_layout, null);

			ListView listView = (ListView) tabContainer
					.findViewById(R.id.results_overView_listView);
			View headerView = tabContainer
					.findViewById(R.id.results_overView_headerView);
			headerView.setVisibility(View.GONE);
			CategoryPanel panel = new CategoryPanel(listView, headerView,
					ResultsCategory.valueFromString(categoryTitles[i]));
			panels.put(categoryTitles[i], panel);

			// The tab tag is the index as text, e.g. "0" for the first tab.
			tabHost.addTab(
					tabHost.newTabSpec(i + "").setIndicator(categoryTitles[i]).setContent(tabContainer));
		}

		bindData();
		return rootView;
	}

	@Override
	public void bindData() {
		System.out.println("填充数据到Ui");

		// Does nothing while detached, or before the report or its catalog exists, so the panels
		// keep their current lists.
		if (getMainActivity() != null && getMainActivity().getReport() != null) {
			if (getMainActivity().getReport().getSicknessListCatalog() != null) {
				sicknessLists = getMainActivity().getReport().getSicknessListCatalog();
				// Points each panel at a fresh empty list and invalidates its adapter before the
				// new lists are set.
				resetPanels();
				for (int i = 0; i < categoryTitles.length; i++) {
					CategoryPanel panel = panels.get(categoryTitles[i]);
					// Panel i receives catalog list i, e.g. list 3 goes to the ability tab, so the
					// catalog needs at least four lists.
					panel.setSicknesses(sicknessLists.get(i));
					if (panel.getSicknesses() != null
							&& panel.getSicknesses().size() > 0) {
						panel.headerView.setVisibility(View.VISIBLE);
					} else {
						panel.headerView.setVisibility(View.GONE);
					}
				}
				// Adapters are notified only after every list has been assigned.
				refreshPanels();
			}
		}
	}

	/**
	 * Panels whose list is null or already empty are left untouched.
	 */
	private void resetPanels() {
		for (int i = 0; i < categoryTitles.length; i++) {
			CategoryPanel panel = panels.get(categoryTitles[i]);
			if (panel != null && panel.getSicknesses() != null
					&& panel.getSicknesses().size() > 0) {
				panel.setSicknesses(new ArrayList<Sickness>());
				if (panel.getAdapter() != null)
					panel.getAdapter().notifyDataSetInvalidated();
			}
		}
	}

	private void refreshPanels() {
		for (int i = 0; i < categoryTitles.length; i++) {
			CategoryPanel panel = panels.get(categoryTitles[i]);
			if (panel != null && panel.getAdapter() != null) {
				panel.getAdapter().notifyDataSetChanged();
			}
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	/**
	 * Pairs a tab's header view with its SicknessAdapter. The adapter starts on the panel's
	 * initial empty list.
	 */
	private class CategoryPanel {
		private SicknessAdapter adapter = null;
		private List<Sickness> sicknesses = new ArrayList<Sickness>();
		private View headerView = null;

		public CategoryPanel(ListView listView, View headerView,
				ResultsCategory category) {
			this.headerView = headerView;
			adapter = new SicknessAdapter(getActivity(), sicknesses,
					category);
			listView.setAdapter(adapter);
		}

		public SicknessAdapter getAdapter() {
			return adapter;
		}

		/**
		 * Updates both the field and the adapter, so getSicknesses and the adapter always see the
		 * same list.
		 */
		public void setSicknesses(List<Sickness> sicknesses) {
			this.sicknesses = sicknesses;
			adapter.setSicknesses(sicknesses);
		}

		public List<Sickness> getSicknesses() {
			return sicknesses;
		}

	}

}
