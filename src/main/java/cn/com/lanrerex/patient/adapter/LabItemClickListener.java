/*
 * Reads a row index from the clicked view's Integer tag and passes the matching detail, together
 * with the whole list, to the adapter's callback.
 */
package cn.com.lanrerex.patient.adapter;

import android.view.View;

import cn.com.lanrerex.patient.reflect.DAJYDDetail;

class LabItemClickListener implements View.OnClickListener {

    final LabResultAdapter adapter;

    LabItemClickListener(LabResultAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        int index = (Integer) v.getTag();
        final int size = adapter.details.size();
        // Indexes out of range and a null callback are both ignored.
        if (size > 0 && index >= 0 && index < size) {
            DAJYDDetail detail = adapter.details.get(index);
            if (adapter.callback != null)
                adapter.callback.onItemClick(index, detail, adapter.details);
        }
    }

}
