/*
 * Shows a sorted disease list read from the local ExamDatabase, with a side letter bar that jumps
 * to sections and a short-lived letter indicator. onActivityCreated looks up the views, wires the
 * letter-touch and scroll listeners, and then posts loadDataTask to the handler. loadDiseaseList
 * builds BaikeItem entries from the query result, sorts them and hands them to bindDiseaseList.
 * bindDiseaseList creates or refreshes the adapter, takes the section map and titles from it for
 * the letter bar, and passes the item names to nameListener. Choosing a disease starts
 * AbnormalPhysicalInterpretationActivity with a detail URL built from categoryCode and the item
 * id.
 */
package cn.com.lanrerex.kkzx.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.lanrerex.kkzx.AbnormalPhysicalInterpretationActivity;
import cn.com.lanrerex.patient.adapter.DiseaseListAdapter;
import cn.com.lanrerex.patient.api.SoapRequestBuilder;
import cn.com.lanrerex.patient.base.BaseFragment;
import cn.com.lanrerex.patient.base.SearchActivity;
import cn.com.lanrerex.patient.common.DebugLog;
import cn.com.lanrerex.patient.common.UrlConfig;
import cn.com.lanrerex.patient.db.ExamDatabase;
import cn.com.lanrerex.patient.db.TjycjdSick;
import cn.com.lanrerex.patient.entity.BaikeItem;
import cn.com.lanrerex.patient.entity.GetSickList;
import cn.com.lanrerex.patient.util.ActivityUtil;
import cn.com.lanrerex.patient.widget.MyLetterListView;

import com.lanrerex.kkol.R;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class DiseaseListFragment extends BaseFragment implements DiseaseListAdapter.OnDiseaseSelectListener {

	private GetSickList diseaseData = null;
	private boolean noDataFlag = false;
	private ListView diseaseListView;
	/**
	 * Maps a letter to the list position of its first entry; it starts empty in onActivityCreated
	 * and is replaced by the adapter's map on every bind.
	 */
	private HashMap<String, Integer> letterIndex;
	private ExamDatabase diseaseManager;
	DiseaseListAdapter adapter;
	/**
	 * Sent as the YYBH extra and used in the detail URL; nothing in this class changes it.
	 */
	private String categoryCode = "85";
	MyLetterListView letterListView;
	TextView indicatorView;
	Handler handler;
	// 正在等待疾病列表下载完成
	boolean waitingForList;
	Runnable idleRunnable = new HideLetterRunnable(this);
	private String[] sectionLabels;
	private DiseaseListAdapter secondaryAdapter;
	TextView navigationView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_diseaselist_right, container, false);
	}

	SearchActivity.OnStringListListener nameListener;

	public void setNameListener(SearchActivity.OnStringListListener listener) {
		nameListener = listener;
	}

	private AbsListView.OnScrollListener scrollListener = new LetterScrollListener(this);

	private class LetterTouchListener implements MyLetterListView.OnTouchingLetterChangedListener {

		@Override
		public void onTouchingLetterChanged(String s) {
			// Letters with no entry in the map are ignored, which also avoids unboxing a null
			// Integer.
			if (letterIndex.get(s) != null) {
				int position = letterIndex.get(s);
				diseaseListView.setSelection(position);
				// sectionLabels is indexed by list position, so the adapter's title array must
				// cover every position the letter map can point to.
				indicatorView.setText(sectionLabels[position]);
				indicatorView.setVisibility(View.VISIBLE);

				// Dropping the pending hide before posting a new one means only the latest touch's
				// 1.5 s timer counts, so the indicator stays up while the finger keeps moving.
				handler.removeCallbacks(hideIndicatorTask);
				handler.postDelayed(hideIndicatorTask, 1500);
			}
		}
	}

	// 1.5s后隐藏字母提示
	Runnable hideIndicatorTask = new HideTipRunnable(this);

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		logLifecycle("onActivityCreated");

		handler = new Handler();

		// Starts as an empty map, so a letter touched before the data is bound finds nothing
		// instead of failing on null.
		letterIndex = new HashMap<String, Integer>();

		diseaseListView = (ListView) getView().findViewById(R.id.diseaseList);

		letterListView = (MyLetterListView) getView().findViewById(R.id.letterListView);

		indicatorView = (TextView) getView().findViewById(R.id.indicator);
		navigationView = (TextView) getView().findViewById(R.id.textView_daohang);

		letterListView.setOnTouchingLetterChangedListener(new LetterTouchListener());

		/******************* 绑定滑动监听事件 **********************/
		diseaseListView.setOnScrollListener(scrollListener);

		handler.post(loadDataTask);
	}

	private Runnable loadDataTask = new WaitBaikeListRunnable(this);

	void loadDiseaseList() {
		// The database is queried only when no items are cached; otherwise the cached list is
		// bound again.
		if (diseaseData == null || diseaseData.data == null || diseaseData.data.size() == 0) {
			if (diseaseManager == null) {
				diseaseManager = ExamDatabase.getInstance(getActivity());
			}
			try {
				List<TjycjdSick> data = diseaseManager.queryYcjdSicks(null);
				if (data != null && data.size() != 0) {
					noDataFlag = false;

					// The existing list is cleared and refilled rather than replaced, because the
					// refresh branch of bindDiseaseList only calls notifyDataSetChanged and never
					// hands the new list to the adapter.
					if (diseaseData == null) {
						diseaseData = new GetSickList();
						diseaseData.data = new ArrayList<BaikeItem>();
					} else if (diseaseData.data != null) {
						diseaseData.data.clear();
					}

					for (TjycjdSick sick : data) {
						BaikeItem item = new BaikeItem();
						item.id = sick.id;
						item.name = sick.name;
						item.initials = sick.jpCode;
						item.fullPinyin = sick.qpCode;
						item.updateTime = sick.updateTime;
						diseaseData.data.add(item);
					}

					sortDiseases();

					bindDiseaseList(diseaseData.data);
					return;
				} else {
					// An empty query result hides textView2 and leaves the list unbound; a query
					// exception is only logged.
					getView().findViewById(R.id.textView2).setVisibility(View.GONE);
				}
			} catch (Exception e) {
				DebugLog.printLong("查询体检百科疾病列表出错: " + e.toString());
			}
		} else {
			bindDiseaseList(diseaseData.data);
		}
	}

	private void bindDiseaseList(List<BaikeItem> data) {
		// The adapter is created once; later binds refresh it and reread the section map and
		// titles so the letter bar matches the current data.
		if (diseaseListView.getAdapter() == null) {
			adapter = new DiseaseListAdapter(getActivity(), data, this, true);
			diseaseListView.setAdapter(adapter);

			/******************* 索引表设置 **********************/
			letterIndex = adapter.getSectionIndexes();
			sectionLabels = adapter.getSectionTitles();
		} else {
			adapter.notifyDataSetChanged();
			/******************* 索引表设置 **********************/
			letterIndex = adapter.getSectionIndexes();
			sectionLabels = adapter.getSectionTitles();
		}

		letterListView.setDynamicLetter(letterIndex);

		List<String> names = new ArrayList<String>();
		for (BaikeItem i : data) {
			names.add(i.name);
		}

		if (nameListener != null) {
			nameListener.onResult(names);
		}
	}

	private void sortDiseases() {
		// 排序
		if (diseaseData.data != null && diseaseData.data.size() != 0) {
			// Sorting runs before binding, so the sections the adapter derives follow the sorted
			// order.
			Collections.sort(diseaseData.data, new NameComparator(this));
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		logLifecycle("onDestroyView");
	}

	@Override
	public void onDiseaseSelected(BaikeItem item) {
		Intent intent = new Intent(getActivity(), AbnormalPhysicalInterpretationActivity.class);
		intent.putExtra("Title", title);
		intent.putExtra("ShowDoctors", false);
		intent.putExtra("YYBH", categoryCode);
		// If the encoding is rejected, the WebURL extra is left out, but the activity is still
		// started.
		try {
			intent.putExtra("WebURL", SoapRequestBuilder
					.buildYYBHGJZUrl(UrlConfig.sickDetailUrl, categoryCode, null, null, item.id, "UTF-8"));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		ActivityUtil.startActivity(getActivity(), intent);
	}

	private String title;

	public void setTitle(String title) {
		this.title = title;
	}

	void logLifecycle(String methodName) {
		DebugLog.logError(getClass().getSimpleName() + "==>" + methodName);
	}
}
