/*
 * Shows the full drug list as an alphabetical index with a letter bar for jumping between
 * sections. DrugCategoryFragment loads the data and calls onDrugsLoaded, which posts ShowListTask
 * to the UI thread. That task builds the adapter once, takes the letter index from it and reports
 * every drug name to the search callback. Scrolling shows the letter bar and the first visible
 * drug's letter at the top, and delayed tasks on the shared handler hide the bar and the touch
 * indicator again.
 */
package cn.com.lanrerex.kkzx.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.lanrerex.kkzx.DrugInformationListActivity;
import cn.com.lanrerex.patient.adapter.DrugListAdapter;
import cn.com.lanrerex.patient.base.BaseFragment;
import cn.com.lanrerex.patient.base.SearchActivity;
import cn.com.lanrerex.patient.entity.DrugCache;
import cn.com.lanrerex.patient.entity.DrugListSearchParam;
import cn.com.lanrerex.patient.entity.DrugQueryResult;
import cn.com.lanrerex.patient.reflect.BK_YPXXX;
import cn.com.lanrerex.patient.util.ActivityUtil;
import cn.com.lanrerex.patient.util.BaikeUtils;
import cn.com.lanrerex.patient.widget.MyLetterListView;

import com.lanrerex.kkol.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 药品列表界面对应的Fragment
 */
public class DrugIndexFragment extends BaseFragment implements DrugCategoryFragment.OnDrugsLoadedListener {
	/**
	 * Maps each section letter to its list position, taken from the adapter; it stays empty until
	 * a list is shown, so letter touches do nothing before then.
	 */
	HashMap<String, Integer> letterIndex;
	String sectionNames[];
	ListView listView;
	MyLetterListView letterListView;
	TextView navigationView, indicatorView;
	/**
	 * Shared by all instances and used only to post and cancel Runnables, so its message handler
	 * does nothing.
	 */
	static Handler handler = new EmptyHandler();
	DrugListAdapter indexAdapter;
	List<BK_YPXXX> drugs=null;
	DrugQueryResult drugData;
	DrugCache cache;
	SearchActivity.OnStringListListener callback;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_drug_encyclopedia_right, container, false);
	}

	public void setCallback(SearchActivity.OnStringListListener callback) {
		this.callback = callback;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		logTrace("onActivityCreated");
		listView = (ListView) getView().findViewById(R.id.lv);
		letterListView = (MyLetterListView) getView().findViewById(R.id.letterListView);
		navigationView = (TextView) getView().findViewById(R.id.textView_daohang);
		indicatorView = (TextView) getView().findViewById(R.id.indicator);
		letterListView.setOnTouchingLetterChangedListener(new LetterTouchListener());
		listView.setOnScrollListener(scrollListener);

		letterIndex = new HashMap<String, Integer>();
	}

	/**
	 * Must run after the adapter is set; before that it leaves the empty map from
	 * onActivityCreated in place.
	 */
	private void refreshLetterIndex() {
		if ((listView.getAdapter() != null) && (indexAdapter != null)) {
			letterIndex = indexAdapter.getSectionIndexes();
			sectionNames = indexAdapter.getSectionTitles();
		}

		letterListView.setDynamicLetter(letterIndex);
	}

	/**
	 * Builds the adapter only while the list has none, so a second delivery of drugs is ignored;
	 * nothing happens if the fragment is detached.
	 */
	private void showList(List<BK_YPXXX> drugs) {
		if ((listView.getAdapter() == null) && (getActivity() != null)) {
			indexAdapter = new DrugListAdapter(getActivity(), drugs, itemClickListener, true);
			listView.setAdapter(indexAdapter);
			refreshLetterIndex();
		}
	}

	/**
	 * Opens the same list activity as a category tap, but with a null id and the drug's YPMC as
	 * the name.
	 */
	private DrugListAdapter.OnDrugClickListener itemClickListener = new DrugListAdapter.OnDrugClickListener() {
		@Override
		public void onDrugClick(BK_YPXXX drug) {
			if (drug != null)
				openDrugDetail(null, drug.YPMC);
		}
	};

	private void openDrugDetail(String categoryId, String categoryName) {
		DrugListSearchParam param = new DrugListSearchParam();
		param.categoryId = categoryId;
		param.categoryName = categoryName;

		Intent intent = new Intent(getActivity(), DrugInformationListActivity.class);
		intent.putExtra(DrugListSearchParam.class.getSimpleName(), param);
		ActivityUtil.startActivity(getActivity(), intent);
	}

	/**
	 * 字母列表点击监听
	 */
	private class LetterTouchListener implements MyLetterListView.OnTouchingLetterChangedListener {
		@Override
		public void onTouchingLetterChanged(String s) {
			// Letters that are not in the index are ignored.
			if (letterIndex.get(s) != null) {
				int position = letterIndex.get(s);
				listView.setSelection(position);
				indicatorView.setText(sectionNames[position]);
				indicatorView.setVisibility(View.VISIBLE);
				// Removing before posting restarts the 1.5 s timer, so the indicator stays visible
				// until 1.5 s after the last letter change.
				handler.removeCallbacks(hideIndicatorTask);
				handler.postDelayed(hideIndicatorTask, 1500L);
			}
		}
	}

	Runnable hideIndicatorTask = new Runnable() {
		@Override
		public void run() {
			indicatorView.setVisibility(View.GONE);
		}
	};

	private AbsListView.OnScrollListener scrollListener = new AbsListView.OnScrollListener() {

		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {
		}

		@Override
		public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
			letterListView.setVisibility(View.VISIBLE);
			handler.removeCallbacks(hideLetterTask);// 每一次滑动都取消隐藏字母列表的任务
			handler.postDelayed(hideLetterTask, getResources().getInteger(R.integer.letter_display_remain));// 每一次滑动都进行隐藏字母列表的延迟任务
			// Stops before getItem when the first visible position is past the end, for example an
			// empty adapter with count 0 and first item 0.
			if (indexAdapter == null || indexAdapter.getCount() <= firstVisibleItem)
				return;
			BK_YPXXX drugInfo = (BK_YPXXX) indexAdapter.getItem(firstVisibleItem);// 根据页面上显示的位置获取对应的药品
			navigationView.setText(BaikeUtils.getInitialLetter(drugInfo.QP));// 更新顶部的导航视图上的字母
		}
	};

	Runnable hideLetterTask = new Runnable() {
		@Override
		public void run() {
			letterListView.setVisibility(View.INVISIBLE);
		}
	};

	private static class EmptyHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {}
	}

	/**
	 * Both of DrugCategoryFragment's call sites already run on the UI thread, but ShowListTask is
	 * posted anyway; the list is dropped if the fragment is detached.
	 */
	@Override
	public void onDrugsLoaded(List<BK_YPXXX> drugs) {
		// The list is built on the UI thread.
		if (getActivity() != null)
			getActivity().runOnUiThread(new ShowListTask(this, drugs));
	}

	/**
	 * Static and holds the fragment explicitly; it hides the loading view, shows the list and
	 * sends the callback every drug's YPMC in list order, or an empty list when items is null.
	 */
	private static class ShowListTask implements Runnable {
		final DrugIndexFragment owner;

		private final List items;

		ShowListTask(DrugIndexFragment owner, List items) {
			this.owner = owner;
			this.items = items;
		}

		@Override
		public void run() {
			this.owner.setLoadingVisibility(View.GONE);
			this.owner.showList(this.items);
			List names = new ArrayList();
			if (this.items != null) {
				for (BK_YPXXX drug : (List<BK_YPXXX>) this.items) {
					names.add(drug.YPMC);
				}
			}
			if (this.owner.callback != null)
				this.owner.callback.onResult(names);
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		logTrace("onDestroyView");
	}

	/**
	 * Does nothing, so the trace calls in this class log nothing.
	 */
	void logTrace(String msg) {
	}
}
