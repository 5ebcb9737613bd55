/*
 * Behaves the same as ChatChooseCategoryClickListener: a tap loads the category list for the
 * current user and the chat's doctor, with the same final argument 6.
 */
package cn.com.lanrerex.kkzx.yszx;

import android.view.View;

import cn.com.lanrerex.kkzx.yszx.utils.ConsultHelper;

class ChatChooseCategoryTapListener implements View.OnClickListener {

    final ChatActivity activity;

    ChatChooseCategoryTapListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ChooseConsultCategoryActivity.loadCategories(activity.activity, ConsultHelper.getUserId(), activity.ysbh, 6);
    }
}
