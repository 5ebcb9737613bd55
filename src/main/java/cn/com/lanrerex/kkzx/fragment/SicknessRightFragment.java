/*
 * Shows the loaded disease list beside a letter index bar. As the list fragment's DataListener,
 * onDataLoaded posts the items to the UI thread, where showList builds an IndexedDiseaseAdapter
 * once and copies its section index and titles into the letter bar. Touching a letter jumps the
 * list to that letter's position and shows the section title in an indicator, which a delayed task
 * hides 1.5 seconds after the last touch. A loading view is shown from onActivityCreated.
 */
package cn.com.lanrerex.kkzx.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.lanrerex.patient.adapter.IndexedDiseaseAdapter;
import cn.com.lanrerex.patient.adapter.IndexedDiseaseAdapter.OnDiseaseSelectedListener;
import cn.com.lanrerex.patient.base.BaseFragment;
import cn.com.lanrerex.patient.base.SearchActivity.OnStringListListener;
import cn.com.lanrerex.patient.common.DebugLog;
import cn.com.lanrerex.patient.entity.BaikeDiseaseInfo;
import cn.com.lanrerex.patient.entity.SicknessList;
import cn.com.lanrerex.patient.widget.MyLetterListView;
import cn.com.lanrerex.patient.widget.MyLetterListView.OnTouchingLetterChangedListener;

import com.lanrerex.kkol.R;

import java.util.HashMap;
import java.util.List;

public class SicknessRightFragment extends BaseFragment implements SicknessListFragment.DataListener {
	private ListView listView;

	MyLetterListView letterListView;

	private HashMap<String, Integer> letterIndex;

	private String[] sectionTitles;
	TextView navigationView;
	TextView indicatorView;

	SicknessList cache;
	OnStringListListener listener;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_sickbaike_right, container, false);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		logStep("onActivityCreated");

		listView = (ListView) getView().findViewById(R.id.sicknessList);

		letterListView = (MyLetterListView) getView().findViewById(R.id.letterListView);

		navigationView = (TextView) getView().findViewById(R.id.textView_daohang);

		indicatorView = (TextView) getView().findViewById(R.id.indicator);

		letterListView.setOnTouchingLetterChangedListener(new LetterTouchListener());

		listView.setOnScrollListener(scrollListener);

		// Starts empty, so letter lookups before data arrives find nothing and are ignored.
		letterIndex = new HashMap<String, Integer>();

		
		setLoadingVisibility(View.VISIBLE);
	}

	public void setListener(OnStringListListener listener){
		this.listener = listener;
	}

	void showList(List<BaikeDiseaseInfo> list){
		// The adapter is built only the first time a non-null list arrives. Later lists are
		// ignored while an adapter is set.
		if(list != null && listView.getAdapter() == null){
			adapter = new IndexedDiseaseAdapter(getActivity(), list, diseaseSelectedListener, true);
			listView.setAdapter(adapter);
			updateIndex();
		}
	}

	private void updateIndex(){
		if(listView.getAdapter() != null && adapter != null){
			letterIndex = adapter.getSectionIndex();
			sectionTitles = adapter.getSectionTitles();
		}
		
		// Called even when no adapter exists, in which case the bar gets the current, possibly
		// empty, map.
		letterListView.setDynamicLetter(letterIndex);
	}

	IndexedDiseaseAdapter adapter;

	private class LetterTouchListener implements OnTouchingLetterChangedListener{
		@Override
		public void onTouchingLetterChanged(String s) {
			// Letters missing from the index are ignored.
			if (letterIndex.get(s) != null) {
				int position = letterIndex.get(s);
				listView.setSelection(position);
				// sectionTitles is indexed by the same list position that letterIndex stores, e.g.
				// "B" mapped to 12 reads sectionTitles[12].
				indicatorView.setText(sectionTitles[position]);
				indicatorView.setVisibility(View.VISIBLE);
				delayHandler.removeCallbacks(hideIndicatorTask);
				// Removing the pending task before posting restarts the 1500 ms timer, so the
				// indicator hides 1.5 seconds after the last letter touch.
				delayHandler.postDelayed(hideIndicatorTask, 1500);
			}
		}
	}

	private AbsListView.OnScrollListener scrollListener = new ScrollLetterListener(this);
	/**
	 * Static, so one handler is shared by every instance of this fragment.
	 */
	static Handler delayHandler = new UiHandler();

	Runnable hideIndicatorTask = new HideViewRunnable(this);

	Runnable scrollToGroupTask = new HideOverlayRunnable(this);

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		logStep("onDestroyView");
	}

	void logStep(String step){
		DebugLog.logError(new StringBuilder(this.getClass().getSimpleName())
		.append("==>").append(step).toString());
	}



	private OnDiseaseSelectedListener diseaseSelectedListener = new SicknessItemOpener(this);

	@Override
	public void onDataLoaded(List<BaikeDiseaseInfo> items) {
		// The update runs on the UI thread. It is skipped once the fragment is detached.
		if(getActivity() != null && isAdded()){
			getActivity().runOnUiThread(new UpdateListRunnable(this, items));
		}
	}


}
