/*
 * Handles taps in one emoticon page. It turns page and cell into an index across all emoticons. It
 * then either sends a delete key to the comment field or inserts the emoticon as an image span
 * over its bracketed name through insertText. The ids, names, context and comment field all come
 * from the owning DefaultInputView, reached through the pager adapter.
 */
package cn.com.lanrerex.community.base.component.sendview;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;

import cn.com.lanrerex.community.util.ScreenUtils;

/**
 * 表情点击事件
 */
class ExpressionClickListener implements AdapterView.OnItemClickListener{
	
	private final int position;
	final DefaultInputView.ExpressionPagerAdapter adapter;

	ExpressionClickListener(DefaultInputView.ExpressionPagerAdapter adapter, int position){
		this.adapter = adapter;
		this.position = position;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int index, long id) {
		// 27 is the page size used by the pager adapter; for example, page 1, cell 3 gives index
		// 30.
		final int positionIndex = position * 27 + index;
		// 每页最后一格及末页的最后一格为删除键
		if ((index != 0 && positionIndex % 27 == 0)
				|| (position == adapter.getCount() - 1 && positionIndex == adapter.inputView.expressionIds.size())) {
			// Only a key-down is dispatched, which the field handles like a single backspace
			// press.
			adapter.inputView.commentBody.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
		} else {
			int id_ = adapter.inputView.expressionIds.get(positionIndex);
			Bitmap bitmap = BitmapFactory.decodeResource(adapter.inputView.context.getResources(), id_);
			BitmapDrawable bitmapDrawable = new BitmapDrawable(adapter.inputView.context.getResources(), bitmap);
			// The icon is drawn as a 20 dp square; for example, at density 2 it is 40 by 40
			// pixels.
			bitmapDrawable.setBounds(0, 0, (int) (20 * ScreenUtils.getDensity()), (int) (20 * ScreenUtils.getDensity()));
			ImageSpan span = new ImageSpan(bitmapDrawable);
			// The span covers the name plus both brackets, so for a 2-character name it spans 0 to
			// 4 and the image replaces the whole "[..]" text.
			SpannableString spannableString = new SpannableString("[" + adapter.inputView.expressionNames[positionIndex] + "]");
			spannableString.setSpan(span, 0, adapter.inputView.expressionNames[positionIndex].length() + 2,
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			adapter.inputView.insertText(spannableString);
		}
	}
}
