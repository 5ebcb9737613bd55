/*
 * Receives the result of a reply praise request sent by PraiseClickListener and updates the tapped
 * row. Every successful response shows the server's message as a toast. Only the exact success
 * message switches the icon to the highlighted drawable and raises the shown count by one; the
 * other callbacks change nothing.
 */
package cn.com.lanrerex.community.quanzi.adapter;

import android.graphics.drawable.Drawable;

import cn.com.lanrerex.community.R;
import cn.com.lanrerex.community.base.service.BaseRequest;
import cn.com.lanrerex.community.base.service.BaseResponse;
import cn.com.lanrerex.community.base.service.NetListener;
import cn.com.lanrerex.community.util.CommonUtils;

class PraiseNetListener implements NetListener {
    final PraiseClickListener clickListener;
    private final ReplyListAdapter.ReplyViewHolder holder;
    /**
     * Holds the praise count that PraiseClickListener passed in, not a row position.
     */
    private final int position;

    PraiseNetListener(PraiseClickListener clickListener, ReplyListAdapter.ReplyViewHolder holder, int position) {
      this.clickListener = clickListener;
      this.holder= holder;
      this.position = position;
  }

  @Override
  public void onPrepare() {
  }

  @Override
  public void onLoading() {
  }

  @Override
  public void onLoadSuccess(BaseResponse response) {
      CommonUtils.showShortToast(clickListener.adapter.activity, response.message);
      if(response.message.equals("点赞成功")) {

          Drawable drawable = clickListener.adapter.activity.getResources().getDrawable(R.drawable.sjhy_praise_hot);
          // setCompoundDrawables draws a drawable at its bounds, so the bounds are set to its
          // minimum size first; without them the icon would have zero size.
          drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
          holder.praiseView.setCompoundDrawables(drawable, null, null, null);
          // The new count is the old one plus one, e.g. 41 shows "42", while 9999 becomes 10000
          // and shows the overflow string instead.
          holder.praiseView.setText(position+1 > 9999 ? clickListener.adapter.activity.getString(R.string.str_sjhy_tiezixiangqing_number_more_txt)
                  : new StringBuilder().append(position+1).toString());
      }
  }

  @Override
  public void onFailed(Exception ex, BaseResponse response) {
  }

  @Override
  public void onComplete(String resultResponse, BaseRequest request,
          BaseResponse response) {
  }

  @Override
  public void onCancel() {
  }
 

}
