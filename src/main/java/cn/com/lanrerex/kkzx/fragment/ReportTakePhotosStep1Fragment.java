/*
 * Holds the photo-picking step: a draggable photo grid plus album, take-photo and next buttons.
 * The fragment only looks these views up. The host activity gives one click listener for all three
 * buttons through setClickListeners and the grid adapter through setPhotoAdapter, and can reach
 * the grid through getPhotoGrid. Both setters use views found in onActivityCreated, so they must
 * be called after it.
 */
package cn.com.lanrerex.kkzx.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.lanrerex.kkzx.ReportTakePhotosActivity;
import cn.com.lanrerex.patient.adapter.PhotoGridAdapter;
import cn.com.lanrerex.patient.base.BaseFragment;
import cn.com.lanrerex.patient.common.DebugLog;
import cn.com.lanrerex.patient.widget.DragGridView;

import com.lanrerex.kkol.R;

public class ReportTakePhotosStep1Fragment extends BaseFragment {

    ReportTakePhotosActivity activity;

    DragGridView photoGrid;

    TextView albumView;
    TextView takePhotoView;
    TextView nextView;

    private PhotoGridAdapter photoAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_report_takephoto_step1, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The cast throws unless the host is a ReportTakePhotosActivity.
        activity = (ReportTakePhotosActivity) getActivity();

        initViews();
    }

    private void initViews() {
        photoGrid = (DragGridView) getView().findViewById(R.id.gridview);
        albumView = (TextView) getView().findViewById(R.id.tv_album);
        takePhotoView = (TextView) getView().findViewById(R.id.tv_take_photo);
        nextView = (TextView) getView().findViewById(R.id.tv_next);
    }

    /**
     * One listener serves all three buttons, so it must tell them apart by view id; before
     * onActivityCreated these fields are still null.
     */
    public void setClickListeners(View.OnClickListener listener) {
        albumView.setOnClickListener(listener);
        takePhotoView.setOnClickListener(listener);
        nextView.setOnClickListener(listener);
    }

    public DragGridView getPhotoGrid() {
        return photoGrid;
    }

    public void setPhotoAdapter(PhotoGridAdapter adapter) {
        photoAdapter = adapter;
        photoGrid.setAdapter(photoAdapter);
    }

    @Override
    public void onPause() {
        super.onPause();
        logLifecycle("onPause");
    }

    @Override
    public void onResume() {
        super.onResume();
        logLifecycle("onResume");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Prefixes each debug line with the runtime class's simple name.
     */
    void logLifecycle(String message) {
        DebugLog.logDebug(getClass().getSimpleName() + ":" + message);
    }
}
