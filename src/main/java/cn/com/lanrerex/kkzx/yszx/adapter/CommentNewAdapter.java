/*
 * Builds a comment row from a CommentNewModel for BaseListAdapter, inflating a new layout on each
 * getView call. It shows a masked phone when present, a star score derived from PJFS, tags from
 * BQPL placed three to the first row and the rest to the second, the content, a masked name and
 * the date.
 */
package cn.com.lanrerex.kkzx.yszx.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.lanrerex.kkzx.yszx.R;
import cn.com.lanrerex.kkzx.yszx.header.BaseListAdapter;
import cn.com.lanrerex.kkzx.yszx.model.CommentNewModel;
import cn.com.lanrerex.kkzx.yszx.utils.TextHelper;
import cn.com.lanrerex.kkzx.yszx.widgets.CommentScoreStars;

import java.util.List;

public class CommentNewAdapter extends BaseListAdapter {

	public CommentNewAdapter(Context context, List<? extends Object> items) {
		super(context, items);
	}

	@Override
	public View getView(int position) {
		// A fresh view per call means nothing from another comment can remain, so the phone text
		// may simply stay unset when SJHM is empty.
		View convertView = getInflater().inflate(R.layout.yszx_adapter_comment_item_new, null);
		CommentNewHolder holder = new CommentNewHolder();

		holder.phoneText = (TextView) convertView.findViewById(R.id.comment_item_phone_tv);
		holder.scoreStars = (CommentScoreStars) convertView.findViewById(R.id.comment_item_score_layout);
		holder.tagLayout1 = (LinearLayout) convertView.findViewById(R.id.comment_item_tag1_layout);
		holder.tagLayout2 = (LinearLayout) convertView.findViewById(R.id.comment_item_tag2_layout);
		holder.contentText = (TextView) convertView.findViewById(R.id.comment_item_content_tv);
		holder.nameText = (TextView) convertView.findViewById(R.id.comment_item_name_tv);
		holder.dateText = (TextView) convertView.findViewById(R.id.comment_item_date_tv);
		
		CommentNewModel commentModel = (CommentNewModel)getItem(position);
		if (!TextUtils.isEmpty(commentModel.getSJHM())) {
			holder.phoneText.setText(TextHelper.maskPhoneNumber(commentModel.getSJHM()));
		}
		// PJFS must parse as an integer; dividing by 10 is integer division, so 85 becomes 8
		// before it reaches populateScoreStars, and 9 becomes 0.
		int score = Integer.valueOf(commentModel.getPJFS());
		score = Math.round(score / 10);
		holder.scoreStars.populateScoreStars(5, score, 5, false);
		// With '#'-separated tags, "a#b#c#d" puts a, b, c in the first row and d in the second;
		// split drops trailing empty pieces.
		if (commentModel.getBQPL().contains("#")) {
			String[] tags = commentModel.getBQPL().split("#");

			for (String tag : tags) {
				TextView tagView = (TextView) getInflater().inflate(R.layout.yszx_comment_tag_new, null);

				tagView.setText(tag);
				tagView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
						LinearLayout.LayoutParams.WRAP_CONTENT));
				((LinearLayout.LayoutParams) tagView.getLayoutParams()).setMargins(5, 5, 5, 5);

				if (holder.tagLayout1.getChildCount() < 3) {
					holder.tagLayout1.addView(tagView);
				} else {
					holder.tagLayout2.addView(tagView);
				}
			}
		} else {
			// A single tag is trimmed first, so whitespace-only BQPL adds no tag; BQPL must not be
			// null since contains and trim are called on it.
			if(!TextUtils.isEmpty(commentModel.getBQPL().trim())) {				
				TextView tagView = (TextView) getInflater().inflate(R.layout.yszx_comment_tag_new, null);

				tagView.setText(commentModel.getBQPL().trim());
				tagView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
						LinearLayout.LayoutParams.WRAP_CONTENT));
				((LinearLayout.LayoutParams) tagView.getLayoutParams()).setMargins(5, 5, 5, 5);
				holder.tagLayout1.addView(tagView);
			}
		}
		holder.contentText.setText("评论内容:" + commentModel.getPJNR());
		holder.nameText.setText(TextHelper.maskName(commentModel.getPJXM()));
		holder.dateText.setText(commentModel.getPJSJ());

		return convertView;
	}

	private class CommentNewHolder {
		/** 手机号 */
		TextView phoneText;

		/** 评分 */
		CommentScoreStars scoreStars;

		/** 标签容器1 */
		LinearLayout tagLayout1;

		/** 标签容器2 */
		LinearLayout tagLayout2;

		/** 评论内容 */
		TextView contentText;

		/** 姓名 */
		TextView nameText;

		/** 评论日期 */
		TextView dateText;
	}
}
