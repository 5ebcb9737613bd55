/*
 * Sizes the report-type panel once, from the first size change of the frame layout.
 */
package cn.com.lanrerex.kkzx.fragment;

import android.view.View;
import android.widget.FrameLayout;

import cn.com.lanrerex.patient.util.ScreenUtil;
import cn.com.lanrerex.patient.util.VisibleHeightPrefs;
import cn.com.lanrerex.patient.widget.ReportTypeSelectFrameLayout;

class ReportTypeSizeListener implements ReportTypeSelectFrameLayout.OnSizeChangedListener {
	final ReportEditFragment fragment;

    ReportTypeSizeListener(ReportEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSizeChanged(int w, int h) {
        // hasCachedHeight makes this run only once. Height is screen height minus the reported h;
        // for example, a 1920 px screen with h = 800 gives 1120, which is saved in
        // VisibleHeightPrefs, applied to reportTypeLayout, and the panel is then shown.
        if (!fragment.hasCachedHeight) {
            int height = ScreenUtil.getScreenHeight(fragment.getActivity()) - h;
            VisibleHeightPrefs.saveVisibleHeight(height);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, height);
            fragment.reportTypeLayout.setLayoutParams(layoutParams);
            fragment.reportTypeLayout.setVisibility(View.VISIBLE);
            fragment.hasCachedHeight = true;
        }
    }
}
