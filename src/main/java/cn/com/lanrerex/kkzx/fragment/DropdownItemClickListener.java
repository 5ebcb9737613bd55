/*
 * Fills the institution field from the institution dropdown: the tapped row's name, trimmed,
 * replaces the field text and the popup closes.
 */
package cn.com.lanrerex.kkzx.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import cn.com.lanrerex.patient.util.StringUtils;

class DropdownItemClickListener implements AdapterView.OnItemClickListener {
	final ReportEditFragment fragment;

    DropdownItemClickListener(ReportEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int index, long id) {
        // A null list or an index past its end does nothing and leaves the popup open; a null or
        // empty entry is written as an empty string.
        if (fragment.institutionNames != null) {
            if (index < fragment.institutionNames.size()) {
                String name = StringUtils.trimToEmpty(TextUtils.isEmpty(fragment.institutionNames.get(index)) ? "" : fragment.institutionNames.get(index));
                fragment.institutionEdit.setText(name);
                fragment.dismissPopup(fragment.institutionPopup);
            }
        }
    }
}
