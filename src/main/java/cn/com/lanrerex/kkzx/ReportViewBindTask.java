/*
 * Runnable that registers the activity as the edit fragment's click listener and copies the
 * activity's name, institution, report type, time and institution-edit texts into the fragment's
 * matching views.
 */
package cn.com.lanrerex.kkzx;

import android.view.View;

class ReportViewBindTask implements Runnable {

    final ReportTakePhotosActivity activity;

    ReportViewBindTask(ReportTakePhotosActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The activity must implement View.OnClickListener, or this cast throws a
        // ClassCastException.
        activity.editFragment.setClickListeners((View.OnClickListener) activity);
        activity.editFragment.getNameView().setText(activity.nameText.getText());
        activity.editFragment.getJianchaJigouView().setText(activity.jianchaJigouText.getText());
        activity.editFragment.getReportTypeView().setText(activity.reportTypeText.getText());
        activity.editFragment.getTijianTimeView().setText(activity.tijianTimeText.getText());
        activity.editFragment.getJianchaJigouEdit().setText(activity.jianchaJigouEdit.getText());
    }
}
