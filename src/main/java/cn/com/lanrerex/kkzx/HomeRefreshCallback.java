package cn.com.lanrerex.kkzx;

class HomeRefreshCallback implements HomePageActivity.MembersLoadedCallback {

    final HomePageActivity outer;

    HomeRefreshCallback(HomePageActivity outer) {
        this.outer = outer;
    }

    /**
     * After members load, opens add-method selection only when logged in.
     */
    @Override
    public void onComplete() {
        if (HomePageActivity.app.isLoggedIn()) {
            outer.openAddMethodSelect();
        }
    }
}
