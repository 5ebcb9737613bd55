/*
 * Lists WaitToCreate beans, each row showing an image, name, title and a praise button labelled
 * with its count. A tap on the button goes through ToPraizeClickListener to praise, which sends a
 * ToPraizeRequest through the adapter's single ToPraizeService. ToPraizeListener then restyles the
 * tapped button, shows the reply as a toast and sends message 0 to the handler. The row layout
 * itself gets a WaitToCreateItemClickListener.
 */
package cn.com.lanrerex.community.quanzi.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.lanrerex.community.R;
import cn.com.lanrerex.community.base.bean.WaitToCreate;
import cn.com.lanrerex.community.base.component.swipelist.SwipeListView2;
import cn.com.lanrerex.community.quanzi.service.ToPraizeRequest;
import cn.com.lanrerex.community.quanzi.service.ToPraizeService;
import cn.com.lanrerex.community.util.UserSession;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 待创建圈子适配器类
 * 
 */
public class WaitToCreateAdapter extends BaseAdapter{

	Context context;
	List<WaitToCreate> items;
	/**
	 * Receives message 0 after each successful praise; only the three-argument constructor sets
	 * it.
	 */
	Handler handler;
	/**
	 * Overwritten by every getView call, so it always refers to the most recently bound row.
	 */
	WaitToCreateViewHolder holder;
	private SwipeListView2 swipeListener;
	/**
	 * Shared by every row; praise replaces its request before each send.
	 */
	private ToPraizeService praizeService;
	private LayoutInflater inflater;
	private String filter;
	
	/**
	 * Delegates to getItemAt, so both return the same bean from items.
	 */
	@Override
	public Object getItem(int position) {
		return getItemAt(position);
	}

	public WaitToCreateAdapter(Context context, List<WaitToCreate> items) {
		this.context = context;
		this.items = items;
		inflater = LayoutInflater.from(context);
		praizeService = new ToPraizeService(context);
	}
	
	public WaitToCreateAdapter(Context context,List<WaitToCreate> items,Handler handler){
		this.context = context;
		this.items = items;
		inflater = LayoutInflater.from(context);
		this.praizeService = new ToPraizeService(context);
		this.handler = handler;
	}


	public List<WaitToCreate> getItems() {
		return items;
	}

	public void setItems(List<WaitToCreate> items) {
		this.items = items;
	}

	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}

	public WaitToCreate getItemAt(int position){
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

    	// A recycled row's holder comes from its tag; either way the holder field now points at
    	// this row's holder.
    	if (convertView == null) {
        	holder = new WaitToCreateViewHolder();
            convertView = inflater.inflate(R.layout.sjhy_daichuangjian_item, null);
            holder.imageIcon = (ImageView) convertView.findViewById(R.id.imageicon);
            holder.titleText = (TextView) convertView.findViewById(R.id.itemtitle);
            holder.contentText = (TextView) convertView.findViewById(R.id.textcontent);
            holder.praizeButton = (Button) convertView.findViewById(R.id.btnPraize);
            holder.itemLayout = (RelativeLayout) convertView.findViewById(R.id.rl_waitTocreate);
            convertView.setTag(holder);
        } else {
        	holder = (WaitToCreateViewHolder)convertView.getTag();
        }

        WaitToCreate bean = items.get(position);
        String imageUrl = bean.getImage();
        String name = bean.getName();
        String title = bean.getTitle();
        int praizeNumber = bean.getAddZan();

        ImageLoader.getInstance().displayImage(imageUrl, holder.imageIcon);

        try {
            holder.titleText.setText(name);
            holder.contentText.setText(title);
        } catch (Exception e) {
            e.printStackTrace();
        }
		// The count is shown with the suffix 人, so 5 reads as 5人.
		holder.praizeButton.setText(praizeNumber+"人");
		holder.praizeButton.setOnClickListener(new ToPraizeClickListener(this, position));
		// A new listener on each bind; it carries only the adapter, not the position.
		holder.itemLayout.setOnClickListener(new WaitToCreateItemClickListener(this));
        return convertView;
	}
	
	/**
	 * The request takes the user id first and the item id second; the result goes to
	 * ToPraizeListener, which changes the tapped praise button.
	 */
	final void praise(List<WaitToCreate> items, int position, View praizeButton){
		// The circle id is looked up when the tap happens, from the list passed in at that moment.
		int id = items.get(position).getId();
		ToPraizeRequest request = new ToPraizeRequest(UserSession.getUserIdInt(),id);
		praizeService.setRequest(request);
		praizeService.request(new ToPraizeListener(WaitToCreateAdapter.this, praizeButton));
	}

	/**
	 * Holds the five child views of one row, found once when the row is inflated.
	 */
	class WaitToCreateViewHolder{
		ImageView imageIcon;
		TextView  titleText;
		TextView  contentText;
		Button praizeButton;
		RelativeLayout itemLayout;
	}

}
