/*
 * Sends a tapped detail row to the activity's dataCallback, together with its position and the
 * whole detail list.
 */
package cn.com.lanrerex.kkzx.fragment;

import android.view.View;
import android.widget.AdapterView;

import cn.com.lanrerex.patient.reflect.DAJYDDetail;

import java.util.List;

/**
 * 化验单明细列表单击事件监听器。
 */
class ItemClickListener implements AdapterView.OnItemClickListener {

	final LaboratoryFragment fragment;

	ItemClickListener(LaboratoryFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if (fragment.itemAdapter != null) {
			List<DAJYDDetail> data = fragment.itemAdapter.getDetails();
			int size = data.size();
			// The bounds check ignores positions outside the current list. For example, with 3
			// details, position 3 does nothing.
			if (size > 0 && position >= 0 && position < size) {
				DAJYDDetail record = data.get(position);
				if (fragment.activity.dataCallback != null) {
					fragment.activity.dataCallback.onItemClick(position,
							record, data);
				}
			}
		}
	}
}
