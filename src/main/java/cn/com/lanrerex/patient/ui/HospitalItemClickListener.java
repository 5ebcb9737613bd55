/*
 * Returns the tapped hospital to the caller as result 2, with the id from the textView1 tag as
 * YYBH and its text as YYMC.
 */
package cn.com.lanrerex.patient.ui;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.lanrerex.kkol.R;

/**
 * 点击某个医院
 * 
 * 
 */
class HospitalItemClickListener implements AdapterView.OnItemClickListener {

	final SelectYiYuanActivity activity;

	HospitalItemClickListener(SelectYiYuanActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		TextView textView = (TextView) view.findViewById(R.id.textView1);
		// Each row's textView1 must carry the hospital id as its tag; a row without a tag throws
		// on toString here.
		activity.getIntent().putExtra("YYBH", textView.getTag().toString());
		activity.getIntent().putExtra("YYMC", textView.getText().toString());
		// 设置返回结果
		activity.setResult(2, activity.getIntent());
		activity.finish();
	}
}
