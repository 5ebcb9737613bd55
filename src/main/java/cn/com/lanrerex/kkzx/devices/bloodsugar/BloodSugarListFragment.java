/*
 * Lists the current member's blood sugar records page by page in a pull-to-refresh list, and lets
 * the user change a record's meal type or delete it through a popup. onActivityCreated builds the
 * popup and the list, then loads the first page through loadRecords into the records list that the
 * adapter was given. Tapping an item stores it in selectedRecord and shows the popup.
 * updateMeatype and deleteRecord act on that stored record: each saves it, refreshes the list,
 * flags the activity as changed and starts a background upload.
 */
package cn.com.lanrerex.kkzx.devices.bloodsugar;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.com.lanrerex.kkzx.base.BaseActivity;
import cn.com.lanrerex.kkzx.base.common.DebugLog;
import cn.com.lanrerex.kkzx.devices.BloodSugarHistoryActivity;
import cn.com.lanrerex.kkzx.devices.R;
import cn.com.lanrerex.kkzx.devices.adapter.BloodSugarHistoryAdapter;
import cn.com.lanrerex.kkzx.devices.chart.DeviceDBUtil;
import cn.com.lanrerex.kkzx.devices.chart.DisplayUtils;
import cn.com.lanrerex.kkzx.devices.chart.GlucoseDisplay;
import cn.com.lanrerex.kkzx.devices.dbModels.BloodSugar;
import cn.com.lanrerex.kkzx.devices.enums.DeviceAvailabilityFlag;
import cn.com.lanrerex.kkzx.devices.enums.MealTiming;
import cn.com.lanrerex.kkzx.devices.request.BloodSugarUploader;
import cn.com.lanrerex.kkzx.devices.widget.BloodSugarSelectPopup;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class BloodSugarListFragment extends Fragment implements BloodSugarHistoryAdapter.OnItemClickListener {
	BloodSugarHistoryActivity activity;

	private BloodSugarSelectPopup popupWindow;

	PullToRefreshListView listView;

	BloodSugarHistoryAdapter adapter;

	String keyword;

	Handler handler;

	boolean loading = false;

	/**
	 * Page numbers start at 1; loadRecords overwrites this with the page it was asked for.
	 */
	int pageIndex = 1;

	int pageSize = 10;// 每页的数据数量

	/**
	 * The same list object is given to the adapter and to DeviceDBUtil.loadSugarPage.
	 */
	List<BloodSugar> records = new ArrayList<BloodSugar>();

	/**
	 * Single-slot array passed to loadSugarPage, so that call can write a value back for this
	 * fragment to read.
	 */
	int[] totalHolder = new int[1];

	/**
	 * Set by onItemClick; updateMeatype and deleteRecord do nothing while it is null.
	 */
	BloodSugar selectedRecord = null;

	int popupYOffset = 0;

	BloodSugarSelectPopup.OnBloodSugarSelectListener popupListener = new MealButtonListener(this);

	private Thread uploadThread = null;

	public String getKeyword() {
		return keyword;
	}

	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		activity = (BloodSugarHistoryActivity) getActivity();
		View layoutView = LayoutInflater.from(activity).inflate(
				R.layout.device_layout_fragment_device_bloodsugar_history_list,
				null);
		// The handler is bound to the thread that runs onCreateView.
		handler = new Handler();
		return layoutView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		popupWindow = new BloodSugarSelectPopup(activity);
		popupWindow.setListener(popupListener);
		// initListView must run before loadRecords, because loadRecords passes adapter, which
		// initListView creates.
		initListView();

		// 加载第一页数据
		try {
			// keyword is null here unless setKeyword was called before the view was created.
			loadRecords(keyword, pageIndex, pageSize);
		} catch (com.lidroid.xutils.exception.DbException e) {
			e.printStackTrace();
		}
	}

	private void initListView() {
		listView = (PullToRefreshListView) getView()
				.findViewById(R.id.blood_sugar_history_ptrlv);
		// BOTH enables pulling from the top and from the bottom.
		listView.setMode(com.handmark.pulltorefresh.library.PullToRefreshBase.Mode.BOTH);
		listView.setScrollingWhileRefreshingEnabled(true);

		adapter = new BloodSugarHistoryAdapter(activity, records, this);
		listView.setAdapter(adapter);

		// 下拉刷新加载
		listView.setOnRefreshListener(new LoadMoreRefreshListener(this));
	}

	/**
	 * 加载数据
	 */
	public void loadRecords(String keyword, int pageIndex, int pageSize)
			throws com.lidroid.xutils.exception.DbException {
		// Stored in fields before the query, so other members can read the page and keyword last
		// requested.
		this.pageIndex = pageIndex;
		this.keyword = keyword;

		DeviceDBUtil.loadSugarPage(activity, adapter, BaseActivity.getCurrentMember(),
				keyword, records, pageIndex, pageSize, totalHolder,
				new LoadMoreCallback(this));
	}

	@Override
	public void onItemClick(View view, int position) {
		// Kept so the popup actions that follow work on this record.
		selectedRecord = adapter.getBloodSugarList().get(position);

		// getMeatype must be non-null here. The popup preselects option 0 for the empty-stomach
		// code and 1 for any other code.
		boolean isEmptyStomach = selectedRecord.getMeatype().equals(
				MealTiming.EMPTY_STOMACH.getCode());
		popupWindow.setSelected(isEmptyStomach ? 0 : 1);
		popupYOffset = popupWindow.getSelected();

		// 展示编辑弹框
		int[] viewLocation = new int[2];
		view.getLocationOnScreen(viewLocation);
		int screenWidth = DisplayUtils.getScreenWidth((Context) activity);
		// The popup content is placed screenWidth / 2 - 80 dp from the left and at the tapped
		// row's screen Y; e.g. a 1080 px wide screen at density 3 gives 540 - 240 = 300 px.
		popupWindow.setContentMargins(screenWidth / 2 - DisplayUtils.dip2px(activity, 80),
				viewLocation[1]);
		popupWindow.showAtLocation(view, Gravity.TOP, 0, 0);
	}

	void updateMeatype(MealTiming selectedByGroup) throws com.lidroid.xutils.exception.DbException,
			RemoteException {
		// The result level is recomputed because applyLevel takes whether the reading was before a
		// meal. getValue must be numeric text or Float.parseFloat throws NumberFormatException.
		if (selectedRecord != null) {
			selectedRecord.setMeatype(selectedByGroup.getCode());
			GlucoseDisplay.GlucoseDisplayState glucoseDisplayState = new GlucoseDisplay.GlucoseDisplayState();
			// 根据餐别来判断血糖状态
			boolean isBeforeMeal = selectedByGroup == MealTiming.EMPTY_STOMACH;
			GlucoseDisplay.applyLevel(
					Float.parseFloat(selectedRecord.getValue()), isBeforeMeal,
					glucoseDisplayState);
			selectedRecord.setResult(glucoseDisplayState.getLevel());
			// A cleared upload flag and a new update time, in epoch milliseconds stored as text,
			// mark the edit for upload.
			selectedRecord.setUpload(false);
			selectedRecord.setUpdateTime(System.currentTimeMillis() + "");
			// The record is saved first. The activity is then told the data changed and the
			// member's sugars are marked as not uploaded before the upload thread starts.
			DeviceDBUtil.updateSugar(activity, BaseActivity.getCurrentMember(), selectedRecord);
			// 刷新列表选项展示
			adapter.notifyDataSetChanged();
			activity.setChanged(true);
			DeviceDBUtil.markSugarNotUploaded(activity, BaseActivity.getCurrentMember());
			// 立即上传数据
			uploadRecord(selectedRecord);
		}
	}

	/**
	 * 删除记录
	 */
	final void deleteRecord() throws com.lidroid.xutils.exception.DbException, RemoteException {
		if (selectedRecord != null) {
			// Soft delete: the record is flagged unavailable and saved, and it is not removed from
			// the records list.
			selectedRecord.setAvailableFlag(DeviceAvailabilityFlag.UNAVAILABLE
					.getLabel());
			// 标记未上传
			selectedRecord.setUpload(false);
			selectedRecord.setUpdateTime(System.currentTimeMillis() + "");
			DeviceDBUtil.updateSugar(activity, BaseActivity.getCurrentMember(), selectedRecord);
			// 刷新列表选项展示
			adapter.notifyDataSetChanged();
			activity.setChanged(true);
			DeviceDBUtil.markSugarNotUploaded(activity, BaseActivity.getCurrentMember());
			// 立即上传数据
			uploadRecord(selectedRecord);
		}
	}

	void uploadRecord(BloodSugar selectedRecord)
			throws RemoteException {
		// Each call starts a new thread with the current member's user id, member id and token.
		// uploadThread keeps only the latest thread, and earlier threads are neither stopped nor
		// joined.
		uploadThread = new Thread(new BloodSugarUploader(activity,
				BaseActivity.getCurrentMember().userId, BaseActivity.getCurrentMember().memberId,
				BaseActivity.getCurrentMember().token, null));
		uploadThread.start();
	}

	void logDebug(String log) {
		DebugLog.logDebug(getClass().getSimpleName() + ":" + log);
	}
}
