/*
 * Doctor consultation list with a search box and a list that can be pulled at both ends. onCreate
 * finds the views, builds the adapter over the doctors list, attaches the listeners, and then asks
 * ConsultHelper.loadConsultDoctorList to fetch data, passing the intent and the shared request
 * object. Results arrive through replaceDoctors or showDoctors, which replace the list, or
 * appendDoctors, which adds to it. hasMore is derived from the size of the page just received.
 * Every listener object is given this activity.
 */
package cn.com.lanrerex.kkzx.yszx;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import cn.com.lanrerex.kkzx.yszx.adapter.DoctorAdapter;
import cn.com.lanrerex.kkzx.yszx.header.BaseHeadActivity;
import cn.com.lanrerex.kkzx.yszx.callback.OnListPullListener;
import cn.com.lanrerex.kkzx.yszx.model.ConsultDoctorListRequest;
import cn.com.lanrerex.kkzx.yszx.model.DoctorListModel;
import cn.com.lanrerex.kkzx.yszx.utils.ConsultHelper;
import cn.com.lanrerex.kkzx.yszx.utils.Logger;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;

/**
 * 医生咨询列表界面，支持搜索、刷新及分页加载
 */
public class ConsultDoctorListActivity extends BaseHeadActivity {
	/**
	 * 医生列表项点击动作接口
	 */
	public static interface DoctorActionListener {
		/**
		 * Receives the activity, the clicked view and a string value.
		 */
		public void onAction(Activity ac, View v, String imei);
	}

	/**
	 * 医生列表
	 */
	PullToRefreshListView listView;

	/**
	 * 医生列表适配器
	 */
	DoctorAdapter adapter;

	/**
	 * 搜索框
	 */
	EditText searchEditText;

	/**
	 * 搜索/取消按钮
	 */
	Button searchButton;

	/**
	 * 已加载的模型List
	 */
	ArrayList<DoctorListModel> doctors = new ArrayList<DoctorListModel>();

	/**
	 * 已加载完毕的页码数
	 */
	int page = 1;

	/**
	 * 列表每页的容纳个数
	 */
	final int pageSize = 10;

	/**
	 * 是否还有数据可供加载
	 */
	boolean hasMore = true;

	/**
	 * 请求URL参数的键
	 */
	public static final String REQUEST_URL = "requestURL";

	/**
	 * 存放列表请求使用的参数
	 */
	ConsultDoctorListRequest request = new ConsultDoctorListRequest();

	/**
	 * 医生列表上拉加载更多适用的监听
	 */
	OnListPullListener listener = new DoctorListLoadListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.yszx_consult_doctor_list);
		setTitle("医生咨询");

		initSearchViews();
		// The order matters: initSearchViews finds listView, initAdapter needs listView, and
		// initListView needs the adapter.
		initAdapter();
		initListView();

		/* 获取并设置首批数据 */
		ConsultHelper.loadConsultDoctorList(this, getIntent(), request);
	}

	/**
	 * 设置listview适配器
	 */
	private void initAdapter() {
		adapter = new DoctorAdapter(this, doctors);
		listView.setAdapter(adapter);
		adapter.notifyDataSetChanged();
	}

	/**
	 * 初始化搜索框组件
	 */
	private void initSearchViews() {
		/* 寻找元素 */
		listView = (PullToRefreshListView) findViewById(R.id.listview);
		// This mode is only temporary; initListView later sets it to BOTH.
		listView.setMode(Mode.PULL_FROM_END);
		listView.setScrollingWhileRefreshingEnabled(true);
		searchButton = (Button) findViewById(R.id.btn_search);
		searchEditText = (EditText) findViewById(R.id.et_search_txt);

		/* 设置监听 */
		searchButton.setOnClickListener(new SearchToggleClickListener(this));
		// The watcher is given this activity and sees every edit in the search box.
		searchEditText.addTextChangedListener(new SearchTextWatcher(this));
	}

	/**
	 * 初始化列表组件
	 */
	private void initListView() {
		listView.setOnItemClickListener(new DoctorListItemClickListener(this));
		// The adapter gets its own callbacks for parts of a row, separate from the whole-row click
		// set on listView.
		adapter.setItemClickListener(new DoctorListItemActionListener(this));
		adapter.setConsultClickListener(new DoctorListEmptyClickListener(this));
		adapter.setAvatarClickListener(new DoctorListItemOpenListener(this));
		listView.setMode(Mode.BOTH);
		listView.setScrollingWhileRefreshingEnabled(true);
		listView.setOnRefreshListener(new DoctorListRefreshListener(this));
	}

	/**
	 * 追加数据
	 */
	public void appendDoctors(ArrayList<DoctorListModel> result) {
		/* 设置是否有更多的标记 */
		if (result.size() < pageSize) {
			// A page shorter than pageSize ends loading; e.g. 7 results sets hasMore to false,
			// while exactly 10 sets it to true even if nothing is left, and the next load then
			// returns 0.
			hasMore = false;
		} else {
			hasMore = true;
		}

		/* 添加结果 */
		doctors.addAll(result);
		// The adapter shares the doctors list, so it sees the added rows once notified.
		adapter.notifyDataSetChanged();
		/* 完成后复位属性 */
		listView.onRefreshComplete();
	}

	/**
	 * 设置数据
	 */
	public void showDoctors(ArrayList<DoctorListModel> result, boolean emptyMsg) {
		// Clears first, so appendDoctors sets hasMore from this result alone.
		doctors.clear();
		appendDoctors(result);
		if (doctors.size() == 0) {
			// With emptyMsg true the tip stays on screen; with false the tip is hidden and a toast
			// shows the same text instead.
			if (emptyMsg) {
				setTipState(View.VISIBLE, "没有数据哦");
			} else {
				setTipState(View.GONE, "没有数据哦");
				showToast("没有数据哦");
			}
			// setListVisibility gets GONE in both branches; only listView's own visibility follows
			// the data.
			setListVisibility(View.GONE);
			listView.setVisibility(View.GONE);
		} else {
			setTipState(View.GONE, "没有数据哦");
			setListVisibility(View.GONE);
			listView.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 替换数据
	 */
	public void replaceDoctors(ArrayList<DoctorListModel> result) {
		// A replace always uses the on-screen tip when the result is empty.
		showDoctors(result, true);
	}

	@Override
	protected void onDestroy() {
		// No extra cleanup is done.
		super.onDestroy();
	}

	/**
	 * 用于debug
	 */
	void log(String msg) {
		// Prefixes the message with the simple class name.
		Logger.debug(getClass().getSimpleName() + ":" + msg);
	}
}
