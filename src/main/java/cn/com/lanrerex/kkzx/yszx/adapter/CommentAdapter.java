/*
 * Fills recycled comment rows from a list of CommentNewModel: masked phone and name, a star score,
 * content, date and up to two rows of tags. A holder of looked-up views is stored as the row
 * view's tag on first inflation and reused when the list passes back a recycled view, so every
 * bind must overwrite or clear what the previous comment left.
 */
package cn.com.lanrerex.kkzx.yszx.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.lanrerex.kkzx.yszx.R;
import cn.com.lanrerex.kkzx.yszx.model.CommentNewModel;
import cn.com.lanrerex.kkzx.yszx.utils.TextHelper;
import cn.com.lanrerex.kkzx.yszx.widgets.CommentScoreStars;

import java.util.List;

public class CommentAdapter extends BaseAdapter {
	List<CommentNewModel> comments;
	LayoutInflater inflater;
	
	@Override
	public Object getItem(int position) {
		return getComment(position);
	}
	
	public CommentAdapter(Context context, List<CommentNewModel> comments) {
		this.inflater = LayoutInflater.from(context);
		this.comments = comments;
	}

	@Override
	public int getCount() {
		return comments.size();
	}

	public CommentNewModel getComment(int position) {
		return position <= getCount() ? comments.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CommentHolder holder = null;
		
		// convertView is null only for a new row; otherwise the list hands back a row whose tag
		// already holds a CommentHolder.
		if(convertView == null) {
			convertView = inflater.inflate(R.layout.yszx_adapter_comment_item, null);
			holder = new CommentHolder();
			
			holder.phoneText = (TextView) convertView.findViewById(R.id.comment_list_item_phone_tv);
			holder.scoreStars = (CommentScoreStars) convertView.findViewById(R.id.comment_list_item_score_layout);
			holder.tagLayout1 = (LinearLayout) convertView.findViewById(R.id.comment_list_item_tag1_layout);
			holder.tagLayout2 = (LinearLayout) convertView.findViewById(R.id.comment_list_item_tag2_layout);
			holder.contentText = (TextView) convertView.findViewById(R.id.comment_list_item_content_tv);
			holder.nameText = (TextView) convertView.findViewById(R.id.comment_list_item_name_tv);
			holder.dateText = (TextView) convertView.findViewById(R.id.comment_list_item_date_tv);
			
			convertView.setTag(holder);
		}else {
			holder = (CommentHolder) convertView.getTag();
		}
		
		CommentNewModel object = getComment(position);
		holder.phoneText.setText(TextHelper.maskPhoneNumber(object.getSJHM()));
		
		// PJFS must be a numeric string or Integer.valueOf throws; the division by 10 is integer
		// division and truncates, so 47 becomes 4 and 9 becomes 0.
		int score = Integer.valueOf(object.getPJFS());
		score = Math.round(score / 10);
		holder.scoreStars.populateScoreStars(5, score, 5, false);
		holder.contentText.setText("评论内容:" + object.getPJNR());
		holder.nameText.setText(TextHelper.maskName(object.getPJXM()));
		holder.dateText.setText(object.getPJSJ());
		
		// Recycled rows still carry the previous comment's tag views, so both containers are
		// emptied before new tags go in.
		holder.tagLayout1.removeAllViews();
		holder.tagLayout2.removeAllViews();
		
		// BQPL holds tags separated by '#', and a string with no '#' adds no tag here. split drops
		// trailing empty pieces, so "a#b#" gives two tags, while a leading '#' gives an empty
		// first tag.
		if(object.getBQPL().contains("#")) {
			String[] tags = object.getBQPL().split("#");
			
			for(String tag : tags) {
				TextView tagView = (TextView) inflater.inflate(R.layout.yszx_comment_tag, null);
				
				tagView.setText(tag);
				tagView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
				((LinearLayout.LayoutParams) tagView.getLayoutParams()).setMargins(10, 10, 10, 10);
				// The first three tags fill the first row and every later one goes to the second:
				// "a#b#c#d#e" puts a, b, c in one and d, e in the other.
				if(holder.tagLayout1.getChildCount() < 3) {
					holder.tagLayout1.addView(tagView);
				}else {
					holder.tagLayout2.addView(tagView);
				}
			}
		}
		
		return convertView;
	}
	
	static class CommentHolder {
		/** 手机号 */
		private TextView phoneText;
		
		/** 评分 */
		private CommentScoreStars scoreStars;
		
		/** 标签容器1 */
		private LinearLayout tagLayout1;
		
		/** 标签容器2 */
		private LinearLayout tagLayout2;
		
		/** 评论内容 */
		private TextView contentText;
		
		/** 姓名 */
		private TextView nameText;
		
		/** 评论日期 */
		private TextView dateText;
	}
}
