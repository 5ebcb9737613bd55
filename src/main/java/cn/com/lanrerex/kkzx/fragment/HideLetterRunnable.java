package cn.com.lanrerex.kkzx.fragment;

import android.view.View;

class HideLetterRunnable implements Runnable {
    final DiseaseListFragment fragment;

    HideLetterRunnable(DiseaseListFragment fragment) {
        this.fragment = fragment;
    }

    public void run() {
        // INVISIBLE keeps the list's layout space while it is hidden.
        this.fragment.letterListView.setVisibility(View.INVISIBLE);
    }
}
