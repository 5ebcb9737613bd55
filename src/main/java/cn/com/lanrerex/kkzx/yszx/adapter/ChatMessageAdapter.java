/*
 * Renders a chat as a ListView of IMMessage rows in three layouts picked by direction: Send on the
 * right, Receive on the left, any other direction as a result card. getView builds or reuses a
 * MessageViewHolder for that layout, fills the bubble by message type (text, voice or image),
 * shows sending progress or failure on right rows, and attaches fresh listener objects that call
 * back through the package-visible listener fields. Voice clips share one MediaPlayer, one Handler
 * and one PlaybackAnimator, so starting a clip stops and resets the one before.
 */
package cn.com.lanrerex.kkzx.yszx.adapter;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.text.Html;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;

import cn.com.lanrerex.kkzx.base.util.DensityUtils;
import cn.com.lanrerex.kkzx.yszx.ChatActivity;
import cn.com.lanrerex.kkzx.yszx.R;
import cn.com.lanrerex.kkzx.yszx.callback.OnIMMessageClickListener;
import cn.com.lanrerex.kkzx.yszx.callback.OnViewClickListener;
import cn.com.lanrerex.kkzx.yszx.im.model.ClientUser;
import cn.com.lanrerex.kkzx.yszx.im.model.IMMessage;
import cn.com.lanrerex.kkzx.yszx.im.model.MsgDirection;
import cn.com.lanrerex.kkzx.yszx.im.model.MsgType;
import cn.com.lanrerex.kkzx.yszx.utils.ExpressionUtil;
import cn.com.lanrerex.kkzx.yszx.utils.Invoker;
import cn.com.lanrerex.kkzx.yszx.utils.TimeUtils;
import cn.com.lanrerex.kkzx.yszx.widgets.ProcessImageView;

import java.lang.ref.WeakReference;
import java.util.List;

public class ChatMessageAdapter extends BaseAdapter {
    /**
     * Text bodies starting with this marker are shown as HTML after the six-character marker is
     * stripped; other text goes through ExpressionUtil spans.
     */
    public static final String HTML_PREFIX = "HTML=>";
    private static final int PLAY_INTERVAL_MS = 300; // 播放动画的间隔

    private List<IMMessage> messages;
    private LayoutInflater inflater;
    /**
     * May be null; right-row avatars then fall back to a default drawable until setUser supplies
     * one.
     */
    private ClientUser user = null;
    Context context;
    /**
     * One player for the whole list, so only one clip sounds at a time; playVoice resets it before
     * each new source.
     */
    private MediaPlayer player = new MediaPlayer();
    /**
     * The no-arg Handler binds to the Looper of the thread that creates the adapter, so animation
     * frames run there.
     */
    Handler handler = new Handler();

    private BitmapUtils imageLoader;

    /**
     * Integer third of the screen width, e.g. a 1080 px wide screen gives 360.
     */
    final int imageSize;

    /**
     * Package-visible so the click-listener classes built in getView can call them; each stays
     * null until assigned.
     */
    ChatActivity.MessageListener longClickListener;
    ChatActivity.MessageCallback sendListener;
    OnItemClickWithTextListener clickWithTextListener;
    OnCopyRequestListener copyListener;
    OnItemClickListener clickListener;
    OnViewClickListener resultListener;
    OnIMMessageClickListener mediaHelper;

    public interface ViewType {
        int TYPE_LEFT = 0;
        int TYPE_RIGHT = 1;
        int TYPE_RESULT = 2;
    }

    public ChatMessageAdapter(Context context, ClientUser user, List<IMMessage> messages) {
        this.context = context;
        this.messages = messages;
        this.inflater = LayoutInflater.from(context);
        this.imageLoader = new BitmapUtils(context);
        // 显示的大图的尺寸
        imageSize = (DensityUtils.getScreenWidth(context)) / 3 * 1;
        this.user = user;
    }

    @Override
    public int getCount() {
        return messages.size();
    }

    @Override
    public Object getItem(int position) {
        return messages.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * getItemViewType must return a value below this count, which covers the three ViewType
     * values.
     */
    @Override
    public int getViewTypeCount() {
        return 3;
    }

    @Override
    public int getItemViewType(int position) {
        IMMessage message = messages.get(position);
        MsgDirection direction = MsgDirection.fromCode(message.getDirection());
        switch (direction) {
            case Send:
                return ViewType.TYPE_RIGHT;
            case Receive:
                return ViewType.TYPE_LEFT;
            default:
                return ViewType.TYPE_RESULT;
        }
    }

    @SuppressWarnings("deprecation")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MessageViewHolder holder = null;
        final IMMessage message = messages.get(position);

        int type = getItemViewType(position);

        // ListView only recycles views of the same type, so a reused convertView's holder already
        // has the fields of this row's layout.
        if (convertView == null) {
            holder = new MessageViewHolder();
            // Left rows have no progressBar or failedTips, which is why every use of those fields
            // below is guarded by type == TYPE_RIGHT.
            if (type == ViewType.TYPE_LEFT) {
                convertView = inflater.inflate(R.layout.yszx_adapter_chatting_item_msg_text_left, null);
                holder.imageHead = (ImageView) convertView.findViewById(R.id.iv_userhead);
                holder.sendTime = (TextView) convertView.findViewById(R.id.tv_sendtime);
                holder.userName = (TextView) convertView.findViewById(R.id.tv_username);
                holder.chatContent = (TextView) convertView.findViewById(R.id.tv_chatcontent);
                holder.recordTime = (TextView) convertView.findViewById(R.id.tv_record_time);
                holder.chatImage = (ProcessImageView) convertView.findViewById(R.id.img_chatcontent);
                holder.contentLayout = (FrameLayout) convertView.findViewById(R.id.layout_content);
            } else if (type == ViewType.TYPE_RIGHT) {
                convertView = inflater.inflate(R.layout.yszx_adapter_chatting_item_msg_text_right, null);
                holder.imageHead = (ImageView) convertView.findViewById(R.id.iv_userhead);
                holder.sendTime = (TextView) convertView.findViewById(R.id.tv_sendtime);
                holder.userName = (TextView) convertView.findViewById(R.id.tv_username);
                holder.chatContent = (TextView) convertView.findViewById(R.id.tv_chatcontent);
                holder.recordTime = (TextView) convertView.findViewById(R.id.tv_record_time);
                holder.chatImage = (ProcessImageView) convertView.findViewById(R.id.img_chatcontent);
                holder.progressBar = (ProgressBar) convertView.findViewById(R.id.progress_msg);
                holder.failedTips = (ImageView) convertView.findViewById(R.id.img_send_text_failed_tips);
                holder.contentLayout = (FrameLayout) convertView.findViewById(R.id.layout_content);
            } else if (type == ViewType.TYPE_RESULT) {
                convertView = inflater.inflate(R.layout.yszx_adapter_chatting_result_item_left, null);
                holder.imageHead = (ImageView) convertView.findViewById(R.id.iv_userhead);
                holder.sendTime = (TextView) convertView.findViewById(R.id.tv_sendtime);
                holder.userName = (TextView) convertView.findViewById(R.id.tv_username);
                holder.chatContent = (TextView) convertView.findViewById(R.id.tv_chatcontent);
                holder.contentLayout = (FrameLayout) convertView.findViewById(R.id.layout_content);
                holder.commentButton = (TextView) convertView.findViewById(R.id.tv_go_comment);
            }
            convertView.setTag(holder);
        } else {
            holder = (MessageViewHolder) convertView.getTag();
        }

        switch (MsgType.fromCode(message.getMsgType())) {
            case Text:
                if (message.getBody().startsWith(HTML_PREFIX)) {
                    holder.chatContent.setText(Html.fromHtml(message.getBody().substring(HTML_PREFIX.length())));
                } else {
                    // Plain text is set first so the bubble still shows the body if ExpressionUtil
                    // throws one of the three caught exceptions.
                    holder.chatContent.setText(message.getBody());
                    try {
                        SpannableString spannableString = ExpressionUtil.toSpannable(context, message.getBody());
                        holder.chatContent.setText(spannableString);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    } catch (SecurityException e) {
                        e.printStackTrace();
                    } catch (IllegalArgumentException e) {
                        e.printStackTrace();
                    }
                }
                // Clearing the drawable and duration undoes what a recycled voice row may have
                // left on this view.
                holder.chatContent.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                holder.recordTime.setText("");

                if (type == ViewType.TYPE_RIGHT) {
                    // Processing 1..99 shows the spinner, -1 shows the failed marker, and any
                    // other value such as 0 or 100 hides both; e.g. 40 shows the spinner.
                    if (message.getProcessing() > 0 && message.getProcessing() < 100) {
                        holder.progressBar.setVisibility(View.VISIBLE);
                        holder.failedTips.setVisibility(View.GONE);
                    } else if (message.getProcessing() == -1) {
                        holder.progressBar.setVisibility(View.GONE);
                        holder.failedTips.setVisibility(View.VISIBLE);
                    } else {
                        holder.progressBar.setVisibility(View.GONE);
                        holder.failedTips.setVisibility(View.GONE);
                    }
                    // The failed marker gets a listener bound to this message on every right text
                    // bind, whether it is visible or not.
                    holder.failedTips.setOnClickListener(new ChatMessageClickListener(this, message));
                }

                holder.chatImage.setVisibility(View.GONE);
                break;
            case Media:
                holder.chatContent.setText("");
                holder.chatContent.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.yszx_chatto_voice_playing,
                        0);
                // Duration gets a '' suffix, e.g. a record time of 5 shows 5''.
                String recordTime = message.getRecordTime() + "''";
                holder.recordTime.setText(recordTime);
                holder.chatImage.setVisibility(View.GONE);
                // Voice bubbles never show sending state, so both indicators are hidden on right
                // rows.
                if (type == ViewType.TYPE_RIGHT) {
                    holder.progressBar.setVisibility(View.GONE);
                    holder.failedTips.setVisibility(View.GONE);
                }
                break;
            case Image:
                holder.chatContent.setText("");
                holder.chatContent.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                holder.recordTime.setText("");
                holder.chatImage.setVisibility(View.VISIBLE);

                logImage("Image " + message.getBody());
                final ProcessImageView iv = holder.chatImage;
                // Built per bind so it refers to this message and this image view;
                // loadImageWithCallback passes it on through a ChatImageLoadListener.
                ImageLoadCallback cb = new ImageLoadCallback(this, iv, message);

                loadImageWithCallback(iv, message.getBody(), cb);

                // Right-row upload progress is drawn on the image itself rather than the spinner:
                // 1..99 sets that percentage, -1 shows the failed marker with a listener, and any
                // other value draws the image as complete.
                if (type == ViewType.TYPE_RIGHT) {
                    if (message.getProcessing() > 0 && message.getProcessing() < 100) {
                        iv.setProgress(message.getProcessing());
                        holder.progressBar.setVisibility(View.GONE);
                        holder.failedTips.setVisibility(View.GONE);
                    } else if (message.getProcessing() == -1) {
                        holder.progressBar.setVisibility(View.GONE);
                        holder.failedTips.setVisibility(View.VISIBLE);
                        holder.failedTips.setOnClickListener(new ChatMessageClickListener(this, message));
                    } else {
                        iv.setProgress(100);
                        holder.progressBar.setVisibility(View.GONE);
                        holder.failedTips.setVisibility(View.GONE);
                    }
                } else {
                    iv.setProgress(100);
                }

                break;
        }

        // Listeners are recreated on each bind because a recycled row must act on the message now
        // at this position, not the one it was built for.
        holder.contentLayout.setOnClickListener(new ChatTextClickListener(this, message, holder.chatContent));
        holder.contentLayout.setOnLongClickListener(new ChatTextLongClickListener(this, message));
        holder.chatContent.setOnLongClickListener(new ChatViewLongClickListener(this, message, holder.contentLayout));
        // Only the result layout fills commentButton and only the left and right layouts fill
        // chatImage, so this branch expects Tips messages in result rows and other types in bubble
        // rows.
        if (message.getMsgType() != MsgType.Tips.getCode()) {
            holder.chatImage.setOnClickListener(new ChatBigImageClickListener(this, message));
        } else {
            holder.commentButton.setOnClickListener(new ChatClickListener(this));
        }
        if (message.isShouldShowTime()) {
            holder.sendTime.setText(TimeUtils.formatTime(message.getMsgTime(), 1));
            holder.sendTime.setVisibility(View.VISIBLE);
        } else {
            holder.sendTime.setVisibility(View.GONE);
        }
        holder.userName.setText(message.getNickName());
        // Left avatars come from the message's head image and right avatars from the current user;
        // empty values use default drawables.
        if (type == ViewType.TYPE_LEFT) {
            if (!TextUtils.isEmpty(message.getHeadImage())) {
                this.imageLoader.display(holder.imageHead, message.getHeadImage());
            } else {
                holder.imageHead.setImageResource(R.drawable.yszx_photo_nan);
            }
        } else if (type == ViewType.TYPE_RIGHT) {
            if (user != null && !TextUtils.isEmpty(user.getUserImage())) {
                this.imageLoader.display(holder.imageHead, user.getUserImage());
            } else {
                holder.imageHead.setImageResource(R.drawable.yszx_default_doctor_info);
            }
        }
        holder.imageHead.setOnClickListener(new MessageClickListener(this, type, message));

        // Only the last row gets 20 bottom padding; position 0 is checked first, so a list of one
        // message gets bottom padding 0.
        if (position == 0) {
            convertView.setPadding(10, 10, 10, 0);
        } else if (position == messages.size() - 1) {
            convertView.setPadding(10, 10, 10, 20);
        } else
            convertView.setPadding(10, 10, 10, 0);

        return convertView;
    }

    /**
     * 播放语音
     */
    void playVoice(TextView tv, String voiceName) {
        // Any failure is printed and swallowed; if it happens after the previous clip was stopped,
        // nothing plays and no animation starts.
        try {
            // A clip in progress is stopped, its animation cancelled and its TextView set back to
            // the static icon before the new clip takes over the shared player and animator.
            if (player.isPlaying()) {
                this.player.stop();
                if (animator != null) {
                    handler.removeCallbacks(animator);
                    TextView previous = animator.textRef.get();
                    if (previous != null) {
                        previous.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.yszx_chatto_voice_playing, 0);
                    }
                    animator = null;
                }
            }
            // reset returns the player to the idle state, where setDataSource is allowed whether
            // the last clip finished, was stopped or failed.
            player.reset();
            this.player.setDataSource(voiceName);
            // prepare is synchronous, so this call blocks the calling thread until the source is
            // ready.
            this.player.prepare();
            this.player.start();
            this.player.setOnCompletionListener(new VoiceCompletionListener2(this, tv));

            // The first frame shows after PLAY_INTERVAL_MS; the animator then reposts itself on
            // handler until its callbacks are removed or its TextView is collected.
            animator = new PlaybackAnimator(tv);
            handler.postDelayed(animator, PLAY_INTERVAL_MS);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setClickListener(OnItemClickListener listener) {
        this.clickListener = listener;
    }

    public void setClickWithTextListener(OnItemClickWithTextListener listener) {
        this.clickWithTextListener = listener;
    }

    public ChatActivity.MessageCallback getSendListener() {
        return sendListener;
    }

    public void setSendListener(ChatActivity.MessageCallback sendListener) {
        this.sendListener = sendListener;
    }

    public ChatActivity.MessageListener getLongClickListener() {
        return longClickListener;
    }

    public void setLongClickListener(ChatActivity.MessageListener longClickListener) {
        this.longClickListener = longClickListener;
    }

    /**
     * Fields a layout lacks stay null: progressBar and failedTips exist only on right rows,
     * commentButton only on result rows, and result rows have no recordTime or chatImage.
     */
    static class MessageViewHolder {
        public ImageView imageHead;
        public TextView sendTime;
        public TextView userName;
        public TextView chatContent;
        public TextView recordTime;
        public ProcessImageView chatImage;
        public FrameLayout contentLayout;
        public TextView commentButton;

        public ProgressBar progressBar;
        public ImageView failedTips;
    }

    public interface OnItemClickListener {
        void onClick(View view);
    }

    public interface OnItemClickWithTextListener {
        void onClick(View view, String text);
    }

    public interface OnCopyRequestListener {
        void onCopyRequested(View view, String content);
    }

    public void setCopyListener(OnCopyRequestListener copyListener) {
        this.copyListener = copyListener;
    }

    public void setMediaHelper(OnIMMessageClickListener mediaHelper) {
        this.mediaHelper = mediaHelper;
    }

    void logImage(String msg) {
    }

    /**
     * Later binds of right rows use the new user's image; rows already on screen change only when
     * rebound.
     */
    public void setUser(ClientUser user) {
        this.user = user;
    }

    /**
     * Returns true at the first message with Receive direction; a null or empty list gives false.
     */
    public boolean hasReceivedMessage() {
        if (messages != null) {
            for (IMMessage msg : messages) {
                if (MsgDirection.Receive.equals(MsgDirection.fromCode(msg.getDirection()))) {
                    return true;
                }
            }
        }
        return false;
    }

    void loadImage(ImageView imageView, String url) {
        loadImageWithCallback(imageView, url, null);
    }

    /**
     * BitmapUtils displays the image and reports to a ChatImageLoadListener built with the
     * optional callback.
     */
    private void loadImageWithCallback(ImageView imageView, String url, Invoker callback) {
        ChatImageLoadListener cb = new ChatImageLoadListener(this, callback);
        imageLoader.display(imageView, url, cb);
    }

    /**
     * Animator of the clip now playing, or null; playVoice cancels and replaces it, and removing
     * it from handler is what stops the animation.
     */
    PlaybackAnimator animator;

    /**
     * Cycles the voice icon through four frames, one every PLAY_INTERVAL_MS: frameIndex runs 0, 1,
     * 2, 3, then wraps to 0 because 4 % 4 = 0.
     */
    class PlaybackAnimator implements Runnable {
        int[] frames = new int[]{R.drawable.yszx_chatto_voice_playing, R.drawable.yszx_chatto_voice_playing_f1,
                R.drawable.yszx_chatto_voice_playing_f2, R.drawable.yszx_chatto_voice_playing_f3};
        int frameIndex = 0;

        /**
         * Weak so pending posts do not keep a detached TextView alive; once it is collected the
         * loop stops rescheduling.
         */
        WeakReference<TextView> textRef;

        public PlaybackAnimator(TextView tv) {
            this.textRef = new WeakReference<TextView>(tv);
        }

        @Override
        public void run() {
            if (textRef.get() != null) {
                textRef.get().setCompoundDrawablesWithIntrinsicBounds(0, 0, frames[frameIndex], 0);
                ++frameIndex;
                frameIndex %= frames.length;
                // Reposting only inside the null check ends the loop on its own when the view is
                // gone; otherwise removeCallbacks is needed.
                handler.postDelayed(this, PLAY_INTERVAL_MS);
            }
        }
    }
}
