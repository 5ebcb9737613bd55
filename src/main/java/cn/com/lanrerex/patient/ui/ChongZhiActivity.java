/*
 * Recharge screen that loads products from the server, shows them as radio options, and shows a
 * paged banner strip with dot indicators. onCreate starts ProductLoadTask. Its result fills the
 * radio buttons and then starts BannerLoadTask, whose result builds the pager through
 * setupBanners. onClick opens ChongZhiSelectMethodActivity with the selected product. The static
 * paymentCompleted flag, which ChongZhiComputerActivity can set, makes this screen close on its
 * next onResume.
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
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import cn.com.lanrerex.patient.api.ApiClient;
import cn.com.lanrerex.patient.base.BaseActivity;
import cn.com.lanrerex.patient.common.ToastUtil;
import cn.com.lanrerex.patient.entity.BannerItem;
import cn.com.lanrerex.patient.entity.Product;
import cn.com.lanrerex.patient.util.ImageLoader2;

import com.lanrerex.kkol.R;

import java.util.ArrayList;

public class ChongZhiActivity extends BaseActivity {

	/**
	 * Shared across activities; onResume reads it, finishes, and clears it.
	 */
	public static boolean		paymentCompleted	= false;
	private ViewGroup			mGroup;

	private ViewPager			mViewPager;

	/**
	 * One page view per banner, indexed by pager position.
	 */
	private ArrayList<View>		mPageViews;

	private ImageView			mImageView;

	/**
	 * Dot indicators, one per page, at the same index as its page.
	 */
	private ImageView			mImageViews[];

	ArrayList<Product>			products;

	private RadioGroup			productRadioGroup;

	Product						selectedProduct;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_chongzhi);
		productRadioGroup = (RadioGroup) findViewById(R.id.radioGroup1);
		setHeadTitle(R.string.user_add_money);
		new ProductLoadTask().execute();
		productRadioGroup.setOnCheckedChangeListener(new RechargeOptionListener(this));
	}

	@Override
	public void onClick(View v) {
		// Checks that products have loaded before checking that a product is selected, so each
		// case gets its own message.
		if (products == null || products.size() == 0) {
			ToastUtil.showLongToast(this, "金额信息还没有获取,请稍候或者返回重新进入!");
		} else {
			if (selectedProduct == null) {
				ToastUtil.showLongToast(this, "请选择充值金额");
			} else {
				com.umeng.analytics.MobclickAgent.onEvent(this, "Pay1", app.getUserInfo().memberId);
				Intent intent = new Intent(this, ChongZhiSelectMethodActivity.class);
				intent.putExtra("Product", selectedProduct);
				startActivity(intent);
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The flag is cleared after finish so that a later instance of this screen is not closed
		// at once.
		if (paymentCompleted) {
			finish();
			paymentCompleted = false;
		}
	}

	/**
	 * Builds one page per banner, each showing a default image until ImageLoader2 loads the banner
	 * URL. It then adds one dot per page, with the first dot highlighted; for example, 3 banners
	 * give 3 pages and dots hot, normal, normal. The adapter and page listener are attached last,
	 * once both lists are complete.
	 */
	private void setupBanners(ArrayList<BannerItem> adLoader) {
		mGroup = (ViewGroup) findViewById(R.id.LinearLayout1);
		mViewPager = (ViewPager) findViewById(R.id.ViewPager1);

		mPageViews = new ArrayList<View>();

		for (int i = 0; i < adLoader.size(); i++) {
			LinearLayout mLinearLayout = new LinearLayout(this);
			LayoutParams mParams = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);

			ImageView mImageView = new ImageView(this);// 创建一个ImageView
			mImageView.setScaleType(ScaleType.FIT_XY); // 适应屏幕缩放
			mImageView.setImageResource(R.drawable.sale_add_defalut); // 设置默认的图片

			ImageLoader2.displayImage(mImageView, adLoader.get(i).imageUrl);
			mLinearLayout.addView(mImageView, mParams);
			mPageViews.add(mLinearLayout);
		}

		mImageViews = new ImageView[mPageViews.size()];
		for (int i = 0; i < mPageViews.size(); i++) {
			mImageView = new ImageView(this);
			LinearLayout.LayoutParams mParams2 = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT);
			// Adds 10-pixel left and right margins so the dots do not touch.
			mParams2.setMargins(10, 0, 10, 0);
			mImageView.setLayoutParams(mParams2);
			mImageViews[i] = mImageView;
			if (i == 0) {
				mImageViews[i].setBackgroundResource(R.drawable.icon_zixun_dot_hot);
			} else {
				mImageViews[i].setBackgroundResource(R.drawable.icon_zixun_dot);
			}

			mGroup.addView(mImageViews[i]);
		}

		mViewPager.setAdapter(new BannerPagerAdapter());
		mViewPager.setOnPageChangeListener(new BannerPageChangeListener());

	}

	class BannerLoadTask extends AsyncTask<String, Object, ArrayList<BannerItem>> {

		@Override
		protected ArrayList<BannerItem> doInBackground(String... params) {
			return fetchBanners(params);
		}

		@Override
		protected void onPostExecute(ArrayList<BannerItem> items) {
			onBannersLoaded(items);
		}

		protected ArrayList<BannerItem> fetchBanners(String... params) {
			return ApiClient.getInstance().getBanners();
		}

		protected void onBannersLoaded(ArrayList<BannerItem> items) {
			// On failure the loading view stays visible and no pager is built.
			if (items == null) {
				ToastUtil.showNetworkError(ChongZhiActivity.this);
			} else {
				setupBanners(items);
				findViewById(R.id.lv_httping).setVisibility(View.GONE);
			}
		}

	}

	class ProductLoadTask extends AsyncTask<String, Object, ArrayList<Product>> {

		@Override
		protected ArrayList<Product> doInBackground(String... params) {
			return fetchProducts(params);
		}

		@Override
		protected void onPostExecute(ArrayList<Product> items) {
			onProductsLoaded(items);
		}

		protected ArrayList<Product> fetchProducts(String... params) {
			return ApiClient.getInstance().getProducts();
		}

		protected void onProductsLoaded(ArrayList<Product> items) {

			// Banners are requested after the product call returns, whether or not it succeeded.
			new BannerLoadTask().execute();

			if (items == null || items.size() == 0) {
				Toast.makeText(ChongZhiActivity.this, "获取商品信息出错", Toast.LENGTH_LONG).show();
			} else {
				products = items;
				// Fills radio buttons in order and stops at the first missing child. Products
				// beyond the number of buttons are not shown, and buttons beyond the number of
				// products keep their layout text.
				for (int i = 0; i < ChongZhiActivity.this.products.size(); i++) {
					RadioButton button = (RadioButton) productRadioGroup.getChildAt(i);
					if (button == null) {
						break;
					}
					button.setText(products.get(i).description);
					button.setClickable(true);
				}
				// The loading view is hidden only when products arrived.
				findViewById(R.id.lv_httping).setVisibility(View.GONE);
			}
		}

	}

	class BannerPageChangeListener implements ViewPager.OnPageChangeListener {

		// state ==1的时辰默示正在滑动，state==2的时辰默示滑动完毕了，state==0的时辰默示什么都没做。
		@Override
		public void onPageScrollStateChanged(int state) {
			;
		}

		// position:当前页面，及你点击滑动的页面
		// positionOffset:当前页面偏移的百分比
		// positionOffsetPixels:当前页面偏移的像素位置
		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			;
		}

		@Override
		public void onPageSelected(int position) {
			// Highlights the selected dot and resets all the others; for position 1 of 3, the dots
			// end up normal, hot, normal.
			for (int i = 0; i < mImageViews.length; i++) {
				mImageViews[position].setBackgroundResource(R.drawable.icon_zixun_dot_hot);
				if (position != i) {
					mImageViews[i].setBackgroundResource(R.drawable.icon_zixun_dot);
				}
			}
		}

	}

	class BannerPagerAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			return mPageViews.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// instantiateItem returns the page view itself, so identity comparison matches a page
			// to its key.
			return view == object;
		}

		@Override
		public int getItemPosition(Object object) {
			return super.getItemPosition(object);
		}

		/**
		 * Removes the view stored at that position, the same one instantiateItem added.
		 */
		@Override
		public void destroyItem(View container, int position, Object object) {
			((ViewPager) container).removeView(mPageViews.get(position));
		}

		@Override
		public Object instantiateItem(View container, int position) {
			((ViewPager) container).addView(mPageViews.get(position));
			return mPageViews.get(position);
		}

		@Override
		public void startUpdate(View container) {
			;
		}

		@Override
		public void finishUpdate(View container) {
			;
		}

		@Override
		public Parcelable saveState() {
			// No pager state is saved, so pages are rebuilt from mPageViews.
			return null;
		}

		@Override
		public void restoreState(Parcelable state, ClassLoader loader) {
			;
		}

	}

}
