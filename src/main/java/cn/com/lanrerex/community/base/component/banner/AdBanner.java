/*
 * Fragment that builds a ViewPager of images from its arguments when its view is created. Each
 * page is a fresh ImageView loaded through Universal Image Loader, with one placeholder for
 * loading, an empty address and failure. A click reports the page index to clickListener, which is
 * read at click time, so the listener can be set before or after the view exists.
 */
package cn.com.lanrerex.community.base.component.banner;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 广告横幅：参数 images（图片地址）、image_width、image_height、image_default（占位图），
 * 左右翻页，点击一张图时把它的序号交给 AdBannerClickListener。
 */
public class AdBanner extends Fragment {

	public interface AdBannerClickListener {
		void onClick(int position);
	}

	private AdBannerClickListener clickListener;

	public void setClickListener(AdBannerClickListener listener) {
		clickListener = listener;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Missing arguments or a missing images array fall back to empty values, which gives a
		// pager with zero pages instead of a crash.
		Bundle args = getArguments() == null ? new Bundle() : getArguments();
		final String[] images = args.getStringArray("images") == null ? new String[0] : args.getStringArray("images");
		final int width = args.getInt("image_width", ViewGroup.LayoutParams.MATCH_PARENT);
		final int height = args.getInt("image_height", ViewGroup.LayoutParams.MATCH_PARENT);
		// Without image_default the placeholder is 0; width and height default to MATCH_PARENT.
		int placeholder = args.getInt("image_default");
		// Options are built once and shared by every page; images are cached both in memory and on
		// disc.
		final DisplayImageOptions options = new DisplayImageOptions.Builder().showImageOnLoading(placeholder)
				.showImageForEmptyUri(placeholder).showImageOnFail(placeholder).cacheInMemory(true).cacheOnDisc(true)
				.build();
		ViewPager pager = new ViewPager(getActivity());
		pager.setLayoutParams(new ViewGroup.LayoutParams(width, height));
		pager.setAdapter(new PagerAdapter() {
			@Override
			public int getCount() {
				return images.length;
			}

			@Override
			public boolean isViewFromObject(View view, Object object) {
				// Each page object is its own ImageView, so an identity comparison is enough.
				return view == object;
			}

			@Override
			public Object instantiateItem(ViewGroup group, final int position) {
				ImageView image = new ImageView(group.getContext());
				image.setScaleType(ImageView.ScaleType.CENTER_CROP);
				image.setLayoutParams(new ViewGroup.LayoutParams(width, height));
				image.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (clickListener != null) {
							// position is captured as a final per page, so each view reports its
							// own index.
							clickListener.onClick(position);
						}
					}
				});
				ImageLoader.getInstance().displayImage(images[position], image, options);
				group.addView(image);
				return image;
			}

			@Override
			public void destroyItem(ViewGroup group, int position, Object object) {
				// Pages the pager drops are removed here and rebuilt by instantiateItem when they
				// come back.
				group.removeView((View) object);
			}
		});
		return pager;
	}
}
