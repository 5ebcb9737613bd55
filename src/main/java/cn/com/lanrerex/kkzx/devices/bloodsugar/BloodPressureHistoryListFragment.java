/*
 * Lists one member's blood pressure records in a pull-to-refresh list that pages in both
 * directions, and lets a record be marked unavailable through a popup. onActivityCreated builds
 * the list and loads page 1. PullRefreshListener reloads page 1 on a pull-down and loads pageNo on
 * a pull-up. LoadCompleteCallback pushes the records into the adapter, sets hasMorePages from
 * pageCounter and advances pageNo. These helper classes and RecordPopupListener read and write
 * this fragment's package-private fields directly. onMoreClick opens a CanceledHistoryPopup, and
 * its listener updates the record and calls uploadRecord.
 */
package cn.com.lanrerex.kkzx.devices.bloodsugar;

import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.com.lanrerex.kkzx.base.BaseActivity;
import cn.com.lanrerex.kkzx.base.entity.MemberInfo;
import cn.com.lanrerex.kkzx.base.util.AppFacade;
import cn.com.lanrerex.kkzx.devices.BloodPressureHistoryActivity;
import cn.com.lanrerex.kkzx.devices.R;
import cn.com.lanrerex.kkzx.devices.adapter.BloodPressureHistoryAdapter;
import cn.com.lanrerex.kkzx.devices.dbModels.BloodPressure;
import cn.com.lanrerex.kkzx.devices.request.BloodPressureUploader;
import cn.com.lanrerex.kkzx.devices.chart.DeviceDBUtil;
import cn.com.lanrerex.kkzx.devices.widget.CanceledHistoryPopup;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.exception.DbException;

import java.util.ArrayList;
import java.util.List;

public class BloodPressureHistoryListFragment extends Fragment implements BloodPressureHistoryAdapter.OnMoreClickListener {
    PullToRefreshListView listView;
    BloodPressureHistoryAdapter adapter;
    CanceledHistoryPopup popupMenu;
    String memberId;
    Handler handler;
    BloodPressureHistoryActivity activity;
    /**
     * Set by LoadCompleteCallback; a pull-up only loads another page while this is true.
     */
    boolean hasMorePages = false;
    /**
     * pageNo is the next page to request. For example, page 1 loads with a nonzero counter, so
     * LoadCompleteCallback moves pageNo to 2, and the next pull-up asks for page 2. A pull-down
     * resets it to 1.
     */
    int pageNo = 1, pageSize = 10;
    List<BloodPressure> records = new ArrayList<BloodPressure>();
    /**
     * One-element array so that DeviceDBUtil.loadPressurePage can write a value back for
     * LoadCompleteCallback, which treats 0 as meaning there are no further pages.
     */
    int[] pageCounter = new int[1];
    /**
     * Holds the most recent thread started by uploadRecord; each call replaces the reference.
     */
    private Thread uploadThread = null;

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        activity = (BloodPressureHistoryActivity) getActivity();
        View contentView = LayoutInflater.from(activity).inflate(R.layout.device_layout_fragment_device_bloodpressure_history_list, null);
        // Created in onCreateView on the thread the fragment's view callbacks run on;
        // PullRefreshListener posts RefreshCompleteTask to it.
        handler = new Handler();
        return contentView;
    }

    // 视图创建后初始化列表并加载第一页
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initListView();
        try {
            // Uses the field defaults, page 1 with 10 records per page; a DbException is only
            // printed and leaves the list empty.
            loadRecords(memberId, pageNo, pageSize);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    private void initListView() {
        listView = (PullToRefreshListView) getView().findViewById(R.id.blood_pressure_history_ptrlv);
        // Mode.BOTH turns on pull-down, which reloads from page 1, and pull-up, which loads the
        // next page.
        listView.setMode(Mode.BOTH);
        listView.setScrollingWhileRefreshingEnabled(true);
        // The adapter gets the same records list that loadRecords fills.
        adapter = new BloodPressureHistoryAdapter(activity, records, this);
        listView.setAdapter(adapter);
        listView.setOnRefreshListener(new PullRefreshListener(this));
    }

    public void loadRecords(String memberId, int pageNo, int pageSize) throws DbException {
        // Stores the page and member so that later pulls reuse them; LoadCompleteCallback
        // increments pageNo from this value once the load finishes.
        this.pageNo = pageNo;
        this.memberId = memberId;
        DeviceDBUtil.loadPressurePage(activity, adapter, BaseActivity.getMemberInfo(), memberId, records, pageNo, pageSize, pageCounter, new LoadCompleteCallback(this));
    }

    @Override
    public void onMoreClick(int position) {
        // The popup and its listener are built on the first click and reused; later clicks only
        // set a new time and position.
        if (popupMenu == null) {
            popupMenu = new CanceledHistoryPopup(this.activity);
            popupMenu.setListener(new RecordPopupListener(this));
        }
        // getMeadate is parsed as a long, so a non-numeric string throws NumberFormatException
        // here.
        popupMenu.setTime(Long.parseLong(adapter.getRecords().get(position).getMeadate()));
        popupMenu.setPosition(position);
        // The popup is shown at Gravity.TOP with no offset, relative to the view that the activity
        // finds by this id.
        popupMenu.showAtLocation((View) activity.findViewById(R.id.blood_pressure_history_item_more_imgv), Gravity.TOP, 0, 0);
    }

    void uploadRecord(BloodPressure bloodPressure) throws RemoteException {
        // Does nothing when no one is logged in. Otherwise it starts a thread running
        // BloodPressureUploader with the current member's user id, member id and token.
        if (AppFacade.isLogin()) {
            MemberInfo memberInfo = AppFacade.getCurrentMemberInfo();
            uploadThread = new Thread(new BloodPressureUploader(activity, memberInfo.userId, memberInfo.memberId, memberInfo.token, null));
            uploadThread.start();
        }
    }

    public interface RecordChangeListener {
        void onRecordChanged();
    }

}
