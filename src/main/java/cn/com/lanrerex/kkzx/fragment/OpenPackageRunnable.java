/*
 * Opens H5Activity on the owner's mall URL, using the owner's activity as the intent context.
 */
package cn.com.lanrerex.kkzx.fragment;

import android.content.Intent;

import cn.com.lanrerex.youzan.H5Activity;

class OpenPackageRunnable implements Runnable {

	final OrganizationHomeFragment.JsInterface jsInterface;

	OpenPackageRunnable(OrganizationHomeFragment.JsInterface jsInterface) {
		this.jsInterface = jsInterface;
	}

	@Override
	public void run() {
		Intent intent = new Intent(jsInterface.owner.activity, H5Activity.class);
		intent.putExtra("URL", jsInterface.owner.mallUrl);
		// A fixed title is passed under the right_menu_name key.
		intent.putExtra("right_menu_name", "\u4F53\u68C0\u5957\u9910");
		jsInterface.owner.startActivity(intent);
	}
}
