/*
 * Shows the sjhy_activity_ri_zhi_xiang_qing layout in portrait with no title bar, and wires the
 * left title button to RiZhiDetailBackListener. The window feature is requested before
 * setContentView, as Android requires.
 */
package cn.com.lanrerex.community.main;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;

import cn.com.lanrerex.community.R;
import cn.com.lanrerex.community.base.activity.BaseActivity;

public class RiZhiXiangQingActivity extends BaseActivity {
    Button backButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        //无标题拦
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        //设置为竖屏
        this.setContentView(R.layout.sjhy_activity_ri_zhi_xiang_qing);

        backButton = (Button) this.findViewById(R.id.titleleft_button);
        backButton.setOnClickListener(new RiZhiDetailBackListener(this));
    }
}
