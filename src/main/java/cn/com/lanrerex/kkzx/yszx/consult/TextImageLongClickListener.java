/*
 * Answers each long press on the text-image list with consumeLongClick. That value is set to false
 * in the constructor and never changes, so every long press is reported as not consumed.
 */
package cn.com.lanrerex.kkzx.yszx.consult;

import android.view.View;
import android.widget.AdapterView;

class TextImageLongClickListener implements AdapterView.OnItemLongClickListener {
    private boolean consumeLongClick;
    final TextImageConsultFragment2 fragment;

    TextImageLongClickListener(TextImageConsultFragment2 fragment) {
        this.fragment = fragment;
        consumeLongClick = false;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        return consumeLongClick;
    }
}
