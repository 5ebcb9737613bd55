/*
 * Binds a list of PrivateMsgBean chat messages to rows of one layout that holds both a left and a
 * right bubble. Each row compares the message's user id with the signed-in user from UserSession.
 * The user's own messages go in the right bubble and all others in the left, and the unused side
 * is set to GONE. Avatars load through the shared ImageLoader and get a click listener that opens
 * the sender's profile. Message text passes through ExpressionUtil.parseExpressions, and the send
 * time is shown in the row's datetime view.
 */
package cn.com.lanrerex.community.user.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.lanrerex.community.R;
import cn.com.lanrerex.community.base.bean.PrivateMsgBean;
import cn.com.lanrerex.community.base.component.CircularImage;
import cn.com.lanrerex.community.util.CommonUtils;
import cn.com.lanrerex.community.util.ExpressionUtil;
import cn.com.lanrerex.community.util.UserSession;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.List;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

public class ChatMessageAdapter extends BaseAdapter {

	private List<PrivateMsgBean> messages;
	private LayoutInflater inflater;
	Context context;
	private String pendingText1 = "";
	private String pendingText2 = "";
	private String pendingText3 = "";
	private String pendingText4 = "";
	private String pendingText5 = "";
	private String pendingText6 = "";
	private static final int MAX_LENGTH = 2000;
	/**
	 * Avatar load options: the default photo shows while loading, for an empty URI and on failure.
	 * Images are cached in memory and on disc, and RGB_565 with power-of-two sampling keeps
	 * decoded bitmaps small.
	 */
	DisplayImageOptions displayOptions = new DisplayImageOptions.Builder()
			.showImageOnLoading(R.drawable.sjhy_photo_default_large)
			.showImageForEmptyUri(R.drawable.sjhy_photo_default_large)
			.showImageOnFail(R.drawable.sjhy_photo_default_large).cacheOnDisc(true).cacheInMemory(true)
			.imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2).bitmapConfig(Bitmap.Config.RGB_565)
			.build();
	/**
	 * Same settings as displayOptions; getView passes this instance to every avatar load.
	 */
	DisplayImageOptions displayOptionsAlt = new DisplayImageOptions.Builder()
			.showImageOnLoading(R.drawable.sjhy_photo_default_large)
			.showImageForEmptyUri(R.drawable.sjhy_photo_default_large)
			.showImageOnFail(R.drawable.sjhy_photo_default_large).cacheOnDisc(true).cacheInMemory(true)
			.imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2).bitmapConfig(Bitmap.Config.RGB_565)
			.build();

	/**
	 * The list is held by reference, not copied, so later changes to it show after the adapter is
	 * notified. The context is package-visible because the avatar click listeners start activities
	 * with it.
	 */
	public ChatMessageAdapter(Context context, List<PrivateMsgBean> messages) {
		this.context = context;
		this.messages = messages;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ChatMessageHolder holder = null;
		PrivateMsgBean msg = messages.get(position);

		int userId = msg.getUserId();
		String text = msg.getMessage();
		String datetime = msg.getSendTime();
		String imgUrl = msg.getLogo();

		// A row is inflated only when no recycled view is given. The holder caches the seven child
		// views in the view's tag, so later binds skip findViewById.
		if (convertView == null) {
			holder = new ChatMessageHolder();
			convertView = inflater.inflate(R.layout.sjhy_liaotian_chat_item,
					null);
			holder.leftIcon = (CircularImage) convertView
					.findViewById(R.id.icon_left);
			holder.rightIcon = (CircularImage) convertView
					.findViewById(R.id.icon_right);
			holder.leftText = (TextView) convertView.findViewById(R.id.tv_left);
			holder.rightText = (TextView) convertView
					.findViewById(R.id.tv_right);
			holder.timeView = (TextView) convertView.findViewById(R.id.datetime);
			holder.leftLayout = (LinearLayout) convertView
					.findViewById(R.id.ll_left);
			holder.rightLayout = (LinearLayout) convertView
					.findViewById(R.id.ll_right);
			convertView.setTag(holder);
		} else {
			holder = (ChatMessageHolder) convertView.getTag();
		}

		// Own messages are found by comparing the sender id with the session user id converted to
		// int. Both bubbles live in one layout, so each bind sets both visibilities and a recycled
		// row never shows both sides.
		if (userId == Integer.valueOf(UserSession.getUserId()).intValue()) {
			holder.leftLayout.setVisibility(View.GONE);
			holder.rightLayout.setVisibility(View.VISIBLE);
			// 用户头像查看
			holder.rightIcon.setClickable(true);
			// On this side only a non-empty logo URL loads an avatar and attaches a profile
			// listener.
			if (!CommonUtils.isEmptyString(imgUrl)) {
				ImageLoader.getInstance().displayImage(imgUrl, holder.rightIcon, displayOptionsAlt);
				holder.rightIcon.setOnClickListener(new ChatRightAvatarClickListener(this, imgUrl, userId));
			}
			holder.rightText.setText(ExpressionUtil.parseExpressions(context,
					text));
		} else {
			holder.leftLayout.setVisibility(View.VISIBLE);
			holder.rightLayout.setVisibility(View.GONE);
			// 用户头像查看
			holder.leftIcon.setClickable(true);
			// Unlike the right side, an empty URL shows the default image and clears the listener.
			if (!CommonUtils.isEmptyString(imgUrl)) {
				ImageLoader.getInstance().displayImage(imgUrl, holder.leftIcon, displayOptionsAlt);
				holder.leftIcon.setOnClickListener(new ChatLeftAvatarClickListener(
						this,
						imgUrl, userId));
			} else {
				ImageLoader.getInstance().displayImage(imgUrl, holder.leftIcon, displayOptionsAlt);
				holder.leftIcon.setOnClickListener(null);
			}
			holder.leftText.setText(ExpressionUtil
					.parseExpressions(context, text));
		}
		// Removes ".0" from the send time, so a value such as "12:30:00.0" is shown as "12:30:00".
		// Times without a dot are shown as they are.
		if (datetime.contains(".")) {
			datetime = datetime.replace(".0", "");
		}
		holder.timeView.setText(datetime);

		return convertView;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the list shows no rows instead of failing.
		return messages == null ? 0 : messages.size();
	}

	@Override
	public Object getItem(int position) {
		return messages.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Positions double as ids, so an item's id changes when items before it are inserted or
		// removed.
		return position;
	}

	/**
	 * Holds the views found once per inflated row. It is stored as the row's tag and read back
	 * when the row is recycled.
	 */
	private static class ChatMessageHolder {
		CircularImage leftIcon;
		CircularImage rightIcon;
		TextView leftText;
		TextView rightText;
		TextView timeView;
		LinearLayout leftLayout;
		LinearLayout rightLayout;
	}

}
