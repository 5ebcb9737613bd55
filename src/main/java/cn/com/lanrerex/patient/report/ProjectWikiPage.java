/*
 * Shows the interpretation page for one report item. It loads a WikiDetailV2 in the background,
 * shows a cached copy first when one exists, and builds its views from the result. The first two
 * directory entries fill the top web view and summary text, entries flagged as categories become a
 * row of directory headers with their children listed below, and related items become links. The
 * listeners in this package reach back into package-private fields such as currentDetail, request,
 * praiseView and contentView. createView finds every view and then starts DetailLoadTask, and that
 * task's callbacks rely on those views.
 */
package cn.com.lanrerex.patient.report;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.lanrerex.kkzx.base.util.AdCache;
import cn.com.lanrerex.patient.api.ApiClient;
import cn.com.lanrerex.patient.base.ItemFactory;
import cn.com.lanrerex.patient.common.DebugLog;
import cn.com.lanrerex.patient.common.SimpleCallback;
import cn.com.lanrerex.patient.common.ToastUtil;
import cn.com.lanrerex.patient.entity.BaikeItem;
import cn.com.lanrerex.patient.entity.WikiDetailV2;
import cn.com.lanrerex.patient.entity.WikiDetailV2Dirs;
import cn.com.lanrerex.patient.entity.WikiDetailV2Params;
import cn.com.lanrerex.patient.util.ImageLoader2;
import cn.com.lanrerex.patient.util.ServerUrls;

import com.lanrerex.kkol.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The annotation silences the lint warning for the setJavaScriptEnabled call in createView.
 */
@SuppressLint("SetJavaScriptEnabled")
public class ProjectWikiPage extends ItemFactory
{
	private LinearLayout cartoonLayout;
	private TextView tipText;
	private View loadingView;
	private LinearLayout titleLayout;
	private TextView firstTitleView;
	private WebView detailWeb;
	private LinearLayout dirLayout;
	private LinearLayout relatedLayout;
	private View firstPanel;
	private View firstLayout;
	private TextView titleView;
	private TextView summaryView;
	private TextView parentView;
	TextView contentView;
	TextView moreButton;
	TextView praiseView;
	/**
	 * Captured from praiseView in createView, so the unliked look can be restored when a later
	 * detail is not liked.
	 */
	private Drawable praiseDefaultBackground;
	private ColorStateList praiseDefaultColors;
	private View dirHeaderLayout;
	private View relatedHeaderLayout;

	private View.OnClickListener relatedClickListener = new RelatedClickListener(this);
	private View.OnClickListener titleClickListener = new TitleToggleListener(this);
	private View.OnClickListener dirClickListener = new DirClickListener(this);
	private View parentLayout;
	private View summaryLayout;

	/**
	 * These are parallel lists: dirChildren.get(i) holds the entries grouped under
	 * dirItems.get(i), and i is also the tag on that directory's header view. Both are cleared and
	 * refilled by each showDetail that has directories.
	 */
	private List<WikiDetailV2Dirs> dirItems;
	private List<List<WikiDetailV2Dirs>> dirChildren;

	// 目录图标悬浮效果的图片
	private Bitmap arrowBitmap;

	/**
	 * -1 means no directory is selected; showDetail resets it, so its call to selectDirectory(0)
	 * is never skipped as a repeat.
	 */
	private int selectedIndex = -1;

	/**
	 * Package-private so PraiseTask and RelatedClickListener can read the hospital code.
	 */
	WikiDetailV2Params request;
	/**
	 * Set by showDetail to whichever detail was shown last, cached or fresh, including one
	 * rejected as not found; the like classes read and update it.
	 */
	WikiDetailV2 currentDetail;
	/**
	 * Given the item name each time a valid detail is shown, which can happen twice per load.
	 */
	private SimpleCallback detailListener;

	// 缓存均使用AdCache
	private AdCache cacheStore;
	private Handler handler;

	/**
	 * Only prepares state; the views do not exist until createView runs.
	 */
	public ProjectWikiPage(Activity context, WikiDetailV2Params wikiDetailV2Params,
			SimpleCallback detailListener)
	{
		super(context);
		request = wikiDetailV2Params;
		this.detailListener = detailListener;

		cacheStore = AdCache.getInstance(context);
		handler = new Handler();

		// Drawn once here and reused as the selected directory's background.
		arrowBitmap = createArrowBitmap();
		dirItems = new ArrayList<WikiDetailV2Dirs>();
		dirChildren = new ArrayList<List<WikiDetailV2Dirs>>();
	}

	@Override
	public View createView(ViewGroup parent)
	{
		View contentView = getInflater().inflate(R.layout.page_project_wiki, parent, false);
		// 查找所有控件
		cartoonLayout = (LinearLayout) contentView.findViewById(R.id.cartoon);
		tipText = (TextView) contentView.findViewById(R.id.tishi_xinxi);
		detailWeb = (WebView) contentView.findViewById(R.id.webView);
		firstTitleView = (TextView) contentView.findViewById(R.id.textView1);
		titleView = (TextView) contentView.findViewById(R.id.TextView1);
		summaryView = (TextView) contentView.findViewById(R.id.TextView2);
		parentView = (TextView) contentView.findViewById(R.id.TextView3);
		this.contentView = (TextView) contentView.findViewById(R.id.TextView4);
		moreButton = (TextView) contentView.findViewById(R.id.TextView5);
		praiseView = (TextView) contentView.findViewById(R.id.tv_praise);
		dirHeaderLayout = contentView.findViewById(R.id.LinearLayout6);
		dirLayout = (LinearLayout) contentView.findViewById(R.id.LinearLayout1);
		titleLayout = (LinearLayout) contentView.findViewById(R.id.LinearLayout2);
		relatedLayout = (LinearLayout) contentView.findViewById(R.id.LinearLayout3);
		firstLayout = contentView.findViewById(R.id.LinearLayout4);
		relatedHeaderLayout = contentView.findViewById(R.id.LinearLayout5);
		loadingView = contentView.findViewById(R.id.lv_httping);
		firstPanel = contentView.findViewById(R.id.FrameLayout);
		parentLayout = contentView.findViewById(R.id.LinearLayout8);
		summaryLayout = contentView.findViewById(R.id.LinearLayout7);

		praiseView.setOnClickListener(praiseClickListener);
		praiseDefaultBackground = praiseView.getBackground();
		praiseDefaultColors = praiseView.getTextColors();
		detailWeb.getSettings().setJavaScriptEnabled(true);
		detailWeb.setBackgroundColor(Color.WHITE);
		// The white background's drawable is then made fully transparent.
		detailWeb.getBackground().setAlpha(0);
		moreButton.setOnClickListener(new MoreToggleListener(this));

		// Arguments are passed by position; doInBackground uses the first three for the cache key
		// and all seven for the request.
		DetailLoadTask task = new DetailLoadTask();
		task.execute(request.hospitalCode, request.itemName, request.itemCode, request.organId,
				request.publishId, request.encryptPwd, request.reportType);
		return contentView;
	}

	/**
	 * Field initializers run in declaration order during construction, so this is set before
	 * createView uses it.
	 */
	private View.OnClickListener praiseClickListener = new PraiseClickListener(this);

	/**
	 * Highlights the directory at index, resets every other header, and lists that directory's
	 * entries in titleLayout. Each header's arrowView tag holds the directory's picture string.
	 * With "a|b" the selected header shows b and the others show a; a single picture is shown in
	 * both states.
	 */
	void selectDirectory(int index)
	{
		// Reselecting the current directory does nothing.
		if (selectedIndex != index)
		{
			selectedIndex = index;
			for (int i = 0; i < dirLayout.getChildCount(); i++)
			{
				View directory = dirLayout.getChildAt(i);
				DirItemHolder holder = (DirItemHolder) directory.getTag(R.string.view);
				String extra = (String) holder.arrowView.getTag();
				String[] extraPics = null;
				if (!TextUtils.isEmpty(extra))
				{
					// The pipe is escaped because split takes a regular expression.
					extraPics = extra.split("\\|");
				}
				if (i == index)
				{
					holder.titleView.setTextColor(0xff54b8ee);
					// The selected header gets the arrow bitmap as its background; the others have
					// theirs removed.
					directory.setBackgroundDrawable(new BitmapDrawable(arrowBitmap));
					if (extraPics != null)
					{
						if (extraPics.length >= 2)
							ImageLoader2.displayImage(holder.arrowView, extraPics[1]);
						else if (extraPics.length >= 1)
							ImageLoader2.displayImage(holder.arrowView, extraPics[0]);
					}
				} else
				{
					holder.titleView.setTextColor(0xff364264);
					directory.setBackgroundDrawable(null);
					if (extraPics != null && extraPics.length >= 1)
						ImageLoader2.displayImage(holder.arrowView, extraPics[0]);
				}
			}
			// index must be within dirChildren, which holds one list per header built in
			// showDetail.
			fillTitles(dirChildren.get(index));
		}
	}

	/**
	 * Rebuilds titleLayout from scratch with one collapsible entry per child: an optional icon,
	 * the name, and the HTML content in a web view. The RelatedItemHolder tagged on each header
	 * lets TitleToggleListener find the body and arrow it toggles.
	 */
	private void fillTitles(List<WikiDetailV2Dirs> children)
	{
		titleLayout.removeAllViews();
		for (int i = 0; i < children.size(); i++)
		{
			WikiDetailV2Dirs child = children.get(i);

			View headerView = getInflater()
					.inflate(R.layout.item_project_wiki_title, null);
			final RelatedItemHolder holder = new RelatedItemHolder();
			holder.headerView = headerView.findViewById(R.id.LinearLayout);
			holder.arrowView = (ImageView) headerView.findViewById(R.id.ImageView2);
			holder.iconView = (ImageView) headerView.findViewById(R.id.ImageView1);
			holder.titleView = (TextView) headerView.findViewById(R.id.TextView1);
			holder.bodyView = headerView.findViewById(R.id.FrameLayout);
			holder.contentWeb = (WebView) headerView.findViewById(R.id.webView);
			holder.headerView.setTag(holder);
			holder.headerView.setOnClickListener(titleClickListener);

			// Without a picture the icon is hidden, so the title takes its space.
			if (TextUtils.isEmpty(child.picture))
				holder.iconView.setVisibility(View.GONE);
			else
				ImageLoader2.displayImage(holder.iconView, child.picture);
			holder.titleView.setText(child.name);
			holder.contentWeb.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
			holder.contentWeb.setBackgroundColor(0xfff2f5f6);
			holder.contentWeb.getBackground().setAlpha(0);
			holder.contentWeb.loadDataWithBaseURL(null, child.content, "text/html", "utf-8", null);

			titleLayout.addView(headerView);
		}
	}

	/**
	 * Draws the selected-directory background: a bitmap 72 by 30 dp with a small upward-pointing
	 * notch centred on its bottom edge, outlined in blue and filled with near-white grey. At
	 * density 2 it is 144 by 60 px with padding 8 and arrowWidth 6, so the outline runs from
	 * (72,52) to (66,60) and to (78,60).
	 */
	private Bitmap createArrowBitmap()
	{
		float density = getContext().getResources()
				.getDisplayMetrics().density;
		// Adding 0.5 before the cast rounds dp to the nearest pixel.
		int width = (int) (72 * density + 0.5f);
		int height = (int) (30 * density + 0.5f);
		// The cast comes before the halving, so at density 1.5 this is 9 / 2 = 4.
		int arrowWidth = (int) (6 * density + 0.5f) / 2;
		int padding = (int) (4 * density + 0.5f);
		Bitmap bitmap = Bitmap.createBitmap(width, height, Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		paint.setStrokeWidth(2f);
		paint.setColor(0xff7bcee9);
		paint.setStyle(Style.STROKE);
		Path path = new Path();
		path.moveTo(width / 2, height - padding);
		path.lineTo(width / 2 - arrowWidth, height);
		path.moveTo(width / 2, height - padding);
		path.lineTo(width / 2 + arrowWidth, height);
		canvas.drawPath(path, paint);
		paint.setColor(0xfff9f9f9);
		paint.setStyle(Style.FILL);
		// The fill is inset by one pixel on each side, (72,53) to (67,60) and (77,60) at density
		// 2, so the outline stays visible around it.
		Path arrowPath = new Path();
		arrowPath.moveTo(width / 2, height - padding + 1);
		arrowPath.lineTo(width / 2 - arrowWidth + 1, height);
		arrowPath.lineTo(width / 2 + arrowWidth - 1, height);
		canvas.drawPath(arrowPath, paint);
		return bitmap;
	}

	/**
	 * Views of one directory header, stored under the R.string.view tag.
	 */
	private class DirItemHolder
	{
		TextView titleView;
		ImageView arrowView;
	}

	/**
	 * Views of one title entry from fillTitles; package-private because TitleToggleListener reads
	 * it from the header's tag.
	 */
	class RelatedItemHolder
	{
		View headerView;
		ImageView arrowView;
		ImageView iconView;
		TextView titleView;
		View bodyView;
		WebView contentWeb;
	}

	/**
	 * Loads the detail using createView's seven arguments. A cached detail is published as
	 * progress and shown while the network request runs. The network result then replaces it, is
	 * cached, and its name goes to the primary and secondary listeners. showDetail empties its
	 * containers first, so showing twice rebuilds the views rather than duplicating them.
	 */
	class DetailLoadTask extends AsyncTask<String, WikiDetailV2, WikiDetailV2>
	{
		/**
		 * Set in doInBackground and reused in onPostExecute to store the fresh result.
		 */
		private String cacheKey;

		@Override
		protected void onPreExecute()
		{
			super.onPreExecute();
			loadingView.setVisibility(View.VISIBLE);
		}

		@Override
		protected WikiDetailV2 doInBackground(String... params)
		{
			// Only hospitalCode, itemName and itemCode form the key, so requests that differ only
			// in the other four arguments share one cache entry.
			cacheKey = ServerUrls.buildSearchUrl(params[0], params[1], params[2]);
			WikiDetailV2 cached = (WikiDetailV2) cacheStore.getObject(cacheKey);
			if (cached != null)
			{
				publishProgress(cached);
			}

			// Runs even on a cache hit, so the cached view is always followed by a network
			// attempt.
			return ApiClient.getInstance().getWikiDetail(params[0], params[1], params[2], params[3],
					params[4], params[5], params[6]);
		}

		@Override
		protected void onProgressUpdate(WikiDetailV2... values)
		{
			super.onProgressUpdate(values);
			// Runs on the main thread with the cached copy.
			showDetail(values[0]);
		};

		@Override
		protected void onPostExecute(WikiDetailV2 result)
		{
			super.onPostExecute(result);
			loadingView.setVisibility(View.GONE);
			// On failure, the cached detail stays on screen if one was shown.
			if (result == null)
			{
				ToastUtil.showNetworkError(getContext());
			} else
			{
				cacheStore.put(cacheKey, result);
				showDetail(result);
				if (primaryListener != null)
				{
					primaryListener.onText(result.itemName);
				}
				if (secondaryListener != null)
				{
					secondaryListener.onText(result.itemName);
				}
			}
		}

		/**
		 * Fills the page from detail, or shows the not-found tip when detail carries an error or
		 * has neither name nor code. Every panel is hidden and every container emptied before
		 * filling, so this can run again for a newer detail. It removes entries from
		 * detail.directories as it groups them, so that list is changed in place.
		 */
		private void showDetail(WikiDetailV2 detail)
		{
			currentDetail = detail;
			if (TextUtils.isEmpty(detail.error)
					&& (!TextUtils.isEmpty(detail.itemName) || !TextUtils
							.isEmpty(detail.itemCode)))
			{
				cartoonLayout.setVisibility(View.GONE);
				if (detailListener != null)
				{
					detailListener.onText(detail.itemName);
				}
				if (!TextUtils.isEmpty(detail.itemShortName))
				{
					summaryView.setText(detail.itemShortName);
					summaryLayout.setVisibility(View.VISIBLE);
				} else
				{
					summaryLayout.setVisibility(View.GONE);
				}
				titleView.setText(detail.itemName);
				// The requested name is shown as a parent line only when it is set and differs
				// from the returned name.
				if (TextUtils.isEmpty(request.itemName)
						|| request.itemName.equals(detail.itemName))
				{
					parentLayout.setVisibility(View.GONE);
				} else
				{
					parentLayout.setVisibility(View.VISIBLE);
					parentView.setText(request.itemName);
				}
				// Undoes a collapse left by a previous detail before the new text is measured.
				contentView.setSingleLine(false);
				firstPanel.setVisibility(View.GONE);
				firstLayout.setVisibility(View.GONE);
				dirHeaderLayout.setVisibility(View.GONE);
				relatedHeaderLayout.setVisibility(View.GONE);
				moreButton.setVisibility(View.GONE);
				praiseView.setVisibility(View.VISIBLE);
				praiseView.setText(detail.likeCount);
				// Only "0" shows the unliked look, matching the check in PraiseClickListener.
				if (!"0".equals(currentDetail.isLiked)){
					praiseView.setBackgroundResource(R.drawable.icon_zixun_dianzan_hot);
					praiseView.setTextColor(Color.GRAY);
				} else {
					praiseView.setBackgroundDrawable(praiseDefaultBackground);
					praiseView.setTextColor(praiseDefaultColors);
				}

				dirLayout.removeAllViews();
				relatedLayout.removeAllViews();
				titleLayout.removeAllViews();
				selectedIndex = -1;

				List<WikiDetailV2Dirs> notDirs = detail.directories;
				// At least two entries are needed, as the first two are taken for the top panel;
				// with one or none the directory part is skipped.
				if (notDirs != null && notDirs.size() > 1)
				{
					firstPanel.setVisibility(View.VISIBLE);

					// Both remove(0) calls take the first two entries out of the list, so they are
					// not grouped again below.
					WikiDetailV2Dirs wdv2dFirst = notDirs.remove(0);
					WikiDetailV2Dirs wdv2dSecond = notDirs.remove(0);
					// If the first entry has no content, the second fills the web view and the
					// summary line stays hidden; otherwise the first fills the web view and the
					// second's content goes into contentView.
					if (TextUtils.isEmpty(wdv2dFirst.content))
					{
						firstTitleView.setText(wdv2dSecond.name);
						DebugLog.logDebug("wdv2dSecond.NR=" + wdv2dSecond.content);
						detailWeb.loadDataWithBaseURL(null, wdv2dSecond.content, "text/html", "utf-8", null);
					} else
					{
						firstTitleView.setText(wdv2dFirst.name);
						DebugLog.logDebug("wdv2dFirst.NR=" + wdv2dFirst.content);
						detailWeb.loadDataWithBaseURL(null, wdv2dFirst.content, "text/html", "utf-8", null);
						firstLayout.setVisibility(View.VISIBLE);
						contentView.setText(wdv2dSecond.content);
						// Line count is only known after layout, so the check waits 100 ms; text
						// longer than one line is collapsed and the expand button shown.
						handler.postDelayed(new Runnable()
						{
							@Override
							public void run()
							{
								if (contentView.getLineCount() > 1)
								{
									contentView.setSingleLine(true);
									moreButton.setVisibility(View.VISIBLE);
								}
							}
						}, 100);
					}

					dirItems.clear();
					dirChildren.clear();
					// Moves every entry whose isCategory equals the category marker into dirItems,
					// keeping their order; i-- after remove keeps the next entry from being
					// skipped.
					for (int i = 0; i < notDirs.size(); i++)
					{
						WikiDetailV2Dirs wdv2d = notDirs.get(i);
						if ("目录".equals(wdv2d.isCategory))
						{
							dirItems.add(notDirs.remove(i));
							i--;
						}
					}
					if (dirItems.size() > 0)
					{
						// 显示目录页面
						dirHeaderLayout.setVisibility(View.VISIBLE);
						// Builds one header per directory, tagged with its holder and index, and
						// adds its children to dirChildren in the same order.
						for (int i = 0; i < dirItems.size(); i++)
						{
							WikiDetailV2Dirs dir = dirItems.get(i);

							View header = getInflater().inflate(R.layout.item_project_wiki_dir,
									null);
							DirItemHolder holder = new DirItemHolder();
							holder.titleView = (TextView) header.findViewById(R.id.TextView1);
							holder.arrowView = (ImageView) header.findViewById(R.id.ImageView1);
							// The picture string is kept on arrowView for selectDirectory to split
							// later.
							holder.arrowView.setTag(dir.picture);
							header.setTag(R.string.view, holder);
							header.setTag(R.string.data, i);
							header.setOnClickListener(dirClickListener);

							if (TextUtils.isEmpty(dir.picture))
							{
								holder.arrowView.setVisibility(View.GONE);
							} else
								holder.arrowView.setVisibility(View.VISIBLE);
							holder.titleView.setText(dir.name);
							dirLayout.addView(header);

							List<WikiDetailV2Dirs> children = new ArrayList<WikiDetailV2Dirs>();
							for (int j = 0; j < notDirs.size(); j++)
							{
								WikiDetailV2Dirs child = notDirs.get(j);
								// Each directory claims the remaining entries whose code starts
								// with its own, so earlier directories win. With directories 01
								// then 0101 and entries 010101 and 0102, directory 01 takes both
								// entries and 0101 gets none.
								if (child.code.startsWith(dir.code))
								{
									children.add(notDirs.remove(j));
									j--;
								}
							}
							dirChildren.add(children);
						}
						// Selecting the first directory fills titleLayout with its entries.
						selectDirectory(0);
					} else
					{
						// With no category entries, all remaining entries are listed directly.
						fillTitles(notDirs);
					}
				}

				// Related items are shown whether or not directories were; with none, the header
				// stays hidden.
				List<BaikeItem> relatedItems = detail.relatedItems;
				if (relatedItems == null || relatedItems.size() <= 0)
				{
					return;
				}
				relatedHeaderLayout.setVisibility(View.VISIBLE);
				for (int i = 0; i < relatedItems.size(); i++)
				{
					BaikeItem item = relatedItems.get(i);

					View relatedItem = getInflater().inflate(R.layout.item_project_wiki_related,
							null);
					// RelatedClickListener reads this BaikeItem tag to open that item.
					relatedItem.setTag(item);
					relatedItem.setOnClickListener(relatedClickListener);
					((TextView) relatedItem.findViewById(R.id.TextView1)).setText(item.name);
					relatedLayout.addView(relatedItem);
				}
			} else
			{
				cartoonLayout.setVisibility(View.VISIBLE);
				tipText.setText("这个项目不存在哦");
			}
		}
	}

	/**
	 * Optional; called with the item name only after a successful network load, not for a cached
	 * copy.
	 */
	private SimpleCallback primaryListener;
	private SimpleCallback secondaryListener;

	public void setPrimaryListener(SimpleCallback primaryListener)
	{
		this.primaryListener = primaryListener;
	}

	public void setSecondaryListener(SimpleCallback secondaryListener)
	{
		this.secondaryListener = secondaryListener;
	}

	@Override
	public CharSequence getTitle()
	{
		return "项目解读";
	}
}
