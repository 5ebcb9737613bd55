/*
 * Forwards a tap on a reply's complain view to the adapter's ReplyListener as onComplainClick,
 * with the row position it was built with; a null listener drops the tap.
 */
package cn.com.lanrerex.community.quanzi.adapter;

import android.view.View;

class ReplyComplainClickListener implements View.OnClickListener {
    final ReplyListAdapter adapter;
    private final int position;

    ReplyComplainClickListener(ReplyListAdapter adapter, int position) {
      this.adapter = adapter;
      this.position = position;
  }

  @Override
  public void onClick(View v) {
      if(adapter.listener != null) {
          adapter.listener.onComplainClick(position);
      }
  }


}
