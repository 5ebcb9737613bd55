package cn.com.lanrerex.kkzx;

import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import cn.com.lanrerex.kkzx.yszx.model.DoctorListModel;
import cn.com.lanrerex.patient.adapter.DoctorAdapter;
import cn.com.lanrerex.patient.callback.TaskCallback;
import cn.com.lanrerex.patient.common.ToastUtil;

class DoctorListCallback implements TaskCallback<List<DoctorListModel>> {

    final HomePageActivity outer;

    DoctorListCallback(HomePageActivity outer) {
        this.outer = outer;
    }

    @Override
    public void onStart() {
        // The ad view is shown first. onFinish hides it again and refreshes ads when no doctors
        // arrive.
        outer.toggleAdView(true);
    }

    @Override
    public boolean isValid(List<DoctorListModel> result) {
        // Only a null list fails here. An empty list passes and is handled in onFinish.
        boolean success = true;
        if (result == null) {
            success = false;
            ToastUtil.showNetworkError(outer.context);
        }
        return success;
    }

    @Override
    public void onFinish(List<DoctorListModel> result) {
        if (result != null && result.size() != 0) {
            // 加载医生信息
            outer.ll_doctors.removeAllViews();
            DoctorAdapter adapter = new DoctorAdapter(outer.context, result);
            for (int i = 0; i < adapter.getCount(); i++) {
                // Each row is built fresh with no recycled view and then added to the container.
                View content = adapter.getView(i, null, outer.ll_doctors);
                outer.ll_doctors.addView(content);
                // addView supplies default layout params when the row has none, so params is
                // non-null here.
                ViewGroup.LayoutParams params = content.getLayoutParams();
                params.width = adapter.getColumnWidth();
            }
            // The guide shows only once doctors are listed.
            outer.showGuideInformeList1();
        } else {
            outer.toggleAdView(false);
            outer.getAdManager().loadAds();
        }
    }
}
