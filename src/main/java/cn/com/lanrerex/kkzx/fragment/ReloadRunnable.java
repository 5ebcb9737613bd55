/*
 * Calls the owner's loadUrl with a null String, leaving the choice of page to loadUrl.
 */
package cn.com.lanrerex.kkzx.fragment;

class ReloadRunnable implements Runnable {

	final OrganizationHomeFragment.JsInterface jsInterface;

	ReloadRunnable(OrganizationHomeFragment.JsInterface jsInterface) {
		this.jsInterface = jsInterface;
	}

	@Override
	public void run() {
		jsInterface.owner.loadUrl((String) null);
	}
}
