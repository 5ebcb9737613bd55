/*
 * Lists the health-record entries of one record type, given by the intent. onCreate must run
 * loadRecords before initListView, because loadRecords creates the adapter that initListView
 * attaches, and bindListeners needs the list view created there. loadRecords asks SyncManager to
 * place the user's records of that type into a list the adapter shows. Long-press actions go
 * through a popup menu with a delete item, whose confirmation dialog is created once and reused;
 * loginThenRun either auto-logs in with stored credentials and then runs a callback, or opens the
 * login screen.
 */
package cn.com.lanrerex.kkzx;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.ListView;

import cn.com.lanrerex.patient.adapter.HealthRecordAdapter;
import cn.com.lanrerex.patient.base.BaseActivity;
import cn.com.lanrerex.patient.common.Base77Codec;
import cn.com.lanrerex.patient.common.DebugLog;
import cn.com.lanrerex.patient.common.SimpleCallback;
import cn.com.lanrerex.patient.dialog.DialogHelper2;
import cn.com.lanrerex.patient.entity.Accounts;
import cn.com.lanrerex.patient.entity.DzdaAdapterEntity;
import cn.com.lanrerex.patient.entity.DzdaResults;
import cn.com.lanrerex.patient.enumclass.DzdaType;
import cn.com.lanrerex.patient.task.AutoLoginTask;
import cn.com.lanrerex.patient.util.ActivityUtil;
import cn.com.lanrerex.patient.util.SyncManager;
import cn.com.lanrerex.patient.widget.ContextMenuPopup;

import com.lanrerex.kkol.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 电子档案中的具体分类信息列表显示页
 */
public class HealthRecordListActivity extends BaseActivity
{
    private ListView listView;

    /**
     * Record type taken from the intent; it drives both the title and which records are loaded.
     */
    private DzdaType recordType;

    // 一般报告接口的接入
    List<DzdaAdapterEntity> records;
    HealthRecordAdapter recordAdapter;
    SyncManager recordLoader;

    // 弹出菜单的接入
    ContextMenuPopup actionMenu;
    /**
     * Set by the long-click listener for the delete flow; selectedPosition starts at -1 to mean no
     * row chosen yet.
     */
    DzdaAdapterEntity selectedRecord;
    int selectedPosition = -1;

    // 删除相应报告的对话框接入
    Dialog deleteDialog = null;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_health_record_list);

        loadRecords();
        initListView();
        bindListeners();
    }

    private void bindListeners()
    {
        listView.setOnItemClickListener(new ReportItemClickListener(this));
        listView.setOnItemLongClickListener(new ReportItemLongClickListener(this));
    }

    private void initListView()
    {
        listView = (ListView) findViewById(R.id.lv_health_record);
        listView.setAdapter(recordAdapter);

        // 长按相应条目所出现的弹出菜单
        actionMenu = new ContextMenuPopup(activity);
        // The popup has a single action, delete, handled by DeleteReportClickListener.
        actionMenu.setTitle("请选择操作").addItem("删除", new DeleteReportClickListener(this));
    }

    private void loadRecords()
    {
        // The extra is keyed by the DzdaType class's simple name; a missing extra leaves
        // recordType null and fails on the next line.
        recordType = (DzdaType) getIntent().getSerializableExtra(DzdaType.class.getSimpleName());
        setHeadTitle(recordType.getBGLX(activity));

        records = new ArrayList<DzdaAdapterEntity>();
        recordLoader = new SyncManager(activity);
        // The user account is given to SyncManager first, then an empty DzdaResults is passed for
        // the chosen type, and that result and the records list go to dispatchList.
        recordLoader.broadcastEntity(app.getUserAccount());
        DzdaResults result = new DzdaResults();
        recordLoader.dispatchResultByType(app.getUserAccount(), recordType, result);

        recordLoader.dispatchList(result, records);

        // The adapter wraps the same records list, so changes to that list show after the adapter
        // is notified.
        recordAdapter = new HealthRecordAdapter(activity, records);
    }

    /**
     * 删除报告的确认对话框,只创建一次
     * 
     * @return
     */
    final Dialog createDeleteDialog()
    {
        // The dialog is built only on the first call; later calls return the same instance with
        // the same listeners.
        if (deleteDialog == null) deleteDialog =
                DialogHelper2.getInstance.showConfirmDialog(null, activity.getString(R.string.text_delete_report_info),
                        activity.getString(R.string.ok),
                        activity.getString(R.string.cancel), activity,
                        new DeleteConfirmListener(this),
                        new DeleteCancelListener(this));

        return deleteDialog;
    }

    /**
     * 取消当前窗口,若窗口已经在显示中,就关闭显示
     * 
     * @param dialog
     */
    void dismissDialog(Dialog dialog)
    {
        if (dialog == null) return;
        // Dismisses only a showing dialog and not while the activity is finishing.
        if (dialog.isShowing() && !activity.isFinishing()) dialog.dismiss();
    }

    /**
     * 自动登录并执行登录后的操作
     * 
     * @param callback
     */
    void loginThenRun(SimpleCallback callback)
    {
        // With autologin off, the callback is never run; the user is sent to the login screen
        // instead.
        boolean autologin = preferences.getBoolean("autologin", false);
        if (autologin)
        {
            // 开始自动登录
            DebugLog.printLong("开始自动登录");
            // Credentials come from preferences: "account" as stored and "pass" decoded with
            // Base77Codec; the other fields are empty strings.
            Accounts account =
                    new Accounts("", Base77Codec.decode(preferences.getString("pass", "")),
                            preferences.getString("account", ""), "", "");
            // AutoLoginTask receives the callback to run after its login attempt.
            AutoLoginTask task = new AutoLoginTask(this, account, callback);
            task.execute("");
        }
        else
        {
            ActivityUtil.startActivity(this, UserLoginActivity.class);
        }
    }
}
