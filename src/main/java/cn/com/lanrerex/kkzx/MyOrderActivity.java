/*
 * Shows an ad banner carousel with page dots above two buttons that open order web pages.
 * LoadBannersTask first shows any cached ads for the picture-list key from AdCache, then fetches
 * the list from the server, drops entries whose linkType is TXT, caches the rest and shows them.
 * Each call to showBanners rebuilds the pages, the dots and the adapter, and
 * BannerPageChangeListener highlights the dot of the selected page.
 */
package cn.com.lanrerex.kkzx;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.com.lanrerex.kkzx.base.util.AdCache;
import cn.com.lanrerex.kkzx.kktijian.KKTijianWebViewActivity;
import cn.com.lanrerex.patient.api.ApiClient;
import cn.com.lanrerex.patient.base.BaseActivity;
import cn.com.lanrerex.patient.common.ToastUtil;
import cn.com.lanrerex.patient.common.UrlConfig;
import cn.com.lanrerex.patient.entity.AdInfo;
import cn.com.lanrerex.patient.entity.GetPicListResult;
import cn.com.lanrerex.patient.util.ImageLoader2;
import cn.com.lanrerex.patient.util.ImageScaleHelper;
import cn.com.lanrerex.patient.util.ServerUrls;
import cn.com.lanrerex.youzan.H5Activity;

import com.lanrerex.kkol.R;

import java.util.ArrayList;
import java.util.List;

public class MyOrderActivity extends BaseActivity
{
    private ViewPager viewPager;
    private ViewGroup dotContainer;
    private ArrayList<View> pageViews;
    private ImageView dotView;
    private ImageView[] dotViews;
    private AdCache orderCache;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_my_order);
        setHeadTitle(R.string.my_order);

        // The cache must exist before the task starts, since doInBackground reads it.
        orderCache = AdCache.getInstance(this);
        new LoadBannersTask().execute();
    }

    @Override
    public void onClick(View v)
    {
        Intent intent;
        switch (v.getId())
        {
            // The two targets take different extra keys: url for the web view screen and URL for
            // H5Activity.
            case R.id.button1:
                intent = new Intent(activity,
                        KKTijianWebViewActivity.class);
                intent.putExtra("url", UrlConfig.host("http://checkup-portal.example/admin/hygrzx/loginwait"));
                intent.putExtra("canGoBack", true);
                intent.putExtra("title", "我的订单");
                startActivity(intent);
                break;
            case R.id.button2:
                intent = new Intent(activity, H5Activity.class);
                intent.putExtra("URL", UrlConfig.host("https://wap.koudaitong.com/v2/usercenter/SHOP_ALIAS"));
                intent.putExtra("right_menu_name", "");
                intent.putExtra("title", "我的订单");
                startActivity(intent);
                break;
        }
    }

    class LoadBannersTask extends AsyncTask<String, Integer, GetPicListResult>
    {
    	final MyOrderActivity outer = MyOrderActivity.this;
        private String cacheKey;

        /**
         * Private, but still callable from the enclosing activity.
         */
        private LoadBannersTask()
        {
        }

        @Override
        protected GetPicListResult doInBackground(String... params)
        {
            // Built from the same arguments as the getPicList call below, so the cached entry
            // matches the request.
            cacheKey = ServerUrls.buildPicListUrl("G", "GG", "0", "0", "");

            final List<AdInfo> ads = orderCache.getCache(cacheKey);
            if (ads != null && ads.size() > 0)
            {
                // showBanners touches views, so cached banners are posted to the UI thread; a
                // successful fetch later rebuilds them again.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run()
                    {
                        showBanners(ads);
                    }
                });
            }

            return ApiClient.getInstance().getPicList("G", "GG", "0", "0", "");
        }

        @Override
        protected void onPostExecute(GetPicListResult result)
        {
            super.onPostExecute(result);

            if (result == null)
            {
                ToastUtil.showNetworkError(activity);
            }
            else if (result.status.code != 0)
            {
                ToastUtil.showLongToast(activity, result.status.message);
            }
            else
            {
                // Stepping i back after a removal keeps the element that shifts into slot i from
                // being skipped; for types [TXT, TXT, IMG], both TXT entries are removed and IMG
                // is kept.
                for (int i = 0; i < result.adList.size(); i++)
                {
                    if ("TXT".equals(result.adList.get(i).linkType))
                    {
                        result.adList.remove(i);
                        i--;
                    }
                }
                // The filtered list is cached, so later cache hits contain no TXT entries either.
                orderCache.putCache(cacheKey, result.adList);
                showBanners(result.adList);
            }
        }

    }

    /**
     * Rebuilds the whole carousel from data, which must not be null; an empty list gives no pages
     * and no dots.
     */
    void showBanners(List<AdInfo> data)
    {
        dotContainer = (ViewGroup) findViewById(R.id.LinearLayout1);
        viewPager = (ViewPager) findViewById(R.id.ViewPager1);
        pageViews = new ArrayList<View>();

        for (int i = 0; i < data.size(); i++)
        {
            LinearLayout linearLayout = new LinearLayout(this);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT);
            ImageView imageView = new ImageView(this);

            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            ImageScaleHelper.fitLandscapeImage(activity, imageView);
            imageView.setImageResource(R.drawable.icon_img_loading);
            ImageLoader2.displayImage(imageView, data.get(i).url);
            linearLayout.addView(imageView, layoutParams);
            // Each page carries its ad's content as a tag for the shared itemClickListener.
            linearLayout.setTag(data.get(i).content);
            linearLayout.setOnClickListener(itemClickListener);

            pageViews.add(linearLayout);
        }

        dotViews = new ImageView[pageViews.size()];

        // Old dots are removed so that a second call, after the cached banners, does not double
        // them.
        dotContainer.removeAllViews();
        for (int i = 0; i < pageViews.size(); i++)
        {
            dotView = new ImageView(this);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);

            params.setMargins(10, 0, 10, 0);
            dotView.setLayoutParams(params);
            dotViews[i] = dotView;

            // The first dot starts highlighted to match the pager's initial page.
            if (i == 0)
            {
                dotViews[i].setBackgroundResource(R.drawable.icon_zixun_dot_hot);
            }
            else
            {
                dotViews[i].setBackgroundResource(R.drawable.icon_zixun_dot);
            }
            dotContainer.addView(dotViews[i]);
        }
        viewPager.setAdapter(new OrderBannerAdapter());
        viewPager.setOnPageChangeListener(new BannerPageChangeListener());
    }

    /**
     * Set when the activity is constructed, so it already exists before any call to showBanners.
     */
    private View.OnClickListener itemClickListener = new AdClickListener(this);

    /**
     * Serves the views in pageViews: instantiateItem adds the stored view and returns it as the
     * page key, destroyItem removes it, and isViewFromObject compares identities.
     */
    class OrderBannerAdapter extends PagerAdapter
    {
        @Override
        public int getCount()
        {
            return pageViews.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object)
        {
            return view == object;
        }

        @Override
        public int getItemPosition(Object object)
        {
            // PagerAdapter's default returns POSITION_UNCHANGED, so existing pages are kept when
            // the data set changes.
            return super.getItemPosition(object);
        }

        @Override
        public void destroyItem(View container, int position, Object object)
        {
            ((ViewPager) container).removeView((View) object);
        }

        @Override
        public Object instantiateItem(View container, int position)
        {
            ((ViewPager) container).addView(pageViews.get(position));
            return pageViews.get(position);
        }

        @Override
        public void restoreState(Parcelable arg0, ClassLoader arg1)
        {
        }

        @Override
        public Parcelable saveState()
        {
            return null;
        }

        @Override
        public void startUpdate(View arg0)
        {
        }

        @Override
        public void finishUpdate(View arg0)
        {
        }
    }

    class BannerPageChangeListener implements ViewPager.OnPageChangeListener
    {

        @Override
        public void onPageScrollStateChanged(int position)
        {
        }

        @Override
        public void onPageScrolled(int position, float positionOffset,
                                   int positionOffsetPixels)
        {

        }

        @Override
        public void onPageSelected(int position)
        {
            // Ends with only the selected dot highlighted; with three dots and position 1, dots 0
            // and 2 become plain.
            for (int i = 0; i < dotViews.length; i++)
            {
                dotViews[position]
                        .setBackgroundResource(R.drawable.icon_zixun_dot_hot);
                if (position != i)
                {
                    dotViews[i].setBackgroundResource(R.drawable.icon_zixun_dot);
                }
            }
        }
    }
}
