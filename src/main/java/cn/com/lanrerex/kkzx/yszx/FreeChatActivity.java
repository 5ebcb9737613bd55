/*
 * Runs the free consultation chat screen: a two-way pull-to-refresh message list, an input bar
 * with a voice recorder panel, a doctor card, a remaining-time countdown and a status panel chosen
 * by the consultation status code. Both onCreate and onNewIntent pass the intent to
 * ConsultHelper.handleFreeChatIntent, which runs only after the views, adapter and listeners
 * exist. Incoming data enters through public methods such as setMessages, prependMessages and
 * showConsultDetail. The messages list is shared by reference with ChatAdapter, so every change to
 * it is followed by notifyDataSetChanged. Static sendListener and closeListener fields are shared
 * by all instances through static getters and setters.
 */
package cn.com.lanrerex.kkzx.yszx;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.lanrerex.kkzx.base.util.AppFacade;
import cn.com.lanrerex.kkzx.yszx.adapter.ChatAdapter;
import cn.com.lanrerex.kkzx.yszx.callback.OnListPullListener;
import cn.com.lanrerex.kkzx.yszx.header.BaseHeadActivity;
import cn.com.lanrerex.kkzx.yszx.model.ChatMsgModel;
import cn.com.lanrerex.kkzx.yszx.model.CommentNewModel;
import cn.com.lanrerex.kkzx.yszx.model.FreeChatDetail;
import cn.com.lanrerex.kkzx.yszx.utils.ConsultHelper;
import cn.com.lanrerex.kkzx.yszx.utils.Logger;
import cn.com.lanrerex.kkzx.yszx.utils.ScrollDirectionDetector;
import cn.com.lanrerex.kkzx.yszx.utils.TimeUtils;
import cn.com.lanrerex.kkzx.base.common.ToastUtils;
import cn.com.lanrerex.kkzx.yszx.widgets.ChatInputBar;
import cn.com.lanrerex.kkzx.yszx.widgets.CopyPopupWindow;
import cn.com.lanrerex.kkzx.yszx.widgets.LinearLayoutEx;
import cn.com.lanrerex.kkzx.yszx.widgets.RoundImageView;
import cn.com.lanrerex.kkzx.yszx.widgets.VoiceRecorder;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

public class FreeChatActivity extends BaseHeadActivity {
    /**
     * Request code used by openCommentPage; when the comment page returns RESULT_OK,
     * onActivityResult moves the consultation to status "04" (closed and rated).
     */
    public static final int REQUEST_CODE_COMMENT = 199;
    protected static final int PAGE_SIZE = 10;

    /**
     * These statics belong to the class, so a listener set here stays in place across activity
     * instances until it is replaced.
     */
    static String pendingText;
    static ImagesListener sendListener;
    static CloseListener closeListener;

    private static final String emptyHint = "没有更多记录";

    /**
     * REQUEST_PICK_IMAGE and REQUEST_CAMERA are request codes; RESULT_IMAGES_PICKED and
     * RESULT_RETAKE_PHOTO are result codes that onActivityResult compares against resultCode.
     */
    public static final int REQUEST_PICK_IMAGE = 1;
    public static final int RESULT_IMAGES_PICKED = 2;
    public static final int RESULT_RETAKE_PHOTO = 3;
    public static final int REQUEST_CAMERA = 4;
    public static final int REQUEST_RECORD = 5;

    public static final String ORIGIN_CONSULT = "FROM_TWZX";
    public static final String ORIGIN_MY_CONSULT = "FROM_MY_TWZX";
    public static final String RESULT_END_CONSULT = "RESULT_END_CONSULT";
    public static final String RESULT_NOT_END_CONSULT = "RESULT_NOT_END_CONSULT";

    public static int displayMode = 1;

    ChatInputBar inputBar;

    VoiceRecorder chatPanel;
    LinearLayoutEx rootLayout;

    PullToRefreshListView listView;
    ChatAdapter chatAdapter;
    ChatMsgModel pendingMessage;
    ChatMsgModel tempMessage;

    RoundImageView doctorImage;
    TextView doctorNameView;
    TextView hospitalNameView;
    TextView departmentView;
    TextView jobTitleView;
    RelativeLayout doctorInfoLayout;
    CopyPopupWindow copyPopup;

    TextView timeRemainingText;
    private ImageView timeRemainingIcon;

    private View stateView;
    private View stateBottomView;
    private TextView stateTipText;
    private Button stateButton;

    Timer countdownTimer;

    FreeChatDetail detail;

    // 是否显示“结束咨询”按钮
    private boolean consultBound = false;
    // 是否在对话框中插入系统提示消息
    private boolean chatStarted = false;

    int currentPage = 1;
    /**
     * Cleared by prependMessages when a history batch arrives empty.
     */
    boolean hasMoreHistory = true;

    /**
     * Passed by reference to ChatAdapter in initAdapter; any add, insert or clear must be followed
     * by notifyDataSetChanged so the list view stays in step.
     */
    List<ChatMsgModel> messages = new ArrayList<ChatMsgModel>();

    /**
     * 首次加载消息时最后一条消息的内容，关闭页面时用于判断是否有新消息。
     */
    private String lastCheckedText = "";
    /**
     * Reset by setMessages, so a full reload allows onEnterConsult to run its one-time transition
     * again.
     */
    private boolean endNoticeSent = false; // 是否已在对话框中发送过咨询结束的提示消息.

    ScrollDirectionDetector scrollDetector = new ScrollDirectionDetector();
    /**
     * Starts at Long.MAX_VALUE until startCountdown stores a real value; the comment result copies
     * it into detail.SYSJ.
     */
    long countdownSeconds = Long.MAX_VALUE;

    boolean scrollEnabled = true;
    Handler handler = new Handler();
    Runnable scrollTask = new FreeChatEnableRunnable(this);

    OnListPullListener consultListener = new ListLoadListenerImpl(this);

    /**
     * The order of the init calls matters: initAdapter needs listView and inputBar from initViews,
     * and bindListeners needs chatAdapter from initAdapter. Intent handling comes last so
     * everything it touches already exists.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.yszx_activity_free_chat);

        setTitle("免费咨询");
        setBackVisibility(View.VISIBLE);
        setRightText("结束咨询");
        if (consultBound) {
            setRightButtonVisibility(View.VISIBLE);
        } else {
            setRightButtonVisibility(View.GONE);
        }

        initViews();
        initAdapter();
        bindListeners();

        ConsultHelper.handleFreeChatIntent(this, getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // A reused instance keeps its views, adapter and listeners and only handles the new
        // intent.
        super.onNewIntent(intent);

        ConsultHelper.handleFreeChatIntent(this, intent);
    }

    /**
     * Without a chat target (nothing sent yet) a toast is shown in place of the end-consultation
     * confirmation.
     */
    @Override
    public void onHeadRightClick(View v) {
        super.onHeadRightClick(v);

        String target = ConsultHelper.getChatTarget();

        if (TextUtils.isEmpty(target)) {
            ToastUtils.showToast(activity, "还没留言呢，亲!");
        } else {
            ConsultHelper.confirmEndConsult(this, v);
        }
    }

    /**
     * Hides the end button and, once per load (guarded by endNoticeSent), may add a tips message
     * and moves the status forward: waiting "01" becomes timed out "05" and answering "02" becomes
     * ended "03". Other codes, or a null detail, are left as they are.
     */
    public void onEnterConsult() {
        setRightButtonVisibility(View.GONE);

        if (!endNoticeSent) {
            endNoticeSent = true;

            if (chatStarted) {
                ChatMsgModel msg = new ChatMsgModel();
                msg.setName("康康医生");
                msg.setHeadImage(ConsultHelper.getBlankValue());
                msg.setMsgType(ChatMsgModel.MSG_TIPS);
                msg.setTime(System.currentTimeMillis());
                msg.setShouldShowTime(TimeUtils.shouldShowTime(this));
                messages.add(msg);
                chatAdapter.notifyDataSetChanged();
            }

            if (null != detail) {
                if ("01".equals(detail.WTZTM)) {
                    detail.WTZTM = "05";
                    // A zero SYSJ makes startCountdown hide both remaining-time views.
                    detail.SYSJ = 0;
                    showStatusTimeout(detail);
                } else if ("02".equals(detail.WTZTM)) {
                    detail.WTZTM = "03";
                    detail.SYSJ = 0;
                    showStatusEnded(detail);
                }
            }
        }
    }

    /**
     * getLoadingLayoutProxy(true, false) targets the top (start) loading layout and (false, true)
     * the bottom (end) one, so top pulls load history and bottom pulls refresh. State sub-views
     * are looked up inside stateView.
     */
    private void initViews() {
        rootLayout = (LinearLayoutEx) findViewById(R.id.rootView);
        listView = (PullToRefreshListView) findViewById(R.id.listview);

        // 顶部：获取历史记录
        listView.getLoadingLayoutProxy(true, false).setPullLabel("获取历史记录");
        listView.getLoadingLayoutProxy(true, false).setReleaseLabel("松开获取");
        listView.getLoadingLayoutProxy(true, false).setRefreshingLabel("正在获取");

        // 底部：刷新记录
        listView.getLoadingLayoutProxy(false, true).setPullLabel("刷新记录");
        listView.getLoadingLayoutProxy(false, true).setReleaseLabel("松开刷新");
        listView.getLoadingLayoutProxy(false, true).setRefreshingLabel("正在刷新");

        listView.setPullToRefreshOverScrollEnabled(false);

        chatPanel = new VoiceRecorder(this);
        inputBar = new ChatInputBar(this);

        timeRemainingText = (TextView) findViewById(R.id.tv_time_remaining);
        timeRemainingIcon = (ImageView) findViewById(R.id.iv_time_remaining);
        doctorInfoLayout = (RelativeLayout) findViewById(R.id.layout_doctor_info);
        doctorImage = (RoundImageView) findViewById(R.id.img_doctor);
        doctorNameView = (TextView) findViewById(R.id.txt_doctor_name);
        hospitalNameView = (TextView) findViewById(R.id.txt_hospital_name);
        departmentView = (TextView) findViewById(R.id.txt_department);
        jobTitleView = (TextView) findViewById(R.id.txt_job_title);

        stateView = findViewById(R.id.v_state);
        stateBottomView = stateView.findViewById(R.id.v_state_bottom);
        stateTipText = (TextView) stateView.findViewById(R.id.tv_state_tip);
        stateButton = (Button) stateView.findViewById(R.id.btn_state_bottom);
    }

    /**
     * The input bar's press-to-talk touches go straight to the recorder's touchListener. Mode.BOTH
     * enables pulling at both ends of the list, matching the two sets of labels from initViews.
     */
    void bindListeners() {
        inputBar.setPressTouchListener(this.chatPanel.touchListener);

        rootLayout.setOnKeyboardShowListener(new KeyboardListener(this));

        inputBar.setSendListener(new cn.com.lanrerex.kkzx.yszx.MessageSendListener(this));
        inputBar.setPanelToggleListener(new InputFocusListener(this));

        chatPanel.setRecordListener(new VoiceSendListener(this));
        inputBar.setPanelActionListener(new ToolsPanelListener(this));

        chatAdapter.setContentClickListener(new ItemClickListener(this));
        chatAdapter.setAvatarClickListener(new ViewClickListener(this));
        chatAdapter.setResultClickListener(new FreeChatClickListener(this));

        listView.setMode(Mode.BOTH);
        listView.setScrollingWhileRefreshingEnabled(true);
        listView.setOnRefreshListener(new FreeChatRefreshListener(this));

        listView.setOnScrollListener(new FreeChatScrollListener(this));

        scrollDetector.setListener(new FreeChatLoadListener(this));

        chatAdapter.setImageClickListener(new FreeChatActivityClickListener(this));

        chatAdapter.setTextClickListener(new FreeChatMessageActionListener(this));

        chatAdapter.setFileClickListener(new FreeChatMessageLongPressListener(this));

        chatAdapter.setContentLongClickListener(new FreeChatTagPopupListener(this));

        doctorInfoLayout.setOnClickListener(new FreeChatTagClickListener(this));
    }

    final void openImagePicker() {
        Intent intent = new Intent(this, ImageSelectActivity.class);
        startActivityForResult(intent, REQUEST_PICK_IMAGE);
    }

    /**
     * Both image paths build one outgoing image message (msgFrom false) per file path, append it,
     * forward it through ConsultHelper.forwardFreeChatMessage and scroll to the newest row. The
     * picker returns its list under "data" with RESULT_IMAGES_PICKED, the camera under
     * "RESULT_PATH" with RESULT_OK.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        logMessage("requestCode=" + requestCode + " resultCode=" + resultCode);
        switch (requestCode) {
            case REQUEST_PICK_IMAGE:
                if (resultCode == RESULT_IMAGES_PICKED) {
                    ArrayList<String> imagePaths = data
                            .getStringArrayListExtra("data");
                    logMessage("===========================onActivityResult ========================");
                    // A null or empty path list sends nothing.
                    if (imagePaths != null && imagePaths.size() != 0) {
                        for (String filename : imagePaths) {
                            logMessage("filename=" + filename);
                            // 免费咨询进行照片的发送
                            ChatMsgModel msg = new ChatMsgModel();
                            msg.setMsgFrom(false);
                            msg.setHeadImage(ConsultHelper.getAvatarUrl());
                            msg.setText(filename);
                            msg.setMsgType(ChatMsgModel.MSG_IMAGE);
                            msg.setTime(System.currentTimeMillis());
                            msg.setShouldShowTime(TimeUtils.shouldShowTime(this));
                            messages.add(msg);
                            ConsultHelper.forwardFreeChatMessage(this, filename, msg);
                            chatAdapter.notifyDataSetChanged();
                            // Selecting count - 1 after each image keeps the newest message in
                            // view.
                            listView.getRefreshableView()
                                    .setSelection(listView.getRefreshableView()
                                            .getCount() - 1);
                        }
                    }
                    logMessage("======================END==onActivityResult ========================");
                }
                break;
            case REQUEST_CAMERA:
                if (resultCode == RESULT_OK) {
                    ArrayList<String> imagePaths = data
                            .getStringArrayListExtra("RESULT_PATH");
                    if (imagePaths != null && imagePaths.size() != 0) {
                        for (String filename : imagePaths) {
                            // 免费咨询进行照片的发送
                            ChatMsgModel msg = new ChatMsgModel();
                            msg.setMsgFrom(false);
                            msg.setHeadImage(ConsultHelper.getAvatarUrl());
                            msg.setText(filename);
                            msg.setMsgType(ChatMsgModel.MSG_IMAGE);
                            msg.setTime(System.currentTimeMillis());
                            msg.setShouldShowTime(TimeUtils.shouldShowTime(this));
                            messages.add(msg);
                            ConsultHelper.forwardFreeChatMessage(this, filename, msg);
                            chatAdapter.notifyDataSetChanged();
                            listView.getRefreshableView()
                                    .setSelection(listView.getRefreshableView()
                                            .getCount() - 1);
                        }
                    }
                } else {
                    // A retake result from the camera opens the image picker, not the camera.
                    if (resultCode == RESULT_RETAKE_PHOTO) {
                        openImagePicker();
                    }
                }
                break;
            case REQUEST_CODE_COMMENT:
                if (RESULT_OK == resultCode) {
                    // Relies on detail set earlier by showConsultDetail; the remaining seconds are
                    // kept instead of zeroed.
                    detail.WTZTM = "04";
                    detail.SYSJ = countdownSeconds;
                    showStatusClosed(detail);
                }
                break;
            default:
                break;
        }

    }

    /**
     * Starts with the keyboard hidden and the tools panel gone.
     */
    private void initAdapter() {
        chatAdapter = new ChatAdapter(this, messages);
        listView.setAdapter(chatAdapter);

        inputBar.hideKeyboard();
        inputBar.setPanelVisibility(View.GONE);

    }

    public static ImagesListener getSendListener() {
        return sendListener;
    }

    public static void setSendListener(ImagesListener listener) {
        sendListener = listener;
    }

    /**
     * Adds a doctor text message with an empty avatar, only when chatStarted is true.
     */
    public void sendDoctorText(String text) {
        if (chatStarted) {
            addMessage("康康医生", "", text);
        }
    }

    /**
     * The "HTML=>" prefix is part of the message text, and the ChatAdapter receives it unchanged.
     */
    public void sendWelcomeMessage() {
        if (chatStarted) {
            addMessage(
                    "康康医生",
                    "",
                    "HTML=>您好！把您的问题描述清楚或者直接上传图片，会有专业的医生为您解答！<br/><font color=\"#aaaaaa\">友情提示：因远程咨询，医生建议仅供参考！如需与其他用户交流，请前往社区发帖参与互动！</font>");
        }
    }

    public void sendRatedNotice() {
        if (chatStarted) {
            addMessage("康康医生", "", "您好！该咨询已评价");
        }
    }

    /**
     * Builds an incoming (msgFrom true) text message stamped with the current time.
     * TimeUtils.shouldShowTime decides whether its timestamp is displayed.
     */
    public void addMessage(String name, String headImage, String text) {
        if (chatStarted) {
            ChatMsgModel msg = new ChatMsgModel();
            msg.setMsgFrom(true);
            msg.setName(name);
            msg.setHeadImage(headImage);
            msg.setText(text);
            msg.setMsgType(ChatMsgModel.MSG_TEXT);
            msg.setTime(System.currentTimeMillis());
            msg.setShouldShowTime(TimeUtils.shouldShowTime(this));
            messages.add(msg);
            chatAdapter.notifyDataSetChanged();
        }
    }

    public void setInputBarMode(int mode) {
        inputBar.setBottomVisibility(mode);
    }

    public void setInputEnabled(boolean enabled) {
        inputBar.setInputEnabled(enabled);
    }

    /**
     * Inserts a history batch at the head. Selecting msgs.size() keeps the former first row in
     * place: with 10 rows shown and 5 prepended, selection 5 is the old row 0.
     */
    public void prependMessages(ArrayList<ChatMsgModel> msgs) {
        if (msgs.size() == 0) {
            hasMoreHistory = false;
        }

        messages.addAll(0, msgs);
        chatAdapter.notifyDataSetChanged();
        listView.getRefreshableView().setSelection(msgs.size());
    }

    /**
     * Replaces the whole list by clearing it and then reusing prependMessages, so an empty batch
     * also marks history as exhausted.
     */
    public void setMessages(ArrayList<ChatMsgModel> msgs) {
        messages.clear();
        chatAdapter.notifyDataSetChanged();

        endNoticeSent = false;

        prependMessages(msgs);

        // Only the first load records the baseline text that onDestroy compares against; later
        // reloads keep it.
        if (lastCheckedText.equals("")) {
            lastCheckedText = lastMessageText();
        }

        listView.getRefreshableView().setSelection(listView.getRefreshableView()
                .getBottom());
    }

    /**
     * Shows or hides the end-consultation button, but only while consultBound is true.
     */
    public void setHeaderVisible(boolean show) {
        if (consultBound) {
            if (show) {
                setRightButtonVisibility(View.VISIBLE);
            } else {
                setRightButtonVisibility(View.GONE);
            }
        }
    }

    public void refreshMessages() {
        chatAdapter.notifyDataSetChanged();
    }

    /**
     * Callback contracts handed to or implemented by collaborators; this class only declares them.
     */
    public interface MessageSendCallback {
        void onMessageSend(String content, ChatMsgModel msg);
    }

    public interface ImagesListener {
        void onImagesSelected(ArrayList<String> filename,
                              ArrayList<ChatMsgModel> messageQueue);
    }

    public interface FileListener {
        void onFileSend(String filename, ChatMsgModel msg);
    }

    /** 重发文字消息 */
    public interface MessageSendListener {
        void onMessageSend(String text, ChatMsgModel msg);
    }

    public interface ContentProvider {
        String getContent();
    }

    public static CloseListener getCloseListener() {
        return closeListener;
    }

    public static void setCloseListener(CloseListener listener) {
        closeListener = listener;
    }

    /**
     * closeListener is notified only when the last message text differs from the one recorded at
     * first load, meaning the conversation changed while the page was open; with no message there
     * is nothing to compare. The timer is cancelled so its task stops firing after the activity is
     * gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (null != closeListener) {
            if (!messages.isEmpty() && !lastCheckedText.equals(lastMessageText())) {
                closeListener.onClose();
            }
        }

        // Clears the shared chat target read by onHeadRightClick and openCommentPage.
        ConsultHelper.clearChatTarget();
        if (countdownTimer != null) {
            // A cancelled Timer stops its thread, so CountdownTask no longer runs against a
            // destroyed activity.
            countdownTimer.cancel();
        }
    }

    /**
     * Precondition: messages must not be empty, or get(size - 1) throws; onDestroy checks isEmpty
     * first.
     */
    private String lastMessageText() {
        return messages.get(messages.size() - 1).getText();
    }

    private int lastMessageType() {
        return messages.get(messages.size() - 1).getMsgType();
    }

    public interface CloseListener {
        void onClose();
    }

    /**
     * A progress strictly between 0 and 100 counts as in flight: 45 returns true, while 0 (not
     * started) and 100 (finished) do not.
     */
    public boolean hasProcessingMessage() {
        for (ChatMsgModel msg : messages) {
            if (msg.getProcessing() > 0 && msg.getProcessing() < 100) {
                return true;
            }
        }

        return false;
    }

    /**
     * Prefixes the class's simple name so log lines from this screen can be told apart.
     */
    void logMessage(String msg) {
        Logger.debug(getClass().getSimpleName() + ":" + msg);
    }

    /**
     * 点击切换剩余时间文本与图标的显示
     */
    public void onTimeRemainingClick(View v) {
        // Tapping the text swaps it for the icon and the reverse; clicks from any other view id
        // change nothing.
        int id = v.getId();

        if (R.id.tv_time_remaining == id) {
            timeRemainingText.setVisibility(View.INVISIBLE);
            timeRemainingIcon.setVisibility(View.VISIBLE);
        } else if (R.id.iv_time_remaining == id) {
            timeRemainingText.setVisibility(View.VISIBLE);
            timeRemainingIcon.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * A positive value shows the text if neither time view is visible and starts CountdownTask at
     * once, repeating every 1000 ms. Zero or less hides both time views and leaves any existing
     * timer untouched.
     */
    private void startCountdown(long seconds) {
        countdownSeconds = seconds;

        if (0 < countdownSeconds) {
            if (timeRemainingText.getVisibility() != View.VISIBLE
                    && timeRemainingIcon.getVisibility() != View.VISIBLE) {
                timeRemainingText.setVisibility(View.VISIBLE);
                timeRemainingIcon.setVisibility(View.INVISIBLE);
            }

            // A Java Timer cannot schedule again after cancel, so an existing timer is cancelled
            // and replaced to stop the old task and start a new one.
            if (null == countdownTimer) {
                countdownTimer = new Timer();
            } else {
                countdownTimer.cancel();
                countdownTimer = new Timer();
            }
            countdownTimer.schedule(new CountdownTask(this), 0, 1000);
        } else {
            timeRemainingText.setVisibility(View.INVISIBLE);
            timeRemainingIcon.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Uses whole units with integer division: 45 gives "45秒…", 150 gives "2分钟…" (150 / 60 = 2) and
     * 7199 gives "1小时…" (7199 / 3600 = 1).
     */
    String formatCountdown(long seconds) {
        return seconds < 60 ?
                new StringBuilder().append(seconds).append("秒后关闭问题").toString()
                : seconds < 3600 ?
                new StringBuilder().append(seconds / 60).append("分钟后关闭问题").toString()
                : new StringBuilder().append(seconds / 3600).append("小时后关闭问题").toString();
    }

    /**
     * With an empty doctor id (YSBH) the card is left as it was. Otherwise the id is stored as the
     * card's tag, which is the view FreeChatTagClickListener is attached to.
     */
    private void bindDoctorInfo(FreeChatDetail detail) {
        if (!TextUtils.isEmpty(detail.YSBH)) {
            doctorInfoLayout.setTag(detail.YSBH);
            AppFacade.setDoctorPhoto(doctorImage, detail.YSTX);
            doctorNameView.setText(detail.YSXM);
            hospitalNameView.setText(detail.YYMC);
            departmentView.setText(detail.KSMC);
            jobTitleView.setText(detail.ZCMC);
            doctorInfoLayout.setVisibility(View.VISIBLE);
        }
    }

    private void hideDoctorInfo() {
        doctorInfoLayout.setVisibility(View.GONE);
    }

    /**
     * Keeps detail even when it is null. Codes "01" to "05" each pick a status screen; any other
     * code leaves the screen unchanged.
     */
    public void showConsultDetail(FreeChatDetail detail) {
        this.detail = detail;

        if (null != this.detail) {
            if ("01".equals(detail.WTZTM)) {
                showStatusWaiting(detail);
            } else if ("02".equals(detail.WTZTM)) {
                showStatusAnswering(detail);
            } else if ("03".equals(detail.WTZTM)) {
                showStatusEnded(detail);
            } else if ("04".equals(detail.WTZTM)) {
                showStatusClosed(detail);
            } else if ("05".equals(detail.WTZTM)) {
                showStatusTimeout(detail);
            }
        }
    }

    /**
     * WTZTM=01：暂无医生信息，显示剩余时间，输入框可用。
     */
    void showStatusWaiting(FreeChatDetail detail) {
        // Each status method restarts the countdown from SYSJ, so a zero value here hides the
        // timer.
        startCountdown(detail.SYSJ);
        setHeaderVisible(true);
        hideDoctorInfo();
        setInputBarMode(View.VISIBLE);
        stateView.setVisibility(View.GONE);
    }

    /**
     * WTZTM=02：咨询中，显示医生信息和剩余时间，输入框可用。
     */
    private void showStatusAnswering(FreeChatDetail detail) {
        startCountdown(detail.SYSJ);
        setHeaderVisible(true);
        bindDoctorInfo(detail);
        setInputBarMode(View.VISIBLE);
        stateView.setVisibility(View.GONE);
    }

    /**
     * WTZTM=03：问题已关闭，显示医生信息，隐藏输入框，提示评价医生服务。
     */
    void showStatusEnded(FreeChatDetail detail) {
        startCountdown(detail.SYSJ);
        setHeaderVisible(false);
        bindDoctorInfo(detail);
        setInputBarMode(View.GONE);
        stateView.setVisibility(View.VISIBLE);
        stateBottomView.setVisibility(View.VISIBLE);
        stateTipText.setText("咨询时间结束，问题已关闭。请评价医生服务。");
        stateButton.setText("评价服务");
        // A new listener is attached each time this status is shown, replacing the earlier one.
        stateButton.setOnClickListener(new ButtonClickListener(this));
    }

    /**
     * WTZTM=04：问题已关闭且已评价，显示医生信息，隐藏输入框。
     */
    private void showStatusClosed(FreeChatDetail detail) {
        startCountdown(detail.SYSJ);
        setHeaderVisible(false);
        bindDoctorInfo(detail);
        setInputBarMode(View.GONE);
        stateView.setVisibility(View.VISIBLE);
        // Hiding the bottom part leaves the button's earlier text and listener in place, out of
        // sight.
        stateBottomView.setVisibility(View.GONE);
        stateTipText.setText("咨询时间结束，问题已关闭。");
    }

    /**
     * WTZTM=05：超时无医生解答，隐藏医生信息和输入框，提供再次咨询。
     */
    void showStatusTimeout(FreeChatDetail detail) {
        startCountdown(detail.SYSJ);
        setHeaderVisible(false);
        hideDoctorInfo();
        setInputBarMode(View.GONE);
        stateView.setVisibility(View.VISIBLE);
        stateBottomView.setVisibility(View.VISIBLE);
        stateTipText.setText("咨询时间到，问题关闭。很抱歉，暂无医生解答。");
        stateButton.setText("再次咨询");
        // The consultation id (ZXBH) goes on the button tag, which is the view
        // DataLoadClickListener is attached to.
        stateButton.setTag(detail.ZXBH);
        stateButton.setOnClickListener(new DataLoadClickListener(this));
    }

    /**
     * Packs category "T" and the current chat target into a CommentNewModel, stored under its
     * class name as the extra key. The result comes back to onActivityResult under
     * REQUEST_CODE_COMMENT.
     */
    final void openCommentPage() {
        Intent intent = new Intent(this, CommentActivity.class);
        CommentNewModel model = new CommentNewModel();
        model.setZXLB("T");
        model.setZXBH(ConsultHelper.getChatTarget());
        intent.putExtra(CommentNewModel.class.getName(), model);
        startActivityForResult(intent, REQUEST_CODE_COMMENT);
    }

}
