/*
 * Builds one comment row per call from a CommentListModel through BaseListAdapter's position-only
 * getView, inflating a fresh view each time rather than reusing one. It shows the masked phone,
 * the comment result in the name slot, the content, and tags from a '#'-separated string split
 * across two rows.
 */
package cn.com.lanrerex.kkzx.yszx.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.lanrerex.kkzx.yszx.R;
import cn.com.lanrerex.kkzx.yszx.header.BaseListAdapter;
import cn.com.lanrerex.kkzx.yszx.model.CommentListModel;
import cn.com.lanrerex.kkzx.yszx.utils.TextHelper;

import java.util.List;

public class CommentListAdapter extends BaseListAdapter{
	LayoutInflater inflater;
	
	public CommentListAdapter(Context context, List<? extends CommentListModel> items) {
		super(context, items);
		
		// Kept beside the base class's getInflater; only the tag views are inflated with this one.
		inflater = LayoutInflater.from(context);
	}
	
	@Override
	public View getView(int position) {
		// A new row per call means no stale tag views need clearing, at the cost of one layout
		// inflation per row.
		View convertView = getInflater().inflate(R.layout.yszx_adapter_comment_item, null);
		
		CommentItemHolder holder = new CommentItemHolder();
		holder.phoneText = (TextView) convertView.findViewById(R.id.comment_list_item_phone_tv);
		// 此列表没有姓名，评价结果显示在姓名一栏
		holder.resultText = (TextView) convertView.findViewById(R.id.comment_list_item_name_tv);
		holder.tagLayout1 = (LinearLayout) convertView.findViewById(R.id.comment_list_item_tag1_layout);
		holder.tagLayout2 = (LinearLayout) convertView.findViewById(R.id.comment_list_item_tag2_layout);
		holder.contentText = (TextView) convertView.findViewById(R.id.comment_list_item_content_tv);
		CommentListModel comment = (CommentListModel) getItem(position);

		holder.phoneText.setText(TextHelper.maskPhoneNumber(comment.getPhone()));
		holder.resultText.setText(comment.getComment_result());
		holder.contentText.setText("评论内容:" + comment.getComment());
		
		// getTags must not be null since contains is called on it. With a '#' the string is split
		// and the first three tags go to the first row, the rest to the second: "a#b#c#d" gives a,
		// b, c and then d.
		if(comment.getTags().contains("#")) {
			String[] tags = comment.getTags().split("#");
			
			for(String tag : tags) {
				TextView tagView = (TextView) inflater.inflate(R.layout.yszx_comment_tag, null);
				
				tagView.setText(tag);
				tagView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
				((LinearLayout.LayoutParams) tagView.getLayoutParams()).setMargins(10, 10, 10, 10);
				
				if(holder.tagLayout1.getChildCount() < 3){					
					holder.tagLayout1.addView(tagView);
				}else{
					holder.tagLayout2.addView(tagView);
				}
			}
		}else {
			// Without a '#', a non-empty string becomes a single tag in the first row; an empty
			// string adds no tag.
			if(!comment.getTags().equals("")){				
				TextView tagView = (TextView) inflater.inflate(R.layout.yszx_comment_tag, null);
				
				tagView.setText(comment.getTags());
				tagView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
				((LinearLayout.LayoutParams) tagView.getLayoutParams()).setMargins(10, 10, 10, 10);
				
				holder.tagLayout1.addView(tagView);
			}
		}
		
		return convertView;
	}
	
	static class CommentItemHolder {
		/** 手机号码 */
		TextView phoneText;
		
		/** 评价结果 */
		TextView resultText;
		
		/** 评价标签1 */
		LinearLayout tagLayout1;
		
		/** 评价标签2 */
		LinearLayout tagLayout2;
		
		/** 评价内容 */
		TextView contentText;
	}
}
