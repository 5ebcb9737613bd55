/*
 * Lists the hospitals handed over in the starting intent's "data" extra and offers a way into
 * SelectHospitalActivity instead. Row clicks go to SjhmHospitalItemClickListener, which is built
 * with this activity. A RESULT_OK result from that chooser, started with request code 200, is
 * passed on unchanged as this screen's result, and the screen then closes.
 */
package cn.com.lanrerex.kkzx;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.lanrerex.patient.base.BaseActivity;
import cn.com.lanrerex.patient.entity.HospitalInfo;

import com.lanrerex.kkol.R;

import java.util.ArrayList;
import java.util.List;

public class SelectHospitalBySJHMActivity extends BaseActivity {
	
	private static final String HOSPITAL_CODE_KEY = "YYBH";
	private static final String HOSPITAL_NAME_KEY = "YYMC"; 
	
	private ListView listView;
	private SjhmHospitalAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_select_hospital_by_sjhm);
		setHeadTitle(R.string.every_tijianjigou);
		
		initViews();
	}

	private void initViews() {
		listView = (ListView)findViewById(R.id.listView1);

		adapter = new SjhmHospitalAdapter();
		// Without the extra, the adapter keeps its initial empty list and nothing is shown. The
		// extra is cast unchecked to List<HospitalInfo>.
		if(getIntent().getSerializableExtra("data") != null) {
			adapter.setHospitals((List<HospitalInfo>) getIntent().getSerializableExtra("data"));
		}
		listView.setAdapter(adapter);
		
		listView.setOnItemClickListener(new SjhmHospitalItemClickListener(this));
	}
	
	private class SjhmHospitalAdapter extends BaseAdapter {
		private List<HospitalInfo> hospitals = new ArrayList<HospitalInfo>();
		public SjhmHospitalAdapter() {
		}

		/**
		 * Keeps the caller's list by reference. A null list here would make getCount fail; the
		 * check in initViews avoids that.
		 */
		public void setHospitals(List<HospitalInfo> hospitals) {
			this.hospitals = hospitals;
			notifyDataSetChanged();
		}

		@Override
		public int getCount() {
			return hospitals.size();
		}

		@Override
		public Object getItem(int position) {
			return hospitals.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			TextView textView;
			// Rows are plain TextViews created in code rather than inflated from a layout.
			if(convertView == null) {
				textView = new TextView(SelectHospitalBySJHMActivity.this);
				textView.setGravity(Gravity.LEFT);
				textView.setPadding(20, 20, 20, 20);
				textView.setTextSize(18);
				AbsListView.LayoutParams params = new AbsListView.LayoutParams(
						AbsListView.LayoutParams.MATCH_PARENT, 
						AbsListView.LayoutParams.WRAP_CONTENT);
				textView.setLayoutParams(params);
				convertView = textView;
			} else {
				textView = (TextView)convertView;
			}
			textView.setText(hospitals.get(position).yymc);
			// The tag is refreshed on every bind, so a recycled row always carries the
			// HospitalInfo it currently shows.
			convertView.setTag(hospitals.get(position));
			return convertView;
		}
		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.select_address_hospital:
			Intent intent = new Intent(this,SelectHospitalActivity.class);
			startActivityForResult(intent, 200);
			break;

		default:
			break;
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any other request code, or a chooser that was cancelled, leaves this screen open.
		if(requestCode == 200 && resultCode == RESULT_OK) {
			setResult(RESULT_OK,data);
			finish();
		}
	}
}
