/*
 * Sets the tab group to a stored index when run. TabChangeListener posts it to undo a tab switch
 * that needed login.
 */
package cn.com.lanrerex.kkzx;

class TabSelectRunnable implements Runnable {

    final TabChangeListener owner;
    private final int index;

    TabSelectRunnable(TabChangeListener owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    @Override
    public void run() {
        owner.activity.stateTabGroup.setCurrentTab(index);
    }

}
