/*
 * Shows the gene science card list that SickListFragment's loader delivers through onResult.
 * Tapping a card opens GeneBaikeScienceActivity with the card's id and title. The list view is
 * looked up in onActivityCreated, so onResult must come after that. The adapter is created on the
 * first result and reused for later ones.
 */
package cn.com.lanrerex.kkzx.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import cn.com.lanrerex.kkzx.GeneBaikeScienceActivity;
import cn.com.lanrerex.patient.adapter.BaikeScienceAdapter;
import cn.com.lanrerex.patient.base.BaseFragment;
import cn.com.lanrerex.patient.common.DebugLog;
import cn.com.lanrerex.patient.entity.LabClassificationResults;
import cn.com.lanrerex.patient.reflect.BK_JYKPLB;
import cn.com.lanrerex.patient.util.ActivityUtil;

import com.lanrerex.kkol.R;

public class ScienceFragment extends BaseFragment implements
		SickListFragment.ResultListener, BaikeScienceAdapter.ItemClickListener {

	private ListView scienceListView;
	private BaikeScienceAdapter scienceAdapter;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_genebaike_list_right,
				container, false);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		scienceListView = (ListView) getView()
				.findViewById(R.id.gene_baike_science_lv);
	}

	/**
	 * 展示查询信息
	 */
	private void showScience(LabClassificationResults result) {
		// The first result creates and attaches the adapter. Later results clear the items,
		// replace them and notify, so the list is refreshed in place.
		if (scienceListView.getAdapter() == null) {
			scienceAdapter = new BaikeScienceAdapter(getActivity(), result.cardList, null, this);
			scienceListView.setAdapter(scienceAdapter);
		} else {
			scienceAdapter.getItems().clear();
			scienceAdapter.setItems(result.cardList);
			scienceAdapter.notifyDataSetChanged();
		}
		scienceListView.setVisibility(View.VISIBLE);
		// Hides the base-class loading indicator once the cards are visible.
		setLoadingVisibility(View.GONE);
	}

	@Override
	public void onItemClick(int position) {
		// The check ignores taps that arrive before the first result has built the adapter.
		if (scienceListView.getAdapter() != null && scienceAdapter != null) {
			BK_JYKPLB record = (BK_JYKPLB) scienceAdapter.getItems()
					.get(position);
			DebugLog.printLong("基因科普 click：" + record.toString());
			Intent intent = new Intent(getActivity(),
					GeneBaikeScienceActivity.class);
			intent.putExtra("BK_KPMXBH", record.JYKPBH);
			intent.putExtra("BK_KPMXBT", record.JYKPBT);
			ActivityUtil.startActivity(getActivity(), intent);
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onResult(LabClassificationResults result) {
		showScience(result);
	}

}
