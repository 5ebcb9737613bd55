/*
 * Opens the page's detail panel for a tapped entry. The clicked view's tag holds the Departments
 * object, whose departmentName and content fill the panel's two text views. Views with no tag are
 * ignored, and the panel stays as it was.
 */
package cn.com.lanrerex.patient.report;

import android.view.View;
import android.widget.TextView;

import cn.com.lanrerex.patient.entity.Departments;

import com.lanrerex.kkol.R;

class ItemDetailClickListener implements View.OnClickListener {
    final InformeDetailPage owner;

    ItemDetailClickListener(InformeDetailPage owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        Departments detail = (Departments) v.getTag();
        if (detail == null)
            return;
        owner.detailPanel.setVisibility(View.VISIBLE);
        TextView titleView = (TextView) owner.detailPanel
                .findViewById(R.id.TextView1);
        TextView detailView = (TextView) owner.detailPanel
                .findViewById(R.id.textView1);
        titleView.setText(detail.departmentName);
        detailView.setText(detail.content);
    }
}
