/*
 * Binds DT_NoticeBean notices to rows of a SwipeListView2. Each row shows an avatar, an unread
 * dot, a nickname, a label chosen by operator type, a relative time and the title with faces
 * parsed. NoticeFragment passes its own notices list and itself as both fragment and action
 * listener. getView reuses rows through a NoticeViewHolder and gives the row, avatar, mark-read
 * and delete clicks listener objects that carry the position, read state and holder. requestUpdate
 * sends an update for one notice through DT_NoticeUpdateService, and the reply goes to
 * MarkReadListener.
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
import cn.com.lanrerex.community.base.bean.DT_NoticeBean;
import cn.com.lanrerex.community.base.component.swipelist.SwipeListView2;
import cn.com.lanrerex.community.dongtai.NoticeFragment;
import cn.com.lanrerex.community.dongtai.service.DT_NoticeUpdateRequest;
import cn.com.lanrerex.community.dongtai.service.DT_NoticeUpdateService;
import cn.com.lanrerex.community.util.CommonUtils;
import cn.com.lanrerex.community.util.ExpressionUtil;

import java.util.ArrayList;
import java.util.List;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

public class NoticeAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	SwipeListView2 listView;
	/**
	 * Package-private so the click listener classes in this package can read it.
	 */
	List<DT_NoticeBean> notices;
	Context context;
	NoticeFragment fragment;
	OnNoticeActionListener actionListener;
	DisplayImageOptions displayOptions = new DisplayImageOptions.Builder()
			.showImageOnLoading(R.drawable.sjhy_photo_default_small_new).showImageForEmptyUri(R.drawable.sjhy_photo_default_small_new)
			.showImageOnFail(R.drawable.sjhy_photo_default_small_new).cacheOnDisc(true).cacheInMemory(true).imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
			.bitmapConfig(Bitmap.Config.RGB_565).build();
	int positionOffset = 0;
	/**
	 * A single service is reused for every requestUpdate call, and each call replaces its request.
	 */
	private DT_NoticeUpdateService updateService;

	public NoticeAdapter(Context context, NoticeFragment fragment, List<DT_NoticeBean> notices,
            SwipeListView2 listView, OnNoticeActionListener actionListener) {
        this.context = context;
        this.fragment = fragment;
		// A null argument is replaced by a new empty list, which is then not shared with the
		// caller.
		this.notices = (notices == null ? new ArrayList<DT_NoticeBean>() : notices);
		this.inflater = LayoutInflater.from(context);
		this.listView = listView;
		this.actionListener = actionListener;
        this.updateService = new DT_NoticeUpdateService(context);
	}

	public List<DT_NoticeBean> getNotices() {
		return this.notices;
	}

	public void setNotices(List<DT_NoticeBean> notices) {
		this.notices = notices;
	}

	@Override
	public int getCount() {
		return this.notices.size();
	}

	@Override
	public Object getItem(int position) {
		return this.notices.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		NoticeViewHolder holder;
		if (convertView == null) {
            holder = new NoticeViewHolder();
			convertView = this.inflater.inflate(R.layout.sjhy_tongzhi_item, null);
			holder.rootLayout = ((RelativeLayout) convertView.findViewById(R.id.dongtai_notice_layout));
			holder.avatarImage = ((ImageView) convertView.findViewById(R.id.dongtai_photo_imgv));
			holder.unreadImage = ((ImageView) convertView.findViewById(R.id.dongtai_unread_imgv));
			holder.nicknameText = ((TextView) convertView.findViewById(R.id.dongtai_nickname_tv));
			holder.operatorText = ((TextView) convertView.findViewById(R.id.dongtai_operatortype_tv));
			holder.timeText = ((TextView) convertView.findViewById(R.id.dongtai_publish_time_tv));
			holder.contentText = ((TextView) convertView.findViewById(R.id.dongtai_content_tv));
			holder.setReadText = ((TextView) convertView.findViewById(R.id.dongtai_setread_tv));
			holder.deleteText = ((TextView) convertView.findViewById(R.id.dongtai_delete_tv));
			convertView.setTag(holder);
		} else {
            holder = (NoticeViewHolder) convertView.getTag();
		}
		DT_NoticeBean notice = this.notices.get(position);
		String avatar = notice.getUserIcon();
		final int isRead = notice.getIsRead();
		String sendername = notice.getNickName();
		int actionType = notice.getOpreaterType();
		String date = notice.getFormTime();
		String content = notice.getPostsTitle();
		ImageLoader.getInstance().displayImage(avatar, holder.avatarImage, this.displayOptions);
		// 8 is View.GONE and 0 is View.VISIBLE; the dot is hidden only when isRead is 1.
		holder.unreadImage.setVisibility((1 == isRead) ? 8 : 0);
		// For an empty nickname, the fallback resource string followed by the notice's userId is
		// shown.
		holder.nicknameText.setText((!(CommonUtils.isEmptyString(sendername))) ? sendername
				.trim() : new StringBuilder(String.valueOf(this.context.getResources().getString(
				R.string.str_sjhy_null_nickname_txt))).append(notice.getUserId()).toString());

		// Types 1 and 2 share the "replied to you" label. Unknown types get an empty label, so a
		// recycled row does not keep the previous row's text.
		if ((actionType == 1) || (actionType == 2))
			holder.operatorText.setText("回复了您");
		else if (actionType == 3)
			holder.operatorText.setText("关注了您");
		else if (actionType == 4)
			holder.operatorText.setText("分享了话题给您");
		else if (actionType == 5)
            holder.operatorText.setText("您的贴被加了热帖");
		else if (actionType == 6)
            holder.operatorText.setText("您的贴被推荐了");
        else if (actionType == 7)
            holder.operatorText.setText("您的等级提升了");
		else if (actionType == 8)
			holder.operatorText.setText("请您完善个人资料");
		else
			holder.operatorText.setText("");
		holder.timeText.setText(CommonUtils.getTimeAgo(date));
		// An empty title sets empty text, so a recycled row does not keep the previous title.
		if (!(CommonUtils.isEmptyString(content))) {
			SpannableString spannableString = ExpressionUtil.parseFaces(this.context, content);
			holder.contentText.setText(spannableString);
		} else {
			holder.contentText.setText("");
		}
		holder.rootLayout.setClickable(true);
        // Each listener gets the current position, read state and holder, and is made again on
        // every bind because rows are recycled.
        holder.rootLayout.setOnClickListener(new UserClickListener(this, position, isRead, holder));
		holder.avatarImage.setClickable(true);
        holder.avatarImage.setOnClickListener(new MoreClickListener(this, position));
		// Read rows get black mark-read text and unread rows white.
		holder.setReadText.setTextColor((1 == isRead) ? Color.BLACK : Color.WHITE);
		holder.setReadText.setText("标为已读");
		holder.setReadText.setClickable(1 != isRead);
        holder.setReadText.setOnClickListener(new ReadTabClickListener(this, position, isRead, holder));
		holder.deleteText.setText("删  除");
		holder.deleteText.setClickable(true);
        holder.deleteText.setOnClickListener(new DeleteTabClickListener(this, position, isRead, holder));
		return convertView;
	}

	/**
	 * Uses the InFormId of list.get(position) with updateType; readState, extraFlag and view are
	 * passed through to MarkReadListener. Example: requestUpdate(notices, 3, ...) updates the
	 * fourth notice's id.
	 */
	final void requestUpdate(List<DT_NoticeBean> list, int position, int updateType, int readState, int extraFlag, View view) {
		DT_NoticeUpdateRequest request = new DT_NoticeUpdateRequest(Integer.valueOf(list
				.get(position).getInFormId()), updateType);
		this.updateService.setRequest(request);
		this.updateService.request(new MarkReadListener(this, updateType, readState, view, extraFlag));
	}

	/**
	 * Receives the position of the tapped notice or avatar; NoticeFragment implements it.
	 */
	public static abstract interface OnNoticeActionListener {
		public abstract void onNoticeClick(int position);

		public abstract void onAvatarClick(int position);
	}

	class NoticeViewHolder {
		private RelativeLayout rootLayout;
		private ImageView avatarImage;
		/**
		 * Unlike the other fields, this one is package-private, so other classes in the package
		 * can change the dot.
		 */
		ImageView unreadImage;
		private TextView nicknameText;
		private TextView operatorText;
		private TextView timeText;
		private TextView contentText;
		private TextView setReadText;
		private TextView deleteText;

        NoticeViewHolder() {
		}
	}
}
