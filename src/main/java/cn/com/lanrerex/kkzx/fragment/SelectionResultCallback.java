/*
 * Applies a choice from the member list popup: a chosen member becomes the activity's baseEntity
 * and its name fills the name field, while a null choice closes the popup and drops the popup
 * reference.
 */
package cn.com.lanrerex.kkzx.fragment;

import android.text.TextUtils;

import cn.com.lanrerex.kkzx.base.entity.FamilyMember;
import cn.com.lanrerex.patient.adapter.NicknameAdapter2;

class SelectionResultCallback implements NicknameAdapter2.OnItemSelectListener {
	final ReportEditFragment fragment;

    SelectionResultCallback(ReportEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(FamilyMember entity) {
        if (entity != null) {
            fragment.formsActivity.baseEntity = entity;
            FamilyMember member = fragment.formsActivity.baseEntity;
            // A null or empty name is shown as an empty string.
            fragment.nameView.setText(member == null ? "" : TextUtils.isEmpty(member.name) ? "" : member.name);
            fragment.dismissPopup(fragment.memberPopup);
        } else {
            fragment.dismissPopup(fragment.memberPopup);
            fragment.memberPopup = null;
        }
    }
}
