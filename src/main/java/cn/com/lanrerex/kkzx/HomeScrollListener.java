package cn.com.lanrerex.kkzx;

import android.view.View;

import com.lanrerex.kkol.R;

import cn.com.lanrerex.patient.adapter.HomePageAdapter;

class HomeScrollListener implements HomePageAdapter.TabSwitchListener {
    final HomePageActivity outer;

    /**
     * Looked up and cached on first use, because either tab callback may run first.
     */
    private View divider = null;

    HomeScrollListener(HomePageActivity outer) {
        this.outer = outer;
    }

    @Override
    public void onMessageTabSelected() {
        if (HomePageActivity.app.isLoggedIn()) {
            if (divider == null) {
                divider = outer.findViewById(R.id.v_line);
            }
            divider.setVisibility(View.GONE);
            outer.adapter.enterEditMode();
            outer.loadImMessages();
        } else {
            // When not logged in, opens login instead of edit mode.
            outer.openLogin();
        }
        // Both branches end by scrolling the list to its first row.
        outer.lv_health_record.setSelection(0);
    }

    @Override
    public void onDzdaTabSelected() {
        if (divider == null) {
            divider = outer.findViewById(R.id.v_line);
        }
        divider.setVisibility(View.VISIBLE);
        outer.adapter.exitEditMode();
        outer.lv_health_record.setSelection(0);
    }
}
