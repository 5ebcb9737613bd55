/*
 * Handles the parsed reply to a consult-category request for AskActivity. Both the success path
 * and the message path dismiss the activity's progress dialog. On success it also stores the
 * category list on the activity and selects the first entry.
 */
package cn.com.lanrerex.kkzx.yszx;

import java.lang.reflect.Type;
import java.util.List;

import cn.com.lanrerex.kkzx.yszx.model.ConsultCategory;
import cn.com.lanrerex.kkzx.yszx.parser.BaseResponseHandler;
import cn.com.lanrerex.kkzx.yszx.parser.ResponseEntity;
import cn.com.lanrerex.kkzx.base.common.ToastUtils;

class CategoryListRequest extends BaseResponseHandler<List<ConsultCategory>> {

    final AskActivity activity;

    CategoryListRequest(final AskActivity activity, String result, Type type) {
        super(result, type);
        this.activity = activity;
    }

    @Override
    public void onResult(ResponseEntity<List<ConsultCategory>> response) {
        activity.getDialog().dismiss();
        // A null or empty list leaves the activity's stored categories and current selection as
        // they were.
        if (response.data != null && response.data.size() > 0) {
            activity.consultCategories = response.data;
            activity.setCategory(response.data.get(0));
        }
    }

    @Override
    public void onMessage(String message) {
        activity.getDialog().dismiss();
        ToastUtils.showToast(activity.getApplicationContext(), message);
    }
}
