/*
 * A SlideView change listener whose callback does nothing; it keeps the SlideView it was built
 * with, which this code never reads.
 */
package cn.com.lanrerex.kkzx.zice.util;

/**
 * 空状态监听
 */
class EmptySlideListener implements SlideView.OnChangedListener {

    /**
     * 当前应用的滑动控件
     */
    final SlideView slideView;

    /**
     * 构造
     *
     * @param _slideView 当前滑动控件
     */
    EmptySlideListener(final SlideView _slideView) {
        slideView = _slideView;
    }

    @Override
    public void onChanged(final SlideView _w, final boolean _t) {

    }
}
