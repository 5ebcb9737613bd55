package cn.com.lanrerex.kkzx;

class ScrollToItemRunnable implements Runnable {
    final ExpandToggleListener outer;

    private final Integer position;

    ScrollToItemRunnable(ExpandToggleListener outer, Integer position) {
        this.outer = outer;
        this.position = position;
    }

    /**
     * position + 1 skips one leading child, so item i sits at container child i + 1.
     */
    @Override
    public void run() {
        // 滚动到该项在容器中对应的子视图
        outer.outer.activity.scrollView.smoothScrollTo(0, outer.outer.container
                .getChildAt(position + 1).getTop());
    }
}
