/*
 * Shows the logged-in patient's account screen: name, balance, gift balance and gift expiry, plus
 * a paged banner of image ads with dot indicators. initView fills the text fields from UserSession
 * and sets needRefresh, so the first onResume runs RefreshTask, which fetches the account and
 * writes the new figures to both the views and the session. SyncTask shows cached ads first on the
 * UI thread, then fetches fresh ones, drops text ads, caches the rest and rebuilds the pager
 * through setupImageData. Because needRefresh is public static, other code can set it to force
 * another account fetch on the next resume.
 */
package cn.com.lanrerex.patient.ui;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.lanrerex.kkzx.base.util.AdCache;
import cn.com.lanrerex.patient.api.ApiClient;
import cn.com.lanrerex.patient.base.BaseActivity;
import cn.com.lanrerex.patient.common.ToastUtil;
import cn.com.lanrerex.patient.entity.AdInfo;
import cn.com.lanrerex.patient.entity.GetMyAccountResult;
import cn.com.lanrerex.patient.entity.GetPicListResult;
import cn.com.lanrerex.patient.util.ImageLoader2;
import cn.com.lanrerex.patient.util.ImageScaleHelper;
import cn.com.lanrerex.patient.util.ServerUrls;

import com.lanrerex.kkol.R;

import java.util.ArrayList;
import java.util.List;

public class MyCaiWuActivity extends BaseActivity {

	private TextView tv_name, tv_balance, tv_score, remark;
	private ImageView headicon;
	private ViewGroup group;
	private ImageView[] imageViews;
	private ImageView imageView;
	private ViewPager viewPager;
	private Button btnRefresh;

	private String units;
	private ArrayList<View> imagelist;

	private AdCache cacheDb;

	/**
	 * Checked in onResume: when true, a refresh starts and the flag is cleared. initView sets it,
	 * so the first resume always loads fresh figures.
	 */
	public static boolean needRefresh = false;

	/**
	 * One listener is shared by every ad page; each page tells it which ad was tapped through its
	 * view tag.
	 */
	private View.OnClickListener onClickListener = new AdClickListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_main_caiwu);

		initView();

		cacheDb = AdCache.getInstance(this);
		new SyncTask().execute();
	}

	private void initView() {
		tv_name = (TextView) findViewById(R.id.TextView1);
		tv_balance = (TextView) findViewById(R.id.TextView2);
		tv_score = (TextView) findViewById(R.id.TextView3);
		remark = (TextView) findViewById(R.id.TextView4);
		headicon = (ImageView) findViewById(R.id.ImageView1);

		setHeadTitle(R.string.my_caiwu);
		units = getResources().getString(R.string.danwei);

		// Session values are shown at once, so the screen is filled while the account refresh is
		// still running.
		if (UserSession.getPatientInfo() != null) {
			tv_name.setText(UserSession.getPatientInfo().name);
			tv_balance.setText(UserSession.getPatientInfo().balance + units);
			tv_score.setText(UserSession.getPatientInfo().giftBalance + units);
			remark.setText(UserSession.getPatientInfo().giftExpiry);
		}

		btnRefresh = (Button) findViewById(R.id.btn_right);
		setRightButtonBackground(R.drawable.selector_bg_btn_title_refresh);
		ImageLoader2.displayImage(headicon, UserSession.getPatientInfo().headIconUrl);
		needRefresh = true;
		// The title refresh button is hidden, so in practice the refresh runs only when onResume
		// calls onClickHeadRight directly.
		btnRefresh.setVisibility(View.GONE);
	}

	@Override
	public void onClickHeadRight(View v) {
		// Stays unclickable until RefreshTask.onPostExecute re-enables it, which keeps repeated
		// taps from starting overlapping requests.
		btnRefresh.setClickable(false);
		new RefreshTask().execute();
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (UserSession.getPatientInfo() != null) {
			tv_name.setText(UserSession.getPatientInfo().name);
		}
		if (needRefresh) {
			// A null view is fine here because onClickHeadRight never reads its argument.
			onClickHeadRight(null);
			needRefresh = false;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.button1: {// 充值
			Intent i = new Intent(this, ChongZhiActivity.class);
			startActivity(i);
			break;
		}
		case R.id.button2: {// 分享
			Intent i = new Intent(this, Share4FriendsActivity.class);
			startActivity(i);
			break;
		}
		case R.id.button3: {// 账务查询
			Intent i = new Intent(this, TransactionRecordsActivity.class);
			startActivity(i);
			break;
		}
		case R.id.button4: {// 使用优惠券
			Intent i = new Intent(this, UseCodeActivity.class);
			startActivity(i);
			break;
		}
		}
	}

	/**
	 * Can run twice per load, first with cached ads and then with the fresh list. Each call
	 * rebuilds the pages and dots from scratch and installs a new adapter, so the second call
	 * replaces the first. An empty list gives no pages and no dots.
	 */
	void setupImageData(List<AdInfo> ads) {
		group = (ViewGroup) findViewById(R.id.LinearLayout1);
		viewPager = (ViewPager) findViewById(R.id.ViewPager1);
		imagelist = new ArrayList<View>();
		for (int i = 0; i < ads.size(); i++) {

			// 图片容器
			LinearLayout imgLayout = new LinearLayout(this);
			LinearLayout.LayoutParams imgParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

			// 图片
			ImageView img = new ImageView(this);
			img.setScaleType(ImageView.ScaleType.FIT_XY);
			// 矫正宽高...
			ImageScaleHelper.fitLandscapeImage(activity, img);
			img.setImageResource(R.drawable.icon_img_loading);
			ImageLoader2.displayImage(img, ads.get(i).url);
			imgLayout.addView(img, imgParams);
			// The ad's content travels as the tag, which is how the shared click listener tells
			// pages apart.
			imgLayout.setTag(ads.get(i).content);
			imgLayout.setOnClickListener(onClickListener);
			imagelist.add(imgLayout);
		}

		// There is one dot per page, at the same index as its page.
		imageViews = new ImageView[imagelist.size()];

		group.removeAllViews();
		for (int i = 0; i < imagelist.size(); i++) {
			imageView = new ImageView(this);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			params.setMargins(10, 0, 10, 0);
			imageView.setLayoutParams(params);
			imageViews[i] = imageView;
			// The first dot starts highlighted because the pager opens on page 0.
			if (i == 0) {
				imageViews[i].setBackgroundResource(R.drawable.icon_zixun_dot_hot);
			} else {
				imageViews[i].setBackgroundResource(R.drawable.icon_zixun_dot);
			}
			group.addView(imageViews[i]);
		}
		// The adapter reads the imagelist field, so replacing that list needs a new adapter, as
		// done here.
		viewPager.setAdapter(new ImgPagerAdapter());
		viewPager.setOnPageChangeListener(new GuidePageChangeListener());
	}

	private class RefreshTask extends AsyncTask<String, Void, GetMyAccountResult> {

		@Override
		protected GetMyAccountResult doInBackground(String... arg0) {
			ApiClient client = ApiClient.getInstance();
			// Runs off the UI thread, using the userId from the session.
			return client.getMyAccount(UserSession.getPatientInfo().userId);
		}

		@Override
		protected void onPostExecute(GetMyAccountResult result) {
			btnRefresh.setClickable(true);
			if (result == null) {
				ToastUtil.showNetworkError(MyCaiWuActivity.this);
			} else if (result.status.code == 0) {
				tv_balance.setText(result.zhye + units);
				tv_score.setText(result.zhzsye + units);
				remark.setText(result.zsyxq);
				// Written back to the session so that initView and onResume show the updated
				// figures next time.
				UserSession.getPatientInfo().balance = result.zhye;
				UserSession.getPatientInfo().giftBalance = result.zhzsye;
				UserSession.getPatientInfo().giftExpiry = result.zsyxq;
			} else {
				ToastUtil.showMessageOrDefault(MyCaiWuActivity.this, result.status.message);
			}
		}
	}

	class ImgPagerAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			return imagelist.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// Pages are the views themselves, so the object returned by instantiateItem matches
			// its view by identity.
			return view == object;
		}

		@Override
		public int getItemPosition(Object object) {
			return super.getItemPosition(object);
		}

		@Override
		public void destroyItem(View container, int position, Object object) {
			((ViewPager) container).removeView((View) object);
		}

		@Override
		public void finishUpdate(View container) {
		}

		@Override
		public Object instantiateItem(View container, int position) {
			((ViewPager) container).addView(imagelist.get(position));
			return imagelist.get(position);
		}

		@Override
		public void restoreState(Parcelable state, ClassLoader loader) {

		}

		@Override
		public Parcelable saveState() {
			// Returning null means no adapter state is saved, and the pager comes back with
			// default state.
			return null;
		}

		@Override
		public void startUpdate(View container) {
		}
	}

	class GuidePageChangeListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int state) {

		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

		}

		@Override
		public void onPageSelected(int position) {
			// For example, with four dots and position 2, dot 2 is set to the highlighted image
			// and dots 0, 1 and 3 are reset to the plain one.
			for (int i = 0; i < imageViews.length; i++) {
				imageViews[position].setBackgroundResource(R.drawable.icon_zixun_dot_hot);
				if (position != i) {
					imageViews[i].setBackgroundResource(R.drawable.icon_zixun_dot);
				}
			}
		}

	}

	class SyncTask extends AsyncTask<String, Void, GetPicListResult> {
		final MyCaiWuActivity outer = MyCaiWuActivity.this;

		private String key;

		private SyncTask() {
		}

		@Override
		protected GetPicListResult doInBackground(String... params) {
			// The key is built from the same arguments as the network request below, so the cache
			// entry matches that request.
			key = ServerUrls.buildPicListUrl("G", "GG", "0", "0", "");
			final List<AdInfo> cache = cacheDb.getCache(key);
			if (cache != null && cache.size() > 0) {
				// setupImageData touches views, so it has to run on the UI thread; this lets the
				// cached banner appear before the network reply arrives.
				runOnUiThread(new Runnable() {

					@Override
					public void run() {
						setupImageData(cache);
					}
				});
			}

			ApiClient client = ApiClient.getInstance();
			return client.getPicList("G", "GG", "0", "0", "");
		}

		@Override
		protected void onPostExecute(GetPicListResult result) {
			super.onPostExecute(result);
			if (result == null) {
				ToastUtil.showNetworkError(MyCaiWuActivity.this);
			} else if (result.status.code == 0) {
				// 去掉文字类型的广告
				for (int i = 0; i < result.adList.size(); i++) {
					// The i-- after each removal makes the loop check the item that shifted into
					// index i. For [TXT, TXT, IMG]: index 0 is removed, i goes back to 0, the
					// second TXT is removed, and IMG is kept.
					if ("TXT".equals(result.adList.get(i).linkType)) {
						result.adList.remove(i);
						i--;
					}
				}
				// The filtered list is what gets cached, so the next cached display also has no
				// text ads.
				cacheDb.put(key, result.adList);
				setupImageData(result.adList);
			} else {
				// On failure the server message is shown, and any banner built from the cache
				// stays as it is.
				ToastUtil.showLongToast(MyCaiWuActivity.this, result.status.message);
			}

		}
	}
}
