package cn.com.lanrerex.kkzx;

import java.util.List;

/**
 * Holds a loaded ad list until run hands it to the banner.
 */
class ListUpdateRunnable implements Runnable {
    final HealthRecordActivity.AdBanner.LoadAdTask outer;

    private final List items;

    ListUpdateRunnable(HealthRecordActivity.AdBanner.LoadAdTask outer, List items) {
        this.outer = outer;
        this.items = items;
    }

    @Override
    public void run() {
        outer.adBanner.showAds(items);
    }
}
