/*
 * Builds rows for a consultation history list from ChatHistoryTextImageModel items. Each row shows
 * the doctor photo, an unread badge read from the locally stored IM session, a name line, a case
 * summary from AskActivity.buildSummary and a relative time. The image loader, date format and
 * current user are set up once in the constructor and shared by every bind. Avatar taps reach
 * itemClickListener through a ChatImageClickListener created on each bind.
 */
package cn.com.lanrerex.kkzx.yszx.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.lanrerex.kkzx.base.util.TimeFormatUtils;
import cn.com.lanrerex.kkzx.yszx.AskActivity;
import cn.com.lanrerex.kkzx.yszx.R;
import cn.com.lanrerex.kkzx.yszx.callback.OnViewClickListener;
import cn.com.lanrerex.kkzx.yszx.im.model.ClientUser;
import cn.com.lanrerex.kkzx.yszx.im.model.IMSession;
import cn.com.lanrerex.kkzx.yszx.im.utils.ClientUserHelper;
import cn.com.lanrerex.kkzx.yszx.im.utils.ImDBUtil;
import cn.com.lanrerex.kkzx.yszx.model.ChatHistoryTextImageModel;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

public class ChatHistoryAdapter2 extends BaseAdapter {

    private Context context;
    private List<ChatHistoryTextImageModel> messages;
    private LayoutInflater inflater;
    private com.lidroid.xutils.BitmapUtils imageLoader;

    private SimpleDateFormat timeFormat;

    private ClientUser currentUser;

    /**
     * Package-visible so ChatImageClickListener can read it at tap time; while it is null, avatar
     * taps do nothing.
     */
    OnItemClickListener itemClickListener;

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public ChatHistoryAdapter2(Context context, List<ChatHistoryTextImageModel> messages) {
        this.context = context;
        this.messages = messages;
        this.inflater = LayoutInflater.from(context);

        imageLoader = new com.lidroid.xutils.BitmapUtils(context);
        // Failed loads and loads in progress both show the same default picture.
        imageLoader.configDefaultLoadFailedImage(R.drawable.yszx_default_twzx);
        imageLoader.configDefaultLoadingImage(R.drawable.yszx_default_twzx);


        // Must match the format of the TWSJ strings; a value that fails to parse is shown raw
        // instead.
        timeFormat = new SimpleDateFormat("yyyy/M/d HH:mm:ss", Locale.getDefault());

        // Captured once. The unread lookup uses its user id, and if it is null the resulting
        // exception is caught and the badge is hidden.
        currentUser = ClientUserHelper.getClientUser();

    }

    @Override
    public int getCount() {
        return messages.size();
    }

    @Override
    public Object getItem(int i) {
        return getMessage(i);
    }

    public ChatHistoryTextImageModel getMessage(int i) {
        return messages.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Ids are list positions, not stable record ids.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;

        ChatHistoryTextImageModel message = getMessage(i);

        if (view == null) {
            view = inflater.inflate(R.layout.yszx_adapter_imagetext_chat_history_item,
                    viewGroup, false);
            holder = new ViewHolder();

            holder.avatar = (ImageView) view.findViewById(R.id.img_left);
            holder.nameText = (TextView) view.findViewById(R.id.tv_name);
            holder.contentText = (TextView) view.findViewById(R.id.tv_text);
            holder.timeText = (TextView) view.findViewById(R.id.tv_time);
            holder.commentText = (TextView) view.findViewById(R.id.tv_comment);

            holder.unreadCount = (TextView) view.findViewById(R.id.tv_unread_count);
            holder.frontView = (LinearLayout) view.findViewById(R.id.frontview);

            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // A null or empty photo URL falls back to the default avatar, which also replaces the
        // image a recycled row was showing.
        if (!TextUtils.isEmpty(message.YSZPURL)) {
            imageLoader.display(holder.avatar, message.YSZPURL);
        } else {
            holder.avatar.setImageResource(R.drawable.yszx_photo_nan);
        }
        try {
            // The session is looked up by DDBH, the current user id and YSBH. The badge shows only
            // when that session has unread messages: 3 unread shows "3", while 0 or no session
            // hides it.
            IMSession session = ImDBUtil.findSession(context, message.DDBH, currentUser.getUserId(), message.YSBH);
            if (session != null && session.getUnreadCount() > 0) {
                holder.unreadCount.setVisibility(View.VISIBLE);
                holder.unreadCount.setText("" + session.getUnreadCount());
            } else {
                holder.unreadCount.setVisibility(View.GONE);
            }

        } catch (Exception e) {
            // Any lookup failure hides the badge rather than leaving a recycled row's count
            // visible.
            holder.unreadCount.setVisibility(View.GONE);
            e.printStackTrace();
        }
        // Fields are joined as "KSMC | YSXM ZCMC"; a null field prints as "null".
        holder.nameText.setText(message.KSMC + " | " + message.YSXM + " " + message.ZCMC);
        holder.contentText.setText(AskActivity.buildSummary(message.FLMC, message.ZXRXM, message.ZXRXB, message.ZXRNL, message.HFWT));

        try {
            // TWSJ is parsed to epoch milliseconds and handed to the relative date formatter.
            holder.timeText.setText(TimeFormatUtils.formatRelativeDate(timeFormat.parse(
                    message.TWSJ).getTime()));
        } catch (Exception e) {
            holder.timeText.setText(message.TWSJ);
        }


        // The comment label is hidden on every bind, yet its text and a no-op listener are still
        // set.
        holder.commentText.setVisibility(View.GONE);
        holder.commentText.setText("评价");
        holder.commentText.setOnClickListener(new ChatEmptyClickListener(this));

        holder.avatar.setOnClickListener(new ChatImageClickListener(this));

        return view;
    }

    private OnViewClickListener sessionListener;

    public void setSessionListener(OnViewClickListener sessionListener) {
        this.sessionListener = sessionListener;
    }

    public boolean containsMessage(String ddbh, String ysbh) {
        // Linear scan for an item matching both DDBH and YSBH; both arguments must be non-null
        // because equals is called on them.
        for (ChatHistoryTextImageModel message : messages) {
            if (ddbh.equals(message.DDBH) && ysbh.equals(message.YSBH)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Kept in the view tag so that recycled rows skip the findViewById calls.
     */
    static class ViewHolder {
        public ImageView avatar;
        public TextView nameText;
        public TextView timeText;
        public TextView contentText;
        public TextView commentText;
        public TextView footerText;
        public TextView unreadCount;
        public LinearLayout frontView;
    }


    /**
     * Receives the tapped avatar view.
     */
    public interface OnItemClickListener {
        void onClick(View view);
    }

}
