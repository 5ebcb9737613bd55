/*
 * Shows posts with a keyword highlighted in each subject and content. getView recycles rows
 * through a NewPostViewHolder, fills them from a NewPostBean and attaches three click listeners to
 * each row. Those listeners pass the row position to the OnPostActionListener given to the
 * constructor, so the owning screen decides what a tap on the post, its author or its circle does.
 */
package cn.com.lanrerex.community.quanzi.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.lanrerex.community.R;
import cn.com.lanrerex.community.base.bean.NewPostBean;
import cn.com.lanrerex.community.base.component.RoundImageView;
import cn.com.lanrerex.community.util.ExpressionUtil;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.ArrayList;
import java.util.List;

/**
 * 帖子列表适配器类(新)
 * 
 */
public class NewPostAdapter extends BaseAdapter {

	private Context context;
	private String keyword;
	private List<NewPostBean> posts;
	private LayoutInflater inflater;

	/**
	 * Read by the three post click listeners in this package, each of which forwards a row
	 * position to it.
	 */
	OnPostActionListener postListener;
	
	/**
	 * Avatar options: the same small placeholder for loading, empty URI and failure, caching in
	 * memory and on disk, and power-of-two downsampling decoded as RGB_565, which takes two bytes
	 * per pixel instead of four.
	 */
	DisplayImageOptions imageOptions = new DisplayImageOptions.Builder()
		.showImageOnLoading(R.drawable.sjhy_photo_default_small_new)
		.showImageForEmptyUri(R.drawable.sjhy_photo_default_small_new)
		.showImageOnFail(R.drawable.sjhy_photo_default_small_new)
		.cacheOnDisc(true)
		.cacheInMemory(true)
		.imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
		.bitmapConfig(Bitmap.Config.RGB_565)//设置图片的解码类型
		.build();
	
	public NewPostAdapter(Context context, List<NewPostBean> posts,
			String keyword, OnPostActionListener postListener) {
		super();
		this.context = context;
		this.inflater = LayoutInflater.from(this.context);
		// Both this constructor and setPosts replace null with an empty list, so posts is never
		// null and getPosts never returns null.
		this.posts = posts == null ? new ArrayList<NewPostBean>() : posts;
		this.keyword = keyword;
		this.postListener = postListener;
	}

	public List<NewPostBean> getPosts() {
		return posts;
	}

	/**
	 * Only swaps the list; the caller must call notifyDataSetChanged for the rows to update.
	 */
	public void setPosts(List<NewPostBean> posts) {
		this.posts = posts == null ? new ArrayList<NewPostBean>()
				: posts;
	}

	@Override
	public int getCount() {
		return posts == null ? 0 : posts.size();
	}

	@Override
	public Object getItem(int position) {
		return posts.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		NewPostViewHolder holder;
		if (convertView == null) {
			holder = new NewPostViewHolder();
			convertView = inflater.inflate(
					R.layout.sjhy_community_posts_list_item_new, null);
			holder.postsLayout = (LinearLayout) convertView
					.findViewById(R.id.community_posts_item_posts_layout);
			holder.subjectText = (TextView) convertView
					.findViewById(R.id.community_posts_item_subject_tv);
			holder.contentText = (TextView) convertView
					.findViewById(R.id.community_posts_item_content_tv);
			holder.userLayout = (LinearLayout) convertView
					.findViewById(R.id.community_posts_item_user_layout);
			holder.authorImage = (RoundImageView) convertView
					.findViewById(R.id.community_posts_item_author_imgv);
			holder.authorName = (TextView) convertView
					.findViewById(R.id.community_posts_item_author_tv);
			holder.circleName = (TextView) convertView
					.findViewById(R.id.community_posts_item_circle_tv);
			holder.replyCount = (TextView) convertView
					.findViewById(R.id.community_posts_item_reply_tv);
			convertView.setTag(holder);
		} else {
			holder = (NewPostViewHolder) convertView.getTag();
		}
		NewPostBean bean = posts.get(position);
		String subject = bean.getName();
		String content = bean.getContent();
		String authorImageUrl = bean.getImageUrl();
		String authorName = bean.getNickName();
		String circleName = bean.getBelong();
		// Appending an empty string makes text, since setText with an int would be taken as a
		// string resource id.
		String replyCount = bean.getBackNumber() + "";

		// When the trimmed subject contains keyword, String.replace wraps every occurrence in a
		// green font tag that Html.fromHtml renders as colored text. For example "  cat food "
		// with keyword "cat" becomes "<font color='#57b885'>cat</font> food"; otherwise the
		// trimmed subject is used unchanged.
		if (!TextUtils.isEmpty(subject.trim())
				&& subject.trim().contains(keyword)) {
			subject = subject.trim().replace(keyword,
					"<font color='#57b885'>" + keyword + "</font>");
		} else {
			subject = TextUtils.isEmpty(subject.trim()) ? "" : subject.trim();
		}
		holder.subjectText.setText(Html.fromHtml(subject));
		holder.contentText.setText(ExpressionUtil.highlightText(context,
				content.trim(), keyword));
		
		// Because imageOptions sets an empty-URI image, a null or empty avatar URL shows the
		// placeholder instead of a stale picture left in a recycled row.
		ImageLoader.getInstance().displayImage(authorImageUrl, holder.authorImage, imageOptions);
		
		// An empty nickname falls back to the placeholder string followed by the author's user id.
		if (TextUtils.isEmpty(authorName)) {
			holder.authorName.setText(context.getResources().getString(
					R.string.str_sjhy_null_nickname_txt) + bean.getUserId());
		} else {
			holder.authorName.setText(authorName.trim());
		}
		holder.circleName.setText(circleName);
		holder.replyCount.setText(replyCount);

		// New listeners are made on every bind because a recycled row may now show a different
		// position, and keeping the old ones would report the wrong row.
		holder.postsLayout.setClickable(true);
		holder.postsLayout.setOnClickListener(new PostContentClickListener(
				this, position));
		holder.userLayout.setClickable(true);
		holder.userLayout
				.setOnClickListener(new PostUserClickListener(this, position));
		holder.circleName.setClickable(true);
		holder.circleName.setOnClickListener(new PostCircleClickListener(this,
				position));

		return convertView;
	}

	class NewPostViewHolder {
		private LinearLayout postsLayout;
		private TextView subjectText;
		private TextView contentText;
		private LinearLayout userLayout;
		private RoundImageView authorImage;
		private TextView authorName;
		private TextView circleName;
		private TextView replyCount;
	}

	public interface OnPostActionListener {

		void onContentClick(int position);

		void onUserClick(int position);

		void onCircleClick(int position);
	}

}
