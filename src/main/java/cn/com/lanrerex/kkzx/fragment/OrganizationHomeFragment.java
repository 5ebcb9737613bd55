/*
 * Hosts a JavaScript-enabled WebView for an organization's pages and steers its history. loadUrl
 * remembers the last non-empty URL, which isHomeUrl compares against and an empty call reloads.
 * JsInterface exposes Message, HealthyMall and GoOnPay to page scripts as window.CheckedLogin and
 * posts their work to handler. canGoBackInApp and goBackSkippingPayPages both walk a copy of the
 * back/forward list, treating order-list and payment pages specially. The host activity receives
 * page events through Callback only if it implements that interface.
 */
package cn.com.lanrerex.kkzx.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebBackForwardList;

import cn.com.lanrerex.patient.base.BaseFragment;
import cn.com.lanrerex.patient.common.DebugLog;
import cn.com.lanrerex.patient.common.ToastUtil;
import cn.com.lanrerex.patient.widget.ProgressWebView;

import com.lanrerex.kkol.R;

import java.util.Objects;

public class OrganizationHomeFragment extends BaseFragment {
	Callback listener;
	ProgressWebView webView;
	Handler handler;

	final long timeoutMillis = 20000;
	/**
	 * 健康商城URL
	 */
	String mallUrl = null;
	/**
	 * 当前行为加载的URL
	 */
	private String currentUrl = null;

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		handler = new Handler();
		// listener stays null when the host activity does not implement Callback.
		if (activity instanceof Callback) {
			listener = (Callback) activity;
		}
		View contentView = inflater.inflate(R.layout.fragment_organization_home, container, false);

		webView = (ProgressWebView) contentView.findViewById(R.id.webView);
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setAllowFileAccess(true);

		// Page scripts reach this object as window.CheckedLogin. Its methods run on a WebView
		// bridge thread, which is why JsInterface posts UI work to handler.
		webView.addJavascriptInterface(new JsInterface(), "CheckedLogin");
		webView.setWebChromeClient(new TitleChromeClient(this, Objects.requireNonNull(webView)));
		webView.setWebViewClient(new HomeWebViewClient(this, contentView));

		setTipClickListener(contentView, new RetryClickListener(this));
		return contentView;
	}

	public void loadUrl(String url) {
		// A null or empty url reloads the remembered one. If none was ever set, nothing loads.
		if (!TextUtils.isEmpty(url)) {
			currentUrl = url;
			webView.loadUrl(currentUrl);
		} else if (!TextUtils.isEmpty(currentUrl)) {
			webView.loadUrl(currentUrl);
		}
	}

	public void setMallUrl(String url) {
		this.mallUrl = url;
	}

	/**
	 * 返回首页
	 */
	public void goToFirstPage() {
		WebBackForwardList webBackForwardList = webView.copyBackForwardList();
		// Moves back by the current index to reach entry 0; for example, at index 3 the offset is
		// -3.
		int offset = -webBackForwardList.getCurrentIndex();

		webView.goBackOrForward(offset);
	}

	/**
	 * 调用JS方法
	 *
	 * @param methodName
	 * @param params
	 */
	void callJs(String methodName, Object... params) {
		StringBuilder sb = new StringBuilder();
		// Builds a javascript: URL. For example, callJs("pay", "a'b", 5) loads
		// javascript:pay('a\'b',5). A parameter that is neither text nor a number adds nothing,
		// but its comma is still written.
		sb.append("javascript:").append(methodName).append('(');

		if (params != null && params.length > 0) {
			for (int i = 0; i < params.length; i++) {
				Object param = params[i];

				if (i > 0) {
					sb.append(',');
				}
				if (param instanceof CharSequence) {
					// 转义反斜杠和单引号，避免破坏JS字符串
					sb.append('\'').append(param.toString().replace("\\", "\\\\").replace("'", "\\'")).append('\'');
				} else if (param instanceof Number) {
					sb.append(param);
				}
			}
		}
		sb.append(')');
		webView.loadUrl(sb.toString());

		DebugLog.printLong("AndroidCallJs-------->" + sb.toString());
	}

	/**
	 * 判断当前状态是否可以后退
	 *
	 * @return 历史中全是订单列表页时为假；否则为WebView能否后退
	 */
	public boolean canGoBackInApp() {
		boolean isHistory = false;
		WebBackForwardList webBackForwardList = webView.copyBackForwardList();

		// Scans from the oldest entry up to the current one. A single page that is not an order
		// list is enough to defer to canGoBack.
		for (int i = 0; i <= webBackForwardList.getCurrentIndex(); i++) {
			String url = webBackForwardList.getItemAtIndex(i).getUrl();

			if (!isOrderListUrl(url)) {
				isHistory = true;
				break;
			}
		}

		if (isHistory) {
			return webView.canGoBack();
		}

		return false;
	}

	/**
	 * 跳过支付返回上一页
	 */
	public void goBackSkippingPayPages() {
		WebBackForwardList webBackForwardList = webView.copyBackForwardList();
		// Plain one-step back, used when the current page is a payment page or no suitable earlier
		// entry exists.
		int offset = -1;
		String currentUrl = webBackForwardList.getCurrentItem().getUrl();

		if (!isAlipayUrl(currentUrl)) {
			boolean currentIsOrderList = isOrderListUrl(currentUrl);

			// Walks back from the previous entry, skipping payment pages, and also skipping
			// order-list pages when leaving an order list. For example, with history [home, list,
			// pay, list] at index 3, entries 2 and 1 are skipped and the offset is -3.
			for (int i = webBackForwardList.getCurrentIndex() - 1; i >= 0; --i) {
				String url = webBackForwardList.getItemAtIndex(i).getUrl();

				if (!isAlipayUrl(url)) { // 遇到支付URL，则跳过
					if (currentIsOrderList) {
						if (!isOrderListUrl(url)) {
							offset = i - webBackForwardList.getCurrentIndex(); // 当前是订单列表，则应避免跳到订单列表里面
							break;
						}
					} else {
						offset = i - webBackForwardList.getCurrentIndex();
						break;
					}
				}

			}
		}

		webView.goBackOrForward(offset);
	}

	/**
	 * 是否为最近一次 loadUrl 打开的首页
	 */
	boolean isHomeUrl(String url) {
		return url != null && url.equals(currentUrl);
	}

	// 加载提示(cartoon)的显示
	void setTipVisibility(View root, int visibility) {
		View tip = root.findViewById(R.id.cartoon);
		if (tip != null) {
			tip.setVisibility(visibility);
		}
	}

	private boolean isOrderListUrl(String url) {
		// Case-sensitive prefix match on the portal's order-list path.
		return url.startsWith("http://portal.example/Admin/HYGRZX/OrderList_");
	}

	private boolean isAlipayUrl(String url) {
		// Matches https URLs whose host is one label directly under alipay.com.
		return url.matches("https:\\/\\/[^\\.]+\\.alipay\\.com\\/.*");
	}

	class JsInterface {
		final OrganizationHomeFragment owner = OrganizationHomeFragment.this;

		private JsInterface() {
		}

		@JavascriptInterface
		public void Message() {
			DebugLog.printLong("JsCallAndroid-------->window.CheckedLogin.Message()");
			handler.post(new LoginMessageTask(this));
		}

		@JavascriptInterface
		public void HealthyMall() {
			DebugLog.printLong("JsCallAndroid-------->window.CheckedLogin.HealthyMall()");
			// Without a mall URL from setMallUrl, a long toast reports that the mall service is
			// not available, and OpenPackageRunnable is not posted.
			if (!TextUtils.isEmpty(mallUrl)) {
				handler.post(new OpenPackageRunnable(this));
			} else {
				ToastUtil.showLongToast(activity, "该体检机构未开通健康商城服务");
			}
		}

		@JavascriptInterface
		public void GoOnPay() {
			DebugLog.printLong("JsCallAndroid-------->window.CheckedLogin.GoOnPay()");
			handler.post(new ReloadRunnable(this));
		}
	}

	public interface Callback {
		public void setTitleBarVisibility(int visibility);

		public void onPageTitle(String title);

		public void onShowLoading();

		public void onHideLoading();

		public void onLoadFinished();
	}
}
