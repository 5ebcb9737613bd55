/*
 * Runs a form for entering a report by hand. It swaps between a read-only FormsInputShowFragment
 * and an editable ReportEditFragment inside layout_content. onCreate reads the logged-in user, the
 * intent extras and a cached template keyed by appVersion, then loadContent takes one of two
 * paths. With an existing record it loads stored check items from the local database and shows the
 * read-only view; without one it opens the editor and requests a template. The right header
 * button's text doubles as the mode flag: text_save means editing and edit means viewing. The
 * attached fragment, held as listener, supplies the data that header clicks and the back key send
 * to RequestTask2.
 */
package cn.com.lanrerex.kkzx;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.com.lanrerex.kkzx.base.entity.FamilyMember;
import cn.com.lanrerex.kkzx.base.util.AdCache;
import cn.com.lanrerex.kkzx.fragment.FormsInputShowFragment;
import cn.com.lanrerex.kkzx.fragment.ReportEditFragment;
import cn.com.lanrerex.patient.adapter.FormsInputAdapter;
import cn.com.lanrerex.patient.adapter.FormsShowAdapter;
import cn.com.lanrerex.patient.base.BaseActivity;
import cn.com.lanrerex.patient.common.AnalyticsHelper;
import cn.com.lanrerex.patient.common.DebugLog;
import cn.com.lanrerex.patient.common.PatientApplication;
import cn.com.lanrerex.patient.db.TjbgDatabaseManager;
import cn.com.lanrerex.patient.entity.CheckItem;
import cn.com.lanrerex.patient.entity.CheckItemTemplate;
import cn.com.lanrerex.patient.entity.GetMemberListResult;
import cn.com.lanrerex.patient.entity.OperateReportParam;
import cn.com.lanrerex.patient.entity.PatientInfo;
import cn.com.lanrerex.patient.entity.ReportData;
import cn.com.lanrerex.patient.entity.ReportDetailResults;
import cn.com.lanrerex.patient.entity.TemplateResults;
import cn.com.lanrerex.patient.enumclass.DzdaViewType;
import cn.com.lanrerex.patient.enumclass.ReportType;
import cn.com.lanrerex.patient.fragment.CommonFragment;
import cn.com.lanrerex.patient.task.CodeRequestTask;
import cn.com.lanrerex.patient.task.NameQueryTask;
import cn.com.lanrerex.patient.task.RequestTask2;
import cn.com.lanrerex.patient.util.FormatUtil;
import cn.com.lanrerex.patient.util.ServerUrls;

import com.lanrerex.kkol.R;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class FormsInputFragmentActivity extends BaseActivity
{
    /**
     * Passed to canHandleAction: ActionBack comes from the header-left and back-key path,
     * ActionSave from the right header button.
     */
    public enum FormsInputAction
    {
        ActionBack, ActionSave, ActionOther
    }

    /**
     * Contract for any attached fragment other than a CommonFragment. The activity calls
     * canHandleAction before getSaveData, and getHistoryList when recording history.
     */
    public interface OnFormsInputListener
    {
        public String getFormName();

        public GetMemberListResult getHistoryList();

        public OperateReportParam getSaveData();

        public boolean canHandleAction(FormsInputAction action);

        public void refresh();
    }

    public static final String TAG = FormsInputFragmentActivity.class
            .getSimpleName();
    private TjbgDatabaseManager manager;
    private Button rightButton;
    TemplateResults formData;
    AdCache formStore;
    Dialog dialog;
    /**
     * Set by onAttachFragment to the last non-CommonFragment attached; it is null until then, and
     * every use here checks for null first.
     */
    FormsInputFragmentActivity.OnFormsInputListener listener;
    /**
     * Record passed in the intent. When it is non-null the screen opens in view mode, and its
     * reportId keys both the database lookup and the CodeRequestTask.
     */
    public ReportData existingRecord;
    /**
     * Stored answers for existingRecord after removeEmptyAnswers; getItemsWithValues copies their
     * normalValue into matching template rows.
     */
    public List<CheckItem> items;
    public ReportDetailResults patientInfo;
    public PatientApplication app2;
    public PatientInfo userInfo;
    public String title;
    // the invalid character
    public final String invalidCharRegex = "[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……& amp;*（）——+|{}【】‘；：”“’。，、？]";
    public FamilyMember baseEntity = null;
    public DzdaViewType viewType = DzdaViewType.Normal;
    /**
     * Key under which the template is read from AdCache in onCreate.
     */
    final String appVersion = ServerUrls.getPatientUrl("1.0");
    Handler handler = new Handler();

    // template
    private NameQueryTask.NameQueryCallback templateListener;
    // report
    private CodeRequestTask.CodeResultCallback reportListener;
    // save
    private RequestTask2.RequestCallback saveListener;
    public FormsInputAdapter.OnRowSelectedListener viewListener;
    public FormsShowAdapter.ShowItemListener eventListener;

    /**
     * Each callback is built once and holds this activity, so tasks started later report back to
     * this instance.
     */
    public FormsInputFragmentActivity()
    {
        templateListener = new FormsTemplateListener(this);
        reportListener = new FormsLoadListener(this);
        saveListener = new FormsSubmitListener(this);
        viewListener = new WikiEntryOpenCallback(this);
        eventListener = new FormsWikiItemCallback(this);
    }

    /**
     * CommonFragment instances pass straight through. Any other fragment must implement
     * OnFormsInputListener and replaces the previous listener.
     */
    @Override
    public void onAttachFragment(Fragment fragment)
    {
        if (fragment instanceof CommonFragment)
        {
            super.onAttachFragment(fragment);
        }
        else
        {
            try
            {
                listener = (FormsInputFragmentActivity.OnFormsInputListener) fragment;
            }
            catch (Exception e)
            {
                // A failed cast is rethrown as ClassCastException naming the activity, so an
                // unsuitable fragment fails at attach time rather than at a later listener call.
                throw new ClassCastException(this.toString()
                        + " must implement OnFormsInputListener");
            }
            super.onAttachFragment(fragment);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.fragment_activity_forms_input);

        app2 = (PatientApplication) this.getApplication();
        if (app2.isLoggedIn())
        {
            userInfo = app2.getCurrentUser();
        }
        // setupHeader runs before readIntent, so existingRecord is still null and the label starts
        // as text_save. Both branches of loadContent then set the final label through
        // showEditFragment or showSaveFragment.
        setupHeader();
        readIntent();

        formStore = AdCache.getInstance(activity);
        formData = (TemplateResults) formStore.getObject(appVersion);

        // The cached template may be null; resetItemValues tolerates that and empties each row's
        // refUnit, the slot getItemsWithValues later fills from stored answers.
        formData = resetItemValues(formData);
        loadContent();
    }

    /**
     * In Example view type the record is only shown: the right button is hidden and no network
     * load runs. Otherwise the server copy is also requested through loadFormData.
     */
    private void loadContent()
    {
        if (existingRecord != null)
        {
            String reportId = existingRecord == null ? null : existingRecord.reportId;
            items = getManager().getCheckItems(reportId);
            removeEmptyAnswers();
            showEditFragment(true);
            if (viewType == DzdaViewType.Example)
            {
                rightButton.setVisibility(View.GONE);
            }
            else
            {
                loadFormData();
            }
        }
        else
        {
            // 统计编辑次数
            trackEditCount();

            // With no record the editor opens with animation, and the template query uses
            // NAME_REPLACE.
            showSaveFragment(true);
            requestTemplate(NAME_REPLACE);
        }
    }

    private void trackEditCount()
    {
        AnalyticsHelper.logEventKeyValue(activity, "TableInformeDetail",
                "EditCount", ReportType.LR.value());
    }

    private void setupHeader()
    {
        setHeadTitle(getString(R.string.manually));
        setRightButtonBackground(android.R.color.transparent);
        rightButton = (Button) findViewById(R.id.btn_right);
        rightButton.setVisibility(View.VISIBLE);
        rightButton.setText("");
        setRightButtonText2(existingRecord == null ? activity
                .getString(R.string.text_save) : activity
                .getString(R.string.edit));
    }

    private void setRightButtonText2(String text)
    {
        FormatUtil.setButtonText(rightButton, text);
    }

    /**
     * Each extra is keyed by its class's simple name. A missing extra leaves the field null,
     * including viewType, which overwrites its Normal default.
     */
    public void readIntent()
    {
        baseEntity = (FamilyMember) getIntent().getSerializableExtra(
                FamilyMember.class.getSimpleName());
        existingRecord = (ReportData) getIntent().getSerializableExtra(
                ReportData.class.getSimpleName());
        viewType = (DzdaViewType) getIntent().getSerializableExtra(
                DzdaViewType.class.getSimpleName());
    }

    /**
     * Mutates the given template in place and returns the same object; a null template or a
     * missing or empty itemList comes back unchanged.
     */
    public TemplateResults resetItemValues(TemplateResults formData2)
    {
        if (formData2 != null && formData2.itemList != null
                && formData2.itemList.size() != 0)
            for (CheckItemTemplate temp : formData2.itemList)
                if (temp != null)
                    temp.refUnit = null;
        return formData2;
    }

    /**
     * The back key goes through onClickHeadLeft instead of the superclass, so leaving the editor
     * first tries to save.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            onClickHeadLeft(null);
            return false;
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * In edit mode a save runs only if the listener accepts ActionBack. If it refuses or no
     * listener is attached, nothing happens and the activity stays open. In view mode the activity
     * simply finishes.
     */
    @Override
    public void onClickHeadLeft(View v)
    {
        if (rightButton.getText().equals(
                activity.getString(R.string.text_save)))
        {
            if (listener != null
                    && listener.canHandleAction(FormsInputAction.ActionBack))
            {
                OperateReportParam p = listener.getSaveData();
                new RequestTask2(activity, p, getResources().getString(
                        R.string.saving), true, saveListener).execute();
            }
        }
        else
        {
            this.finish();
        }
    }

    /**
     * The label decides the action. Under text_save it saves through the listener. Under edit it
     * switches to the editor: without animation when a template is already held or in Example
     * mode, otherwise with animation plus a template request.
     */
    @Override
    public void onClickHeadRight(View v)
    {
        super.onClickHeadRight(v);
        if (rightButton.getText().equals(
                activity.getString(R.string.text_save)))
        {
            if (listener != null
                    && listener.canHandleAction(FormsInputAction.ActionSave))
            {
                OperateReportParam p = listener.getSaveData();
                new RequestTask2(activity, p, getResources().getString(
                        R.string.saving), true, saveListener).execute();
            }
        }
        else
        {
            if (formData != null || viewType == DzdaViewType.Example)
            {
                showSaveFragment(false);
            }
            else
            {
                showSaveFragment(true);
                requestTemplate(NAME_REPLACE);
            }
        }
    }

    /**
     * Method names passed to NameQueryTask: NAME_REPLACE when opening the editor, NAME_VERSION
     * from checkTemplate.
     */
    private static final String NAME_REPLACE = "replaceFormsInputEditFragment";
    private static final String NAME_VERSION = "checkTempleteCategory";

    /**
     * Empty names are ignored. The query sends the LastHYBH preference (empty when unset) and
     * "1.0". updateDialogText with null text returns the held dialog without changing its text.
     */
    private void requestTemplate(String methodName)
    {
        if (TextUtils.isEmpty(methodName))
            return;

        new NameQueryTask(methodName, activity, preferences.getString(
                "LastHYBH", ""), "1.0",
                updateDialogText(activity, null), false, templateListener)
                .execute();
    }

    /**
     * A missing member or record sends null for that id.
     */
    private void loadFormData()
    {
        String folderId = baseEntity == null ? null : baseEntity.folderId;
        String reportId = existingRecord == null ? null : existingRecord.reportId;
        new CodeRequestTask(activity, folderId, reportId,
                updateDialogText(activity, null), true,
                reportListener).execute();
    }

    private static final int SECONDS_PER_DAY = 60 * 60 * 24;

    /**
     * Requests the template only when none is held or it lacks categoryList, and never in Example
     * mode.
     */
    public void checkTemplate()
    {
        if (formData == null || formData.categoryList == null)
        {
            if (viewType != DzdaViewType.Example)
            {
                requestTemplate(NAME_VERSION);
            }
        }
    }

    /**
     * Sets the label that onClickHeadLeft and onClickHeadRight compare against, so the button
     * matches the fragment shown. The animation flag is stored under the fragment class's simple
     * name.
     */
    private void showEditFragment(boolean pageAnimated)
    {
        setRightButtonText2(activity.getString(R.string.edit));
        FormsInputShowFragment contentFragment = new FormsInputShowFragment();
        Bundle args = new Bundle();
        args.putBoolean(FormsInputShowFragment.class.getSimpleName(),
                pageAnimated);
        contentFragment.setArguments(args);
        replaceFragment(R.id.layout_content, contentFragment,
                FormsInputShowFragment.class.getSimpleName());
    }

    void showSaveFragment(boolean pageAnimated)
    {
        setRightButtonText2(activity.getString(R.string.text_save));
        ReportEditFragment contentFragment = new ReportEditFragment();
        Bundle args = new Bundle();
        args.putBoolean(ReportEditFragment.class.getSimpleName(), pageAnimated);
        contentFragment.setArguments(args);
        replaceFragment(R.id.layout_content, contentFragment,
                ReportEditFragment.class.getSimpleName());
    }

    /**
     * Fills the template from stored answers. Each item's normalValue goes into refUnit on the
     * first template row with the same itemCode. For example, stored item A with value 5.2 sets
     * row A's refUnit to "5.2". Items with no matching row are skipped, and rows with no stored
     * item keep their refUnit. Returns null when there is no template or itemList; otherwise it
     * returns the template's own list.
     */
    public List<CheckItemTemplate> getItemsWithValues()
    {
        List<CheckItemTemplate> itms = null;
        if (formData != null && formData.itemList != null)
        {
            if (formData.itemList.size() == 0)
            {
                itms = formData.itemList;
            }
            else
            {
                // fill in remembered values
                if (items != null && items.size() != 0)
                {
                    for (CheckItem item : items)
                    {
                        if (item == null || TextUtils.isEmpty(item.itemCode))
                            continue;
                        for (CheckItemTemplate template : formData.itemList)
                        {
                            if (template == null)
                                continue;
                            if (item.itemCode.equals(template.itemCode))
                            {
                                template.refUnit = item.normalValue;
                                break;
                            }
                        }
                    }
                }
                itms = formData.itemList;
            }
        }
        return itms;
    }

    /**
     * Replaces items with a new list holding only entries whose normalValue has non-whitespace
     * text. For example, values "5", "  " and null leave only "5"; a null items becomes an empty
     * list.
     */
    final void removeEmptyAnswers()
    {
        List<CheckItem> results = new ArrayList<CheckItem>();
        if (items != null && items.size() > 0)
            for (CheckItem item : items)
                if (item != null && item.normalValue != null
                        && !TextUtils.isEmpty(item.normalValue.trim()))
                    results.add(item);
        items = results;
    }

    public ReportData getExistingRecord()
    {
        return existingRecord;
    }

    public FamilyMember getBaseEntity()
    {
        return baseEntity;
    }

    /**
     * Falls back to the choose_sex_woman string when there is no member or its sex is empty.
     */
    public String getSex()
    {
        return baseEntity == null ? activity
                .getString(R.string.choose_sex_woman) : TextUtils
                .isEmpty(baseEntity.sex) ? activity
                .getString(R.string.choose_sex_woman) : baseEntity.sex;
    }

    public TemplateResults getFormData()
    {
        return formData;
    }

    /**
     * Fetches from TjbgDatabaseManager.getInstance on every call and keeps the last result in
     * manager, so onDestroy can close it.
     */
    final TjbgDatabaseManager getManager()
    {
        return this.manager = TjbgDatabaseManager.getInstance(activity);
    }

    public List<String> getItemNames()
    {
        return getManager().getItemNames();
    }

    /**
     * Only a member whose memberId equals "0" changes the list; any other member stores the list
     * as it is. A "0" member at the front is replaced in place. Elsewhere it is moved to the
     * front: for example, [A, old0, B] becomes [p, A, B]. If absent, it is prepended. Every path
     * writes the result to app2.
     */
    void recordHistory(FamilyMember p)
    {
        GetMemberListResult members = null;
        if (listener != null)
            members = listener.getHistoryList();

        if (members == null)
            members = new GetMemberListResult();
        if (members.members == null)
            members.members = new ArrayList<FamilyMember>();

        // Rejects null, empty or non-"0" ids before any list change.
        if (p == null || TextUtils.isEmpty(p.memberId)
                || !p.memberId.equals("0"))
        {
            app2.setMemberList(members);
            return;
        }
        int count = members.members.size();
        FamilyMember first = count == 0 ? null : members.members.get(0);
        if (first == null || TextUtils.isEmpty(first.memberId)
                || !first.memberId.equals(p.memberId))
        {
            boolean existed = false;
            for (int i = 0; i < count; i++)
            {
                FamilyMember temp = members.members.get(i);
                if (temp == null || TextUtils.isEmpty(temp.memberId)
                        || !temp.memberId.equals(p.memberId))
                    continue;
                members.members.remove(i);
                members.members.add(0, p);
                existed = true;
                break;
            }
            if (!existed)
                members.members.add(0, p);
        }
        else
        {
            members.members.remove(0);
            members.members.add(0, p);
        }
        app2.setMemberList(members);
    }

    /**
     * Dismisses only a dialog that is showing, and only while the activity is not finishing.
     */
    public void dismissDialog(Dialog dialog2)
    {
        if (activity != null && !activity.isFinishing()
                && dialog2 != null)
            if (dialog2.isShowing())
                dialog2.dismiss();
    }

    /**
     * Sets the simple_dialog_context text only when a dialog exists and text is non-empty. If
     * activity1 is finishing, the dialog is dropped and null is returned. The result may be null
     * in any case.
     */
    public Dialog updateDialogText(Activity activity1, String text)
    {
        if (!activity1.isFinishing())
        {
            if (dialog != null && !TextUtils.isEmpty(text))
            {
                TextView dialogText = (TextView) dialog
                        .findViewById(R.id.simple_dialog_context);
                dialogText.setText(text);
            }
        }
        else
            dialog = null;
        return dialog;
    }

    public void replaceFragment(int containerViewId, Fragment fragment,
            String tag)
    {

        DebugLog.logDebug("FormsInputFragmentActivity replaceFragment "
                + containerViewId + " " + fragment + " " + tag);
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        // Adds into an empty container and replaces otherwise, so exactly one tagged fragment
        // occupies layout_content.
        if (manager.findFragmentById(containerViewId) != null)
            transaction.replace(containerViewId, fragment, tag);
        else
            transaction.add(containerViewId, fragment, tag);
        transaction.commit();
    }

    /**
     * Removes every character matching invalidCharRegex, trims, writes the cleaned text back into
     * the EditText and returns it. For example, "12#3" becomes "123". A null EditText returns ""
     * and nothing is changed.
     */
    public String stripSpecialChars(EditText text)
    {
        String result = "";
        if (text != null)
        {
            String temp = text.getText().toString();
            if (!TextUtils.isEmpty(temp))
                temp = Pattern.compile(invalidCharRegex)
                        .matcher(temp).replaceAll("").trim();
            if (temp == null)
                temp = result;
            text.setText(temp);
            result = temp;
        }
        return result;
    }

    /**
     * Closes the database manager and dismisses the dialog before the superclass tears down.
     */
    @Override
    protected void onDestroy()
    {
        if (manager != null)
        {
            manager.close();
            manager = null;
        }
        dismissDialog(dialog);
        super.onDestroy();
    }

}
