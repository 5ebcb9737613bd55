/*
 * Handles the server's answer to a praise request for one row. Success shows the server message as
 * a toast and then sends empty message 0 to the adapter's handler; failure only shows the toast.
 */
package cn.com.lanrerex.community.quanzi.adapter;

import android.view.View;

import cn.com.lanrerex.community.R;
import cn.com.lanrerex.community.base.service.BaseRequest;
import cn.com.lanrerex.community.base.service.BaseResponse;
import cn.com.lanrerex.community.base.service.NetListener;
import cn.com.lanrerex.community.util.CommonUtils;

/**
 * 点赞监听
 *
 */
class ToPraizeListener implements NetListener{
	
	final WaitToCreateAdapter adapter;
	private final View praizeButton;
	
	ToPraizeListener(WaitToCreateAdapter wtcAdapter, View praizeButton) {
		adapter = wtcAdapter;
		this.praizeButton = praizeButton;
	}

	@Override
	public void onPrepare() {
		
	}

	@Override
	public void onLoading() {
		
	}

	@Override
	public void onLoadSuccess(BaseResponse response) {
		// A success message starting with 不能重复 (cannot repeat) puts the button on the plain
		// background; any other success message switches it to the lit one.
		if (response.getMessage().startsWith("不能重复")) {
			praizeButton.setBackgroundResource(R.drawable.sjhy_dianzan_daichuangjian);
			
		} else {
			praizeButton.setBackgroundResource(R.drawable.sjhy_dianzan_daichuangjian_light);	
		}
		CommonUtils.showShortToast(adapter.context, response.getMessage());
		adapter.handler.sendEmptyMessage(0);
	}

	@Override
	public void onFailed(Exception e, BaseResponse response) {
		CommonUtils.showShortToast(adapter.context, response.getMessage());
		
	}

	@Override
	public void onComplete(String tag, BaseRequest request, BaseResponse response) {
		
	}

	@Override
	public void onCancel() {
		
	}

}
