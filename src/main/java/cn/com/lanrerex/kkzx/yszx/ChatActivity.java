/*
 * Runs a text-and-image chat between the logged-in user and one doctor for one consultation, keyed
 * by the order id ddbh and the doctor id ysbh. onCreate finishes when there is no user; otherwise
 * it binds the views, and initConsult builds a fresh adapter and handler, registers the handler
 * with IMChattingHelper, and shows the stored session's first page of messages or creates an
 * in-memory session. setConsultDetail then shows the doctor, updates the stored session and
 * applies the status code through dispatchStatus, which drives the countdown timer, the input bar
 * and the state banner. Sent messages are appended to the shared messages list before the send
 * call, and received ones arrive through MessageHandler. closeSession detaches the helper, clears
 * the unread count, broadcasts that count change and stops the timer.
 */
package cn.com.lanrerex.kkzx.yszx;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.lanrerex.kkzx.yszx.header.BaseHeadActivity;
import cn.com.lanrerex.kkzx.yszx.adapter.ChatMessageAdapter;
import cn.com.lanrerex.kkzx.yszx.im.IMChattingHelper;
import cn.com.lanrerex.kkzx.yszx.im.model.ClientUser;
import cn.com.lanrerex.kkzx.yszx.im.model.IMMessage;
import cn.com.lanrerex.kkzx.yszx.im.model.IMSession;
import cn.com.lanrerex.kkzx.yszx.im.model.MsgDirection;
import cn.com.lanrerex.kkzx.yszx.im.model.MsgType;
import cn.com.lanrerex.kkzx.yszx.im.utils.ClientUserHelper;
import cn.com.lanrerex.kkzx.yszx.im.utils.ImDBUtil;
import cn.com.lanrerex.kkzx.yszx.model.BigPhotoLoadCallback;
import cn.com.lanrerex.kkzx.yszx.model.CommentNewModel;
import cn.com.lanrerex.kkzx.yszx.model.TWZXDetailResult;
import cn.com.lanrerex.kkzx.yszx.utils.ConsultHelper;
import cn.com.lanrerex.kkzx.yszx.utils.GalleryImageHelper;
import cn.com.lanrerex.kkzx.yszx.utils.Logger;
import cn.com.lanrerex.kkzx.yszx.utils.NotificationHelper;
import cn.com.lanrerex.kkzx.yszx.utils.ScrollDirectionDetector;
import cn.com.lanrerex.kkzx.yszx.utils.TimeUtils;
import cn.com.lanrerex.kkzx.yszx.widgets.ChatInputBar2;
import cn.com.lanrerex.kkzx.yszx.widgets.CopyPopupWindow;
import cn.com.lanrerex.kkzx.yszx.widgets.LinearLayoutEx;
import cn.com.lanrerex.kkzx.yszx.widgets.RoundImageView;
import cn.com.lanrerex.kkzx.yszx.widgets.VoiceRecorder;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

public class ChatActivity extends BaseHeadActivity implements BigPhotoLoadCallback {

    public interface MessageListener {
        void onMessageSent(String id, IMMessage message);
    }

    static String lastTag;
    /**
     * Static, so one callback is shared by every instance and outlives any single activity; it is
     * read and written only through getImageCallback and setImageCallback.
     */
    static ImageMessageCallback imageCallback;

    public static final String DDBH_EXTRA = "EXTRA_DDBH";
    public static final String YSBH_EXTRA = "EXTRA_YSBH";
    public static final String QUESTION_CONTENT_EXTRA = "EXTRA_QUESTION_CONTENT";
    public static final String QUESTION_IMAGES_EXTRA = "EXTRA_QUESTION_IMAGES";

    private static final String NO_MORE_RECORDS = "没有更多记录";
    /**
     * Request code for CommentActivity; an OK result marks the consultation closed locally with
     * status "04".
     */
    private static final int REQUEST_COMMENT = 101;
    /**
     * ImageSelectActivity is started with this code, and the chosen paths are read only when the
     * result is RESULT_IMAGES_SELECTED.
     */
    public static final int REQUEST_SELECT_IMAGE = 1;
    public static final int RESULT_IMAGES_SELECTED = 2;
    public static final int RESULT_OPEN_SELECTOR = 3;

    /**
     * When a result arrives with this request code, RESULT_OK carries paths under "RESULT_PATH",
     * and RESULT_OPEN_SELECTOR switches to ImageSelectActivity instead.
     */
    public static final int REQUEST_PICK_IMAGES = 4;
    public static final int RESULT_PICK_IMAGES = 5;

    public static final String RESULT_END_CONSULT = "RESULT_END_CONSULT";

    public static final String RESULT_NOT_END_CONSULT = "RESULT_NOT_END_CONSULT";
    /**
     * 自动返回到上一个页面
     */
    public static final int REQUEST_CLOSE = 6;
    // 默认聊天模式
    static final int DEFAULT_MODE = 0;

    /**
     * Number of stored messages initConsult reads for the first page.
     */
    protected static final int PAGE_SIZE = 10;
    public static int pageSize = PAGE_SIZE;

    /* 全局view */
    ChatInputBar2 inputView;
    VoiceRecorder footerView;
    LinearLayoutEx rootView;
    PullToRefreshListView listView;
    ChatMessageAdapter adapter;

    RoundImageView imgDoctor;

    TextView txtDoctorName;
    TextView txtHospitalName;
    TextView txtDepartment;
    TextView txtJobTitle;

    /**
     * Stays null until setConsultDetail is given a detail; sendImages returns early while it is
     * null, but sendText reads it directly, so text may be sent only after it is set.
     */
    public TWZXDetailResult consultDetail;

    RelativeLayout layoutDoctorInfo;


    /**
     * Either the stored row found in initConsult or a new unsaved session built there;
     * setConsultDetail and closeSession replace it with the stored row when one exists.
     */
    IMSession session;

    CopyPopupWindow copyPopup;

    /**
     * The same list object the adapter displays; initAdapter recreates it, and sendText,
     * sendImages and MessageHandler append to it.
     */
    List<IMMessage> messages;

    /**
     * Both ids come from intent extras and may be null; setConsultDetail later overwrites ysbh
     * with the doctor id from the detail.
     */
    String ddbh;
    String ysbh;

    /**
     * A MessageHandler created anew by initAdapter and handed to IMChattingHelper in initConsult.
     */
    Handler handler;
    TextView tvTimeRemaining;
    private ImageView ivTimeRemaining;
    private View stateView;
    private View stateBottomView;
    private TextView tvStateTip;
    private Button btnStateBottom;
    private ClientUser currentUser;
    /**
     * Reset to 1 by initAdapter; initConsult loads this page from the database.
     */
    int page = 1;
    boolean firstLoad = true;
    ScrollDirectionDetector eventNotifier = new ScrollDirectionDetector();
    private Intent intent;
    IMMessage pendingMessage;
    /**
     * Long.MAX_VALUE until startCountdown parses a value, and 0 when the value can't be parsed;
     * after a comment it is written back into consultDetail.SYSJ.
     */
    long remainingSeconds = Long.MAX_VALUE;
    /**
     * At most one timer runs: startCountdown cancels the previous one before scheduling, and
     * closeSession cancels it without clearing the field.
     */
    Timer timer;
    boolean active = true;
    Runnable task = new EnableFlagRunnable(this);



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // With no logged-in user the activity finishes before touching the views or the intent;
        // otherwise initViews must run first because initConsult uses listView, inputView and
        // layoutDoctorInfo.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.yszx_activity_chat);
        setTitle("图文咨询");
        //是否显示
        setBackVisibility(View.VISIBLE);
        currentUser = ClientUserHelper.getClientUser();
        if (currentUser == null) {
            finish();
        } else {
            initViews();
            intent = getIntent();
            initConsult();
        }

    }

    @Override
    protected void onNewIntent(Intent intent) {
        // The activity is reused for another consultation: closeSession runs while ddbh and ysbh
        // still hold the old ids, so the old session's unread count is cleared before initConsult
        // reads the new extras and rebuilds the list.
        super.onNewIntent(intent);
        closeSession();
        this.intent = intent;
        initConsult();
    }

    private void initConsult() {

        // initAdapter must come before initListeners, which attaches click listeners to the
        // adapter it creates.
        initAdapter();
        initListeners();

        NotificationHelper.clearNotifications(getApplicationContext());

        ddbh = intent.getStringExtra(DDBH_EXTRA);
        ysbh = intent.getStringExtra(YSBH_EXTRA);
        // The helper is given this handler, and MessageHandler expects a message id String in
        // msg.obj for what == MSG_NEW_MESSAGE.
        IMChattingHelper.getInstance().init(handler, ddbh, ysbh);
        try {
            // Looks the session up by order id, user id and doctor id; a null or empty ddbh or
            // ysbh is passed through unchanged.
            session = ImDBUtil.findSession(this, ddbh, currentUser.getUserId(), ysbh);
            // Does nothing for a null session or one without a doctor id, so the header keeps
            // whatever it showed before.
            showDoctorInfo(session);
            if (session != null) {

                List<IMMessage> dataList = ImDBUtil.getMessagePage(this, session, page, PAGE_SIZE);
                if (dataList != null) {
                    messages.addAll(dataList);
                }
                adapter.notifyDataSetChanged();
                if (messages.size() > 0) {
                    // Posted to the handler instead of run here, so it executes after initConsult
                    // returns.
                    handler.post(new ScrollToBottomTask(this));

                }
            } else {
                // No stored session: an in-memory one is built with the doctor id as its session
                // id; it is not written to the database in this method.
                session = new IMSession();
                session.setHYBH(currentUser.getUserId());
                session.setDDBH(ddbh);
                session.setYSBH(ysbh);
                session.setSessionId(ysbh);
                session.setDateTime(System.currentTimeMillis());
            }
        } catch (com.lidroid.xutils.exception.DbException e) {
            // A database error is only printed; session keeps its previous value and setup
            // continues.
            e.printStackTrace();
        }
        layoutDoctorInfo.setOnClickListener(new ChatAttachClickListener(this));
        // Without an order id there is nothing to load, so the closed state is shown with "0",
        // which startCountdown parses as 0 and answers by hiding both time views.
        if (TextUtils.isEmpty(ddbh)) {
            showDoctorInfo(session);
            showEndedRestart("0");
        } else {
            ConsultHelper.handleChatIntent(this, intent);
        }
    }


    /**
     * 显示第一个问题
     */
    public void showQuestionFromIntent() {
        String content = intent.getStringExtra(QUESTION_CONTENT_EXTRA);
        if (!TextUtils.isEmpty(content)) {
            sendText(content);
        }
        ArrayList<String> images = intent.getStringArrayListExtra(QUESTION_IMAGES_EXTRA);
        if (images != null && images.size() > 0) {
            sendImages(images);
        }


    }

    public interface ViewClickCallback {
        void onClick(View v);
    }

    public TWZXDetailResult getConsultDetail() {
        return consultDetail;
    }

    public void setConsultDetail(TWZXDetailResult consultDetail) {
        this.consultDetail = consultDetail;
        if (consultDetail != null) {
            showDoctorDetail(consultDetail);
            // ysbh is replaced before the lookup, so this lookup and closeSession use the doctor
            // id from the detail, not the intent's.
            ysbh = consultDetail.TWZXDetail.YSBH;
            try {
                IMSession dbsession = ImDBUtil.findSession(this, ddbh, currentUser.getUserId(), ysbh);
                // Only an existing stored session is updated with the doctor's name, photo, title,
                // hospital and department; a session that initConsult created in memory is not
                // saved here.
                if (dbsession != null) {

                    session = dbsession;
                    session.setXM(consultDetail.TWZXDetail.XM);
                    session.setZPURL(consultDetail.TWZXDetail.YSZPURL);
                    session.setZCMC(consultDetail.TWZXDetail.ZCMC);
                    session.setYYMC(consultDetail.TWZXDetail.YYMC);
                    session.setKSMC(consultDetail.TWZXDetail.KSMC);
                    session.setYSBH(consultDetail.TWZXDetail.YSBH);
                    session.setSessionId(consultDetail.TWZXDetail.YSBH);
                    ImDBUtil.upsertSession(this, session);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            dispatchStatus(consultDetail);
            /**
             * 这个是打开进来默认的第一个消息
             */
            showQuestionFromIntent();


        }
    }



    public interface TextProvider {
        String getContentText();
    }

    public interface TitleProvider {
        String getTitleText();
    }

    public interface MessageCallback {
        void onMessage(String tag, IMMessage message);
    }

    private void initViews() {

        rootView = (LinearLayoutEx) findViewById(R.id.rootView);
        listView = (PullToRefreshListView) findViewById(R.id.listview);

        imgDoctor = (RoundImageView) findViewById(R.id.img_doctor);
        txtDoctorName = (TextView) findViewById(R.id.txt_doctor_name);
        txtHospitalName = (TextView) findViewById(R.id.txt_hospital_name);
        txtDepartment = (TextView) findViewById(R.id.txt_department);
        txtJobTitle = (TextView) findViewById(R.id.txt_job_title);

        // Labels for the pull-from-top indicator; the second set is for the bottom indicator.
        listView.getLoadingLayoutProxy(true, false).setPullLabel("获取历史记录");
        listView.getLoadingLayoutProxy(true, false).setReleaseLabel("松开获取");
        listView.getLoadingLayoutProxy(true, false).setRefreshingLabel("正在获取");

        listView.getLoadingLayoutProxy(false, true).setPullLabel("刷新记录");
        listView.getLoadingLayoutProxy(false, true).setReleaseLabel("松开刷新");
        listView.getLoadingLayoutProxy(false, true).setRefreshingLabel("正在刷新");

        listView.setPullToRefreshOverScrollEnabled(false);

        layoutDoctorInfo = (RelativeLayout) findViewById(R.id.layout_doctor_info);

        // Both bars are created in code rather than looked up in the layout.
        footerView = new VoiceRecorder(this);
        inputView = new ChatInputBar2(this);


        tvTimeRemaining = (TextView) findViewById(R.id.tv_time_remaining);
        ivTimeRemaining = (ImageView) findViewById(R.id.iv_time_remaining);

        stateView = findViewById(R.id.v_state);
        // The bottom area, tip text and button are looked up inside stateView, so the ids must be
        // descendants of it.
        stateBottomView = stateView.findViewById(R.id.v_state_bottom);
        tvStateTip = (TextView) stateView.findViewById(R.id.tv_state_tip);
        btnStateBottom = (Button) stateView.findViewById(R.id.btn_state_bottom);

    }

    void initListeners() {
        // Touches on the input bar's press area are routed to the recorder's touch listener.
        inputView.setPressTouchListener(footerView.touchListener);

        rootView.setOnKeyboardShowListener(new KeyboardShowListener(this));
        inputView.setMessageSendListener(new ChatInputSendListener(this));
        inputView.setPanelVisibilityListener(new ChatInputFocusListener(this));
        inputView.setFaceActionListener(new ChatMorePanelListener(this));
        footerView.setRecordListener(new MediaRecordListener(this));
        inputView.setFacePanelListener(new ChatMorePanelActionListener(this));
        adapter.setClickWithTextListener(new MessageCopyListener(this));
        adapter.setClickListener(new MessageMenuClickListener(this));
        // Only a pull from the top of the list triggers the refresh listener.
        listView.setMode(Mode.PULL_FROM_START);
        listView.setScrollingWhileRefreshingEnabled(true);

        listView.setOnRefreshListener(new LoadMoreListener(this));
        // Touches on the inner ListView go to TouchForwardListener, and scroll events to
        // ScrollForwardListener.
        listView.getRefreshableView().setOnTouchListener(new TouchForwardListener(this));
        listView.setOnScrollListener(new ScrollForwardListener(this));
        eventNotifier.setListener(new ScrollDirectionListener(this));
        adapter.setMediaHelper(new MessageClickListener(this));
        adapter.setLongClickListener(new MessageSendCallback(this));

        /* item中的控件监听*/
        adapter.setSendListener(new ChatMessageListener(this));
        adapter.setCopyListener(new ChatCopyListener(this));

    }


    final void openImageSelector() {
        // The chosen paths come back through onActivityResult under REQUEST_SELECT_IMAGE.
        startActivityForResult(new Intent(this, ImageSelectActivity.class), REQUEST_SELECT_IMAGE);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        logDebug("requestCode=" + requestCode
                + " resultCode=" + resultCode);
        // Cases are chosen by request code, then by result code; any other combination is ignored.
        switch (requestCode) {
            case REQUEST_SELECT_IMAGE:
                if (resultCode == RESULT_IMAGES_SELECTED) {

                    // data must be non-null when the result code is RESULT_IMAGES_SELECTED.
                    ArrayList<String> imagePaths =  data.getStringArrayListExtra("data");

                        logDebug("===========================onActivityResult ========================");

                    sendImages(imagePaths);
                    logDebug("======================END==onActivityResult ========================");
                }
                break;
            case REQUEST_PICK_IMAGES:
                if (resultCode == RESULT_OK) {
                    ArrayList<String> filePaths = data.getStringArrayListExtra("RESULT_PATH");

                    sendImages(filePaths);

                } else if (resultCode == RESULT_OPEN_SELECTOR) {
                    openImageSelector();
                }
                break;
            case REQUEST_COMMENT:
                if (resultCode == RESULT_OK) {
                    // The status is set locally, and the current remainingSeconds becomes SYSJ;
                    // for example 0 becomes "0", and startCountdown then hides both time views.
                    consultDetail.WTZTM = "04";
                    consultDetail.SYSJ = Long.toString(remainingSeconds);
                    showEndedRestart(consultDetail.SYSJ);
                }
                break;
            case REQUEST_CLOSE:
                if (resultCode == RESULT_OK) {
                    // A finished child screen that returns OK closes this chat too.
                    finish();
                }
                break;
        }
    }

    /**
     * Each path becomes its own image message whose body is the local file path. It is appended,
     * sent through ConsultHelper, and then the list is refreshed and scrolled to the last row. The
     * method does nothing without a consult detail or with a null or empty list.
     */
    protected void sendImages(ArrayList<String> imagePaths) {

        if (consultDetail == null) {
            return;
        }
        if (imagePaths == null || imagePaths.size() == 0) {
            return;
        }
        for (final String filePath : imagePaths) {
            logDebug("filename=" + filePath);

            IMMessage message = new IMMessage();
            message.setDirection(MsgDirection.Send);
            message.setHeadImage(ConsultHelper.getHeadImage());
            message.setBody(filePath);
            message.setMsgType(MsgType.Image);
            message.setMsgTime(System.currentTimeMillis());
            message.setShouldShowTime(TimeUtils.shouldShowTime(this));
            message.setToUser(consultDetail.TWZXDetail.YSBH);
            message.setToUserHeadImage(consultDetail.TWZXDetail.YSZPURL);
            message.setToUserNickName(consultDetail.TWZXDetail.XM);
            message.setDDBH(ddbh);

            messages.add(message);

            ConsultHelper.sendImageMessage(this, ddbh, filePath, message);

            adapter.notifyDataSetChanged();
            // Uses the ListView's own row count, which includes any header rows the
            // pull-to-refresh list adds.
            listView.getRefreshableView().setSelection(listView.getRefreshableView().getCount() - 1);

        }

    }

    protected void sendText(String text) {

        // The message is shown before the send call, so it appears in the list whatever happens to
        // the send.
        IMMessage message = new IMMessage();
        message.setDirection(MsgDirection.Send);
        message.setHeadImage(ConsultHelper.getHeadImage());
        message.setBody(text);
        message.setMsgType(MsgType.Text);
        message.setMsgTime(System.currentTimeMillis());
        // A value between 0 and 100, so hasPendingMessage treats this message as in flight until
        // something changes it.
        message.setProcessing(50);
        message.setShouldShowTime(TimeUtils.shouldShowTime(this));

        message.setToUser(consultDetail.TWZXDetail.YSBH);
        message.setDDBH(ddbh);
        message.setToUserHeadImage(consultDetail.TWZXDetail.YSZPURL);
        message.setToUserNickName(consultDetail.TWZXDetail.XM);
        messages.add(message);

        adapter.notifyDataSetChanged();
        listView.getRefreshableView().setSelection(messages.size() - 1);
        ConsultHelper.sendTextMessage(this, ddbh, text, message);

    }


    private void initAdapter() {
        // A new handler, list and adapter are made on every initConsult, so messages from a
        // previous consultation are dropped and IMChattingHelper receives the new handler.
        handler = new MessageHandler(this);
        messages = new ArrayList<IMMessage>();
        adapter = new ChatMessageAdapter(this, currentUser, messages);
        listView.setAdapter(adapter);
        inputView.hideKeyboard();
        inputView.setFooterVisibility(View.GONE);
        page = 1;
        firstLoad = true;


    }


    public static ImageMessageCallback getImageCallback() {
        return imageCallback;
    }

    public static void setImageCallback(ImageMessageCallback imageCallback) {
        ChatActivity.imageCallback = imageCallback;
    }

    public void setFooterVisibility(int visibility) {
        // Delegates to the input bar's bottom area; the status methods use this to show or hide
        // input.
        inputView.setBottomVisibility(visibility);
    }


    public void setInputEnabled(boolean isEnable) {
        inputView.setBarEnabled(isEnable);
    }

    public void refreshMessages() {
        adapter.notifyDataSetChanged();
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        closeSession();
    }

    protected void closeSession() {

        // The helper is detached first, with a null handler and empty ids, before the session is
        // touched.
        if (IMChattingHelper.getInstance() != null) {
            IMChattingHelper.getInstance().init(null, "", "");
        }
        try {
            // When onCreate finished early, currentUser is null and this call throws inside the
            // try, where the exception is only printed.
            IMSession dbsession = ImDBUtil.findSession(this, ddbh, currentUser.getUserId(), ysbh);
            if (dbsession != null) {
                session = dbsession;
                // Only an existing stored row has its unread count cleared and is written back;
                // the broadcast carries the order id and the row's session id.
                session.setUnreadCount(0);
                ImDBUtil.overwriteSession(this, session);

                Intent intent = new Intent("cn.com.lanrerex.kkzx.yszx.ACTION_TEXT_IMAGE_CONSULT_READ_MESSAGE_RECEIVE");
                intent.putExtra("DDBH", ddbh);
                intent.putExtra("YSBH", session.getSessionId());
                sendBroadcast(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (timer != null)
            timer.cancel();

        // Only requests a collection; the VM may ignore it.
        System.gc();
    }


    public boolean hasPendingMessage() {
        // A message counts as pending when its processing value is strictly between 0 and 100; for
        // example 50 counts, 0 and 100 do not. An empty list returns false.
        boolean hasPending = false;
        for (IMMessage message : messages) {
            if (message.getProcessing() > 0 && message.getProcessing() < 100) {
                hasPending = true;
                break;
            }
        }
        return hasPending;
    }


    void logDebug(String msg) {
        Logger.debug(getClass().getSimpleName() + ":" + msg);
    }

    @Override
    public void onBigPhotoLoadSucces(String url, String filePath) {

    }


    public void onTimeRemainingClick(View view){
        // Toggles between the text and the icon: clicking one hides it and shows the other.
        if(R.id.tv_time_remaining == view.getId()){
            tvTimeRemaining.setVisibility(View.INVISIBLE);
            ivTimeRemaining.setVisibility(View.VISIBLE);
        }else if(R.id.iv_time_remaining == view.getId()){
            tvTimeRemaining.setVisibility(View.VISIBLE);
            ivTimeRemaining.setVisibility(View.INVISIBLE);
        }
    }


    private void startCountdown(String time) {

        try {
            // A null or non-numeric value throws and is treated as 0.
            remainingSeconds = Long.parseLong(time);
        } catch (Exception e) {
            remainingSeconds = 0;
        }
        if (remainingSeconds > 0) {
            // When neither view is visible, the text is shown; otherwise whichever view the user
            // chose stays visible.
            if(tvTimeRemaining.getVisibility() != View.VISIBLE && ivTimeRemaining.getVisibility() != View.VISIBLE){
                tvTimeRemaining.setVisibility(View.VISIBLE);
                ivTimeRemaining.setVisibility(View.INVISIBLE);
            }
            // A cancelled Timer can't be reused, so a new one replaces any previous timer before
            // CountdownTask2 is scheduled to run at once and then every 1000 ms.
            if (timer == null) {
                timer = new Timer();
            } else {
                timer.cancel();
                timer = new Timer();
            }
            timer.schedule(new CountdownTask2(this), 0, 1000);
        } else {
            // Zero or negative time hides both views and starts no timer, leaving any earlier
            // timer running.
            tvTimeRemaining.setVisibility(View.INVISIBLE);
            ivTimeRemaining.setVisibility(View.INVISIBLE);
        }
    }

    String formatRemainingTime(long seconds) {
        // Integer division truncates: 59 gives 59 with the seconds suffix, 125 gives 2 with the
        // minutes suffix, and 7199 gives 1 with the hours suffix.
        if (seconds < 60) {
            return seconds + "秒后关闭问题";
        } else if (seconds < 3600) {
            return seconds / 60 + "分钟后关闭问题";
        } else {
            return seconds / 3600 + "小时后关闭问题";
        }

    }

    private void showDoctorInfo(IMSession session) {

        // Fills the header from a stored session; with no photo URL it falls back to the male
        // default picture, and department or title is hidden when empty.
        if (session != null && !TextUtils.isEmpty(session.getYSBH())) {

            layoutDoctorInfo.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(session.getZPURL())) {
                GalleryImageHelper.setDoctorPhoto(imgDoctor, session.getZPURL());
            } else {
                imgDoctor.setImageResource(R.drawable.yszx_photo_nan);
            }

            txtDoctorName.setText(session.getXM());
            txtHospitalName.setText(session.getYYMC());
            if (TextUtils.isEmpty(session.getKSMC())) {
                txtDepartment.setVisibility(View.GONE);
            } else {
                txtDepartment.setVisibility(View.VISIBLE);
                txtDepartment.setText(session.getKSMC());
            }

            if (TextUtils.isEmpty(session.getZCMC())) {
                txtJobTitle.setVisibility(View.GONE);
            } else {
                txtJobTitle.setVisibility(View.VISIBLE);
                txtJobTitle.setText(session.getZCMC());
            }

        }

    }

    /**
     * item医生信息显示
     *
     * @param doctor
     */
    private void showDoctorDetail(TWZXDetailResult doctor) {

        // Unlike showDoctorInfo, the header is always made visible, and the default picture is
        // chosen by the XB field when there is no photo URL.
        layoutDoctorInfo.setVisibility(View.VISIBLE);

        if (!TextUtils.isEmpty(doctor.TWZXDetail.YSZPURL)) {
            GalleryImageHelper.setDoctorPhoto(imgDoctor, doctor.TWZXDetail.YSZPURL);
        } else {
            if ("女".equals(doctor.TWZXDetail.XB)) {
                imgDoctor.setImageResource(R.drawable.yszx_photo_nv);
            } else {
                imgDoctor.setImageResource(R.drawable.yszx_photo_nan);
            }
        }

        txtDoctorName.setText(doctor.TWZXDetail.XM);
        txtHospitalName.setText(doctor.TWZXDetail.YYMC);
        if (TextUtils.isEmpty(doctor.TWZXDetail.KSMC)) {
            txtDepartment.setVisibility(View.GONE);
        } else {
            txtDepartment.setVisibility(View.VISIBLE);
            txtDepartment.setText(doctor.TWZXDetail.KSMC);
        }

        if (TextUtils.isEmpty(doctor.TWZXDetail.ZCMC)) {
            txtJobTitle.setVisibility(View.GONE);
        } else {
            txtJobTitle.setVisibility(View.VISIBLE);
            txtJobTitle.setText(doctor.TWZXDetail.ZCMC);
        }


    }

    /**
     * 这个是显示对话的状态
     *
     * @param consult
     */
    public void dispatchStatus(TWZXDetailResult consult) {
        // Codes "01" and "02" keep input open with a countdown, while "03", "04" and "05" hide
        // input and show the state banner with different tips and buttons. A null detail or any
        // other code changes nothing. Each branch passes SYSJ to startCountdown.
        if (consult != null) {
            if ("01".equals(consult.WTZTM)) {
                showOngoing(consult.SYSJ);
            }
            else if ("02".equals(consult.WTZTM)) {
                showWaiting(consult.SYSJ);
            }
            // 已关闭
            else if ("03".equals(consult.WTZTM)) {
                showEnded(consult.SYSJ);
            }
            // 已关闭-无其他提示
            else if ("04".equals(consult.WTZTM)) {
                showEndedRestart(consult.SYSJ);
            }
            // 无应答
            else if ("05".equals(consult.WTZTM)) {
                showNoAnswer(consult.SYSJ);
            }
        }


    }

    /**
     * Behaves the same as showWaiting.
     */
    private void showOngoing(String time) {
        startCountdown(time);
        setFooterVisibility(View.VISIBLE);
        stateView.setVisibility(View.GONE);
    }

    private void showWaiting(String time) {
        startCountdown(time);
        setFooterVisibility(View.VISIBLE);
        stateView.setVisibility(View.GONE);
    }

    /**
     * Same layout as showEndedRestart, but with the rating prompt and ChatToolbarClickListener on
     * the button.
     */
    final void showEnded(String time) {
        startCountdown(time);
        setFooterVisibility(View.GONE);
        stateView.setVisibility(View.VISIBLE);
        stateBottomView.setVisibility(View.VISIBLE);
        tvStateTip.setText("咨询时间结束，问题已关闭。请评价医生服务。");
        btnStateBottom.setText("评价服务");
        btnStateBottom.setOnClickListener(new ChatToolbarClickListener(this));

    }

    private void showEndedRestart(String time) {
        startCountdown(time);
        setFooterVisibility(View.GONE);
        stateView.setVisibility(View.VISIBLE);
        stateBottomView.setVisibility(View.VISIBLE);
        tvStateTip.setText("咨询时间结束，问题已关闭。");
        btnStateBottom.setText("再次咨询");
        btnStateBottom.setOnClickListener(new ChatChooseCategoryClickListener(this));
    }

    final void showNoAnswer(String time) {
        startCountdown(time);
        setFooterVisibility(View.GONE);
        stateView.setVisibility(View.VISIBLE);
        stateBottomView.setVisibility(View.VISIBLE);
        tvStateTip.setText("很抱歉，医生未解答。");
        btnStateBottom.setText("再次咨询");
        btnStateBottom.setOnClickListener(new ChatChooseCategoryTapListener(this));
    }

    /**
     * 评价医生
     */
    final void openComment() {
        // Passes the order and doctor ids; an OK result is handled under REQUEST_COMMENT in
        // onActivityResult.
        Intent intent = new Intent(this, CommentActivity.class);
        CommentNewModel commentModel = new CommentNewModel();
        commentModel.DDBH = ddbh;
        commentModel.setYSBH(ysbh);
        intent.putExtra(CommentNewModel.class.getName(), commentModel);
        startActivityForResult(intent, REQUEST_COMMENT);

    }

    public interface ImageMessageCallback {
        void onImagesAndMessages(ArrayList<String> images, ArrayList<IMMessage> messages);
    }

    /**
     * Only MSG_NEW_MESSAGE is handled. It loads the message with the id in msg.obj from the database and
     * appends it to the list.
     */
    private static class MessageHandler extends Handler {

        /**
         * The weak reference lets a finished activity be collected while messages are still
         * queued; once it is gone, messages are ignored.
         */
        private WeakReference<ChatActivity> activityRef;

        public MessageHandler(ChatActivity activity) {
            activityRef = new WeakReference<ChatActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            ChatActivity activity = activityRef.get();
            if (activity != null) {

                switch (msg.what) {
                    case IMChattingHelper.MSG_NEW_MESSAGE:
                        // The message id in msg.obj is looked up in the database, and the row is
                        // appended to the end of the list without scrolling.
                        String messageId = (String) msg.obj;
                        try {
                            IMMessage message = ImDBUtil.getMessageById(activity, messageId);
                            activity.messages.add(message);
                            activity.adapter.notifyDataSetChanged();

                        } catch (com.lidroid.xutils.exception.DbException e) {
                            e.printStackTrace();
                        }

                        break;
                }
            }
        }
    }
}
