/*
 * Handles the reply to a comment refresh request started by
 * ConsultRequests.loadCommentListRefresh. It works like the load-more callback, except that the
 * parsed comments replace the activity's list through replaceComments instead of being appended.
 */
package cn.com.lanrerex.kkzx.yszx.utils;

import cn.com.lanrerex.kkzx.base.common.ToastUtils;

import cn.com.lanrerex.kkzx.yszx.CommentListActivity;
import cn.com.lanrerex.kkzx.yszx.model.CommentNewModel;
import cn.com.lanrerex.kkzx.yszx.parser.DataParser;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import org.json.JSONException;

class CommentListRefreshCallback extends com.lidroid.xutils.http.callback.RequestCallBack<String> {
    private final com.handmark.pulltorefresh.library.PullToRefreshBase pullToRefreshView;
    private final WeakReference activityRef;

    CommentListRefreshCallback(com.handmark.pulltorefresh.library.PullToRefreshBase pullToRefreshView, WeakReference activityRef) {
        this.pullToRefreshView = pullToRefreshView;
        this.activityRef = activityRef;
    }

    @Override
    public void onSuccess(com.lidroid.xutils.http.ResponseInfo<String> responseInfo) {
        // Runs before parsing so the refresh indicator stops even when the body is not valid JSON.
        if (pullToRefreshView != null)
            pullToRefreshView.onRefreshComplete();
        try {
            ArrayList<CommentNewModel> list = DataParser.parseNewCommentList(responseInfo.result);
            if (activityRef.get() != null)
                ((CommentListActivity) activityRef.get()).replaceComments(list);
        } catch (JSONException e) {
            // A parse error leaves the current list untouched and shows no message.
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(com.lidroid.xutils.exception.HttpException exception, String s) {
        if (pullToRefreshView != null) pullToRefreshView.onRefreshComplete();
        ToastUtils.showToast(ReflectHelper.getAppInstance(), "请求失败");
    }
}
