/*
 * Switches UserCommunityActivity's profile panel between viewing and editing, choosing the
 * direction from the edit button's current label. Edit mode enables the five profile fields,
 * shades them grey, focuses the signature field with the keyboard and relabels the button for
 * saving. The other branch disables the signature field, restores the button background and calls
 * saveUserInfo.
 */
package cn.com.lanrerex.community.user;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import cn.com.lanrerex.community.R;

class UserCommunityEditToggleListener implements View.OnClickListener {
    final UserCommunityActivity activity;

    UserCommunityEditToggleListener(UserCommunityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The button label is the only record of the mode, so any label other than "编辑个人资料" is
        // treated as a save.
        if ("编辑个人资料".equals(activity.btnEdit.getText().toString())) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);

            activity.signEdit.setEnabled(true);
            activity.birthdayText.setEnabled(true);
            activity.telephoneEdit.setEnabled(true);
            activity.nickNameEdit.setEnabled(true);
            activity.sexText.setEnabled(true);
            // Focus is requested before showSoftInput because the keyboard attaches to the focused
            // view.
            activity.signEdit.requestFocus();
            imm.showSoftInput(activity.signEdit, 0);
            activity.signEdit.setBackgroundColor(activity.context.getResources().getColor(
                    R.color.sjhy_default_background_gray));
            activity.birthdayText.setBackgroundColor(activity.context.getResources().getColor(
                    R.color.sjhy_default_background_gray));
            activity.telephoneEdit.setBackgroundColor(activity.context.getResources().getColor(
                    R.color.sjhy_default_background_gray));
            activity.nickNameEdit.setBackgroundColor(activity.context.getResources().getColor(
                    R.color.sjhy_default_background_gray));
            activity.sexText.setBackgroundColor(activity.context.getResources().getColor(
                    R.color.sjhy_default_background_gray));
            activity.btnEdit.setBackgroundResource(R.drawable.sjhy_btn_user_community_save);
            activity.btnEdit.setText("保存个人资料");
        } else {
            activity.signEdit.setEnabled(false);
            activity.btnEdit.setBackgroundResource(R.drawable.sjhy_btn_user_community);
            activity.saveUserInfo();

        }
    }
}
