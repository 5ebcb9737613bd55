/*
 * Appends the face1 drawable to PushTitleActivity's content field as an inline image, by wrapping
 * the decoded bitmap in an ImageSpan laid over the placeholder text "face".
 */
package cn.com.lanrerex.community.user;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.view.View;

import cn.com.lanrerex.community.R;

class PushTitleFace1Listener implements View.OnClickListener {
    final PushTitleActivity activity;

    PushTitleFace1Listener(PushTitleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            // The resource id is found by field name through reflection on R.drawable. If the
            // field is missing or the lookup fails, the empty catch swallows the error and nothing
            // is appended.
            int resourceId = Integer.parseInt(R.drawable.class
                    .getDeclaredField("face1").get(null).toString());
            Bitmap bitmap = BitmapFactory.decodeResource(
                    activity.getResources(), resourceId);
            ImageSpan imageSpan = new ImageSpan(
                    activity, bitmap);
            SpannableString spanString = new SpannableString(
                    "face");
            // The span runs from 0 to 4, covering all four characters of "face", so the image
            // replaces the whole placeholder; read as a string, the text is still "face".
            spanString.setSpan(imageSpan, 0, 4,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            activity.contentEdit.append(spanString);
        } catch (Exception e) {

        }
    }
}
