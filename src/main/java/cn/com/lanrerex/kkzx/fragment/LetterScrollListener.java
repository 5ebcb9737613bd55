/*
 * Shows the alphabet index list while a list scrolls and puts the initial letter of the top
 * visible item's full pinyin into navigationView. Each scroll cancels and re-posts
 * fragment.idleRunnable on fragment.handler, so it runs only after letter_display_remain ms with
 * no further scroll.
 */
package cn.com.lanrerex.kkzx.fragment;

import android.view.View;
import android.widget.AbsListView;

import cn.com.lanrerex.patient.entity.BaikeItem;
import cn.com.lanrerex.patient.util.BaikeUtils;

import com.lanrerex.kkol.R;

class LetterScrollListener implements AbsListView.OnScrollListener {
    final DiseaseListFragment fragment;

    LetterScrollListener(DiseaseListFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Every scroll shows the letter list and restarts the hide timer, so the list stays visible
     * until letter_display_remain ms after the last scroll.
     */
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        this.fragment.letterListView.setVisibility(View.VISIBLE);
        this.fragment.handler.removeCallbacks(this.fragment.idleRunnable);
        this.fragment.handler.postDelayed(this.fragment.idleRunnable, this.fragment.getResources().getInteger(R.integer.letter_display_remain));
        // With no adapter or no visible rows there is no item to read, so only the visibility and
        // timer are updated.
        if (this.fragment.adapter == null || visibleItemCount <= 0) {
            return;
        } else {
            BaikeItem item = (BaikeItem) this.fragment.adapter.getItem(firstVisibleItem);
            this.fragment.navigationView.setText(BaikeUtils.getInitialLetter(item.fullPinyin));
            return;
        }
    }

    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }
}
