/*
 * Shows a diet browsing screen. A radio group picks a DietType, ClassifyLoadTask fetches that
 * type's categories into a row of clickable items, and clicking an item fills the header and loads
 * a paged diet list with DietListLoadTask. One YYCF_SearchString is shared and changed in place:
 * the type listener sets FLDH, a category click sets FLBH and resets PageIndex, and the load-more
 * listener increments PageIndex. Views are bound in onCreateView and listeners in
 * onActivityCreated, whose last step checks the first radio button to start loading.
 */
package cn.com.lanrerex.kkzx.fragment;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.lanrerex.patient.adapter.DietFilterAdapter;
import cn.com.lanrerex.patient.api.ApiClient;
import cn.com.lanrerex.patient.common.ToastUtil;
import cn.com.lanrerex.patient.entity.PrescriptionCategoryDetailResults;
import cn.com.lanrerex.patient.entity.PrescriptionItemResults;
import cn.com.lanrerex.patient.enumclass.DietType;
import cn.com.lanrerex.patient.reflect.YYCF_FLXX;
import cn.com.lanrerex.patient.reflect.YYCF_SearchString;
import cn.com.lanrerex.patient.util.ImageLoader2;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.BitmapUtils;
import com.lanrerex.kkol.R;

import java.util.ArrayList;

public class DietEatWhatFragment extends Fragment {
    /**
     * Cleared by showDiets when a page comes back short; LoadMoreListener requests the next page
     * only while it is set.
     */
    boolean hasMore;
    /**
     * DietListLoadTask serialises this object only when its background step runs, so it sends the
     * values current at that moment.
     */
    YYCF_SearchString searchRequest;

    ImageView imageView;
    TextView titleView;
    TextView subtitleView;
    PullToRefreshListView listView;

    private DietFilterAdapter adapter;
    private RadioGroup typeGroup;

    private RelativeLayout headerLayout;
    LinearLayout classifyContainer;
    private LayoutInflater inflater;
    BitmapUtils imageLoader;
    View loadingView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hasMore = true;
        searchRequest = new YYCF_SearchString();
        // Page size 10 also drives the end-of-list test in showDiets: any page with fewer than 10
        // items ends paging.
        searchRequest.PageSize = 10;
        searchRequest.PageIndex = 1;
        searchRequest.SearcharFilter = new ArrayList<String>();
        searchRequest.GZJ = "";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.inflater = inflater;

        View view = inflater.inflate(R.layout.fragment_diet_eat_what, container, false);
        imageView = (ImageView) view.findViewById(R.id.imageView1);
        titleView = (TextView) view.findViewById(R.id.textView1);
        subtitleView = (TextView) view.findViewById(R.id.textView2);
        typeGroup = (RadioGroup) view.findViewById(R.id.radioGroup1);
        classifyContainer = (LinearLayout) view.findViewById(R.id.LinearLayout);
        loadingView = view.findViewById(R.id.lv_httping);
        listView = (PullToRefreshListView) view.findViewById(R.id.listView);
        headerLayout = (RelativeLayout) view.findViewById(R.id.relativeLayout1);

        // header spans the screen width with a 50:21 aspect ratio
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        // For a 1080-pixel-wide screen: 1080 / 50 * 21 = 453.6, truncated to 453 pixels.
        int height = (int) (width / 50f * 21f);
        LinearLayout.LayoutParams lps = new LinearLayout.LayoutParams(width, height);
        headerLayout.setLayoutParams(lps);
        // Only pulling at the bottom is enabled, so a pull always means load the next page.
        listView.setMode(Mode.PULL_FROM_END);
        listView.setScrollingWhileRefreshingEnabled(true);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // ClassifyClickListener uses this loader to show each category's TPLJ image in the header.
        imageLoader = new BitmapUtils(getActivity());
        imageLoader.configDefaultLoadingImage(R.drawable.icon_img_loading_square);
        adapter = new DietFilterAdapter(getActivity(), null);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(adapter.getItemClickListener());
        listView.setOnRefreshListener(new LoadMoreListener(this));
        typeGroup.setOnCheckedChangeListener(new DietTypeCheckListener(this));
        // The check-change listener must be set before this call, because the check is what
        // triggers the first category load.
        typeGroup.check(R.id.radioButton1);
    }

    /**
     * Loads one page of diets for a request and either replaces or extends the adapter's items.
     */
    class DietListLoadTask extends AsyncTask<Void, Void, PrescriptionItemResults> {
        private YYCF_SearchString request;

        DietListLoadTask(YYCF_SearchString request) {
            this.request = request;
        }

        protected PrescriptionItemResults loadDiets(Void... params) {
            return ApiClient.getInstance().searchItems(new Gson().toJson(request));
        }

        @Override
        protected PrescriptionItemResults doInBackground(Void... params) {
            return loadDiets(params);
        }

        @Override
        protected void onPostExecute(PrescriptionItemResults result) {
            showDiets(result);
        }

        protected void showDiets(PrescriptionItemResults result) {
            super.onPostExecute(result);
            // The refresh indicator and loading view are reset before any early return, so a
            // failed load leaves neither showing.
            listView.onRefreshComplete();
            loadingView.setVisibility(View.GONE);
            if (result == null) {
                ToastUtil.showNetworkError(getActivity());
                return;
            }
            if (result.status.code != 0) {
                ToastUtil.showMessageOrDefault(getActivity(), result.status.message);
                return;
            }
            // With PageSize 10, a page of 10 items keeps pulling enabled; a page of 7, or a null
            // list, clears hasMore and disables pulling.
            if (result.itemList == null || result.itemList.size() < searchRequest.PageSize) {
                hasMore = false;
                listView.setMode(Mode.DISABLED);
            } else {
                hasMore = true;
                listView.setMode(Mode.PULL_FROM_END);
            }
            // Reads the shared request's page index when the result arrives. Page 1 replaces the
            // list, as after a category change; later pages are appended.
            if (searchRequest.PageIndex == 1) {
                adapter.setItems(result.itemList);
            } else if (searchRequest.PageIndex > 1) {
                adapter.addItems(result.itemList);
            }
        }
    }

    /**
     * Loads the categories of one DietType, builds a clickable item for each and then selects the
     * first.
     */
    class ClassifyLoadTask extends AsyncTask<DietType, Void, PrescriptionCategoryDetailResults> {
        /**
         * Explicit fragment reference, so ClassifyClickListener, a separate class, can reach the
         * views and searchRequest.
         */
        final DietEatWhatFragment outer = DietEatWhatFragment.this;
        /**
         * Each new task starts with no selection, so its first auto-click is never ignored as a
         * repeat.
         */
        View selectedView;
        private View.OnClickListener itemClickListener = new ClassifyClickListener(this);

        protected PrescriptionCategoryDetailResults loadClassify(DietType... params) {
            // Requires at least one DietType argument; only the first is used.
            return ApiClient.getInstance().getCategoryDetails(params[0].value());
        }

        @Override
        protected PrescriptionCategoryDetailResults doInBackground(DietType... params) {
            return loadClassify(params);
        }

        @Override
        protected void onPostExecute(PrescriptionCategoryDetailResults result) {
            showClassify(result);
        }

        @SuppressLint("InflateParams")
        protected void showClassify(PrescriptionCategoryDetailResults result) {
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
            // On an empty list the previous categories stay on screen, because removeAllViews
            // below is not reached.
            if (result.categoryDetailList == null || result.categoryDetailList.size() == 0) {
                ToastUtil.showToast(getActivity(), "没有数据");
                return;
            }
            classifyContainer.removeAllViews();
            for (int i = 0; i < result.categoryDetailList.size(); i++) {
                YYCF_FLXX flxx = result.categoryDetailList.get(i);
                View item = inflater.inflate(R.layout.item_diet_eat_what_classify, null);
                item.setTag(flxx);
                item.setOnClickListener(itemClickListener);

                ImageView image = (ImageView) item.findViewById(R.id.ImageView1);
                TextView title = (TextView) item.findViewById(R.id.TextView1);
                // Items without a TBLJ hide their icon instead of showing an empty image.
                if (!TextUtils.isEmpty(flxx.TBLJ)) {
                    ImageLoader2.displayImage(image, flxx.TBLJ);
                } else {
                    image.setVisibility(View.GONE);
                }
                title.setText(flxx.FLMC);
                classifyContainer.addView(item);
            }

            if (classifyContainer.getChildCount() > 0) {
                // An auto-click on the first item selects it, fills the header and starts page 1
                // of its diets.
                itemClickListener.onClick(classifyContainer.getChildAt(0));
            }
        }

    }
}
