/*
 * Turns pull gestures on the comment list into page requests. Each pull builds a comment list URL
 * for the activity's doctor code and passes it with the list view to ConsultRequests, using the
 * refresh call for pull-down and the load-more call for pull-up. Encoding or JSON exceptions from
 * building the URL are printed and otherwise ignored.
 */
package cn.com.lanrerex.kkzx.yszx;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;

import cn.com.lanrerex.kkzx.yszx.callback.OnListPullListener;
import cn.com.lanrerex.kkzx.yszx.parser.RequestHelper;
import cn.com.lanrerex.kkzx.yszx.utils.ConsultRequests;

class CommentListLoader implements OnListPullListener {

    final CommentListActivity activity;

    CommentListLoader(CommentListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDown(PullToRefreshBase<ListView> listView, int page) {
        String url;
        try {
            // On refresh the first page argument is fixed at "1" and the received value fills the
            // next slot; CommentListRefreshListener passes 10 there.
            url = RequestHelper.buildCommentListUrl(activity.ysbh, "1", page + "", "");
            ConsultRequests.loadCommentListRefresh(activity, url, listView);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPullUp(PullToRefreshBase<ListView> listView, int page, int pagesize) {
        String url;
        try {
            // Load more passes the page number and the page size in that order, for example "2"
            // and "10" for the second pull-up.
            url = RequestHelper.buildCommentListUrl(activity.ysbh, page + "", pagesize + "", "");
            ConsultRequests.loadCommentListMore(activity, url, listView);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
