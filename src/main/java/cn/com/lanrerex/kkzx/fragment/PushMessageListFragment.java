/*
 * A pull-to-refresh page that lists the push-message history for one topic. loadData and
 * loadMoreData both start a HistoryLoadTask. Each task fetches one page through ApiClient, using
 * the owner's pushMessage topic plus msgTitle and msgContent. It then replaces or extends the
 * adapter it shares with PushMessageFragment. Which page is fetched and its size come from
 * PullRefreshPage's state.
 */
package cn.com.lanrerex.kkzx.fragment;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.widget.AdapterView;
import android.widget.ListAdapter;

import cn.com.lanrerex.patient.api.ApiClient;
import cn.com.lanrerex.patient.base.PullRefreshPage;
import cn.com.lanrerex.patient.common.ToastUtil;
import cn.com.lanrerex.patient.entity.PushMessage2;
import cn.com.lanrerex.patient.entity.WSResult;
import cn.com.lanrerex.patient.task.GenericResultTask;

import java.util.List;

class PushMessageListFragment extends PullRefreshPage {
    final PushMessageFragment owner;

    PushMessageListFragment(PushMessageFragment fragment, Context ctx) {
        super(ctx);
        this.owner = fragment;
    }

    @Override
    protected AdapterView.OnItemClickListener createItemClickListener() {
        return new MessageItemClickListener(this);
    }

    @Override
    protected ListAdapter createAdapter() {
        // Returns the owner's adapter instead of a new one, so loaded rows and the read-state
        // redraws in MessageItemClickListener act on a single adapter.
        return owner.listAdapter;
    }

    class HistoryLoadTask extends GenericResultTask<List<PushMessage2>> {

        @Override
        protected WSResult<List<PushMessage2>> doRequest() {
            return ApiClient
                    .getInstance()
                    .getPushMessageList(owner.pushMessage.topicType,
                            owner.pushMessage.topicCode, owner.msgTitle,
                            owner.msgContent, getPageIndex(), getPageSize());
        }

        @Override
        protected void onSuccess(WSResult<List<PushMessage2>> result) {
            // Refresh and loading indicators are cleared before the data is applied, and both pull
            // modes are re-enabled.
            completeRefresh();
            setLoadingVisible(false);
            setPullModes(true, true);
            // The first page replaces every row, as after a pull to refresh. Later pages are
            // appended.
            if (isFirstPage()) {
                owner.listAdapter.setItems(result.data);
            } else {
                owner.listAdapter.addAll(result.data);
            }
            // A short page ends paging. With a page size of 20 and 7 rows returned, hasMore
            // becomes false. An adapter that is empty then shows the no-history text; otherwise
            // the list is shown.
            if (result.data.size() < getPageSize()) {
                setHasMore(false);
                if (owner.listAdapter.getCount() == 0) {
                    showError("您暂时还没有历史消息");
                } else {
                    showList();
                }
            }
        }

        @Override
        protected void onError(int status, String msg) {
            completeRefresh();
            setLoadingVisible(false);
            // Only a failed first page changes the pull modes, to (false, true). A failed later
            // page keeps its modes, and every failure shows the server's message as a long toast.
            if (isFirstPage()) {
                setPullModes(false, true);
            }
            ToastUtil.showLongToast(getContext(), msg);

        }

    }

    @Override
    protected void loadData() {
        new HistoryLoadTask().start();
    }

    @Override
    protected void loadMoreData() {
        new HistoryLoadTask().start();
    }

    @Override
    protected void onViewReady() {
        // An alpha of 0x00 makes the divider fully transparent.
        listView.setDividerDrawable(new ColorDrawable(0x00FFFFFF));
    }

    @Override
    public CharSequence getTitle() {
        return null;
    }
}
