/*
 * Forwards a selection from the vertical tab widget to the host's current tab. When the selection
 * came from a click, focus moves forward from the tab widget.
 */
package cn.com.lanrerex.gene.widget;

import android.view.View;

class TabHostSelectionListener implements VerticalTabWidget.OnTabSelectListener {

    TabHostSelectionListener(VerticalTabHost verticalTabHost) {
        host = verticalTabHost;
    }

    final VerticalTabHost host;

    @Override
    public void onTabSelected(int tabIndex, boolean fromClick) {
        host.setCurrentTab(tabIndex);
        if (fromClick) {
            host.tabWidget.requestFocus(View.FOCUS_FORWARD);
        }
    }
}
