/*
 * Estimates how many expressions the content field holds on every text change and warns once the
 * limit is passed. Each expression counts as 4 toward activity.faceCount, which this watcher
 * overwrites rather than adjusts.
 */
package cn.com.lanrerex.community.user;

import android.text.Editable;
import android.text.TextWatcher;

import cn.com.lanrerex.community.util.CommonUtils;

class FaceLimitWatcher implements TextWatcher {
	
	final PushTitleActivity2 activity;

	FaceLimitWatcher(PushTitleActivity2 activity) {
		this.activity= activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

		String edString =activity.contentEdit.getText().toString();
		// Each piece after a "[" that also holds a "]" counts as one expression: "a[x]b[y]" splits
		// into "a", "x]b", "y]", giving 2 and a faceCount of 8.
		String[] strings =edString.split("\\[");
		System.out.println("======="+"内容"+"========="+edString+"\n"+"表情:"+strings.toString());
		if(strings.length>0){
			int faceString=0;
			for (int i = 0; i < strings.length; i++) {
				
				if(strings[i].contains("]")){
					faceString++;
				}
				
			}
			activity.faceCount=4*faceString;
		}else{
			// Reached when the split yields no pieces, which resets the count to 0.
			activity.faceCount=0;
		}
		// The count is 4 per expression, so more than 40 means more than 10 expressions; the toast
		// only warns and leaves the text unchanged.
		if(activity.faceCount>40){
			CommonUtils.showShortToast(activity.context, "最多只能输入10个表情");
		}
	}

	@Override
	public void afterTextChanged(Editable s) {
		
	}

}
