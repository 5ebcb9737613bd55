/*
 * On tap, loads the consultation categories for the current user and the chat's doctor code,
 * passing 6 as the last argument to ChooseConsultCategoryActivity.loadCategories.
 */
package cn.com.lanrerex.kkzx.yszx;

import android.view.View;

import cn.com.lanrerex.kkzx.yszx.utils.ConsultHelper;

class ChatChooseCategoryClickListener implements View.OnClickListener {

    final ChatActivity activity;

    ChatChooseCategoryClickListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ChooseConsultCategoryActivity.loadCategories(activity.activity, ConsultHelper.getUserId(), activity.ysbh, 6);
    }
}
