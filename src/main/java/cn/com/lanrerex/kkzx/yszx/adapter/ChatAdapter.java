/*
 * Shows a list of chat messages as rows and plays voice messages. getView picks one of three
 * layouts from the sender flag and the message type, fills it for voice, text, image or
 * result-card content, and attaches small listener objects that read this adapter's callback
 * fields at tap time. Callback taps do nothing while the matching field is unset. One shared
 * MediaPlayer and one Handler drive voice playback. playVoice stops any clip in progress, starts
 * the new one and posts a VoiceAnimator that cycles the speaker icon until VoiceCompletionListener
 * or the next playVoice removes it.
 */
package cn.com.lanrerex.kkzx.yszx.adapter;

import android.content.Context;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.os.Handler;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;

import cn.com.lanrerex.kkzx.base.util.AppFacade;
import cn.com.lanrerex.kkzx.base.util.DensityUtils;
import cn.com.lanrerex.kkzx.base.util.TimeFormatUtils;
import cn.com.lanrerex.kkzx.yszx.FreeChatActivity;
import cn.com.lanrerex.kkzx.yszx.R;
import cn.com.lanrerex.kkzx.yszx.callback.OnActivityViewClickListener;
import cn.com.lanrerex.kkzx.yszx.callback.OnViewClickListener;
import cn.com.lanrerex.kkzx.yszx.model.ChatMsgModel;
import cn.com.lanrerex.kkzx.yszx.utils.Invoker;
import cn.com.lanrerex.kkzx.yszx.widgets.ProcessImageView;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * 聊天消息Adapter
 */
public class ChatAdapter extends BaseAdapter {
	/**
	 * ImageClickListener casts this to Activity, so it must be an Activity once an image click
	 * callback is set.
	 */
	Context context;
	/**
	 * The caller's list is kept by reference and read on every call, so messages the owner adds
	 * appear on the next redraw.
	 */
	private List<ChatMsgModel> msgs;
	private LayoutInflater inflater;
	private BitmapUtils imageLoader;
	/**
	 * 播放语音
	 */
	private MediaPlayer player = new MediaPlayer();
	/**
	 * Bound to the looper of the thread that builds the adapter; it runs the voice animation
	 * frames there.
	 */
	Handler handler = new Handler();// 语音动画Handler
	/**
	 * Milliseconds between animation frames, and also the wait before the first frame.
	 */
	private static final int ANIMATION_DELAY = 300;
	/**
	 * The running animation, or null when none; playVoice and VoiceCompletionListener both cancel
	 * it through this field.
	 */
	VoiceAnimator animator;
	/**
	 * One third of the screen width in integer arithmetic, e.g. 1080 px gives 1080/3*1 = 360.
	 */
	final int imageMaxWidth;// 图片缩放最大尺寸

	public ChatAdapter(Context context, List<ChatMsgModel> msgs) {
		this.context = context;
		this.msgs = msgs;
		this.inflater = LayoutInflater.from(context);
		imageLoader = new BitmapUtils(context);
		// Loading and failed loads show the same placeholder drawable.
		imageLoader.configDefaultLoadingImage(R.drawable.yszx_icon_img_loading_2);
		imageLoader.configDefaultLoadFailedImage(R.drawable.yszx_icon_img_loading_2);
		imageMaxWidth = DensityUtils.getScreenWidth(context)/3*1 ;
	}

	@Override
	public int getCount() {
		return msgs.size();
	}

	@Override
	public Object getItem(int position) {
		return msgs.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are plain positions, so they shift when messages are inserted above.
		return position;
	}

	/**
	 * @see android.widget.Adapter#getItemViewType(int)
	 */
	@Override
	public int getItemViewType(int position) {
		// Type 0 when getMsgFrom() is true, 1 when it is false, and 2 for MSG_TIPS whatever the
		// sender; e.g. a result card is always type 2.
		ChatMsgModel model = this.msgs.get(position);
		return model.getMsgType() != ChatMsgModel.MSG_TIPS ? (model.getMsgFrom() ? 0
				: 1) : 2;
	}

	/**
	 * @see android.widget.Adapter#getViewTypeCount()
	 */
	@Override
	public int getViewTypeCount() {
		// Must match the three values of getItemViewType: ListView recycles a row only into rows
		// of the same type, so the holder read back from the tag fits the layout that type
		// inflated.
		return 3;
	}

	/**
	 * 显示时间规则：第一条消息，或与前一条消息间隔不少于半小时时显示发送时间
	 * 
	 */
	@Override
	public View getView(final int position, View view, ViewGroup parent) {
		ViewHolder holder;
		final ChatMsgModel model = msgs.get(position);
		// ViewHolder fields missing from a layout stay null: type 0 has no sendProgress or
		// failedIcon, and type 2 has no recordTime, imageContent, sendProgress or failedIcon. The
		// binding below touches those fields only for matching types.
		if (view == null) {
			holder = new ViewHolder();
			if (getItemViewType(position) == 0) {
				view = inflater.inflate(
						R.layout.yszx_adapter_chatting_item_msg_text_left,
						parent, false);
				holder.headImage = (ImageView) view
						.findViewById(R.id.iv_userhead);
				holder.sendTime = (TextView) view
						.findViewById(R.id.tv_sendtime);
				holder.userName = (TextView) view
						.findViewById(R.id.tv_username);
				holder.content = (TextView) view
						.findViewById(R.id.tv_chatcontent);
				holder.recordTime = (TextView) view
						.findViewById(R.id.tv_record_time);
				holder.imageContent = (ProcessImageView) view
						.findViewById(R.id.img_chatcontent);
				holder.contentLayout = (FrameLayout) view
						.findViewById(R.id.layout_content);
			} else if (getItemViewType(position) == 1) {
				view = inflater.inflate(
						R.layout.yszx_adapter_chatting_item_msg_text_right,
						parent, false);
				holder.headImage = (ImageView) view
						.findViewById(R.id.iv_userhead);
				holder.sendTime = (TextView) view
						.findViewById(R.id.tv_sendtime);
				holder.userName = (TextView) view
						.findViewById(R.id.tv_username);
				holder.content = (TextView) view
						.findViewById(R.id.tv_chatcontent);
				holder.recordTime = (TextView) view
						.findViewById(R.id.tv_record_time);
				holder.imageContent = (ProcessImageView) view
						.findViewById(R.id.img_chatcontent);
				holder.sendProgress = (ProgressBar) view
						.findViewById(R.id.progress_msg);
				holder.failedIcon = (ImageView) view
						.findViewById(R.id.img_send_text_failed_tips);
				holder.contentLayout = (FrameLayout) view
						.findViewById(R.id.layout_content);
			} else if (getItemViewType(position) == 2) {
				view = inflater.inflate(
						R.layout.yszx_adapter_chatting_result_item_left,
						parent, false);

				holder.headImage = (ImageView) view
						.findViewById(R.id.iv_userhead);
				holder.sendTime = (TextView) view
						.findViewById(R.id.tv_sendtime);
				holder.userName = (TextView) view
						.findViewById(R.id.tv_username);
				holder.content = (TextView) view
						.findViewById(R.id.tv_chatcontent);
				holder.contentLayout = (FrameLayout) view
						.findViewById(R.id.layout_content);
				holder.commentButton = (TextView) view
						.findViewById(R.id.tv_go_comment);

			}
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}
		// Each branch clears what the other branches set (text, drawable, record time, image
		// visibility), because a recycled row may last have shown another kind of message.
		if (model.getMsgType() == MsgType2.VOICE) {
			// 绑定语音消息
			holder.content.setText("");
			holder.content.setCompoundDrawablesWithIntrinsicBounds(0, 0,
					R.drawable.yszx_chatto_voice_playing, 0);
			// A record time of 5 shows as 5''.
			holder.recordTime.setText(model.getRecordTime() + "''");
			if (getItemViewType(position) == 1) {
				holder.sendProgress.setVisibility(View.GONE);
				holder.failedIcon.setVisibility(View.GONE);
			}
			holder.imageContent.setVisibility(View.GONE);
		} else if (model.getMsgType() == MsgType2.TEXT) {
			// 绑定文字消息
			if (model.getText().startsWith(HTML_PREFIX)) {
				// For "HTML=><b>hi</b>", the six prefix characters are cut off and "<b>hi</b>" is
				// rendered as bold text.
				holder.content.setText(Html.fromHtml(model.getText().substring(
						HTML_PREFIX.length())));// 带前缀的消息按HTML解析
			} else {
				holder.content.setText(model.getText());
			}
			holder.content.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
			holder.recordTime.setText("");
			if (getItemViewType(position) == 1) {
				// A processing value of 1 to 99 means a send is in progress and -1 means it
				// failed. Any other value, such as 0 or 100, hides both indicators.
				if ((model.getProcessing() > 0 && model.getProcessing() < 100)) {
					// 显示进度条
					holder.sendProgress.setVisibility(View.VISIBLE);
					holder.failedIcon.setVisibility(View.GONE);
				} else if (model.getProcessing() == -1) {
					// 发送失败
					holder.sendProgress.setVisibility(View.GONE);
					holder.failedIcon.setVisibility(View.VISIBLE);
				} else {
					holder.sendProgress.setVisibility(View.GONE);
					holder.failedIcon.setVisibility(View.GONE);
				}
				// Tapping the failed icon resends through ChatItemClickListener2; the listener is
				// set on every right-side text row, even while the icon is hidden.
				holder.failedIcon
						.setOnClickListener(new ChatItemClickListener2(this, model));
			}
			holder.imageContent.setVisibility(View.GONE);
		} else if (model.getMsgType() == MsgType2.IMAGE) {
			// 绑定图片
			holder.content.setText("");
			holder.content.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
			holder.recordTime.setText("");
			holder.imageContent.setVisibility(View.VISIBLE);
			// For image messages the text field holds the image location passed to the loader.
			loadImage(holder.imageContent, model.getText());

			if (getItemViewType(position) == 1) {
				if ((model.getProcessing() > 0 && model.getProcessing() < 100)) {
					// 显示上传进度
					holder.imageContent.setProgress(model.getProcessing());
					holder.sendProgress.setVisibility(View.GONE);
					holder.failedIcon.setVisibility(View.GONE);
				} else if (model.getProcessing() == -1) {
					// 发送失败
					holder.sendProgress.setVisibility(View.GONE);
					holder.failedIcon.setVisibility(View.VISIBLE);
					holder.failedIcon
							.setOnClickListener(new ChatItemClickListener2(this, model));
				} else {
					holder.imageContent.setProgress(100);
					holder.sendProgress.setVisibility(View.GONE);
					holder.failedIcon.setVisibility(View.GONE);
				}
			} else {
				// Left-side images are always drawn as fully loaded.
				holder.imageContent.setProgress(100);
			}
		}
		// The listeners are rebuilt on every bind so a recycled row acts on its current message;
		// VoiceClickListener reacts only to voice messages.
		holder.contentLayout.setOnClickListener(new VoiceClickListener(this, model,
				holder.content));
		holder.contentLayout
				.setOnLongClickListener(new ItemLongClickListener(this, model));
		holder.content.setOnLongClickListener(new ContentLongClickListener(
				this, model, holder.contentLayout));
		if (model.getMsgType() != ChatMsgModel.MSG_TIPS) {

			// Only non-tips rows have an imageContent and only tips rows have a commentButton, so
			// each type wires just its own control.
			holder.imageContent.setOnClickListener(new ImageClickListener(this, model));
		}else {
			holder.commentButton.setOnClickListener(new ResultClickListener(this)); 
		}

		// 与前一条消息间隔较长时显示时间

		if (shouldShowTime(position)) {
			// The time is shown only where shouldShowTime allows it, giving one header per burst
			// of messages.
			holder.sendTime.setText(TimeFormatUtils
					.formatRelativeDateTime(model.getTime()));
			holder.sendTime.setVisibility(View.VISIBLE);
		} else {
			holder.sendTime.setVisibility(View.GONE);
		}
		holder.userName.setText(model.getName());

		// 加载头像

		if (getItemViewType(position) == 0) {
			if (model.getHeadImage() != null
					&& !model.getHeadImage().equals("")) {
				// Type 0 rows load the avatar URL when it is non-empty and otherwise fall back to
				// the default picture; type 2 rows get no avatar binding here.
				imageLoader.display(holder.headImage, model.getHeadImage());
			} else {
				holder.headImage
						.setImageResource(R.drawable.yszx_photo_nv);

			}
		} else if (getItemViewType(position) == 1) {
			AppFacade.setAvatorImage(holder.headImage, model.getHeadImage());
		}
		// The tap forwards only the tapped view to avatarClickListener.
		holder.headImage.setOnClickListener(new ChatItemClickListener(position,
				model));
		return view;
	}

	/**
	 * Example: messages at 10:00 and 10:31 differ by 1,860,000 ms, which reaches the 1,800,000 ms
	 * (30 minute) threshold, so the second row shows its time; at 10:29 it would not. Position 0
	 * always shows.
	 */
	private boolean shouldShowTime(int position) {

		if (position == 0) {
			return true;
		} else if (position >= getCount()) {
			// Guards positions past the end, so getItem(position) is never read out of range.
			return false;
		}
		// 间隔不少于半小时
		return ((ChatMsgModel) getItem(position)).getTime()
				- ((ChatMsgModel) getItem(position - 1)).getTime() >= 1800000L;
	}

	/**
	 * 播放语音
	 * 
	 * @param textView
	 * @param voiceFileName
	 */
	void playVoice(TextView textView, String voiceFileName) {
		// Only a clip that is playing gets stopped here. Its animation callback is removed and its
		// row's icon is put back to the still frame before the new clip starts.
		try {
			if (player.isPlaying()) {
				player.stop();
				if (animator != null) {
					handler.removeCallbacks(animator);
					TextView previous = animator.viewRef.get();
					if (previous != null) {
						previous.setCompoundDrawablesWithIntrinsicBounds(0, 0,
								R.drawable.yszx_chatto_voice_playing, 0);
					}
					animator = null;
				}
			}

			// reset returns the player to its idle state so setDataSource is accepted after an
			// earlier clip; prepare is synchronous and blocks until the file is ready.
			player.reset();
			player.setDataSource(voiceFileName);
			player.prepare();
			player.start();
			// The completion listener is replaced for each clip so it restores the icon of the row
			// now playing.
			player.setOnCompletionListener(new VoiceCompletionListener(textView));
			animator = new VoiceAnimator(textView);
			handler.postDelayed(animator, ANIMATION_DELAY);// 开始播放动画
		} catch (Exception e) {
			// Any failure, such as an unreadable file, is only printed, and the tapped row gets no
			// animation.
			e.printStackTrace();
		}
	}

	/**
	 * 头像点击事件
	 */
	public class ChatItemClickListener implements OnClickListener {
		private int position;
		private ChatMsgModel model;

		public ChatItemClickListener(int position, ChatMsgModel model) {
			this.position = position;
			this.model = model;
		}

		public void onClick(View v) {

			if (avatarClickListener != null) {
				avatarClickListener.onClick(v);
			}

		}
	}

	/**
	 * 播放语音文字动画
	 */
	class VoiceAnimator implements Runnable {
		/**
		 * Held weakly, so a pending frame does not keep the TextView reachable; once the view is
		 * gone, run stops rescheduling itself.
		 */
		WeakReference<TextView> viewRef;
		int[] frames = { R.drawable.yszx_chatto_voice_playing,
				R.drawable.yszx_chatto_voice_playing_f1,
				R.drawable.yszx_chatto_voice_playing_f2,
				R.drawable.yszx_chatto_voice_playing_f3 };
		int frame = 0;

		public VoiceAnimator(TextView view) {
			this.viewRef = new WeakReference<TextView>(view);
		}

		/**
		 * Frame indices go 0,1,2,3,0 and so on, each shown for 300 ms, giving one full cycle every
		 * 1.2 s until the callbacks are removed.
		 */
		public void run() {
			if (viewRef.get() != null) {
				viewRef.get().setCompoundDrawablesWithIntrinsicBounds(0, 0,
						frames[frame], 0);
				frame++;
				frame = frame % frames.length;
				handler.postDelayed(this, ANIMATION_DELAY);
			}
		}

	}

	/**
	 * 音频播放完成监听
	 */
	class VoiceCompletionListener implements OnCompletionListener {
		WeakReference<TextView> viewRef;

		public VoiceCompletionListener(TextView view) {
			this.viewRef = new WeakReference<TextView>(view);
		}

		public void onCompletion(MediaPlayer mp) {
			// Clearing animator here means a later playVoice has no stale animation to cancel.
			if (animator != null) {
				handler.removeCallbacks(animator);
				animator = null;
			}

			TextView view = viewRef.get();
			if (view != null) {
				view.setCompoundDrawablesWithIntrinsicBounds(0, 0,
						R.drawable.yszx_chatto_voice_playing, 0);
			}

		}
	}

	/**
	 * Text messages starting with this six-character marker are rendered as HTML after the marker
	 * is cut off.
	 */
	public static final String HTML_PREFIX = "HTML=>";// 消息前缀

	/**
	 * Caches a row's child views in the row's tag so recycled rows skip findViewById; which fields
	 * are filled depends on the row type.
	 */
	static class ViewHolder {
		public ImageView headImage;
		public TextView sendTime;
		public TextView userName;
		public TextView content;
		public TextView commentButton;
		public TextView recordTime;
		public ProcessImageView imageContent;
		public ProgressBar sendProgress;
		public ImageView failedIcon;
		public FrameLayout contentLayout;

	}

	/**
	 * These are the values of getMsgType(). Result cards (ChatMsgModel.MSG_TIPS) are not listed
	 * here.
	 */
	public static interface MsgType2 {
		static final int TEXT = 0;
		static final int VOICE = 1;
		static final int IMAGE = 2;

	}

	/**
	 * These setters only store callbacks; the helper listeners read the fields when a tap happens,
	 * so a later call replaces the target for rows already on screen.
	 */
	public void setAvatarClickListener(OnAvatarClickListener avatarClickListener) {
		this.avatarClickListener = avatarClickListener;
	}

	/**
	 * 聊天框的点击事件
	 */
	public void setContentClickListener(
			OnContentClickListener contentClickListener) {
		this.contentClickListener = contentClickListener;
	}

	public void setResultClickListener(
			OnViewClickListener resultClickListener) {
		this.resultClickListener = resultClickListener;
	}


	/**
	 * 获取图片消息发送回调
	 * 
	 * @return
	 */
	public FreeChatActivity.MessageSendListener getFileClickListener() {
		return fileClickListener;
	}

	/**
	 * 设置图片消息发送回调
	 * 
	 * @param fileClickListener
	 */
	public void setFileClickListener(
			FreeChatActivity.MessageSendListener fileClickListener) {
		this.fileClickListener = fileClickListener;
	}

	/**
	 * 获取文字消息发送回调
	 * 
	 * @return
	 */
	public FreeChatActivity.FileListener getTextClickListener() {
		return textClickListener;
	}

	/**
	 * 设置文字消息发送回调
	 * 
	 * @param textClickListener
	 */
	public void setTextClickListener(
			FreeChatActivity.FileListener textClickListener) {
		this.textClickListener = textClickListener;
	}

	/**
	 * 长按气泡事件
	 * 
	 * @param contentLongClickListener
	 */
	public void setContentLongClickListener(
			OnContentLongClickListener contentLongClickListener) {
		this.contentLongClickListener = contentLongClickListener;
	}

	/**
	 * 点击图片事件
	 * 
	 * @param imageClickListener
	 */
	public void setImageClickListener(
			OnActivityViewClickListener imageClickListener) {
		this.imageClickListener = imageClickListener;
	}

	/**
	 * 头像点击事件
	 */
	public interface OnAvatarClickListener{
		public void onClick(View v);
	}
	
	/**
	 * 点击文字气泡的回调接口
	 */
	public interface OnContentClickListener{
		public void onClick(View v,String content);
	}
	
	/**
	 * 长按文字气泡Listener
	 */
	public interface OnContentLongClickListener {
		void onContentLongClick(View view, String content);
	}
	
	/**
	 * Package-visible so the helper listener classes in this package can reach them; each may be
	 * null.
	 */
	OnAvatarClickListener avatarClickListener;
	OnContentClickListener contentClickListener;
	OnViewClickListener resultClickListener;
	OnActivityViewClickListener imageClickListener;
	FreeChatActivity.MessageSendListener fileClickListener;
	FreeChatActivity.FileListener textClickListener;
	OnContentLongClickListener contentLongClickListener;
	
	/**
	 * 加载图片
	 * 
	 * @param imageView
	 * @param url
	 */
	private void loadImage(ImageView imageView, String url) {
		// Uses no Invoker.
		loadImage(imageView, url, null);
	}

	/**
	 * 加载图片
	 * 
	 * @param imageView
	 * @param url
	 * @param invoker
	 */
	private void loadImage(ImageView imageView, String url, Invoker invoker) {
		// BitmapUtils loads the image with an ImageResizeCallback that holds this adapter and the
		// given invoker.
		imageLoader.display(imageView, url, new ImageResizeCallback(this, invoker));
	}
	
}
