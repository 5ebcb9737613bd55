/*
 * Lets the user pick diet functions from a list and opens DietFilterResultActivity with them as a
 * search filter. The list is first filled from AdCache under "YYCF_CXLBResults". FunctionLoadTask
 * then fetches a fresh list from ApiClient, caches it when it is non-empty and replaces the
 * adapter items. The confirm button builds a new YYCF_SearchString from the adapter's selected
 * names and passes it as an Intent extra.
 */
package cn.com.lanrerex.kkzx.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;

import cn.com.lanrerex.kkzx.DietFilterResultActivity;
import cn.com.lanrerex.kkzx.base.util.AdCache;
import cn.com.lanrerex.patient.adapter.DietFunctionAdapter;
import cn.com.lanrerex.patient.api.ApiClient;
import cn.com.lanrerex.patient.common.DebugLog;
import cn.com.lanrerex.patient.common.ToastUtil;
import cn.com.lanrerex.patient.entity.PrescriptionQueryListResults;
import cn.com.lanrerex.patient.reflect.YYCF_SearchString;

import com.lanrerex.kkol.R;

import java.util.ArrayList;

public class DietFunctionSelectFragment extends Fragment implements View.OnClickListener {
    private static final String TAG = DietFunctionSelectFragment.class.getSimpleName();
    private View rootView;
    private ListView listView;
    private Button confirmButton;
    private DietFunctionAdapter adapter;
    private Context context;
    /**
     * Holds the cached copy, then the latest non-empty server result, or an empty object when the
     * server returned no items.
     */
    private PrescriptionQueryListResults result;
    private AdCache cache;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The application context, which outlives the activity, backs the cache and the adapter.
        context = getActivity().getApplicationContext();
        cache = AdCache.getInstance(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.layout_fragment_function_select, container, false);
        initViews();
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A failed cache read is only logged; the list then waits for the network load.
        try {
            result = (PrescriptionQueryListResults) cache.getAsObject("YYCF_CXLBResults");
        } catch (Exception e) {
            DebugLog.logException(e);
        }
        // Shows cached functions at once, so the list is not blank while the request runs.
        if (result != null && result.queryList != null) {
            adapter.setItems(result.queryList);
        }
        // Started here rather than in onCreate, because the task's constructor looks up the
        // loading view through getView().
        new FunctionLoadTask().execute();
    }

    private void initViews() {
        listView = (ListView) rootView.findViewById(R.id.diet_function_select_lv);
        adapter = new DietFunctionAdapter(context, null);
        listView.setAdapter(adapter);
        // A cache colour hint of 0 keeps the list background transparent while scrolling.
        listView.setCacheColorHint(0);
        confirmButton = (Button) rootView.findViewById(R.id.diet_function_select_btn);
        confirmButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // With nothing selected, a prompt toast is shown and no activity starts.
        if (adapter.getSelectedNames() == null || adapter.getSelectedNames().size() == 0) {
            ToastUtil.showToast(getActivity(), getString(R.string.str_diet_function_selected_txt));
            return;
        }
        Intent intent = new Intent(context, DietFilterResultActivity.class);
        // A fresh request per click, page 1 of 10 items, so earlier selections never carry over.
        YYCF_SearchString request = new YYCF_SearchString();
        request.PageSize = 10;
        request.PageIndex = 1;
        request.SearcharFilter = new ArrayList<String>();
        DebugLog.printLong(TAG + "+++++选择的项有+++++");
        for (int i = 0; i < adapter.getSelectedNames().size(); i++) {
            request.SearcharFilter.add(adapter.getSelectedNames().get(i).toString());
            DebugLog.printLong(TAG + "功效名称: " + adapter.getSelectedNames().get(i).toString());
        }
        // The receiving activity must read the extra under this same simple-name key.
        intent.putExtra(YYCF_SearchString.class.getSimpleName(), request);
        startActivity(intent);
    }

    /**
     * Fetches the function list in the background, shows it and refreshes the cache.
     */
    private class FunctionLoadTask extends AsyncTask<Void, Void, PrescriptionQueryListResults> {
        private View loadingView;

        public FunctionLoadTask() {
            // Valid only once the fragment's view exists; before that getView() returns null.
            loadingView = getView().findViewById(R.id.lv_httping);
        }

        protected PrescriptionQueryListResults loadFunctions(Void... params) {
            return ApiClient.getInstance().getQueryList();
        }

        @Override
        protected PrescriptionQueryListResults doInBackground(Void... params) {
            return loadFunctions(params);
        }

        @Override
        protected void onPostExecute(PrescriptionQueryListResults result) {
            showFunctions(result);
        }

        protected void showFunctions(PrescriptionQueryListResults result) {
            super.onPostExecute(result);
            loadingView.setVisibility(View.GONE);
            if (result == null) {
                ToastUtil.showNetworkError(getActivity());
                return;
            }
            if (result.status.code != 0) {
                ToastUtil.showMessageOrDefault(getActivity(), result.status.message);
                return;
            }
            // An empty list leaves the cache and adapter untouched, so any cached items stay
            // visible.
            if (result.queryList == null || result.queryList.size() == 0) {
                ToastUtil.showToast(getActivity(), "没有数据");
                DietFunctionSelectFragment.this.result = new PrescriptionQueryListResults();
                return;
            }
            DietFunctionSelectFragment.this.result = result;
            // Only successful, non-empty results are cached, and the next visit starts from them.
            cache.put("YYCF_CXLBResults", DietFunctionSelectFragment.this.result);
            adapter.setItems(DietFunctionSelectFragment.this.result.queryList);
        }
    }
}
