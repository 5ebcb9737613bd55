package cn.com.lanrerex.kkzx.yszx.consult;

import cn.com.lanrerex.kkzx.yszx.CommentActivity;
import cn.com.lanrerex.kkzx.yszx.utils.ConsultApi;

/**
 * After a comment update, it clears the list and reloads it from the first page, as a pull down
 * does.
 */
class TextImageCommentListener implements CommentActivity.CommentUpdateListener {
    final TextImageConsultFragment2 fragment;

    TextImageCommentListener(TextImageConsultFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onUpdate() {
        fragment.pageIndex = 1;
        fragment.hasMore = true;
        fragment.records.clear();
        fragment.adapter.notifyDataSetChanged();
        ConsultApi.loadTextImageConsultList(fragment.getActivity(), fragment, fragment.pageIndex);
    }
}
