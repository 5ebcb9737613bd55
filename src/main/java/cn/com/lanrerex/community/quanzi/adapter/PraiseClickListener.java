/*
 * Handles a tap on a reply's praise button. If there is no login id, a dialog prompting login is
 * shown and nothing is sent. Otherwise a praise request for this reply is set on the adapter's
 * shared PraiseReplyService and sent, with a PraiseNetListener that updates the same row's praise
 * view on success.
 */
package cn.com.lanrerex.community.quanzi.adapter;

import android.view.View;

import cn.com.lanrerex.community.base.bean.PostReplyBean;
import cn.com.lanrerex.community.quanzi.service.PraiseReplyRequest;
import cn.com.lanrerex.community.main.JdscActivity;
import cn.com.lanrerex.community.util.CommonUtils;
import cn.com.lanrerex.community.util.UserSession;

class PraiseClickListener implements View.OnClickListener {
    final ReplyListAdapter adapter;
    private final PostReplyBean reply;
    private final ReplyListAdapter.ReplyViewHolder holder;
    private final int praiseNum;


    PraiseClickListener(ReplyListAdapter adapter, PostReplyBean reply, ReplyListAdapter.ReplyViewHolder holder, int praiseNum) {
      this.adapter = adapter;
      this.reply = reply;
      this.holder = holder;
      this.praiseNum = praiseNum;
  }

  @Override
  public void onClick(View v) {
      // 验证登陆
      if(CommonUtils.isEmptyString(UserSession.getLoginId())) {
    	  JdscActivity.showDialog(adapter.activity, "立即登录", "取消",
                  "系统检测到您还未登录,快去登录吧");
          return;
      }

      // 点赞请求
      PraiseReplyRequest request = new PraiseReplyRequest(Integer.valueOf(UserSession.getUserId()), reply.getOne_replyId());
      adapter.praiseService.setRequest(request);
      adapter.praiseService.request(new PraiseNetListener(this, holder, praiseNum));
  }

  
}
