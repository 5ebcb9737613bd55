/*
 * Full-screen backdrop that draws the stored dynamic image file behind its layout. Any touch
 * closes it with a slide animation. The back key ends the app through ActivityManager2 after
 * telling the analytics agent that the process is being killed.
 */
package cn.com.lanrerex.patient.ui;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import cn.com.lanrerex.patient.base.BaseActivity;
import cn.com.lanrerex.patient.common.ActivityManager2;
import cn.com.lanrerex.patient.common.StorageUtil;

import com.lanrerex.kkol.R;

public class BackActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_back);
        View frameLayout = findViewById(R.id.FrameLayout);

        // createFromPath returns null when the file is missing or cannot be decoded, and a null
        // background leaves the frame without one.
        Drawable drawable = BitmapDrawable.createFromPath(StorageUtil.defaultDynamicImageFile().getAbsolutePath());
        frameLayout.setBackgroundDrawable(drawable);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every touch event, not just a completed tap, finishes the activity; the transition
        // override comes after finish so that it applies to this exit.
        finish();
        overridePendingTransition(R.anim.anim_right_to_left, R.anim.anim_here_to_there);
        return super.onTouchEvent(event);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Acts only on a back key down event. The analytics call runs before exitApp, which
        // receives this activity as its Context; super.onKeyDown still runs afterwards.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            com.umeng.analytics.MobclickAgent.onKillProcess(this);
            ActivityManager2.getInstance().exitApp((Context) this);
        }
        return super.onKeyDown(keyCode, event);
    }
}
