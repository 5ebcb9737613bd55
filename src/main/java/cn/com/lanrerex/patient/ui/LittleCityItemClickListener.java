/*
 * Returns the tapped area row to the caller as result 1, the same result the city screens use,
 * with the code from textView1's tag as DQBH and its text as DQMC.
 */
package cn.com.lanrerex.patient.ui;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.lanrerex.kkol.R;

/**
 * 点击监听器
 * 
 *
 */
class LittleCityItemClickListener implements AdapterView.OnItemClickListener {

	final SelectLittleCityActivity activity;
	
	
	LittleCityItemClickListener(SelectLittleCityActivity activity) {
		super();
		this.activity = activity;
	}


	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		TextView textView = (TextView) view.findViewById(R.id.textView1);
		// Each row's textView1 must carry its area code as its tag; a null tag throws on toString.
		activity.getIntent().putExtra("DQBH", textView.getTag().toString());
		activity.getIntent().putExtra("DQMC", textView.getText().toString());
		// 设置返回结果
		activity.setResult(1, activity.getIntent());
		activity.finish();
	}

}
