/*
 * Collects a consultation rating and writes it into a CommentNewModel that the caller passes in
 * the intent extras, then hands the model to ConsultHelper for submission. The rating has four
 * rows of five stars each, up to six tag views that can be selected, and a free-text box. onCreate
 * finds the views, fills the star rows and reads the model, then attaches the listeners.
 * Submission is started from the header's right button and only goes ahead after validateInput
 * passes. A static listener list lets other screens register and be told of changes through
 * notifyListeners.
 */
package cn.com.lanrerex.kkzx.yszx;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.lanrerex.kkzx.yszx.header.BaseHeadActivity;
import cn.com.lanrerex.kkzx.yszx.model.CommentNewModel;
import cn.com.lanrerex.kkzx.yszx.utils.ConsultHelper;
import cn.com.lanrerex.kkzx.yszx.utils.Logger;
import cn.com.lanrerex.kkzx.yszx.widgets.CommentStars;

import java.util.ArrayList;
import java.util.List;

/**
 * 评价界面Activity
 */
public class CommentActivity extends BaseHeadActivity {

    /**
     * 综合评价
     */
    CommentStars overallStars;
    /**
     * 推荐指数
     */
    CommentStars recommendStars;
    /**
     * 服务态度
     */
    CommentStars serviceStars;
    /**
     * 医生水平
     */
    CommentStars doctorLevelStars;
    /**
     * 评价标签：回复及时
     */
    TextView txtReplyInTime;
    /**
     * 评价标签：态度好
     */
    TextView txtGoodAttitude;
    /**
     * 评价标签：好医生
     */
    TextView txtGoodDoctor;
    /**
     * 评价标签：有帮助
     */
    TextView txtHelpful;
    /**
     * 评价标签：专业好
     */
    TextView txtProfessional;
    /**
     * 评价标签：服务好
     */
    TextView txtGoodService;
    /**
     * 评价注释输入框
     */
    EditText editText;
    /**
     * 提交所用的Model
     */
    CommentNewModel model;

    /**
     * 收起键盘用
     */
    LinearLayout rootView;

    /**
     * 评价更新的监听
     */
    public static interface CommentUpdateListener {
        /**
         * Invoked once per registration, each time notifyListeners runs.
         */
        public void onUpdate();
    }

    /**
     * Static, so the list is shared by every instance and outlives any single activity; an entry
     * stays until removeListener is called with the same object.
     */
    static List<CommentUpdateListener> listeners = new ArrayList<CommentUpdateListener>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initViews, because findViewById looks the widgets up in
        // it.
        setContentView(R.layout.yszx_activity_comment);
        initViews();
        // initData must follow initViews because it fills the star widgets found there; if the
        // extras are missing it calls finish, but onCreate still goes on into initListeners.
        initData();
        initListeners();
    }

    private void initViews() {
        setTitle("评价");
        setRightText("提交");
        // The right header button is the submit trigger and is handled in onHeadRightClick.
        setRightButtonVisibility(View.VISIBLE);

        overallStars = (CommentStars) findViewById(R.id.commentStarsOverallComment);
        recommendStars = (CommentStars) findViewById(R.id.commentStarsRecomment);
        serviceStars = (CommentStars) findViewById(R.id.commentStarsService);
        doctorLevelStars = (CommentStars) findViewById(R.id.commentStarsDoctorLevel);

        txtReplyInTime = (TextView) findViewById(R.id.txt_reply_in_time);
        txtGoodAttitude = (TextView) findViewById(R.id.txt_good_attitude);
        txtGoodDoctor = (TextView) findViewById(R.id.txt_good_doctor);
        txtHelpful = (TextView) findViewById(R.id.txt_helpful);
        txtProfessional = (TextView) findViewById(R.id.txt_proffessional);
        txtGoodService = (TextView) findViewById(R.id.txt_good_service);

        editText = (EditText) findViewById(R.id.edit_text);
        rootView = (LinearLayout) findViewById(R.id.rootView);
    }

    /**
     * One listener instance, created as a field before onCreate runs, serves all six tag views and
     * is given this activity.
     */
    View.OnClickListener clickListener = new CommentTagClickListener(this);

    /**
     * 验证评价内容的有效性
     *
     * @return 是否有效
     */
    private boolean validateInput() {
        // Checks the rows in a fixed order and stops at the first row with zero stars, so one
        // attempt shows at most one toast; e.g. overall 3 and recommend 0 shows the recommend
        // toast and returns false.
        boolean isValid = false;
        if (overallStars.getNumOfStars() == 0) {
            showToast("综合评价未选填!");
        } else if (recommendStars.getNumOfStars() == 0) {
            showToast("推荐指数未选填!");
        } else if (serviceStars.getNumOfStars() == 0) {
            showToast("服务态度未选填!");
        } else if (doctorLevelStars.getNumOfStars() == 0) {
            showToast("医生水平未选填!");
        } else {
            isValid = true;
        }
        return isValid;
    }

    /**
     * 初始化输入数据
     */
    private void initData() {
        // Each row gets five stars, spaced by the margin from the integer resource; every row uses
        // the same arguments.
        overallStars.populateStars(5,
                getResources().getInteger(
                        R.integer.yszx_comment_activity_star_margin), true);
        recommendStars.populateStars(5,
                getResources().getInteger(
                        R.integer.yszx_comment_activity_star_margin), true);
        serviceStars.populateStars(5,
                getResources().getInteger(
                        R.integer.yszx_comment_activity_star_margin), true);
        doctorLevelStars.populateStars(5,
                getResources().getInteger(
                        R.integer.yszx_comment_activity_star_margin), true);
        // The model is looked up under the key CommentNewModel's class name, so the caller must
        // put it in the extras as a Serializable under that key.
        if (null != getIntent().getExtras()) {
            model = (CommentNewModel) getIntent().getExtras().getSerializable(
                    CommentNewModel.class.getName());
        } else {
            // Without extras the model stays null and the activity closes.
            showToast("没有putExtra传递对象");
            finish();
        }
    }

    /**
     * 初始化监听
     */
    private void initListeners() {
        txtReplyInTime.setOnClickListener(clickListener);
        txtGoodAttitude.setOnClickListener(clickListener);
        txtGoodDoctor.setOnClickListener(clickListener);
        txtHelpful.setOnClickListener(clickListener);
        txtProfessional.setOnClickListener(clickListener);
        txtGoodService.setOnClickListener(clickListener);
        // The root layout's touch listener also receives this activity; hideKeyboard is public so
        // the keyboard can be closed from outside this class.
        rootView.setOnTouchListener(new CommentTouchListener(this));
    }

    /**
     * 收起键盘
     */
    public void hideKeyboard() {
        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    /**
     * 点击提交事件
     */
    @Override
    public void onHeadRightClick(View v) {
        // The base header handling runs first, before validation decides whether anything is
        // submitted.
        super.onHeadRightClick(v);
        if (validateInput()) {
            // Selected tags are joined with '#'; e.g. if reply-in-time and helpful are selected,
            // the result is their two texts with one '#' between them.
            StringBuilder sb = new StringBuilder();
            if(txtReplyInTime.isSelected()){
                sb.append(txtReplyInTime.getText().toString()+"#");
            }
            if(txtGoodAttitude.isSelected()){
                sb.append(txtGoodAttitude.getText().toString()+"#");
            }
            if(txtGoodDoctor.isSelected()){
                sb.append(txtGoodDoctor.getText().toString()+"#");
            }
            if(txtHelpful.isSelected()){
                sb.append(txtHelpful.getText().toString()+"#");
            }
            if(txtProfessional.isSelected()){
                sb.append(txtProfessional.getText().toString()+"#");
            }
            if(txtGoodService.isSelected()){
                sb.append(txtGoodService.getText().toString()+"#");
            }
            // Removes the trailing '#'; when no tag is selected the builder is empty and BQPL is
            // set to an empty string.
            if(sb.length()>0){
                sb.deleteCharAt(sb.length()-1);
            }
            //评价标签
            model.setBQPL(sb.toString());
            //服务态度
            model.setFWTD(serviceStars.getNumOfStars() * 20 + "");
            //评论
            model.setPJNR(editText.getText().toString());
            //推荐指数
            model.setTJZS(recommendStars.getNumOfStars() * 20 + "");
            //医生水平
            model.setYSSP(doctorLevelStars.getNumOfStars() * 20 + "");
            //综合评分
            model.setZHPJ(overallStars.getNumOfStars() * 20 + "");
            // The star counts above are scaled by 20 to a 0–100 score, so 4 stars gives "80".
            // Comment types 0 and 2 both go to submitComment and type 1 goes to submitCommentForm;
            // any other type submits nothing.
            if (model.getCommentType() == 0) {
                ConsultHelper.submitComment(this, model);
            } else if (model.getCommentType() == 1) {
                ConsultHelper.submitCommentForm(this, model);
            }else if(model.getCommentType() == 2){
                ConsultHelper.submitComment(this, model);
            }
        }
    }

    /**
     * 发出评价更改的通知
     */
    public static void notifyListeners() {
        // Calls onUpdate on every registered listener, in the order they were added, on the
        // caller's thread.
        for (CommentUpdateListener listener : listeners) {
            listener.onUpdate();
        }
    }

    /**
     * 添加评价更改的监听
     */
    public static void addListener(CommentUpdateListener listener) {
        // No duplicate check is made, so a listener added twice is notified twice.
        listeners.add(listener);
    }

    /**
     * 取消评价更改的监听
     */
    public static void removeListener(CommentUpdateListener listener) {
        // Removes only the first matching entry.
        listeners.remove(listener);
    }

    /**
     * 用于调试
     */
    void log(String msg) {
        // Prefixes the message with the simple class name.
        Logger.debug(getClass().getSimpleName() + ":" + msg);
    }

    @Override
    protected void onDestroy() {
        // Nothing is cleared here; registrations in the static listener list are untouched.
        super.onDestroy();
    }
}
