package cn.com.lanrerex.kkzx;

class HomeUpdateCallback implements HomePageActivity.MembersLoadedCallback {
    final HomePageActivity outer;

    HomeUpdateCallback(HomePageActivity outer) {
        this.outer = outer;
    }

    /**
     * After members load, this always opens the photo report flow.
     */
    @Override
    public void onComplete() {
        outer.openPhotoReport();
    }
}
