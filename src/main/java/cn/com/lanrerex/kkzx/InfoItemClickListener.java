/*
 * Opens the detail screen for the news item stored on a tapped view in the information pager.
 */
package cn.com.lanrerex.kkzx;

import android.content.Intent;
import android.view.View;

import com.lanrerex.kkol.R;

import cn.com.lanrerex.patient.entity.NewsItem;

/**
 * 点击监听
 */
class InfoItemClickListener implements View.OnClickListener {

    final InformationListActivity.InformationPagerAdapter holder;

    InfoItemClickListener(InformationListActivity.InformationPagerAdapter holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // Stores the tapped view on the activity as clickedView before the detail screen is
        // launched.
        holder.activity.clickedView = v;
        // The view must carry a NewsItem tag under R.string.data. The item is passed under its
        // class's simple name.
        NewsItem item = (NewsItem) v.getTag(R.string.data);
        Intent intent = new Intent(holder.activity, InformationDetailActivity.class);
        intent.putExtra(item.getClass().getSimpleName(), item);
        // Request code 200 is the same one InfoListItemClickListener uses, so both entry points
        // report back to the activity under one code.
        holder.activity.startActivityForResult(intent,
                200);
    }

}
