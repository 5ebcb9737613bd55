/*
 * Binds a list of followed-feed entries to the rows of a list view and keeps each row's child
 * views in a holder stored as the view's tag, so recycled rows skip the lookups. For each row it
 * shows the content text with face expressions converted, and it shows or hides the content image.
 * It also loads the avatar and fills in the nickname, circle, relative time and reply count. Taps
 * on the row and on the avatar go through small listener objects that hold this adapter and the
 * row position, and they reach the one OnItemClickListener given to the constructor.
 */
package cn.com.lanrerex.community.dongtai.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.Html;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.lanrerex.community.R;
import cn.com.lanrerex.community.base.bean.DT_AttentionBean;
import cn.com.lanrerex.community.util.CommonUtils;
import cn.com.lanrerex.community.util.ExpressionUtil;
import cn.com.lanrerex.community.util.UserSession;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.ArrayList;
import java.util.List;

public class AttentionAdapter extends BaseAdapter {
	private Context context;
	private List<DT_AttentionBean> items;
	private LayoutInflater inflater;
	/**
	 * These options are used only for the avatar. The same default drawable appears while loading,
	 * for an empty URI and on failure. Images are cached in memory and on disk, downsampled by
	 * powers of two, and decoded as RGB_565, which uses two bytes per pixel instead of four.
	 */
	DisplayImageOptions options = new DisplayImageOptions.Builder()
			.showImageOnLoading(R.drawable.sjhy_photo_default_small_new)
			.showImageForEmptyUri(R.drawable.sjhy_photo_default_small_new)
			.showImageOnFail(R.drawable.sjhy_photo_default_small_new)
			.cacheOnDisc(true)
			.cacheInMemory(true)
			.imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
			// 设置图片以如何的编码方式显示
			.bitmapConfig(Bitmap.Config.RGB_565)
			// 创建配置过得DisplayImageOption对象
			.build();

	public AttentionAdapter(Context context, List<DT_AttentionBean> items,
			OnItemClickListener listener) {
		this.context = context;
		// A null list is replaced by an empty one so that getCount and getView have a list to
		// read. A non-null list is kept by reference, so later changes to it by the caller appear
		// in the rows.
		this.items = items == null ? new ArrayList<DT_AttentionBean>() : items;
		inflater = LayoutInflater.from(context);
		this.listener = listener;

	}

	public List<DT_AttentionBean> getItems() {
		return items;
	}

	/**
	 * The list is swapped by reference, and the list view only redraws after notifyDataSetChanged.
	 */
	public void setItems(List<DT_AttentionBean> list) {
		this.items = list;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so an entry's id changes when entries before it are
		// added or removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		// A row is inflated and its child views are looked up only when the list offers no
		// recycled view to reuse.
		if (convertView == null) {
			viewHolder = new ViewHolder();
			// Inflating with a null parent means the layout parameters on the layout's root
			// element are not applied.
			convertView = inflater.inflate(R.layout.sjhy_dongtai_item, null);
			viewHolder.rootLayout = (LinearLayout) convertView
					.findViewById(R.id.dt_attention_item_root_layout);
			viewHolder.contentText = (TextView) convertView
					.findViewById(R.id.dt_attention_item_content_tv);
			viewHolder.contentImage = (ImageView) convertView
					.findViewById(R.id.dt_attention_item_content_imgv);
			viewHolder.userIcon = (ImageView) convertView
					.findViewById(R.id.dt_attention_item_user_imgv);
			viewHolder.userName = (TextView) convertView
					.findViewById(R.id.dt_attention_item_user_tv);
			viewHolder.fromText = (TextView) convertView
					.findViewById(R.id.dt_attention_item_from_tv);
			viewHolder.dateText = (TextView) convertView
					.findViewById(R.id.dt_attention_item_date_tv);
			viewHolder.replyNumText = (TextView) convertView
					.findViewById(R.id.dt_attention_item_replynum_tv);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		DT_AttentionBean item = items.get(position);

		String content_text = item.getContent();
		String content_imgurl = item.getContentImage();
		String usericon = item.getUserIcon();
		// If the nickname is empty after trimming, the row shows the default nickname string
		// followed by UserSession's suffix.
		String usernick = item.getNickName();
		// The circle name is trimmed and wrapped in a font tag after a prefix string, and
		// Html.fromHtml renders the tag as colour.
		String fromtext = item.getBelongCircle();
		// The publish time is shown as relative text produced by CommonUtils.getTimeAgo.
		String datetext = item.getPublishTime();
		// Counts above 9999 show the number_more string instead of digits: 12000 gives that
		// string, while 42 gives "42".
		int replynum = item.getCommentNum();

		/* 转换表情 */
		SpannableString ss = ExpressionUtil.parseFaces(context,
				content_text.trim());
		viewHolder.contentText.setText(ss);
		// Rows without an image URL hide the image with GONE so it takes no space. Because rows
		// are recycled, the other branch must set it back to VISIBLE.
		if (CommonUtils.isEmptyString(content_imgurl)) {
			viewHolder.contentImage.setVisibility(View.GONE);
		} else {
			viewHolder.contentImage.setVisibility(View.VISIBLE);

			// 加载图片
			ImageLoader.getInstance().displayImage(content_imgurl,
					viewHolder.contentImage, new ImageLoadListener(this, viewHolder));
		}
		/* 用户头像 */
		// 加载图片
		ImageLoader.getInstance().displayImage(usericon,
				viewHolder.userIcon, options);
		/* 用户昵称 */
		viewHolder.userName
				.setText(CommonUtils.isEmptyString(usernick.trim()) ? context.getResources()
						.getString(R.string.str_sjhy_null_nickname_txt)
						+ UserSession.getNicknameSuffix() : usernick
						.trim());

		/* 来自圈子 */
		viewHolder.fromText.setText(Html
				.fromHtml(context.getResources().getString(
						R.string.str_sjhy_dongtai_attention_fromcircle_txt)
						+ "<font color='#26addf'>" + fromtext.trim() + "</font>"));
		/* 发布时间 */
		viewHolder.dateText
				.setText(CommonUtils.getTimeAgo(datetext));

		/* 评论数 */
		viewHolder.replyNumText.setText((replynum > 9999) ? context.getResources().getString(R.string.str_sjhy_tiezixiangqing_number_more_txt) : (replynum + ""));
		/* 点击【页面】的监听 */
		viewHolder.rootLayout.setClickable(true);
		// New listeners are set on every bind so that a recycled row reports its current position,
		// not the position it first showed.
		viewHolder.rootLayout
				.setOnClickListener(new ContentClickListener(this, position));
		/* 用户头像的点击事件 */
		viewHolder.userIcon.setClickable(true);
		viewHolder.userIcon
				.setOnClickListener(new UserIconClickListener(this, position));

		return convertView;
	}

	/**
	 * This field is package-private so that the click listener classes in this package can read
	 * it. When it is null, taps are ignored.
	 */
	OnItemClickListener listener;

	class ViewHolder {
		private LinearLayout rootLayout;
		private TextView contentText;
		/**
		 * This field is package-private because ImageLoadListener resizes it after the image
		 * loads.
		 */
		ImageView contentImage;
		private ImageView userIcon;
		private TextView userName;
		private TextView fromText;
		private TextView dateText;
		private TextView replyNumText;
	}

	/**
	 * The position passed to these methods is an index into items at the time the row was bound.
	 */
	public interface OnItemClickListener {
		public void onContentClick(int position);

		public void onUserIconClick(int position);
	}

}
