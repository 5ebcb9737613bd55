/*
 * Fills three pull-to-refresh lists with fixed sample rows: a group list, a person list, and a
 * third list that reuses the person rows with another item layout. onCreate takes the inner
 * ListView from each PullToRefreshSwipeListView and binds a SimpleAdapter to it. Each adapter maps
 * the keys in from to the view ids in to by position. The sample arrays are field initializers, so
 * they are filled before onCreate reads them.
 */
package cn.com.lanrerex.community.main;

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
import cn.com.lanrerex.community.base.component.swipelist.PullToRefreshSwipeListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WoDeGuanZhuActivity extends BaseActivity {
    Button backButton;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        //无标题拦
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        //设置为竖屏
        this.setContentView(R.layout.sjhy_activity_wo_de_guan_zhu);

        backButton = (Button) this.findViewById(R.id.titleleft_button);
        backButton.setOnClickListener(new WoDeGuanZhuBackListener(this));

        groupListView = (PullToRefreshSwipeListView) findViewById(R.id.listView);
        personListView = (PullToRefreshSwipeListView) findViewById(R.id.listView1);
        postListView = (PullToRefreshSwipeListView) findViewById(R.id.listView2);

        // getRefreshableView returns the inner ListView, which is where the adapters and click
        // listeners are set.
        groupList = groupListView.getRefreshableView();
        personList = personListView.getRefreshableView();
        postList = postListView.getRefreshableView();

        // from and to pair up by index, so "imageicon" fills R.id.imageicon and so on; all three
        // adapters share both arrays.
        String[] from = new String[] { "imageicon", "itemtitle", "scoretext", "titlenumber", "textcontent" };

        int[] to = new int[] { R.id.imageicon, R.id.itemtitle, R.id.scoretext, R.id.titlenumber, R.id.textcontent };

        groupData = new ArrayList<Map<String, ?>>();
        List<Map<String, ?>> personData = new ArrayList<Map<String, ?>>();
        Map<String, Object> item;
        // Only the first two entries of groupNames, personNames and personDescs are shown.
        int count = 2;

        for (int i = 0; i < count; i++) {
            item = new HashMap<String, Object>();
            // The resource id is stored as a String. SimpleAdapter parses a String bound to an
            // ImageView as a resource id and calls setImageResource.
            item.put(from[0], String.valueOf(imageIds[0]));
            item.put(from[1], groupNames[i]);
            item.put(from[2], "1.2w");
            item.put(from[3], "3.2w");
            // Group rows take their description from personDescs at the same index.
            item.put(from[4], personDescs[i]);
            groupData.add(item);
        }
        groupAdapter = new SimpleAdapter(this, groupData, R.layout.sjhy_quan_list_item, from, to);
        groupList.setAdapter(groupAdapter);
        groupList.setOnItemClickListener(new EmptyItemClickListener());

        // Person rows leave out the scoretext and titlenumber keys, and SimpleAdapter binds an
        // empty string to those views when a key is missing.
        for (int i = 0; i < count; i++) {
            item = new HashMap<String, Object>();
            item.put(from[0], String.valueOf(imageIds[0]));
            item.put(from[1], personNames[i]);
            item.put(from[4], personDescs[i]);
            personData.add(item);
        }

        personAdapter = new SimpleAdapter(this, personData, R.layout.sjhy_ren_list_item, from, to);
        personList.setAdapter(personAdapter);

        // The third list shares personData with the person list, so both show the same two rows in
        // different layouts.
        SimpleAdapter adapter = new SimpleAdapter(this, personData, R.layout.sjhy_tiezi_list_item, from, to);
        postList.setAdapter(adapter);
    }

    private class EmptyItemClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {


        }

    }

    SimpleAdapter groupAdapter;
    SimpleAdapter personAdapter;
    List<Map<String, ?>> groupData;
    /**
     * Holds one image, and every row uses index 0.
     */
    private int[] imageIds = new int[] { R.drawable.sjhy_photo_default_large, };
    private String[] groupNames = new String[] { "英语学习圈", "登山讨论圈", "李四", "王霸", "股神", "明星", };
    private String[] personNames = new String[] { "小妮子", "张三", "李四", "王霸", "股神", "明星", };
    private String[] personDescs = new String[] { "英语学习方法和思路交流", "登山活动和介绍", "赵云", "马超", "郭德纲", "习大大", };

    private ListView groupList;
    private ListView personList;
    private ListView postList;
    private PullToRefreshSwipeListView groupListView;
    private PullToRefreshSwipeListView personListView;
    private PullToRefreshSwipeListView postListView;
}
