/*
 * Shows a paged, pull-to-refresh list of phone consultations; its data and actions come from
 * static hooks registered before the activity is launched. onCreate builds the list and adapter,
 * wires the listeners, and then calls the initializer. Pulling from the top calls
 * dataCallback.onRefreshData, and pulling from the bottom calls onLoadMoreData. setModels replaces
 * the rows and appendModels adds to them. getInstance exposes the live activity, which is set in
 * onCreate and cleared in onDestroy.
 */
package cn.com.lanrerex.kkzx.yszx;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.lanrerex.kkzx.yszx.adapter.PhoneConsultAdapter;
import cn.com.lanrerex.kkzx.yszx.header.BaseHeadActivity;
import cn.com.lanrerex.kkzx.yszx.callback.ConsultInitializer;
import cn.com.lanrerex.kkzx.yszx.callback.ConsultListener;
import cn.com.lanrerex.kkzx.yszx.callback.DataCallback;
import cn.com.lanrerex.kkzx.yszx.callback.DestroyCallback;
import cn.com.lanrerex.kkzx.yszx.model.PhoneConsultListModel;
import cn.com.lanrerex.kkzx.yszx.utils.Logger;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;

public class PhoneConsultListActivity extends BaseHeadActivity {

	PhoneConsultAdapter consultAdapter;

	PullToRefreshListView listView;

	/**
	 * The adapter holds this same list, so it is changed in place and followed by
	 * notifyDataSetChanged.
	 */
	ArrayList<PhoneConsultListModel> models = new ArrayList<PhoneConsultListModel>();

	static PhoneConsultListActivity instance;

	int page = 1;
	final int PAGE_SIZE = 10;
	/**
	 * Cleared when an empty page arrives; nothing in this class sets it back to true.
	 */
	boolean hasMore = true;
	public static PhoneConsultListActivity getInstance(){
		return instance;
	}

	static DataCallback dataCallback;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance = this;
		setContentView(R.layout.yszx_phone_consult);

		setTitle("电话咨询");

		initViews();
		setupAdapter();
		setupListeners();

		// Runs last, after the adapter and listeners exist, so the initializer can call setModels
		// right away.
		if(initializer!=null)
			initializer.initialize(this, getIntent());
	}

	private void setupAdapter() {
		consultAdapter = new PhoneConsultAdapter(this, models);
		listView.setAdapter(consultAdapter);
		consultAdapter.notifyDataSetChanged();
	}
	private void initViews() {
		listView = (PullToRefreshListView) findViewById(R.id.listview);
		// Replaced by Mode.BOTH at the end of setupListeners.
		listView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
		listView.setScrollingWhileRefreshingEnabled(true);
	}

	private void setupListeners(){

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int index,
					long id) {
				PhoneConsultListModel model = models.get(index);
				if(itemCallback!=null)
					itemCallback.onItemClick(PhoneConsultListActivity.this, view, model);
			}

		});

		consultAdapter.setOnMoveClickCallback(new PhoneConsultAdapter.MoveImageViewClickCallback() {

			@Override
			public void onClick(View imageView, ImageView imageId,
					TextView textView, TextView titleDesc) {
				if(listener!=null)
					listener.onMoveClick(imageView, imageId, textView, titleDesc);
			}
		});

		consultAdapter.setOnDisableClickCallback(new PhoneConsultAdapter.DisableClickCallback() {
			public void onClick(View v,String number ,String phone) {
				// The "engagement" marker means the doctor cannot take calls; any other value gets
				// a toast naming the call time taken from phone.
				if("engagement".equals(number)){
					showToast("该医生暂时无法接听电话");
					return;
				}
					showToast("请在"+phone+"时间将收到拨打的电话");
			}
		});

		consultAdapter.setOnGiveUpClickCallback(new PhoneConsultAdapter.GiveUpClickCallback() {

			@Override
			public void onClickGiveUp(View v, ImageView imageId, final String branchid) {
				// Taps are ignored while the adapter's animation flag is set.
				if(PhoneConsultAdapter.ON_ANIMATION)
					return;
				if (dataCallback != null) {
					// The progress dialog stays up until the cancel call finishes. A result of
					// "ok" means success, and any other string is shown as the message. Without a
					// listener the user is only told to wait for a refresh.
					getDialog().show();
					dataCallback.VoidCancel(new DataCallback.VoidCancelCallback() {
						public void onFinish(String res) {
							getDialog().dismiss();
							if ("ok".equals(res)) {
								if (listener != null) {
									showToast("放弃咨询成功");
									listener.onClickGiveUp(branchid);
								} else {
									showToast("请等待刷新");
								}
							} else {
								showToast(res);
							}

						}
					}, branchid);
				}
			}
		});
		listView.setMode(PullToRefreshBase.Mode.BOTH);
		listView.setScrollingWhileRefreshingEnabled(true);
		listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				if(dataCallback!=null){
					// A pull from the top refreshes; any other mode (the pull from the end) loads
					// the next page.
					if (refreshView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_START)
						dataCallback.onRefreshData();
					else
						dataCallback.onLoadMoreData();
				}
			}
		});

	}

	public void appendModels(ArrayList<PhoneConsultListModel> models){
		// An empty page clears hasMore and shows a toast, but onRefreshComplete still runs below,
		// so the refresh indicator always stops.
		if(models.size()==0){
			hasMore = false;
			showToast("已经没有更多数据了");
		}

		this.models.addAll(models);
		consultAdapter.notifyDataSetChanged();
		listView.onRefreshComplete();
	}

	public void setModels(ArrayList<PhoneConsultListModel> models){
		// Because the rows are cleared and then handed to appendModels, an empty replacement also
		// triggers the "no more data" toast.
		this.models.clear();
		appendModels(models);	
		// An empty result shows the tip text and hides the list; otherwise the tip is hidden and
		// the list shown.
		if(this.models.size()==0){
			setTipState(View.VISIBLE, "目前没有数据");
			setListVisibility(View.GONE);
			listView.setVisibility(View.GONE);
		}else{
			setTipState(View.GONE, "目前没有数据");
			setListVisibility(View.GONE);
			listView.setVisibility(View.VISIBLE);
		}
	}

	static ConsultInitializer initializer;
	public static void setInitializer(ConsultInitializer initializer){
		PhoneConsultListActivity.initializer = initializer;
	}

	static ConsultListener listener; 

	public static void setListener(ConsultListener listener) {
		PhoneConsultListActivity.listener = listener;
	}

	static DestroyCallback destroyCallback;

	public static void setDestroyCallback(DestroyCallback destroyCallback) {
		PhoneConsultListActivity.destroyCallback = destroyCallback;
	}

	static ItemClickCallback itemCallback;

	/**
	 * All these hooks are static, so they stay registered across activity instances until they are
	 * replaced.
	 */
	public static void setDataCallback(DataCallback dataCallback) {
		PhoneConsultListActivity.dataCallback = dataCallback;
	}

	public interface ItemClickCallback{
		void onItemClick(Activity activity, View itemView, PhoneConsultListModel model);
	}

	public static void setItemCallback(ItemClickCallback itemCallback) {
		PhoneConsultListActivity.itemCallback = itemCallback;
	}

	@Override
	protected void onDestroy() {

		super.onDestroy();
		if(destroyCallback!=null)
			destroyCallback.onDestroy();
		// getInstance returns null after this, so outside code must check before calling setModels
		// or appendModels.
		instance = null;
	}

	void log(String text) {
		Logger.debug(getClass().getSimpleName() + ":" + text);
	}

}
