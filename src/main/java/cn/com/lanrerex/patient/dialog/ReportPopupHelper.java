/*
 * Builds the report-sharing sheet: a full-screen PopupWindow holding popupwindow_layout with a
 * transparent area, the share title, a string list and a cancel row. createReportPopup always uses
 * divisor 2, so the panel is capped at half the screen height. buildReportListView can return the
 * panel view alone, for use in other containers.
 */
package cn.com.lanrerex.patient.dialog;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.com.lanrerex.patient.adapter.StringListAdapter;
import cn.com.lanrerex.patient.util.ScreenUtil;

import com.lanrerex.kkol.R;

import java.util.List;

/**
 * 
 * 报告分享pop
 * 
 */
public class ReportPopupHelper {

	/**
	 * The heights are in dp, and FOOTER_HEIGHT is added once to the row total when the panel is
	 * capped.
	 */
	public static final int ITEM_HEIGHT = 40;
	public static final int FOOTER_HEIGHT = 40;
	public static final int DEFAULT_SCREEN_DIVISOR = 2;

	public PopupWindow createReportPopup(Context ctx, List<String> result, final int itemHeightDP,
			OnClickListener transparentListener, final OnClickListener newContactListener,
			OnClickListener cancelListener, final OnItemClickListener itemClickListener) {
		return buildReportPopup(ctx, result, itemHeightDP, DEFAULT_SCREEN_DIVISOR, transparentListener,
				newContactListener, cancelListener, itemClickListener);

	}

	private PopupWindow buildReportPopup(Context ctx , List<String> result, final int itemHeightDP, int screenDivisor,
			OnClickListener transparentListener, final OnClickListener newContactListener, OnClickListener cancelListener,
			OnItemClickListener itemClickListener) {

		View contentView = buildReportListView(ctx, result, itemHeightDP, screenDivisor, transparentListener, cancelListener,
				itemClickListener);
		PopupWindow pw = new PopupWindow(contentView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		pw.setAnimationStyle(R.style.bottomPopupWindowAnimation);
		return pw;
	}

	/**
	 * The list has no header, so item-click positions index straight into result. The method
	 * returns the panel view, not a window.
	 */
	public static View buildReportListView(Context ctx , List<String> result, final int itemHeightDP, int screenDivisor,
			OnClickListener transparentListener, OnClickListener cancelListener, OnItemClickListener itemClickListener) {
		View contentView = LayoutInflater.from(ctx).inflate(R.layout.popupwindow_layout, null);
		LinearLayout content = (LinearLayout) contentView.findViewById(R.id.layout_content);
		TextView tvTransparent = (TextView) contentView.findViewById(R.id.tv_transparent);
		tvTransparent.setClickable(true);
		tvTransparent.setOnClickListener(transparentListener);
		TextView tvTitle = (TextView) contentView.findViewById(R.id.tv_title);
        tvTitle.setText(R.string.str_report_analysis_shared_title_txt);
		tvTitle.setClickable(false);
		TextView tvCancel = (TextView) contentView.findViewById(R.id.tv_cancel);
		tvCancel.setClickable(true);
		tvCancel.setOnClickListener(cancelListener);
		ListView lv = (ListView) contentView.findViewById(R.id.lv);

		StringListAdapter mNicknameAdapter = new StringListAdapter(ctx , result);

		lv.setAdapter(mNicknameAdapter);

		lv.setOnItemClickListener(itemClickListener);

		// Worked case: 6 share targets at 40 dp with 2 px per dp give 480 + 80 = 560 px. That is
		// below 800 on a 1600 px screen with divisor 2, so the layout height is kept. A null or
		// empty list skips the check, and a divisor of 0 with items present throws
		// ArithmeticException.
		if (result != null && result.size() > 0) {
			int height = result.size() * ScreenUtil.dip2px(ctx , itemHeightDP) + ScreenUtil.dip2px(ctx , FOOTER_HEIGHT);

			if (height > ScreenUtil.getScreenHeight(ctx ) / screenDivisor) {
			    LayoutParams params = content
						.getLayoutParams();
				params.height = ScreenUtil.getScreenHeight(ctx ) / screenDivisor;
			}
		}
		PopupWindow mPopupWindow2 = new PopupWindow(contentView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        mPopupWindow2.setAnimationStyle(R.style.bottomPopupWindowAnimation);
        return contentView;
    }

    /**
     * Focusable and touchable changes reach a PopupWindow on its next show or update(), so call
     * this before the popup is shown.
     */
    public static void applyPopupStyle(PopupWindow popupWindow, Drawable background){
        popupWindow.setBackgroundDrawable(background);
        popupWindow.update();
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
    }
}
