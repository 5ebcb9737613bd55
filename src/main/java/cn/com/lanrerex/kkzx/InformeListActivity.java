/*
 * Shows the user's family members in a side drawer and the selected member's health reports as
 * cards in a cover flow, with a sample report when no member key is stored. MemberLoadTask reads
 * members from the local database, may show them early, then replaces them with the server list
 * and starts ReportLoadTask for the selected member. ReportLoadTask refreshes reports from the
 * server on worker threads once the stored next-update time has passed. It then lets the
 * ReportProcessor list load, collect and count reports. currentMemberIndex, reportList and the two
 * adapters are shared across these steps, and deletes and child-activity results feed back into
 * the same member load.
 */
package cn.com.lanrerex.kkzx;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.view.ContextMenu;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.lanrerex.patient.adapter.CoverFlowAdapter;
import cn.com.lanrerex.patient.adapter.MemberListAdapter;
import cn.com.lanrerex.patient.base.BaseActivity2;
import cn.com.lanrerex.patient.base.ReportProcessor;
import cn.com.lanrerex.patient.callback.ReportCallback;
import cn.com.lanrerex.patient.common.AnalyticsUtil;
import cn.com.lanrerex.patient.common.AppLogger;
import cn.com.lanrerex.patient.common.LoginCallback;
import cn.com.lanrerex.patient.common.MemberStorage;
import cn.com.lanrerex.patient.common.NetworkErrorHandler;
import cn.com.lanrerex.patient.common.PasswordUtil;
import cn.com.lanrerex.patient.common.RefreshPolicy;
import cn.com.lanrerex.patient.data.AppState;
import cn.com.lanrerex.patient.data.ReportParser;
import cn.com.lanrerex.patient.data.ReportRepository;
import cn.com.lanrerex.patient.data.ReportSession;
import cn.com.lanrerex.patient.db.DbHelper;
import cn.com.lanrerex.patient.dialog.DialogFactory;
import cn.com.lanrerex.patient.entity.CheckPhoneResult;
import cn.com.lanrerex.patient.entity.HospitalInfo;
import cn.com.lanrerex.patient.entity.LoginRequest;
import cn.com.lanrerex.patient.entity.LoginResult;
import cn.com.lanrerex.patient.entity.Member;
import cn.com.lanrerex.patient.entity.MemberList;
import cn.com.lanrerex.patient.entity.ReportInfo;
import cn.com.lanrerex.patient.entity.ReportListResult;
import cn.com.lanrerex.patient.entity.ReportSummary;
import cn.com.lanrerex.patient.entity.UserSession;
import cn.com.lanrerex.patient.task.LoginTask;
import cn.com.lanrerex.patient.util.ActivityUtil;
import cn.com.lanrerex.patient.util.CountProcessor;
import cn.com.lanrerex.patient.util.FilterProcessor;
import cn.com.lanrerex.patient.util.GuideUtil;
import cn.com.lanrerex.patient.util.HeaderProcessor;
import cn.com.lanrerex.patient.util.SortProcessor;
import cn.com.lanrerex.patient.util.SyncFlags;
import cn.com.lanrerex.patient.util.ValidityProcessor;
import cn.com.lanrerex.patient.widget.ReportCoverFlow;
import cn.com.lanrerex.patient.widget.ReportMenuPopup;
import cn.com.lanrerex.patient.widget.ReportPushCallback;

import com.lanrerex.kkol.R;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class InformeListActivity extends BaseActivity2 implements View.OnClickListener {

    /**
     * Report picked from the context menu; deleteReport and refreshReports act on it, and
     * clearState resets it to null.
     */
    private ReportInfo currentReport;// 当前选中的report
    /**
     * Request code pair: 100 adds a member, 101 logs in first, after which onActivityResult opens
     * the add screen with 100.
     */
    private final int requestAddMember = 100;
    private final int requestLoginForAdd = 101;
    /** 成员列表对象 */
    MemberList memberList;
    /** 顶部的成员名称 */
    TextView memberNameView;
    /** 当前成员对象 */
    Member currentMember;
    /** 成员列表适配器 */
    MemberListAdapter memberAdapter;
    /** 成员列表ListView对象 */
    private ListView memberListView;
    /** 报告信息对象 */
    List<ReportInfo> reportList;// 报告列表信息
    private ReportCoverFlow coverFlow;
    CoverFlowAdapter reportAdapter;
    Context context;
    ImageView memberAvatar;
    DrawerLayout drawerLayout;
    /**
     * Built once in onCreate and reused for every delete confirmation.
     */
    Dialog deleteDialog = null;
    /** 主要的数字 变量 */
    private final int kindFirst = 0;
    private final int kindSecond = 1;
    /**
     * The member whose token RefreshPolicy marks as default; both member loads move it to the
     * front of the list, and clearState clears it.
     */
    private Member defaultMember;
    /**
     * Hospitals whose query failed in the latest refresh; updateHospitalList keeps these in
     * storage even when no current summary names them.
     */
    List<HospitalInfo> savedHospitals = new ArrayList<HospitalInfo>();
    /**
     * Each feature has a code that reloads members on RESULT_OK (300, 400, 500) and a paired code
     * (301, 401, 501) that reloads with a callback setting the first member's report count.
     */
    private final int requestSelectMethod = 300;
    private final int requestAfterSelect = 301;
    private final int requestFormsInput = 400;
    private final int requestAfterForms = 401;
    private final int requestUploadTjbg = 500;
    private final int requestAfterUpload = 501;
    private boolean loading = false;
    /**
     * A RESULT_OK reply to this code reloads members.
     */
    public final static int requestRefresh = 600;
    /** 悬浮菜单 对象 */
    private ReportMenuPopup popupMenu;
    /** 数据库操作类对象 */
    private DbHelper dbHelper;
    /**
     * Each server query in loadHospitalReports is tried up to this many times while it keeps
     * returning null; a non-null failed result is not retried.
     */
    private final int maxRetry = 3;
    private Dialog dialog;
    /**
     * Created on the main thread in initFields, so runnables posted from the background tasks run
     * on the UI thread.
     */
    Handler handler;
    /** 首次加载界面 进度条对象 */
    View loadingView;
    /** 报告处理 类列表 */
    private List<ReportProcessor<?>> processors;

    private AdapterView.OnItemClickListener coverFlowClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            lastPosition = position;
        }
    };

    /** 切换成员 */
    private AdapterView.OnItemClickListener memberClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The chosen index is kept and the whole member load reruns, which then starts the
            // report load for the member at this index.
            currentMemberIndex = position;
            memberAdapter.setSelectedIndex(position);
            drawerLayout.e(Gravity.LEFT);
            loadMembers();
        }
    };

    /**
     * Used for deletes of non-summary reports; the cards are rebuilt only when the result has code
     * 0, so a null or failed result leaves the list as it was.
     */
    private ReportCallback<CheckPhoneResult> reportDeleteCallback = new ReportCallback<CheckPhoneResult>() {
        @Override
        public void preCall() {
        }

        @Override
        public void postCall(CheckPhoneResult result) {
            if (result != null && result.code == 0) {
                refreshReports();
            }
        }
    };

    /**
     * Used for ReportSummary deletes; the cards are rebuilt whatever the result, including null.
     */
    private ReportCallback<CheckPhoneResult> summaryDeleteCallback = new ReportCallback<CheckPhoneResult>() {
        @Override
        public void preCall() {
        }

        @Override
        public void postCall(CheckPhoneResult result) {
            refreshReports();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_informe_list);
        setHeadTitle(getString(R.string.health_record));
        // Order matters: initFields creates reportList, memberList and processors that findViews
        // hands to the adapters, and coverFlow must exist before listeners and the context menu
        // are registered.
        initFields();
        findViews();
        setListeners();
        // Long presses on the inner cover flow view then reach onCreateContextMenu, which checks
        // for this exact view.
        registerForContextMenu(coverFlow.getFancyCoverFlow());
        deleteDialog = createDeleteDialog();
    }

    // 引导图
    private void showGuideOne() {
        // First tap-through overlay: it is added to the window's decor view, cast to FrameLayout,
        // and a tap removes it and shows the second overlay.
        View guide = getLayoutInflater().inflate(R.layout.guide_informe_list_1, null);
        ((FrameLayout) getWindow().getDecorView()).addView(guide);
        final ImageView imageView1 = (ImageView) guide.findViewById(R.id.ImageView1);
        imageView1.startAnimation(AnimationUtils.loadAnimation(appContext, R.anim.anim_finger_tap));
        guide.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                showGuideTwo();
                imageView1.setVisibility(View.GONE);
                ((FrameLayout) getWindow().getDecorView()).removeView(v);
            }
        });
    }

    /**
     * Second overlay; a tap or any key event removes it, and the key listener returns true so the
     * key, including back, is consumed.
     */
    final void showGuideTwo() {
        View guide = getLayoutInflater().inflate(R.layout.guide_informe_list_2, null);
        ((FrameLayout) getWindow().getDecorView()).addView(guide);
        final ImageView imageView2 = (ImageView) guide.findViewById(R.id.ImageView1);
        imageView2.startAnimation(AnimationUtils.loadAnimation(appContext, R.anim.anim_finger_tap));
        guide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imageView2.setVisibility(View.GONE);
                ((FrameLayout) getWindow().getDecorView()).removeView(v);
            }
        });
        // Focus is needed for the key listener below to receive key events.
        guide.setFocusable(true);
        guide.setFocusableInTouchMode(true);
        guide.requestFocus();
        guide.setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                imageView2.setVisibility(View.GONE);
                ((FrameLayout) getWindow().getDecorView()).removeView(v);
                return true;
            }
        });
    }

    /**
     * Processors are kept in this order; processReports gives each report to the first one whose
     * handle returns true, so reordering changes which processor takes a report.
     */
    private void initFields() {
        context = this;
        processors = new ArrayList<ReportProcessor<?>>();
        processors.add(new HeaderProcessor(context));
        processors.add(new FilterProcessor(context));
        processors.add(new SortProcessor(context));
        processors.add(new ValidityProcessor(context));
        processors.add(new CountProcessor(context));
        reportList = new ArrayList<ReportInfo>();
        memberList = new MemberList();
        handler = new Handler();
        currentMemberIndex = 0;
    }

    /** 删除报告 */
    final void deleteReport() {
        // Nothing happens without a chosen report; the report's own source performs the delete,
        // and the callback chosen by data type decides whether the cards are rebuilt.
        if (currentReport != null) {
            if (currentReport.data instanceof ReportSummary) {
                currentReport.source.delete(currentReport, summaryDeleteCallback);
            } else {
                currentReport.source.delete(currentReport, reportDeleteCallback);
            }
        }
    }

    /**
     * Last position clicked or long-pressed in the cover flow; the context-menu methods fall back
     * to it when the menu info is not adapter info.
     */
    int lastPosition;

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // Item id 0 is the delete entry added in onCreateContextMenu; id 1, cancel, falls to the
        // default branch and does nothing here.
        switch (item.getItemId()) {
            case 0: {
                int position;
                try {
                    AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
                    position = info.position;
                } catch (ClassCastException e) {
                    position = lastPosition;
                }
                // The card becomes currentReport before the confirm dialog opens, since the
                // dialog's confirm handler deletes whatever currentReport holds when it is
                // pressed.
                currentReport = (ReportInfo) reportAdapter.getItem(position);
                if (currentReport != null) {
                    AppLogger.info("要删除的报告为：" + currentReport.data);
                }
                deleteDialog.show();
                break;
            }

            default:
                break;
        }
        return super.onContextItemSelected(item);
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo adapterInfo) {
        menu.clear();
        int position = lastPosition;
        try {
            AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) adapterInfo;
            position = info.position;
        } catch (ClassCastException e) {
            position = lastPosition;
        }
        // 在卡片不为空的情况下进行长按处理
        if (coverFlow.getFancyCoverFlow() == v && reportAdapter.getCount() > 0) {
            // Delete is offered only for the centered card, only outside sample mode, and only for
            // a non-null entry, so the null placeholder card gets an empty menu.
            if ((coverFlow.getSelectedItemPosition() == position) && !reportAdapter.isSampleMode()) {
                if (reportList.get(position) != null) {
                    menu.setHeaderTitle("请选择操作");
                    menu.add(0, 0, 0, "删除");
                    menu.add(0, 1, 1, "取消");
                }
            }
        }
        super.onCreateContextMenu(menu, v, adapterInfo);
    }

    /** 更新或保存成员关联的医院列表 */
    private void updateHospitalList(List<ReportSummary> list) {
        // flag records whether any stored hospital was dropped, so storage is written only when
        // the list changed.
        boolean flag = false;
        // Duplicates collapse in the sets; membership tests depend on HospitalInfo's equals and
        // hashCode.
        Set<HospitalInfo> newList = new HashSet<HospitalInfo>();
        Set<String> tagsSet = new HashSet<String>();
        for (ReportSummary o : list) {
            tagsSet.add(o.hospitalId);
            newList.add(new HospitalInfo(o.hospitalId, o.hospitalName));
        }
        // The set of hospital ids gathered above is passed to the push library call together with
        // a ReportPushCallback built from the preferences.
        cn.jpush.android.b.f.a(context, null, cn.jpush.android.b.f.a(tagsSet), new ReportPushCallback(context, preferences));

        // Stored hospitals for this user are pruned: an entry stays only if a current summary
        // names it or its own query failed this round; entries are never added here.
        List<HospitalInfo> origin = MemberStorage.loadHospitals(context, userSession.getLoginUser().userId);
        AppLogger.info("读取保存的医院列表：" + origin.toString());
        for (int i = 0; i < origin.size(); i++) {
            if (!(newList.contains(origin.get(i)) || savedHospitals.contains(origin.get(i)))) {
                origin.remove(i);
                // Stepping back after remove keeps the element that shifted into index i from
                // being skipped. Example: removing index 1 of [A, B, C] moves C to index 1, and
                // i-- then i++ checks it.
                i--;
                flag = true;
            }
        }

        if (flag) {
            MemberStorage.saveHospitals(context, userSession.getLoginUser().userId, origin);
        }
    }

    @Override
    public void onClickHeadLeft(View v) {
        // openDrawer runs only when this check on the left drawer returns false; otherwise the
        // other drawer call runs.
        if (drawerLayout.f(Gravity.LEFT)) {
            drawerLayout.e(Gravity.LEFT);
        } else {
            openDrawer();
        }
    }

    @Override
    public void onClickHeadRight(View v) {
        // The popup is built lazily on first use and reused afterwards with the same click
        // listener.
        if (popupMenu == null) {
            popupMenu = new ReportMenuPopup(this);
            popupMenu.setMenuClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    switch (view.getId()) {
                        case R.id.btnAdd:// 快捷添加
                            // Both entries need a logged-in user; otherwise the login screen opens
                            // without a request code, so nothing resumes the chosen action after
                            // login.
                            if (userSession.isLoggedIn()) {
                                openSelectAddMethod();
                            } else {
                                openLogin();
                            }
                            break;

                        case R.id.btnUpload:// 上传体检/检验报告
                            if (userSession.isLoggedIn()) {
                                openUploadTjbg();
                            } else {
                                openLogin();
                            }
                            break;

                        default:
                            break;
                    }
                }
            });
        }
        popupMenu.showAsDropDown(v);
    }

    final void openSelectAddMethod() {
        // A RESULT_OK reply to requestSelectMethod reloads members.
        ActivityUtil.startActivityForResult(InformeListActivity.this, SelectAddMethodActivity.class, requestSelectMethod);
    }

    final void openUploadTjbg() {
        Intent intent = new Intent(InformeListActivity.this, PhotoGraphUpLoadTJBGActivity.class);
        // currentMember is passed as it is at the time of the call, keyed by Member's simple class
        // name.
        intent.putExtra(Member.class.getSimpleName(), currentMember);
        ActivityUtil.startActivityForResult(this, intent, requestUploadTjbg);
    }

    final void openFormsInput() {
        Intent intent = new Intent(InformeListActivity.this, FormsInputFragmentActivity.class);
        intent.putExtra(Member.class.getSimpleName(), currentMember);
        ActivityUtil.startActivityForResult(this, intent, requestFormsInput);
    }

    private void openLogin() {
        // Started without a request code, so no result comes back to onActivityResult.
        ActivityUtil.startActivity(this, UserLoginActivity.class);
    }

    private void startLoginForResult(int requestCode) {
        startActivityForResult(UserLoginActivity.class, requestCode);
    }

    private void findViews() {

        coverFlow = (ReportCoverFlow) findViewById(R.id.report_cover_flow);
        loadingView = findViewById(R.id.lv_httping);

        drawerLayout = (DrawerLayout) findViewById(R.id.DrawerLayout);
        // Each time the drawer opens, the list highlight is re-synced to currentMemberIndex, which
        // member loads may have reset to 0.
        drawerLayout.setDrawerListener(new DrawerLayout.SimpleDrawerListener() {

            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
                super.onDrawerSlide(drawerView, slideOffset);
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
                memberAdapter.setSelectedIndex(currentMemberIndex);
            }
        });

        View headerView = findViewById(R.id.layout_header);
        memberNameView = (TextView) headerView.findViewById(R.id.tvMember);
        memberAvatar = (ImageView) headerView.findViewById(R.id.ivMember);

        // The adapter wraps the reportList object from initFields; later code mutates that list in
        // place and notifies, so reassigning reportList would leave the adapter on the old list.
        reportAdapter = new CoverFlowAdapter(context, reportList);
        coverFlow.setAdapter(reportAdapter);
        AppLogger.debug("report_cover_flow.setAdapter " + reportAdapter + " mListInfo=" + reportList);

        memberListView = (ListView) findViewById(R.id.lv);
        // 实例化适配器
        memberAdapter = new MemberListAdapter(context, memberList);
        // 设置适配器
        memberListView.setAdapter(memberAdapter);
        // 设置当前选中条目
        memberAdapter.setSelectedIndex(currentMemberIndex);
        memberListView.setOnItemClickListener(memberClickListener);
    }

    private void setListeners() {
        // Both clicks and long presses record lastPosition; returning false from the long press
        // leaves the event unconsumed, so the context menu still opens.
        coverFlow.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                lastPosition = position;
            }
        });
        coverFlow.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                lastPosition = position;
                return false;
            }

        });
    }

    @Override
    protected void onResume() {
        /** 退出登录后重置为未登录状态 */
        if (AppState.justLoggedOut) {
            // A pending logout flag is consumed once here: the session user is cleared and the
            // flag reset before the base class resumes.
            userSession.setLoginUser((UserSession) null);
            AppState.justLoggedOut = false;
        }
        super.onResume();
        // Members reload on resume only when SyncFlags.needRefresh is raised and a user is logged
        // in; loadMembers clears the flag.
        if (SyncFlags.needRefresh && userSession.getLoginUser() != null) {
            loadMembers();
        }
        coverFlow.updateArrows();
    }

    /** 自动登录后的回调操作 */
    private void autoLoginThen(LoginCallback callback) {
        // With auto-login on, the stored account and decrypted password feed a LoginTask that
        // reports back through callback; with it off the login screen opens and callback is never
        // called.
        if (preferences.getBoolean("autologin", false)) {
            AppLogger.info("开始自动登录");
            LoginRequest request = new LoginRequest("", PasswordUtil.decrypt(preferences.getString("pass", "")), preferences.getString("account", ""), "", "");
            new LoginTask(this, request, callback).execute("");
        } else {
            ActivityUtil.startActivity(InformeListActivity.this, UserLoginActivity.class);
        }
    }

    int currentMemberIndex;

    private void showCurrentMember(final Member member) {
        // A logged-in user gets the name set at once. Otherwise the call runs auto-login, or opens
        // the login screen when auto-login is off, and the name is set only when the login result
        // arrives. clearState also goes through here with a null member.
        LoginCallback callback = new LoginCallback() {
            @Override
            public void onLoginResult(LoginResult result) {
                // With a null member only the drawer list is notified; the header name stays as it
                // was.
                if (member != null) {
                    memberNameView.setText(member.name);
                }
                memberAdapter.notifyDataSetChanged();
            }
        };
        if (userSession.isLoggedIn()) {
            callback.onLoginResult(null);
        } else {
            autoLoginThen(callback);
        }
    }

    /** 刷新卡片列表和成员的报告数量 */
    private void updateReportList(ReportListResult result, int index) {
        // Nothing is done until both the adapter and the cover flow's adapter exist.
        if (reportAdapter != null && coverFlow.getAdapter() != null) {
            // A null result empties the cards and sets the count of the member at index to 0.
            if (result == null) {
                reportList.clear();
                reportAdapter.notifyDataSetChanged();
                memberAdapter.setReportCount(index, 0);
                memberAdapter.notifyDataSetChanged();
            } else {
                List<ReportInfo> list = new ArrayList<ReportInfo>();
                collectReports(result, list);
                reportList.clear();
                reportList.addAll(list);
                // Only the first member, index 0, gets one null placeholder card when it has no
                // reports; the count uses list.size(), so the placeholder is not counted. Example:
                // index 0 with no reports gives reportList [null] and count 0, index 2 with none
                // gives an empty list.
                if (index == 0 && list.size() == 0) {
                    reportList.add(null);
                }
                AppLogger.debug("mListInfo count=" + reportList.size() + " " + reportList);
                reportAdapter.notifyDataSetChanged();
                memberAdapter.setReportCount(index, list.size());
                memberAdapter.notifyDataSetChanged();
            }
            coverFlow.updateArrows();
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // button1 adds a member; when logged out it logs in first with requestLoginForAdd, and
        // onActivityResult then opens the add screen.
        switch (v.getId()) {
            case R.id.button1:
                if (userSession.isLoggedIn()) {
                    AnalyticsUtil.onEvent(this, "Report", "ViewCount", "添加成员");
                    startActivityForResult(AddMemberActivity.class, requestAddMember);
                } else {
                    startActivityForResult(UserLoginActivity.class, requestLoginForAdd);
                }
                break;
            case R.id.button2:
                if (userSession.isLoggedIn()) {
                    AnalyticsUtil.onEvent(this, "Report", "ViewCount", "修改成员");
                    Intent intent = new Intent(InformeListActivity.this, MemberManagementActivity.class);
                    intent.putExtra("isEditMode", true);
                    ActivityUtil.startActivity(InformeListActivity.this, intent);
                } else {
                    // Goes through the helper with request code -1, which matches no case in
                    // onActivityResult.
                    startActivity(UserLoginActivity.class);
                }
                break;
            default:
                break;
        }
    }

    private void startActivity(Class<?> clz) {
        startActivityForResult(clz, -1);
    }

    private void startActivityForResult(Class<?> clz, int requestCode) {
        Intent intent = new Intent();
        intent.setClass(this, clz);
        ActivityUtil.startActivityForResult(this, intent, requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        logDebug("requestCode=" + requestCode + " resultCode=" + resultCode);
        super.onActivityResult(requestCode, resultCode, data);
        // Codes 100, 300, 400, 500 and 600 reload members on RESULT_OK; 101 continues to the
        // add-member screen; 301, 401 and 501 reload with a callback. Other codes and non-OK
        // results do nothing.
        switch (requestCode) {
            case requestAddMember:
                if (Activity.RESULT_OK == resultCode) {
                    loadMembers();
                }
                break;

            case requestLoginForAdd:
                if (Activity.RESULT_OK == resultCode) {
                    startActivityForResult(AddMemberActivity.class, requestAddMember);
                }
                break;

            case requestSelectMethod:
                if (Activity.RESULT_OK == resultCode) {
                    loadMembers();
                }
                break;
            case requestAfterSelect:
                if (Activity.RESULT_OK == resultCode) {
                    // The callback runs only when the member load returns a non-null list; it
                    // writes reportList.size() - 1 as the count of member 0 (kindFirst) and
                    // re-syncs the arrows.
                    refreshWithCallback(new Callback() {
                        @Override
                        public void onFinished() {
                            if (reportAdapter != null) {
                                memberAdapter.setReportCount(kindFirst, reportList.size() - 1);
                                reportAdapter.notifyDataSetChanged();
                            }
                            coverFlow.updateArrows();
                        }
                    });
                }
                break;
            case requestFormsInput:
                if (Activity.RESULT_OK == resultCode) {
                    loadMembers();
                }
                break;
            case requestAfterForms:
                if (Activity.RESULT_OK == resultCode) {
                    // Same reload and count update as for requestAfterSelect.
                    refreshWithCallback(new Callback() {
                        @Override
                        public void onFinished() {
                            if (reportAdapter != null) {
                                memberAdapter.setReportCount(kindFirst, reportList.size() - 1);
                                reportAdapter.notifyDataSetChanged();
                            }
                            coverFlow.updateArrows();
                        }
                    });
                }
                break;
            case requestUploadTjbg:
                if (Activity.RESULT_OK == resultCode) {
                    loadMembers();
                }
                break;
            case requestAfterUpload:
                if (Activity.RESULT_OK == resultCode) {
                    // Same reload and count update as for requestAfterSelect.
                    refreshWithCallback(new Callback() {
                        @Override
                        public void onFinished() {
                            if (reportAdapter != null) {
                                memberAdapter.setReportCount(kindFirst, reportList.size() - 1);
                                reportAdapter.notifyDataSetChanged();
                            }
                            coverFlow.updateArrows();
                        }
                    });
                }
                break;
            case requestRefresh:
                if (Activity.RESULT_OK == resultCode) {
                    loadMembers();
                }
                break;
            default:
                break;
        }
    }

    private void clearState() {
        AppLogger.debug("clearDrawerAndInformeList");
        // Drawer, cards, header name and selection all reset; showCurrentMember(null) can still
        // start auto-login or open the login screen when no user is logged in.
        memberAdapter.setMembers(null);
        reportList.clear();
        reportAdapter.notifyDataSetChanged();
        memberNameView.setText("");
        currentMember = null;
        showCurrentMember(currentMember);
        currentMemberIndex = 0;
        currentReport = null;
        // Clearing defaultMember keeps the next server load from prepending a member from the
        // earlier list.
        defaultMember = null;
        coverFlow.updateArrows();
    }

    private void dismissDialog(Dialog dialog) {
        // Skips dialogs that are null or hidden, and does nothing once the activity is finishing.
        if (dialog != null && dialog.isShowing() && !isFinishing()) {
            dialog.dismiss();
        }
    }

    private DbHelper getDbHelper() {
        // The helper is fetched on every call and remembered so onDestroy can close it; the
        // background member load and the main thread both call this.
        dbHelper = DbHelper.getInstance(context);
        return dbHelper;
    }

    @Override
    protected void onDestroy() {
        // Closes and forgets the last helper fetched through getDbHelper.
        if (dbHelper != null) {
            dbHelper.close();
            dbHelper = null;
        }
        dismissDialog(dialog);
        super.onDestroy();
    }

    @Override
    protected void loadMembers() {
        // Shows the loading view, clears the refresh flag, and starts a fresh member load with no
        // progress dialog and no callback.
        super.loadMembers();
        loadingView.setVisibility(View.VISIBLE);
        if (SyncFlags.needRefresh) {
            SyncFlags.needRefresh = false;
        }
        new MemberLoadTask(null, null).execute();
    }

    protected void refreshWithCallback(Callback c) {
        // Calls the base loadMembers rather than this class's override, so only the one
        // MemberLoadTask below starts, carrying the callback.
        super.loadMembers();
        loadingView.setVisibility(View.VISIBLE);
        if (SyncFlags.needRefresh) {
            SyncFlags.needRefresh = false;
        }
        new MemberLoadTask(null, c).execute();
    }

    /** 打开抽屉 */
    final void openDrawer() {
        drawerLayout.d(Gravity.LEFT);
    }

    /**
     * 登录之后加载用户信息（成员）
     */
    class MemberLoadTask extends
            AsyncTask<String, MemberList, MemberList> {
        /**
         * Key read from the "LastHYBH" preference; when it is empty and the load returns null,
         * onMembersLoaded shows the sample report.
         */
        private String memberName;
        /**
         * Cleared once the early local list has started a ReportLoadTask, so onMembersLoaded does
         * not start a second one.
         */
        private boolean keepLoading = true;

        @Override
        protected MemberList doInBackground(String... params) {
            return queryMembers(params);
        }

        @Override
        protected void onPostExecute(MemberList result) {
            onMembersLoaded(result);
        }

        @Override
        protected void onProgressUpdate(MemberList... values) {
            applyMemberProgress(values);
        }

        /**
         * Both callers in this file pass null; dismissDialog ignores null.
         */
        private Dialog progressDialog;

        /**
         * Run by onMembersLoaded only after a non-null result.
         */
        private Callback callback;

        public MemberLoadTask(Dialog progressDialog, Callback c) {
            this.progressDialog = progressDialog;
            this.callback = c;
        }

        protected MemberList queryMembers(String... params) {
            MemberList list = null;
            memberName = preferences.getString("LastHYBH", "");
            // Without a stored key the header name is cleared on the UI thread and null is
            // returned, with no database or server query.
            if (TextUtils.isEmpty(memberName)) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        memberNameView.setText("");
                    }
                });
            } else {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        loadingView.setVisibility(View.VISIBLE);
                    }
                });

                // Local records come first; the first default member found is moved to index 0
                // before they are shown.
                List<Member> records = getDbHelper().queryMembers(memberName);
                if (records != null && records.size() != 0) {// 如果数据库中存在成员信息
                    AppLogger.info("数据库中查询的成员列表结果:" + records.toString());
                    for (int i = 0; i < records.size(); i++) {
                        if (RefreshPolicy.isDefaultMember(records.get(i).token)) {
                            defaultMember = records.remove(i);
                            records.add(0, defaultMember);
                            break;
                        }
                    }
                    list = new MemberList();
                    list.members = records;
                    // Without network the local list is the final result; with network it is
                    // published at once through onProgressUpdate and then replaced by the server
                    // list, which may be null on failure.
                    if (isNetworkAvailable()) {
                        // 先显示一次本地的列表
                        publishProgress(list);
                        // Query from server
                        list = ReportRepository.getInstance().queryMembers(memberName);
                    }
                    return list;
                } else {
                    // try to load from server
                    if (isNetworkAvailable()) {
                        // With no local records the server is the only source; no network leaves
                        // the result null.
                        list = ReportRepository.getInstance().queryMembers(memberName);
                    }
                }
            }
            return list;
        }

        /**
         * Shows the local list published from queryMembers; values[0] always has members, because
         * only a non-empty record list is published.
         */
        protected void applyMemberProgress(MemberList... values) {
            super.onProgressUpdate(values);
            memberAdapter.setMembers(values[0].members);// 显示本地的成员信息列表
            userSession.setMemberList(values[0]);// 将成员信息设置到本地变量中
            // Example: with 2 local members and currentMemberIndex 3, the index resets to 0 and
            // the first member is selected.
            if (values[0].members.size() <= currentMemberIndex) {
                currentMemberIndex = 0;
            }
            currentMember = values[0].members.get(currentMemberIndex);// 设置选中的成员
            showCurrentMember(currentMember);
            memberAdapter.setSelectedIndex(currentMemberIndex);
            memberNameView.setText(currentMember.name);

            String name = "";
            String memberCode = "";
            String tel = "";
            String token = "";
            if (currentMember != null) {
                // The first ReportLoadTask argument receives the phone number, as does the third.
                name = currentMember.phone;
                memberCode = currentMember.idCard;
                tel = currentMember.phone;
                token = currentMember.token;
            }

            // Reports load early only for an idCard of exactly 20 characters; an empty or
            // other-length value leaves keepLoading true, so onMembersLoaded starts the report
            // load after the server list arrives.
            if (TextUtils.isEmpty(memberCode)) {
            } else if (memberCode.length() != 20) {
            } else {
                keepLoading = false;
                AppLogger.info("查询列表的成员信息onProgressUpdate：" + currentMember.toString());
                new ReportLoadTask(name, memberCode, tel, token, currentMemberIndex).execute();
            }
        }

        /**
         * Runs on the UI thread with the final list from queryMembers.
         */
        protected void onMembersLoaded(MemberList result) {
            super.onPostExecute(result);
            dismissDialog(progressDialog);
            AppLogger.verbose("获取成员关系: " + (result == null ? "" : result.toString()));
            // A null list hides the loading view; only when no key was stored is state cleared and
            // the sample report shown, otherwise the screen is left as it is.
            if (result == null) {
                // 加载失败
                loadingView.setVisibility(View.GONE);
                if (TextUtils.isEmpty(memberName)) {
                    clearState();
                    loadSampleReport();
                    if (GuideUtil.shouldShow(context, GuideUtil.GuideKey.InformeList1)) {
                        showGuideOne();
                    }
                }
            } else {
                if (result.members != null) {
                    // The first default member in the server list is pulled out; defaultMember
                    // keeps its earlier value if none is found, and it is put back at index 0
                    // below.
                    for (int i = 0; i < result.members.size(); i++) {
                        if (RefreshPolicy.isDefaultMember(result.members.get(i).token)) {
                            defaultMember = result.members.remove(i);
                            break;
                        }
                    }
                } else {
                    result.members = new ArrayList<Member>();
                }
                if (defaultMember != null) {
                    result.members.add(0, defaultMember);
                }

                // An empty list after the merge resets the screen through clearState.
                if (result.members.size() == 0) {
                    // 没有关联的成员
                    clearState();
                } else {
                    // 有关联的成员
                    userSession.setMemberList(result);
                    for (int i = 0; i < result.members.size(); i++) {
                        Member item = result.members.get(i);
                        // Each member's count is the sum over all processors; negative sums are
                        // stored as 0.
                        int count = sumProcessorCounts(item);
                        memberAdapter.setReportCount(i, count > 0 ? count : 0);
                    }
                    memberAdapter.setMembers(result.members);

                    // The merged list is written to the database so the next load can show it
                    // before the server responds.
                    if (getDbHelper().saveMembers(result.members)) {
                        AppLogger.verbose("保存成员到数据库成功");
                    }

                    if (result.members.size() <= currentMemberIndex) {
                        currentMemberIndex = 0;
                    }
                    currentMember = result.members.get(currentMemberIndex);
                    showCurrentMember(currentMember);
                    memberAdapter.setSelectedIndex(currentMemberIndex);
                    memberNameView.setText(currentMember.name);

                    // Skipped when applyMemberProgress already started a ReportLoadTask for this
                    // load.
                    if (keepLoading) {
                        String fsjsfz = "";
                        String certificate_number = "";
                        String phone = "";
                        String token = "";
                        if (currentMember != null) {
                            fsjsfz = currentMember.phone;
                            certificate_number = currentMember.idCard;
                            phone = currentMember.phone;
                            token = currentMember.token;
                        }
                        AppLogger.info("查询列表的成员信息onPostExecute：" + currentMember.toString());
                        new ReportLoadTask(fsjsfz, certificate_number, phone, token, currentMemberIndex).execute();
                    }
                    if (GuideUtil.shouldShow(context, GuideUtil.GuideKey.InformeList1)) {
                        showGuideOne();
                    }
                }
                // The callback runs for any non-null result, including one that ended with an
                // empty member list.
                if (callback != null) {
                    callback.onFinished();
                }
            }
        }
    }

    /**
     * 刷新报告信息
     */
    class ReportLoadTask extends
            AsyncTask<String, ReportListResult, ReportListResult> {

        /**
         * Set only by the main query thread in loadHospitalReports; the hospital threads only
         * count successes and failures.
         */
        ReportListResult response;

        @Override
        protected ReportListResult doInBackground(String... params) {
            return queryReports(params);
        }

        @Override
        protected void onPostExecute(ReportListResult result) {
            onReportsLoaded(result);
        }

        String memberName = "";
        String memberIdCard = "";
        String memberPhone = "";
        private String token = "";
        /**
         * Member index whose report count updateReportList sets; kindFirst is only the initial
         * value before the constructor runs.
         */
        private int mode = kindFirst;
        /**
         * Number of query threads started by loadHospitalReports; the wait loop and the
         * partial-failure check compare against it.
         */
        private int totalCount = 0;

        public ReportLoadTask(String memberName, String memberIdCard, String memberPhone, String token, int mode) {
            this.memberName = memberName;
            this.memberIdCard = memberIdCard;
            this.memberPhone = memberPhone;
            this.token = token;
            this.mode = mode;
        }

        /**
         * Changed by query threads only while holding this task's monitor; doneCount is volatile
         * so the polling loop sees each increment.
         */
        int succeededCount = 0;
        volatile int doneCount = 0;

        protected ReportListResult queryReports(String... params) {
            // Starts as success with code 0; later steps overwrite code and message.
            ReportListResult result = new ReportListResult();
            result.status = new CheckPhoneResult();
            result.status.code = 0;
            try {
                // The server refresh runs only when the stored next-update time for this idCard
                // and token has passed and a user is logged in; otherwise only local data is
                // loaded below.
                long updateTime = RefreshPolicy.getNextUpdateTime(preferences, memberIdCard, token);
                if (updateTime < System.currentTimeMillis() && userSession.getLoginUser() != null) {
                    // 有更新时间信息，并且用户已经登录，to refresh reports
                    AppLogger.info("到达指定时间开始更新报告,并且用户已登录");
                    handler.post(new Runnable() {

                        @Override
                        public void run() {
                            if (isCancelled()) {
                                return;
                            }
                            loadingView.setVisibility(View.VISIBLE);
                        }
                    });

                    // The loop polls every 50 ms until every started thread has finished. Example:
                    // with 2 stored hospitals totalCount is 3, and the loop exits when doneCount
                    // reaches 3.
                    loadHospitalReports();
                    while (doneCount < totalCount) {
                        Thread.sleep(50);
                    }

                    // update check phone result
                    if (succeededCount > 0 && response != null) {
                        response.status = new CheckPhoneResult(succeededCount == 0 ? -1 : 0, "", "");
                    }
                    ReportListResult r = response;
                    if (r == null) {
                        // 101 marks a missing main response and 102 carries the server's message;
                        // onReportsLoaded treats both as codes above 100.
                        result.status.code = 101;
                        result.status.message = "联网失败,请检查网络!";
                    } else if (r.status.code != 0) {
                        result.status.code = 102;
                        result.status.message = "服务器提示:" + r.status.message;
                    } else {
                        // 更新报告
                        processReportResult(r);
                        // When every processor is empty after the refresh the next-update time is
                        // left alone, so the next load queries the server again.
                        if (allProcessorsValid(r)) {
                            result.status.message = "没有查到符合条件的报告";
                        } else {
                            // The next refresh is set to now plus 24 * 3600 * 1000 = 86,400,000
                            // ms, one day.
                            result.status.message = "查到符合条件的报告,已经更新";
                            // 更新下次刷新报告的时间
                            RefreshPolicy.setNextUpdateTime(preferences, memberIdCard, System.currentTimeMillis() + 24 * 3600 * 1000L, token);
                        }

                        // 更新该用户下的医院列表
                        if (r.summaries != null && r.summaries.size() > 0) {
                            updateHospitalList(r.summaries);
                        }
                    }
                }
            } catch (Exception e) {
                // Any exception in the refresh is logged and swallowed; the local load below still
                // runs with result's status as it stood.
                AppLogger.info("更新体检报告出错!");
                AppLogger.error(e);
            }
            // Processors load their data into result whether or not the refresh ran; a failure
            // here sets code -1.
            try {
                // 查询报告
                showReportResult(result);
            } catch (Exception e) {
                AppLogger.info("查询体检报告出错");
                AppLogger.error(e);
                result.status.code = -1;
                result.status.message = "查询报告出错,请联系客服咨询!";
            }
            return result;
        }

        protected void onReportsLoaded(ReportListResult result) {
            // Runs on the UI thread; the loading view is hidden for every outcome.
            loadingView.setVisibility(View.GONE);

            if (result.status.code == -1) {
                // 加载报告出错
                NetworkErrorHandler.showMessage(context, result.status.message);
            } else {
                // For codes above 100 the message is shown; if all processors are empty the cards
                // are replaced from this result and nothing further runs.
                if (result.status.code > 100) {
                    // 联网或服务器出错
                    NetworkErrorHandler.showMessage(context, result.status.message);
                    if (allProcessorsValid(result)) {
                        updateReportList(result, mode);
                        return;
                    }
                }
                // Example: with 3 queries and 2 successes the partial-failure message shows; 0 or
                // 3 successes show none.
                if (succeededCount > 0 && succeededCount < totalCount) {
                    NetworkErrorHandler.showMessage(context, "部分报告查询失败");
                }
                // With data the cards update; with none, a logged-in user sees an update only if
                // some processor asks to display the result, and a logged-out user is sent to
                // login.
                if (!allProcessorsValid(result)) {
                    // 有查询结果
                    updateReportList(result, mode);
                } else {
                    if (userSession.getLoginUser() != null) {
                        if (anyProcessorMatches(result)) {
                            updateReportList(result, mode);
                        }
                    } else {
                        openLogin();
                    }
                }
            }
        }

        /**
         * One thread queries the member's reports and one more runs per stored hospital; each
         * retries while its result is null.
         */
        private void loadHospitalReports() {
            // Cleared each run so it lists only hospitals whose query failed this time.
            savedHospitals.clear();
            List<HospitalInfo> list = MemberStorage.loadHospitals(context, userSession.getLoginUser().userId);
            response = null;

            // count the query threads
            totalCount = 1 + list.size();
            // Counters reset before any thread starts, so every increment belongs to this run.
            succeededCount = 0;
            doneCount = 0;

            new Thread() {
                @Override
                public void run() {
                    ReportListResult result = null;
                    for (int count = 0; count < maxRetry && result == null; count++) {
                        result = ReportRepository.getInstance().queryReports(memberIdCard, token);
                    }
                    // Updates happen under the task's monitor so concurrent threads do not lose
                    // increments.
                    synchronized (ReportLoadTask.this) {
                        response = result;
                        if (result != null && result.status != null && result.status.code == 0) {
                            succeededCount++;
                        }
                        doneCount++;
                    }
                }
            }.start();
            for (int i = 0; i < list.size(); i++) {
                final HospitalInfo hospital = list.get(i);
                new Thread() {
                    @Override
                    public void run() {
                        ReportListResult result = null;
                        for (int count = 0; count < maxRetry && result == null; count++) {
                            result = ReportRepository.getInstance().queryHospitalReports(memberIdCard, token, hospital);
                        }
                        synchronized (ReportLoadTask.this) {
                            if (result != null && result.status != null && result.status.code == 0) {
                                succeededCount++;
                            } else {
                                // Failed hospitals go into savedHospitals so updateHospitalList
                                // keeps them in storage.
                                savedHospitals.add(hospital);
                            }
                            doneCount++;
                        }
                    }
                }.start();
            }
        }
    }

    /**
     * Run by MemberLoadTask after a non-null member list has been applied.
     */
    public interface Callback {
        void onFinished();
    }

    /**
     * 加载assets中的样例报告
     */
    private void loadSampleReport() {
        AppLogger.info("未登录过，显示样例报告");
        reportList.clear();
        InputStream in = null;
        ByteArrayOutputStream out = null;
        try {
            in = getAssets().open("SampleReport.xml");
            out = new ByteArrayOutputStream();
            // Example: a 2500-byte asset is copied in reads of 1024, 1024 and 452 bytes; read then
            // returns -1 and the loop stops.
            byte[] buffer = new byte[1024];
            int count;

            // 每次读取in中的内容到buffer中，读取的字节长度放在count中，也就是已经读取了的字节数。
            while ((count = in.read(buffer)) > 0) {
                out.write(buffer, 0, count);
            }
            out.flush();

            // 将out中的数据转化成字符串
            String content = new String(out.toByteArray(), "utf-8");

            // 解析字符串成报告列表
            reportList.addAll(ReportParser.parse(appContext, content, ReportSession.getInstance(context)));
            // Parsed reports go to the processors before the null placeholder is put at index 0.
            processReports(reportList);
            // The null first entry is a placeholder card ahead of the sample reports.
            reportList.add(0, null);

            reportAdapter.notifyDataSetChanged();

        } catch (IOException e) {
            // On a read failure the adapter is not notified.
            e.printStackTrace();
        } finally {
            // Both streams are closed in finally whether or not reading succeeded.
            try {
                if (in != null) {
                    in.close();
                }
                if (out != null) {
                    out.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    private Dialog createDeleteDialog() {
        // Built once; later calls return the same dialog. Confirm deletes currentReport and cancel
        // does nothing.
        if (deleteDialog == null)
            deleteDialog = DialogFactory.getInstance.createConfirmDialog(null,
                    context.getString(R.string.text_delete_report_info),
                    context.getString(R.string.ok),
                    context.getString(R.string.cancel),
                    this,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int which) {
                            deleteReport();
                        }
                    }, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int which) {
                        }
                    });
        return deleteDialog;
    }

    /** 对每个处理器进行操作 */
    private void forEachProcessor(ReportProcessor.ReportProcessorCallback callback) {
        // Nothing runs for a null callback or processor list.
        if (callback != null && processors != null) {
            for (ReportProcessor<?> p : processors) {
                callback.apply(p);
            }
        }
    }

    /**
     * Sums every processor's count for the member; with no processors the sum is 0.
     */
    private int sumProcessorCounts(Member member) {
        int count = 0;
        for (ReportProcessor<?> p : processors) {
            count = p.countReports(member) + count;
        }
        return count;
    }

    /**
     * Each processor loads its data into result, in processor order.
     */
    private void showReportResult(final ReportListResult result) {
        forEachProcessor(new ReportProcessor.ReportProcessorCallback() {
            @Override
            public void apply(ReportProcessor<?> p) {
                p.load(result);
            }
        });
    }

    /**
     * Each processor takes the fresh server result in turn.
     */
    private void processReportResult(final ReportListResult result) {
        forEachProcessor(new ReportProcessor.ReportProcessorCallback() {
            @Override
            public void apply(ReportProcessor<?> p) {
                p.refresh(result);
            }
        });
    }

    /**
     * Expects currentReport non-null, as set by onContextItemSelected; it removes the local copy,
     * reloads the processors into a new empty result and posts the card update for the current
     * member to the UI thread.
     */
    final ReportListResult refreshReports() {
        currentReport.source.removeLocal(currentReport);
        final ReportListResult result = new ReportListResult();
        showReportResult(result);
        handler.post(new Runnable() {
            @Override
            public void run() {
                updateReportList(result, currentMemberIndex);
            }
        });
        return result;
    }

    /** 收集report */
    private void collectReports(final ReportListResult result, final List<ReportInfo> reports) {
        // Processors append their reports in processor order, so the card order follows the
        // processor list.
        forEachProcessor(new ReportProcessor.ReportProcessorCallback() {
            @Override
            public void apply(ReportProcessor<?> p) {
                p.collect(result, reports);
            }
        });
    }

    private void processReports(List<ReportInfo> mListInfo) {
        // Null entries are skipped, and each report goes only to the first processor whose handle
        // returns true.
        for (ReportInfo r : mListInfo) {
            if (r != null) {
                // 交给第一个能处理的处理器
                for (ReportProcessor<?> p : processors) {
                    if (p.handle(r)) {
                        break;
                    }
                }
            }
        }
    }

    /**
     * True only when every processor reports the result empty; an empty processor list also gives
     * true.
     */
    private boolean allProcessorsValid(ReportListResult result) {
        for (ReportProcessor<?> processor : processors) {
            if (!processor.isEmpty(result)) {
                return false;
            }
        }
        return true;
    }

    /**
     * True as soon as one processor's shouldDisplay accepts the result; false for an empty
     * processor list.
     */
    private boolean anyProcessorMatches(ReportListResult result) {
        for (ReportProcessor<?> processor : processors) {
            if (processor.shouldDisplay(result)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Prefixes the message with this class's simple name and a space.
     */
    void logDebug(String info) {
        AppLogger.debug(new StringBuilder(String.valueOf(this.getClass().getSimpleName())).append(" ").append(info).toString());
    }
}
