package cn.com.lanrerex.kkzx.yszx.consult;

import android.widget.ListView;
import android.widget.Toast;

import cn.com.lanrerex.kkzx.yszx.utils.ConsultApi;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;

class PhoneConsultRefreshListener implements OnRefreshListener2<ListView> {
    final PhoneConsultFragment fragment;

    PhoneConsultRefreshListener(PhoneConsultFragment fragment) {
        this.fragment = fragment;
    }

    // Reloads the list from the first page
    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Resetting to page 1 and clearing first means the reloaded page replaces the list instead
        // of being appended.
        fragment.pageIndex = 1;
        fragment.hasMore = true;
        fragment.records.clear();
        ConsultApi.loadPhoneConsultRecords(fragment, fragment.pageIndex);
    }

    // Loads the next page if there is one
    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // hasMore comes from the size of the last page, so this stops after a page of fewer than
        // 10.
        if (fragment.hasMore) {
            fragment.pageIndex++;
            ConsultApi.loadPhoneConsultRecords(fragment, fragment.pageIndex);
        } else {
            // onRefreshComplete() is called on this path as well, the same as after a load.
            fragment.listView.onRefreshComplete();
            Toast.makeText(fragment.getActivity(), "没有更多数据", Toast.LENGTH_SHORT).show();
        }
    }
}
