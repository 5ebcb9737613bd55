/*
 * Binds a list of NewPostBean posts to rows inflated from sjhy_mytitle_item, reusing row views
 * through a ViewHolder stored under the R.string.best tag key. On every bind, the current post is
 * put as a plain tag on the avatar and the root layout, so the shared avatar listener can read it
 * from the view. The content image and the row get fresh listeners that capture the position and
 * report through OnTopicActionListener. Content images load through ContentImageLoadListener, and
 * an empty image URL hides the image view.
 */
package cn.com.lanrerex.community.topic.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.lanrerex.community.R;
import cn.com.lanrerex.community.base.bean.NewPostBean;
import cn.com.lanrerex.community.util.CommonUtils;
import cn.com.lanrerex.community.util.ExpressionUtil;


import java.util.ArrayList;
import java.util.List;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

public class TopicAdapter extends BaseAdapter {
	/**
	 * Package-visible so ImageClickListener and ItemClickListener can reach it. It may be null,
	 * and both listeners check for that before calling.
	 */
	OnTopicActionListener listener;

	public interface OnTopicActionListener {
		void onItemClick2(int position);

		void onImageClick(int position);
	}

	class ViewHolder {
		TextView titleText;
		TextView contentText;// 帖子内容
		ImageView contentImage;// 帖子内容图片
		TextView fromText;// 来之某地
		ImageView avatarImage;// 作者头像
		TextView nameText;// 作者姓名
		TextView dateText;// 日期
		TextView replyText;// 回复
		LinearLayout rootLayout;
	}

	/** 显示选项 */
	DisplayImageOptions displayOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.sjhy_photo_default_small_new).showImageForEmptyUri(R.drawable.sjhy_photo_default_small_new)
			.showImageOnFail(R.drawable.sjhy_photo_default_small_new).cacheOnDisc(true).cacheInMemory(true).imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
			.bitmapConfig(Bitmap.Config.RGB_565).build();

	private LayoutInflater inflater;
	/**
	 * Package-visible because the click listeners start activities from this context.
	 */
	Context context;

	/**
	 * The constructor swaps a null list for an empty ArrayList, so getCount starts at 0. setPosts
	 * stores whatever it is given as is.
	 */
	private List<NewPostBean> posts;

	public List<NewPostBean> getPosts() {
		return posts;
	}

	public void setPosts(List<NewPostBean> posts) {
		this.posts = posts;
	}

	public TopicAdapter(Context context, List<NewPostBean> posts, OnTopicActionListener listener) {
		this.context = context;
		this.posts = posts == null ? new ArrayList<NewPostBean>() : posts;
		inflater = LayoutInflater.from(context);
		this.listener = listener;
	}

	@Override
	public int getCount() {
		return posts.size();
	}

	@Override
	public Object getItem(int position) {
		return posts.get(position);
	}

	/**
	 * The id is just the position, so it identifies a slot rather than a particular post.
	 */
	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * A single listener shared by all rows, told apart by the post tag set on each avatar in
	 * getView.
	 */
	private View.OnClickListener avatarClickListener = new AuthorAvatarClickListener(this);
	private View.OnClickListener postClickListener = new PostOpenClickListener(this);

	@Override
	public View getView(int position, View view, ViewGroup parent) {

		final ViewHolder holder;
		// The holder lives under a keyed tag, separate from the plain tags that carry posts on the
		// child views.
		if (view == null) {
			holder = new ViewHolder();
			// Because the parent is null, the inflater does not apply the root element's layout
			// attributes from the XML; the list supplies its own params.
			view = inflater.inflate(R.layout.sjhy_mytitle_item, null);
			holder.titleText = (TextView) view.findViewById(R.id.topic_title_tv);
			holder.contentText = (TextView) view.findViewById(R.id.conter_text);
			holder.contentImage = (ImageView) view.findViewById(R.id.test_image);
			holder.fromText = (TextView) view.findViewById(R.id.tvFrom);
			holder.avatarImage = (ImageView) view.findViewById(R.id.icon_image);
			holder.nameText = (TextView) view.findViewById(R.id.user_text);
			holder.dateText = (TextView) view.findViewById(R.id.date_text);
			holder.replyText = (TextView) view.findViewById(R.id.tvReply);
			holder.rootLayout = (LinearLayout) view.findViewById(R.id.lltopicroot);
			// The avatar listener is attached once per inflated view because it is shared. The
			// image and row listeners are set on every bind below because they capture the
			// position.
			holder.avatarImage.setOnClickListener(avatarClickListener);
			view.setTag(R.string.best, holder);
		} else {
			holder = (ViewHolder) view.getTag(R.string.best);
		}

		NewPostBean post = posts.get(position);

		// 设置Tag
		holder.avatarImage.setTag(post);// 头像
		holder.rootLayout.setTag(post);// item整行

		String title, content, contentImageUrl, belong, avatarUrl, userName, dateTime, reply;
		title = post.getName();
		content = post.getContent();
		contentImageUrl = post.getContentImageUrl();
		belong = post.getBelong();
		avatarUrl = post.getImageUrl();
		userName = post.getNickName();
		dateTime = post.getTime();
		// Appending "" turns the int count into its decimal text; for example, 12 becomes "12".
		reply = post.getBackNumber() + "";

		holder.titleText.setText(CommonUtils.isEmptyString(title) ? "" : title.trim());
		// Unlike title, content gets no empty check before trim(), so a post passed here must have
		// non-null content.
		SpannableString spannableString = ExpressionUtil.parseFaces(context, content.trim());
		holder.contentText.setText(spannableString);
		ImageLoader.getInstance().displayImage(avatarUrl, holder.avatarImage, displayOptions);
		// Both branches set visibility because a recycled view hidden for an earlier row must
		// become visible again when the new post has an image.
		if (CommonUtils.isEmptyString(contentImageUrl)) {
			holder.contentImage.setVisibility(View.GONE);
		} else {
			holder.contentImage.setVisibility(View.VISIBLE);
			// A new load listener is created per bind so that it captures this row's holder and
			// resizes the right ImageView.
			ImageLoader.getInstance().displayImage(contentImageUrl, holder.contentImage, new ContentImageLoadListener(this, holder));
		}
		holder.contentImage.setOnClickListener(new ImageClickListener(this, position));
		holder.fromText.setText("来自" + belong);
		// The source text is written and then hidden on every bind, so fromText never appears in
		// the list.
		holder.fromText.setVisibility(View.GONE);
		// An empty or missing nickname falls back to the placeholder name 佚名.
		if (CommonUtils.isEmptyString(userName)) {
			holder.nameText.setText("佚名");
		} else {
			holder.nameText.setText(userName);
		}
		holder.dateText.setText(CommonUtils.getTimeAgo(dateTime));

		holder.replyText.setText(reply);

		// item点击
		holder.rootLayout.setOnClickListener(new ItemClickListener(this, position));

		return view;
	}

}
