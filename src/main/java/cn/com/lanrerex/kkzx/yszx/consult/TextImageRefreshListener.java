/*
 * Handles paging for TextImageConsultFragment2's pull-to-refresh list. A pull down resets the list
 * to page 1 and requests it, leaving the current rows until onRecordsLoaded replaces them. A pull
 * up requests the next page only while hasMore is true. Otherwise it ends the refresh indicator
 * and shows a short toast.
 */
package cn.com.lanrerex.kkzx.yszx.consult;

import android.widget.ListView;
import android.widget.Toast;

import cn.com.lanrerex.kkzx.yszx.utils.ConsultApi;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;

class TextImageRefreshListener implements OnRefreshListener2<ListView> {
    final TextImageConsultFragment2 fragment;

    TextImageRefreshListener(TextImageConsultFragment2 fragment) {
        this.fragment = fragment;
    }

    // Reloads the list from the first page
    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        fragment.pageIndex = 1;
        fragment.hasMore = true;
        ConsultApi.loadTextImageConsultList(fragment.getActivity(), fragment, fragment.pageIndex);
    }

    // Loads the next page if there is one
    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        if (fragment.hasMore) {
            // After two full pages pageIndex goes from 2 to 3, and page 3 is appended when it
            // arrives.
            fragment.pageIndex++;
            ConsultApi.loadTextImageConsultList(fragment.getActivity(), fragment, fragment.pageIndex);
        } else {
            // No load runs on this path, so without this call the pull-up indicator would stay
            // visible.
            fragment.listView.onRefreshComplete();
            Toast.makeText(fragment.getActivity(), "没有更多数据", Toast.LENGTH_SHORT).show();
        }
    }
}
