/*
 * Opens the tapped related news item in a new detail screen and closes the current one.
 */
package cn.com.lanrerex.kkzx;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.lanrerex.kkol.R;

import cn.com.lanrerex.patient.entity.NewsItem;

/**
 * 相关资讯点击监听
 */
class RelatedItemClickListener implements AdapterView.OnItemClickListener {

    final InformationDetailActivity activity;

    RelatedItemClickListener(InformationDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The item comes from the row's tag under R.string.data and is passed under its class's
        // simple name.
        NewsItem item = (NewsItem) view.getTag(R.string.data);
        Intent intent = new Intent(activity.activity, InformationDetailActivity.class);
        intent.putExtra(item.getClass().getSimpleName(), item);
        activity.startActivity(intent);
        // Calling finish after startActivity replaces the current article instead of stacking
        // detail screens, so Back does not return to it.
        activity.finish();
    }

}
