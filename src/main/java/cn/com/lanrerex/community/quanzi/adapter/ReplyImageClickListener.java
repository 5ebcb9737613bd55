/*
 * Passes a tap on a reply's image to the adapter's ReplyListener as onImageClick, with the bound
 * row position, and ignores the tap when no listener is set.
 */
package cn.com.lanrerex.community.quanzi.adapter;

import android.view.View;

class ReplyImageClickListener implements View.OnClickListener {
    final ReplyListAdapter adapter;
    private final int position;

    ReplyImageClickListener(ReplyListAdapter adapter, int position) {
      this.adapter = adapter;
      this.position = position;
  }

  @Override
  public void onClick(View v) {
      if(adapter.listener != null) {
          adapter.listener.onImageClick(position);
      }
  }



}
