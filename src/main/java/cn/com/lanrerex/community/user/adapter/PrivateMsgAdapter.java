/*
 * Binds PrivateMsgBean messages to chat rows that use one of two layouts: a right-side layout for
 * the signed-in user's messages and a left-side layout for everyone else's. getItemViewType and
 * getViewTypeCount tell the list view which layout a row uses. Because of that, a recycled view
 * given to getView already has the matching side. Each bind loads the avatar, sets or clears its
 * profile click listener, and shows the text after ExpressionUtil.parseExpressions along with the
 * send time.
 */
package cn.com.lanrerex.community.user.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.com.lanrerex.community.R;
import cn.com.lanrerex.community.base.bean.PrivateMsgBean;
import cn.com.lanrerex.community.base.component.CircularImage;
import cn.com.lanrerex.community.util.CommonUtils;
import cn.com.lanrerex.community.util.ExpressionUtil;
import cn.com.lanrerex.community.util.ScreenUtils;
import cn.com.lanrerex.community.util.UserSession;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.List;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

public class PrivateMsgAdapter extends BaseAdapter {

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
	 * The default photo shows while loading, for an empty URI and on failure. Images are cached in
	 * memory and on disc as RGB_565 with power-of-two sampling.
	 */
	DisplayImageOptions displayOptions = new DisplayImageOptions.Builder()
			.showImageOnLoading(R.drawable.sjhy_photo_default_large)
			.showImageForEmptyUri(R.drawable.sjhy_photo_default_large)
			.showImageOnFail(R.drawable.sjhy_photo_default_large).cacheOnDisc(true).cacheInMemory(true)
			.imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2).bitmapConfig(Bitmap.Config.RGB_565)
			.build();
	/**
	 * Same settings as displayOptions; this is the instance getView passes to every avatar load.
	 */
	DisplayImageOptions displayOptionsAlt = new DisplayImageOptions.Builder()
			.showImageOnLoading(R.drawable.sjhy_photo_default_large)
			.showImageForEmptyUri(R.drawable.sjhy_photo_default_large)
			.showImageOnFail(R.drawable.sjhy_photo_default_large).cacheOnDisc(true).cacheInMemory(true)
			.imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2).bitmapConfig(Bitmap.Config.RGB_565)
			.build();

	/**
	 * The context is package-visible so PrivateMsgClickListener can start the profile activity
	 * from it.
	 */
	public PrivateMsgAdapter(Context context, List<PrivateMsgBean> messages) {
		this.context = context;
		this.messages = messages;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		PrivateMsgHolder holder = null;
		PrivateMsgBean msg = messages.get(position);

		int userId = msg.getUserId();
		String text = msg.getMessage();
		String datetime = msg.getSendTime();
		String imgUrl = msg.getLogo();
		
		// The side is chosen only when a row is first inflated. Ids equal to the session user id
		// get the right layout and all others get the left. Recycled rows keep their layout, which
		// fits because the list view only hands back a view of the same item type.
		if (convertView == null) {
			holder = new PrivateMsgHolder();
			if (userId == Integer.valueOf(UserSession.getUserId()).intValue()) {
				convertView = inflater
						.inflate(R.layout.sjhy_liaotian_chat_item_right, null);
			} else {
				convertView = inflater
						.inflate(R.layout.sjhy_liaotian_chat_item_left, null);
			}
			// Both layouts are read through the same three ids. Each layout must therefore contain
			// views with the ids icon, textView2 and datetime.
			holder.iconView = (CircularImage) convertView.findViewById(R.id.icon);
			holder.contentView = (TextView) convertView
					.findViewById(R.id.textView2);
			holder.timeView = (TextView) convertView.findViewById(R.id.datetime);
			convertView.setTag(holder);
		} else {
			holder = (PrivateMsgHolder) convertView.getTag();
		}
		// 用户头像查看
		holder.iconView.setClickable(true);
		// The click handler is attached only when the logo URL is non-empty; an empty URL shows
		// the default image.
		if (!CommonUtils.isEmptyString(imgUrl)) {
			ImageLoader.getInstance().displayImage(imgUrl, holder.iconView, displayOptionsAlt);
			holder.iconView.setOnClickListener(new PrivateMsgClickListener(this, imgUrl, userId));
		} else {
			ImageLoader.getInstance().displayImage(imgUrl, holder.iconView, displayOptionsAlt);
			holder.iconView.setOnClickListener(null);
		}
		holder.contentView.setText(ExpressionUtil.parseExpressions(context, text));
		// Unlike ChatMessageAdapter, the send time is shown unchanged.
		holder.timeView.setText(datetime);
		
		return convertView;
	}

	/**
	 * Builds a holder from an inflated row. It caps the text width at 225 times
	 * ScreenUtils.getScreenDensity() and pads the text on all sides by twice that density. If that
	 * value is 2.0, the result is a 450-pixel maximum width and 4 pixels of padding.
	 */
	private PrivateMsgHolder createHolder(View convertView) {
		PrivateMsgHolder holder = new PrivateMsgHolder();
		holder.contentView = (TextView) convertView
				.findViewById(R.id.textView2);
		holder.contentView.setMaxWidth((int) (225 * ScreenUtils
				.getScreenDensity()));
		// The int cast truncates: a density of 1.75 gives 3.5, stored as 3.
		int padding = (int) (2 * ScreenUtils.getScreenDensity());
		holder.contentView.setPadding(padding, padding, padding, padding);

		holder.timeView = (TextView) convertView.findViewById(R.id.datetime);
		holder.iconView = (CircularImage) convertView.findViewById(R.id.icon);

		return holder;
	}

	@Override
	public int getCount() {
		// A null list counts as zero rows.
		return messages == null ? 0 : messages.size();
	}

	@Override
	public Object getItem(int position) {
		return messages.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getViewTypeCount() {
		// Two row types, own messages and others' messages, matching the two layouts inflated in
		// getView.
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		// Type 0 is for messages whose user id equals the session user id and type 1 for all
		// others. This must agree with the layout choice in getView, or a recycled row would show
		// a message on the wrong side.
		return messages.get(position).getUserId() == Integer.valueOf(UserSession.getUserId()).intValue() ? 0 : 1;
	}

	/**
	 * Holds the time, text and avatar views of one row; it is kept as the row view's tag.
	 */
	private static class PrivateMsgHolder {
		TextView timeView;
		TextView contentView;
		CircularImage iconView;
	}

}
