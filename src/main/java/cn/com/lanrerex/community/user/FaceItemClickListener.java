/*
 * Turns a tap on an expression grid cell into an inline image span and hands it to the activity's
 * insertFace. The drawable is found by reflection from the cell position, and the span covers the
 * bracketed name text that FaceLimitWatcher later counts.
 */
package cn.com.lanrerex.community.user;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.AdapterView;

import cn.com.lanrerex.community.R;
import cn.com.lanrerex.community.util.ScreenUtils;

class FaceItemClickListener implements AdapterView.OnItemClickListener {
	
	final PushTitleActivity2 activity;

	FaceItemClickListener(PushTitleActivity2 activity) {
		this.activity=activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// 获取点击的gridview item中的imageview的图片
		try {
			// Looks up the R.drawable field by name, so position 0 resolves to sjhy_face1; a
			// missing field throws and is swallowed by the catch below, so the tap inserts
			// nothing.
			int resourceId = Integer
					.parseInt(R.drawable.class
							.getDeclaredField(
									"sjhy_face" + (position + 1))
							.get(null).toString());

			Bitmap bitmap = BitmapFactory
					.decodeResource(activity.getResources(), resourceId);
			Drawable drawable = new BitmapDrawable(activity.context.getResources(), bitmap);

			// Sizes the image to 20 density units square, for example 40 by 40 pixels when the
			// density is 2.
			drawable.setBounds(0, 0,
					(int) (20 * ScreenUtils.getDensity()),
					(int) (20 * ScreenUtils.getDensity()));
			ImageSpan span = new ImageSpan(drawable);
			SpannableString spannableString = new SpannableString("["
					+ activity.expressionNames[position] + "]");
			// The span length adds 2 for the brackets, so for a name "abc" it covers all 7
			// characters of "[abc]".
			spannableString.setSpan(span, 0,
					activity.expressionNames[position].length() + 2,
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			activity.insertFace(spannableString);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
