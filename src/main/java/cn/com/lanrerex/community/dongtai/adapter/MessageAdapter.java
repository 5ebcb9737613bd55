/*
 * Binds DT_MessageBean items to rows of a SwipeListView2. Each row shows an avatar, an unread
 * marker, the sender's name, a relative time, content with faces parsed, and mark-read and delete
 * buttons. getView reuses rows through a MessageViewHolder kept in the view tag, and on every bind
 * it attaches new listeners that capture the row's position. Row and avatar taps pass that
 * position to OnMessageActionListener. Mark-read and delete taps only close the opened swipe item.
 */
package cn.com.lanrerex.community.dongtai.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.lanrerex.community.R;
import cn.com.lanrerex.community.base.bean.DT_MessageBean;
import cn.com.lanrerex.community.base.component.swipelist.SwipeListView2;
import cn.com.lanrerex.community.util.CommonUtils;
import cn.com.lanrerex.community.util.ExpressionUtil;

import java.util.ArrayList;
import java.util.List;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

public class MessageAdapter extends BaseAdapter {
	/**
	 * setMessages stores the list as given. getCount and getView read it on every call, so callers
	 * must call notifyDataSetChanged after changing it.
	 */
	private List<DT_MessageBean> messages;
	private LayoutInflater inflater;
	private Context context;
	/**
	 * Package-private so the mark-read and delete listeners can close the opened item.
	 */
	SwipeListView2 listView;
	/**
	 * May be null; the item and avatar listeners check it before forwarding.
	 */
	OnMessageActionListener actionListener;
	/**
	 * One placeholder is used while loading, for an empty URI and on failure. Images are cached on
	 * disk and in memory, and RGB_565 with power-of-two downsampling keeps bitmaps small.
	 */
	DisplayImageOptions displayOptions = new DisplayImageOptions.Builder()
			.showImageOnLoading(R.drawable.sjhy_photo_default_small_new).showImageForEmptyUri(R.drawable.sjhy_photo_default_small_new)
			.showImageOnFail(R.drawable.sjhy_photo_default_small_new).cacheOnDisc(true).cacheInMemory(true).imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
			.bitmapConfig(Bitmap.Config.RGB_565).build();

	public MessageAdapter(Context context, List<DT_MessageBean> messages, SwipeListView2 listView,
			OnMessageActionListener actionListener) {
		this.context = context;
		this.messages = (messages == null ? new ArrayList<DT_MessageBean>() : messages);
		this.inflater = LayoutInflater.from(context);
		this.listView = listView;
		this.actionListener = actionListener;
	}

	public List<DT_MessageBean> getMessages() {
		return this.messages;
	}

	public void setMessages(List<DT_MessageBean> messages) {
		this.messages = messages;
	}

	@Override
	public int getCount() {
		return this.messages.size();
	}

	@Override
	public Object getItem(int position) {
		return this.messages.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids are not stable when the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MessageViewHolder holder;
		// Looks up views only for a new row. A recycled row gets its holder back from the tag.
		if (convertView == null) {
			holder = new MessageViewHolder();
			convertView = this.inflater.inflate(R.layout.sjhy_xiaoxi_item, null);
			holder.rootLayout = ((RelativeLayout) convertView.findViewById(R.id.dongtai_message_item_root_layout));
			holder.avatarImage = ((ImageView) convertView.findViewById(R.id.dongtai_message_item_user_imgv));
			holder.unreadImage = ((ImageView) convertView.findViewById(R.id.dongtai_message_item_unread_imgv));
			holder.nicknameText = ((TextView) convertView.findViewById(R.id.dongtai_message_item_nickname_tv));
			holder.dateText = ((TextView) convertView.findViewById(R.id.dongtai_message_item_date_tv));
			holder.contentText = ((TextView) convertView.findViewById(R.id.dongtai_message_item_content_tv));
			holder.setReadText = ((TextView) convertView.findViewById(R.id.dongtai_message_item_setread_tv));
			holder.deleteText = ((TextView) convertView.findViewById(R.id.dongtai_message_item_delete_tv));
			convertView.setTag(holder);
		} else {
			holder = (MessageViewHolder) convertView.getTag();
		}
		DT_MessageBean message = this.messages.get(position);
		String avatar = message.getSenderIcon();
		int isRead = message.getIsRead();
		String sendername = message.getSenderName();
		String date = message.getSendTime();
		String content = message.getSendContent();
		ImageLoader.getInstance().displayImage(avatar, holder.avatarImage, this.displayOptions);
		// 8 is View.GONE and 0 is View.VISIBLE, so the marker is hidden only when isRead is 1.
		holder.unreadImage.setVisibility((1 == isRead) ? 8 : 0);
		// For an empty name, the fallback resource string followed by the sender id is shown.
		// Example: sender 42 shows that string then "42".
		holder.nicknameText.setText((!(CommonUtils.isEmptyString(sendername))) ? sendername
				.trim() : new StringBuilder(String.valueOf(this.context.getResources().getString(
				R.string.str_sjhy_null_nickname_txt))).append(message.getSenderId()).toString());
		holder.dateText.setText(CommonUtils.getTimeAgo(date));
		// Null content becomes an empty string before faces are parsed.
		SpannableString spannableString = ExpressionUtil.parseFaces(this.context, (content == null) ? "" : content
				.trim());
		holder.contentText.setText(spannableString);
		holder.rootLayout.setClickable(true);
		// Listeners are made again on every bind because a recycled row now shows a different
		// position.
		holder.rootLayout.setOnClickListener(new MessageItemClickListener(this, position));
		holder.avatarImage.setClickable(true);
		holder.avatarImage.setOnClickListener(new MessageAvatarClickListener(this, position));
		// Read rows get black mark-read text and unread rows white.
		holder.setReadText.setTextColor((1 == isRead) ? Color.BLACK : Color.WHITE);
		holder.setReadText.setText("标为已读");
		holder.setReadText.setClickable((1 != isRead));
		holder.setReadText.setOnClickListener(new MarkReadClickListener(this));
		holder.deleteText.setText("删  除");
		holder.deleteText.setClickable(true);
		holder.deleteText.setOnClickListener(new DeleteClickListener(this));
		return convertView;
	}

	/**
	 * Receives the adapter position of the tapped row or avatar.
	 */
	public static abstract interface OnMessageActionListener {
		public abstract void onMessageClick(int position);

		public abstract void onMessageAvatarClick(int position);
	}

	class MessageViewHolder {
		private RelativeLayout rootLayout;
		private ImageView avatarImage;
		private ImageView unreadImage;
		private TextView nicknameText;
		private TextView dateText;
		private TextView contentText;
		private TextView setReadText;
		private TextView deleteText;

		MessageViewHolder() {
		}
	}
}
