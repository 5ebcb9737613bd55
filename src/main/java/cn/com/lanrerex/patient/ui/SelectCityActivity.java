/*
 * Lets the user pick a region from a two-level expandable list backed by CityExpandableAdapter,
 * with group clicks and child clicks handled by separate listener objects given this activity.
 * When a started activity returns result code 3, this screen passes the data to its own caller
 * with result code 1 and finishes.
 */
package cn.com.lanrerex.patient.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;

import cn.com.lanrerex.patient.base.BaseActivity;
import cn.com.lanrerex.patient.entity.ItemListWrapper;

import com.lanrerex.kkol.R;

public class SelectCityActivity extends BaseActivity {
	private ExpandableListView mListView;
	/**
	 * Built during field initialization, before onCreate runs; initViews attaches it to the list.
	 */
	private BaseExpandableListAdapter mAdapter = new CityExpandableAdapter(this);
	LayoutInflater mInflater;

	/**
	 * Static and package-visible; this class never assigns it.
	 */
	static ItemListWrapper sProvince;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_select_city);

		initViews();
	}

	private void initViews() {
		setHeadTitle(R.string.selector_diqu);
		mListView = (ExpandableListView) findViewById(R.id.expandableListView1);
		// The group indicator and dividers are removed, so rows show only what the adapter's views
		// draw.
		mListView.setGroupIndicator(null);
		mListView.setDivider(null);
		mInflater = LayoutInflater.from(this);
		mListView.setAdapter(mAdapter);
		mListView.setOnGroupClickListener(new CityGroupClickListener(this));
		mListView.setOnChildClickListener(new CityChildClickListener(this));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Result code 3 is turned into 1 for this activity's caller; any other code leaves the
		// screen open.
		if (resultCode == 3) {
			setResult(1, data);
			this.finish();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
}
