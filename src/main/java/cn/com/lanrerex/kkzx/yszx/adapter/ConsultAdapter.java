/*
 * Fills consult entry rows from a list of ConsultModel with an icon resource, title, content, a
 * right arrow and an unread badge. Views are found once per inflated row and kept in a
 * ConsultHolder stored as the view's tag, so recycled rows are rebound instead of looked up again.
 */
package cn.com.lanrerex.kkzx.yszx.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.lanrerex.kkzx.yszx.R;
import cn.com.lanrerex.kkzx.yszx.model.ConsultModel;

import java.util.ArrayList;
import java.util.List;

public class ConsultAdapter extends BaseAdapter{

	private Context context;
	private List<ConsultModel> consults = new ArrayList<ConsultModel>();
	@Override
	public Object getItem(int position) {
		return getConsult(position);
	}

	public ConsultAdapter(Context context,List<ConsultModel> consults){
		this.context = context;
		this.consults = consults;
	}
	
	@Override
	public int getCount() {
		// A null list is treated as empty, so the list shows no rows.
		return consults == null ? 0 : consults.size();
	}

	public ConsultModel getConsult(int position){
		return consults.get(position);
	}
	
	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ConsultHolder consultHolder;
		
		if(convertView == null){
			consultHolder = new ConsultHolder();
			// Inflated with a null parent, so the root element's own layout width and height
			// attributes are not applied.
			convertView = LayoutInflater.from(context).inflate(R.layout.yszx_activity_consult_list, null);
			consultHolder.icon = (ImageView) convertView.findViewById(R.id.imageView1);
			consultHolder.titleText = (TextView) convertView.findViewById(R.id.title);
			consultHolder.contentText = (TextView) convertView.findViewById(R.id.content);
			consultHolder.arrowIcon = (ImageView) convertView.findViewById(R.id.imageView2);
			consultHolder.unreadText = (TextView) convertView.findViewById(R.id.txt_unread_num);
			
			convertView.setTag(consultHolder);
		} else {
			consultHolder = (ConsultHolder) convertView.getTag();
		}
		
		ConsultModel consultModel = getConsult(position);
		
		consultHolder.icon.setImageResource(consultModel.getImageUrlId());
		consultHolder.titleText.setText(consultModel.getTitle());
		consultHolder.contentText.setText(consultModel.getContent());
		consultHolder.arrowIcon.setBackgroundResource(R.drawable.yszx_arraw_right);
		
		// Badge rules: null, empty or "0" hides it; any other value must parse as an int, and a
		// positive count shows it formatted; a negative count leaves the badge's visibility as the
		// recycled row had it.
		if(consultModel.getUnreadNum()!=null&&(!consultModel.getUnreadNum().equals(""))){
			if(consultModel.getUnreadNum().equals("0")){
				consultHolder.unreadText.setVisibility(View.GONE);
			}else{
				int unRead = Integer.parseInt(consultModel.getUnreadNum());
				if(unRead > 0){
					consultHolder.unreadText.setVisibility(View.VISIBLE);
					consultHolder.unreadText.setText(formatUnreadCount(unRead));
				}
			}
		}else{
			consultHolder.unreadText.setVisibility(View.GONE);
		}
		return convertView;
	}
	
	/**
	 * 格式化未读消息数
	 */
	public static String formatUnreadCount(int unreadCount) {
		// Caps the shown count: 100 gives "99+", 99 gives "99", 5 gives "5".
		return unreadCount > 99 ? "99+" : ("" + unreadCount);
	}
	
	private class ConsultHolder {
		private ImageView icon;
		private TextView titleText;
		private TextView contentText;
		private ImageView arrowIcon;
		private TextView unreadText;
	}
}
