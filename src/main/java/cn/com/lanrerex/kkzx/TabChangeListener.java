/*
 * Switches between the report tab and the organization home tab on the report detail screen. Login
 * is checked first. The first time the organization tab is needed, its view is inflated from a
 * ViewStub and its URLs are loaded. The loading state is then set for the chosen tab.
 * TabSelectRunnable restores the previous tab when login is required.
 */
package cn.com.lanrerex.kkzx;

import android.view.View;
import android.view.ViewStub;

import cn.com.lanrerex.kkzx.fragment.OrganizationHomeFragment;
import cn.com.lanrerex.patient.entity.GetHospitalSettingResult;
import cn.com.lanrerex.patient.widget.RoundTabRadioGroup;

import com.lanrerex.kkol.R;

class TabChangeListener implements RoundTabRadioGroup.OnTabSelectedListener {

    final InformeDetailActivity activity;
    private final GetHospitalSettingResult info;

    TabChangeListener(InformeDetailActivity activity, GetHospitalSettingResult info) {
        this.activity = activity;
        this.info = info;
    }

    @Override
    public void onTabSelected(View button, int checkedId) {
        int current = activity.stateTabGroup.getCurrentTabIndex();
        // Reselecting the tab that is already current does nothing.
        if (current == checkedId) {
            return;
        }
        if (!InformeDetailActivity.app.isLoggedIn()) {// 检查登录
            activity.openActivity(UserLoginActivity.class);
            // The login screen opens, and 50 ms later the group is set back to the previous tab,
            // which undoes the tap.
            activity.handler.postDelayed(new TabSelectRunnable(this, current), 50);
            return;
        }
        // tabContainer stays null until the first switch made while logged in. Inflating it and
        // loading the URLs only then means later switches do not reload them.
        if (activity.tabContainer == null) {
            ViewStub vsStub = (ViewStub) activity.findViewById(R.id.vs_organization_home);
            activity.tabContainer = vsStub.inflate();
            // The URLs arrive with "&amp;" escapes, which are turned back into "&" before loading.
            activity.getOrganizationFragment().loadUrl(info.jgTjtcUrl.replace("&amp;", "&"));
            // info's jgTjtcUrl and jgYzscUrl must be non-null here.
            activity.getOrganizationFragment().setMallUrl(info.jgYzscUrl.replace("&amp;", "&"));
        }
        // Tab 0 hides the organization view and shows loading.
        if (checkedId == 0) {// 报告解读
            activity.tabContainer.setVisibility(View.GONE);
            activity.onShowLoading();
        } else if (checkedId == 1) {// 机构主页
            activity.tabContainer.setVisibility(View.VISIBLE);
            OrganizationHomeFragment fragment = activity.getOrganizationFragment();
            // Tab 1 calls onLoadFinished when the fragment can go back in-app, and onHideLoading
            // otherwise.
            if (fragment != null && fragment.canGoBackInApp()) {
                activity.onLoadFinished();
            } else {
                activity.onHideLoading();
            }
        }
    }

}
