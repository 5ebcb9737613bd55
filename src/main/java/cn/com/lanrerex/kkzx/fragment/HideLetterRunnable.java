package cn.com.lanrerex.kkzx.fragment;

class HideLetterRunnable implements Runnable {
    final DiseaseListFragment fragment;

    HideLetterRunnable(DiseaseListFragment fragment) {
        this.fragment = fragment;
    }

    public void run() {
        // 4 is View.INVISIBLE, so the list keeps its layout space while hidden.
        this.fragment.letterListView.setVisibility(4);
    }
}
