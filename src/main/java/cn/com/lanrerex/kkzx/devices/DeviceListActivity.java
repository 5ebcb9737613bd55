/*
 * Lists the devices available to the current member and refreshes their bind state. The adapter
 * wraps the same devices list that setupAdapter fills from DeviceWebDao.loadDeviceModels, so later
 * changes to that list reach the adapter once it is notified. onCreate posts loadRunnable to the
 * handler, so the bind-list load starts after onCreate returns; onNewIntent reloads the models and
 * runs a BindListRequest whose result goes to bindCallback. onDestroy removes any pending runnable
 * and dismisses the loading dialog. Two static helpers pick between texts and match a User against
 * the current member.
 */
package cn.com.lanrerex.kkzx.devices;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ListView;

import cn.com.lanrerex.kkzx.base.BaseActivity;
import cn.com.lanrerex.kkzx.base.common.DebugLog;
import cn.com.lanrerex.kkzx.base.entity.MemberInfo;
import cn.com.lanrerex.kkzx.base.task.BackgroundTask;
import cn.com.lanrerex.kkzx.devices.adapter.DeviceListAdapter;
import cn.com.lanrerex.kkzx.devices.webservice.DeviceWebDao;
import cn.com.lanrerex.kkzx.devices.models.DeviceModel;
import cn.com.lanrerex.kkzx.devices.models.HY_BindListResult;
import cn.com.lanrerex.kkzx.devices.models.User;
import cn.com.lanrerex.kkzx.devices.request.BindListRequest;
import cn.com.lanrerex.kkzx.devices.widget.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

public class DeviceListActivity extends BaseActivity {
    DeviceListAdapter adapter;
    ListView listView;

    /**
     * Created in the constructor so it exists before setupAdapter hands it to the adapter; the
     * adapter and this field share one list instance.
     */
    List<DeviceModel> devices;
    LoadingDialog loadingDialog;

    /**
     * Holds this activity for helper objects that need it after onCreate has run.
     */
    DeviceListActivity activity;

    /**
     * Intent extra key under which a DeviceModel is passed to the device screens.
     */
    public static final String EXTRA_DEVICE_LIST_MODEL = "DEVICE_LIST_MODEL";

    public DeviceListActivity() {
        devices = new ArrayList<DeviceModel>();
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        setContentView(R.layout.device_activity_devicelist);
        setTitleText("设备");

        initViews();
        setupAdapter();
        setupListeners();
        // Posting rather than running directly delays the load until the current main-thread
        // message, including onCreate, has finished.
        handler.post(loadRunnable);
    }

    private void initViews() {
        listView = (ListView) findViewById(R.id.listview);
        listView.setVisibility(View.GONE);
    }

    private void setupAdapter() {
        adapter = new DeviceListAdapter(this, devices);
        listView.setAdapter(adapter);
        devices.addAll(DeviceWebDao.loadDeviceModels(this));
        adapter.notifyDataSetChanged();
    }

    private void setupListeners() {
        listView.setOnItemClickListener(new DeviceListItemClickListener(this));
        adapter.setListener(new DeviceListBondClickListener(this));
    }

    Handler handler = new Handler();
    Runnable loadRunnable = new BindListLoadRunnable(this);

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);

        // With no current member there is no hybh for the request, so nothing is reloaded.
        if (getCurrentMember() == null) return;

        // The list is cleared first so reloaded models replace the old ones instead of being
        // appended twice.
        devices.clear();
        devices.addAll(DeviceWebDao.loadDeviceModels(this));

        // A new request object is built on each new intent, using the current member's hybh.
        bindTask = new BindListRequest(getCurrentMember().hybh, bindCallback);
        bindTask.execute();
    }

    BindListRequest bindTask;
    BackgroundTask.TaskCallback<HY_BindListResult> bindCallback=new DeviceBindListCallback(this);

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the load runnable if it has not yet run, so it cannot start after the activity
        // is gone.
        handler.removeCallbacks(loadRunnable);
        if (loadingDialog != null) loadingDialog.dismiss();
    }

    void logEvent(String event) {
        DebugLog.logDebug(getClass().getSimpleName() + ":" + event);
    }

    /**
     * 选择文本：second 为 null 或长度大于 1 时返回 second，否则返回 first
     */
    public static String choosePreferredText(String first, String second) {
        // Examples: ("a", "bc") gives "bc"; ("a", "b") and ("a", "") give "a"; ("a", null) gives
        // null.
        return (second == null || second.length() > 1) ? second : first;
    }

    public static boolean isCurrentUser(User user) {
        MemberInfo member = getCurrentMember();
        // Every operand is checked for null before equals, so a missing member, user or hybh
        // yields false rather than an exception.
        return member != null
                && user != null
                && member.hybh != null
                && user.getHYBH() != null
                && member.hybh.equals(user.getHYBH());
    }
}
