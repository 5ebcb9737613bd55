package cn.com.lanrerex.kkzx.yszx;

import android.widget.ListView;

import cn.com.lanrerex.kkzx.yszx.callback.OnListPullListener;
import cn.com.lanrerex.kkzx.yszx.utils.ChatApi;
import cn.com.lanrerex.kkzx.yszx.utils.ConsultHelper;

class ListLoadListenerImpl implements OnListPullListener {

    final FreeChatActivity activity;

    ListLoadListenerImpl(FreeChatActivity activity) {
        this.activity = activity;
    }

    /**
     * Both ints are sent as decimal strings, e.g. 20 becomes "20".
     */
    @Override
    public void onPullUp(com.handmark.pulltorefresh.library.PullToRefreshBase<ListView> refreshView, int totalCount, int pageSize) {
        //Pull up to load next page data
        ChatApi.loadFreeChatList(activity, "" + totalCount, "" + pageSize, ConsultHelper.chatType, refreshView);
    }

    /**
     * A refresh needs a non-empty chatTarget; otherwise no request is sent and refreshView.onRefreshComplete() is
     * called at once.
     */
    @Override
    public void onPullDown(com.handmark.pulltorefresh.library.PullToRefreshBase<ListView> refreshView, int page) {
        //Pull down to refresh.
        if (ConsultHelper.chatTarget != null && !ConsultHelper.chatTarget.equals("")) {
            ChatApi.loadFreeChatListByType(activity, "" + page, ConsultHelper.chatType, refreshView);
        } else
            refreshView.onRefreshComplete();
    }
}
