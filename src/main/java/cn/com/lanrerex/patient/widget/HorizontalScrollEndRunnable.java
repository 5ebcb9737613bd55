/*
 * Posted after a scroll change, it calls the view's listener only if the current X still equals
 * the last recorded X.
 */
package cn.com.lanrerex.patient.widget;

class HorizontalScrollEndRunnable implements Runnable {

	HorizontalScrollEndRunnable(ScrollStateHorizontalScrollView scrollStateHorizontalScrollView) {
		owner = scrollStateHorizontalScrollView;
	}

	final ScrollStateHorizontalScrollView owner;
	
	@Override
	public void run() {
		int scrollX = owner.getScrollX();
        // For example, with 120 recorded and the view still at 120, it reports 120; at 150 it
        // stores 150 and makes no callback.
        if(owner.lastScrollX - scrollX == 0 ){
        	if(owner.scrollChangeListener != null){
        		owner.scrollChangeListener.onScrolled(owner.getScrollX());
        	}
        }else{
        	owner.lastScrollX = owner.getScrollX();
        }
	}

}
