/*
 * When run, it checks whether the view's Y position still equals the last recorded one. If so, it
 * reports that Y to the listener; otherwise it records the new Y.
 */
package cn.com.lanrerex.patient.widget;

class VerticalScrollEndRunnable implements Runnable {

	VerticalScrollEndRunnable(ScrollStateScrollView scrollStateScrollView) {
		owner = scrollStateScrollView;
	}

	final ScrollStateScrollView owner;
	
	@Override
	public void run() {
		int scrollY = owner.getScrollY();
        if(owner.lastScrollY - scrollY == 0 ){
        	if(owner.scrollChangeListener != null){
        		owner.scrollChangeListener.onScrolled(owner.getScrollY());
        	}
        }else{
        	owner.lastScrollY = owner.getScrollY();
        }
	}

}
