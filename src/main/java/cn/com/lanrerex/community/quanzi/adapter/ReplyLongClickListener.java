/*
 * Forwards a long press on a reply row to the adapter's ReplyListener with its bound position,
 * then returns false so the long press is not marked as consumed.
 */
package cn.com.lanrerex.community.quanzi.adapter;

import android.view.View;

class ReplyLongClickListener implements View.OnLongClickListener {
    final ReplyListAdapter adapter;
    private final int position;

    ReplyLongClickListener(ReplyListAdapter adapter, int position) {
      this.adapter = adapter;
      this.position = position;

  }

  @Override
  public boolean onLongClick(View v) {
      if(adapter.listener != null) {
          adapter.listener.onItemLongClick(position);
      }

      return false;
  }
}
