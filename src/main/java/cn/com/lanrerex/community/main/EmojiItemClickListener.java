/*
 * Turns a tap in the emoji grid into an image span and hands it to ReplyPostActivity.insertFace.
 * The tapped position picks both the drawable, found by reflection on R.drawable, and the text
 * name in activity.expressionNames, so the grid order must match both.
 */
package cn.com.lanrerex.community.main;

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

/**
 * 回复发表 - 表情列表点击监听类
 */
class EmojiItemClickListener implements AdapterView.OnItemClickListener {

    final ReplyPostActivity activity;

    EmojiItemClickListener(ReplyPostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        try {
            // 按名称查找表情资源
            int resourceId = Integer.parseInt(R.drawable.class.getDeclaredField("sjhy_face" + (position + 1)).get(null).toString());
            Bitmap bmp = BitmapFactory.decodeResource(activity.getResources(), resourceId);
            Drawable drawable = new BitmapDrawable(activity.context.getResources(), bmp);
            // The image is a square of 20 times the screen density, so density 2 gives 40 by 40
            // pixels.
            drawable.setBounds(0, 0, (int) (20 * ScreenUtils.getDensity()), (int) (20 * ScreenUtils.getDensity()));

            ImageSpan span = new ImageSpan(drawable);
            SpannableString spannableString = new SpannableString("[" + activity.expressionNames[position] + "]");
            // The span also covers the brackets: the name smile gives [smile], length 5 + 2 = 7.
            spannableString.setSpan(span, 0, activity.expressionNames[position].length() + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            activity.insertFace(spannableString);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
