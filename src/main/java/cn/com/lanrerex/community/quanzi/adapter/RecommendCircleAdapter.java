/*
 * Lists circles (RecommonCircleBean) with image, name, post count and title, plus an exit button
 * on each row. A tap on that button goes through ExitCircleClickListener to exitCircle, which
 * sends an AddToCircleRequest of type 0 for that circle and the current user through the adapter's
 * single AddToCircleService. AddToCircleListener then shows a toast and, if a handler was given,
 * sends message 0 to it. Only the four-argument constructor supplies that handler and the swipe
 * list.
 */
package cn.com.lanrerex.community.quanzi.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.lanrerex.community.R;
import cn.com.lanrerex.community.base.bean.RecommonCircleBean;
import cn.com.lanrerex.community.base.component.swipelist.SwipeListView2;
import cn.com.lanrerex.community.quanzi.service.AddToCircleRequest;
import cn.com.lanrerex.community.quanzi.service.AddToCircleService;
import cn.com.lanrerex.community.util.UserSession;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.List;

/**
 * 推荐圈子适配器类
 */
public class RecommendCircleAdapter extends BaseAdapter{

	/** 上下文 */
	Context context;
	/** 推荐圈子数据集合 */
	List<RecommonCircleBean> items;
	Handler handler; //退出圈子成功后通知
	/**
	 * The swipe list whose swipe click listener is cleared before an exit request; only the
	 * four-argument constructor sets it.
	 */
	SwipeListView2 swipeListener;
	/**
	 * One service per adapter, reused for every request; each exitCircle call replaces its request
	 * before sending.
	 */
	private AddToCircleService addToCircleService;
	private LayoutInflater inflater;
	
	/**
	 * Uses the large default picture for loading, empty URI and failure, where the post adapters
	 * use the small one; caching and RGB_565 decoding match theirs.
	 */
	DisplayImageOptions imageOptions = new DisplayImageOptions.Builder()
		.showImageOnLoading(R.drawable.sjhy_photo_default_large_new)
		.showImageForEmptyUri(R.drawable.sjhy_photo_default_large_new)
		.showImageOnFail(R.drawable.sjhy_photo_default_large_new)
		.cacheOnDisc(true)
		.cacheInMemory(true)
		.imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
		.bitmapConfig(Bitmap.Config.RGB_565)//设置图片的解码类型
		.build();
	
	
	
	public RecommendCircleAdapter(Context context, List<RecommonCircleBean> items) {
		super();
		this.context = context;
		this.items = items;
		inflater = LayoutInflater.from(context);
		addToCircleService = new AddToCircleService(context);
	}


	/**
	 * 添加或退出圈子的时候需要手动刷新
	 */
	public RecommendCircleAdapter(Context context, List<RecommonCircleBean> items,Handler handler,SwipeListView2 swipeListener) {
		super();
		this.context = context;
		this.items = items;
		inflater = LayoutInflater.from(context);
		this.handler = handler;
		this.swipeListener = swipeListener;
		addToCircleService = new AddToCircleService(context);
	}


	public List<RecommonCircleBean> getItems() {
		return items;
	}

	public void setItems(List<RecommonCircleBean> items) {
		this.items = items;
	}

	@Override
	public int getCount() {
		return items == null ? 0:items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
    	RecommendCircleViewHolder holder;
        
        if (convertView == null) {
        	holder = new RecommendCircleViewHolder();
            convertView = inflater.inflate(R.layout.sjhy_quan_list_item, null);
            holder.imageIcon = (ImageView) convertView.findViewById(R.id.imageicon);
            holder.titleText = (TextView) convertView.findViewById(R.id.itemtitle);
            holder.titleNumber = (TextView) convertView.findViewById(R.id.titlenumber);
            holder.contentText = (TextView) convertView.findViewById(R.id.textcontent);
			holder.exitButton = (TextView) convertView.findViewById(R.id.item_right_img);
            convertView.setTag(holder);
        } else {
        	holder = (RecommendCircleViewHolder)convertView.getTag();
        }
        
        RecommonCircleBean bean = items.get(position);
        String imageUrl = bean.getImageUrl();
        String name = bean.getName();
        int number = bean.getPostsCount();
        String content = bean.getTitle();
        
        ImageLoader.getInstance().displayImage(imageUrl, holder.imageIcon, imageOptions);
        try {
            holder.titleText.setText(name);
            // For a count of 12 the label reads (回帖数12); building a string also keeps setText from
            // treating the count as a resource id.
            holder.titleNumber.setText("(回帖数"+number+")");
            holder.contentText.setText(content);
        } catch (Exception e) {
            e.printStackTrace();
        }
		holder.exitButton.setText("退  出");
		// A new listener on each bind keeps the captured position in step with the row's current
		// data after recycling.
		holder.exitButton.setOnClickListener(new ExitCircleClickListener(this, position));
        return convertView;
	}

	/**
	 * 多个操作公用一个接口
	 */
	final void exitCircle(List<RecommonCircleBean> items, int position, int type, String txt){
		// The list comes in as a parameter; ExitCircleClickListener passes the adapter's own
		// items. UserSession.getUserId() is parsed with Integer.valueOf, so a non-numeric id
		// throws NumberFormatException before any request is sent.
		int circleId = items.get(position).getId();
		AddToCircleRequest request = new AddToCircleRequest(circleId, Integer.valueOf(UserSession.getUserId()), type);
		addToCircleService.setRequest(request);
		addToCircleService.request(new AddToCircleListener(RecommendCircleAdapter.this, txt));
	}

	class RecommendCircleViewHolder{
		ImageView imageIcon;
		TextView titleText;
		TextView titleNumber;
		TextView contentText;
		TextView exitButton;
		
	}

}
