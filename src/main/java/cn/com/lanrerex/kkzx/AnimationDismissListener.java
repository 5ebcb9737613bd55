/*
 * Handles a tap on the information-list guide overlay. It records in GuideStore that the
 * InformationList guide was shown, stops the image's animation and hides the overlay view.
 */
package cn.com.lanrerex.kkzx;

import android.view.View;
import android.widget.ImageView;

import cn.com.lanrerex.patient.util.GuideStore;

class AnimationDismissListener implements View.OnClickListener {

    final InformationListActivity.LoadInformationsTask holder;
    private final ImageView imageView;
    private final View view;

    AnimationDismissListener(InformationListActivity.LoadInformationsTask holder, ImageView imageView, View view) {
        this.holder = holder;
        this.imageView = imageView;
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        GuideStore.markGuideShown(holder.activity.activity, GuideStore.GuideKey.InformationList);
        // The animation is cleared before the view is set to GONE. GONE also drops the view from
        // layout, unlike INVISIBLE.
        imageView.clearAnimation();
        view.setVisibility(View.GONE);
    }

}
