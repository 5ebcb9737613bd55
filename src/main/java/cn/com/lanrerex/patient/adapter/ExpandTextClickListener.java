/*
 * Toggles a clicked TextView between the full string in its tag and the tag's first 12 characters.
 */
package cn.com.lanrerex.patient.adapter;

import android.view.View;
import android.widget.TextView;

class ExpandTextClickListener implements View.OnClickListener{

	@Override
	public void onClick(View v) {
		TextView tv = (TextView)v;
		String tag = tv.getTag().toString();
		if(tv.getText().toString().length() < 13){
			tv.setText(tag);
		}else{
		
			tv.setText(tag.substring(0, 12));
		}
	}

}
