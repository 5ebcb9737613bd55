/*
 * Click handler that reloads the owning fragment's WebView, so the current page is requested
 * again.
 */
package cn.com.lanrerex.kkzx.fragment;

import android.view.View;

class RetryClickListener implements View.OnClickListener {

	final OrganizationHomeFragment fragment;

	RetryClickListener(OrganizationHomeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		fragment.webView.reload();
	}
}
