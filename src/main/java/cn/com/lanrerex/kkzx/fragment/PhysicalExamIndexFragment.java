/*
 * Shows a sorted, sectioned list of physical-exam disease entries read from the local
 * ExamDatabase. onActivityCreated wires the views and posts a WaitForDataRunnable that polls until
 * the download flag is set, then loadDiseaseList copies database rows into BaikeItems, sorts them
 * and hands them to DiseaseListAdapter. The adapter's section indexes feed the side letter bar,
 * and touching a letter jumps the list. A Handler shared with the helper classes hides the
 * indicator and letter bar after delays, and selecting an entry opens WikiInterpretActivity.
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

import cn.com.lanrerex.kkzx.WikiInterpretActivity;
import cn.com.lanrerex.patient.adapter.DiseaseListAdapter;
import cn.com.lanrerex.patient.base.BaseFragment;
import cn.com.lanrerex.patient.base.SearchActivity;
import cn.com.lanrerex.patient.common.DebugLog;
import cn.com.lanrerex.patient.db.ExamDatabase;
import cn.com.lanrerex.patient.db.TjbkSick;
import cn.com.lanrerex.patient.entity.BaikeItem;
import cn.com.lanrerex.patient.entity.GetSickList;
import cn.com.lanrerex.patient.entity.WikiDetailV2Params;
import cn.com.lanrerex.patient.util.ActivityUtil;
import cn.com.lanrerex.patient.widget.MyLetterListView;

import com.lanrerex.kkol.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class PhysicalExamIndexFragment extends BaseFragment implements
		DiseaseListAdapter.OnDiseaseSelectListener {

	private ExamDatabase dataHelper;
	/**
	 * Cached list; when it already has entries, loadDiseaseList redisplays it instead of querying
	 * again.
	 */
	private GetSickList data = null;
	private boolean dataEmpty = false;
	private ListView listView;
	MyLetterListView letterListView;
	/**
	 * Created in onActivityCreated; the scroll listener and hide runnables post on it, so they
	 * rely on that method having run.
	 */
	Handler handler;
	TextView indicatorView;
	TextView navigationText;
	DiseaseListAdapter adapter;
	/**
	 * Maps a section letter to the list position of its first entry, as returned by the adapter,
	 * and is replaced on each display.
	 */
	private HashMap<String, Integer> letterIndex;
	private String[] sectionTitles;
	/**
	 * Sent as hospitalCode when an entry's detail page is opened.
	 */
	private String categoryId = "85";

	/**
	 * Optional receiver of the displayed names, set through setListener; it may stay null.
	 */
	SearchActivity.OnStringListListener listener;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_physical_exam_index,
				container, false);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		handler = new Handler();
		letterIndex = new HashMap<String, Integer>();
		listView = (ListView) getView().findViewById(R.id.diseaseList);
		letterListView = (MyLetterListView) getView().findViewById(
				R.id.letterListView);
		indicatorView = (TextView) getView().findViewById(R.id.indicator);
		navigationText = (TextView) getView().findViewById(R.id.textView_daohang);
		letterListView
				.setOnTouchingLetterChangedListener(new LetterTouchListener());
		// The scroll listener is attached before any data exists and checks for a null adapter
		// itself.
		listView.setOnScrollListener(scrollListener);
		// Loading starts only once the download flag is set, so this runnable keeps polling until
		// then.
		handler.post(waitForDataRunnable);
		setLoadingVisibility(View.VISIBLE);
	}

	// Lets the download wait runnable start loading the list
	static void runLoadDiseaseList(PhysicalExamIndexFragment fragment) {
		fragment.loadDiseaseList();
	}

	private void loadDiseaseList() {
		// The database is queried only when there is no cached list or it is empty.
		if (data == null || data.data == null || data.data.size() == 0) {
			if (dataHelper == null)
				dataHelper = ExamDatabase.getInstance(getActivity());
			try {
				ArrayList<TjbkSick> sicks = dataHelper.querySicks(null);
				// With no rows the textView2 label is hidden and nothing is displayed by this
				// call.
				if (sicks == null || sicks.size() == 0) {
					getView().findViewById(R.id.textView2).setVisibility(
							View.GONE);
				} else {
					dataEmpty = false;
					if (null == data) {
						data = new GetSickList();
						data.data = new ArrayList<BaikeItem>();
					} else {
						// Reusing the object clears its old entries, so a reload does not
						// duplicate them.
						if (data.data != null) {
							data.data.clear();
						}
					}
					BaikeItem kkItem;
					for (TjbkSick sick : sicks) {
						kkItem = new BaikeItem();
						kkItem.id = sick.id;
						kkItem.name = sick.name;
						kkItem.initials = sick.jpCode;
						kkItem.fullPinyin = sick.qpCode;
						kkItem.updateTime = sick.updateTime;
						data.data.add(kkItem);
					}
					// Sorting happens before display so the adapter receives the list in its final
					// order.
					sortDiseases();
					showDiseaseList(data.data);
				}
			} catch (Exception ex) {
				// Any query or mapping error is only logged, and whatever was already shown stays.
				DebugLog.printLong("查询体检百科疾病列表出错: " + ex.toString());
			}
		} else {
			showDiseaseList(data.data);
		}
	}

	private void showDiseaseList(List<BaikeItem> sicks) {
		// The first call creates the adapter; later calls only notify it and re-read its section
		// data.
		if (listView.getAdapter() == null) {
			adapter = new DiseaseListAdapter(getActivity(), sicks, this, true);
			listView.setAdapter(adapter);
			letterIndex = adapter.getSectionIndexes();
			sectionTitles = adapter.getSectionTitles();
		} else {
			adapter.notifyDataSetChanged();
			letterIndex = adapter.getSectionIndexes();
			sectionTitles = adapter.getSectionTitles();
		}
		letterListView.setDynamicLetter(letterIndex);
		// Names are gathered in list order and passed to the listener only if one is set.
		List<String> diseaseList = new ArrayList<String>();
		for (BaikeItem baikeItem : sicks) {
			diseaseList.add(baikeItem.name);
		}
		if (null != listener) {
			listener.onResult(diseaseList);
		}
	}

	public void setListener(SearchActivity.OnStringListListener listener) {
		this.listener = listener;
	}

	private void sortDiseases() {
		// A null or empty list is left alone, but data itself must be non-null here.
		if (data.data != null && data.data.size() != 0) {
			Collections.sort(data.data, new DiseaseNameComparator(this));
		}
	}

	@Override
	public void clearData() {
		super.clearData();
		if (data != null) {
			if (data.childData != null) {
				data.childData.clear();
			}
			if (data.data != null) {
				data.data.clear();
			}
		}
	}

	private class LetterTouchListener implements
			MyLetterListView.OnTouchingLetterChangedListener {
		@Override
		public void onTouchingLetterChanged(String s) {

			// Letters with no entries are ignored. For example, if letterIndex maps B to 12,
			// touching B selects row 12 and shows sectionTitles[12].
			if (letterIndex.get(s) != null) {
				int position = letterIndex.get(s);
				listView.setSelection(position);// ListView定位到指定position
				indicatorView.setText(sectionTitles[position]);
				indicatorView.setVisibility(View.VISIBLE);
				handler.removeCallbacks(hideIndicatorRunnable);
				// Restarting the 1500 ms timer keeps the indicator visible while the finger moves
				// between letters.
				handler.postDelayed(hideIndicatorRunnable, 1500);
			}
		}
	}

	// Runnable for hiding letter indicator
	Runnable hideLetterRunnable = new HideLetterRunnable2(this);
	/**
	 * These objects are built with the fragment, before the handler and views exist, and touch
	 * views only when they run.
	 */
	Runnable hideIndicatorRunnable = new HideIndicatorRunnable(this);

	private AbsListView.OnScrollListener scrollListener = new DiseaseScrollListener(this);

	@Override
	public void onDiseaseSelected(BaikeItem disease) {
		Intent intent = new Intent(getActivity(), WikiInterpretActivity.class);
		// The entry's id and name plus categoryId travel as one extra, keyed by the params class's
		// simple name.
		WikiDetailV2Params params = new WikiDetailV2Params();
		params.itemCode = disease.id;
		params.itemName = disease.name;
		params.hospitalCode = categoryId;
		intent.putExtra(WikiDetailV2Params.class.getSimpleName(), params);
		ActivityUtil.startActivity(getActivity(), intent);
	}

	private Runnable waitForDataRunnable = new WaitForDataRunnable(this);

	/**
	 * Prefixes the class name and logs at error level.
	 */
	void logMessage(String message) {
		DebugLog.logError(getClass().getSimpleName() + "==>" + message);
	}

}
