/*
 * Shows the report's sequencing results as one list under a header. onCreateView inflates the
 * layout with the header hidden and calls bindData. Once the main activity holds a report with
 * results, bindData builds a fresh adapter on them and shows the header only if the adapter has
 * rows.
 */
package cn.com.lanrerex.gene;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import cn.com.lanrerex.gene.adapter.SequencingAdapter;

import com.lanrerex.kkol.R;

public class SequencingFragment extends BaseTabFragment {
	private View rootView;
	private ListView listView;
	private SequencingAdapter adapter;
	private View headerView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.csym_fragment_item_1, container,
				false);
		listView = (ListView) rootView.findViewById(R.id.sequencing_listView);
		headerView = rootView.findViewById(R.id.sequencing_header_view);
		headerView.setVisibility(View.GONE);
		bindData();
		return rootView;
	}

	@Override
	public void bindData() {
		if (getMainActivity() != null && getMainActivity().getReport() != null) {
			// When the results are missing, the previous adapter and header state are kept.
			if (getMainActivity().getReport().getSequencingResults() != null) {
				adapter = new SequencingAdapter(getActivity(), getMainActivity()
						.getReport().getSequencingResults());
				listView.setAdapter(adapter);
				if (adapter.getCount() > 0) {
					headerView.setVisibility(View.VISIBLE);
				} else {
					headerView.setVisibility(View.GONE);
				}
			}
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}
}
