package cn.com.lanrerex.kkzx;

import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import cn.com.lanrerex.patient.util.GuideStore;

class HintDismissKeyListener implements View.OnKeyListener {
    final HomePageActivity outer;

    private final ImageView arrowImage;

    private final View hintView;

    HintDismissKeyListener(HomePageActivity outer, ImageView arrowImage, View hintView) {
        this.outer = outer;
        this.arrowImage = arrowImage;
        this.hintView = hintView;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        // Acting only on ACTION_UP runs the dismissal once per back press. Returning true consumes
        // every key, including keys other than back.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            arrowImage.clearAnimation();
            outer.informeAddMenu.requestFocus();
            // These are the same dismissal steps as the click listener.
            FrameLayout container = (FrameLayout) hintView.getParent();
            container.removeView(hintView);
            GuideStore.markGuideShown(outer.context, GuideStore.GuideKey.InformeList3);
        }
        return true;
    }
}
