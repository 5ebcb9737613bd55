/*
 * Lists news related to a keyword in a pull-to-refresh list, ten items per page; the keyword
 * starts as the requested item's name. Each PageLoadTask fetches page pageIndex for the current
 * keyword off the main thread. It then either appends to the adapter or replaces its contents, and
 * keeps pull-up enabled only while a full page comes back. KeywordListener, returned by
 * getRefreshListener, sets a new keyword and reloads; reload starts over from page one.
 */
package cn.com.lanrerex.patient.report;

import android.content.Context;
import android.os.AsyncTask;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.lanrerex.patient.adapter.InformationListAdapter;
import cn.com.lanrerex.patient.api.ApiClient;
import cn.com.lanrerex.patient.base.ItemFactory;
import cn.com.lanrerex.patient.common.DebugLog;
import cn.com.lanrerex.patient.common.SimpleCallback;
import cn.com.lanrerex.patient.common.ToastUtil;
import cn.com.lanrerex.patient.entity.NewsItem;
import cn.com.lanrerex.patient.entity.WikiDetailV2Params;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lanrerex.kkol.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class RelatedNewsPage extends ItemFactory
{
	private View loadingView;

	PullToRefreshListView listView;

	private LinearLayout emptyLayout;
	private TextView emptyText;

	private InformationListAdapter adapter;

	private SimpleCallback refreshListener;

	/**
	 * Package-private so KeywordListener can replace it; each PageLoadTask reads it when it runs.
	 */
	String keyword;

	private AdapterView.OnItemClickListener itemClickListener;

	private WikiDetailV2Params request;

	public RelatedNewsPage(Context context,
			AdapterView.OnItemClickListener itemClickListener, WikiDetailV2Params request)
	{
		super(context);
		this.itemClickListener = itemClickListener;
		this.request = request;
		keyword = this.request.itemName;
		refreshListener = new KeywordListener(this);
	}

	@Override
	public CharSequence getTitle()
	{
		return "相关资讯";
	}

	public SimpleCallback getRefreshListener()
	{
		return refreshListener;
	}

	@Override
	public View createView(ViewGroup parent)
	{
		View contentView = getInflater().inflate(R.layout.page_listview_pulltorefresh, parent, false);
		emptyLayout = (LinearLayout) contentView.findViewById(R.id.cartoon);
		emptyText = (TextView) contentView.findViewById(R.id.tishi_xinxi);
		loadingView = contentView.findViewById(R.id.lv_httping);
		listView = (PullToRefreshListView) contentView.findViewById(R.id.listView);

		// The loading view stays until a PageLoadTask finishes; createView itself starts no load.
		loadingView.setVisibility(View.VISIBLE);
		listView.setMode(Mode.BOTH);
		listView.setScrollingWhileRefreshingEnabled(true);
		listView.setOnItemClickListener(itemClickListener);

		adapter = new InformationListAdapter(getContext());
		listView.setAdapter(adapter);

		listView.setOnRefreshListener(new PullRefreshListener(this));
		return contentView;
	}

	private final int pageSize = 10;
	/**
	 * Counts from 1; shared by every PageLoadTask and read when the task runs in the background.
	 */
	int pageIndex = 1;

	class PageLoadTask extends AsyncTask<String, Object, List<NewsItem>>
	{
		public static final int MODE_APPEND = 0;
		public static final int MODE_REPLACE = 1;

		/**
		 * Holds the mode, MODE_APPEND or MODE_REPLACE, not a page number.
		 */
		private int page;

		public PageLoadTask(int mode)
		{
			this.page = mode;
		}

		@Override
		protected List<NewsItem> doInBackground(String... params)
		{
			DebugLog.printLong("请求相关资讯：" + pageIndex + "," + pageSize);
			List<NewsItem> list = ApiClient.getInstance().getRelatedNews(getContext(),
					"", keyword,
					Integer.toString(pageSize), Integer.toString(pageIndex), "JD");// 每页展示10条数据
			return list;
		}

		@Override
		protected void onPostExecute(List<NewsItem> result)
		{
			// Refresh and loading indicators are cleared first, so they also stop on failure.
			listView.onRefreshComplete();
			loadingView.setVisibility(View.GONE);
			if (result == null)
			{
				// A failed append steps pageIndex back by one; a failed replace leaves the list
				// and index as they were.
				if (page == MODE_APPEND)
					pageIndex--;
				ToastUtil.showNetworkError(getContext());
			} else
			{
				// A short page means the end: with 7 of 10 items pull-up is turned off and only
				// pull-down refresh remains, while a full page of 10 keeps both.
				if (result.size() < pageSize)
				{
					hasMore = false;
					listView.setMode(Mode.PULL_FROM_START);
				} else
				{
					listView.setMode(Mode.BOTH);
				}

				// Appended pages skip the timestamp and empty-state checks below.
				if (page == MODE_APPEND)
					adapter.addItems(result);
				else if (page == MODE_REPLACE)
				{
					adapter.setItems(result);
					SimpleDateFormat formatter = new SimpleDateFormat("MM-dd HH:mm:ss", Locale.CHINA);
					// 加载完成时间
					listView
							.getLoadingLayoutProxy(true, false)
							.setLastUpdatedLabel(formatter.format(
									new Date()));
					// 数据为空，显示空白图案
					if (adapter.getCount() == 0)
					{
						listView.setVisibility(View.GONE);
						emptyLayout.setVisibility(View.VISIBLE);
						emptyText.setText("暂无相关资讯");
					} else
					{
						listView.setVisibility(View.VISIBLE);
						emptyLayout.setVisibility(View.GONE);
					}
				}
			}
		}
	}

	/**
	 * Set true by reload and false once a short page arrives.
	 */
	boolean hasMore;

	/**
	 * Resets paging to the first page and replaces the list contents, so it works as a full
	 * refresh.
	 */
	public void reload()
	{
		hasMore = true;
		pageIndex = 1;
		new PageLoadTask(PageLoadTask.MODE_REPLACE).execute();
	}
}
