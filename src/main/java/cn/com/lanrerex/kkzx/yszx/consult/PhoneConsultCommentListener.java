package cn.com.lanrerex.kkzx.yszx.consult;

import cn.com.lanrerex.kkzx.yszx.CommentActivity;
import cn.com.lanrerex.kkzx.yszx.utils.ConsultApi;

/**
 * When a comment changes, it empties the list and reloads it from the first page, as a pull down
 * does.
 */
class PhoneConsultCommentListener implements CommentActivity.CommentUpdateListener {
    final PhoneConsultFragment fragment;

    PhoneConsultCommentListener(PhoneConsultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onUpdate() {
        fragment.pageIndex = 1;
        fragment.hasMore = true;
        // The list is cleared before the request, so the new result is appended to an empty list.
        fragment.records.clear();
        fragment.adapter.notifyDataSetChanged();
        ConsultApi.loadPhoneConsultRecords(fragment, fragment.pageIndex);
    }
}
