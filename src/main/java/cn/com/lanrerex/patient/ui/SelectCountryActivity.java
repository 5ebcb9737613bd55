/*
 * Shows the entries under one Town in an expandable list, reusing the city selection layout. The
 * Town arrives as the serializable "town" extra, and its name becomes the title. Group clicks go
 * to CountryGroupClickListener, and the adapter is built during field initialization with this
 * activity.
 */
package cn.com.lanrerex.patient.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;

import cn.com.lanrerex.patient.base.BaseActivity;
import cn.com.lanrerex.patient.entity.Town;

import com.lanrerex.kkol.R;

public class SelectCountryActivity extends BaseActivity {
	private ExpandableListView mListView;
	private BaseExpandableListAdapter mAdapter = new CountryExpandableAdapter(
			this);
	LayoutInflater mInflater;
	Town mTown;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_select_city);

		initViews();
	}

	private void initViews() {
		mListView = (ExpandableListView) findViewById(R.id.expandableListView1);
		// Required extra: if it is missing, mTown is null and reading mTown.name below throws.
		mTown = (Town) getIntent().getSerializableExtra("town");
		mListView.setGroupIndicator(null);
		mListView.setDivider(null);
		mInflater = LayoutInflater.from(this);
		mListView.setAdapter(mAdapter);
		mListView.setOnGroupClickListener(new CountryGroupClickListener(this));

		setHeadTitle(mTown.name);
	}
}
