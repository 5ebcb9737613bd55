package cn.com.lanrerex.kkzx;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import cn.com.lanrerex.patient.util.GuideStore;

class HintDismissClickListener implements View.OnClickListener {
    final HomePageActivity outer;

    private final ImageView arrowImage;

    private final View hintView;

    HintDismissClickListener(HomePageActivity outer, ImageView arrowImage, View hintView) {
        this.outer = outer;
        this.arrowImage = arrowImage;
        this.hintView = hintView;
    }

    @Override
    public void onClick(View view) {
        // Stops the arrow animation, returns focus to the add menu and removes the hint. The
        // hint's parent must be a FrameLayout or the cast throws.
        arrowImage.clearAnimation();
        outer.informeAddMenu.requestFocus();
        FrameLayout container = (FrameLayout) hintView.getParent();
        container.removeView(hintView);
        // Records InformeList3 as shown in GuideStore.
        GuideStore.markGuideShown(outer.context, GuideStore.GuideKey.InformeList3);
    }
}
