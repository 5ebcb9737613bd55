/*
 * Moves the owner's ViewPager to the next page with a smooth scroll and wraps back to the first
 * page after the last.
 */
package cn.com.lanrerex.patient.widget;

class PageScrollRunnable implements Runnable {
  private final AutoScroller owner;

  PageScrollRunnable(AutoScroller autoScroller) {
    this.owner = autoScroller;
  }

  @Override
  public void run() {
    if (this.owner.pageCount < 2) {
      return;
    }
    // For example, with four pages and current item 3, (3 + 1) % 4 gives 0.
    int currentItem = (this.owner.viewPager.getCurrentItem() + 1) % this.owner.pageCount;
    this.owner.viewPager.setCurrentItem(currentItem, true);
  }
}
