package cn.com.lanrerex.kkzx.yszx.consult;

import cn.com.lanrerex.kkzx.yszx.CommentActivity;
import cn.com.lanrerex.kkzx.yszx.utils.ConsultApi;

/**
 * After a comment update, it clears the list and reloads the current pageIndex; pageIndex is not
 * reset.
 */
class TextImageCommentListener implements CommentActivity.CommentUpdateListener {
    final TextImageConsultFragment2 fragment;

    TextImageCommentListener(TextImageConsultFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onUpdate() {
        fragment.hasMore = true;
        fragment.records.clear();
        ConsultApi.loadTextImageConsultList(fragment.getActivity(), fragment, fragment.pageIndex);
    }
}
