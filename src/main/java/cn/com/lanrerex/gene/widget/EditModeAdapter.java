/*
 * Empty HeaderAdapter used while the list is shown in a layout editor: it reports every header and
 * group as hidden and ignores alpha and state updates, so the header is never drawn.
 */
package cn.com.lanrerex.gene.widget;

import android.view.View;

/**
 * 可视化编辑模式下使用的空实现适配器
 */
class EditModeAdapter implements HeaderExpandableListView.HeaderAdapter {

    EditModeAdapter(HeaderExpandableListView headerExpandableListView) {
        owner = headerExpandableListView;
    }

    final HeaderExpandableListView owner;

    @Override
    public int getHeaderState(int groupPosition, int childPosition) {
        return STATE_HIDDEN;
    }

    @Override
    public void applyHeaderAlpha(View header, int groupPosition,
                                 int childPosition, int alpha) {
    }

    @Override
    public void setGroupState(int groupPosition, int state) {
    }

    @Override
    public int getGroupState(int groupPosition) {
        return STATE_HIDDEN;
    }

}
