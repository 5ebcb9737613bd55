/*
 * On click, adds this listener's fixed index to the owning activity's selectedTagIds; clicking
 * twice calls add twice, so whether duplicates are kept depends on that collection's type.
 */
package cn.com.lanrerex.community.user;

import android.view.View;

class SelectIndexClickListener implements View.OnClickListener {

    final PushTitleActivity2.TagAdapter owner;

    private final int index;

    SelectIndexClickListener(final PushTitleActivity2.TagAdapter adapter,
            final int index) {
        this.owner = adapter;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        owner.activity.selectedTagIds.add(index);
    }
}
