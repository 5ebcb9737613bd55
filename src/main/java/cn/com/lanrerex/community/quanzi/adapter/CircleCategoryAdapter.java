/*
 * Binds a list of circle categories to list rows, one row per CircleCatogeryBean showing its
 * image, name and remark. getView inflates the row layout only when no recycled view is offered,
 * caches the three child views in a CircleCategoryViewHolder stored as the view's tag, and fills
 * them from the bean at that position. getItem delegates to getCategory, so both return the same
 * bean.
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
import cn.com.lanrerex.community.base.bean.CircleCatogeryBean;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 圈子分类适配器类
 *
 */
public class CircleCategoryAdapter extends BaseAdapter{

	private Context context;
	private List<CircleCatogeryBean> categories;
	private LayoutInflater inflater;
	
	@Override
	public Object getItem(int position) {
		return getCategory(position);
	}

	public CircleCategoryAdapter(Context context, List<CircleCatogeryBean> categories) {
		this.context = context;
		this.categories = categories;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the list shows no rows instead of failing.
		return categories == null ? 0:categories.size();
	}

	public CircleCatogeryBean getCategory(int position){
		return categories.get(position);
	}
	
	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CircleCategoryViewHolder holder;
        
        // A recycled row already carries its holder as its tag, so findViewById runs only once for
        // each inflated row.
        if (convertView == null) {
        	holder = new CircleCategoryViewHolder();
            convertView = inflater.inflate(R.layout.sjhy_quanzifenlei_item, null);
            holder.imageIcon = (ImageView) convertView.findViewById(R.id.imageicon);
            holder.titleText = (TextView) convertView.findViewById(R.id.itemtitle);
            holder.contentText = (TextView) convertView.findViewById(R.id.textcontent);
            convertView.setTag(holder);
        } else {
        	holder = (CircleCategoryViewHolder)convertView.getTag();
        }
        
        CircleCatogeryBean bean = categories.get(position);
        String imageUrl = bean.getImageUrl();
        String title = bean.getName();
        String content = bean.getRemark();
        
        // The image goes through the shared ImageLoader with its default display options, unlike
        // the other adapters in this package, which pass their own placeholder and caching
        // options.
        ImageLoader.getInstance().displayImage(imageUrl, holder.imageIcon);
        holder.titleText.setText(title);
        holder.contentText.setText(content);
		
        return convertView;
	}
	
	class CircleCategoryViewHolder{
		ImageView imageIcon;
		TextView titleText;
		TextView contentText;
	}

}
