/*
 * Treats the direct ImageView children of a container as a row of stars and shows a rating by
 * switching their images. The children are collected once in the constructor, in child order;
 * other child types are skipped.
 */
package cn.com.lanrerex.gene.widget;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lanrerex.kkol.R;

import java.util.ArrayList;
import java.util.List;

public class StarRatingView {

    List<ImageView> imageViews = new ArrayList<ImageView>();
    ViewGroup container;

    public StarRatingView(ViewGroup container) {
        this.container = container;

        // Views added to the container later are not picked up.
        for (int i = 0; i < container.getChildCount(); i++) {
            View child = container.getChildAt(i);
            if (child instanceof ImageView) {
                imageViews.add((ImageView) child);
            }
        }
    }

    public int getCount() {
        return imageViews.size();
    }

    /**
     * Example: with five stars, rating 3 gives the first three csym_star and the last two
     * csym_star2. A rating of 0 or less shows all stars with the second image; a rating above the
     * count shows all with the first.
     */
    public void setRating(int rating) {
        for (int i = 0; i < getCount(); i++) {
            ImageView iv = imageViews.get(i);
            if (i < rating) {
                // 注意根据情况设置图片
                iv.setImageResource(R.drawable.csym_star);
            } else {
                // 注意根据情况设置图片
                iv.setImageResource(R.drawable.csym_star2);
            }
        }
    }
}
