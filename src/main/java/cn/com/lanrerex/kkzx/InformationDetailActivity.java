/*
 * Shows one news article and lets the user like, favorite, share it and save its images. onCreate
 * reads a NewsItem from the intent, binds its header at once and starts LoadDetailTask. That task
 * shows any cached detail first, then fetches it from the server, caches the reply and binds its
 * HTML, header and related articles. FavoriteTask posts the favorite state as JSON and updates the
 * article and checkbox; favoriteChanged then makes returnResult send the updated article back. A
 * long press on an image in the web view opens a context menu whose save item relies on imageUrl
 * and SaveImageTask, which downloads into the Download folder.
 */
package cn.com.lanrerex.kkzx;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.ContextMenu;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.com.lanrerex.kkzx.base.util.AdCache;
import cn.com.lanrerex.patient.api.ApiClient;
import cn.com.lanrerex.patient.base.ShareActivity2;
import cn.com.lanrerex.patient.common.DebugLog;
import cn.com.lanrerex.patient.common.PatientApplication;
import cn.com.lanrerex.patient.common.ToastUtil;
import cn.com.lanrerex.patient.common.UrlConfig;
import cn.com.lanrerex.patient.entity.NewsDetail;
import cn.com.lanrerex.patient.entity.NewsItem;
import cn.com.lanrerex.patient.util.ActiveSessionHolder;
import cn.com.lanrerex.patient.util.FormatUtil;
import cn.com.lanrerex.patient.util.ServerUrls;
import cn.com.lanrerex.patient.util.ShareCollectBar;
import cn.com.lanrerex.patient.widget.BackBlockingDialog;

import cn.com.lanrerex.patient.entity.StatusJsonWithUrl;

import com.lanrerex.kkol.R;
import com.umeng.analytics.MobclickAgent;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 资讯详情
 */
public class InformationDetailActivity extends ShareActivity2 {

	TextView praiseView;

	ShareCollectBar.ShareCollectViews favoriteBox;

	View loadingView;

	private TextView titleView;

	private TextView authorView;

	private TextView dateView;

	private TextView relatedLabel;

	private WebView webView;

	private ScrollView scrollView;

	private ListView relatedList;

	NewsItem article;

	/**
	 * Holds NewsDetail objects keyed by the query URL built in fetchDetail, so a revisited article
	 * appears before the network reply arrives.
	 */
	private AdCache articleCache;

	/**
	 * Created anew by each FavoriteTask and shown only if the request is still running after one
	 * second; onDestroy dismisses it.
	 */
	BackBlockingDialog loadingDialog;

	private Handler handler;

	/**
	 * Set after any successful favorite change; returnResult sends the updated article back only
	 * when it is true.
	 */
	boolean favoriteChanged = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_information_detail);
		setHeadTitle("");

		// 关联控件
		loadingView = findViewById(R.id.lv_httping);

		// 请求该对象的明细信息接口获取新的具体的对象
		Intent data = getIntent();
		article = (NewsItem) data.getSerializableExtra(NewsItem.class
				.getSimpleName());

		handler = new Handler();

		scrollView = (ScrollView) findViewById(R.id.ScrollView);
		webView = (WebView) findViewById(R.id.webView1);
		// Single-column layout fits the article HTML to the screen width; the background colour
		// set next is then made fully transparent by the alpha of 0.
		webView.getSettings().setLayoutAlgorithm(
				WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		webView.setBackgroundColor(getResources().getColor(R.color.app_background));// 更改WebView的背景色
		webView.getBackground().setAlpha(0);// 给WebView/ScrollView设置背景透明度
		webView.setWebChromeClient(new ProgressWebChromeClient(this));
		webView.setWebViewClient(new ShopUrlWebViewClient(this));

		// Lets a long press on the web view reach onCreateContextMenu, which offers saving images.
		registerForContextMenu(webView);

		authorView = (TextView) findViewById(R.id.textView3);
		titleView = (TextView) findViewById(R.id.textView2);
		dateView = (TextView) findViewById(R.id.textView4);
		relatedLabel = (TextView) findViewById(R.id.textView5);
		praiseView = (TextView) findViewById(R.id.tv_praise);
		relatedList = (ListView) findViewById(R.id.listView);
		relatedList
				.setOnItemClickListener(new RelatedItemClickListener(this));

		praiseView.setOnClickListener(praiseClickListener);

		HashMap<String, String> map = new HashMap<String, String>();
		map.put("ZixunTitle", article.title);
		// Reports an analytics event carrying the article title.
		MobclickAgent.onEvent(this, "ZixunDetail", map);

		scrollView.smoothScrollTo(0, 0);
		articleCache = AdCache.getInstance(this);

		favoriteBox = ShareCollectBar.bindShareCollectBar(activity,
				new ShareCollectListener(this));

		// The header is bound immediately from the intent's article, before the detail request
		// returns.
		bindArticle(article);

		new LoadDetailTask().execute();

	}

	private void bindArticle(NewsItem article) {
		FormatUtil.setText(authorView, article.author, false);
		FormatUtil.setText(titleView, article.title, false);
		praiseView.setText(Integer.toString(article.likeCount));
		if (article.isLiked == 1) {
			praiseView.setBackgroundResource(R.drawable.icon_zixun_dianzan_hot);
			praiseView.setTextColor(Color.GRAY);
		}

		// 只显示第一个空格之前的日期部分
		if (article.time != null) {
			article.time = article.time.trim();
			// For a trimmed time such as "abc def" only "abc" is shown; with no space the whole
			// string is shown.
			if (article.time.indexOf(' ') > 0) {
				dateView.setText(article.time.substring(0,
						article.time.indexOf(' ')));
			} else {
				dateView.setText(article.time);
			}
		}
		favoriteBox.collectCheckBox.setChecked( article.favoriteHave);
	}

	private View.OnClickListener praiseClickListener = new PraiseClickListener(this);

	@Override
	public void onBackPressed() {
		// returnResult must run before the super call, which may finish the activity, because a
		// result set after finishing is not delivered.
		returnResult();
		super.onBackPressed();
	}

	@Override
	public void onClickHeadLeft(View v) {
		returnResult();
		super.onClickHeadLeft(v);
	}

	private void returnResult() {
		if (favoriteChanged) {
			Intent data = new Intent();
			data.putExtra(article.getClass().getSimpleName(), article);
			setResult(RESULT_OK, data);
		}
	}

	class LoadDetailTask extends AsyncTask<String, Void, NewsDetail> {
		final InformationDetailActivity activity = InformationDetailActivity.this;

		private String articleId;

		@Override
		protected NewsDetail doInBackground(String... args) {
			return fetchDetail(args);
		}

		@Override
		protected void onPostExecute(NewsDetail result) {
			showDetail(result);
		}

		private LoadDetailTask() {
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			loadingView.setVisibility(View.VISIBLE);
		}

		protected NewsDetail fetchDetail(String... args) {
			// articleId here is the query URL built from the article id and device id, used only
			// as the cache key.
			articleId = ServerUrls.buildQueryUrl(Integer.toString(article.id),
					PatientApplication.getTelephonyDeviceId());
			final NewsDetail cachedDoc = (NewsDetail) articleCache
					.getDetail(articleId);
			// A cached copy is shown right away on the UI thread with navigation false, so the
			// header stays as it is; the network request still runs and its reply replaces the
			// page.
			if (cachedDoc != null) {
				runOnUiThread(new Runnable() {
					public void run() {
						loadingView.setVisibility(View.GONE);
						bindDetail(cachedDoc, false);
					}
				});
			}
			return ApiClient.getInstance().getNewsDetail(
					InformationDetailActivity.this,
					Integer.toString(article.id),
					PatientApplication.getTelephonyDeviceId());
		}

		protected void showDetail(NewsDetail result) {
			super.onPostExecute(result);
			loadingView.setVisibility(View.GONE);
			// On failure the cached page, if any, stays visible. On success the reply is cached
			// under the same key and bound with its header.
			if (result == null) {
				ToastUtil.showNetworkError(InformationDetailActivity.this);
			} else {
				articleCache.put(articleId, result);
				bindDetail(result, true);
			}
		}

		void bindDetail(NewsDetail result, boolean navigation) {
			// bind article header
			if (navigation && result.extraInfo != null) {
				InformationDetailActivity.this.article = result.extraInfo;
				bindArticle(InformationDetailActivity.this.article);
			}

			// bind document
			webView.loadDataWithBaseURL(null, result.html, "text/html", "utf-8",
					null);

			// bind related articles
			if (result.relatedList == null || result.relatedList.size() == 0) {
				relatedLabel.setVisibility(View.GONE);
				relatedList.setVisibility(View.GONE);
			} else {
				relatedLabel.setVisibility(View.VISIBLE);
				relatedList.setVisibility(View.VISIBLE);
				relatedList.setAdapter(new RelatedArticlesAdapter(
						result.relatedList));
			}
		}

	}

	private class RelatedArticlesAdapter extends BaseAdapter {

		private List<NewsItem> items;

		public RelatedArticlesAdapter(List<NewsItem> items) {
			super();
			// A null list becomes empty so getCount returns 0.
			this.items = items == null ? new ArrayList<NewsItem>() : items;
		}

		public int getCount() {
			return items.size();
		}

		public Object getItem(int position) {
			return items.get(position);
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			View view;
			TextView nameLabel;
			// The inflated row is itself the TextView. It is stored under the R.string.view tag
			// and read back when the row is recycled.
			if (convertView == null) {
				view = getLayoutInflater().inflate(
						R.layout.item_related_information, null);
				nameLabel = (TextView) view;
				view.setTag(R.string.view, nameLabel);
			} else {
				view = convertView;
				nameLabel = (TextView) view.getTag(R.string.view);
			}
			NewsItem entry = (NewsItem) getItem(position);
			// The row's NewsItem is re-tagged on every bind so a recycled row never carries the
			// previous item.
			view.setTag(R.string.data, entry);

			nameLabel.setText(entry.title);
			return view;
		}

	}

	/* 收藏资讯 -- Start */

	final void favorite(String articleId) {
		(new FavoriteTask(true)).execute(articleId);
	}

	void unfavorite(String articleId) {
		(new FavoriteTask(false)).execute(articleId);
	}

	/**
	 * Wraps one entry in an array; for id "12" and true it yields [{"ID":"12","Enjoy":true}], or
	 * null if building the JSON throws.
	 */
	private String buildFavoriteJson(String id, boolean favoriteState) {
		String jsonStr = null;
		JSONArray array = new JSONArray();
		JSONObject item = new JSONObject();
		try {
			item.put("ID", id);
			item.put("Enjoy", favoriteState);
			array.put(item);
			jsonStr = array.toString();
		} catch (JSONException jex) {
			DebugLog.logException(jex);
		}
		return jsonStr;
	}

	class FavoriteTask extends AsyncTask<String, Void, String> {
		final InformationDetailActivity activity = InformationDetailActivity.this;

		private boolean favoriteState;

		@Override
		protected String doInBackground(String... args) {
			return requestFavorite(args);
		}

		@Override
		protected void onPostExecute(String result) {
			onFavoriteResult(result);
		}

		/**
		 * The dialog is scheduled to appear after 1000 ms and onFavoriteResult cancels it, so
		 * replies faster than a second never show it. timeoutRunnable is already set here because
		 * field initializers run before the constructor body.
		 */
		public FavoriteTask(boolean favoriteState) {
			super();
			this.favoriteState = favoriteState;
			loadingDialog = new BackBlockingDialog(InformationDetailActivity.this,
					R.style.FullScreenDialog, R.layout.dialog_httping);
			handler.postDelayed(timeoutRunnable, 1000);
		}

		private Runnable timeoutRunnable = new Runnable() {
			public void run() {
				loadingDialog.show();
			}
		};

		protected String requestFavorite(String... args) {
			String id = args[0];
			String data = buildFavoriteJson(id, favoriteState);
			return ApiClient.getInstance().postFavorite(
					InformationDetailActivity.this, data);
		}

		protected void onFavoriteResult(String result) {
			super.onPostExecute(result);
			// Cancelling first keeps a late runnable from showing the dialog after the request has
			// ended.
			handler.removeCallbacks(timeoutRunnable);
			if (loadingDialog != null)
				loadingDialog.dismiss();
			if (result == null) {
				ToastUtil.showNetworkError(InformationDetailActivity.this);
			} else {
				JSONObject json;
				try {
					json = new JSONObject(result);
					// On success the article, checkbox and favoriteChanged are updated together,
					// so the result sent back on exit matches what the user sees.
					if (json.optBoolean("success", false)) {
						favoriteChanged = true;
						article.favoriteHave = favoriteState;
						favoriteBox.collectCheckBox.setChecked(article.favoriteHave);

						// The favorite count moves by one each way. ActiveSessionHolder's id is
						// cleared after favoriting and set to this article's id after
						// unfavoriting.
						if (favoriteState) {
							article.favoriteCount++;
							ActiveSessionHolder.setCurrentId(null);
							ToastUtil.showToast(
									InformationDetailActivity.this, "收藏成功！");
						} else {
							article.favoriteCount--;
							ActiveSessionHolder.setCurrentId(Integer
									.toString(article.id));
							ToastUtil.showToast(
									InformationDetailActivity.this, "取消收藏成功！");
						}
					} else {
						// A reply without success shows its "error" text; unparsable JSON is
						// treated like a network error.
						ToastUtil.showToast(InformationDetailActivity.this,
								json.optString("error"));
					}
				} catch (JSONException e) {
					e.printStackTrace();
					ToastUtil.showNetworkError(InformationDetailActivity.this);
				}
			}

		}

	}

	/* 收藏资讯 -- End */

	/* 分享资讯 -- Start */

	private class ShareLinkTask extends AsyncTask<String, Void, StatusJsonWithUrl> {

		private Activity activity;

		private BackBlockingDialog progressDialog;

		@Override
		protected StatusJsonWithUrl doInBackground(String... args) {
			return requestShareLink(args);
		}

		@Override
		protected void onPostExecute(StatusJsonWithUrl result) {
			onShareLinkResult(result);
		}

		/**
		 * The progress dialog is shown as soon as the task is built, with its title set through
		 * R.id.simple_dialog_title.
		 */
		public ShareLinkTask(Activity activity) {
			super();
			this.activity = activity;
			progressDialog = new BackBlockingDialog(
					InformationDetailActivity.this, R.style.FullScreenDialog,
					R.layout.dialog_httping);
			progressDialog.show();
			progressDialog
					.setTextById(R.id.simple_dialog_title, "获取分享链接");
		}

		protected StatusJsonWithUrl requestShareLink(String... args) {
			String id = args[0];
			return ApiClient.getInstance().getShareLink(activity, id);
		}

		protected void onShareLinkResult(StatusJsonWithUrl result) {
			super.onPostExecute(result);
			progressDialog.dismiss();
			// A null reply means a network error, and a reply without success shows its error
			// text.
			if (result == null) {
				ToastUtil.showNetworkError(activity);
			} else if (result.success) {
				// When the reply has no URL, UrlConfig.siteUrl is shared instead.
				String link = TextUtils.isEmpty(result.url) ? UrlConfig.siteUrl : result.url;
				share(article.title, article.imagesSmall,
						article.description, link);
			} else {
				ToastUtil.showToast(InformationDetailActivity.this, result.error);
			}
		}

	}

	/* 分享资讯 -- End */

	@Override
	protected void onDestroy() {
		// Drops every pending callback, including a delayed dialog show, before dismissing the
		// dialog so nothing appears after the activity is gone.
		handler.removeCallbacksAndMessages(null);
		if (loadingDialog != null) {
			loadingDialog.dismiss();
			loadingDialog = null;
		}
		super.onDestroy();
	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v,
			ContextMenu.ContextMenuInfo menuInfo) {
		super.onCreateContextMenu(menu, v, menuInfo);

		SaveMenuItemListener listener = new SaveMenuItemListener(this);
		if (v instanceof WebView) {
			WebView wv = (WebView) v;
			WebView.HitTestResult result = wv.getHitTestResult();
			if (result != null) {
				int type = result.getType();
				// Only plain images and linked images get the save item; other long presses show
				// no menu entry.
				if (type == WebView.HitTestResult.IMAGE_TYPE
						|| type == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
					// Kept in a field because SaveImageTask reads the URL later, after the menu
					// item is chosen.
					imageUrl = result.getExtra();
					menu.setHeaderTitle("提示");
					menu.add(0, v.getId(), 0, "保存到手机").setOnMenuItemClickListener(
							listener);
				}
			}
		}
	}

	class SaveImageTask extends AsyncTask<String, Void, String> {

		@Override
		protected String doInBackground(String... params) {
			return saveImage(params);
		}

		@Override
		protected void onPostExecute(String result) {
			showSaveResult(result);
		}

		protected String saveImage(final String... args) {
			String message = "";
			try {
				String sdDir = Environment.getExternalStorageDirectory()
						.toString();
				// The Download folder under external storage is created if it does not exist yet.
				File tempFile = new File((sdDir + "/Download"));
				if (!tempFile.exists()) {
					tempFile.mkdirs();
				}
				// For ".../a.jpg", ext becomes ".jpg". With no dot in the last path segment, ext
				// is empty.
				int index = imageUrl.lastIndexOf(".");
				String ext = index > imageUrl.lastIndexOf("/") ? imageUrl
						.substring(index) : "";

				// The name is the current time in milliseconds plus ext, so a URL ending in
				// "/a.png" saves as that number followed by ".png".
				File saveFile = new File((sdDir + "/Download/" + new Date()
						.getTime() + ext));
				URL url = new URL(imageUrl);
				HttpURLConnection uc = (HttpURLConnection) url.openConnection();
				uc.setRequestMethod("GET");
				// This 20 s limit covers connecting and each read.
				uc.setConnectTimeout(20 * 1000);
				uc.setReadTimeout(20 * 1000);
				InputStream inputStream = null;
				FileOutputStream fileOutputStream = null;
				boolean saved = false;
				// If anything fails before saved is set, the finally block closes both streams,
				// disconnects and deletes the partial file, and the outer catch turns the
				// exception into the failure message. A non-200 reply leaves inputStream null, so
				// the read throws and takes this same path.
				try {
					if (uc.getResponseCode() == 200) {
						inputStream = uc.getInputStream();
					}

					byte[] buffer = new byte[4096];
					int len = 0;
					fileOutputStream = new FileOutputStream(
							saveFile);
					while ((len = inputStream.read(buffer)) != -1) {
						fileOutputStream.write(buffer, 0, len);
					}
					// Closing here, before saved is set, makes a failed close count as a failed
					// save; the later closeQuietly call repeats the close.
					fileOutputStream.close();
					saved = true;
				} finally {
					closeQuietly(fileOutputStream);
					closeQuietly(inputStream);
					uc.disconnect();
					if (!saved) {
						saveFile.delete();
					}
				}
				message = "图片已保存至：" + saveFile.getAbsolutePath();
			} catch (Exception ex) {
				message = "保存失败！" + ex.getLocalizedMessage();
			}
			return message;
		}

		/**
		 * Null streams are skipped and close errors are only logged, so cleanup in finally cannot
		 * replace the exception being reported.
		 */
		private void closeQuietly(Closeable c) {
			if (c == null) {
				return;
			}
			try {
				c.close();
			} catch (IOException e) {
				DebugLog.logException(e);
			}
		}

		/**
		 * Shows the saved path or the failure message as a long toast.
		 */
		protected void showSaveResult(String result) {
			ToastUtil.showLongToast(activity, result);
		}

	}

	/**
	 * Set by onCreateContextMenu when an image is long-pressed and read by SaveImageTask; empty
	 * until then.
	 */
	private String imageUrl = "";

}
