/*
 * Builds full-screen PopupWindows for picking from a list of patients, plain strings or member
 * relations, plus a smaller dropdown for inspection choices. Each public create method passes
 * DEFAULT_SCREEN_DIVISOR or the caller's divisor to a private builder. The builders inflate
 * popupwindow_layout and connect its transparent area, fixed title, list and cancel row to the
 * caller's listeners. When the rows would be taller than screen height divided by the divisor, the
 * builders cap layout_content at that height. The returned window is not shown yet;
 * applyPopupStyle can set its background, focus and touch before the caller shows it.
 */
package cn.com.lanrerex.patient.dialog;

import android.app.Activity;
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

import cn.com.lanrerex.patient.adapter.NicknameAdapter;
import cn.com.lanrerex.patient.adapter.NicknameAdapter2;
import cn.com.lanrerex.patient.adapter.StringListAdapter;
import cn.com.lanrerex.patient.entity.GetMemberListResult;
import cn.com.lanrerex.patient.entity.MemberRelation;
import cn.com.lanrerex.patient.util.ScreenUtil;

import com.lanrerex.kkol.R;

import java.util.List;

public class PopupHelper {

    /**
     * The heights are in dp, and the divisors split the screen height. FOOTER_HEIGHT is added once
     * to the row total when the panel is capped.
     */
    public static final int ITEM_HEIGHT = 40;
    public static final int FOOTER_HEIGHT = 40;
    public static final int DEFAULT_SCREEN_DIVISOR = 2;
    public static final int MAX_SCREEN_DIVISOR = 3;

    /**
     * Same as the overload below, with the divisor fixed at 2, so the list panel fills at most
     * half the screen height.
     */
    public PopupWindow createPatientPopup(Activity activity,
                                          GetMemberListResult result, int itemHeightDP,
                                          OnClickListener transparentListener,
                                          OnClickListener newContactListener, OnClickListener cancelListener,
                                          NicknameAdapter2.OnItemSelectListener itemSelectListener) {
        return buildPatientPopup(activity, result, itemHeightDP,
                DEFAULT_SCREEN_DIVISOR, transparentListener, newContactListener, cancelListener, itemSelectListener);

    }

    public PopupWindow createPatientPopup(Activity activity,
                                          GetMemberListResult result, int itemHeightDP, int screenDivisor,
                                          OnClickListener transparentListener,
                                          OnClickListener newContactListener, OnClickListener cancelListener,
                                          NicknameAdapter2.OnItemSelectListener itemSelectListener) {
        return buildPatientPopup(activity, result, itemHeightDP, screenDivisor,
                transparentListener, newContactListener, cancelListener, itemSelectListener);

    }

    /**
     * The patient list gets a new-contact header row. Row selection is reported through
     * NicknameAdapter2's itemSelectListener, not through a ListView item-click listener.
     */
    private PopupWindow buildPatientPopup(Activity activity,
                                          GetMemberListResult result, final int itemHeightDP, int screenDivisor,
                                          OnClickListener transparentListener,
                                          OnClickListener newContactListener, OnClickListener cancelListener,
                                          NicknameAdapter2.OnItemSelectListener itemSelectListener) {
        View contentView = LayoutInflater.from(activity).inflate(
                R.layout.popupwindow_layout, null);
        LinearLayout content = (LinearLayout) contentView
                .findViewById(R.id.layout_content);
        ListView lv = (ListView) contentView.findViewById(R.id.lv);
        TextView tvTransparent = (TextView) contentView
                .findViewById(R.id.tv_transparent);
        // The window spans the whole screen, so the transparent TextView covers the space around
        // the panel, and its clicks go to transparentListener.
        tvTransparent.setClickable(true);
        tvTransparent.setOnClickListener(transparentListener);
        TextView tvTitle = (TextView) contentView.findViewById(R.id.tv_title);
        tvTitle.setText(R.string.p_name);
        tvTitle.setClickable(false);
        View tempView = LayoutInflater.from(activity).inflate(
                R.layout.popupwindow_nicheng_listview_item, null);
        TextView tvAdd = (TextView) tempView.findViewById(R.id.text);
        tvAdd.setText(R.string.new_contact);
        tvAdd.setClickable(true);
        tvAdd.setOnClickListener(newContactListener);
        // The header is added before setAdapter because, on older Android releases, ListView
        // throws IllegalStateException when a header is added after an adapter is set.
        lv.addHeaderView(tempView);

        TextView tvCancel = (TextView) contentView.findViewById(R.id.tv_cancel);
        tvCancel.setOnClickListener(cancelListener);
        NicknameAdapter2 mNicknameAdapter2 = new NicknameAdapter2(activity,
                result, itemSelectListener);
        lv.setAdapter(mNicknameAdapter2);
        // A null result, null members or an empty list skips the cap and leaves layout_content at
        // its layout height.
        if (result != null && result.members != null
                && result.members.size() != 0) {
            // Worked case: 10 members at 40 dp, with dip2px giving 2 px per dp, make 800 + 80 =
            // 880 px. On a 1600 px screen with divisor 2 the limit is 800, so the panel is clamped
            // to 800 px.
            int height = result.members.size() * ScreenUtil.dip2px(activity, itemHeightDP)
                    + ScreenUtil.dip2px(activity, FOOTER_HEIGHT);
            if (height > ScreenUtil.getScreenHeight(activity) / screenDivisor) {
                // The existing LayoutParams object is edited in place, and the change is used when
                // the panel is first measured after the popup is shown.
                LayoutParams params = content.getLayoutParams();
                params.height = ScreenUtil.getScreenHeight(activity) / screenDivisor;
            }
        }
        // MATCH_PARENT in both directions makes the popup cover the screen, and
        // bottomPopupWindowAnimation sets how it enters and leaves.
        PopupWindow pw = new PopupWindow(contentView,
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        pw.setAnimationStyle(R.style.bottomPopupWindowAnimation);
        return pw;
    }

    /**
     * Half-screen overload of the string popup, whose rows come from StringListAdapter over
     * result.
     */
    public PopupWindow createStringPopup(Activity activity, List<String> result,
                                         final int itemHeightDP, OnClickListener transparentListener,
                                         final OnClickListener newContactListener, OnClickListener cancelListener,
                                         OnItemClickListener itemClickListener) {
        return buildStringPopup(activity, result, itemHeightDP, DEFAULT_SCREEN_DIVISOR,
                transparentListener, newContactListener, cancelListener, itemClickListener);

    }

    public PopupWindow createStringPopup(Activity activity, List<String> result,
                                         final int itemHeightDP, int screenDivisor,
                                         OnClickListener transparentListener,
                                         final OnClickListener newContactListener, OnClickListener cancelListener,
                                         OnItemClickListener itemClickListener) {
        return buildStringPopup(activity, result, itemHeightDP, screenDivisor,
                transparentListener, newContactListener, cancelListener, itemClickListener);

    }

    /**
     * Wraps the panel from buildStringListView in a full-screen PopupWindow with the bottom
     * animation.
     */
    private PopupWindow buildStringPopup(Activity activity, List<String> result,
                                         final int itemHeightDP, int screenDivisor,
                                         OnClickListener transparentListener,
                                         final OnClickListener newContactListener, OnClickListener cancelListener,
                                         OnItemClickListener itemClickListener) {

        View contentView = buildStringListView(activity, result, itemHeightDP,
                screenDivisor, transparentListener, cancelListener, itemClickListener);
        PopupWindow pw = new PopupWindow(contentView,
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        pw.setAnimationStyle(R.style.bottomPopupWindowAnimation);
        return pw;
    }

    /**
     * Static and public, so callers can get the panel view without a PopupHelper instance or a
     * PopupWindow.
     */
    public static View buildStringListView(Activity activity,
                                           List<String> result, final int itemHeightDP, int screenDivisor,
                                           OnClickListener transparentListener, OnClickListener cancelListener,
                                           OnItemClickListener itemClickListener) {
        View contentView = LayoutInflater.from(activity).inflate(
                R.layout.popupwindow_layout, null);
        LinearLayout content = (LinearLayout) contentView
                .findViewById(R.id.layout_content);
        ListView lv = (ListView) contentView.findViewById(R.id.lv);
        TextView tvTransparent = (TextView) contentView
                .findViewById(R.id.tv_transparent);
        tvTransparent.setClickable(true);
        tvTransparent.setOnClickListener(transparentListener);
        TextView tvTitle = (TextView) contentView.findViewById(R.id.tv_title);
        tvTitle.setText(R.string.personal_information_report_type);
        tvTitle.setClickable(false);
        TextView tvCancel = (TextView) contentView.findViewById(R.id.tv_cancel);
        tvCancel.setOnClickListener(cancelListener);
        StringListAdapter mNicknameAdapter = new StringListAdapter(activity,
                result);

        lv.setAdapter(mNicknameAdapter);

        // This list has no header, so the position passed to itemClickListener is the index into
        // result.
        lv.setOnItemClickListener(itemClickListener);

        // Same cap rule as the patient popup: rows times itemHeightDP plus FOOTER_HEIGHT, compared
        // with screen height divided by screenDivisor. screenDivisor must not be zero whenever
        // result has items, or the division throws ArithmeticException.
        if (result != null && result.size() != 0) {
            int height = result.size() * ScreenUtil.dip2px(activity, itemHeightDP)
                    + ScreenUtil.dip2px(activity, FOOTER_HEIGHT);
            if (height > ScreenUtil.getScreenHeight(activity) / screenDivisor) {
                LayoutParams params = content.getLayoutParams();
                params.height = ScreenUtil.getScreenHeight(activity) / screenDivisor;
            }
        }
        return contentView;
    }

    /**
     * Member-relation picker titled R.string.member_relation; NicknameAdapter binds the rows, and
     * clicks go straight to itemClickListener with positions that match indices in result.
     */
    public PopupWindow createMemberPopup(Activity activity,
                                         List<MemberRelation> result, final int itemHeightDP,
                                         OnClickListener transparentListener, OnClickListener cancelListener,
                                         OnItemClickListener itemClickListener) {
        return buildMemberPopup(activity, result, itemHeightDP,
                DEFAULT_SCREEN_DIVISOR, transparentListener, cancelListener,
                itemClickListener);

    }

    public PopupWindow createMemberPopup(Activity activity,
                                         List<MemberRelation> result, final int itemHeightDP,
                                         int screenDivisor,
                                         OnClickListener transparentListener, OnClickListener cancelListener,
                                         OnItemClickListener itemClickListener) {
        return buildMemberPopup(activity, result, itemHeightDP, screenDivisor,
                transparentListener, cancelListener, itemClickListener);

    }

    private PopupWindow buildMemberPopup(Activity activity,
                                         List<MemberRelation> result, final int itemHeightDP,
                                         int screenDivisor,
                                         OnClickListener transparentListener, OnClickListener cancelListener,
                                         OnItemClickListener itemClickListener) {
        View contentView = LayoutInflater.from(activity).inflate(
                R.layout.popupwindow_layout, null);
        LinearLayout content = (LinearLayout) contentView
                .findViewById(R.id.layout_content);
        ListView lv = (ListView) contentView.findViewById(R.id.lv);
        TextView tvTransparent = (TextView) contentView
                .findViewById(R.id.tv_transparent);
        tvTransparent.setClickable(true);
        tvTransparent.setOnClickListener(transparentListener);
        TextView tvTitle = (TextView) contentView.findViewById(R.id.tv_title);
        tvTitle.setText(R.string.member_relation);
        tvTitle.setClickable(false);
        TextView tvCancel = (TextView) contentView.findViewById(R.id.tv_cancel);
        tvCancel.setOnClickListener(cancelListener);
        NicknameAdapter mNicknameAdapter = new NicknameAdapter(activity, result);

        lv.setAdapter(mNicknameAdapter);

        lv.setOnItemClickListener(itemClickListener);

        // The cap check is the same as for the string list, and a null or empty result leaves the
        // layout height alone.
        if (result != null && result.size() != 0) {
            int height = result.size() * ScreenUtil.dip2px(activity, itemHeightDP)
                    + ScreenUtil.dip2px(activity, FOOTER_HEIGHT);
            if (height > ScreenUtil.getScreenHeight(activity) / screenDivisor) {
                LayoutParams params = content.getLayoutParams();
                params.height = ScreenUtil.getScreenHeight(activity) / screenDivisor;
            }
        }
        PopupWindow mPopupWindow2 = new PopupWindow(contentView,
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        mPopupWindow2.setAnimationStyle(R.style.bottomPopupWindowAnimation);
        return mPopupWindow2;
    }

    /**
     * Dropdown of strings in popupwindow_jianchajigou with a width the caller gives. Here the cap
     * sets the PopupWindow's own height and counts no footer, and no animation style is applied.
     */
    public PopupWindow createInspectionPopup(Activity activity, int width,
                                             List<String> result, final int itemHeightDP, int screenDivisor,
                                             OnItemClickListener itemClickListener) {
        View contentView = LayoutInflater.from(activity).inflate(
                R.layout.popupwindow_jianchajigou, null);
        ListView lv = (ListView) contentView.findViewById(R.id.lv);

        StringListAdapter mNicknameAdapter = new StringListAdapter(activity,
                result);

        lv.setAdapter(mNicknameAdapter);

        lv.setOnItemClickListener(itemClickListener);
        PopupWindow mPopupWindow;
        if (result != null && result.size() != 0) {
            // Example: 12 rows at 40 dp with 2 px per dp give 960 px. On a 1600 px screen with
            // divisor 3 the limit is 533, so the window is 533 px tall, while 5 rows (400 px)
            // would wrap instead.
            int height = result.size() * ScreenUtil.dip2px(activity, itemHeightDP);

            if (height > ScreenUtil.getScreenHeight(activity) / screenDivisor) {
                mPopupWindow = new PopupWindow(contentView, width,
                        (ScreenUtil.getScreenHeight(activity) / screenDivisor));
            } else {
                mPopupWindow = new PopupWindow(contentView, width,
                        LayoutParams.WRAP_CONTENT);
            }
        } else {
            mPopupWindow = new PopupWindow(contentView, width,
                    LayoutParams.WRAP_CONTENT);
        }

        return mPopupWindow;
    }

    /**
     * The background is set first, and update() applies it to a window that is already showing. A
     * PopupWindow applies focusable and touchable changes only on its next show or update(), so
     * call this before showing the popup.
     */
    public static void applyPopupStyle(PopupWindow popupWindow, Drawable background) {
        popupWindow.setBackgroundDrawable(background);
        popupWindow.update();
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
    }
}
