/*
 * List-row counterpart of InfoItemClickListener. It opens the detail screen for the NewsItem
 * tagged on the tapped row, with the same tag key, extra key and request code 200.
 */
package cn.com.lanrerex.kkzx;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.lanrerex.kkol.R;

import cn.com.lanrerex.patient.entity.NewsItem;

/**
 * 资讯列表条目点击监听
 */
class InfoListItemClickListener implements AdapterView.OnItemClickListener {

    final InformationListActivity.InformationPagerAdapter holder;

    InfoListItemClickListener(InformationListActivity.InformationPagerAdapter holder) {
        this.holder = holder;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row view, not the AdapterView, is stored as clickedView.
        holder.activity.clickedView = view;
        // position and id are not read; the item comes only from the row's tag. A row without that
        // tag makes getClass throw.
        NewsItem item = (NewsItem) view.getTag(R.string.data);
        Intent intent = new Intent(holder.activity, InformationDetailActivity.class);
        intent.putExtra(item.getClass().getSimpleName(), item);
        holder.activity.startActivityForResult(intent, 200);
    }

}
