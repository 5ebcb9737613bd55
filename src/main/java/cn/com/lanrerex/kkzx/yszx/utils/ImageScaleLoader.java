/*
 * Image-load callback for the xUtils bitmap loader. Once a bitmap arrives, it resizes the target
 * ImageView's layout params so the image keeps an aspect ratio. The width, height and paddingWidth
 * fields are set through the constructors or setters before loading, and they choose how the
 * height is derived. setImageLayout then builds params that match the parent's layout type and
 * stretches the image with FIT_XY.
 */
package cn.com.lanrerex.kkzx.yszx.utils;

import cn.com.lanrerex.kkzx.base.util.DensityUtils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;

import com.lidroid.xutils.bitmap.callback.BitmapLoadFrom;
import com.lidroid.xutils.bitmap.callback.DefaultBitmapLoadCallBack;

public class ImageScaleLoader extends DefaultBitmapLoadCallBack<View> {
	
	/**
	 * The value -1 marks width or height as unset.
	 */
	int width=-1;
	int height=-1;
	int paddingWidth = 0;
	Context context = null;
	
	public ImageScaleLoader(Context context,int width, int height,int paddingWidth) {
		super();
		this.width = width;
		this.height = height;
		this.paddingWidth = paddingWidth;
		this.context = context;
	}
	
	public int getPaddingWidth() {
		return paddingWidth;
	}
	public void setPaddingWidth(int paddingWidth) {
		logMessage("setPaddingWidth "+paddingWidth);
		this.paddingWidth = paddingWidth;
	}
	
	public ImageScaleLoader(Context context) {
		
		this(context,-1,-1,0);
	}
	public ImageScaleLoader(Context context,int width) {
		
		this(context,width,-1,0);
	}
	public int getWidth() {
		return width;
	}
	public void setWidth(int width) {
		this.width = width;
	}
	public int getHeight() {
		return height;
	}
	public void setHeight(int height) {
		this.height = height;
	}
	@Override
	public void onLoadCompleted(View container, String uri, Bitmap bitmap,
			com.lidroid.xutils.bitmap.BitmapDisplayConfig options, BitmapLoadFrom from) {
		super.onLoadCompleted(container, uri, bitmap, options, from);
		// The container must be an ImageView, or this cast throws.
		ImageView imageView = (ImageView) container;
		// The available width is the screen width minus the padding, e.g. 1080 - 40 = 1040.
		int screenWidth = DensityUtils.getScreenWidth(context)  - this.paddingWidth;
		// With both set they act only as a ratio: width 4 and height 3 with 1040 available give a
		// height of 780 at full width.
		if(this.width!=-1 && this.height!=-1){
			int h = (int) ((float)screenWidth/this.width * this.height);
			setImageLayout(imageView, -1, h);
		}else if(this.width!=-1){
			float sclae = (float)bitmap.getWidth()/(float)this.width;
			int h = (int)(bitmap.getHeight()/sclae);
			setImageLayout(imageView,this.width,h);
		}else {
			int h = (int)( (float)screenWidth/(float)bitmap.getWidth() * bitmap.getHeight());
			setImageLayout(imageView, -1, h);
		}
	}
	private void setImageLayout(ImageView view,int w,int h){
		
		ViewGroup.LayoutParams params = null;
		if(view.getLayoutParams() instanceof android.widget.RelativeLayout.LayoutParams){
			if(w!=-1){
				params = new android.widget.RelativeLayout.LayoutParams(w,h);
			}else{
				params = new android.widget.RelativeLayout.LayoutParams(android.widget.RelativeLayout.LayoutParams.FILL_PARENT,h);
			}
		}else if(view.getLayoutParams() instanceof android.widget.FrameLayout.LayoutParams){
			if(w!=-1){
				params = new android.widget.FrameLayout.LayoutParams(w, h);
			}else{
				params = new android.widget.FrameLayout.LayoutParams(android.widget.FrameLayout.LayoutParams.FILL_PARENT,h);
			}
		}
		else if (view.getLayoutParams() instanceof ViewPager.LayoutParams){
			
			params = view.getLayoutParams();
		}
		else{
			if(w!=-1){
				params = new LinearLayout.LayoutParams(w, h);
			}else{
				params = new LinearLayout.LayoutParams(android.widget.FrameLayout.LayoutParams.FILL_PARENT,h);
			}
		}
		view.setLayoutParams(params);
		view.setScaleType(ScaleType.FIT_XY);
		view.setBackgroundColor(Color.TRANSPARENT);
		view.invalidate();
	}
	private void logMessage(String message){
		com.lidroid.xutils.util.LogUtils.d(getClass().getSimpleName() + ":" + message);
	}
	
}
