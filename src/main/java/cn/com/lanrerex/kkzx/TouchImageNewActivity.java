/*
 * Shows the report photo records passed in the intent as a swipeable, zoomable pager, with a
 * bottom menu, a share action and an interpretation panel that loads, shows, copies and saves the
 * recognized text of the current record. onCreate reads the extras, clamps the start index and
 * builds the pager. refreshCurrentRecord then checks the current record's local image against its
 * md5 and either finds the file in the download directory or asks DownAndUpLoadService to fetch
 * it. The service replies through replyMessenger into MessageHandler: progress is worked out on a
 * thread pool, single successes update the record and database, and copies go on to `handler`. The
 * service is bound in onStart and unbound in onStop, after the activity sends it a message
 * carrying TAG.
 */
package cn.com.lanrerex.kkzx;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lanrerex.kkol.R;

import cn.com.lanrerex.kkzx.base.util.HashUtil;
import cn.com.lanrerex.patient.adapter.TextImageAdapter;
import cn.com.lanrerex.patient.base.ShareActivity2;
import cn.com.lanrerex.patient.callback.StringCallback;
import cn.com.lanrerex.patient.common.DebugLog;
import cn.com.lanrerex.patient.common.PatientApplication;
import cn.com.lanrerex.patient.common.StorageUtil;
import cn.com.lanrerex.patient.common.ToastUtil;
import cn.com.lanrerex.patient.db.TjbgDatabaseManager;
import cn.com.lanrerex.patient.dialog.ShareDialogFragment;
import cn.com.lanrerex.patient.entity.StatusJson;
import cn.com.lanrerex.patient.entity.TJ_TJBG_LR_PZ;
import cn.com.lanrerex.patient.enumclass.PZJDType;
import cn.com.lanrerex.patient.enumclass.TJBG_FXLBType;
import cn.com.lanrerex.patient.service.DownAndUpLoadService;
import cn.com.lanrerex.patient.task.CheckupTask;
import cn.com.lanrerex.patient.task.RecordRequestTask;
import cn.com.lanrerex.patient.task.ReportTask;
import cn.com.lanrerex.patient.util.BitmapUtils2;
import cn.com.lanrerex.patient.util.FileUtils;
import cn.com.lanrerex.patient.util.ImageLoader;
import cn.com.lanrerex.patient.util.ImageViewPager;
import cn.com.lanrerex.patient.util.MessageCopier;
import cn.com.lanrerex.patient.util.ScreenUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;

/** 
 * 自定义图片浏览
 */
public class TouchImageNewActivity extends ShareActivity2 implements View.OnClickListener,View.OnTouchListener,StringCallback{

    /**
     * Simple class name, used as a log prefix and as the payload of the message sent to the
     * service in onStop.
     */
    public static final String TAG = TouchImageNewActivity.class.getSimpleName();
    /**
     * Intent extra keys read in onCreate; the record list itself arrives under
     * PhotoGraphUpLoadTJBGActivity.TAG.
     */
    public static final String EXTRA_POSITION = "POSITION";
    public static final String EXTRA_WIDTH = "WIDTH";
    public static final String EXTRA_MODE = "MODE";
    public static final String EXTRA_TJPH = "TJPH";
    private static final int DELAY_MS = 500;
    /**
     * Passed as the flags argument of bindService in onStart.
     */
    private static final int BIND_FLAG = 1;
    public static final String EXTRA_BGLX = "BGLX";//报告类型

    /**
     * Pages of the pager, in order; position indexes it. onCreate replaces it with the intent's
     * list, which may be null, and getCount swaps a null list for an empty one.
     */
    private List<TJ_TJBG_LR_PZ> records = new ArrayList<>();
    private ImageViewPager viewPager;
    private RadioGroup radioGroup;
    private RadioButton leftRadio,rightRadio;

    LinearLayout resultLayout;
    private LinearLayout keywordTitleLayout,resultTitleLayout;
    private ScrollView originalScroll,editScroll;
    private ListView keywordList;
    EditText editText;  //要修改结果的文本
    private TextView shareView,indexText;
    TextView editButton,originalText,originalTab;
    RelativeLayout bottomMenu,progressOverlay;
    TextView progressText;

    private boolean menuVisible = false;//底部菜单是否可见
    /**
     * False from startDownload until a "download complete" message for this tjph arrives. While it
     * is true, MessageHandler drops progress messages.
     */
    boolean downloadFinished = true;//是否下载结束
    String reportType = "";//报告类型
    private int imageWidth = 0;//图片宽度
    ImagePagerAdapter pagerAdapter;
    /**
     * Kept inside [0, size-1] by onCreate; with 3 records a requested 5 becomes 2 and -1 becomes
     * 0.
     */
    int position;//当前记录索引
    /**
     * Report number. startDownload does nothing without it, and a message 12 counts only when its
     * payload equals it.
     */
    private String tjph;
    private boolean exampleMode = false;//是否是范例
    private String downloadDir;//保存路径
    /**
     * Both defaults are overwritten in onCreate: the screen width in pixels, raised to at least
     * 48dp.
     */
    private int screenSize = 48;//屏幕宽度
    private int minSize = 64;//最小屏幕宽度
    /**
     * Cleared on every share click; onSuccess shares only when it holds a non-empty url.
     */
    StatusJson shareInfo = null;//分享信息
    TextImageAdapter keywordAdapter;
    /**
     * Last accepted result text. Saving compares the edit box with it to skip an unchanged
     * request, and leaving the original or cancelling an edit puts it back into the box.
     */
    String editedContent;//修改的结果
    /**
     * Created lazily by getExecutor and shut down in onDestroy.
     */
    private ExecutorService executor = null;
    private ImageLoader imageCache;//图片cache类
    /**
     * Stored by each getFileManager call so that onDestroy can close it.
     */
    private TjbgDatabaseManager fileManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_touch_image_new);

        // The views are set up before the record list is checked, so finishing on an empty list
        // below leaves no half-built state behind.
        records = getIntent().getParcelableArrayListExtra(PhotoGraphUpLoadTJBGActivity.TAG);
        position = getIntent().getIntExtra(EXTRA_POSITION, 0);
        tjph = getIntent().getStringExtra(EXTRA_TJPH);
        imageWidth = getIntent().getIntExtra(EXTRA_WIDTH, 0);
        exampleMode = getIntent().getBooleanExtra(EXTRA_MODE,false);
        reportType = getIntent().getStringExtra(EXTRA_BGLX);

        // Example: a 40px-wide screen with 48dp equal to 144px gives screenSize 144.
        screenSize = ScreenUtil.getScreenWidth(activity);
        minSize = ScreenUtil.dpToPx(activity, 48.0F);
        if(screenSize<minSize)
            screenSize = minSize;

        // Directory searched by md5 base name in resolveLocalFile and instantiateItem.
        downloadDir = Environment.getExternalStorageDirectory().toString()+ StorageUtil.downloadDirName;
        imageCache = ImageLoader.getInstance(activity);
        executor = getExecutor();
        initRadioButtons();
        initResultViews();

        bottomMenu = (RelativeLayout) findViewById(R.id.layout_bottom_menu);
        indexText = (TextView) findViewById(R.id.tv_index);

        shareView = (TextView) findViewById(R.id.tv_share);
        shareView.setOnClickListener(this);
        progressOverlay = (RelativeLayout) findViewById(R.id.layout_progress_overlay);
        progressOverlay.setVisibility(View.GONE);
        progressText = (TextView) findViewById(R.id.tv_progress);
        progressOverlay.setOnClickListener(this);
        progressOverlay.setOnTouchListener(this);

        // Field declared near the end of the class; its label drives the toggle in onClick.
        modifyResultView = (TextView) findViewById(R.id.txt_modify_result);
        modifyResultView.setOnClickListener(this);

        // Returning here keeps the pager from being built, because building it would index into an
        // empty list.
        if(records==null||records.size()==0){
            finish();
            return ;
        }
        int max = records.size();
        if(position<0){
            position = 0;
        }

        if(position>=max){
            position = max-1;
        }

        viewPager = (ImageViewPager) findViewById(R.id.viewPager);
        viewPager.setAdapter(pagerAdapter = new ImagePagerAdapter());
        viewPager.setOnPageChangeListener(pageChangeListener);
        // A fresh pager already shows page 0, so setCurrentItem(0) changes no page; the first
        // record is therefore refreshed directly here.
        if(position==0){
            refreshCurrentRecord();
        }
        viewPager.setCurrentItem(position);
        // Shows a one-based index, e.g. position 2 of 5 records gives "3/5".
        updateIndexText();
    }

    @Override
    public void onClickHeadLeft(View headView) {
        finish();
    }


    /**
     * 初始化单选按钮
     */
    private void initRadioButtons(){
        // The left option (original image) starts checked. The right option (interpretation) stays
        // disabled until refreshCurrentRecord sees upload state "T"; resetView disables it again.
        radioGroup = (RadioGroup) findViewById(R.id.radiogroup);
        radioGroup.check(R.id.rb_left);

        leftRadio = (RadioButton) findViewById(R.id.rb_left);
        leftRadio.setClickable(true);
        leftRadio.setVisibility(View.VISIBLE);
        leftRadio.setOnClickListener(this);
        leftRadio.setText(activity.getString(R.string.text_yuantu));

        rightRadio = (RadioButton) findViewById(R.id.rb_right);
        rightRadio.setClickable(true);
        rightRadio.setVisibility(View.VISIBLE);
        rightRadio.setOnClickListener(this);
        rightRadio.setText(activity.getString(R.string.text_jiedu));
        rightRadio.setEnabled(false);
    }

    /**
     * 初始化解读相关View
     */
    private void initResultViews(){
        // The result panel starts hidden. The edit box starts disabled and holds the "edit" label
        // text, which also becomes editedContent through setEditContent.
        resultLayout = (LinearLayout) findViewById(R.id.layout_result);
        resultLayout.setVisibility(View.GONE);

        keywordTitleLayout = (LinearLayout) findViewById(R.id.layout_keyword_title);
        resultTitleLayout = (LinearLayout) findViewById(R.id.layout_result_title);

        keywordList = (ListView) findViewById(R.id.lv);
        keywordAdapter = new TextImageAdapter(activity,null);
        keywordList.setAdapter(keywordAdapter);
        keywordList.setOnItemClickListener(keywordClickListener);

        editButton = (TextView) findViewById(R.id.tv_edit);
        originalTab = (TextView) findViewById(R.id.tv_yuanwen);

        originalScroll = (ScrollView) findViewById(R.id.scrollview_yuanwen);
        originalText = (TextView) findViewById(R.id.tv_yuanwen_content);
        editScroll = (ScrollView) findViewById(R.id.scrollview_edit);
        editText = (EditText) findViewById(R.id.edt_content);
        editText.setEnabled(false);
        editScroll.setVisibility(View.VISIBLE);

        setEditContent(activity.getString(R.string.edit));
    }

    /**
     * 设置编辑框内容并记录为当前结果
     */
    void setEditContent(String content){
        // Keeps the box and editedContent in step, so that a later save with no change is
        // recognized.
        editText.setText(content);
        editedContent = content;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Every touch on the progress overlay is consumed, so the pager and buttons below it get
        // no input while a download shows.
        switch (v.getId()){
            case R.id.layout_progress_overlay:
                return true;
        }
        return false;
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.txt_modify_result:
                // The button toggles on its own label. Both branches hide the bottom menu; only
                // the first shows the edit area and result title.
                String label = modifyResultView.getText().toString().trim();
                if(label.equals("增加未识别出的关键字")){
                    findViewById(R.id.layout_edit_result).setVisibility(View.VISIBLE);
                    resultTitleLayout.setVisibility(View.VISIBLE);
                    bottomMenu.setVisibility(View.GONE);
                    modifyResultView.setText("收起");
                }else{
                    findViewById(R.id.layout_edit_result).setVisibility(View.GONE);
                    bottomMenu.setVisibility(View.GONE);
                    resultTitleLayout.setVisibility(View.GONE);
                    modifyResultView.setText("增加未识别出的关键字");
                }
                break;

            case R.id.rb_left:
                // Back to the image view with the bottom menu.
                resultLayout.setVisibility(View.GONE);
                bottomMenu.setVisibility(View.VISIBLE);
                break;
            case R.id.rb_right:
                // Opens the interpretation panel and requests the XD-type report of the current
                // record; the answer goes to loadListener.
                bottomMenu.setVisibility(View.GONE);
                progressOverlay.setVisibility(View.GONE);
                resultLayout.setVisibility(View.VISIBLE);
                editScroll.setVisibility(View.VISIBLE);
                originalScroll.setVisibility(View.GONE);
                findViewById(R.id.tv_keyword).setVisibility(View.GONE);
                loadReport(records.get(position), PZJDType.XD);
                break;

            case R.id.tv_share:// 分享
                shareInfo = null;
                TJ_TJBG_LR_PZ pz = records.get(position);
                // Sharing is allowed only for upload states N, T or F. ReportTask gets the device
                // id, the batch number ("" when null) and the md5, and reports back to a callback
                // built with this activity; other states only show a toast.
                if(pz!=null&&!TextUtils.isEmpty(pz.uploadState)&&("N".equals(pz.uploadState)||"T".equals(pz.uploadState) || "F".equals(pz.uploadState))){
                    ReportTask task = new ReportTask(activity, PatientApplication.getTelephonyDeviceId(), pz.checkBatchNo == null ? "" : pz.checkBatchNo, pz.fileMd5,
                            TJBG_FXLBType.Single, null, true, new TouchImageNewShareCallback(this));
                    task.execute();
                }else{
                    ToastUtil.showToast(activity, activity.getString(R.string.tjbg_share_tip_msg_by_not_upload));
                }

                break;

            case R.id.tv_keyword:
                // Tapping the keyword title while the result title shows switches to the keyword
                // section; otherwise it just shows the result title.
                if(resultTitleLayout.getVisibility()==View.VISIBLE){
                    resultTitleLayout.setVisibility(View.GONE);
                    keywordTitleLayout.setVisibility(View.VISIBLE);
                }else{
                    resultTitleLayout.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.tv_result:
                // Mirror of the keyword case: it switches to the result section when the keyword
                // section is showing.
                if(keywordTitleLayout.getVisibility()==View.VISIBLE){
                    keywordTitleLayout.setVisibility(View.GONE);
                    resultTitleLayout.setVisibility(View.VISIBLE);
                }else{
                    keywordTitleLayout.setVisibility(View.VISIBLE);
                }
                break;

            case R.id.tv_yuanwen:
                // The tab toggles on its label. Leaving the original restores the edit view and
                // puts the last result back into the box.
                if(originalTab.getText().equals(activity.getString(R.string.text_yuanwen))){
                    // In example mode the labels stay as they are, so the tab keeps its "original"
                    // label and every tap reloads the SM-type text instead of offering a way back.
                    if(!exampleMode){
                        editButton.setText(activity.getString(R.string.text_copy));
                        originalTab.setText(activity.getString(R.string.text_back));
                    }
                    resultTitleLayout.setVisibility(View.VISIBLE);
                    originalScroll.setVisibility(View.VISIBLE);
                    editScroll.setVisibility(View.GONE);

                    loadReport(records.get(position), PZJDType.SM);
                }else{
                    editText.setEnabled(false);
                    editButton.setText(activity.getString(R.string.edit));
                    editText.setText(editedContent);
                    originalTab.setText(activity.getString(R.string.text_yuanwen));
                    resultTitleLayout.setVisibility(View.VISIBLE);
                    originalScroll.setVisibility(View.GONE);
                    editScroll.setVisibility(View.VISIBLE);
                    editText.setSelection(editText.getText().toString().length());
                }
                break;

            case R.id.tv_edit:
                // Example reports can't be edited: the edit view comes back and a toast explains
                // why.
                if(exampleMode){
                    originalScroll.setVisibility(View.GONE);
                    editScroll.setVisibility(View.VISIBLE);
                    ToastUtil.showToast(activity, activity.getString(R.string.text_example_report));
                    break;
                }
                // tv_edit works as a small state machine keyed on its label: "copy" (while the
                // original shows) copies the original text, "edit" unlocks the box, and "save"
                // submits the box.
                if(editButton.getText().equals(activity.getString(R.string.text_copy))){
                    // The content ClipboardManager is used only above API 11; on API 11 itself and
                    // below, the older text ClipboardManager is used.
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB) {
                        ((android.content.ClipboardManager)getSystemService(CLIPBOARD_SERVICE))
                                .setText(originalText.getText());
                    }else{
                        ((android.text.ClipboardManager)getSystemService(CLIPBOARD_SERVICE))
                                .setText(originalText.getText());
                    }
                    ToastUtil.showToast(activity,
                            activity.getString(R.string.text_yuanwen_copy_to_jianqie));
                }else{
                    resultTitleLayout.setVisibility(View.VISIBLE);
                    originalScroll.setVisibility(View.GONE);
                    editScroll.setVisibility(View.VISIBLE);
                    editText.setSelection(editText.getText().toString().length());

                    if(editButton.getText().equals(activity.getString(R.string.text_save))){
                        // Example: editedContent "abc" and box text "abc" mean nothing changed, so
                        // no request is sent; the box locks again and a success toast shows.
                        if(editedContent!=null&&editedContent.equals(editText.getText().toString())){
                            editText.setEnabled(false);
                            editButton.setText(activity.getString(R.string.edit));
                            originalTab.setText(activity.getString(R.string.text_yuanwen));
                            ToastUtil.showToast(activity, activity.getString(R.string.save_success));
                        }else{
                            // Changed text is sent with the record's code, batch number and md5
                            // ("" for each when the record is null); saveListener receives the
                            // outcome.
                            TJ_TJBG_LR_PZ p = records.get(position);
                            RecordRequestTask task = new RecordRequestTask(TouchImageNewActivity.this, p == null ? "" : p.reportCode,
                                    p == null ? "" : p.checkBatchNo,p == null ? "" : p.fileMd5, editText.getText().toString(), null, true, saveListener);
                            task.execute();
                        }
                    }else{
                        // Entering edit mode relabels the tab as "cancel edit". Because that label
                        // is no longer the "original" label, tapping the tab runs its restore
                        // branch, which throws away the edit by putting editedContent back.
                        editButton.setText(activity.getString(R.string.text_save));
                        originalTab.setText(activity.getString(R.string.text_cancel_edit));
                        editText.setEnabled(true);
                    }
                }
                break;
        }
    }

    /**
     * 加载检查报告
     */
    private void loadReport(TJ_TJBG_LR_PZ pz,PZJDType type){
        // Used for both result kinds: XD from the right option and SM from the original tab. A
        // null record sends empty strings, and loadListener receives the result.
        CheckupTask task = new CheckupTask(TouchImageNewActivity.this, pz == null ? "" : pz.reportCode,
                pz == null ? "" : pz.checkBatchNo,pz == null ? "" : pz.fileMd5,type, null, true, loadListener);
        task.execute();
    }

    private void setRightEnabled(boolean enabled){
        rightRadio.setEnabled(enabled);
    }

    /**
     * Puts the interpretation panel back to its starting state: right option disabled, original
     * text cleared and hidden, edit box empty and locked, and editedContent "".
     */
    final void resetView(){
        setRightEnabled(false);
        originalScroll.setVisibility(View.GONE);
        editText.setEnabled(false);
        originalText.setText("");

        editButton.setText(activity.getString(R.string.edit));

        originalTab.setText(activity.getString(R.string.text_yuanwen));
        setEditContent("");
    }

    /**
     * 判断当前页索引的合理性
     */
    private boolean isValidPosition() {
        // True only for a non-empty list with position in [0, size-1].
        return !(records == null || records.size() == 0 || position < 0 || position >= records.size());
    }

    /**
     * Lazily creates a cached thread pool; MessageHandler also reaches the pool through this for
     * progress work.
     */
    private ExecutorService getExecutor() {
        if (executor == null) {
            executor = Executors.newCachedThreadPool();
        }
        return executor;
    }

    /**
     * menuVisible mirrors the bottom menu's visibility through these two setters.
     */
    final void hideBottomMenu(){
        menuVisible = false;
        bottomMenu.setVisibility(View.GONE);
    }

    final void showBottomMenu(){
        menuVisible = true;
        bottomMenu.setVisibility(View.VISIBLE);
    }

    final void updateIndexText(){
        if(records.size()>0){
            indexText.setText(String.format("%d/%d", position+1, records.size()));
        }
    }

    /**
     * 得到给定位置的图片名
     */
    private String getFileNameAt(int index){
        // Clamps the index into the list and returns the last segment of filePath, e.g.
        // "/sdcard/a/b.jpg" gives "b.jpg". A null record or an empty path gives "".
        if(index<0)
            index = 0;
        if(index>=records.size())
            index = records.size()-1;

        TJ_TJBG_LR_PZ p = records.get(index);
        String name = "";
        if(p!=null){
            String path = p.filePath;
            if(path!=null&&!"".equals(path)){
                String[] names = path.split("/");
                if(names.length>0){
                    name = names[names.length-1];
                }
            }
        }
        return name;
    }

    /**
     * With no records, every child of the radio group is disabled. Otherwise only records in state
     * N, T or F are handled, and only T enables the right option; nothing here disables it for N
     * or F.
     */
    final void refreshCurrentRecord(){
        if(records==null||records.size()==0){
            int count = radioGroup.getChildCount();
            for (int i = 0; i < count; i++) {
                View view = radioGroup.getChildAt(i);
                view.setEnabled(false);
            }
            return;
        }
        int max = records.size();
        if(position>=0&&position<max){
            TJ_TJBG_LR_PZ pz = records.get(position);
            if(pz==null){
                setRightEnabled(false);
            }else{
                if("N".equals(pz.uploadState)||"T".equals(pz.uploadState)||"F".equals(pz.uploadState)){
                    if("T".equals(pz.uploadState))
                        setRightEnabled(true);

                    // The file lookup and download decisions are made here, while decoding is left
                    // to the pager, which picks up the path once it is known.
                    if (TextUtils.isEmpty(pz.filePath)) {//本地路径为空
                        resolveLocalFile(pz);
                    } else {//本地路径不为空
                        File file = new File(pz.filePath);
                        if (file == null || !file.isFile() || !file.exists()) {//本地文件不存在
                            // A missing file whose path lies under the download directory is
                            // fetched again. A missing file anywhere else is first searched for by
                            // md5 in the download directory.
                            if(pz.filePath.startsWith(StorageUtil.downloadDirPath())){
                                startDownload(pz);
                            }else{
                                resolveLocalFile(pz);
                            }
                        } else {
                            String mdsum = HashUtil.getFileMd5(file);
                            // A record without an md5 takes the one computed from its file. A
                            // mismatch clears the path and downloads a fresh copy.
                            if(TextUtils.isEmpty(pz.fileMd5)){
                                pz.fileMd5 = mdsum;
                            }else{
                                if(!pz.fileMd5.equals(mdsum)){
                                    pz.filePath = "";
                                    startDownload(pz);
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * 遍历给定文件夹下文件，验证文件的md5,如果存在则本地路径,否则开启下载
     */
    private void resolveLocalFile(TJ_TJBG_LR_PZ pz) {
        // Without an md5 there is no file name to look for, so nothing is searched and no download
        // starts.
        if (pz == null || TextUtils.isEmpty(pz.fileMd5))
            return;
        File[] files = FileUtils.listFiles(downloadDir);

        if (files == null || files.length == 0) {
            startDownload(pz);
            return;
        }

        // Downloaded files are named after the record's md5. When none matches, any leftover
        // images with that name are deleted (unless a download is running) before a new download.
        File file = FileUtils.findFileByBaseName(pz.fileMd5, files);
        if (file == null) {
            FileUtils.deleteImagesByName(pz.fileMd5, downloadDir, DownAndUpLoadService.isDownloading);
            startDownload(pz);
        } else {
            // Only the in-memory record gets the path here; instantiateItem also writes it to the
            // database.
            pz.filePath = file.getPath();
        }
    }

    /**
     * 开启下载服务下载指定图片
     */
    private void startDownload(TJ_TJBG_LR_PZ p){
        // Needs a record, the report number and an image URL; otherwise it returns silently.
        if(p==null||TextUtils.isEmpty(tjph)||TextUtils.isEmpty(p.imageUrl))
            return ;
        // The overlay shows only while the result panel is hidden, so it doesn't cover the
        // interpretation view.
        if(resultLayout.getVisibility()==View.GONE){
            progressOverlay.setVisibility(View.VISIBLE);
        }
        progressText.setText("0%");
        // Lets MessageHandler accept progress messages again for this download.
        downloadFinished = false;

        // The service gets a one-item list, the report number and a do_flag value of 11.
        ArrayList<TJ_TJBG_LR_PZ> data = new ArrayList<>();
        data.add(p);

        Intent intent = new Intent(TouchImageNewActivity.this, DownAndUpLoadService.class);
        intent.putParcelableArrayListExtra("data", data);
        intent.putExtra("TJPH", tjph);
        intent.putExtra("do_flag", 11);
        startService(intent);
    }

    /**
     * 指定图片下载成功,对指定位置的图片进行更新
     */
    private void applyDownloadResult(Message message){
        // Matches the downloaded image to the first record whose md5 is equal and which has a
        // batch number. It stores the service's localPath in memory and in the database, then
        // forwards a copy to `handler`. Failures, such as an obj of another type, are printed and
        // ignored.
        if (message.obj == null)
            return;

        try {
            TJ_TJBG_LR_PZ image = (TJ_TJBG_LR_PZ) message.obj;
            if (image == null
                    || TextUtils.isEmpty(image.checkBatchNo)
                    || TextUtils.isEmpty(image.fileMd5)
                    || records == null
                    || records.size() == 0
                    || pagerAdapter == null) {
                return;
            }
            for (TJ_TJBG_LR_PZ p : records) {
                if (p == null
                        || TextUtils.isEmpty(p.checkBatchNo)) {
                    continue;
                }

                if (image.fileMd5.equals(p.fileMd5)) {
                    p.filePath = image.localPath;
                    getFileManager().updateAttachmentPath(p.checkBatchNo, p.fileMd5, p.filePath);
                    // A copy is sent because a Message that is being dispatched cannot be queued
                    // again.
                    handler.sendMessage(MessageCopier.copyMessage(message));
                    // Only the first matching record is updated; later records with the same md5
                    // keep their old path.
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 更新给定索引处的图片下载进度值
     */
    private void onProgressMessage(Message message){

        // Runs on the pool. Progress counts only for the record on the current page, matched by
        // md5; every other case is forwarded with what set to 1.
        if (message.obj == null)
            return;

        try {
            TJ_TJBG_LR_PZ image = (TJ_TJBG_LR_PZ) message.obj;
            if (image == null
                    || TextUtils.isEmpty(image.checkBatchNo)
                    || TextUtils.isEmpty(image.fileMd5)
                    || records == null
                    || records.size() == 0
                    || pagerAdapter == null) {
                return;
            }

            if(isValidPosition()){
                TJ_TJBG_LR_PZ record = records.get(position);
                if (record != null &&
                        image.fileMd5.equals(record.fileMd5)) {

                        Bundle bundle = message.getData();
                        long currentProgressValue = bundle.getLong(
                                "Progress_Value_Current", 0L);
                        long totalProgressValue = bundle.getLong(
                                "Progress_Value_Max", -1L);
                        // A missing maximum (-1) or an impossible value, e.g. current 600 with a
                        // maximum of 500, is forwarded as what 1 instead of as progress.
                        if (currentProgressValue > totalProgressValue || totalProgressValue == -1) {
                            message.what = 1;
                            handler.sendMessage(MessageCopier.copyMessage(message));
                            return;
                        }
                        record.downloadedLength = currentProgressValue;
                        record.totalLength = totalProgressValue;
                        DebugLog.logError("收到的进度值(currentProgressValue: " +
                                currentProgressValue + "   ,totalProgressValue: "
                                + totalProgressValue + ")");
                        // The forwarded copy carries the page's own record, now holding
                        // downloadedLength and totalLength, rather than the object from the
                        // service.
                        message.obj = record;
                        handler.sendMessage(MessageCopier.copyMessage(message));
                        return;

                }
            }
            message.what = 1;
            handler.sendMessage(MessageCopier.copyMessage(message));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Carries a copied message onto the pool and routes it by what.
     */
    private class MessageTask implements Runnable {
        private Message message;

        public MessageTask(Message message) {
            this.message = message;
        }

        @Override
        public void run() {
            switch (message.what) {
                case 31://进度更新
                    onProgressMessage(message);
                    break;
                case 32://单个下载成功
                    applyDownloadResult(message);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onSuccess(String tag) {
        if (TextUtils.isEmpty(tag))
            return;

        if (tag.equals(ShareDialogFragment.class.getSimpleName())) {
            ShareDialogFragment fragment = (ShareDialogFragment) getSupportFragmentManager().findFragmentByTag(ShareDialogFragment.class.getSimpleName());
            if (fragment != null)
                getSupportFragmentManager().beginTransaction().remove(fragment).commit();

            if (shareInfo != null && !TextUtils.isEmpty(shareInfo.url)) {
                StringBuilder sBuilder = new StringBuilder();
                String shareTitle = activity.getString(R.string.tjbg_share_title);
                if (TextUtils.isEmpty(reportType)) {
                    // The title template's "*" is replaced by the report type, or by a default
                    // report word when no type was given; e.g. "Share *" with type "CT" becomes
                    // "Share CT".
                    sBuilder.append(shareTitle.replace("*", activity.getString(R.string.tijian_baogao)));
                } else {
                    sBuilder.append(shareTitle.replace("*", reportType));
                }

                share(sBuilder.toString(), "http://down.example/apk/logo.png"
                        , activity.getString(R.string.tjbg_share_content), shareInfo.url);
            }
        }
    }

    @Override
    public void onError(String tag) {
        if (TextUtils.isEmpty(tag))
            return;
    }

    @Override
    public void onWarning(String tag) {
        if (TextUtils.isEmpty(tag))
            return;

        if (tag.equals(ShareDialogFragment.class.getSimpleName())) {
            ShareDialogFragment fragment = (ShareDialogFragment) getSupportFragmentManager().findFragmentByTag(ShareDialogFragment.class.getSimpleName());
            if (fragment != null)
                getSupportFragmentManager().beginTransaction().remove(fragment).commit();
        }
    }

    /**
     * Created in a field initializer, so it runs on the thread that built the activity; the heavy
     * progress work is pushed off to the pool.
     */
    private class MessageHandler extends Handler {

        @Override
        public void handleMessage(Message message) {
            if (message == null) {
                super.handleMessage(message);
                return;
            }
            String s = null;
            // 12 means a whole download ended; it counts only when its payload equals this
            // activity's report number. 31 is progress, finished on the pool, and 32 a single
            // success, applied here on the main thread.
            switch (message.what) {
                case 12://下载完成
                    if (message.obj != null && message.obj instanceof String)
                        s = (String) message.obj;
                    if (TextUtils.isEmpty(s))
                        break;

                    if (s.equals(tjph)) {//当前体检
                        setDownloadFinished(true);
                        DebugLog.logError(TAG+" -- 下载完成");
                        if (pagerAdapter != null)
                            pagerAdapter.notifyDataSetChanged();
                    }
                    break;
                case 31://进度更新
                    DebugLog.logError(TAG+" -- 需要更新进度值  isDownloadFinish: " + downloadFinished);
                    // Progress that arrives after the whole download has ended is dropped.
                    if (downloadFinished) {
                        break;
                    }

                    try {
                        // The original message is recycled after handleMessage returns, so the
                        // pool gets a copy. After onDestroy shuts the pool down, submitting throws
                        // RejectedExecutionException, which is caught here.
                        getExecutor().submit(new MessageTask(MessageCopier.copyMessage(message)));
                    } catch (RejectedExecutionException e) {
                        e.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 32://单个下载成功
                    // Tells the caller that at least one image was downloaded while this screen
                    // was open.
                    setResult(Activity.RESULT_OK);
                    DebugLog.logError(TAG+" -- 下载完成,需要更新路径信息");
                    applyDownloadResult(message);
                    break;
                default:
                    super.handleMessage(message);
                    break;
            }
        }
    }

    /**
     * Hides the overlay whatever the value, and records whether the download is finished.
     */
    synchronized void setDownloadFinished(boolean finish){
        progressOverlay.setVisibility(View.GONE);
        downloadFinished = finish;
    }

    /**
     * Null until the connection sets it; onStop sends only when it is present.
     */
    Messenger serviceMessenger;
    /**
     * Given to the service as the reply address, so the service's messages land in MessageHandler.
     */
    Messenger replyMessenger = new Messenger(new MessageHandler());

    @Override
    protected void onStart() {
        // Binds on every start, paired with the unbind in onStop.
        Intent intent = new Intent(TouchImageNewActivity.this, DownAndUpLoadService.class);
        bindService(intent, serviceConnection, BIND_FLAG);
        super.onStart();
    }

    private ServiceConnection serviceConnection = new TouchImageNewServiceConnection(this);

    @Override
    protected void onStop() {
        try {
            // Before unbinding, tells the service with message 2, TAG as payload and
            // replyMessenger as sender.
            Message message = Message.obtain(null, 2);

            message.obj = TAG;
            message.replyTo = replyMessenger;

            if (serviceMessenger != null)
                serviceMessenger.send(message);

            unbindService(serviceConnection);

        } catch (RemoteException e) {
            e.printStackTrace();
        }
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Releases the database manager and lets the pool finish running tasks without taking new
        // ones.
        if(fileManager!=null){
            fileManager.close();
            fileManager = null;
        }

        if(executor!=null){
            executor.shutdown();
        }
        System.gc();
        super.onDestroy();
    }

    /**
     * Receives the copies forwarded from applyDownloadResult and onProgressMessage.
     */
    private Handler handler = new TouchImageNewHandler(this);
    TextView modifyResultView;

    /**
     * Builds one GestureImageView per record. The image is loaded from the local file first, then
     * from the download directory by md5, then from the image cache, with a placeholder as the
     * last resort.
     */
    class ImagePagerAdapter extends PagerAdapter {

        /**
         * Maps page index to its live view; instantiateItem adds entries and destroyItem removes
         * them.
         */
        public SparseArray<com.polites.android.GestureImageView> pageViews = new SparseArray<>();
        private ImagePagerAdapter() {

        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager rebuild every page on notifyDataSetChanged, so images
            // decode again with new paths after a download finishes.
            return POSITION_NONE;
        }

        @Override
        public int getCount() {
            if(records==null){
                records = new ArrayList<>();
            }
            return records.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            com.polites.android.GestureImageView photoView = new com.polites.android.GestureImageView(activity);
            photoView.setLayoutParams(
                    new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            photoView.setMaxScale(10.0f);
            photoView.setMinScale(0.1f);
            photoView.setClickable(true);
            TJ_TJBG_LR_PZ pz = records.get(position);

            Bitmap bitmap = null;
            if (pz != null) {
                if(!TextUtils.isEmpty(pz.filePath)){
                    bitmap = BitmapUtils2.decodeStreamSampled(pz.filePath, IMAGE_SIZE);
                }else{
                    if (!TextUtils.isEmpty(pz.fileMd5)) {
                        File[] files = FileUtils.listFiles(downloadDir);
                        if (files != null && files.length != 0) {
                            File file = FileUtils.findFileByBaseName(pz.fileMd5, files);
                            if (file != null) {
                                pz.filePath = file.getPath();
                                getFileManager().updateAttachmentPath(pz.checkBatchNo, pz.fileMd5, pz.filePath);
                                bitmap = BitmapUtils2.decodeStreamSampled(pz.filePath, IMAGE_SIZE);
                            }
                        }
                    }
                }
            }

            if (bitmap == null && pz != null
                    && !TextUtils.isEmpty(pz.imageUrl)) {
                // Cache key is the URL followed by the width twice, e.g. "u" with width 720 gives
                // "u720720".
                String key = pz.imageUrl + imageWidth + imageWidth;
                bitmap = imageCache.memCache.get(key);
                if (bitmap != null)
                    bitmap = bitmap.copy(bitmap.getConfig(), false);
                if (bitmap == null)
                    bitmap = imageCache.diskCache.get(key);
            }

            //设置图片
            if (bitmap == null) {
                photoView.setImageResource(R.drawable.icon_img_loading_square);
            } else {
                photoView.setImageBitmap(bitmap);
            }

            photoView.setOnClickListener(imageClickListener);
            ((ViewPager) container).addView(photoView);
            pageViews.put(position, photoView);
            return photoView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The view is recycled before removal unless it already was, and its index is dropped
            // from pageViews.
            com.polites.android.GestureImageView photoView = (com.polites.android.GestureImageView) object;
            if (!photoView.isRecycled()) {
                photoView.recycle();
            }
            ((ViewPager) container).removeView(photoView);
            pageViews.remove(position);

        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page object is its own view, so identity is enough.
            return view == (com.polites.android.GestureImageView) object;
        }
    }

    /**
     * These listeners are built in field initializers, before onCreate runs, so they exist by the
     * time views are wired to them.
     */
    private AdapterView.OnItemClickListener keywordClickListener = new TouchImageNewItemClickListener(this);
    private CheckupTask.CheckupCallback loadListener =
            new TouchImageNewResultCallback(this);
    private RecordRequestTask.ResultListener saveListener =
            new TouchImageNewSaveListener(this);

    private View.OnClickListener imageClickListener =
            new TouchImageNewToggleClickListener(this);

    ViewPager.OnPageChangeListener pageChangeListener = new TouchImageNewPageChangeListener(this);

    /**
     * Target size passed to decodeStreamSampled for page images.
     */
    public static final int IMAGE_SIZE = 240;

    private TjbgDatabaseManager getFileManager() {
        // Fetches the shared instance on every call and keeps it for onDestroy to close.
        return fileManager = TjbgDatabaseManager.getInstance(activity);
    }
}
