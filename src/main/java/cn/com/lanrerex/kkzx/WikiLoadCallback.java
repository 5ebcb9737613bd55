package cn.com.lanrerex.kkzx;

import android.text.TextUtils;

import cn.com.lanrerex.patient.common.SimpleCallback;

class WikiLoadCallback extends SimpleCallback{
		
		final WikiInterpretActivity.WikiPagerAdapter wikiActivity;
		
		WikiLoadCallback(WikiInterpretActivity.WikiPagerAdapter wikiActivity){
			this.wikiActivity = wikiActivity;
		}
		
		@Override
		public void onText(String data) {
				// Null or empty data is ignored, so the advice button stays hidden.
				if (!TextUtils.isEmpty(data)) {
					wikiActivity.owner.setupAdviceButton();
				}
		}
	}
