package cn.com.lanrerex.kkzx.yszx.consult;

import cn.com.lanrerex.kkzx.yszx.CommentActivity;
import cn.com.lanrerex.kkzx.yszx.utils.ConsultApi;

/**
 * When a comment changes, it empties the list and reloads the current pageIndex; pageIndex is left
 * unchanged.
 */
class PhoneConsultCommentListener implements CommentActivity.CommentUpdateListener {
    final PhoneConsultFragment fragment;

    PhoneConsultCommentListener(PhoneConsultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onUpdate() {
        fragment.hasMore = true;
        // The list is cleared before the request, so the new result is appended to an empty list.
        fragment.records.clear();
        ConsultApi.loadPhoneConsultRecords(fragment, fragment.pageIndex);
    }
}
