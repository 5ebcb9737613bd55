/*
 * Hosts an OrganizationHomeFragment found in the layout by its class-name tag and configures it
 * from the intent. The title extra replaces the default head title, the url extra is loaded into
 * the fragment, and canGoBack defaults to true. Both the back key and the head-left button go
 * through onBackPressed. That method steps back inside the fragment, skipping pay pages, while the
 * fragment can go back and canGoBack allows it; otherwise the activity closes.
 */
package cn.com.lanrerex.kkzx.kktijian;

import android.os.Bundle;
import android.view.View;

import cn.com.lanrerex.kkzx.fragment.OrganizationHomeFragment;
import cn.com.lanrerex.patient.base.BaseActivity;

import com.lanrerex.kkol.R;

public class KKTijianWebViewActivity extends BaseActivity implements OrganizationHomeFragment.Callback {

	public static final String URL_EXTRA = "url";
	public static final String TITLE_EXTRA = "title";
	public static final String CAN_GO_BACK_EXTRA = "canGoBack";

	private OrganizationHomeFragment homeFragment;

	private boolean canGoBack;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_kktijian_webview);
		setHeadTitle("体检套餐");
		homeFragment = (OrganizationHomeFragment) getSupportFragmentManager()
				.findFragmentByTag(OrganizationHomeFragment.class.getName());
		String title = getIntent().getStringExtra(TITLE_EXTRA);
		if (title != null) {
			setHeadTitle(title);
		}
		String url = getIntent().getStringExtra(URL_EXTRA);
		if (url != null) {
			homeFragment.loadUrl(url);
		}
		canGoBack = getIntent().getBooleanExtra(CAN_GO_BACK_EXTRA, true);
	}

	@Override
	public void onClickHeadLeft(View view) {
		onBackPressed();
	}

	@Override
	public void onBackPressed() {
		if (canGoBack && homeFragment != null && homeFragment.canGoBackInApp()) {
			homeFragment.goBackSkippingPayPages();
		} else {
			super.onBackPressed();
		}
	}

	@Override
	public void onShowLoading() {

	}

	@Override
	public void onHideLoading() {

	}

	@Override
	public void onLoadFinished() {

	}

	/**
	 * Lets the fragment hide or show the title bar with a View visibility constant.
	 */
	@Override
	public void setTitleBarVisibility(int visibility) {
		findViewById(R.id.rl_title).setVisibility(visibility);
	}

	@Override
	public void onPageTitle(String title) {
		setHeadTitle(title);
	}
}
