package cn.com.lanrerex.patient.widget;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 百科首页顶部的图片轮播：setData 给出各页视图，notifyDataChanged 后显示；点某页时通知监听。
 */
public class BaikeHomeViewPager extends ViewPager {

	public interface OnItemSelectListener {
		void onItemSelected(View view, int position);
	}

	/** 各页的适配器，每页点击交给 PageItemClickListener。 */
	class ItemClickCallback extends PagerAdapter {
		final BaikeHomeViewPager pager = BaikeHomeViewPager.this;

		@Override
		public int getCount() {
			return views.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			View view = views.get(position);
			if (view.getParent() != null) {
				((ViewGroup) view.getParent()).removeView(view);
			}
			view.setOnClickListener(new PageItemClickListener(this, position));
			container.addView(view);
			return view;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}

		@Override
		public int getItemPosition(Object object) {
			return POSITION_NONE;
		}
	}

	OnItemSelectListener itemClickListener;
	private List<View> views = new ArrayList<View>();
	private final ItemClickCallback adapter = new ItemClickCallback();

	public BaikeHomeViewPager(Context context) {
		this(context, null);
	}

	public BaikeHomeViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		setAdapter(adapter);
	}

	public void setData(List<View> views) {
		this.views = views == null ? new ArrayList<View>() : views;
	}

	public void notifyDataChanged() {
		adapter.notifyDataSetChanged();
	}

	public void setOnBaikeHomeViewPagerListener(OnItemSelectListener listener) {
		this.itemClickListener = listener;
	}
}
