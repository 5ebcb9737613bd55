/*
 * Base page that hosts a ProgressWebView with JavaScript enabled. It wires in a chrome client, a
 * PageWebViewClient that toggles the error panel, and a ReloadListener that reloads when the panel
 * is tapped. The panel, id cartoon, is looked up under the root view each time it is used, and
 * each helper does nothing when the layout lacks it. canGoBack and goBack expose the web view's
 * history so the owner can route back presses into it.
 */
package cn.com.lanrerex.patient.base;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.lanrerex.patient.widget.ProgressWebView;

import com.lanrerex.kkol.R;

public abstract class WebPage extends ItemFactory{

		protected ProgressWebView webView;

		public WebPage(Context context) {
			super(context);
		}

		@SuppressLint("SetJavaScriptEnabled")
		@Override
		public View createView(ViewGroup root) {
			LayoutInflater inflater = getInflater();
			View rootView = inflater.inflate(R.layout.page_base_web, root, false);
			webView = (ProgressWebView) rootView.findViewById(R.id.webView);
			webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
			webView.getSettings().setJavaScriptEnabled(true);
			webView.setWebChromeClient(new ProgressChromeClient(this,webView));
			webView.setWebViewClient(new PageWebViewClient(this,rootView));
			// The error panel itself is the retry target, so a tap anywhere on it reloads the
			// page.
			setRetryListener(rootView, new ReloadListener(this));
			return rootView;
		}

		public void setCartoonVisibility(View rootView, int visibility){
			View im = rootView.findViewById(R.id.cartoon);
			if (im != null)
				im.setVisibility(visibility);
		}

		public void showErrorMessage(View rootView, String error){
			View im = rootView.findViewById(R.id.cartoon);
			if (im != null){
				((TextView) im.findViewById(R.id.tishi_xinxi)).setText(error);
			}
		}

		public void setRetryListener(View rootView, View.OnClickListener listener){
			View im = rootView.findViewById(R.id.cartoon);
			if (im != null)
				im.setOnClickListener(listener);
		}

		public boolean canGoBack() {
			return webView.canGoBack();
		}

		public void goBack() {
			webView.goBack();
		}
	}
