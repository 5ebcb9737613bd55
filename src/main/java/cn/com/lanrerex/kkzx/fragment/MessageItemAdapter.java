package cn.com.lanrerex.kkzx.fragment;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import cn.com.lanrerex.kkzx.base.common.CommonAdapter;
import cn.com.lanrerex.kkzx.base.util.TimeFormatUtils;
import cn.com.lanrerex.patient.entity.PushMessage2;
import cn.com.lanrerex.patient.util.PushMsgUtils;

import com.lanrerex.kkol.R;

class MessageItemAdapter extends CommonAdapter<PushMessage2> {
    final PushMessageFragment fragment;

    MessageItemAdapter(PushMessageFragment fragment, int resId) {
        super(resId);
        this.fragment = fragment;
    }

    @Override
    public void bindView(Context ctx, ViewHolder holder, int pos,
                         PushMessage2 item) {
        // The row's item is stored in the view tag so MessageItemClickListener can read it back
        // from the clicked view.
        holder.getRootView().setTag(R.string.data, item);
        ImageView icon = holder.findImageView(R.id.iv_msg_icon);
        if (TextUtils.isEmpty(item.logoUrl)) {
            icon.setImageResource(R.drawable.icon_push_msg_default);
        } else {
            fragment.bitmapUtils.display(icon, item.logoUrl);
        }
        holder.findTextView(R.id.tv_title).setText(item.title);
        holder.findTextView(R.id.tv_type).setText(item.categoryName);
        // A positive timeMillis is shown as a relative date; zero or negative falls back to the
        // pushTime string as received.
        holder.findTextView(R.id.tv_time).setText(
                (item.timeMillis > 0) ? TimeFormatUtils
                        .formatRelativeDate(item.timeMillis) : item.pushTime);
        item.unreadCount = PushMsgUtils.isMsgNotRead(ctx, fragment.msgTitle,
                item.topicType, item.topicCode, item.msgCode) ? 0 : 1;
        // The badge is recomputed on every bind, so notifyDataSetChanged after marking a message
        // read updates it.
        if (item.unreadCount > 0) {
            holder.findTextView(R.id.txt_unread_num).setVisibility(
                    View.VISIBLE);
        } else {
            holder.findTextView(R.id.txt_unread_num).setVisibility(
                    View.GONE);
        }
    }

}
