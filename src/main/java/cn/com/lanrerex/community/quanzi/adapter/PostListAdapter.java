/*
 * Binds circle posts (PostBean) to list rows that show a badge area, title, author avatar and
 * name, a date and a count. getView reuses rows through a PostListViewHolder, URL-decodes the
 * title and author name as UTF-8, and uses the bean's top, essence and fresh flags to pick which
 * badges are visible. Unlike NewPostAdapter, it keeps whatever list it is given, including null,
 * and handles no clicks.
 */
package cn.com.lanrerex.community.quanzi.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.lanrerex.community.R;
import cn.com.lanrerex.community.base.bean.PostBean;
import cn.com.lanrerex.community.base.component.RoundImageView;
import cn.com.lanrerex.community.util.CommonUtils;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.net.URLDecoder;
import java.util.List;

/**
 * 帖子列表适配器类
 *
 */
public class PostListAdapter extends BaseAdapter{

	private Context context;
	private List<PostBean> posts;
	private LayoutInflater inflater;
	
	/**
	 * Avatar options: one small placeholder for loading, empty URI and failure, caching in memory
	 * and on disk, and power-of-two downsampling into RGB_565.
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
	
	public PostListAdapter(Context context, List<PostBean> posts) {
		super();
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		// Stored as given; a null list is allowed, and getCount reports zero for it.
		this.posts = posts;
	}

	public List<PostBean> getPosts() {
		return posts;
	}

	public void setPosts(List<PostBean> posts) {
		this.posts = posts;
	}

	@Override
	public int getCount() {
		return posts == null ? 0:posts.size();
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
        PostListViewHolder holder;
        
        if (convertView == null) {
        	holder = new PostListViewHolder();
            convertView = inflater.inflate(R.layout.sjhy_quanzitiezi_list_item, null);
            holder.topLabel = (TextView) convertView.findViewById(R.id.tvTop);
            holder.newBestLayout = (LinearLayout) convertView.findViewById(R.id.llNewBest);
            holder.newText = (TextView) convertView.findViewById(R.id.new_text);
            holder.typeText = (TextView) convertView.findViewById(R.id.tyoe_text);
            holder.titleText = (TextView) convertView.findViewById(R.id.title_text);
            holder.nameImage = (RoundImageView) convertView.findViewById(R.id.name_imgv);
            holder.nameText = (TextView) convertView.findViewById(R.id.name_text);
            holder.dateText = (TextView) convertView.findViewById(R.id.date_text);
            holder.numberText = (TextView) convertView.findViewById(R.id.number_texts);
            convertView.setTag(holder);
        } else {
        	holder = (PostListViewHolder)convertView.getTag();
        }
        PostBean bean = posts.get(position);
		int topFlag = bean.getIsTop();//1,置顶帖
		int jingFlag = bean.getIsEssence();//1,精帖
		int newFlag = bean.getIsFresh();//1,新帖
        String title = bean.getTitle();
        String imageUrl = bean.getLogoUrl();
        String name = bean.getUser();
        String date = bean.getDate();
        // Turned into a String because TextView.setText with an int would be read as a string
        // resource id.
        String number = String.valueOf(bean.getNumber());

        // Each field has its own try, so a failure decoding the title does not stop the name from
        // being decoded.
        try {
        	 if (!CommonUtils.isEmptyString(title)) {
        		 // URLDecoder turns %XX escapes into UTF-8 bytes and '+' into a space, so
        		 // "a+b%20c" becomes "a b c". A malformed escape such as "%zz" throws
        		 // IllegalArgumentException, which the catch prints while the undecoded text stays
        		 // in place.
        		 title = URLDecoder.decode(title,"UTF-8");
        	 }
        } catch (Exception e) {
        	e.printStackTrace();
        }
        try {
        	 if (!CommonUtils.isEmptyString(name)) {
        		 name = URLDecoder.decode(name, "UTF-8");
        	 }
        } catch (Exception e) {
        	e.printStackTrace();
        }
		// A top post shows only the top label and hides the new/essence area. Otherwise that area
		// is shown, and the flags pick the badges: essence only shows typeText, fresh only shows
		// newText, both show both, and any other combination (both 0, or a value such as 2) hides
		// both. Each branch sets every visibility because a recycled row keeps the state its
		// previous position left.
		if (topFlag == 1) {
			holder.topLabel.setVisibility(View.VISIBLE);
			holder.newBestLayout.setVisibility(View.GONE);
		} else {
			holder.topLabel.setVisibility(View.GONE);
			holder.newBestLayout.setVisibility(View.VISIBLE);
			if (jingFlag == 1 && newFlag == 0) {
				holder.newText.setVisibility(View.GONE);
				holder.typeText.setVisibility(View.VISIBLE);
			} else if (newFlag ==1 && jingFlag == 0){
				holder.newText.setVisibility(View.VISIBLE);
				holder.typeText.setVisibility(View.GONE);
			} else if (newFlag == 1 && jingFlag == 1){
				holder.newText.setVisibility(View.VISIBLE);
				holder.typeText.setVisibility(View.VISIBLE);
			} else {
				holder.newText.setVisibility(View.GONE);
				holder.typeText.setVisibility(View.GONE);
			}
		}
		holder.titleText.setText(title);
		ImageLoader.getInstance().displayImage(imageUrl, holder.nameImage, imageOptions);
		holder.nameText.setText(name);
		holder.dateText.setText(CommonUtils.getTimeAgo(date).trim());
		holder.numberText.setText(number);
		return convertView;
	}
	
	/**
	 * Holds the nine child views of one row, found once when the row is inflated.
	 */
	class PostListViewHolder{
		TextView topLabel;
		LinearLayout newBestLayout;
		TextView newText;
		TextView typeText;
		TextView titleText;
		RoundImageView nameImage;
		TextView nameText;
		TextView dateText;
		TextView numberText;
	}
}
