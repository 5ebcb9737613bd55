/*
 * Handles the two button actions of the manual report step by copying the edit fragment's save
 * data into the activity's pendingInfo, pointing selectedItems at that item list, then swapping
 * the visible fragment and header title. The more action goes to the summary fragment, and only
 * when the edit fragment can handle a save action. The next action always goes to the list
 * fragment, but copies data only when save data exists. Both handlers share pendingInfo, so the
 * next fragment shown reads what the last click copied.
 */
package cn.com.lanrerex.kkzx;

import android.view.View;

import cn.com.lanrerex.kkzx.fragment.ReportManualStepFragment;

class ManualReportActionListener implements ReportManualStepFragment.ItemActionListener {

    final ReportManualActivity activity;

    ManualReportActionListener(ReportManualActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMoreClick(View view) {
        // When the edit fragment cannot handle a save, nothing is copied and the current fragment
        // and title stay as they are.
        if (activity.editFragment.canHandleAction(FormsInputFragmentActivity.FormsInputAction.ActionSave)) {
            // With an existing report the report id is copied too; for a new report the id is left
            // as pendingInfo already held it.
            if (activity.report != null) {
                activity.pendingInfo.report = activity.editFragment.getSaveData().report;
                activity.pendingInfo.patientId = activity.editFragment.getSaveData().patientId;
                activity.pendingInfo.reportId = activity.editFragment.getSaveData().reportId;
                activity.pendingInfo.type = activity.editFragment.getSaveData().type;
                activity.pendingInfo.report = activity.editFragment.getSaveData().report;
                activity.pendingInfo.itemList = activity.editFragment.getSaveData().itemList;
            } else {
                activity.pendingInfo.report = activity.editFragment.getSaveData().report;
                activity.pendingInfo.patientId = activity.editFragment.getSaveData().patientId;
                activity.pendingInfo.type = activity.editFragment.getSaveData().type;
                activity.pendingInfo.itemList = activity.editFragment.getSaveData().itemList;
            }
            activity.selectedItems = activity.pendingInfo.itemList;

            activity.showFragment(activity.summaryFragment);
            activity.setHeadTitle("报告信息");
        }
    }

    @Override
    public void onNextClick(View view) {
        // When there is no save data the copy is skipped, and selectedItems then takes whatever
        // item list pendingInfo kept from an earlier click.
        if (activity.editFragment.getSaveData() != null) {
            if (activity.report != null) {
                activity.pendingInfo.report = activity.editFragment.getSaveData().report;
                activity.pendingInfo.patientId = activity.editFragment.getSaveData().patientId;
                activity.pendingInfo.reportId = activity.editFragment.getSaveData().reportId;
                activity.pendingInfo.type = activity.editFragment.getSaveData().type;
                activity.pendingInfo.report = activity.editFragment.getSaveData().report;
                activity.pendingInfo.itemList = activity.editFragment.getSaveData().itemList;
            } else {
                activity.pendingInfo.report = activity.editFragment.getSaveData().report;
                activity.pendingInfo.patientId = activity.editFragment.getSaveData().patientId;
                activity.pendingInfo.type = activity.editFragment.getSaveData().type;
                activity.pendingInfo.itemList = activity.editFragment.getSaveData().itemList;
            }
        }
        // selectedItems and pendingInfo.itemList then refer to the same list object, so changes
        // through either are seen by both.
        activity.selectedItems = activity.pendingInfo.itemList;

        activity.showFragment(activity.listFragment);
        activity.setHeadTitle("手动录入");
    }

}
