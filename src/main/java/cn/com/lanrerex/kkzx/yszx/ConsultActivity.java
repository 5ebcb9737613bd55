/*
 * Consultation home screen with an ad image and a fixed list of four entries. onCreate builds the
 * entries from a typed-array resource, binds the adapter, attaches the click listeners, starts the
 * ad image request, and finally calls autoLogin with the launching intent. Each onResume sends a
 * further request through sendRequestWithActivity. setFreeConsultUnreadNum updates the first
 * entry's unread count and refreshes the list.
 */
package cn.com.lanrerex.kkzx.yszx;

import android.content.res.TypedArray;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.ListView;

import cn.com.lanrerex.kkzx.yszx.adapter.ConsultAdapter;
import cn.com.lanrerex.kkzx.yszx.header.BaseHeadActivity;
import cn.com.lanrerex.kkzx.yszx.model.ConsultModel;
import cn.com.lanrerex.kkzx.yszx.utils.ConsultHelper;
import cn.com.lanrerex.kkzx.yszx.utils.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * 咨询首页界面<br>
 * 显示有关咨询的分类选择以及需要的相应逻辑<br>
 * 包括:<br>
 * 上方的广告图片<br>
 * 下方的咨询种别选择和历史记录<br>
 */
public class ConsultActivity extends BaseHeadActivity {
    private ImageView adImage;
    private ListView contentList;
    private ConsultAdapter adapter;
    /**
     * The order is fixed by initData; index 0 is the free consultation entry, which
     * setFreeConsultUnreadNum depends on.
     */
    private List<ConsultModel> consultItems;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.yszx_activity_consult);
        setTitle("咨询");
        initViews();
        initListeners();
        log("onCreate");

        /* 登陆 */
        ConsultHelper.autoLogin(this, getIntent());
    }

    private void initViews() {
        adImage = (ImageView) findViewById(R.id.iv_adimage);
        contentList = (ListView) findViewById(R.id.content_list);
        // initData must run before the adapter is built, because it is what assigns consultItems.
        initData();
        adapter = new ConsultAdapter(this, consultItems);
        contentList.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    private void initListeners() {
        // 设置列表项监听
        contentList.setOnItemClickListener(new ConsultItemClickListener(this));
        // 设置用券code按钮监听
        adImage.setOnClickListener(new ConsultUseCodeClickListener(this));
        //获取广告图片
        ConsultHelper.sendRequest(new ConsultTextCallbackOne(this));
    }

    private void initData() {
        // The array needs at least four entries; a missing index falls back to the default
        // resource id 0.
        TypedArray images = getResources().obtainTypedArray(
                R.array.item_info_image);
        consultItems = new ArrayList<ConsultModel>();
        consultItems.add(new ConsultModel(images.getResourceId(0, 0), "免费咨询",
                "康康在线为你推荐合适的医生"));
        consultItems.add(new ConsultModel(images.getResourceId(1, 0), "医生咨询",
                "在线图文、电话咨询"));
        consultItems.add(new ConsultModel(images.getResourceId(2, 0), "社区咨询",
                "发帖互动,与医生及用户沟通交流"));
        consultItems.add(new ConsultModel(images.getResourceId(3, 0), "我的咨询",
                "快速查看我的咨询历史记录"));
        // Releases the typed array once all four ids have been read.
        images.recycle();
    }
    
    public void setFreeConsultUnreadNum(String unreadNum){
        // Always updates index 0 and then redraws the list.
        consultItems.get(0).setUnreadNum(unreadNum);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onResume() {
        super.onResume();
        log("onResume");
        // Runs on every resume, including the first one straight after onCreate.
        ConsultHelper.sendRequestWithActivity(this, new ConsultTextCallbackTwo(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Prefixes the message with the simple class name.
     */
    void log(String msg) {
        Logger.debug(getClass().getSimpleName() + ":" + msg);
    }
}
