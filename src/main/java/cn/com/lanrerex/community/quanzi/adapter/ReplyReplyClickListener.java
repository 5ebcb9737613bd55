/*
 * Forwards a tap on a reply's reply button to the adapter's ReplyListener as onReplyClick, with
 * the row position it was built with; nothing happens without a listener.
 */
package cn.com.lanrerex.community.quanzi.adapter;

import android.view.View;

 class ReplyReplyClickListener implements android.view.View.OnClickListener {
    final ReplyListAdapter adapter;
    private final int position;

    ReplyReplyClickListener(ReplyListAdapter adapter, int position) {
      this.adapter = adapter;
      this.position = position;
  }

  @Override
  public void onClick(View v) {
      if(adapter.listener != null) {
          adapter.listener.onReplyClick(position);
      }
  }


}
