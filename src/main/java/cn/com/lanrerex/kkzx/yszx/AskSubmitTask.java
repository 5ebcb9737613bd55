/*
 * Handles the server reply to a question submitted from AskActivity. On success it dismisses the
 * activity's dialog and starts ChatActivity. The chat screen gets the returned integer as
 * EXTRA_DDBH, the category id, a summary built from the stored text fields and the selected image
 * paths. It then finishes the ask screen with RESULT_OK. On a message reply it dismisses the
 * dialog and shows the message as a toast.
 */
package cn.com.lanrerex.kkzx.yszx;

import android.app.Activity;
import android.content.Intent;

import cn.com.lanrerex.kkzx.yszx.parser.BaseResponseHandler;
import cn.com.lanrerex.kkzx.yszx.parser.ResponseEntity;
import cn.com.lanrerex.kkzx.base.common.ToastUtils;

class AskSubmitTask extends BaseResponseHandler<Integer> {

    final AskActivity activity;
    private final String categoryId;
    private final String description;
    private final String detail;
    private final String extra;
    private final String remark;

    /**
     * url and tClass go to the base handler; the five strings are kept only to build the chat
     * extras in onResult.
     */
    AskSubmitTask(AskActivity activity, String url, Class<Integer> tClass, String categoryId, String description, String detail, String extra, String remark) {
        super(url, tClass);
        this.activity = activity;
        this.categoryId = categoryId;
        this.description = description;
        this.detail = detail;
        this.extra = extra;
        this.remark = remark;
    }

    @Override
    public void onResult(ResponseEntity<Integer> response) {
        activity.getDialog().dismiss();
        //Start chat
        //get DDBH
        Intent chatIntent = new Intent(activity.activity, ChatActivity.class);
        // response.data must be non-null here, since intValue() on a null Integer throws.
        chatIntent.putExtra("EXTRA_DDBH", Integer.toString(response.data.intValue()));
        chatIntent.putExtra("EXTRA_YSBH", categoryId);
        chatIntent.putExtra("EXTRA_QUESTION_CONTENT", AskActivity.buildSummary(activity.consultCategory.FLMC, description, detail, extra, remark));
        chatIntent.putStringArrayListExtra("EXTRA_QUESTION_IMAGES", activity.selectedImagePaths);
        activity.startActivity(chatIntent);

        // The result is set before finish(), so a caller that started AskActivity for a result
        // receives RESULT_OK.
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }

    @Override
    public void onMessage(String message) {
        activity.getDialog().dismiss();
        ToastUtils.showToast(activity.activity, message);
    }
}
