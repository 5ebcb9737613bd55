/*
 * Reports the result of a circle request sent by RecommendCircleAdapter. circleName holds the
 * action text passed in (ExitCircleClickListener passes 退出), and a toast shows it with 成功 appended
 * on success or 失败 on failure. On success it also sends message 0 to the adapter's handler.
 */
package cn.com.lanrerex.community.quanzi.adapter;

import android.os.Message;

import cn.com.lanrerex.community.base.service.BaseRequest;
import cn.com.lanrerex.community.base.service.BaseResponse;
import cn.com.lanrerex.community.base.service.NetListener;
import cn.com.lanrerex.community.util.CommonUtils;

/**
 * 加入圈子或者退出圈子
 */
class AddToCircleListener implements NetListener{

		final RecommendCircleAdapter adapter;
		private final String circleName;

		AddToCircleListener(RecommendCircleAdapter recommendCircleAdapter,
				String circleName) {
			adapter = recommendCircleAdapter;
			this.circleName = circleName;
			
		}

		@Override
		public void onPrepare() {
			
		}

		@Override
		public void onLoading() {
			
		}

		@Override
		public void onLoadSuccess(BaseResponse response) {
			CommonUtils.showShortToast(adapter.context, circleName+"成功");
			// Only the four-argument adapter constructor sets handler; with the two-argument one
			// it stays null and no message is sent.
			if (adapter.handler != null) {
				Message msg = adapter.handler.obtainMessage();
				msg.what = 0;
				msg.obj = msg;
				msg.sendToTarget();
			}
		}

		@Override
		public void onFailed(Exception e, BaseResponse response) {
			CommonUtils.showShortToast(adapter.context, circleName+"失败");
		}

		@Override
		public void onComplete(String tag, BaseRequest request,
				BaseResponse response) {
			
		}

		@Override
		public void onCancel() {
			
		}

	}
