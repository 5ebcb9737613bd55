/*
 * Binds a list of recommended circles to list rows and lets the user join a circle from its row.
 * getView fills each row from the circle at that position and attaches a JoinClickListener that
 * carries the position. That listener calls joinCircle, which builds an AddToCircleRequest from
 * the circle id and the session user id, sets it on the adapter's single AddToCircleService and
 * starts it with an AddToCircleListener2. The activity, circle list, handler and swipe list are
 * package-visible so those two helper classes read them directly.
 */
package cn.com.lanrerex.community.quanzi.adapter;

import android.app.Activity;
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

import java.util.List;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

public class RecommendCircleAdapter2 extends BaseAdapter {
	Activity activity;
	List<RecommonCircleBean> circles;
	private LayoutInflater inflater;
	/**
	 * Set only by the constructors that take it; a successful join sends it a message with what 0,
	 * and the send is skipped when it is null.
	 */
	Handler handler;
	/**
	 * List whose click listener JoinClickListener clears after each tap.
	 */
	SwipeListView2 swipeListView;
	private String actionLabel;
	/**
	 * 加入圈子异步请求服务
	 */
	private AddToCircleService addToCircleService;

	/**
	 * With this constructor there is no handler, so a successful join only shows its toast.
	 */
	public RecommendCircleAdapter2(Activity activity,
			List<RecommonCircleBean> circles) {
		this.activity = activity;
		this.circles = circles;
		this.inflater = LayoutInflater.from(activity);
		addToCircleService = new AddToCircleService(activity);
	}

	public RecommendCircleAdapter2(Activity activity,
			List<RecommonCircleBean> circles, Handler handler,
			SwipeListView2 swipeListView2) {
		this.activity = activity;
		this.circles = circles;
		this.inflater = LayoutInflater.from(activity);
		this.handler = handler;
		this.swipeListView = swipeListView2;
		addToCircleService = new AddToCircleService(activity);
	}

	public RecommendCircleAdapter2(
			Activity activity,
			List<RecommonCircleBean> circles,
			Handler handler,
			String actionLabel,
			SwipeListView2 swipeListView) {
		this.activity = activity;
		this.circles = circles;
		this.inflater = LayoutInflater.from(activity);
		this.handler = handler;
		this.actionLabel = actionLabel;
		this.swipeListView = swipeListView;
		addToCircleService = new AddToCircleService(activity);
	}

	public List<RecommonCircleBean> getCircles() {
		return circles;
	}

	public void setCircles(List<RecommonCircleBean> circles) {
		this.circles = circles;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the list shows no rows instead of failing.
		return circles == null ? 0 : circles.size();
	}

	@Override
	public Object getItem(int position) {
		return circles.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View converView, ViewGroup parent) {
		RecommendViewHolder holder = null;
		// Views are inflated and looked up only for a new row; a recycled row reuses the holder
		// stored in its tag.
		if (converView == null) {
			holder = new RecommendViewHolder();
			converView = inflater.inflate(R.layout.sjhy_quan_list_item, null);
			holder.icon = (ImageView) converView.findViewById(R.id.imageicon);
			holder.title = (TextView) converView.findViewById(R.id.itemtitle);
			holder.count = (TextView) converView.findViewById(R.id.titlenumber);
			holder.content = (TextView) converView
					.findViewById(R.id.textcontent);
			holder.actionText = (TextView) converView
					.findViewById(R.id.item_right_img);
			converView.setTag(holder);
		} else {
			holder = (RecommendViewHolder) converView.getTag();
		}
		RecommonCircleBean circle = circles.get(position);
		String icon = circle.getImageUrl();
		String title = circle.getName();
		int count = circle.getPostsCount();
		String content = circle.getTitle();
		// The image loads with imageOptions; a null or empty URL, or a failed load, shows the
		// default photo.
		ImageLoader.getInstance().displayImage(icon, holder.icon, imageOptions);
		// A failure while setting any text is printed and binding continues, so the join button is
		// still labelled and wired.
		try {
			holder.title.setText(title);
			// For example, 12 posts shows "(回帖数12)".
			holder.count.setText("(回帖数" + count + ")");
			holder.content.setText(content);
		} catch (Exception e) {
			e.printStackTrace();
		}
		holder.actionText.setText("加  入");
		// A new listener on every bind keeps the captured position current: a view recycled from
		// row 0 and shown at row 7 gets position 7.
		holder.actionText.setOnClickListener(new JoinClickListener(this, position));
		return converView;
	}

	class RecommendViewHolder {
		ImageView icon;
		TextView title;
		TextView count;
		TextView content;
		TextView actionText;
	}

	/**
	 * Shared by every row: the same default drawable for loading, empty URI and failure, disk and
	 * memory caching, power-of-two downsampling, and RGB_565, which stores 2 bytes per pixel
	 * instead of 4.
	 */
	DisplayImageOptions imageOptions = new DisplayImageOptions.Builder()
			.showImageOnLoading(R.drawable.sjhy_photo_default_large_new)
			.showImageForEmptyUri(R.drawable.sjhy_photo_default_large_new)
			.showImageOnFail(R.drawable.sjhy_photo_default_large_new)
			.cacheOnDisc(
					true).cacheInMemory(true).imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
			.bitmapConfig(Bitmap.Config.RGB_565)
			.build();

	/**
	 * 加入圈子
	 * @param circles
	 * @param position
	 * @param actionId 1：加入
	 * @param label 提示用
	 */
	final void joinCircle(List<RecommonCircleBean> circles, int position,
			int actionId, String label) {
		// The circle is looked up at join time from the list passed in, so the position must still
		// be valid at that point.
		int cricleId = circles.get(position).getId();
		AddToCircleRequest request = new AddToCircleRequest(cricleId,
				Integer.valueOf(UserSession.getUserId()), actionId);
		// The request is set on the one service instance before request() starts it with a
		// listener that carries this adapter and the label for the toasts.
		addToCircleService.setRequest(request);
		addToCircleService.request(new AddToCircleListener2(this, label));
	}

}
