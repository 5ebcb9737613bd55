/*
 * Shows a captured list of information items by calling the load task's showInformations when run.
 */
package cn.com.lanrerex.kkzx;

import java.util.List;

class ListUpdateRunnable3 implements Runnable {

    final InformationListActivity.LoadInformationsTask holder;
    /**
     * A raw List is passed through unchanged to showInformations.
     */
    private final List list;

    ListUpdateRunnable3(InformationListActivity.LoadInformationsTask holder, List list) {
        this.holder = holder;
        this.list = list;
    }

    @Override
    public void run() {
        holder.showInformations(list);
    }

}
