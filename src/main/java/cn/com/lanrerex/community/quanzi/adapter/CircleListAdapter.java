/*
 * Shows circles in a ListView, one row per CircleBean with its logo, name, type text and reply
 * count. getView inflates a row only when no recycled view is offered. It caches the row's four
 * child views in a CircleViewHolder stored as the view's tag, then fills them from the bean at
 * that position, loading the logo through the shared ImageLoader. A null list counts as empty.
 */
package cn.com.lanrerex.community.quanzi.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.lanrerex.community.R;
import cn.com.lanrerex.community.base.bean.CircleBean;

import java.util.List;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 圈子列表Adapter
 */
public class CircleListAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private List<CircleBean> circles;
	private Context context;
	
	public CircleListAdapter(Context context, List<CircleBean> circles) {
		super();
		this.context = context;
		this.circles = circles;
		inflater = LayoutInflater.from(context);
	}
	
	public List<CircleBean> getCircles() {
		return circles;
	}
	
	/**
	 * Only the reference is swapped, so the caller must call notifyDataSetChanged for the list to
	 * redraw.
	 */
	public void setCircles(List<CircleBean> circles) {
		this.circles = circles;
	}

	@Override
	public int getCount() {
		// A null list gives zero rows, so the ListView shows nothing instead of failing.
		return circles == null ? 0 : circles.size();
	}
	
	public CircleBean getCircle(int position) {
		return circles.get(position);
	}

	@Override
	public Object getItem(int position) {
		return getCircle(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CircleViewHolder holder;
		
		// A null convertView means the ListView has nothing to recycle, so the row is inflated and
		// its children are looked up once; later binds reuse them through the tag.
		if (convertView == null) {
			holder = new CircleViewHolder();
			
			convertView = inflater.inflate(R.layout.sjhy_quan_list_item, null);
			
			holder.icon = (ImageView) convertView.findViewById(R.id.imageicon);
			holder.title = (TextView) convertView.findViewById(R.id.itemtitle);
			holder.content = (TextView) convertView.findViewById(R.id.textcontent);
			holder.number = (TextView) convertView.findViewById(R.id.titlenumber);
			
			convertView.setTag(holder);
		} else {
			holder = (CircleViewHolder) convertView.getTag();
		}
		
		CircleBean circle = circles.get(position);
		String iconUrl = circle.getLogo();
		String title = circle.getName();
		String content = circle.getType();
		circle.getPerson();
		int replynum = circle.getRepry();
		
		ImageLoader.getInstance().displayImage(iconUrl, holder.icon);
		holder.title.setText(title);
		holder.content.setText(content);
		// The count is wrapped in the label, e.g. a reply count of 5 reads "(回帖数5)".
		holder.number.setText("(回帖数" + replynum + ")");
		
		return convertView;
	}

	class CircleViewHolder {
		ImageView icon;
		TextView title;
		TextView content;
		TextView number;
	}

}
