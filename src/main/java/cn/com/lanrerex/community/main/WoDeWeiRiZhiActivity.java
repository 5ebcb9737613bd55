/*
 * Lists six fixed sample rows under a back button and a right button wired to
 * WoDeWeiRiZhiAddListener. Each row's text comes by index from contents and times, plus constant
 * strings, and is bound through a SimpleAdapter. Tapping any row opens RiZhiXiangQingActivity for
 * a result with request code 1.
 */
package cn.com.lanrerex.community.main;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import cn.com.lanrerex.community.R;
import cn.com.lanrerex.community.base.activity.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WoDeWeiRiZhiActivity extends BaseActivity {
    Button backButton;
    Button rightButton;
    SimpleAdapter adapter;
    SimpleAdapter extraAdapter;
    List<Map<String, ?>> data;
    /**
     * Every row uses only the first image.
     */
    private int[] imageIds = new int[] { R.drawable.sjhy_photo_default_large, R.drawable.sjhy_ad2, };
    private String[] contents = new String[] { "今天晚上英语沙龙很棒，很多英语爱好者参加今天的英语沙龙活动",
            "登山讨论圈", "赵云", "马超", "郭德纲", "习大大", };
    private String[] times = new String[] { "1小时前", "2小时前", "3小时前", "4小时前", "6小时前", "8小时前", };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        //无标题拦
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        //设置为竖屏
        this.setContentView(R.layout.sjhy_activity_wo_de_wei_ri_zhi);

        backButton = (Button) this.findViewById(R.id.titleleft_button);
        backButton.setOnClickListener(new WoDeWeiRiZhiBackListener(this));
        rightButton = (Button) this.findViewById(R.id.titleright_button);
        rightButton.setOnClickListener(new WoDeWeiRiZhiAddListener(this));

        ListView list = (ListView) findViewById(R.id.listView);
        String[] from = new String[] { "photo_image", "new_text", "title_text", "user_text", "date_text",
                "pinglun_text", };

        int[] to = new int[] { R.id.photo_image, R.id.new_text, R.id.title_text, R.id.user_text, R.id.date_text,
                R.id.pinglun_text };

        data = new ArrayList<Map<String, ?>>();
        // Must not exceed the length of contents and times, which are both six long, or the
        // indexing throws.
        int count = 6;

        // Values are placed by key position: from[2] "title_text" receives the time string and
        // from[4] "date_text" receives "(134)". Reordering from therefore changes what each view
        // shows.
        for (int i = 0; i < count; i++) {
            Map<String, Object> item = new HashMap<String, Object>();
            item.put(from[0], String.valueOf(imageIds[0]));
            item.put(from[1], contents[i]);
            item.put(from[2], times[i]);
            item.put(from[3], "2014.9.20");
            item.put(from[4], "(134)");
            item.put(from[5], "删除");
            data.add(item);
        }

        adapter = new SimpleAdapter(this, data, R.drawable.sjhy_wodeweirizhi_item, from, to);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new ItemOpenListener());
    }

    /**
     * Ignores the position, so every row opens the same screen and passes no extras.
     */
    private class ItemOpenListener implements AdapterView.OnItemClickListener{
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            //第一步，创建出一个Intent
            Intent intent = new Intent(WoDeWeiRiZhiActivity.this, RiZhiXiangQingActivity.class);
            //第二个参数1为请求码
            startActivityForResult( intent,1);
        }
    }


}
