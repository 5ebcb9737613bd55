package cn.com.lanrerex.kkzx.fragment;

import android.widget.AbsListView;

import cn.com.lanrerex.patient.entity.BaikeItem;
import cn.com.lanrerex.patient.util.BaikeUtils;

import com.lanrerex.kkol.R;

class LetterScrollListener implements AbsListView.OnScrollListener {
    final DiseaseListFragment fragment;

    LetterScrollListener(DiseaseListFragment diseaselistfragment) {
        this.fragment = diseaselistfragment;
    }

    /**
     * Every scroll shows the letter list and restarts the hide timer, so the list stays visible
     * until letter_display_remain ms after the last scroll. i is the first visible position and j
     * is the visible count.
     */
    public void onScroll(AbsListView abslistview, int i, int j, int k) {
        this.fragment.letterListView.setVisibility(0);
        this.fragment.handler.removeCallbacks(this.fragment.idleRunnable);
        this.fragment.handler.postDelayed(this.fragment.idleRunnable, this.fragment.getResources().getInteger(R.integer.letter_display_remain));
        if (this.fragment.adapter == null || j <= 0) {
            return;
        } else {
            BaikeItem baikeitem = (BaikeItem) this.fragment.adapter.getItem(i);
            this.fragment.navigationView.setText(BaikeUtils.getInitialLetter(baikeitem.fullPinyin));
            return;
        }
    }

    public void onScrollStateChanged(AbsListView abslistview, int i) {
    }
}
