package cn.com.lanrerex.community.quanzi;

import android.view.View;
import android.view.View.OnClickListener;

import cn.com.lanrerex.community.quanzi.service.SignCircleRequest;

class SignCircleClickListener implements OnClickListener{
	final QuanZiTieZiFragment circleFragment;
	SignCircleClickListener(QuanZiTieZiFragment c){
		circleFragment =c;
	}
	
	@Override
	public void onClick(View v) {
		// Built from circleId and a fixed 1, so repeated clicks send identical requests.
		SignCircleRequest request = new SignCircleRequest(circleFragment.circleId, 1);
		circleFragment.signCircleService.setRequest(request);
		circleFragment.signCircleService.request(new SignCircleCallback(this));
	}

}
