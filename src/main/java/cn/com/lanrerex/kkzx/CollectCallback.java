/*
 * Receives the result of the share-link request started by ShareCollectListener. On success with a
 * URL it opens sharing for the current article; otherwise it shows a toast.
 */
package cn.com.lanrerex.kkzx;

import android.text.TextUtils;

import com.lanrerex.kkol.R;

import cn.com.lanrerex.patient.common.ToastUtil;
import cn.com.lanrerex.patient.entity.StatusJsonWithUrl;
import cn.com.lanrerex.patient.task.ShareLinkTask;

class CollectCallback implements ShareLinkTask.ShareLinkCallback {

    final ShareCollectListener owner;

    CollectCallback(ShareCollectListener owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(StatusJsonWithUrl result) {
        // A null result is treated as a network failure.
        if (result == null) {
            ToastUtil.showNetworkError(owner.activity.activity);
        } else if (result.success) {
            // A successful response without a URL cannot be shared, so the weak-network message is
            // shown instead.
            if (TextUtils.isEmpty(result.url)) {
                ToastUtil.showToast(InformationDetailActivity.app, owner.activity.activity.getString(R.string.weak_network));
            } else {
                // favoriteChanged and shareCount are updated on the activity before share is
                // called, so it holds the new count without another request.
                owner.activity.favoriteChanged = true;
                owner.activity.article.shareCount++;
                String url = result.url;
                owner.activity.share(owner.activity.article.title,
                        owner.activity.article.imagesSmall,
                        owner.activity.article.description, url);
            }
        } else {
            // For a failed response the server's error text is shown, falling back to the
            // weak-network message when that text is empty.
            ToastUtil.showToast(InformationDetailActivity.app, TextUtils.isEmpty(result.error) ? owner.activity.activity.getString(R.string.weak_network)
                            : result.error);
        }
    }

}
