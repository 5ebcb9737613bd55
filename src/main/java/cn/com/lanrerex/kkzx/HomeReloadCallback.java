package cn.com.lanrerex.kkzx;

class HomeReloadCallback implements HomePageActivity.MembersLoadedCallback {
    final HomePageActivity outer;

    HomeReloadCallback(HomePageActivity outer) {
        this.outer = outer;
    }

    /**
     * After members load, this always opens manual report entry.
     */
    @Override
    public void onComplete() {
        outer.openManualReport();
    }
}
