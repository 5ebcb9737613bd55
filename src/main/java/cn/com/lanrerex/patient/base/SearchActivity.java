/*
 * Base for search screens: on each resume it sets the header title from the intent's title extra
 * and shows the search selector as the right button background. onSearchClick is an empty hook,
 * and showWaitingMessage shows a please-wait toast.
 */
package cn.com.lanrerex.patient.base;

import android.os.Bundle;

import cn.com.lanrerex.patient.common.ToastUtil;

import com.lanrerex.kkol.R;

import java.util.List;

/**
 * @description 搜索Activity
 * 
 */
public class SearchActivity extends BaseActivity {
	
	/**
	 * @description 查询结果回调接口
	 * 
	 */
	public interface OnStringListListener {
		void onResult(List<String> result);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	protected void showWaitingMessage() {
		ToastUtil.showToast(this, "等待数据加载完毕后操作...");
	}

	@Override
	protected void onResume() {
		super.onResume();
		setHeadTitle(getIntent().getStringExtra("title"));
		setRightButtonBackground(R.drawable.selector_btn_search);
	}
	
	public void onSearchClick(){
		
	}
}
