/*
 * Forwards a long press to the PhotoView's optional long-click listener, passing the image view
 * held by the owner's imageViewRef; with no listener set, the press is ignored.
 */
package cn.com.lanrerex.community.base.component.photoview;

import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * 长按监听
 */
class LongPressListener extends GestureDetector.SimpleOnGestureListener {
	
	final PhotoView owner;

	LongPressListener(PhotoView owner) {
		this.owner = owner;
	}
	/**
	* 长按监听
	*/
	@Override
	public void onLongPress(MotionEvent e) {
		if(owner.longClickListener != null){
			owner.longClickListener.onLongClick((View)owner.imageViewRef.get());
			Log.i("info", "++++++++长按监听++++++++");
		}							
	}
	
	
}
